/*
 * Holds one record as plain mutable String fields in three overlapping groups: lower-case fields
 * such as uid, uname and uphone, C_-prefixed fields such as C_Name and C_Mobile, and standalone
 * ones such as danwei598545 and lianxifangshi398424. Two constructors fill different subsets. Only
 * the six-argument one computes firstLetter, which has no setter, so beans built with the
 * two-argument constructor return null from getFirstLetter. Fields whose names differ only in
 * case, such as id and ID or adddate and AddDate, are separate values with separate accessors.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;

/**
 * 通讯录实体类
 */
public class TxlBean implements Serializable {
    private String id;
    private String Gid;
    private String uid;
    private String dizhi;
    private String uname;
    private String urole;
    private String urolename;
    private String utel;
    private String uphone;
    private String isdelete;

    private String danwei598545;
    private String adddate;
    private String createuser;
    private String fenzuname;
    /**
     * setPinYin writes this field, but the six-argument constructor does not. Its pinyin argument
     * is used only to derive firstLetter and is not stored here.
     */
    private String PinYin;

    public String getPinYin() {
        return PinYin;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    /**
     * Sets only id and fenzuname. firstLetter and every other field stay null until set.
     */
    public TxlBean(String id, String fenzuname) {
        this.id = id;
        this.fenzuname = fenzuname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUrole() {
        return urole;
    }

    public void setUrole(String urole) {
        this.urole = urole;
    }

    public String getUrolename() {
        return urolename;
    }

    public void setUrolename(String urolename) {
        this.urolename = urolename;
    }

    public String getUtel() {
        return utel;
    }

    public void setUtel(String utel) {
        this.utel = utel;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    /**
     * Computed once by the six-argument constructor and read through getFirstLetter. Nothing else
     * writes it, so it cannot change after construction.
     */
    private String firstLetter;

    public String getFenzuname() {
        return fenzuname;
    }

    public void setFenzuname(String fenzuname) {
        this.fenzuname = fenzuname;
    }

    private String ID;
    private String C_Name;
    private String C_Mobile;
    private String C_Tel;
    private String C_Remark;
    private String AddDate;
    private String U_ID;
    private String C_Company;
    private String C_IsPublic;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getC_Name() {
        return C_Name;
    }

    public void setC_Name(String c_Name) {
        C_Name = c_Name;
    }

    public String getC_Mobile() {
        return C_Mobile;
    }

    public void setC_Mobile(String c_Mobile) {
        C_Mobile = c_Mobile;
    }

    public String getC_Tel() {
        return C_Tel;
    }

    public void setC_Tel(String c_Tel) {
        C_Tel = c_Tel;
    }

    public String getC_Remark() {
        return C_Remark;
    }

    public void setC_Remark(String c_Remark) {
        C_Remark = c_Remark;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getDanwei598545() {
        return danwei598545;
    }

    public void setDanwei598545(String danwei598545) {
        this.danwei598545 = danwei598545;
    }

    public String getLianxifangshi398424() {
        return lianxifangshi398424;
    }

    public void setLianxifangshi398424(String lianxifangshi398424) {
        this.lianxifangshi398424 = lianxifangshi398424;
    }

    private String lianxifangshi398424;

    /**
     * Stores five of the given values and reduces pinyin to a single upper-case letter, or to #
     * when the first character is not a Latin letter. For example, pinyin zhang gives Z and 3zhang
     * gives #. pinyin must be non-null and non-empty, or substring throws NullPointerException or
     * StringIndexOutOfBoundsException.
     */
    public  TxlBean(String uname, String uphone, String fenzuname, String utel,String urolename,String pinyin){
        this.uname=uname;
        this.uphone=uphone;
        this.fenzuname=fenzuname;
        this.utel=utel;
        this.urolename=urolename;
        // toUpperCase uses the default locale, so under a Turkish locale a leading i becomes a
        // dotted capital I. That fails the check below and yields #.
        firstLetter=pinyin.substring(0,1).toUpperCase();
        // matches tests the whole string, so it passes only when the string is exactly one
        // character from A to Z.
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String u_ID) {
        U_ID = u_ID;
    }

    public String getC_Company() {
        return C_Company;
    }

    public void setC_Company(String c_Company) {
        C_Company = c_Company;
    }

    public String getC_IsPublic() {
        return C_IsPublic;
    }

    public void setC_IsPublic(String c_IsPublic) {
        C_IsPublic = c_IsPublic;
    }
}
