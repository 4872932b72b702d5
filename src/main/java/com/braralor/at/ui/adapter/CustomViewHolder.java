package com.braralor.at.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holder of the quick adapters. Public with a (View) constructor, so an adapter that does not
 * override createBaseViewHolder can still create it.
 */
public class CustomViewHolder extends BaseViewHolder {

    public CustomViewHolder(View view) {
        super(view);
    }
}
