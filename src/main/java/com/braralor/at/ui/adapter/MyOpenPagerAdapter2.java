/*
 * Feeds a ViewPager with one PapersFrament2 per page, where each page's data is a list of ListBean
 * entries and pages are identified by the student id of their first entry. The caller's outer list
 * is stored as mDatas and changed in place. Each structural edit, including the append-then-remove
 * in addDataAndRemove, ends with notifyDataSetChanged. updateByPosition replaces one slot and
 * pushes the new data through updateData2 only to a fragment that is still cached. notchheight is
 * the only setting passed on to each new fragment.
 */
package com.braralor.at.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.cugkuan.widget.DynamicFragmentStatePagerAdapter;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.ui.fragment.PapersFrament2;

import java.util.Collections;
import java.util.List;

public class MyOpenPagerAdapter2 extends DynamicFragmentStatePagerAdapter<List<QuestionForMarking.DataBean.ListBean>> {

    private List<List<QuestionForMarking.DataBean.ListBean>> mDatas;

    private int notchheight;

    /**
     * datas is stored by reference, not copied, and must be non-null, because size and edit calls
     * use it without checks.
     */
    public MyOpenPagerAdapter2(FragmentManager fm, List<List<QuestionForMarking.DataBean.ListBean>> datas, int notchheight) {
        super(fm);
        this.notchheight = notchheight;
        this.mDatas = datas;
    }

    public List<List<QuestionForMarking.DataBean.ListBean>> getData() {
        return mDatas;
    }

    @Override
    public PapersFrament2 getItem(int position) {
        // The fragment is built from whatever mDatas holds at this position now, so replaced slots
        // appear when a page is recreated.
        return PapersFrament2.newInstance(getItemData(position), notchheight);
    }

    @Override
    public List<QuestionForMarking.DataBean.ListBean> getItemData(int position) {
        // A position beyond the last slot returns null rather than throwing.
        if (position >= mDatas.size()) {
            return null;
        }
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public boolean dataEquals(List<QuestionForMarking.DataBean.ListBean> localDate, List<QuestionForMarking.DataBean.ListBean> data) {
        // Pages are equal when the first entries of both lists have the same student id. Both
        // lists need at least one entry, and a null on either side never matches.
        if (localDate != null && data != null)
            return localDate.get(0).getStudentId() == (data.get(0).getStudentId());
        else
            return false;

    }

    @Override
    public int getDataPosition(final List<QuestionForMarking.DataBean.ListBean> data) {
        // The first slot whose student matches is returned, or -1 when no page for that student
        // remains. For example, with students 5, 7 and 9, a list for student 9 gives 2.
        for (int i = 0; i < mDatas.size(); i++) {
            if (dataEquals(mDatas.get(i), data)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 得到总的count
     *
     * @return count
     */
    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * 返回当前 Item 对应的缓存 Fragment 对象
     *
     * @return PapersFrament2, 如果为null ,则表示当前没有
     */
    public PapersFrament2 getCurrentFragmentItem() {
        return (PapersFrament2) getCurrentPrimaryItem();
    }

    /**
     * 可以在数据改变时更新数据，然后调用 {@link #notifyDataSetChanged()} 就会刷新数据
     *
     * @param newData 新数据
     */
    public void setNewData(List<List<QuestionForMarking.DataBean.ListBean>> newData) {
        // The list is cleared and refilled in place so the caller's reference stays in step.
        // Passing getData() itself would leave it empty, since it is cleared before the copy.
        this.mDatas.clear();
        this.mDatas.addAll(newData);
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param data 数据
     */
    public void addData(List<QuestionForMarking.DataBean.ListBean> data) {
        this.mDatas.add(data);
        this.notifyDataSetChanged();
    }

    /**
     * 添加一个到集合最后面，然后移除一个下标
     * @param data
     * @param oldindex
     */
    public void addDataAndRemove(List<QuestionForMarking.DataBean.ListBean> data, int oldindex) {
        // The new page is appended before the removal, so oldindex refers to positions as they
        // were before the append. On [A, B, C], adding D and removing 0 gives [B, C, D].
        this.mDatas.add(data);
        this.mDatas.remove(oldindex);
        this.notifyDataSetChanged();
    }

    /**
     * 在 指定index 中添加数据
     *
     * @param index 下标
     * @param data  数据
     */
    public void addData(int index, List<QuestionForMarking.DataBean.ListBean> data) {
        this.mDatas.add(index, data);
        this.notifyDataSetChanged();
    }


    /**
     * 移除数据
     *
     * @param position 下标
     */
    public void remove(int position) {
        this.mDatas.remove(position);
        this.notifyDataSetChanged();
    }


    /**
     * 移动 数据
     *
     * @param from 开始下标
     * @param to   结束下标
     */
    public void moveData(int from, int to) {
        if (from == to) {
            return;
        }
        // The two slots are exchanged, not shifted: on [A, B, C], moveData(2, 0) gives [C, B, A].
        Collections.swap(mDatas, from, to);
        this.notifyDataSetChanged();
    }

    public void moveDataToFirst(int currentIndex) {
        // The other pages keep their order: on [A, B, C], moveDataToFirst(1) gives [B, A, C].
        List<QuestionForMarking.DataBean.ListBean> data = mDatas.remove(currentIndex);
        mDatas.add(0, data);
        this.notifyDataSetChanged();
    }

    /**
     * 根据下标来更新Fragment,这里 只能更新缓存在viewpager中，其他的不能更新到，
     * 因为 {@link android.support.v4.view.PagerAdapter#notifyDataSetChanged} 是 全部更新，有可能其中只有一个在缓存中，其他的没有，
     *
     * @param position 下标
     * @param data     数据
     */
    public void updateByPosition(int position, List<QuestionForMarking.DataBean.ListBean> data) {
        // Positions outside the list are skipped. The page count is not refreshed here.
        if (position >= 0 && mDatas.size() > position) {
            mDatas.set(position, data);
            // Only a fragment still cached by the pager receives updateData2. Other pages pick up
            // the new slot when getItem recreates them.
            PapersFrament2 papersFrament2 = getCachedFragmentByPosition(position);
            if (papersFrament2 != null) {
                papersFrament2.updateData2(data);
            }
        }
    }

    public PapersFrament2 getCachedFragmentByPosition(int position) {
        // This is null when the pager holds no fragment for the position, which updateByPosition
        // guards against.
        return (PapersFrament2) getFragmentByPosition(position);
    }
}
