/*
 * Shows and edits the timetable stored as JSON under "class_table": a column of periods beside
 * seven day columns in a horizontal list. Each time the fragment resumes, it posts loadTable to
 * flipperLayout. loadTable reads the stored table or, if none exists, builds and saves an empty
 * one of ten periods by seven days, then sets new adapters on both lists. Tapping a period opens
 * EditTimeActivity with the period list; tapping a cell opens editClass, whose save button changes
 * that class inside classBean, writes the whole table back and reloads it.
 */
package com.zaldelor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.recyclerviewpull.adapter.OnItemClickListener;
import com.zaldelor.R;
import com.zaldelor.activity.EditTimeActivity;
import com.zaldelor.activity.ExamActivity;
import com.zaldelor.adapter.ClassNumberAdapter;
import com.zaldelor.adapter.ClassWeekAdapter;
import com.zaldelor.adapter.ColorAdapter;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.bean.ClassBean;
import com.zaldelor.interfaces.ClassOnItemClickListener;
import com.zaldelor.utils.SharedUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程: the timetable kept under "class_table", a period column and seven day columns.
 */
public class ClassFragment extends BaseFragment {
    /**
     * Default start times, one per period; their count, ten, also sets how many classes each day
     * gets in a new table.
     */
    private static final String[] TIMES = {"8:00", "8:50", "9:50", "10:40", "11:30", "14:00", "14:50", "15:50", "16:40", "19:00"};
    /**
     * Colour resource names offered in the edit dialog, shown four per row, so the eight fill two
     * rows; a class stores the chosen name, not a resource id.
     */
    private static final List<String> COLORS = Arrays.asList("classColor1", "classColor2", "classColor3",
            "classColor4", "classColor5", "classColor6", "classColor7", "classColor8");
    private LinearLayout flipperLayout;
    private RecyclerView rv_number;
    private RecyclerView rv_week;
    /**
     * The table in use; it is replaced on every loadTable, and editClass changes its nested
     * classes in place before saving.
     */
    private ClassBean classBean;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class, container, false);
    }

    @Override
    protected void setDate() {
    }

    @Override
    protected void init(View rootView) {
        flipperLayout = (LinearLayout) rootView.findViewById(R.id.flipperLayout);
        rv_number = (RecyclerView) rootView.findViewById(R.id.rv_number);
        rv_number.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_week = (RecyclerView) rootView.findViewById(R.id.rv_week);
        rv_week.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rootView.findViewById(R.id.tv_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExamActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapters size their rows from flipperLayout, so the table is drawn once it is laid out.
        flipperLayout.post(new Runnable() {
            @Override
            public void run() {
                loadTable();
            }
        });
    }

    private void loadTable() {
        String json = SharedUtil.getString(getActivity(), "class_table");
        // An empty string means nothing has been saved yet; the default table built below is saved
        // at once, so later calls take the parse branch.
        if (json.equals("")) {
            classBean = new ClassBean();
            List<ClassBean.Date> dates = new ArrayList<>();
            // Example: TIMES gives ten Date entries, "8:00" through "19:00", in the order listed.
            for (String time : TIMES) {
                ClassBean.Date date = new ClassBean.Date();
                date.setTime(time);
                dates.add(date);
            }
            List<ClassBean.Week> weeks = new ArrayList<>();
            // Seven days, each with one empty class per period, so day d's class p lines up with
            // entry p of the date list.
            for (int day = 0; day < 7; day++) {
                List<ClassBean.Week.Class> classes = new ArrayList<>();
                for (int i = 0; i < TIMES.length; i++) {
                    ClassBean.Week.Class c = new ClassBean.Week.Class();
                    c.setName("");
                    c.setColor("");
                    classes.add(c);
                }
                ClassBean.Week week = new ClassBean.Week();
                week.setClasss(classes);
                weeks.add(week);
            }
            classBean.setDate(dates);
            classBean.setWeek(weeks);
            saveTable();
        } else {
            classBean = JSON.parseObject(json, ClassBean.class);
        }
        ClassNumberAdapter numberAdapter = new ClassNumberAdapter(getActivity(), classBean.getDate(), flipperLayout);
        numberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), EditTimeActivity.class);
                // The list goes as a Serializable extra, which works because ClassBean.Date is
                // Serializable. No result is read back from the activity; changes show here only
                // if they reach "class_table", since onResume reloads from there.
                intent.putExtra("dList", (Serializable) classBean.getDate());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        rv_number.setAdapter(numberAdapter);
        ClassWeekAdapter weekAdapter = new ClassWeekAdapter(getActivity(), classBean.getWeek(), flipperLayout);
        weekAdapter.setItemClickListener(new ClassOnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, int position) {
                // i is the day and position the period; the Class handed to editClass is the
                // object inside classBean, so saving it changes the table in place.
                editClass(classBean.getWeek().get(i).getClasss().get(position));
            }
        });
        rv_week.setAdapter(weekAdapter);
    }

    private void saveTable() {
        SharedUtil.putString(getActivity(), "class_table", JSON.toJSONString(classBean));
    }

    /**
     * A dialog with the class's name and the colours, the current one checked.
     */
    private void editClass(final ClassBean.Week.Class c) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_class, null);
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        et_name.setText(c.getName());
        final RecyclerView rv_color = (RecyclerView) view.findViewById(R.id.rv_color);
        rv_color.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // A one-element array lets the anonymous listeners below change the chosen colour; null
        // becomes "" so the adapter always gets a string.
        final String[] checked = {c.getColor() == null ? "" : c.getColor()};
        final OnItemClickListener colorListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rebuilding the adapter with the new choice moves the check mark; the listener
                // passes itself to each new adapter so later taps still work.
                checked[0] = COLORS.get(position);
                ColorAdapter adapter = new ColorAdapter(getActivity(), COLORS, checked[0]);
                adapter.setItemClickListener(this);
                rv_color.setAdapter(adapter);
            }

            @Override
            public boolean onItemLongClick(View v, int position) {
                return false;
            }
        };
        ColorAdapter adapter = new ColorAdapter(getActivity(), COLORS, checked[0]);
        adapter.setItemClickListener(colorListener);
        rv_color.setAdapter(adapter);
        // Cancel leaves c untouched, because name and colour are written only in the save handler.
        new AlertDialog.Builder(getActivity())
                .setTitle("编辑课程")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        c.setName(et_name.getText().toString());
                        c.setColor(checked[0]);
                        // Saving serialises the whole classBean; the reload that follows rebuilds
                        // both adapters from the stored JSON, so the edited cell shows its new
                        // name and colour.
                        saveTable();
                        loadTable();
                    }
                })
                .show();
    }
}
