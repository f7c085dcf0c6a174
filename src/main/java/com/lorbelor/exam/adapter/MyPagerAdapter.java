package com.lorbelor.exam.adapter;

import android.support.v4.app.FragmentManager;

import com.lorbelor.exam.pager.base.LFragment;

import java.util.ArrayList;

/**
 * One page per fragment; page i is titled titles[i], which the tab layout shows.
 */
public class MyPagerAdapter extends ViewPagerAdapter {
    private ArrayList<String> titles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<LFragment> fragments, ArrayList<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
