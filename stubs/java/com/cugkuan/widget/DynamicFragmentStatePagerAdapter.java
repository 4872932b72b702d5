// Stand-in for DynamicFragmentStatePagerAdapter (com.cugkuan.widget), which no registry serves: a
// fragment pager adapter whose pages follow their data. Each page's fragment is created by
// getItem and remembered with its data; after notifyDataSetChanged a page moves to where
// getDataPosition finds its data now, or is removed when the data is gone, so pages can be added,
// removed and reordered.
package com.cugkuan.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicFragmentStatePagerAdapter<T> extends PagerAdapter {

    private static class ItemInfo<D> {
        final Fragment fragment;
        final D data;
        int position;

        ItemInfo(Fragment fragment, D data, int position) {
            this.fragment = fragment;
            this.data = data;
            this.position = position;
        }
    }

    private final FragmentManager mFragmentManager;
    private final List<ItemInfo<T>> mItemInfos = new ArrayList<>();
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public DynamicFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract T getItemData(int position);

    public abstract boolean dataEquals(T oldData, T newData);

    public abstract int getDataPosition(T data);

    public Fragment getCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    /** The fragment of the page now at that position, if it is alive. */
    public Fragment getFragmentByPosition(int position) {
        ItemInfo<T> info = findByPosition(position);
        return info == null ? null : info.fragment;
    }

    private ItemInfo<T> findByPosition(int position) {
        for (ItemInfo<T> info : mItemInfos) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private ItemInfo<T> findByFragment(Object fragment) {
        for (ItemInfo<T> info : mItemInfos) {
            if (info.fragment == fragment) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ItemInfo<T> existing = findByPosition(position);
        if (existing != null) {
            return existing.fragment;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mItemInfos.add(new ItemInfo<>(fragment, getItemData(position), position));
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ItemInfo<T> info = findByFragment(object);
        if (info != null) {
            mItemInfos.remove(info);
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove((Fragment) object);
        if (object == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        ItemInfo<T> info = findByFragment(object);
        if (info == null) {
            return POSITION_NONE;
        }
        int newPosition = getDataPosition(info.data);
        if (newPosition < 0) {
            return POSITION_NONE;
        }
        if (newPosition == info.position) {
            return POSITION_UNCHANGED;
        }
        info.position = newPosition;
        return newPosition;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
