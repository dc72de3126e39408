package com.garteno.nthm.zhfq.bean;

/**
 * A work order of getEventData; suoshumokuai is the module it belongs to, url and lookurl its
 * pages for handling and for viewing.
 */
public class TaskBean {
    private String title;
    private String neirong;
    private String adddate;
    private String suoshumokuai;
    private String url;
    private String lookurl;

    public String getTitle() {
        return title;
    }

    public String getNeirong() {
        return neirong;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getSuoshumokuai() {
        return suoshumokuai;
    }

    public String getUrl() {
        return url;
    }

    public String getLookurl() {
        return lookurl;
    }
}
