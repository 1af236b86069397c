/*
 * Cancels one registration in one of two modes, "daikan" or "report", chosen by the purpose extra
 * in the intent. initViews picks the title, the endpoint and the reason list for that mode and
 * binds the list. Choosing a row records the reason, shows the free-text box for the catch-all
 * entry and enables the complete button. Submitting posts registrationid and reason to the chosen
 * endpoint, and onNext broadcasts "updateStatus" and closes the screen.
 */
package com.zalviren.jjr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.adapter.CancelReasonAdapter;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.utils.AppUtils;
import com.zalviren.jjr.utils.ToastUtil;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxBus;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpPost;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelActivity extends RxBaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView tvMid;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.lv_cancel_reason)
    ListView lvCancelReason;
    @Bind(R.id.ed_reason)
    EditText edReason;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    private String registrationid;
    private String purpose;
    /**
     * Empty until purpose matches one of the two known values; cancel() posts to whatever this
     * holds.
     */
    private String url = "";
    private List<String> reasons;
    private CancelReasonAdapter cancelReasonAdapter;
    /**
     * The reason to send: the tapped list text, replaced by the typed text when the free-text box
     * is showing.
     */
    private String reason;
    /**
     * Becomes true on the first row tap and never resets, so submitting requires a row to have
     * been chosen at least once.
     */
    private boolean cansave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        registrationid = getIntent().getStringExtra("registrationid");
        purpose = getIntent().getStringExtra("purpose");
        // Any other purpose leaves url empty, reasons null and the title unset.
        if ("daikan".equals(purpose)) {
            tvMid.setText("取消带看");
            url = "https://app-server.example:2017/jjr-action/Jjr/My/cancelregistrationdk.php";
            reasons = Arrays.asList(getResources().getStringArray(R.array.cancel_dk));
        } else if ("report".equals(purpose)) {
            tvMid.setText("取消报备");
            url = "https://app-server.example:2017/jjr-action/Jjr/My/cancelregistration.php";
            reasons = Arrays.asList(getResources().getStringArray(R.array.cancel_report));
        }
        cancelReasonAdapter = new CancelReasonAdapter(this, reasons, R.layout.item_cancel_reason);
        lvCancelReason.setAdapter(cancelReasonAdapter);
        lvCancelReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen position goes to the adapter and reason is read from the same list,
                // so both refer to the same row.
                cancelReasonAdapter.setChoosePosition(position);
                reason = reasons.get(position);
                // Only the catch-all entry 其他原因 reveals the text box. Picking any other row hides
                // it again, so any text left in it is then ignored.
                if ("其他原因".equals(reasons.get(position))) {
                    edReason.setVisibility(View.VISIBLE);
                } else {
                    edReason.setVisibility(View.GONE);
                }
                changeButtonStyle(btnComplete, true);
                cansave = true;
            }
        });
    }

    @Override
    public void initToolBar() {
        ivRight.setImageResource(R.mipmap.ic_service_nav);
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(String resulte, String mothead) {
        RxBus.getInstance().post("updateStatus");
        finish();
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivity(AppUtils.startYWService(null));
                break;
            case R.id.btn_complete:
                if (cansave) {
                    // A visible box means the catch-all entry is chosen. Empty input shows a
                    // toast, and the break leaves the switch without sending anything.
                    if (edReason.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(edReason.getText().toString().trim())) {
                            ToastUtil.showShort(this, "请输入取消原因");
                            break;
                        }
                        reason = edReason.getText().toString().trim();
                        cancel();
                    } else {
                        cancel();
                    }
                }
                break;
        }
    }

    /**
     * The request is tagged "cancel" and its endpoint depends on purpose; the posted reason is
     * either the list text or the typed text.
     */
    private void cancel() {
        Map<String, Object> map = new HashMap<>();
        map.put("registrationid", registrationid);
        map.put("reason", reason);
        HttpPost post = new HttpPost("cancel", url, map);
        manager.doHttpDeal(post);
    }
}
