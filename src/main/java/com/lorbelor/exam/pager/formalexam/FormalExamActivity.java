/*
 * Hosts the formal-exam screen as two tabs, one FormalExamFragment per entry of the title array,
 * inside a ViewPager linked to a SlidingTabLayout. The toolbar back button closes the screen.
 */
package com.lorbelor.exam.pager.formalexam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.adapter.MyPagerAdapter;
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.pager.base.LFragment;

import java.util.ArrayList;

public class FormalExamActivity extends LActivity {

    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Order sets tab order, and each fragment receives its own title through getInstance, so the
     * two tabs differ only by that string.
     */
    private String[] title = {"未考", "已考"};

    private MyPagerAdapter mAdapter;
    private ArrayList<LFragment> mFragments;
    private ArrayList<String> mTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        toolBarTitle.setText("正式考试");
        toolBarBack.setVisibility(View.VISIBLE);

        // Fragments and titles are added in step, so index i of each list belongs to the same tab.
        for (int i = 0; i < title.length; i++) {
            mFragments.add(FormalExamFragment.getInstance(title[i]));
            mTitles.add(title[i]);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set on
        // the pager first.
        tabLayout.setViewPager(mViewPager);
    }

    @OnClick(R.id.tool_bar_back)
    public void onViewClicked() {
        finish();
    }
}
