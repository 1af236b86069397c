/*
 * Stand-in for the TimePickerDialog library's callback (com.jzxiang.pickerview, not served by any
 * registry), written from the app's calls: ReportActivity, ApplyKanFangActivity and
 * FastReportActivity receive the chosen date as epoch milliseconds when the sure button is tapped.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
