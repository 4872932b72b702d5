/*
 * Pages a list of any Fragment subtype by position; the wildcard lets a caller pass a list of one
 * fragment class without copying it into a List<Fragment>.
 */
package com.braralor.at.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab bar that supplies its own titles.
 */
public class FactortTabFragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;

    public FactortTabFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
