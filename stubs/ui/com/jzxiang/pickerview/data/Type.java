/*
 * Stand-in for the TimePickerDialog library's picker type (com.jzxiang.pickerview, not served by
 * any registry), written from the app's calls: only YEAR_MONTH_DAY (a date chooser) is used.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * The only value here; the real library's Type also has others, such as ALL and HOURS_MINS.
     */
    YEAR_MONTH_DAY
}
