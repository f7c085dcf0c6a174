/*
 * Serves a list of LFragment as pager pages. getItem returns the list entry at the position, and
 * getCount returns the list's size.
 */
package com.lorbelor.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbelor.exam.pager.base.LFragment;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<LFragment> fragments;

    /**
     * The list is held by reference, and the pager reads it again on each getItem and getCount
     * call.
     */
    public ViewPagerAdapter(FragmentManager fm, List<LFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
