/*
 * Edits one text value and returns it to the caller. The caller's extras supply the label used in
 * the title and placeholder, plus an existing value to prefill. A text listener sets clik, which
 * decides both the save button's style and whether saving goes ahead. Save puts the trimmed text
 * under "info" in the launching intent and returns it with RESULT_OK, while the back icon just
 * closes the screen.
 */
package com.zalviren.jjr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalviren.jjr.R;
import com.zalviren.jjr.base.RxBaseActivity;
import com.zalviren.jjr.widget.ClearEditText;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.StringUtils;

public class ModifyBaseInfoActivity extends RxBaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_mid)
    TextView midTv;

    @Bind(R.id.ed_modify)
    ClearEditText edModify;
    @Bind(R.id.btn_save)
    Button btnSave;
    /**
     * clik becomes true only after an edit that passes validation.
     */
    private boolean clik = false;

    private String nature;
    private String hint;
    private String memo;
    private String groupName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_base_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras no listener is attached, so clik stays false and save does nothing.
        if (bundle != null) {
            nature = (String) bundle.get("nature");
            hint = (String) bundle.get("hint");
            memo = bundle.getString("memo");
            groupName = bundle.getString("groupName");

            midTv.setText("修改" + hint);
            // memo takes precedence over groupName. When both are empty, the field shows a
            // placeholder built from the label instead.
            if (!TextUtils.isEmpty(memo)) {
                edModify.setText(memo);
                edModify.setSelection(memo.length());
            } else if (!TextUtils.isEmpty(groupName)) {
                edModify.setText(groupName);
                edModify.setSelection(groupName.length());
            } else {
                edModify.setHint("请输入" + hint);
            }
            // The listener is attached after the prefill, so prefilled text leaves clik false
            // until the user changes the text.
            edModify.setOnTextChanged(new ClearEditText.OnTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // With the ID-number label the text must pass checkIdcardno; any other label
                    // only needs non-blank text.
                    if ("身份证号".equals(hint)) {
                        clik = StringUtils.checkIdcardno(s.toString().trim());
                    } else {
                        clik = !TextUtils.isEmpty(s.toString().trim());
                    }
                    if (clik) {
                        changeButtonStyle(btnSave, true);
                    } else {
                        changeButtonStyle(btnSave, false);
                    }
                }
            });
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onNext(String resulte, String mothead) {

    }

    @OnClick({R.id.btn_save, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (clik) {
                    // The launching intent is reused as the result, so its original extras travel
                    // back along with "info".
                    Intent data = getIntent();
                    data.putExtra("info", edModify.getText().toString().trim());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
