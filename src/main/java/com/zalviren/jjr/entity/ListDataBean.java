/*
 * Wraps one page of results of any element type T together with its paging figures, and all of
 * those figures are kept as strings rather than numbers. Callers parse them before doing
 * arithmetic, for example Integer.parseInt(totalpages) before comparing it with the page number.
 * dataList stays null until it is set.
 */
package com.zalviren.jjr.entity;

import java.util.List;

public class ListDataBean<T> {
    private List<T> dataList;
    private String returntotalcount;
    private String currentpageSize;
    private String currentpageNo;
    private String totalpages; //总页数

    public String getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public String getReturntotalcount() {
        return returntotalcount;
    }

    public void setReturntotalcount(String returntotalcount) {
        this.returntotalcount = returntotalcount;
    }

    public String getCurrentpageSize() {
        return currentpageSize;
    }

    public void setCurrentpageSize(String currentpageSize) {
        this.currentpageSize = currentpageSize;
    }

    public String getCurrentpageNo() {
        return currentpageNo;
    }

    public void setCurrentpageNo(String currentpageNo) {
        this.currentpageNo = currentpageNo;
    }
}
