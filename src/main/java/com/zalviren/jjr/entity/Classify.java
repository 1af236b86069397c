/*
 * Plain holder for one category, made of an id, a title, an image URL in pic and a description,
 * all strings with no defaults, so any field absent from the data stays null.
 */
package com.zalviren.jjr.entity;

/**
 * 分类 (categorylist.php). pic is an image URL; id is sent to the house list as positionid.
 */
public class Classify {
    private String id;
    private String title;
    private String pic;
    private String description;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
