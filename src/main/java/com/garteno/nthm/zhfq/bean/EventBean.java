/*
 * Serializable record extending BaseBean: a selection flag plus seven string fields for position,
 * title, date, user and a coordinate string, each with a plain getter and setter.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;


public class EventBean extends BaseBean implements Serializable{
    /**
     * Starts false; its accessors are isCheck and setCheck, so bean tools see the property as
     * check.
     */
    private boolean isCheck;

    /**
     * Latitude and longitude are kept as strings and start null; nothing here parses or
     * range-checks them.
     */
    private String latitude;
    private String longitude;
    private String title;
    private String AddDate;
    private String U_Name;
    private String zuobiao;
    private String U_ID;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String u_ID) {
        U_ID = u_ID;
    }

    public String getZuobiao() {
        return zuobiao;
    }

    public void setZuobiao(String zuobiao) {
        this.zuobiao = zuobiao;
    }

    public String getU_Name() {
        return U_Name;
    }

    public void setU_Name(String u_Name) {
        U_Name = u_Name;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
