/*
 * Shows one column of course cells inside a nested RecyclerView, one cell per ClassBean.Week.Class
 * in the given list. Each cell is sized to a tenth of flipperLayout's current height, labelled
 * with the course name and tinted with the course color or white. A click reports the column index
 * given at construction and the cell position to the listener set through setOnItemClickListener,
 * so that listener must be set before cells are clicked.
 */
package com.zaldelor.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldelor.R;
import com.zaldelor.bean.ClassBean;
import com.zaldelor.interfaces.ClassOnItemClickListener;
import com.zaldelor.utils.CPResourceUtil;

import java.util.List;

/**
 * 课程 RecyclerView适配器
 */
public class ClassClassAdapter extends RecyclerView.Adapter<ClassClassAdapter.MyViewHolder> {

    private Context mcontext;
    private List<ClassBean.Week.Class> mlist;
    private ClassOnItemClickListener onItemClickListener;
    private LinearLayout flipperLayout;
    /**
     * Column index fixed at construction; ClassWeekAdapter passes its own row position here, so a
     * click tells which week column was hit.
     */
    private int weekPosition;
    public ClassClassAdapter(Context context, List<ClassBean.Week.Class> list,LinearLayout flipperLayout,int weekPosition) {
        this.mcontext = context;
        this.mlist = list;
        this.flipperLayout=flipperLayout;
        this.weekPosition=weekPosition;
    }

    public ClassOnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ClassOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //设置高
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.ll_number.getLayoutParams();
        // Integer tenth of the container height, e.g. 800 px gives 80 px cells; it reads 0 if
        // flipperLayout has not been laid out yet.
        layoutParams.height=flipperLayout.getHeight()/10;
        holder.ll_number.setLayoutParams(layoutParams);
        //加载数据
        holder.tv_class.setText(mlist.get(position).getName());
        //设置背景颜色
        GradientDrawable myGrad = (GradientDrawable)holder.ll_number.getBackground().mutate();
        // A null or empty color string falls back to white; otherwise the name is turned into a
        // color resource id by CPResourceUtil.
        if(mlist.get(position).getColor()!=null&&!mlist.get(position).getColor().equals(""))
            myGrad.setColor(mcontext.getResources().getColor(CPResourceUtil.getColorId(mcontext,mlist.get(position).getColor())));
        else
            myGrad.setColor(mcontext.getResources().getColor(R.color.white));
        holder.ll_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, weekPosition, position);
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_class_class, parent, false));
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;
        RelativeLayout ll_number;
        TextView tv_class;
        public MyViewHolder(View itemView) {
            super(itemView);
            ll_number=(RelativeLayout) itemView.findViewById(R.id.ll_number);
            tv_class=(TextView) itemView.findViewById(R.id.tv_class);
        }
    }

    /**
     * 刷新数据
     */
    public void addList(List<ClassBean.Week.Class> list) {
        this.mlist = list;
    }

    /**
     * 清除数据
     */
    public void clearList() {
        // Empties the list passed in, which is the same object the caller holds.
        mlist.clear();
    }
}
