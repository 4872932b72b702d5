/*
 * Feeds a ViewPager with one PapersFrament per page, where each page's data is a list of ListBean
 * entries and pages are told apart by the student id of their first entry. The adapter keeps the
 * caller's outer list as mDatas and edits it in place. Each add, remove, swap, move or full
 * replace is followed by notifyDataSetChanged. updateByPosition instead changes one slot and
 * pushes the data only to a fragment that is still cached. Project, subject and question values
 * and notchheight are fixed at construction and handed to every fragment that getItem creates.
 */
package com.braralor.at.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.cugkuan.widget.DynamicFragmentStatePagerAdapter;
import com.braralor.at.model.QuestionForMarking;
import com.braralor.at.ui.fragment.PapersFrament;

import java.util.Collections;
import java.util.List;

public class MyOpenPagerAdapter extends DynamicFragmentStatePagerAdapter<List<QuestionForMarking.DataBean.ListBean>> {
    private List<List<QuestionForMarking.DataBean.ListBean>> mDatas;
    private int notchheight;

    private String projectId;
    private String subjectId;
    private String questionNo;

    /**
     * datas is kept by reference, so later edits here also change the caller's list. It must not
     * be null, because getCount and the editing methods use it directly.
     */
    public MyOpenPagerAdapter(FragmentManager fm, List<List<QuestionForMarking.DataBean.ListBean>> datas, int notchheight, String projectId, String subjectId, String questionNo) {
        super(fm);
        this.notchheight = notchheight;
        this.mDatas = datas;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.questionNo = questionNo;
    }

    public List<List<QuestionForMarking.DataBean.ListBean>> getData() {
        return mDatas;
    }

    @Override
    public PapersFrament getItem(int position) {
        // A new fragment is built from the current slot in mDatas, so a page rebuilt after
        // updateByPosition shows the replaced data.
        return PapersFrament.newInstance(getItemData(position), notchheight,projectId, subjectId, questionNo);
    }

    @Override
    public List<QuestionForMarking.DataBean.ListBean> getItemData(int position) {
        // A position at or past the end yields null instead of throwing, so newInstance can
        // receive null.
        if (position >= mDatas.size()) {
            return null;
        }
        return mDatas != null ? mDatas.get(position) : null;
    }

    @Override
    public boolean dataEquals(List<QuestionForMarking.DataBean.ListBean> localDate, List<QuestionForMarking.DataBean.ListBean> data) {
        // Two pages match when the first entries of both lists have the same student id. Both
        // lists must hold at least one entry, and a null on either side never matches.
        if (localDate != null && data != null)
            return localDate.get(0).getStudentId() == (data.get(0).getStudentId());
        else
            return false;

    }

    @Override
    public int getDataPosition(final List<QuestionForMarking.DataBean.ListBean> data) {
        // A linear scan returns the first slot whose student matches data, and -1 means no page
        // for that student is left. For example, with pages for students 5, 7 and 9, a list for
        // student 7 gives 1.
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
     * @return PapersFrament, 如果为null ,则表示当前没有
     */
    public PapersFrament getCurrentFragmentItem() {
        return (PapersFrament) getCurrentPrimaryItem();
    }

    /**
     * 可以在数据改变时更新数据，然后调用 {@link #notifyDataSetChanged()} 就会刷新数据
     *
     * @param newData 新数据
     */
    public void setNewData(List<List<QuestionForMarking.DataBean.ListBean>> newData) {
        // The same list object is cleared and refilled rather than replaced, so the reference held
        // by the caller stays current. Passing getData() itself as newData leaves the list empty,
        // because it is cleared before the copy.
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
        // This swaps rather than shifts: on [A, B, C], moveData(0, 2) gives [C, B, A].
        Collections.swap(mDatas, from, to);
        this.notifyDataSetChanged();
    }

    public void moveDataToFirst(int currentIndex) {
        // Removing and then inserting at 0 keeps the other pages in order: on [A, B, C],
        // moveDataToFirst(2) gives [C, A, B].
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
        // Out-of-range positions are ignored. No notifyDataSetChanged follows, so the pages and
        // the count stay as they are.
        if (position >= 0 && mDatas.size() > position) {
            mDatas.set(position, data);
            // Only a fragment the pager still caches is updated directly. Any other page reads the
            // new slot when getItem rebuilds it.
            PapersFrament papersFrament = getCachedFragmentByPosition(position);
            if (papersFrament != null) {
                papersFrament.updateData(data);
            }
        }
    }

    public PapersFrament getCachedFragmentByPosition(int position) {
        // This is null when no fragment is cached for the position, which is why updateByPosition
        // checks the result.
        return (PapersFrament) getFragmentByPosition(position);
    }
}
