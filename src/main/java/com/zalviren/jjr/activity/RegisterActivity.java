/*
 * Registers by phone number and SMS code. Text listeners on the two inputs keep okPhone and okCode
 * current and restyle the register button. The code link sends a sendCheckCode request, and the
 * button sends a checkCode request through the base activity's manager. Each reply reaches onNext
 * under the name given to its HttpPost: a sendCheckCode reply starts the countdown, and a
 * checkCode reply logs in and closes the screen. The timer is created in initViews, so onNext
 * relies on that having run.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView leftIv;
    @Bind(R.id.tv_mid)
    TextView midTv;
    @Bind(R.id.et_account)
    ClearEditText etAccount;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;

    private TimeCount time;

    /**
     * Reflect the current text of the two inputs; the code request and the register request are
     * gated on them.
     */
    private boolean okPhone = false;
    private boolean okCode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Counts down 60000 ms in 1000 ms steps on tvCode. It starts only from onNext, after the
        // code has been sent.
        time = new TimeCount(tvCode, 60000, 1000);

        btnLogin.setText("注册");

        etAccount.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked again on every edit, so deleting a digit clears the flag.
                okPhone = StringUtils.checkMobile(s.toString());
                changeButtonStyle(btnLogin, okPhone && okCode);
            }
        });
        etPwd.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code is accepted here; only the checkCode request checks its
                // value.
                okCode = !TextUtils.isEmpty(s.toString());
                changeButtonStyle(btnLogin, okPhone && okCode);
            }
        });

        SpannableString msp = new SpannableString("注册即视为同意《经纪人协议》");
        // Greys characters 0 to 6, the lead-in before 《, leaving the agreement name in the view's
        // own colour.
        msp.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.warmGrey)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(msp);
    }

    @Override
    public void initToolBar() {
        midTv.setText("注册");
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // mothead is the first HttpPost argument, so each case must match the name used in
        // sendCheckCode or checkCode; replies under any other name are ignored.
        switch (mothead) {
            case "sendCheckCode":
                time.start();
                break;
            case "checkCode":
                // Passes the reply from the code check, together with the trimmed phone number, to
                // AppUtils.login, and only then closes the screen.
                AppUtils.login(resulte, this, etAccount.getText().toString().trim());
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_protocol, R.id.tv_code, R.id.btn_login, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.tv_code:
                // Sending a code needs only a valid phone number; otherwise a toast asks for a
                // correct one.
                if (okPhone) {
                    sendCheckCode();
                } else {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_login:
                // When either flag is false, the tap does nothing.
                if (okPhone && okCode) {
                    checkCode();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 请求发送验证码
     */
    private void sendCheckCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etAccount.getText().toString().trim());
        map.put("type", "1");
        // The name sendCheckCode is the key onNext switches on when this reply arrives.
        HttpPost httpPost = new HttpPost("sendCheckCode", "https://app.example:2017/jjr-action/Jjr/My/sendCheckCode.php", map);
        manager.doHttpDeal(httpPost);
    }

    /**
     * 请求校验验证码
     */
    private void checkCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", etAccount.getText().toString().trim());
        map.put("checkCode", etPwd.getText().toString().trim());
        // Both values are trimmed, as is the phone number that onNext later passes to login.
        HttpPost httpPost = new HttpPost("checkCode", "https://app.example:2017/jjr-action/Jjr/My/verifyCheckCode.php", map);
        manager.doHttpDeal(httpPost);
    }
}
