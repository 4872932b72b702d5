/*
 * Pages through a fixed list of fragments supplied by the caller, with a parallel title array for
 * a tab strip. Titles can be changed one at a time afterwards.
 */
package com.braralor.at.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ReportCardPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> mFragments;
    /**
     * This array uses the same positions as mFragments, so it needs at least getCount entries. It
     * is the caller's array, so setPageTitle writes into it.
     */
    String[] mTitles;
    public ReportCardPagerAdapter(FragmentManager fm, List<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }//获取标题

    public void setPageTitle(int position, String pageTitle) {
        // Out-of-range positions are ignored. notifyDataSetChanged lets views attached to the
        // pager pick up the new title.
        if (position >= 0 && position < mTitles.length) {
            mTitles[position] = pageTitle;
            notifyDataSetChanged();
        }
    }
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
