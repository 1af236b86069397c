/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize, not served by any registry): UMWeb, a web link to share.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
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

    /** The system share sheet takes no thumbnail, so it is not kept. */
    public void setThumb(UMImage thumb) {
    }
}
