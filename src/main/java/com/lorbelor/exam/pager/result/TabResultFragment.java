package com.lorbelor.exam.pager.result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.adapter.MyPagerAdapter;
import com.lorbelor.exam.pager.base.LFragment;

import java.util.ArrayList;

/**
 * The 成绩 tab: two lists of the user's taken daily tests, passed and failed, built like
 * FormalExamActivity from the same title array.
 */
public class TabResultFragment extends LFragment {

    private String[] title = {"及格", "不及格"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_result, container, false);
        TextView toolBarTitle = (TextView) view.findViewById(R.id.tool_bar_title);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        toolBarTitle.setText("成绩");
        ArrayList<LFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            fragments.add(TabResultListFragment.getInstance(title[i]));
            titles.add(title[i]);
        }
        // The pages live inside this fragment, so they belong to its child fragment manager.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        return view;
    }
}
