/*
 * Drives a TextView from CountDownTimer callbacks. The first onTick of a run saves the current
 * label and disables the view, each tick rewrites the label with the whole seconds left, and
 * onFinish puts the saved label back. The counting flag marks a run in progress, so the label is
 * saved only once per run.
 */
package com.zalviren.jjr.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for a "send code" button: while it runs the TextView is disabled and shows the
 * seconds left; when it ends the original text comes back and the view is enabled again.
 */
public class TimeCount extends CountDownTimer {

	private final TextView textView;
	private CharSequence originalText;
	private boolean counting = false;

	public TimeCount(TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.originalText = textView.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (!counting) {
			// First tick of a run: remember the label to restore, and block new requests.
			counting = true;
			// The label is read again at the start of each run, so a label changed since
			// construction is the one restored.
			originalText = textView.getText();
			textView.setEnabled(false);
			textView.setClickable(false);
		}
		// The seconds are rounded up: 59001 ms left shows 60 and 59000 shows 59.
		textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
	}

	@Override
	public void onFinish() {
		counting = false;
		textView.setText(originalText);
		textView.setEnabled(true);
		textView.setClickable(true);
	}
}
