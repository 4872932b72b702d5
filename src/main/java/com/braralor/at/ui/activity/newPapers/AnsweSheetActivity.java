/*
 * Shows a student's marked answer sheet. It fetches which overlays are allowed, then fetches the
 * paper data and downloads the front and back page images. It paints scores, objective answer
 * boxes, teacher graffiti and per-marker score lines onto mutable copies of those pages, then
 * lists the pages in a RecyclerView. Control runs as a chain of callbacks: initView requests id 2,
 * afterBLExecuted uses the flags and requests id 1 or 3, and fillData starts loadTestPaper. That
 * method's two-page counter starts loadImagesAsBitmaps, whose per-question counter starts
 * drawWaterMarkimage, which ends in addAdapter. The steps share the paper data field, the page
 * bitmap map and the graffiti list, so each step relies on the earlier ones having filled them;
 * onDestroy recycles those bitmaps.
 */
package com.braralor.at.ui.activity.newPapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.at.R;
import com.braralor.at.asynctask.AnswerAsyncTask;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ImageLoader;
import com.braralor.at.model.NumberToChinese;
import com.braralor.at.model.OriginalPaperNewBean;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.model.TeacherRemarks;
import com.braralor.at.model.WaterMarkBitmapBean;
import com.braralor.at.ui.adapter.ExmaImageDisplayAdapter;
import com.braralor.at.util.CheckUtils;
import com.braralor.at.util.IntentUtil;
import com.braralor.at.util.ToastUtil;
import com.braralor.at.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AnsweSheetActivity extends BaseActivity {
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page entries for the list; addAdapter appends to this list and passes the same list to
     * setNewData.
     */
    private ArrayList<WaterMarkBitmapBean> imgUrls = new ArrayList<>();
    private ExmaImageDisplayAdapter imgAdapter;
    private boolean isFastEnter; //true：查看成绩，false：报告
    private String studentId;
    private String projectId;
    private String subjectid;
    /**
     * Issues the backend requests; afterBLExecuted switches on the same ids (2, 1 and 3) that are
     * passed to its doInBackground calls.
     */
    private AnswerAsyncTask mAnswerAsyncTask;
    /**
     * Set in afterBLExecuted and read by fillData, loadImagesAsBitmaps and drawWaterMarkimage.
     */
    private OriginalPaperNewBean.DataBean originalPaperNewBean; // 原卷的基础数据
    /**
     * Both flags stay false until the id 2 response arrives, and they are set before the paper
     * request goes out, so drawing sees the server's values.
     */
    private boolean isShowTeacher = false; //展示老师批改
    private boolean isShowPain = false;  //展示涂鸦
    private LoadingDialog mLoadingDialog;
    /**
     * Gathers every loaded graffiti entry across all questions so that allrecycled can free their
     * scaled bitmaps.
     */
    private List<TeacherRemarks> painBitmapList = new ArrayList<>();
    /**
     * Static list that is rebuilt on each page tap from the adapter's unrecycled bitmaps, just
     * before ImagePagerActivity is started.
     */
    public static ArrayList<Bitmap> mBitmapData = new ArrayList<>();
    @Bind(R.id.activity_exam_image_display)
    LinearLayout activityExamImageDisplay;
    private String pdfPath;
    private String pdfFilePath;
    /**
     * Page bitmaps under the keys "positiveBitmap" and "reverseBitmap". The map is created fresh
     * in fillData, filled by the Glide callbacks, painted on in place and recycled in allrecycled.
     */
    private Map<String, Bitmap> map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Bind fields through AnsweSheetActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_image_display;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        subjectid = getIntent().getStringExtra("subjectid");
        projectId = getIntent().getStringExtra("projectId");
        studentId = getIntent().getStringExtra("studentId");
        // isFastEnter defaults to true, so a caller that omits it gets request id 3 and the
        // student paper trace.
        isFastEnter = getIntent().getBooleanExtra("isFastEnter", true);
        mAnswerAsyncTask = new AnswerAsyncTask(this);
        // The adapter starts empty, so loading_view stays visible until addAdapter supplies pages
        // or inflateView swaps in a message.
        imgAdapter = new ExmaImageDisplayAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        imgAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(imgAdapter);
        mLoadingDialog = new LoadingDialog(this);
        // This first request (id 2) only fetches which overlays the teacher allows; the paper
        // itself is requested from afterBLExecuted once that answer arrives.
        mAnswerAsyncTask.doInBackground(this, 2, StudentScoreModel.class, projectId);
        toolbarTitle.setText("查看原卷");
    }

    /**
     * Replaces the loading empty view with empty_view showing the given message when the list is
     * empty; every caller here passes null along with an error or no-data text.
     */
    private void inflateView(List list, String tvsEmptyView) {
        if (CheckUtils.isEmpty(list)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
            TextView tvs_empty_view = (TextView) emptyView.findViewById(R.id.tvs_empty_view);
            tvs_empty_view.setText(tvsEmptyView);
            imgAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void afterBLExecuted(int id, Object resultBean) {
        // Null results and results that arrive after finish() are dropped, so no view is touched
        // on a closing activity.
        if (CheckUtils.isNull(resultBean)) return;
        if (isFinishing()) return;
        OriginalPaperNewBean originalPaperNewBean;
        switch (id) {
            case 2:// 老师是否显示成绩
                StudentScoreModel studentScoreModel = (StudentScoreModel) resultBean;
                if (studentScoreModel != null) {
                    int code = studentScoreModel.getCode();
                    // Only code 0 continues the chain. Any other code shows the server message as
                    // a toast, makes no paper request and leaves the loading view up.
                    if (code == 0) {
                        StudentScoreModel.DataBean data = studentScoreModel.getData();
                        isShowPain = data.isGraffitiShow();//是否显示涂鸦
                        isShowTeacher = data.isExaminerShow();//是否显示老师批改
                        // Both paper requests return OriginalPaperNewBean and share the case 1/3
                        // branch. For example, isFastEnter true sends id 3 with studentId,
                        // projectId and subjectid.
                        mAnswerAsyncTask.doInBackground(this,
                                isFastEnter ? 3//查看我的成绩
                                        : 1,//原卷
                                OriginalPaperNewBean.class, studentId, projectId, subjectid);
                    } else {
                        ToastUtil.show(studentScoreModel.getMessage());
                    }
                }
                break;
            case 1:// 查看原卷，原卷
            case 3: //查看我的成绩
                originalPaperNewBean = (OriginalPaperNewBean) resultBean;
                if (originalPaperNewBean != null) {
                    int code = originalPaperNewBean.getCode();//返回0正常返回
                    String msg = originalPaperNewBean.getMessage();
                    // A non-zero code replaces the loading view with the server message instead of
                    // drawing.
                    if (code != 0) {
                        inflateView(null, msg);
                    } else {
                        this.originalPaperNewBean = originalPaperNewBean.getData();
                        if (isFastEnter) {//如果是头部快速进入就填充头部SlicesBean
                            // In the score view the student paper trace replaces the card slices,
                            // so every later step reads that trace through getCardSlices.
                            this.originalPaperNewBean.setCardSlices(this.originalPaperNewBean.getStudentPaperTrace());
                            this.originalPaperNewBean.getCardSlices().setHasPaperPosition(true);//原卷标签显示
                        }
                        fillData();
                    }
                }
                break;
        }
    }

    /**
     * Stops with the no-data message when there is no paper or no card slices; otherwise it resets
     * the page map and starts downloading both page images.
     */
    private void fillData() {
        if (CheckUtils.isNull(originalPaperNewBean) || CheckUtils.isNull(originalPaperNewBean.getCardSlices())) {
            inflateView(null, getString(R.string.no_data));
            return;
        }
        // A new map for each fill means that bitmaps from an earlier response are not drawn again.
        map = new HashMap<>();
        OriginalPaperNewBean.DataBean.CardSlicesBean slicesBean = originalPaperNewBean.getCardSlices();
        String positive_url = slicesBean.getPaper_positive();
        String reverse_url = slicesBean.getPaper_reverse();
        loadTestPaper(positive_url, reverse_url);
    }

    /**
     * Loads the teacher graffiti bitmaps for the latest marking of each subjective question, then
     * draws the page. Drawing is triggered once every question has been handled: skipped,
     * loaded or failed.
     */
    private void loadImagesAsBitmaps() {
        List<OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean> subjectiveListBeans = originalPaperNewBean.getCardSlices().getSubjectiveList();
        // With graffiti hidden or no subjective questions there is nothing to fetch, so drawing
        // starts at once.
        if (!isShowPain || CheckUtils.isEmpty(subjectiveListBeans)) {
            drawWaterMarkimage();
            return;
        }

        if (!CheckUtils.isEmpty(subjectiveListBeans)) {
            // Counts the questions still pending. For example, with 3 questions where one has no
            // remarks, the count drops to 2 at once; the last of the two loader callbacks brings
            // it to 0 and starts drawing.
            AtomicInteger remaining = new AtomicInteger(subjectiveListBeans.size());
            for (int i = 0; i < subjectiveListBeans.size(); i++) {
                List<OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean.MarkerListBean> markerListBeans = subjectiveListBeans.get(i).getMarkerList();
                // A question with no markers, or whose latest marker has no remarks, loads
                // nothing. It still counts towards triggering drawing.
                if (CheckUtils.isEmpty(markerListBeans) || CheckUtils.isEmpty(markerListBeans.get(markerListBeans.size() - 1).getTeacherRemark())) {
                    if (remaining.decrementAndGet() == 0) {
                        drawWaterMarkimage();
                    }
                    continue;
                }

                OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean.MarkerListBean lastMarkerListBean = markerListBeans.get(markerListBeans.size() - 1);

                // A per-question guard so a question is counted once, even if the loader reports
                // both success and failure or reports twice.
                AtomicBoolean counted = new AtomicBoolean(false);
                ImageLoader.loadImagesAsBitmaps(this, lastMarkerListBean.getTeacherRemark(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onImagesLoaded(List<TeacherRemarks> painBitmapList1, Map<String, TeacherRemarks> painBitmapMap) {
                        // Kept in the shared list so allrecycled can free these bitmaps on
                        // destroy.
                        painBitmapList.addAll(painBitmapList1);
                        // Replaces the latest marker's remarks with the loaded entries, which
                        // carry the bitmaps that drawWaterMarkimage reads through getResource.
                        lastMarkerListBean.setTeacherRemark(painBitmapList1);
                        if (counted.compareAndSet(false, true) && remaining.decrementAndGet() == 0) {
                            drawWaterMarkimage();
                        }
                    }

                    @Override
                    public void onImagesLoadeFail(String message) {
                        // A failed question still counts, so one bad image does not stop the page
                        // from being drawn without it.
                        ToastUtil.show(message);
                        if (counted.compareAndSet(false, true) && remaining.decrementAndGet() == 0) {
                            drawWaterMarkimage();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each page adds one to the counter, either when its bitmap arrives or straight away when its
     * URL is empty. The annotation step runs once the counter reaches 2. A page that fails to load
     * shows the no-data view instead. With only a front URL,
     * the reverse branch counts 1 at once and the front callback makes 2. With neither URL, the
     * second branch reaches 2 synchronously and the map stays empty.
     */
    private void loadTestPaper(String positive_url, String reverse_url) {
        AtomicInteger loadedImages = new AtomicInteger(0);
        if (!CheckUtils.isEmpty(positive_url)) {
            Glide.with(this).load(positive_url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Canvas needs a mutable bitmap, so the Glide result is copied into a mutable
                    // ARGB_8888 bitmap that drawWaterMarkimage paints on directly. The map owns
                    // the copy, and allrecycled frees it.
                    Bitmap mutableBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                    map.put("positiveBitmap", mutableBitmap);
                    if (loadedImages.incrementAndGet() == 2) {
                        loadImagesAsBitmaps();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    inflateView(null, getString(R.string.no_data));
                }
            });
        } else {
            loadedImages.incrementAndGet();
            if (loadedImages.get() == 2) {
                loadImagesAsBitmaps();
            }
        }

        if (!CheckUtils.isEmpty(reverse_url)) {
            Glide.with(this).load(reverse_url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Bitmap mutableBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                    // Handled like the front page but stored under "reverseBitmap"; canvas2 is
                    // created only when this key is present.
                    map.put("reverseBitmap", mutableBitmap);
                    if (loadedImages.incrementAndGet() == 2) {
                        loadImagesAsBitmaps();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    inflateView(null, getString(R.string.no_data));
                }
            });
        } else {
            loadedImages.incrementAndGet();
            if (loadedImages.get() == 2) {
                loadImagesAsBitmaps();
            }
        }
    }

    /**
     * Frees the scaled graffiti bitmaps and both page bitmaps, then empties the map. The adapter
     * entries point at these same bitmaps, and the tap handler skips any that are recycled.
     */
    private void allrecycled() {
        if (!CheckUtils.isEmpty(painBitmapList)) {
            for (TeacherRemarks paintBit : painBitmapList) {
                if (paintBit.getPainScaledBitmap() != null) {
                    paintBit.getPainScaledBitmap().recycle();
                }

            }
        }
        if (map != null) {
            for (Map.Entry<String, Bitmap> entry : map.entrySet()) {
                Bitmap bitmap = entry.getValue();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            map.clear();
        }
    }

    private void drawWaterMarkimage() {
        // Graffiti callbacks can arrive after the user leaves, so drawing stops once the activity
        // is finishing.
        if (isFinishing()) return;
        OriginalPaperNewBean.DataBean.CardSlicesBean originalPaperBean = originalPaperNewBean.getCardSlices();
        Bitmap bitmap1 = map.get("positiveBitmap");
        Bitmap bitmap2 = map.get("reverseBitmap");
        // Red paint for the score text and for unscored answer boxes. Both paints keep the default
        // fill style, so drawRect fills the whole box.
        Paint paint = new Paint();
        paint.setAlpha(100);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(20);
        paint.setTextSize(40f);
        paint.setTextAlign(Paint.Align.LEFT);//文字对齐方式

        // Same settings in the blue_pain colour, used for the boxes of objective questions with a
        // positive score.
        Paint painPaint = new Paint();
        painPaint.setAlpha(100);
        painPaint.setAntiAlias(true);
        painPaint.setColor(getResources().getColor(R.color.blue_pain));
        painPaint.setStrokeWidth(20);
        painPaint.setTextSize(40f);

        Canvas canvas1 = null;
        Canvas canvas2 = null;
        if (bitmap1 != null) {
            canvas1 = new Canvas(bitmap1);
            // Four score lines on the front page, left-aligned at x 100 and 50 px apart, from y
            // 100 to y 250.
            canvas1.drawText("卷面满分" + originalPaperBean.getFullScore() + "分", 100, 100, paint);
            canvas1.drawText("我的成绩" + originalPaperBean.getTotalScore() + "分", 100, 150, paint);
            canvas1.drawText("客观题" + originalPaperBean.getObjectiveScore() + "分", 100, 200, paint);
            canvas1.drawText("主观题" + originalPaperBean.getSubjectiveScore() + "分", 100, 250, paint);
        }
        if (bitmap2 != null) {
            canvas2 = new Canvas(bitmap2);
        }

        List<OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean> subjectiveListBeanList = originalPaperBean.getSubjectiveList();
        // Objective boxes and the objective total are drawn whether or not the paper has
        // subjective questions.
        {
            List<OriginalPaperNewBean.DataBean.CardSlicesBean.ObjectiveListBean> objectiveListBeans = originalPaperBean.getObjectiveList();
            if (!CheckUtils.isEmpty(objectiveListBeans)) {
                for (OriginalPaperNewBean.DataBean.CardSlicesBean.ObjectiveListBean objectiveListBean : objectiveListBeans) {
                    String stuAnswer = objectiveListBean.getAnswer();
                    String answer = objectiveListBean.getAnswerContent();
                    List<OriginalPaperNewBean.DataBean.CardSlicesBean.ObjectiveListBean.AnswerRectsBean> answerRectsBeans = objectiveListBean.getAnswerRects();
                    // Each option letter in the answer content is matched against the options of
                    // the answer rects. For example, content "AC" boxes rects A and C: blue if the
                    // question scored above 0, red otherwise, on canvas1 for page 0 and canvas2
                    // for any other page.
                    for (char c : answer.toCharArray()) {
                        Paint currentPaint = paint;
                        // Stream filtering needs API 24 (Android N), so on older devices no answer
                        // boxes are drawn.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            OriginalPaperNewBean.DataBean.CardSlicesBean.ObjectiveListBean.AnswerRectsBean answerRects = answerRectsBeans.stream()
                                    .filter(r -> r.getOption().equals(String.valueOf(c)))
                                    .findFirst()
                                    .orElse((null));
                            if (answerRects != null) {
                                if (objectiveListBean.getScore() > 0) {
                                    currentPaint = painPaint;
                                }
                                RectF rectF = new RectF(answerRects.getCoordinateX(), answerRects.getCoordinateY(), answerRects.getCoordinateX() + answerRects.getWidth(), answerRects.getCoordinateY() + answerRects.getHeight());
                                if (answerRects.getPageIndex() == 0) {
                                    canvas1.drawRect(rectF, currentPaint);
                                } else {
                                    canvas2.drawRect(rectF, currentPaint);
                                }
                            }
                        }
                    }
                }
            }

            OriginalPaperNewBean.DataBean.CardSlicesBean.ObjectiveRectBean objectiveRectBean = originalPaperBean.getObjectiveRect();
            if (!CheckUtils.isNull(objectiveRectBean)) {
                // The objective total is placed 50 px left of and 30 px above the objective rect's
                // corner; for example, a rect at (300, 400) puts the text at (250, 370).
                Canvas canvas = objectiveRectBean.getPageIndex() == 0 ? canvas1 : canvas2;
                Float x = Float.valueOf(objectiveRectBean.getCoordinateX());
                Float y = Float.valueOf(objectiveRectBean.getCoordinateY());
                canvas.drawText(originalPaperBean.getObjectiveScore() + "/" + originalPaperBean.getObjectiveFullScore() + "分", x - 50, y - 30, paint);
            }

            }
            if (!CheckUtils.isEmpty(subjectiveListBeanList)) {
            for (int i = 0; i < subjectiveListBeanList.size(); i++) {
                OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean subjectiveListBean = subjectiveListBeanList.get(i);
                String fullScore = subjectiveListBean.getFullScore();
                String questionNo = subjectiveListBean.getQuestionNo();
                List<OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean.RectsBean> rectsBeans = subjectiveListBean.getRects();
                Float painX = null;
                Float painY = null;
                Float firstY = null;
                Float firstX = null;
                Integer firstPage = null;
                OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean.RectsBean firstRectsBean = null;
                Canvas firstCanvas = null;
                List<OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean.MarkerListBean> markerListBeans = subjectiveListBean.getMarkerList();
                String score = subjectiveListBean.getScore();
                // Questions that were never marked draw nothing, neither graffiti nor scores.
                if (CheckUtils.isEmpty(markerListBeans)) {
                    continue;
                }
                // The first rect sets both the page and the starting point for the score lines;
                // without rects only graffiti is drawn.
                if (!CheckUtils.isEmpty(rectsBeans)) {
                    firstRectsBean = rectsBeans.get(0);
                    firstPage = firstRectsBean.getPageIndex();
                    firstX = Float.valueOf(firstRectsBean.getCoordinateX());
                    firstY = Float.valueOf(firstRectsBean.getCoordinateY());
                    firstCanvas = firstPage == 0 ? canvas1 : canvas2;
                }
                // 涂鸦取最新一次批改
                List<TeacherRemarks> teacherRemarkList = markerListBeans.get(markerListBeans.size() - 1).getTeacherRemark();
                // Only graffiti from the latest marking is drawn, each bitmap at its own
                // coordinates on its own page. Entries whose bitmap is missing or already recycled
                // are skipped.
                if (!CheckUtils.isEmpty(teacherRemarkList) && isShowPain) {
                    for (TeacherRemarks teacherRemarks : teacherRemarkList) {
                        String url = teacherRemarks.getUrl();
                        int pageIndex = teacherRemarks.getPageIndex();
                        Bitmap finalPaintBitmap = teacherRemarks.getResource();
                        if (CheckUtils.isNull(finalPaintBitmap) || finalPaintBitmap.isRecycled()) {
                            continue;
                        }
                        painX = (float) teacherRemarks.getCoordinateX();
                        painY = (float) teacherRemarks.getCoordinateY();
                        Canvas canvasPic = pageIndex == 0 ? canvas1 : canvas2;
                        canvasPic.drawBitmap(finalPaintBitmap, painX, painY, null);
                    }
                }

                if (!CheckUtils.isNull(firstRectsBean)) {
                    // The combined score line comes first, then one line per marker when
                    // isShowTeacher is on. For example, three markers with the rect at y 500 give
                    // the combined line at 500 and marker lines at 550, 600 and 650.
                    for (int j = 0; j < markerListBeans.size(); j++) {//根据marker的个数绘制
                        OriginalPaperNewBean.DataBean.CardSlicesBean.SubjectiveListBean.MarkerListBean markerListBean1 = markerListBeans.get(j);
                        String painScore = markerListBean1.getScore();
                        String painTeacherName = markerListBean1.getTeacherName();
                        if (j == 0) {//判断第一次评阅的评分
                            firstCanvas.drawText("得分/总分:" + score + "/" + fullScore + "分", firstX, firstY, paint);
                            firstY += 50;
                        }
                        if (isShowTeacher) {
                            // A single marking gets one unnumbered line, with the teacher's name
                            // when present, and no further offset.
                            if (markerListBeans.size() == 1) {//当只有一次评分只展示该老师评分
                                String a = (CheckUtils.isEmpty(painTeacherName) || !isShowTeacher) ? painScore + "/" + fullScore + "分" : painTeacherName + ":" + painScore + "/" + fullScore + "分";
                                firstCanvas.drawText(a, firstX, firstY, paint);
                            } else {
                                // With several markings, each line is prefixed with
                                // NumberToChinese.convertToChinese(j). The line at index 2 shows
                                // the question's final score; the others show their own marker's
                                // score.
                                if (j == 2) {//下标为2时显示该题得分
                                    String a = (CheckUtils.isEmpty(painTeacherName) || !isShowTeacher) ? NumberToChinese.convertToChinese(j) + ":" + score + "/" + fullScore + "分" : NumberToChinese.convertToChinese(j) + painTeacherName + ":" + score + "/" + fullScore + "分";
                                    firstCanvas.drawText(a, firstX, firstY, paint);
                                } else {//其他依次往下多展示一行(展示步骤)
                                    String a = (CheckUtils.isEmpty(painTeacherName) || !isShowTeacher) ? NumberToChinese.convertToChinese(j) + ":" + painScore + "/" + fullScore + "分" : NumberToChinese.convertToChinese(j) + painTeacherName + ":" + painScore + "/" + fullScore + "分";
                                    firstCanvas.drawText(a, firstX, firstY, paint);
                                }
                                firstY += 50;
                            }
                        }
                    }
                }
            }
        }


        // Hands the painted pages to the list, together with their canvases.
        addAdapter(bitmap1, bitmap2, canvas1, canvas2);
    }

    /**
     * Wraps each page bitmap that exists as a list entry labelled "positive" or "reverse", front
     * first, then replaces the adapter data. A missing page is simply left out.
     */
    private void addAdapter(Bitmap bitmap1, Bitmap bitmap2, Canvas canvas1, Canvas canvas2) {
        if (canvas1 != null) {
            canvas1.save();
        }
        if (canvas2 != null) {
            canvas2.save();
        }
        if (bitmap1 != null) {
            WaterMarkBitmapBean waterMarkBitmapBean = new WaterMarkBitmapBean();
            waterMarkBitmapBean.setBitmap(bitmap1);
            waterMarkBitmapBean.setImgUrl("positive");
            imgUrls.add(waterMarkBitmapBean);
        }
        if (bitmap2 != null) {
            WaterMarkBitmapBean waterMarkBitmapBean = new WaterMarkBitmapBean();
            waterMarkBitmapBean.setBitmap(bitmap2);
            waterMarkBitmapBean.setImgUrl("reverse");
            imgUrls.add(waterMarkBitmapBean);

        }
        //list中新的数据也需要set一下，不然不会有反应。
        imgAdapter.setNewData(imgUrls);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling runs after super.onDestroy and frees the page and graffiti bitmaps held by
        // this activity.
        allrecycled();
    }

    @Override
    protected void initListener() {
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The static list is rebuilt from scratch on every tap, with only the bitmaps that
                // are not yet recycled.
                mBitmapData.clear();
                for (int i = 0; i < imgAdapter.getData().size(); i++) {
                    if (!CheckUtils.isNull(imgAdapter.getData().get(i).getBitmap()) && !imgAdapter.getData().get(i).getBitmap().isRecycled()) {
                        mBitmapData.add(imgAdapter.getData().get(i).getBitmap());
                    }
                }

                if (!CheckUtils.isEmpty(mBitmapData)) {
                    // Opens the pager at the tapped position only when at least one bitmap is
                    // available.
                    IntentUtil.startActivity(ImagePagerActivity.class, new Intent().putExtra("image_index", position));
                }

            }
        });
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.back_tv)
    public void onViewClicked() {
        finish();
    }
}
