/*
 * Carries one record as plain mutable fields with getters and setters and no logic of its own. The
 * only constructor takes name, address, phone and zuobiao, so there is no no-argument constructor,
 * and every other field starts at its Java default until a setter fills it. Because no
 * serialVersionUID is declared, Java computes one from the class structure, so adding, removing or
 * retyping a field stops instances serialized before the change from being read back.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    private String title;
    private String neirong;
    /**
     * isread is an int rather than a boolean, and it stays 0 until setIsread is called because the
     * constructor does not touch it.
     */
    private int isread;
    private String adddate;
    private String createuser;
    private String to_user;
    private String name;
    private String address;
    private String phone;
    private String zuobiao;
    private String id;
    /**
     * Both flags start false. Their getters follow the JavaBeans boolean pattern, so isIsedit and
     * isIscheck expose properties named isedit and ischeck.
     */
    private boolean isedit;
    private boolean ischeck;
    private String evid;


    public NoticeBean(String name, String address, String phone, String zuobiao) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.zuobiao = zuobiao;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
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

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZuobiao() {
        return zuobiao;
    }

    public void setZuobiao(String zuobiao) {
        this.zuobiao = zuobiao;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getEvid() {
        return evid;
    }

    public void setEvid(String evid) {
        this.evid = evid;
    }
}
