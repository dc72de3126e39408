/*
 * Holds one entry as plain mutable String fields with getters and setters. Some fields are filled
 * by whichever of the three constructors is used, and the rest only by setters. The overloads take
 * two, three and four Strings and are told apart only by argument count, so passing values in the
 * wrong order still compiles and puts them in the wrong fields. Fields that a constructor does not
 * set stay null until their setter is called, and there is no no-argument constructor.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;

/**
 * 应用服务类型实体类
 */
public class ServerBean implements Serializable {
    private String title;//服务名称
    private String url;//链接地址
    private String picture;//图片地址
    /**
     * This one declaration creates sixteen String fields, all null at construction. Only lianjie,
     * CID_Name, tupian, mingcheng191658 and tupian544936 can be set by a constructor; the rest can
     * be set only through setters.
     */
    private String type,typecn,yanzhen,yanzhencn,
    yingyongmiaoshu,zhuguanbumen,yingyonglianxiren,yingyonglianxidianhua,CI_ID,CID_Number,CID_Name,tupian,mingcheng191658,tupian544936,lianjie,yonghuyanzheng;

    public String getYonghuyanzheng() {
        return yonghuyanzheng;
    }

    public void setYonghuyanzheng(String yonghuyanzheng) {
        this.yonghuyanzheng = yonghuyanzheng;
    }

    /**
     * Sets only title and picture, so url and every field from the multi-name declaration stay
     * null.
     */
    public ServerBean(String title, String picture) {
        this.title = title;
        this.picture = picture;
    }

    /**
     * Takes lianjie first and CID_Name second, the reverse of the four-argument form. So new
     * ServerBean(a, b, c) puts a in lianjie and b in CID_Name, while new ServerBean(a, b, c, d)
     * puts a in CID_Name and d in lianjie.
     */
    public ServerBean(String lianjie, String CID_Name, String tupian) {
        this.lianjie = lianjie;
        this.CID_Name = CID_Name;
        this.tupian = tupian;
    }

    /**
     * Fills CID_Name, mingcheng191658, tupian544936 and lianjie. tupian, title and picture stay
     * null, so getTupian and getPicture return null for beans built here.
     */
    public ServerBean(String CID_Name, String mingcheng191658, String tupian544936, String lianjie) {
        this.CID_Name = CID_Name;
        this.mingcheng191658 = mingcheng191658;
        this.tupian544936 = tupian544936;
        this.lianjie = lianjie;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypecn() {
        return typecn;
    }

    public void setTypecn(String typecn) {
        this.typecn = typecn;
    }

    public String getYanzhen() {
        return yanzhen;
    }

    public void setYanzhen(String yanzhen) {
        this.yanzhen = yanzhen;
    }

    public String getYanzhencn() {
        return yanzhencn;
    }

    public void setYanzhencn(String yanzhencn) {
        this.yanzhencn = yanzhencn;
    }

    public String getYingyongmiaoshu() {
        return yingyongmiaoshu;
    }

    public void setYingyongmiaoshu(String yingyongmiaoshu) {
        this.yingyongmiaoshu = yingyongmiaoshu;
    }

    public String getZhuguanbumen() {
        return zhuguanbumen;
    }

    public void setZhuguanbumen(String zhuguanbumen) {
        this.zhuguanbumen = zhuguanbumen;
    }

    public String getYingyonglianxiren() {
        return yingyonglianxiren;
    }

    public void setYingyonglianxiren(String yingyonglianxiren) {
        this.yingyonglianxiren = yingyonglianxiren;
    }

    public String getYingyonglianxidianhua() {
        return yingyonglianxidianhua;
    }

    public void setYingyonglianxidianhua(String yingyonglianxidianhua) {
        this.yingyonglianxidianhua = yingyonglianxidianhua;
    }

    public String getCI_ID() {
        return CI_ID;
    }

    public void setCI_ID(String CI_ID) {
        this.CI_ID = CI_ID;
    }

    public String getCID_Number() {
        return CID_Number;
    }

    public void setCID_Number(String CID_Number) {
        this.CID_Number = CID_Number;
    }

    public String getCID_Name() {
        return CID_Name;
    }

    public void setCID_Name(String CID_Name) {
        this.CID_Name = CID_Name;
    }

    public String getTupian() {
        return tupian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public String getMingcheng191658() {
        return mingcheng191658;
    }

    public void setMingcheng191658(String mingcheng191658) {
        this.mingcheng191658 = mingcheng191658;
    }

    public String getTupian544936() {
        return tupian544936;
    }

    public void setTupian544936(String tupian544936) {
        this.tupian544936 = tupian544936;
    }

    public String getLianjie() {
        return lianjie;
    }

    public void setLianjie(String lianjie) {
        this.lianjie = lianjie;
    }
}
