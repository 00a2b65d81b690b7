/*
 * Builds the timetable's week columns: each item is a column a seventh of flipperLayout wide,
 * holding a nested RecyclerView. On every bind it creates a fresh ClassClassAdapter for that
 * week's course list, passing the column position and this adapter's click listener, so clicks on
 * inner cells arrive with both a week and a course index.
 */
package com.zaldelor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldelor.R;
import com.zaldelor.bean.ClassBean;
import com.zaldelor.interfaces.ClassOnItemClickListener;
import com.zaldelor.weight.FullyLinearLayoutManager;

import java.util.List;

/**
 * 课程数据 RecyclerView适配器
 */
public class ClassWeekAdapter extends RecyclerView.Adapter<ClassWeekAdapter.MyViewHolder> {

    private Context mcontext;
    private List<ClassBean.Week> mlist;
    private ClassOnItemClickListener itemClickListener;
    private LinearLayout flipperLayout;
    public ClassWeekAdapter(Context context, List<ClassBean.Week> list,LinearLayout flipperLayout) {
        this.mcontext = context;
        this.mlist = list;
        this.flipperLayout=flipperLayout;
    }

    public ClassOnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Set this before columns are bound; each bind copies the current listener into the new inner
     * adapter, so later changes reach only columns rebound afterward.
     */
    public void setItemClickListener(ClassOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //设置宽
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) holder.ll_number.getLayoutParams();
        // Seven columns share the width, e.g. 720 px gives 102 px after integer truncation.
        layoutParams.width=flipperLayout.getWidth()/7;
        holder.ll_number.setLayoutParams(layoutParams);
        //加载数据
        List<ClassBean.Week.Class> cList=mlist.get(position).getClasss();
        // A new layout manager and inner adapter are made on every bind, so a recycled column
        // never keeps the previous week's courses.
        holder.week_class.setLayoutManager(new FullyLinearLayoutManager(mcontext));
        ClassClassAdapter cAdapter=new ClassClassAdapter(mcontext,cList,flipperLayout,position);
        cAdapter.setOnItemClickListener(getItemClickListener());
        holder.week_class.setAdapter(cAdapter);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_class_week, parent, false));
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_number;
        RecyclerView week_class;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_number=(RelativeLayout) itemView.findViewById(R.id.ll_number);
            week_class=(RecyclerView) itemView.findViewById(R.id.week_class);
        }
    }

    /**
     * 刷新数据
     */
    public void addList(List<ClassBean.Week> list) {
        this.mlist = list;
    }

    /**
     * 清除数据
     */
    public void clearList() {
        // Empties the list object the caller passed in.
        mlist.clear();
    }
}
