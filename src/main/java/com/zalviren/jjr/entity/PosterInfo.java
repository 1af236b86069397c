/*
 * Pairs a poster's image url with the id used to request its share image; both stay null until
 * set.
 */
package com.zalviren.jjr.entity;

/**
 * 海报 (posterlist.php). url is the poster image; id asks shareposter.php for the share image.
 */
public class PosterInfo {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
