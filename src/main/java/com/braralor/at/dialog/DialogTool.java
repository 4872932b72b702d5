/*
 * Shared helper that builds and shows the app's dialogs: an options picker, wheel pickers for
 * grade/class and for teacher, SYDialog popups, and fragment dialogs. The grade/class dialog reads
 * this teacher's classes from the greenDAO store. createMainDatas yields grade names sorted by
 * grade without duplicates, and createSubDatas maps each name to its classes; both depend on the
 * stored loginModel. Results go back through DialogSubmitListener, with view id 0 and a Map for
 * the wheel dialogs. Since one instance is shared, its fields hold whatever the last dialog call
 * stored.
 */
package com.braralor.at.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.greendao.ClassesInfoDao;
import com.braralor.at.model.ClassesInfo;
import com.braralor.at.model.LoginModel;
import com.braralor.at.model.ProvinceNewBean;
import com.braralor.at.model.QueryByQuestion;
import com.braralor.at.ui.activity.LoginActivity;
import com.braralor.at.ui.adapter.ArrayWheelsAdapter;
import com.braralor.at.ui.adapter.TeacherWheelsAdapter;
import com.braralor.at.util.GreenDaoManager;
import com.braralor.at.widget.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

public class DialogTool {
    /**
     * Both fields are overwritten by each wheel dialog call; the grade and class queries read
     * loginModel, so it must be set before they run.
     */
    private LoginModel loginModel;
    private DialogSubmitListener mDialogSubmitListener;
    private static volatile DialogTool singleton = null;

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field lets
     * other threads see the fully built object.
     */
    public static DialogTool getSingleton() {
        if (singleton == null) {
            synchronized (DialogTool.class) {
                if (singleton == null) {
                    singleton = new DialogTool();
                }
            }
        }
        return singleton;
    }

    public OptionsPickerView showPickerView(int pos1, int pos2, int pos3, String title,
                                            Context context, List<?> list,
                                            List<List<ProvinceNewBean.ChildrenBean>> children,
                                            List<List<List<ProvinceNewBean.ChildrenBean.ChildrenBeans>>> includeChildrenBeans,
                                            OnOptionsSelectListener onOptionsSelectListener) {
        // Builds a three-level options picker. pos1 to pos3 preselect one item per level, and the
        // shown picker is returned so the caller can keep a handle on it.
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(context, onOptionsSelectListener)
                .setTitleText(title)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvCustomOptions.setSelectOptions(pos1, pos2, pos3);
        //注意 如果是三级联动的数据则三个数据都不能为空
        pvCustomOptions.setPicker(list, children, includeChildrenBeans);
        pvCustomOptions.show();
        return pvCustomOptions;
    }

    /**
     * 显示验证消息框
     *
     * @param fragmentManager
     * @param listener
     */
    public void showLiveActionDialog(FragmentManager fragmentManager, DialogSubmitListener listener) {
        // Shows a verification dialog, tagged with its class name, that reports through the given
        // listener.
        VerifyMsgDialog verifyMsgDialog = VerifyMsgDialog.newInstance();
        verifyMsgDialog.setOnSubmitClickListener(listener);
        verifyMsgDialog.show(fragmentManager, VerifyMsgDialog.class.getName());
    }

    public MaterialDialog showSelectClassDialog(Context context, LoginModel loginModel, DialogSubmitListener listener) {
        // Stored first because createMainDatas and createSubDatas read the teacher id from it.
        this.loginModel = loginModel;
        mDialogSubmitListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_report_select_class, null);
        WheelView wheelView1 = (WheelView) contentView.findViewById(R.id.wheelview1);
        WheelView wheelView2 = (WheelView) contentView.findViewById(R.id.wheelview2);

