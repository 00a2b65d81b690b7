/*
 * Shows three news pages in a ViewPager under three tab labels; index 0, 1 and 2 in both arrays
 * pair 资讯, 教育培训 and 科普宣传. A tab tap moves the pager, and every page change, by tap or swipe, calls
 * selectTab. selectTab colours the selected tab blue and the rest color8DA4B7, so the tabs follow
 * the pager rather than the taps.
 */
package com.zaldelor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelor.R;
import com.zaldelor.base.BaseFragment;
import com.zaldelor.fragment.newsfragment.EducationFragment;
import com.zaldelor.fragment.newsfragment.InformationFragment;
import com.zaldelor.fragment.newsfragment.ScienceFragment;

/**
 * 新闻: 资讯, 教育培训 and 科普宣传 in a pager under a tab strip of their names.
 */
public class NewsFragment extends BaseFragment {
    /**
     * Created once with the fragment and returned as they are by getItem, so the pager's page p is
     * always fragments[p].
     */
    private final Fragment[] fragments = {new InformationFragment(), new EducationFragment(), new ScienceFragment()};
    private TextView[] tabs;
    private ViewPager viewPager;

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void setDate() {
    }

    @Override
    protected void init(View rootView) {
        tabs = new TextView[]{(TextView) rootView.findViewById(R.id.tv_information),
                (TextView) rootView.findViewById(R.id.tv_education), (TextView) rootView.findViewById(R.id.tv_science)};
        viewPager = (ViewPager) rootView.findViewById(R.id.news_pager);
        // A limit of three keeps all pages alive in a pager of three, since only pages farther
        // away than the limit are dropped.
        viewPager.setOffscreenPageLimit(fragments.length);
        // The child fragment manager is used because these pages live inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // onPageSelected isn't called for the starting page, so the first tab is coloured here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.blue : R.color.color8DA4B7));
        }
    }
}
