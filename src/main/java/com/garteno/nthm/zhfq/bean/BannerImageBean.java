package com.garteno.nthm.zhfq.bean;

/**
 * A banner page: image path, the link it opens and its title (JSON keys path, url, title).
 */
public class BannerImageBean {
    private String path;
    private String url;
    private String title;

    public BannerImageBean(String path) {
        this.path = path;
    }

    public BannerImageBean(String path, String url, String title) {
        this.path = path;
        this.url = url;
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
