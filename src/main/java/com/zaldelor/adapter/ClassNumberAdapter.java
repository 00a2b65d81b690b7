/*
 * Fills the row-label column of the timetable: one row per ClassBean.Date, showing its time text
 * and a 1-based index. Rows use the same height rule as the course cells, a tenth of
 * flipperLayout's height, so the labels line up with the courses beside them. Row clicks go with
 * the bound position to the listener set through setOnItemClickListener.
 */
package com.zaldelor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.recyclerviewpull.adapter.OnItemClickListener;
import com.zaldelor.R;
import com.zaldelor.bean.ClassBean;

import java.util.List;

/**
 * 课程序号列 RecyclerView适配器
 */
public class ClassNumberAdapter extends RecyclerView.Adapter<ClassNumberAdapter.MyViewHolder> {

    private Context mcontext;
    private List<ClassBean.Date> mlist;
    private OnItemClickListener itemClickListener;
    private LinearLayout flipperLayout;
    public ClassNumberAdapter(Context context, List<ClassBean.Date> list,LinearLayout flipperLayout) {
        this.mcontext = context;
        this.mlist = list;
        this.flipperLayout=flipperLayout;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //设置高
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.ll_number.getLayoutParams();
        // Integer division: a 650 px container gives 65 px rows, matching ClassClassAdapter's
        // cells.
        layoutParams.height=flipperLayout.getHeight()/10;
        holder.ll_number.setLayoutParams(layoutParams);
        holder.ll_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        //加载数据
        holder.tv_time.setText(mlist.get(position).getTime());
        // Shows position plus one, so the first row reads 1; concatenating the empty string turns
        // the int into text.
        holder.tv_number.setText((position+1)+"");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_class_date, parent, false));
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_number;
        TextView tv_time;
        TextView tv_number;
        public MyViewHolder(View itemView) {
            super(itemView);
            ll_number=(RelativeLayout) itemView.findViewById(R.id.ll_number);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            tv_number=(TextView) itemView.findViewById(R.id.tv_number);
        }
    }

    /**
     * 刷新数据
     */
    public void addList(List<ClassBean.Date> list) {
        // Only replaces the list reference; rows already on screen stay until the adapter is
        // notified or rebound.
        this.mlist = list;
    }

    /**
     * 清除数据
     */
    public void clearList() {
        // Clears the caller's own list object, since the constructor keeps the reference rather
        // than a copy.
        mlist.clear();
    }
}
