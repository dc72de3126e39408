/*
 * Serializable record of eighteen string fields with one plain getter and setter each. Unlike
 * CbDataBean it neither extends BaseBean nor gives its fields defaults, so every getter returns
 * null until the matching setter runs.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;


/**
 * With no serialVersionUID, Java derives one from the fields and methods, so changing them breaks
 * reading back previously serialized instances.
 */
public class NewsdetailBean implements Serializable {

    /**
     * Every field, flags and times included, is held as a string; nothing here parses, trims or
     * validates them.
     */
    private String NN_ID;
    private String NN_type;
    private String NN_icon;
    private String NN_title;
    private String NN_content;
    private String NN_time;
    private String NN_picture;
    private String NN_file;
    private String NN_state;
    private String NN_addtime;
    private String NN_addusername;
    private String NN_permissions;
    private String NN_MCIDS;
    private String NN_IsSh;
    private String NN_top;
    private String NN_toptime;
    private String NN_Machinery;
    /**
     * Capital-E field behind getEntityState and setEntityState, the same split between field name
     * and bean property as in CbDataBean.
     */
    private String EntityState;

    public String getNN_ID() {
        return NN_ID;
    }

    public void setNN_ID(String NN_ID) {
        this.NN_ID = NN_ID;
    }

    public String getNN_type() {
        return NN_type;
    }

    public void setNN_type(String NN_type) {
        this.NN_type = NN_type;
    }

    public String getNN_icon() {
        return NN_icon;
    }

    public void setNN_icon(String NN_icon) {
        this.NN_icon = NN_icon;
    }

    public String getNN_title() {
        return NN_title;
    }

    public void setNN_title(String NN_title) {
        this.NN_title = NN_title;
    }

    public String getNN_content() {
        return NN_content;
    }

    /**
     * Stores the reference as given; no length limit or null check applies.
     */
    public void setNN_content(String NN_content) {
        this.NN_content = NN_content;
    }

    public String getNN_time() {
        return NN_time;
    }

    public void setNN_time(String NN_time) {
        this.NN_time = NN_time;
    }

    public String getNN_picture() {
        return NN_picture;
    }

    public void setNN_picture(String NN_picture) {
        this.NN_picture = NN_picture;
    }

    public String getNN_file() {
        return NN_file;
    }

    public void setNN_file(String NN_file) {
        this.NN_file = NN_file;
    }

    public String getNN_state() {
        return NN_state;
    }

    public void setNN_state(String NN_state) {
        this.NN_state = NN_state;
    }

    public String getNN_addtime() {
        return NN_addtime;
    }

    public void setNN_addtime(String NN_addtime) {
        this.NN_addtime = NN_addtime;
    }

    public String getNN_addusername() {
        return NN_addusername;
    }

    public void setNN_addusername(String NN_addusername) {
        this.NN_addusername = NN_addusername;
    }

    public String getNN_permissions() {
        return NN_permissions;
    }

    public void setNN_permissions(String NN_permissions) {
        this.NN_permissions = NN_permissions;
    }

    public String getNN_MCIDS() {
        return NN_MCIDS;
    }

    public void setNN_MCIDS(String NN_MCIDS) {
        this.NN_MCIDS = NN_MCIDS;
    }

    public String getNN_IsSh() {
        return NN_IsSh;
    }

    public void setNN_IsSh(String NN_IsSh) {
        this.NN_IsSh = NN_IsSh;
    }

    public String getNN_top() {
        return NN_top;
    }

    public void setNN_top(String NN_top) {
        this.NN_top = NN_top;
    }

    public String getNN_toptime() {
        return NN_toptime;
    }

    public void setNN_toptime(String NN_toptime) {
        this.NN_toptime = NN_toptime;
    }

    public String getNN_Machinery() {
        return NN_Machinery;
    }

    public void setNN_Machinery(String NN_Machinery) {
        this.NN_Machinery = NN_Machinery;
    }

    public String getEntityState() {
        return EntityState;
    }

    /**
     * The lower-case parameter lets the assignment reach the field without this.
     */
    public void setEntityState(String entityState) {
        EntityState = entityState;
    }
}
