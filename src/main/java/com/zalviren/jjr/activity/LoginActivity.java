/*
 * Logs a user in with a phone number and a check code sent by text message. Two text listeners
 * keep okPhone and okCode current and restyle the login button from them. onClick sends the code
 * request or the login request only when those flags allow it, and onNext reacts according to the
 * method tag that went out with each HttpPost. The phone number is saved when the login request is
 * built and handed to AppUtils.login when the reply arrives. The countdown on the code button
 * starts only after the code request is answered, and it is cancelled when the screen is
 * destroyed.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.StringUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.zalviren.jjr.widget.ClearEditText;
import com.zalviren.jjr.widget.TimeCount;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends RxBaseActivity {

    @Bind(R.id.et_account)
    ClearEditText etAccount;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.activity_main)
    AutoLinearLayout activityMain;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.content_register)
    AutoLinearLayout contentRegister;
    /**
     * Counts down on tvCode; it is created once in initViews and started for each answered code
     * request.
     */
    private TimeCount time;
    /**
     * Both flags start false, so the login button sends nothing until the user has typed into both
     * fields.
     */
    private boolean okPhone = false, okCode = false;
    /** The phone the login request was sent with. */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //设置验证码倒计时
        time = new TimeCount(tvCode, 60000L, 1000L);

        etAccount.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The check reruns on every change, so editing a valid number into an invalid one
                // turns the button back off.
                okPhone = StringUtils.checkMobile(charSequence.toString());
                changeButtonStyle(btnLogin, okPhone && okCode);
            }
        });

        etPwd.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the length is checked, not the content. For example, "123" keeps the button
                // off, while "1234" enables it if the phone number is valid.
                okCode = charSequence.length() >= 4;
                changeButtonStyle(btnLogin, okPhone && okCode);
            }
        });

        SpannableString msp = new SpannableString("注册即视为同意《经纪人协议》");
        // Colors indices 0 to 7 in warm grey, which covers the first seven characters before the
        // bracketed agreement title; the title keeps the view's default color.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.warmGrey)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(msp);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Dispatches on the tag each HttpPost was created with; any other tag is ignored.
        switch (mothead) {
            case "sendCheckCode":
                // The countdown starts when the reply comes back, not when the request is sent.
                time.start();
                break;
            case "login":
                // The phone the code was verified for, whatever the field shows now.
                AppUtils.login(resulte, this, phone);
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_code, R.id.btn_login, R.id.tv_register, R.id.iv_back, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code://验证码
                if (okPhone) {
                    sendCheckCode();
                } else {
                    ToastUtil.showShort(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_login://登陆
                // Without both flags the tap is ignored silently, unlike the code button, which
                // shows a toast.
                if (okPhone && okCode)
                    login();
                break;
            case R.id.tv_register://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.iv_back://关闭
                finish();
                break;
            case R.id.tv_protocol://经纪人协议
                startActivity(ProtocolActivity.class);
                break;
        }
    }

    private void sendCheckCode() {
        Map<String, Object> map = new HashMap<>();
        // The number is read and trimmed from the field at send time; the phone member is not used
        // here.
        map.put("mobile", etAccount.getText().toString().trim());
        map.put("type", "1");
        HttpPost post = new HttpPost("sendCheckCode", "https://app.example:2017/jjr-action/Jjr/My/sendCheckCode.php", map);
        manager.doHttpDeal(post);
    }

    private void login() {
        Map<String, Object> map = new HashMap<>();
        // Saving the number before sending ties the later login reply to what was actually
        // submitted.
        phone = etAccount.getText().toString().trim();
        map.put("mobile", phone);
        map.put("checkCode", etPwd.getText().toString().trim());
        HttpPost post = new HttpPost("login", "https://app.example:2017/jjr-action/Jjr/My/verifyCheckCode.php", map);
        manager.doHttpDeal(post);
    }

    @Override
    public void onBackPressed() {
        // Posts "finish" on the shared RxBus before closing; super.onBackPressed is not called, so
        // finish does the closing.
        RxBus.getInstance().post("finish");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the timer;
        // cancel ends the countdown along with the screen.
        if (time != null)
            time.cancel();
    }

}
