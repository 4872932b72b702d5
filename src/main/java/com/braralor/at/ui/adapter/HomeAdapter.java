/*
 * A ListView adapter for the home grid. Rows 0 to 3 each get a fixed background, top icon and
 * title, and the contents of the string list are never shown; the list size only sets the row
 * count.
 */
package com.braralor.at.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralor.at.R;

import java.util.List;

public class HomeAdapter extends BaseAdapter{
	 private Context mContext;

	    /**
	     * Stored exactly as passed; a null list makes getCount throw.
	     */
	    private List<String> list = null;

	    public HomeAdapter(Context mContext, List<String> list) {
	        this.mContext = mContext;
	        this.list = list;
	    }

	    public int getCount() {
	        return this.list.size();
	    }

	    public Object getItem(int position) {
	        return list.get(position);
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(final int position, View view, ViewGroup arg2) {
	    	HomeAdapter.ViewHolder viewHolder;
	    	 // Fetched for each row but not displayed, since labels come from the position.
	    	 final String mContent = list.get(position);
	        if (view == null) {
	            viewHolder = new HomeAdapter.ViewHolder();
	            view = LayoutInflater.from(mContext).inflate(R.layout.home_frament, null);
	            viewHolder.bg = (LinearLayout) view.findViewById(R.id.bg);
	            viewHolder.tv_project = view.findViewById(R.id.tv_project);
	            view.setTag(viewHolder);
	        } else {
	        	 viewHolder = (HomeAdapter.ViewHolder) view.getTag();
	        }
	        // Positions above 3 match no case and keep the defaults of the inflated or recycled
	        // view.
	        switch (position){
	        	case 0 : viewHolder.bg.setBackgroundResource(R.mipmap.home_1bg);
	        			viewHolder.tv_project.setText("考试报告");
	        			drawableTop( viewHolder.tv_project, R.mipmap.home_1tv);
	        			break;
	        	case 1 : viewHolder.bg.setBackgroundResource(R.mipmap.home_2bg);
	        		 	drawableTop( viewHolder.tv_project, R.mipmap.home_2tv);
	        			viewHolder.tv_project.setText("试卷讲解");
	        			break;
	        	case 2 : viewHolder.bg.setBackgroundResource(R.mipmap.home_3bg);
	        	 		drawableTop(viewHolder.tv_project, R.mipmap.home_3tv);
            			viewHolder.tv_project.setText("学生成绩");
            			break;
	        	case 3 : viewHolder.bg.setBackgroundResource(R.mipmap.home_4bg);
            			drawableTop(viewHolder.tv_project, R.mipmap.home_4tv);
            			viewHolder.tv_project.setText("学业点评");
            			break;
	        	
	        }
	        return view;
	    }

	    static final class ViewHolder {
	        LinearLayout bg;
	        TextView tv_project;
	    }
	    /**
	     * Loads the drawable, bounds it to its minimum size and places it above the text with no
	     * other compound drawables.
	     */
	    void  drawableTop(TextView tvText ,int drawableId){
	    	Drawable drawable= mContext.getResources().getDrawable(drawableId);
	    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	    	tvText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	    }
	}
