/*
 * Row entity with a nullable Long _id and two strings, brokerid and content. It is registered in
 * DaoSession with HistorySearchBeanDao, and the no-argument constructor leaves every field null.
 */
package com.zalviren.jjr.entity;

/**
 * 历史搜索对象
 */
public class HistorySearchBean {
    private Long _id;
    /**
     * 经纪人id
     */
    private String brokerid;
    /**
     * 搜索内容
     */
    private String content;

    public HistorySearchBean(Long _id, String brokerid, String content) {
        this._id = _id;
        this.brokerid = brokerid;
        this.content = content;
    }

    public HistorySearchBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
