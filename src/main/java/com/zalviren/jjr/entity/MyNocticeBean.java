/*
 * Represents one entry of the notice list, with its text fields and read state as Strings plus an
 * optional ReprotBean; a view must check object for null before reading report details.
 */
package com.zalviren.jjr.entity;

/**
 * 我的消息 (mynotice.php). isread is "1" unread, "2" read. object is null for plain notices and
 * carries the report (house, customer, registration) for report notices.
 */
public class MyNocticeBean {
    private String id;
    private String title;
    private String description;
    private String publishtime;
    /**
     * isread uses "1" and "2", so Boolean.parseBoolean reads both as false; compare against the
     * strings.
     */
    private String isread;
    private ReprotBean object;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public ReprotBean getObject() {
        return object;
    }

    public void setObject(ReprotBean object) {
        this.object = object;
    }
}
