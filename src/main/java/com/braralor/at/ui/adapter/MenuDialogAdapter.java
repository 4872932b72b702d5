/*
 * Binds each MenuBean to one row of a menu dialog list, showing its text and its image resource.
 * Every row uses CustomViewHolder, which is the type both createBaseViewHolder and convert work
 * with.
 */
package com.braralor.at.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.model.MenuBean;

import java.util.List;

public class MenuDialogAdapter extends BaseQuickAdapter<MenuBean, CustomViewHolder> {
    public MenuDialogAdapter(List<MenuBean> list) {
        super(R.layout.menu_dialog_adapter, list);

    }

    @Override
    protected void convert(CustomViewHolder helper, MenuBean item) {
        ImageView img = (ImageView) helper.getView(R.id.image);
        TextView title = (TextView) helper.getView(R.id.value);
        title.setText(item.getValue());
        img.setImageResource(item.getImage());
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
