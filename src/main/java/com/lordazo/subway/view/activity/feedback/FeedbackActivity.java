/*
 * Lists feedback entries fetched through FeedbackPresenter and opens FeedbackInputActivity to
 * write a new one. onCreate creates the presenter, lets it build its repository, sets up the list,
 * and then asks for data. The presenter answers through refreshFeedbackList. When the input screen
 * returns result code REQUEST_CODE after a successful send, the list is fetched again.
 */
package com.lordazo.subway.view.activity.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.setting.FaqDTO;
import com.lordazo.subway.view.activity.feedback.input.FeedbackInputActivity;
import com.lordazo.subway.view.adapter.feedback.FeedbackRecyclerAdapter;

import java.util.ArrayList;

/**
 * 사용문의 메인 화면
 *
 */
public class FeedbackActivity extends Activity implements FeedbackContract.View {
    /**
     * Serves both as the request code for the input screen and as the result code that screen sets
     * on success, which onActivityResult checks.
     */
    public static final int REQUEST_CODE = 1001;

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rc_feedback_list) RecyclerView feedbackListView;

    private FeedbackRecyclerAdapter adapter;
    private FeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        presenter = new FeedbackPresenter(this);
        // onStartPresenter builds the repository, so it must run before callFeedListAPI.
        presenter.onStartPresenter();
        // The adapter must exist before the first fetch, since refreshFeedbackList writes into it.
        initView();
        presenter.callFeedListAPI();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.setting_faq);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedbackListView.setLayoutManager(layoutManager);
        adapter = new FeedbackRecyclerAdapter();
        feedbackListView.setAdapter(adapter);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.btn_input_feedback)
    public void onClickInputFeedback() {
        Intent intent = new Intent(this, FeedbackInputActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void refreshFeedbackList(ArrayList<FaqDTO> dtoArrayList) {
        // An empty result hides the list and leaves the adapter's earlier contents untouched.
        if (dtoArrayList.size() > 0) {
            feedbackListView.setVisibility(View.VISIBLE);
            adapter.setFeedList(dtoArrayList);
            adapter.notifyDataSetChanged();
        } else {
            feedbackListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. FeedbackInputActivity sets REQUEST_CODE as
        // its result only after a send succeeds, so leaving or a failed send does not trigger a
        // reload.
        if (resultCode == REQUEST_CODE) {
            presenter.callFeedListAPI();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
