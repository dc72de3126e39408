/*
 * Serializable list item holding thirty-two string fields and one string array, with a plain
 * getter and setter for each. Two naming sets live side by side, NN_-prefixed fields and
 * lower-case ones such as title, url and viewNum, and nothing links NN_title to title. The only
 * constructor fills four fields; all others start null and are filled through setters.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;


/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or renaming a
 * field breaks reading back older serialized instances. The String[] field serializes with the
 * rest, since string arrays are serializable.
 */
public class Newsinfo implements Serializable {


    private String NN_top;
    private String NN_toptime;
    private String name;
    private String orderNum;
    private String adddate;
    private String createuser;
    private String newsid;
    /**
     * commentNum and viewNum below are strings too; nothing here converts them, so any arithmetic
     * needs the caller to parse them and handle null or non-numeric values.
     */
    private String guanzhu;
    private String dianzan;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every new Newsinfo
     * must pass these four values; none of the fields has an initializer, so nothing overwrites
     * what is set here.
     */
    public Newsinfo(String NN_title, String NN_picture, String NN_addtime, String fashiontype) {
        this.NN_title = NN_title;
        this.NN_picture = NN_picture;
        this.NN_addtime = NN_addtime;
        this.fashiontype = fashiontype;
    }

    public String getFashiontype() {
        return fashiontype;
    }

    public void setFashiontype(String fashiontype) {
        this.fashiontype = fashiontype;
    }

    /**
     * Field declarations are spread through the class, with NN_addtime and coverImg after the
     * methods; declaration order has no effect on these uninitialized fields.
     */
    private String NN_ID;
    private String NN_title;
    private String NN_picture;
    private String NN_addusername;
    private String agency;
    private String aid;
    private String articleType;
    private String author;
    private String commentNum;
    private String redirectLink;
    private String coverImgType;
    /**
     * id and pid are independent of NN_ID; nothing here keeps them in step.
     */
    private String id;
    private String pid;
    private String sendstatus;
    private String sortRank;
    private String status;
    /**
     * title is separate from NN_title; the constructor fills only NN_title, so getTitle stays null
     * unless setTitle is called.
     */
    private String title;
    private String updateTime;
    private String url;
    private String viewNum;
    private String watched;
    private String fashiontype;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(String guanzhu) {
        this.guanzhu = guanzhu;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }


    public String getNN_ID() {
        return NN_ID;
    }


    public void setNN_ID(String NN_ID) {
        this.NN_ID = NN_ID;
    }

    public String getNN_title() {
        return NN_title;
    }

    public void setNN_title(String NN_title) {
        this.NN_title = NN_title;
    }

    public String getNN_picture() {
        return NN_picture;
    }

    public void setNN_picture(String NN_picture) {
        this.NN_picture = NN_picture;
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

    /**
     * One of the four fields the constructor sets.
     */
    private String NN_addtime;

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * item's cover images.
     */
    public String[] getCoverImg() {
        return coverImg;
    }

    /**
     * Keeps the caller's array reference; later writes the caller makes to that array show through
     * getCoverImg.
     */
    public void setCoverImg(String[] coverImg) {
        this.coverImg = coverImg;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public String getCoverImgType() {
        return coverImgType;
    }

    public void setCoverImgType(String coverImgType) {
        this.coverImgType = coverImgType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSendstatus() {
        return sendstatus;
    }

    public void setSendstatus(String sendstatus) {
        this.sendstatus = sendstatus;
    }

    public String getSortRank() {
        return sortRank;
    }

    public void setSortRank(String sortRank) {
        this.sortRank = sortRank;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getWatched() {
        return watched;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }

    private String[] coverImg;

}
