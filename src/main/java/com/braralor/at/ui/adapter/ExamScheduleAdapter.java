/*
 * Draws exam stages side by side: getView inflates item_exam_schedule only when there is no
 * recycled row, keeps its four child views in a ViewHolder tag, then colours the name and dot by
 * the stage's state. setList swaps in a new list and asks the view to redraw; the list starts
 * empty, so getCount is zero before the first call. showLine, fixed at construction, decides
 * whether connecting lines appear between neighbouring stages.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.at.R;
import com.braralor.at.model.ExamSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stages of an exam in one grid row: reached stages in blue, the current one in red, the rest
 * grey; with showLine the stages are joined by lines.
 */
public class ExamScheduleAdapter extends BaseAdapter {
    private Context mContext;
    private boolean showLine;
    private List<ExamSchedule> list = new ArrayList<>();

    public ExamScheduleAdapter(Context context, boolean showLine) {
        this.mContext = context;
        this.showLine = showLine;
    }

    public void setList(List<ExamSchedule> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ExamSchedule getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_schedule, parent, false);
            holder = new ViewHolder();
            holder.lineLeft = convertView.findViewById(R.id.line_left);
            holder.lineRight = convertView.findViewById(R.id.line_right);
            holder.dot = convertView.findViewById(R.id.view_dot);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamSchedule item = list.get(position);
        int color;
        // isCurrent is checked before isSelect, so a stage flagged as both gets the current-stage
        // colour.
        if (item.isCurrent()) {
            color = ContextCompat.getColor(mContext, R.color.red);
        } else if (item.isSelect()) {
            color = ContextCompat.getColor(mContext, R.color.main_bar_select);
        } else {
            color = ContextCompat.getColor(mContext, R.color.glay9393);
        }
        holder.tvName.setText(item.getName());
        holder.tvName.setTextColor(color);
        holder.dot.setBackgroundColor(color);
        // The left line is hidden on the first stage and the right line on the last, so lines only
        // join neighbours: with three stages, position 0 shows only its right line, 1 shows both,
        // 2 only its left. INVISIBLE rather than GONE keeps the line's space, so rows keep the
        // same size whether or not a line shows.
        holder.lineLeft.setVisibility(showLine && position > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.lineRight.setVisibility(showLine && position < list.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static final class ViewHolder {
        View lineLeft;
        View lineRight;
        View dot;
        TextView tvName;
    }
}
