/*
 * A ListView adapter over AddressBookModel rows that shows each student's name and class, with a
 * letter header above the first row of each run of rows sharing a sort letter. getView asks
 * getSectionForPosition for the row's first sort character, then calls getPositionForSection,
 * which scans from the top for the first row whose upper-cased first character matches. The row is
 * a header row only when that scan lands on the row itself. setList and updateListView replace the
 * backing list, and only updateListView redraws.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.model.AddressBookModel;
import com.braralor.at.util.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Stays null until a list is set; getCount swaps a null for an empty list so an unfed adapter
     * reports zero rows.
     */
    private List<AddressBookModel> list = null;
    private Context mContext;

    public ContactsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<AddressBookModel> list) {
        // A null argument becomes an empty list, so later size and scan calls do not fail; no
        // redraw is triggered here.
        this.list = CheckUtils.isNull(list) ? new ArrayList<>() : list;
    }

    public void updateListView(List<AddressBookModel> list) {
        this.list = CheckUtils.isNull(list) ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (CheckUtils.isNull(list)) {
            list = new ArrayList<>();
        }
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final AddressBookModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_address_book_item, null);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tv_class = view.findViewById(R.id.tv_class);
            viewHolder.tvLetter = view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Example: sort letters "A","A","B". Row 1 has section 'A', whose first match is row 0, so
        // its header is hidden. Row 2 has section 'B', whose first match is row 2, so its header
        // shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvName.setText(mContent.getStudentName());
        // The class name is shown with the suffix 班 appended.
        viewHolder.tv_class.setText(mContent.getClassName() + "班");

        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tv_class;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public int getSectionForPosition(int position) {
        // Returns the first sort character as its int code, not upper-cased; an empty sort string
        // throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // A linear scan over every row, returning -1 when no row's first letter matches the
        // section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String str) {
        // Takes the first character of the trimmed string and upper-cases it. A letter A–Z is
        // kept, and any other character becomes "#". A string that is empty after trimming throws
        // in substring.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
}
