/*
 * Shows a message list screen. A RecyclerView with a MessageAdapter is filled with one empty
 * ExamProject placeholder. Tapping any row opens WebViewActivity with one fixed page URL, and the
 * back icon finishes the activity through App.
 */
package com.braralor.at.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.braralor.at.R;
import com.braralor.at.application.App;
import com.braralor.at.commom.BaseActivity;
import com.braralor.at.model.ExamProject;
import com.braralor.at.ui.adapter.MessageAdapter;
import com.braralor.at.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class MessageActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    private List<ExamProject> messageList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    /**
     * The loop runs once, so the list always holds exactly one default ExamProject.
     * openLoadAnimation(1) selects the adapter's item animation by number.
     */
    private void initAdapter() {
        for (int i = 0; i < 1; i++) {
            ExamProject examProject = new ExamProject();
            messageList.add(examProject);

        }
        messageAdapter = new MessageAdapter( R.layout.layout_index_foot,messageList);
        messageAdapter.openLoadAnimation(1);
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void initListener() {
        // Every row opens the same page whatever the position, because position is not used.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtil.startActivity(WebViewActivity.class, new Intent().putExtra("url", "https://app.example/app-middle-resources/html/share_page.html?id=75244235-e099-4a52-ab7d-66e5264fb601&method=QueryTodayKnowledgeById"));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Closes this screen through App.finishActivity instead of calling finish directly.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        App.getInstance().finishActivity();
    }
}
