/*
 * Holds one rule's usage as text: title and desc for display, max and now as counts, and the
 * reports counted so far.
 */
package com.zalviren.jjr.entity;

import java.util.List;

/**
 * 报备规则次数 (rulenumsetinfo.php). max is "LIMIT_DK_TIME" when there is no limit; data holds the
 * reports counted against the rule.
 */
public class RuleNumBean {
    private String title;
    /**
     * Check for "LIMIT_DK_TIME" before parsing, since Integer.parseInt throws
     * NumberFormatException on it; with max "5" and now "3", 2 reports remain.
     */
    private String max;
    private String now;
    private String desc;
    private List<ReprotBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ReprotBean> getData() {
        return data;
    }

    public void setData(List<ReprotBean> data) {
        this.data = data;
    }
}
