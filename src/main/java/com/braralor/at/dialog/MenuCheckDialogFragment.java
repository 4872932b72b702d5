/*
 * Shows a blurred, dimmed menu of labelled icons in a three-column grid and reports the tapped
 * entry to a DialogTool.DialogSubmitListener. newInstance packs two flags into the arguments and
 * onCreate reads them back. onCreateView then binds the views through ButterKnife and calls
 * initView, so both flags are set before the list is built from check_menu_array. initView
 * rewrites the first two labels from the current orientation and the "isCenter" config, then drops
 * entries according to the flags. A tap dismisses the dialog and passes on the position and the
 * item value.
 */
package com.braralor.at.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lany192.blurdialog.BlurDialogFragment;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.model.MenuBean;
import com.braralor.at.ui.adapter.MenuDialogAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽检、阅卷菜单
 */
public class MenuCheckDialogFragment extends BlurDialogFragment {
    @Bind(R.id.image_close)
    ImageView imageClose;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    public static String ARG_PARAM1 = "param1";
    public static String ARG_PARAM2 = "param2";
    public static String ARG_PARAM3 = "param3";
    public static String ARG_PARAM4 = "param4";
    private String[] mMenuArray;
    private MenuDialogAdapter mMenuDialogAdapte;
    /**
     * Entries shown by the grid. initView fills this list and hands it to the adapter, so the list
     * order is the position order reported to the listener.
     */
    private List<MenuBean> mData = new ArrayList<>();
    private boolean isLandscape;
    private String isAutuSubmit;
    private String isCenter;
    private boolean isgood;
    private boolean isExistOftenValue;
    private boolean isReView;
    private boolean isFilterEnter;
    private boolean isExceptionEnter;

    private boolean isCurrentStep;

    public MenuCheckDialogFragment() {
        // Required empty public constructor
    }

    /**
     * isFilterEnter goes under ARG_PARAM1 and isExistOftenValue under ARG_PARAM2. A fragment made
     * with the bare constructor has no arguments, so both flags stay false.
     */
    public static MenuCheckDialogFragment newInstance(boolean isFilterEnter, boolean isExistOftenValue) {
        MenuCheckDialogFragment fragment = new MenuCheckDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isFilterEnter);
        args.putBoolean(ARG_PARAM2, isExistOftenValue);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BlurDialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen);
        // Without arguments both flags keep Java's default of false. In that case no entry is
        // removed for the filter flag, but any 阅卷设置 entry is removed.
        if (getArguments() != null) {
            isFilterEnter = getArguments().getBoolean(ARG_PARAM1);
            isExistOftenValue=getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    protected boolean isDimmingEnable() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_fragment_menu_layout, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        // Stretches the window to full width and wraps its height on every resume, before
        // super.onResume runs.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }

        super.onResume();
    }


    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }

    private DialogTool.DialogSubmitListener listener;

    /**
     * Item taps only act when a listener is set. Without one, a tap neither dismisses the dialog
     * nor reports anything.
     */
    public void setOnSubmitClickListener(DialogTool.DialogSubmitListener listener) {
        this.listener = listener;
    }

    protected void initView() {
        isLandscape = CheckUtils.isLandscape(getActivity());
        isAutuSubmit = App.getInstance().getConfig("autuSubmit", "true");
        isCenter = App.getInstance().getConfig("isCenter", "true");
        // Grid width in landscape is 64% of the screen width, truncated (a 1920 px screen gives
        // 1228). In portrait it is the screen width less 60 dp converted to pixels.
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        int width = 0;
        if (isLandscape) {
            width = (int) ((double) DensityUtils.getScreenW() * 0.64);
        } else {
            width = DensityUtils.getScreenW() - DensityUtils.dip2px(60);
        }
        lp.width = width;
        recyclerView.setLayoutParams(lp);
        mMenuArray = getResources().getStringArray(R.array.check_menu_array);
        //图标
        int drawableId[] = {
                R.drawable.menu_vertical_screen,
                R.drawable.center,
                R.drawable.menu_submit_setting,
                R.drawable.menu_spot_check,
                R.drawable.menu_complete
        };

        // Labels and icons are paired by index into the five-entry drawableId array, so
        // check_menu_array must hold no more than five labels.
        for (int i = 0; i < mMenuArray.length; i++) {
            String card = mMenuArray[i];
            // Only positions 0 and 1 get computed labels. Position 0 follows the current
            // orientation: landscape gives 竖 屏 with menu_vertical_screen, and portrait gives 横 屏
            // with menu_landscape. Position 1 shows 取消居中 when isCenter is "true" and 图片居中
            // otherwise. Every other position keeps its array text and icon.
            switch (i) {
                case 0:
                    card = CheckUtils.isLandscape(getActivity()) ? "竖 屏" : "横 屏";
                    drawableId[i] = CheckUtils.isLandscape(getActivity()) ? R.drawable.menu_vertical_screen : R.drawable.menu_landscape;
                    break;
                case 1:
                    if (isCenter.equals("true")) {
                        card = "取消居中";
                    } else {
                        card = "图片居中";
                    }
                    break;
                default:

                    break;
            }


            MenuBean menuBean = new MenuBean(card, drawableId[i]);
            mData.add(menuBean);

        }
        // List.indexOf finds the entry through MenuBean.equals, comparing against a bean built
        // from the label alone, and only the first match is removed. An absent label leaves the
        // list unchanged.
        if (!isExistOftenValue) {
            MenuBean menuBean=new MenuBean("阅卷设置");
            int index = mData.indexOf(menuBean);
            if (index != -1) {
                mData.remove(index);
            }
        }
        if (isFilterEnter){
            MenuBean menuBean=new MenuBean("抽检筛选");
            int index = mData.indexOf(menuBean);
            if (index != -1) {
                mData.remove(index);
            }
        }
        mMenuDialogAdapte = new MenuDialogAdapter(mData);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(mMenuDialogAdapte);
        mMenuDialogAdapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the callback runs. The value passed is read from
                // the adapter's item at the tapped position.
                if (listener != null) {
                    dismiss();
                    listener.onSubmitClick(position, mMenuDialogAdapte.getItem(position).getValue());
                }
            }
        });


    }

    @OnClick({ R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so imageClose and recyclerView stay null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
