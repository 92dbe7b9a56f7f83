/*
 * Collects feedback text and submits it through a FeedBackApi that onCreate creates, with this
 * activity set as its callback. A commit click checks the trimmed text, stores it on the api
 * object and posts it. onHttpReqStart then shows a progress dialog. onHttpResponse dismisses that
 * dialog and either shows a network error toast and keeps the screen open, or thanks the user and
 * closes it.
 */
package com.telvoto.recycler.module.pub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telvoto.recycler.R;
import com.telvoto.recycler.net.apiservice.FeedBackApi;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.net.apiservice.base.BaseApi;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements BaseApi.HttpCallBack {

    EditText contentEdit;
    FeedBackApi feedbackService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_layout_feedback);
        feedbackService = new FeedBackApi();
        feedbackService.setHttpCallBack(this); // Api Call request callback
        initToolbar();

        contentEdit = (EditText)findViewById(R.id.feedback_ed);
    }

    @Override
    public void onHttpResponse(String message, boolean success, int reqId) {
        dismissProgressDialog();
        if (!success) {
            showToast(R.string.error_network_null_content);
            return;
        }
        showToast("提交成功，感谢您的宝贵意见！");
        // The screen closes only on success, so after a failure the typed text stays in the box
        // and the user can commit again.
        finish();
    }

    @Override
    public void onHttpReqStart(int reqId) {
        showProgressDialog(R.string.submitLoading);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn: {
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    showToast("内容不能为空!");
                    break;
                }
                // The limit counts chars of the trimmed text: 150 passes, 151 shows a toast and
                // nothing is sent.
                if (content.length() > 150){
                    showToast("内容超过最大字符数！");
                    break;
                }
                // The content is set on the shared service right before post, so each commit
                // sends the latest text.
                feedbackService.setParms_FeedBackContent(content);
                feedbackService.post();
            }
            break;
        }
    }
}
