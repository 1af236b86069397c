/*
 * Lets the user type feedback and post it. A text watcher tells changeButtonStyle whether the
 * trimmed text is non-empty after each edit. The click handler checks the same trimmed text again
 * before postFeedback sends it under "content" to the feedback endpoint. Any reply in onNext shows
 * a success toast and closes the screen. The toolbar shows the title and a right icon that starts
 * the activity described by AppUtils.startYWService.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.HashMap;
import java.util.Map;

public class PostFeedbackActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.ed_feedback)
    EditText edFeedback;
    @Bind(R.id.btn_post)
    Button btnPost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text that is only spaces count as empty; for example "  " passes
                // false.
                changeButtonStyle(btnPost, !TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    public void initToolBar() {
        tvMid.setText("意见反馈");
        ivRight.setImageResource(R.mipmap.ic_service_nav);
        ivRight.setVisibility(View.VISIBLE);
    }

    /**
     * The reply body and mothead are not read, so any reply that reaches onNext counts as success.
     */
    @Override
    public void onNext(String resulte, String mothead) {
        ToastUtil.showShort(this, "反馈成功");
        finish();
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.btn_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // startActivity opens the service screen on top; this activity stays in place
                // below it.
                startActivity(AppUtils.startYWService(null));
                break;
            case R.id.btn_post:
                // The trimmed text is checked again here, so whitespace-only input is never
                // posted, whatever style the button has.
                if (TextUtils.isEmpty(edFeedback.getText().toString().trim())) {
                    return;
                }
                postFeedback();
                break;
        }
    }

    private void postFeedback() {
        Map<String, Object> feedback = new HashMap<>();
        feedback.put("content", edFeedback.getText().toString().trim());
        // The request goes out under an empty method name, and the trimmed text is sent, so
        // leading or trailing spaces are not posted.
        HttpPost httpPost = new HttpPost("", "https://app.example:2017/jjr-action/Jjr/My/postfeedback.php", feedback);
        manager.doHttpDeal(httpPost);
    }
}
