/*
 * Holds a version string and a URL string, each with a plain getter and setter and no checks; both
 * stay null until set.
 */
package com.garteno.nthm.zhfq.bean;

public class BanBenBean {
    private String viersion;
    private String url;

    public String getViersion() {
        return viersion;
    }

    public void setViersion(String viersion) {
        this.viersion = viersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
