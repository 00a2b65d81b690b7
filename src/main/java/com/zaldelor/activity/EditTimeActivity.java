/*
 * Shows a list of class period start times passed in by the caller and lets the user change one.
 * setDate takes the list from the launching Intent, and init binds it to a recycler adapter. A tap
 * on a row opens a 24-hour time picker. Its result is written back into the same list, the rows
 * are redrawn, and the new time is persisted through SharedUtil by row index. init reads dList, so
 * it relies on setDate having run first.
 */
package com.zaldelor.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.recyclerviewpull.XpulltorefereshiRecyclerView;
import com.recyclerviewpull.adapter.CommonRCAdapter;
import com.recyclerviewpull.adapter.OnItemClickListener;
import com.recyclerviewpull.adapter.ViewHolder;
import com.zaldelor.R;
import com.zaldelor.base.BaseActivity;
import com.zaldelor.bean.ClassBean;
import com.zaldelor.utils.LogUtils;
import com.zaldelor.utils.SharedUtil;
import com.zaldelor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditTimeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private XpulltorefereshiRecyclerView time_list;
    /**
     * Replaced in setDate by the list from the Intent. The adapter and the picker callback both
     * read this same list, so changing one of its items shows up on the next redraw.
     */
    private List<ClassBean.Date> dList = new ArrayList<>();
    private CommonRCAdapter<ClassBean.Date> adapter;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_edittime);
    }

    @Override
    protected void setDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Unchecked cast: the caller is expected to put a serializable list of ClassBean.Date
        // under the key "dList".
        dList = (List<ClassBean.Date>) intent.getSerializableExtra("dList");
        LogUtils.e("dList.size()===" + dList.size());
    }

    @Override
    protected void init() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        time_list = (XpulltorefereshiRecyclerView) findViewById(R.id.time_list);
        time_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRCAdapter<ClassBean.Date>(this, R.layout.item_time_date, dList) {
            @Override
            public void convert(ViewHolder holder, int position) {
                if (dList != null) {
                    if (dList.size() > 0) {
                        holder.setText(R.id.tv_time, dList.get(position).getTime());
                        // Labels are one-based: the row at position 0 reads "第1节", and position 2
                        // reads "第3节".
                        holder.setText(R.id.tv_number,"第" + (position+1) + "节");
                    }
                }
            }
        };
        time_list.setAdapter(adapter);
        time_list.setPullRefreshEnabled(false);
        time_list.setLoadingMoreEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Used only to open the picker at the current hour and minute; the final true
                // argument selects 24-hour mode.
                final Calendar calendar1 = Calendar.getInstance();
                new TimePickerDialog(EditTimeActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The minute is padded to two digits: 9 and 5 give "9:05", 14 and 30 give
                        // "14:30".
                        String time = hourOfDay + ":" + (minute < 10 ? "0" + minute : minute);
                        // The tapped row index is captured as final, so the same index picks both
                        // the in-memory item here and the stored entry passed to updateClassTime
                        // below.
                        dList.get(position).setTime(time);
                        adapter.notifyDataSetChanged();
                        // Persists the new time under "class_table" at the same position. The list
                        // item was already changed above, so the redraw does not depend on this
                        // write.
                        SharedUtil.updateClassTime(EditTimeActivity.this, "class_table", time, position);
                        ToastUtil.showToast(EditTimeActivity.this, "修改课时成功");
                    }
                }, calendar1.get(Calendar.HOUR_OF_DAY), calendar1.get(Calendar.MINUTE), true).show();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
