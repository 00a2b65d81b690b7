/*
 * Draws a 270-degree gauge: a thin outer arc, a thick inner track, tick marks, a progress arc and
 * a triangular pointer, all starting at 135 degrees (lower left) and sweeping clockwise. progress
 * holds the sweep in degrees, progressAfter counts whole units already applied, and degreesPerUnit
 * converts between them. setProgrossb jumps straight to a value. setProgross and setProgrossl step
 * one unit at a time toward a target, the first on a background myThread and the second on the
 * calling thread, each step posting a redraw.
 */
package com.zaldelor.wifi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldelor.R;

public class ProgressViewNew extends View {
    /**
     * Default size in dp, used when an AT_MOST limit is larger than it, or when no limit is given
     * and the spec size is 0.
     */
    private static final int DEFAULT_MIN_WIDTH = 260;

    private Paint mPaint;
    /**
     * Read by myThread before every step; stop clears it, and setProgross sets it again before
     * starting a new thread.
     */
    private boolean flag;// 控制线程的启动.
    private Thread mThread;
    private int bordeWidth = 6;// 圆环的宽度
    /**
     * Sweep of every arc; the gauge runs from 135 to 405 (that is, 45) degrees, leaving the bottom
     * 90 degrees open.
     */
    private final float finisAngle = 270;

    private int mMargin;// 两圆圈的间距
    private int mMarginw;
    private float degreesPerUnit;// 每个单位所代表的角度，用于换算
    /**
     * Sweep in degrees, kept within 0..finisAngle by the stepping loops and read by drawProgress
     * and drawS.
     */
    private float progress = 0;//当前进度
    /**
     * Counts units rather than degrees and is changed only by the stepping loops, so setProgrossb
     * leaves it unchanged.
     */
    private float progressAfter = 0;//记录上一次的进度，在指针滚动的时候使用

    /**
     * Read once when myThread starts, so setting it after the thread has begun has no effect on
     * that run.
     */
    private float target;//目标值


