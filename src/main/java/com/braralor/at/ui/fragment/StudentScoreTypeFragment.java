/*
 * Lists the students of one class and lets the follow button on each row switch that student
 * between followed and not followed. newInstance passes the class id and the first list; onCreate
 * reads both (a missing list becomes empty) and creates the StudentScoreAsyncTask with this
 * fragment as callback. A child click sends one request at a time and remembers its row in
 * mPosition. afterBLExecuted clears the busy flag and, on code 0, flips isFocus on that row and
 * redraws the list.
 */
package com.braralor.at.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.braralor.at.R;
import com.braralor.at.asynctask.StudentScoreAsyncTask;
import com.braralor.at.model.BaseModel;
import com.braralor.at.model.StudentScoreModel;
import com.braralor.at.ui.adapter.StudentScoreAdapter;
import com.braralor.at.util.ToastUtil;

import java.util.ArrayList;

/**
 * One page of students with their total scores; the follow button follows or unfollows a student.
 */
public class StudentScoreTypeFragment extends BaseFragment {
    private String classId;
    private ArrayList<StudentScoreModel.DataBean.ItemsBean> scoreList;
    private StudentScoreAdapter scoreAdapter;
    private StudentScoreAsyncTask studentScoreAsyncTask;
    private int mPosition;
    /**
     * Set while a follow request is running; further child clicks are ignored until
     * afterBLExecuted clears it, so mPosition keeps the row of the request in flight.
     */
    private boolean mRequesting;

    public static StudentScoreTypeFragment newInstance(String classId, ArrayList<StudentScoreModel.DataBean.ItemsBean> list) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putParcelableArrayList("list", list);
        StudentScoreTypeFragment fragment = new StudentScoreTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getArguments().getString("classId");
        scoreList = getArguments().getParcelableArrayList("list");
        if (scoreList == null) {
            scoreList = new ArrayList<>();
        }
        studentScoreAsyncTask = new StudentScoreAsyncTask(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_score_type, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        scoreAdapter = new StudentScoreAdapter(R.layout.layout_student_score_item, scoreList);
        recyclerView.setAdapter(scoreAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mRequesting) {
                    return;
                }
                mRequesting = true;
                mPosition = position;
                StudentScoreModel.DataBean.ItemsBean item = scoreAdapter.getItem(position);
                // 2 asks to follow a student who is not followed yet, and 3 asks to unfollow a
                // followed one; afterBLExecuted reads requestCode 2 as a follow and sets isFocus
                // to true.
                studentScoreAsyncTask.doInBackground(activity, item.isIsFocus() ? 3 : 2, BaseModel.class, item.getStudentId(), classId);
            }
        });
        return view;
    }

    @Override
    public void afterBLExecuted(int requestCode, Object result) {
        // Cleared first, so a null result or a missing adapter still frees the button for the next
        // tap.
        mRequesting = false;
        BaseModel model = (BaseModel) result;
        if (model == null || scoreAdapter == null) {
            return;
        }
        if (model.getCode() == 0) {
            ToastUtil.show(requestCode == 2 ? "关注成功" : "取消关注成功");
            // mPosition is the row tapped when the request started; with one request at a time it
            // still names that row unless the list changed in between.
            scoreAdapter.getData().get(mPosition).setIsFocus(requestCode == 2);
            scoreAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(model.getMessage());
        }
    }
}
