/*
 * Connects the views of the user-screen layout to fields of the UserFragment passed in, and sends
 * clicks on a set of those views to that fragment's single onViewClicked method. bind looks each
 * view up by resource id in source, casts it to the field's type and stores it. For each clickable
 * id it also installs a debouncing listener that forwards the clicked view. bind must run after
 * the layout has been inflated and before any field is read. unbind later clears the same fields
 * but leaves the listeners on the views.
 */
package com.braralor.at.ui.fragment;

import android.view.View;

import com.braralor.at.R;

/**
 * T is bounded to UserFragment so that bind can write the fragment's package-private view fields
 * and call its onViewClicked directly. Every id read here must exist in the layout passed as
 * source.
 */
public class UserFragment$$ViewBinder<T extends com.braralor.at.ui.fragment.UserFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call attaches to the
        // view found just before it, not to the cast field.
        View view;
        // findRequiredView throws when the id is absent from source, so a missing view fails
        // binding at once instead of leaving a null field. The quoted text only names the field in
        // that error message.
        view = finder.findRequiredView(source, R.id.iv_banji, "field 'ivBanji'");
        // castView casts the found view to the field's declared type, here ImageView, and reports
        // a mismatch using the same id and text.
        target.ivBanji = finder.castView(view, R.id.iv_banji, "field 'ivBanji'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.iv_gywm, "field 'ivGywm'");
        target.ivGywm = finder.castView(view, R.id.iv_gywm, "field 'ivGywm'");
        view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
        target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
        view = finder.findRequiredView(source, R.id.iv_mima, "field 'ivMima'");
        target.ivMima = finder.castView(view, R.id.iv_mima, "field 'ivMima'");
        view = finder.findRequiredView(source, R.id.iv_shensu, "field 'ivShensu'");
        target.ivShensu = finder.castView(view, R.id.iv_shensu, "field 'ivShensu'");
        view = finder.findRequiredView(source, R.id.iv_tongxunlu, "field 'ivTongxunlu'");
        target.ivTongxunlu = finder.castView(view, R.id.iv_tongxunlu, "field 'ivTongxunlu'");
        view = finder.findRequiredView(source, R.id.iv_txl, "field 'ivTxl'");
        target.ivTxl = finder.castView(view, R.id.iv_txl, "field 'ivTxl'");
        view = finder.findRequiredView(source, R.id.iv_yaoqing, "field 'ivYaoqing'");
        target.ivYaoqing = finder.castView(view, R.id.iv_yaoqing, "field 'ivYaoqing'");
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
        target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        // The description names both the field and the method because this id feeds both. If the
        // view is missing, the error covers both uses.
        view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
        target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run, so a fast double tap opens only one screen.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Every clickable id forwards to this same method, and the fragment tells the ids
                // apart by view.getId(). A new id added here also needs a matching case there, or
                // its taps do nothing.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_clean, "field 'rlClean' and method 'onViewClicked'");
        target.rlClean = finder.castView(view, R.id.rl_clean, "field 'rlClean'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_class, "field 'rlMyClass' and method 'onViewClicked'");
        target.rlMyClass = finder.castView(view, R.id.rl_my_class, "field 'rlMyClass'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onViewClicked'");
        target.rlScore = finder.castView(view, R.id.rl_score, "field 'rlScore'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields, such as rlTitle and rlTop, are reachable from the fragment.
        // Taps on them do nothing unless the fragment adds its own listener.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.rl_tongxunlu, "field 'rlTongxunlu' and method 'onViewClicked'");
        target.rlTongxunlu = finder.castView(view, R.id.rl_tongxunlu, "field 'rlTongxunlu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tongzhi, "field 'rlTongzhi' and method 'onViewClicked'");
        target.rlTongzhi = finder.castView(view, R.id.rl_tongzhi, "field 'rlTongzhi'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
        target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_yaoqing, "field 'rlYaoqing' and method 'onViewClicked'");
        target.rlYaoqing = finder.castView(view, R.id.rl_yaoqing, "field 'rlYaoqing'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_txl, "field 'rl_txl' and method 'onViewClicked'");
        target.rl_txl = finder.castView(view, R.id.rl_txl, "field 'rl_txl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The switch gets no listener here. The fragment only sets its checked state from config.
        view = finder.findRequiredView(source, R.id.switch_compat, "field 'switchCompat'");
        target.switchCompat = finder.castView(view, R.id.switch_compat, "field 'switchCompat'");
        view = finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'");
        target.tvLable = finder.castView(view, R.id.tv_lable, "field 'tvLable'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The fragment reads this label back and compares it with "0MB" to decide whether to clear
        // the cache. It rewrites the label after clearing.
        view = finder.findRequiredView(source, R.id.txt_cache_size, "field 'txtCacheSize'");
        target.txtCacheSize = finder.castView(view, R.id.txt_cache_size, "field 'txtCacheSize'");
        // These five ids bind only a click handler and no field. The fragment cannot reach these
        // views directly, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_exlogin, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_task, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tousu, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets to null exactly the 29 fields that bind assigned, which lets the views be collected
     * after the fragment's view is destroyed. The click listeners stay on the views and still
     * refer to target.
     */
    @Override
    public void unbind(T target) {
        target.ivBanji = null;
        target.ivClear = null;
        target.ivGywm = null;
        target.ivMessage = null;
        target.ivMima = null;
        target.ivShensu = null;
        target.ivTongxunlu = null;
        target.ivTxl = null;
        target.ivYaoqing = null;
        target.llMenu = null;
        target.llShare = null;
        target.rlAbout = null;
        target.rlClean = null;
        target.rlMyClass = null;
        target.rlScore = null;
        target.rlTitle = null;
        target.rlTongxunlu = null;
        target.rlTongzhi = null;
        target.rlTop = null;
        target.rlUpdate = null;
        target.rlYaoqing = null;
        target.rl_txl = null;
        target.switchCompat = null;
        target.tvLable = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvSchool = null;
        target.tvTitle = null;
        target.txtCacheSize = null;
    }
}