    public ProgressViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mMargin = NetUtils.dip2px(getContext(), 22);
        mMarginw = NetUtils.dip2px(getContext(), 8);
        // Default scale of 100 units: 270 / 100 = 2.7 degrees per unit.
        degreesPerUnit = finisAngle / 100f;
    }


    /**
     * 测量View的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 计算View的宽高。主要是获取默认宽高与系统设置的值进行比较。返回最终最好的尺寸
     */
    private int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the smaller of the default and the limit; UNSPECIFIED keeps any
                // size given and falls back to the default only when that size is 0.
                result = Math.min(NetUtils.dip2px(getContext(), DEFAULT_MIN_WIDTH),
                        specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = specSize;
                if (result == 0) {
                    result = NetUtils.dip2px(getContext(), DEFAULT_MIN_WIDTH);
                }
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        // 画外圆圈
        drawWai(canvas);
        // 画内圆圈
        int strokeWidth = NetUtils.dip2px(getContext(), bordeWidth);// 圆环的宽度
        // Inset by mMargin plus the stroke width so the thick track and the progress arc, which
        // share this oval, stay inside the view; a view that is not square gives elliptical arcs.
        RectF oval = new RectF(mMargin + strokeWidth, mMargin + strokeWidth,
                getWidth() - strokeWidth - mMargin, getHeight() - strokeWidth
                - mMargin);// 用于定义的圆弧的形状和大小的界限
        //画实心内圆圈
        drawNei(canvas, strokeWidth, oval);
        //画刻度线
        paintScale(canvas);

        //画进度圈
        drawProgress(canvas, oval);
        //画指针
        drawS(canvas);

    }

    private void drawS(Canvas canvas) {
        canvas.save();
        // The triangle's tip points at the left edge of the view, 16dp in from it. Rotating by -45
        // moves it to 135 degrees, the start of the arcs, and rotating by progress then follows
        // the end of the progress arc; at a progress of 270 it reaches 45 degrees.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        mPaint.setColor(getResources().getColor(R.color.colorAccenta));
        int diff = NetUtils.dip2px(getContext(), 1.5f);
        mPaint.setStrokeWidth(diff);
        mPaint.setStyle(Paint.Style.FILL); // 设置实心
        Path path = new Path();
        path.moveTo(-(getWidth() / 2) + NetUtils.dip2px(getContext(), 16), 0);
        path.lineTo(-(getWidth() / 2) + NetUtils.dip2px(getContext(), 6), -NetUtils.dip2px(getContext(), 4.5f));
        path.lineTo(-(getWidth() / 2) + NetUtils.dip2px(getContext(), 6), NetUtils.dip2px(getContext(), 4.5f));
        path.close();
        canvas.rotate(-45, 0, 0);
        canvas.rotate(progress, 0, 0);
        canvas.drawPath(path, mPaint);
        canvas.restore();
    }

    private void drawProgress(Canvas canvas, RectF oval) {
        canvas.save();
        int diff2 = NetUtils.dip2px(getContext(), bordeWidth);
        mPaint.setStrokeWidth(diff2);
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        // Drawn over the track with the same oval and start angle, so a progress of 135 degrees
        // covers half of the 270-degree track.
        canvas.drawArc(oval, 135, progress, false, mPaint);
        canvas.restore();
    }

    private void drawNei(Canvas canvas, int strokeWidth, RectF oval) {
        canvas.save();
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        canvas.drawArc(oval, 135, finisAngle, false, mPaint);
        canvas.restore();
    }

    private void drawWai(Canvas canvas) {
        canvas.save();
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        int diff = NetUtils.dip2px(getContext(), 1.5f);
        mPaint.setStrokeWidth(diff);
        // 定义的圆弧的形状和大小的界限
        RectF rect = new RectF(mMarginw + diff, mMarginw + diff,
                getWidth() - diff - mMarginw, getHeight() - diff
                - mMarginw);
        // The outer arc is inset by only mMarginw (8dp) plus its thin stroke, so it lies outside
        // the inner track.
        canvas.drawArc(rect, 135, finisAngle, false, mPaint);
        canvas.restore();
    }

    /**
     * 绘刻度
     */
    private void paintScale(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Radius of the inner track's stroke centre; each tick starts there and runs 10dp toward
        // the middle.
        int start = getWidth() / 2 - mMargin
                - NetUtils.dip2px(getContext(), bordeWidth);
        // The eight rotations sum to 360 degrees. They place ticks at 0, 45, 90, 133, 227, 270 and
        // 315 degrees clockwise from the top. The 180-degree position falls in the open bottom gap
        // and is skipped, while 133 and 227 sit 2 degrees inside the arc ends at 45 and 135.
        for (int i = 0; i < 8; i++) {
            if (i != 4) {
                mPaint.setStrokeWidth(NetUtils.dip2px(getContext(), 1.8f));// 设置线宽
                canvas.drawLine(0, -start, 0,
                        -start + NetUtils.dip2px(getContext(), 10), mPaint);
            }
            if (i == 2) {
                canvas.rotate(43);
            } else if (i == 3) {
                canvas.rotate(47);
            } else if (i == 4) {
                canvas.rotate(47);
            } else if (i == 5) {
                canvas.rotate(43);
            } else {
                canvas.rotate(45);
            }
        }
        canvas.restore();
    }

    /**
     * 设置总进度
     */
    public void setMax(int max) {
        // max must be nonzero; setMax(50) gives 5.4 degrees per unit. A progress that is already
        // set is not rescaled.
        degreesPerUnit = finisAngle / max;
    }

    /**
     * 停止指针动画线程
     */
    public void stop() {
        // Clears flag first, so a running myThread skips its remaining steps. It then waits 50 ms
        // on the calling thread before interrupting the thread and dropping the reference.
        flag=false;
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mThread != null) {// 如果正在再次启动时，停止并摧毁老的线程。
            mThread.interrupt();
            mThread = null;
        }
    }
    public  void setProgross(float val){
        // stop() always leaves mThread null, so every call creates and starts a fresh thread that
        // reads this new target.
        target=val;
        stop();

        if (mThread == null) {
            flag = true;
            mThread = new myThread();
        }
        mThread.start();
    }
    public  void setProgrossb(float val){
        // Jumps without animation: a val of 50 at the default scale gives 135 degrees.
        progress=degreesPerUnit*val;
        invalidate();
    }
    public void setProgrossl(float val){
        // Steps on the calling thread with a 10 ms sleep per unit, so moving 40 units blocks the
        // caller for about 400 ms; postInvalidate lets the redraws work from a thread other than
        // the UI thread.
        float tar=val;
        float diff = tar - progressAfter;
        int tar2 = (int) Math.abs(diff);
        for (int i = 0; i < tar2; i++) {
            try {
                Thread.sleep(10);
                if (diff > 0) {
                    progressAfter++;
                    progress += degreesPerUnit;
                } else {
                    progressAfter--;
                    progress -= degreesPerUnit;
                }
                if (progress > finisAngle)
                    progress = finisAngle;
                if (progress < 0)
                    progress = 0;
                postInvalidate();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    class myThread extends Thread {
        @Override
        public void run() {
                    // The distance is truncated to whole units. From progressAfter 20 to a target
                    // of 50.7 the loop runs 30 times, ending at 50 and adding 81 degrees at the
                    // default scale. Once flag is false the remaining iterations do nothing, and
                    // an interrupt during the sleep skips only that step's change.
                    float tar = target;
                    float diff = tar - progressAfter;
                    int tar2 = (int) Math.abs(diff);
                    for (int i = 0; i < tar2; i++) {
                        if (flag) {
                            try {
                                Thread.sleep(1);
                                if (diff > 0) {
                                    progressAfter++;
                                    progress += degreesPerUnit;
                                } else {
                                    progressAfter--;
                                    progress -= degreesPerUnit;
                                }
                                if (progress > finisAngle)
                                    progress = finisAngle;
                                if (progress < 0)
                                    progress = 0;
                                postInvalidate();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }}

    }