        wheelView1.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        wheelView1.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // Grade names for this teacher, sorted by grade and without duplicates; wheel 1 starts at
        // the first one.
        List<String> mainList = createMainDatas();
        wheelView1.setWheelData(mainList);  // 数据集合
        wheelView1.setSelection(0);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.selectedTextColor = Color.parseColor("#1ba0ff");
        style.holoBorderColor = Color.parseColor("#1ba0ff");
        wheelView1.setStyle(style);
        // Fills wheel 2 with the classes of the grade selected in wheel 1 (the first grade); this
        // runs both database queries again.
        List<ClassesInfo> classesInfoList = createSubDatas(mainList).get(createMainDatas().get(wheelView1.getSelection()));
        ArrayWheelsAdapter arrayWheelsAdapter = new ArrayWheelsAdapter(context);
        wheelView2.setWheelAdapter(arrayWheelsAdapter);
        wheelView2.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wheelView2.setWheelData(classesInfoList);  // 数据集合
        wheelView2.setStyle(style);
        //绑定联动
        wheelView1.join(wheelView2);
        // Supplies the grade-name-to-classes map for the link made by join, so choosing another
        // grade swaps wheel 2's list.
        wheelView1.joinDatas(createSubDatas(mainList));
        MaterialDialog dialog = new MaterialDialog(context, "切换年级和班级", contentView, false);
        dialog.setOnCancelButtonClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setOnAcceptButtonClickListener(v -> {
            if (listener != null) {

                // Reads the grade from wheel 1, and the class name and id at wheel 2's current
                // position from its adapter. These go to the listener under gradeName, className
                // and classId with view id 0.
                String gradeName = (String) wheelView1.getSelectionItem();
                String className = arrayWheelsAdapter.getItemValue(wheelView2.getCurrentPosition());
                String classId = arrayWheelsAdapter.getClassId(wheelView2.getCurrentPosition());
                Map<String, String> map = new HashMap<>();
                map.put("gradeName", gradeName);
                map.put("className", className);
                map.put("classId", classId);
                listener.onSubmitClick(0, map);
            }
            dialog.dismiss();
        });
        dialog.show();
        dialog.getButtonctAccept().setText("确定");
        dialog.getButtonctCancel().setText("取消");
        return dialog;
    }

    /**
     * 老师列表
     *
     * @param context
     * @param teacherListBeans
     * @param teacherListBean
     * @param listener
     * @return
     */
    public MaterialDialog showSelectTeacherDialog(Context context, List<QueryByQuestion.DataBean.TeacherListBean> teacherListBeans, QueryByQuestion.DataBean.TeacherListBean teacherListBean, DialogSubmitListener listener) {
        this.loginModel = loginModel;
        mDialogSubmitListener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_teacher, null);
        WheelView wheelView = (WheelView) contentView.findViewById(R.id.wheelview1);

        wheelView.setWheelAdapter(new TeacherWheelsAdapter(context));
        wheelView.setSkin(WheelView.Skin.Holo);
        wheelView.setWheelData(teacherListBeans);  // 数据集合
        // indexOf relies on the bean's equals; when the given teacher is not in the list, -1 maps
        // to the first entry.
        int index = teacherListBeans.indexOf(teacherListBean);
        wheelView.setSelection(index == -1 ? 0 : index);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.selectedTextColor = Color.parseColor("#1ba0ff");
        style.holoBorderColor = Color.parseColor("#1ba0ff");
        wheelView.setStyle(style);
        MaterialDialog dialog = new MaterialDialog(context, "切换老師", contentView, false);
        dialog.setOnCancelButtonClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setOnAcceptButtonClickListener(v -> {
            if (listener != null) {
                // The selected bean is passed under the key teacherListBean with view id 0.
                QueryByQuestion.DataBean.TeacherListBean teacherListBean1 = (QueryByQuestion.DataBean.TeacherListBean) wheelView.getSelectionItem();
                Map<String, QueryByQuestion.DataBean.TeacherListBean> map = new HashMap<>();
                map.put("teacherListBean", teacherListBean1);
                listener.onSubmitClick(0, map);
            }
            dialog.dismiss();
        });
        dialog.show();
        dialog.getButtonctAccept().setText("确定");
        dialog.getButtonctCancel().setText("取消");
        return dialog;
    }

    /**
     * Orders classes by ascending grade number; equal grades compare as 0.
     */
    public class SortSubjectUtil implements Comparator<ClassesInfo> {
        @Override
        public int compare(ClassesInfo o1, ClassesInfo o2) {
            try {
                int i = o1.getGrade();
                int j = o2.getGrade();
                if (i > j) {
                    return 1;
                }
                if (i < j) {
                    return -1;
                }
            } catch (Exception e) {

            }
            return 0;
        }
    }

    private List<String> createMainDatas() {
        List<String> gradeList = new ArrayList<>();
        QueryBuilder<ClassesInfo> qb = getClassesInfoDao().queryBuilder();
        List<ClassesInfo> localClassesInfoList= qb
                .where(ClassesInfoDao.Properties.UserId.eq(loginModel.getData().getTeacherId()))
                .build().list();
        // Collections.sort is stable, so classes in the same grade keep their query order.
        Collections.sort(localClassesInfoList, new SortSubjectUtil());
        // An empty query result leaves the returned list empty.
        if(localClassesInfoList.size() > 0){
            for(int i = 0; i < localClassesInfoList.size(); i ++){
                gradeList.add(localClassesInfoList.get(i).getGradeName());
            }
            // 去重并保持顺序
            Set<String> set=new HashSet<>();
            // The set records names already seen, so only the first occurrence is kept in sorted
            // order; for example A, A, B becomes A, B.
            List<String> newGradeList=new ArrayList<>();
            for(String s:gradeList){
                if(set.add(s)){
                    newGradeList.add(s);
                }
            }
            gradeList.clear();
            gradeList.addAll(newGradeList);
        }
        return gradeList;
    }

    /**
     * 广告弹框
     *
     * @param context
     * @param scree
     * @param onBuildListener
     */
    public static void showLoginadDialog(Context context,  int scree, IDialog.OnBuildListener onBuildListener) {
        // Centered ad dialog at the given width; with both cancel flags false, neither an outside
        // tap nor back closes it.
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_login_ad)
                .setGravity(Gravity.CENTER)
                .setWidth(scree)
                .setAnimStyle(-1)
                .setCancelableOutSide(false)
                .setCancelable(false)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    /**
     * 选择题目个数弹框
     * @param context
     * @param onBuildListener
     */
    public static void showQuestionNoialog(Context context, IDialog.OnBuildListener onBuildListener) {
        // Same builder without width or cancel settings, so those keep the library's defaults.
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_question_no)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(-1)
                .setBuildChildListener(onBuildListener)
                .show();
    }

    private ClassesInfoDao getClassesInfoDao() {
        return GreenDaoManager.getInstance().getSession().getClassesInfoDao();
    }

    private HashMap<String, List<ClassesInfo>> createSubDatas(List<String> mainList) {
        HashMap<String, List<ClassesInfo>> map = new HashMap<>();
        for (int i = 0; i < mainList.size(); i++) {
            // One query per grade name, filtered by teacher id and grade name; the grade name is
            // the map key and its list keeps query order, unsorted.
            List<ClassesInfo> list = GreenDaoManager.getInstance().getSession().getClassesInfoDao().queryBuilder()
                    .where(ClassesInfoDao.Properties.UserId.eq(loginModel.getData().getTeacherId())
                            , ClassesInfoDao.Properties.GradeName.eq(mainList.get(i)))
                    .build().list();
            map.put(mainList.get(i), list);
        }
        return map;
    }


    public void loadFailedDialogFragment(Context context, FragmentManager fragmentManager, String content) {
        // Hint dialog showing only the accept button, whose press reaches the listener below with
        // edit_name_submit as viewID.
        HintDialogFragment.createBuilder(fragmentManager)
                .setStrHite(content)
                .setShowButtonCance(false)
                .setButtonAcceptText("重新登录")
                .setmDialogTitle("提示")
                .setListener((viewID, object) -> {
                    switch (viewID) {
                        case R.id.edit_name_submit:
                            // The saved login password is removed before the login screen opens.
                            // NEW_TASK with CLEAR_TASK lets a non-activity context start it and
                            // clears the current task, so back does not return here.
                            App.getInstance().removeConfig("loginPassword");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                            break;
                    }

                })
                .show();
    }

    public void showTopicDialogFragment(FragmentManager fragmentManager,DialogSubmitListener listener){
        // Shows a topic dialog with the listener attached, tagged with its class name.
        TopicDialogFragment topicDialogFragment = new TopicDialogFragment();
        topicDialogFragment.setOnSubmitClickListener(listener);
        topicDialogFragment.show(fragmentManager,topicDialogFragment.getClass().getName());
    }

    /**
     * Result callback: the wheel dialogs pass 0 and a Map, while HintDialogFragment passes the
     * clicked button's id and null.
     */
    public interface DialogSubmitListener {
        void onSubmitClick(int viewId, Object object);
    }

}
