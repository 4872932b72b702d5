/*
 * Serves fragments by position from the fragment list and takes page i's title from the channel
 * name at index i of types. The two lists must line up, and types must be at least as long as
 * fragments or getPageTitle throws for the extra pages.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braralor.at.model.ClassType;

import java.util.List;

/**
 * Channel pages: fragment i has the title of channel i.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<ClassType> mTypes;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context, List<ClassType> types) {
        super(fm);
        this.mFragments = fragments;
        this.mTypes = types;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so the listed instance is the one first shown.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTypes.get(position).getChannel_name();
    }
}
