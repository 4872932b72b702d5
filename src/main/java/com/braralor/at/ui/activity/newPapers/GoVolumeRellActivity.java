/*
 * Shows a student's image for one question, one side at a time, with region rectangles passed
 * along for drawing over it. initView reads the ids from the intent and sends request 1 with
 * projectId, subjectId and questionNo. When request 1 succeeds, afterBLExecuted stores its
 * position lists and sends request 2 with projectId, subjectId and studentId. The image list from
 * request 2 triggers initImage, which sorts the regions into front and back lists, and then
 * displayImage, which loads the matching image into MyExceptionGlidListener with those regions.
 * The page label switches sides through flags kept on the mVolumeRellBean field.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.braralor.at.Listene.MyRequestListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.asynctask.VolumeRellAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.imageload.MyExceptionGlidListener;
import com.braralor.at.model.GroupModel;
import com.braralor.at.model.VolumeRellBean;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.DecimalUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoVolumeRellActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_page)
    TextView tvPage;
    @Bind(R.id.notch_screen)
    View notchScreen;
    @Bind(R.id.image_view_c)
    PhotoView imageViewC;
    @Bind(R.id.scroll_view1)
    MyScrollView scrollView1;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private VolumeRellAsyncTask mVolumeRellAsyncTask;
    private VolumeRellBean mVolumeRellBean;
    private Intent intent;
    private String questionNo;
    private String projectId;
    private String subjectId;
    private String studentId;
    private GroupModel.DataBean.FastMarkConfigBean mFastMarkConfigBean;
    /**
     * Position lists from request 1. initImage reads only the first element of each inner list, so
     * every inner list must be non-empty.
     */
    private List<List<VolumeRellBean.DataBean.PositionListBean>> mPositionList;
    /**
     * First positions collected by initImage; its first element is the origin that fast-mark areas
     * are offset from.
     */
    private List<VolumeRellBean.DataBean.PositionListBean> mPositionata = new ArrayList<>();
    private List<String> mimageList;
    /**
     * Regions with page index 0, which go with the first image; mReverseData holds every other
     * page index and goes with the second image.
     */
    List<VolumeRellBean.DataBean.PositionListBean> mPositiveData = new ArrayList<>();
    List<VolumeRellBean.DataBean.PositionListBean> mReverseData = new ArrayList<>();
    private Handler mHandle = new Handler();


    /**
     * (当前方法包含布局属性) 设置刘海屏
     */
    private void setNotchScreen() {
        hideBar(this);
        String notchheight = App.getInstance().getConfig("notchheight");
        // Without a configured height the strip keeps its layout size. Example: a value of "80"
        // gives an 80 px strip in portrait, while in landscape the strip is hidden whatever the
        // value.
        if (CheckUtils.isEmpty(notchheight)) {
            return;
        }
        int pxHeight = DecimalUtil.changeInt(notchheight);

        ViewGroup.LayoutParams layoutParams = notchScreen.getLayoutParams();
        if (CheckUtils.isLandscape(GoVolumeRellActivity.this)) {
            notchScreen.setVisibility(View.GONE);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = pxHeight;
            notchScreen.setVisibility(View.VISIBLE);
            notchScreen.setLayoutParams(layoutParams);
        }
    }

    /**
     * 全屏显示
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideBar(this);
    }

    /**
     * 屏幕旋转重置设备高度
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotating runs the notch logic again, so the strip is hidden in landscape and restored in
        // portrait.
        setNotchScreen();
    }


    @Override
    protected int getContentView() {
        return R.layout.go_volume_rell_activity;
    }

    @Override
    protected void initView() {
        setNotchScreen();
        intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        subjectId = intent.getStringExtra("subjectId");
        questionNo = intent.getStringExtra("questionNo");
        studentId = intent.getStringExtra("studentId");
        mFastMarkConfigBean = intent.getParcelableExtra("fastMarkConfig");
        mVolumeRellBean = new VolumeRellBean();
        mVolumeRellAsyncTask = new VolumeRellAsyncTask(GoVolumeRellActivity.this);
        showLoadingDialog();
        // Request 1 fetches the question's position lists; request 2, for the student's images, is
        // sent only after this one succeeds.
        mVolumeRellAsyncTask.doInBackground(this, 1, VolumeRellBean.class, projectId, subjectId, questionNo);
    }

    @Override
    protected void initData() {
       
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void afterBLExecuted(int requestCode, Object data) {
        super.afterBLExecuted(requestCode, data);
        // A response that arrives while the activity is closing is ignored and leaves the views
        // untouched.
        if (isFinishing()) {
            return;
        }
        // The loading dialog is dismissed at the first response and is not shown again for request
        // 2.
        dissLoadingDialog();
        if (requestCode == 1) {
            VolumeRellBean volumeRellBean = (VolumeRellBean) data;
            if (volumeRellBean == null) {
                return;
            }
            int resultCode = volumeRellBean.getCode();
            String msg = volumeRellBean.getMessage();
            // A non-zero code ends the chain: the message is shown as a toast when present, and
            // request 2 is never sent.
            if (resultCode != 0) {
                if (CheckUtils.isEmpty(msg)) {
                    return;
                }
                ToastUtil.show(msg);
                return;
            }
            mPositionList = volumeRellBean.getData().getPositionList();
            mVolumeRellAsyncTask.doInBackground(this, 2, VolumeRellBean.class, projectId, subjectId, studentId);

        } else if (requestCode == 2) {
            // This local shadows the field. The response only supplies images, while the side
            // flags stay on the field created in initView.
            VolumeRellBean mVolumeRellBean = (VolumeRellBean) data;
            if (mVolumeRellBean == null) {
                return;
            }
            int resultCode = mVolumeRellBean.getCode();
            String msg = mVolumeRellBean.getMessage();
            if (resultCode != 0) {
                if (CheckUtils.isEmpty(msg)) {
                    return;
                }
                ToastUtil.show(msg);
                return;
            }

            mimageList = mVolumeRellBean.getData().getImageList();
            // With no images there is nothing to show, and the region lists are never built.
            if (CheckUtils.isEmpty(mimageList)) {
                return;
            }
            initImage();
            displayImage();
        }
    }

   /**
    * Handed to each MyExceptionGlidListener in displayImage; when called, it moves the scroll view
    * once layout has run.
    */
   MyRequestListener mMyRequestListener = new MyRequestListener() {
        @Override
        public void loadImage(double bili, double bilh, int iswhat) {

            // scroll to the content's top padding once the view is laid out
            scrollView1.post(new Runnable() {
                @Override
                public void run() {
                    int pd = scrollView1.childGetPaddingTop();
                    if (pd != 0)
                        scrollView1.scrollTo(0, pd);
                }
            });

        }
    };

    /**
     * 显示图片
     */
    private void displayImage() {
        // Before the images have come there is nothing to show; the side chosen is kept for them.
        if (isFinishing() || CheckUtils.isEmpty(mimageList)) {
            return;
        }
        // While isFrisPaperPositive holds, the side is chosen automatically: front if any front
        // regions exist, otherwise back. A tap on tvPage clears that flag, so the manual choice is
        // kept.
        if (mVolumeRellBean.isFrisPaperPositive()) {
            mVolumeRellBean.setPositive(!CheckUtils.isEmpty(mPositiveData));
        }
        String imageUrl = "";
        if (mVolumeRellBean.isPositive()) {
            imageUrl = mimageList.get(0);
        } else {
            if (mimageList.size() > 1) {
                imageUrl = mimageList.get(1);
            }
        }
        if (CheckUtils.isEmpty(imageUrl)) {
            return;
        }
        final String finalImageUrl = imageUrl;
        // The first load decodes the bitmap only to learn its pixel size, which the regions are
        // then laid over.
        Glide.with(this).load(imageUrl).asBitmap().placeholder(R.drawable.load).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                final PhotoView imageView = imageViewC;
                // The side is read when the bitmap arrives, so the regions follow the isPositive
                // value at that moment.
                List<VolumeRellBean.DataBean.PositionListBean> data_list = mVolumeRellBean.isPositive() ? mPositiveData : mReverseData;
                int imageW = resource.getWidth();
                int imageH = resource.getHeight();

                MyExceptionGlidListener mMyExceptionGlidListener = new MyExceptionGlidListener(GoVolumeRellActivity.this,
                        imageView, data_list, imageW, imageH, mMyRequestListener);
                // The second load of the same URL goes into MyExceptionGlidListener with the
                // regions and the measured width and height; SOURCE caching keeps the downloaded
                // original on disk.
                Glide.with(GoVolumeRellActivity.this).load(finalImageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mMyExceptionGlidListener);
            }
        });

    }


    /**
     * 初始化图片
     */
    private void initImage() {
        // mPositionata is appended to and never cleared.
        for (List<VolumeRellBean.DataBean.PositionListBean> positonLists : mPositionList) {
            mPositionata.add(positonLists.get(0));
        }

        if (CheckUtils.isEmpty(mPositionata)) {
            return;
        }

        // Without a fast-mark configuration, the first positions are split by page index: 0 goes
        // to the front list and any other value to the back.
        if (CheckUtils.isNull(mFastMarkConfigBean) || CheckUtils.isEmpty(mFastMarkConfigBean.getFastMarkConfigList())) {
            for (VolumeRellBean.DataBean.PositionListBean positionListBean : mPositionata) {
                if (positionListBean.getPageIndex() == 0) {
                    mPositiveData.add(positionListBean);
                } else {
                    if (positionListBean.getPageIndex() != 0) {
                        mReverseData.add(positionListBean);
                    }
                }
            }
            return;

        }

        // With a configuration, its mark areas replace the fetched positions, each shifted by the
        // first position's coordinates. Example: a first position of (100, 200) and an area at
        // (10, 20) give a region at (110, 220) with the area's width and height.
        for (GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean fastMarkConfigList : mFastMarkConfigBean.getFastMarkConfigList()) {
            GroupModel.DataBean.FastMarkConfigBean.FastMarkConfigListBean.MarkAreaBean markArea = fastMarkConfigList.getMarkArea();
            VolumeRellBean.DataBean.PositionListBean positionListBean = new VolumeRellBean.DataBean.PositionListBean();

            int oldCoordinateX = mPositionata.get(0).getCoordinateX();
            int oldCoordinateY = mPositionata.get(0).getCoordinateY();

            int nowCoordinateX = oldCoordinateX + markArea.getCoordinateX();
            int nowCoordinateY = oldCoordinateY + markArea.getCoordinateY();

            positionListBean.setPageIndex(markArea.getPageIndex());
            positionListBean.setCoordinateX(nowCoordinateX);
            positionListBean.setCoordinateY(nowCoordinateY);
            positionListBean.setHeight(markArea.getHeight());
            positionListBean.setWidth(markArea.getWidth());

            if (markArea.getPageIndex() == 0) {
                mPositiveData.add(positionListBean);
            } else {
                mReverseData.add(positionListBean);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through GoVolumeRellActivity$$ViewBinder and attaches the click
        // handler below.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_page:
                // Clearing this flag stops displayImage from choosing the side, so each tap
                // switches between the first and second image.
                mVolumeRellBean.setFrisPaperPositive(false);
                mVolumeRellBean.setPositive(!mVolumeRellBean.isPositive());
                displayImage();
                break;
        }
    }
}
