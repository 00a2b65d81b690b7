/*
 * Lists color swatches, one per color name in the list, each tinted with the color resolved
 * through CPResourceUtil. The swatch whose name equals checkColor gets a check-mark image. A click
 * hands the position to the listener from setItemClickListener, which must be set before any
 * swatch is clicked.
 */
package com.zaldelor.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.recyclerviewpull.adapter.OnItemClickListener;
import com.zaldelor.R;
import com.zaldelor.utils.CPResourceUtil;

import java.util.List;

/**
 * 颜色适配器
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

    private Context mcontext;
    private List<String> mlist;
    private OnItemClickListener itemClickListener;
    /**
     * Name of the selected color, compared with equals to each list entry; it is fixed at
     * construction, with no setter here.
     */
    private String checkColor;

    public ColorAdapter(Context context, List<String> list,String checkColor) {
        this.mcontext = context;
        this.mlist = list;
        this.checkColor=checkColor;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
        // mutate() keeps the tint on this swatch's own drawable instead of the shared background
        // state used by other items.
        GradientDrawable gd=(GradientDrawable) holder.iv_color.getBackground().mutate();
        gd.setColor(mcontext.getResources().getColor(CPResourceUtil.getColorId(mcontext,mlist.get(position))));
        if(checkColor.equals(mlist.get(position))){
            holder.iv_color.setImageDrawable(mcontext.getResources().getDrawable(R.mipmap.check));
        }else{
            // Clearing the image is needed because holders are recycled; a holder that once showed
            // the check would otherwise keep it.
            holder.iv_color.setImageDrawable(null);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_color, parent, false));
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_color;
        LinearLayout ll_all;
        public MyViewHolder(View itemView) {
            super(itemView);
           iv_color=(ImageView) itemView.findViewById(R.id.iv_color);
           ll_all=(LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }

    /**
     * 刷新数据
     */
    public void addList(List<String> list) {
        // Only swaps the reference; it does not refresh the visible swatches by itself.
        this.mlist = list;
    }

    /**
     * 清除数据
     */
    public void clearList() {
        mlist.clear();
    }
}
