/*
 * Dialog in the ShareDialog style that shows two rule texts passed to the constructor and closes
 * when its cancel image is tapped.
 */
package com.zalviren.jjr.widget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.jjr.R;

public class RuleDialog extends Dialog {
    private Context context;
    private String ruletk;
    private String ruledk;
    private AreaPopupWindow.OnChooseListener onChooseListener;

    public RuleDialog(Context context,String ruletk,String ruledk) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.ruletk=ruletk;
        this.ruledk=ruledk;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the texts kept by the constructor are
        // applied here rather than in it.
        setContentView(R.layout.activity_rule);
        TextView tv_ruletk_content= (TextView) findViewById(R.id.tv_ruletk_content);
        TextView tv_ruledk_content= (TextView) findViewById(R.id.tv_ruledk_content);
        // The cancel control is an ImageView, and its click listener is the dialog's only way to
        // close itself in this class.
        ImageView tv_rule_cancel= (ImageView) findViewById(R.id.tv_rule_cancel);
        tv_ruletk_content.setText(ruletk);
        tv_ruledk_content.setText(ruledk);
        tv_rule_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
