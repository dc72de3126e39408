/*
 * Holds five Strings that the only constructor sets together and that setters can change
 * afterwards, with no other logic.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;

public class ZhkTabbarBean implements Serializable {

    private String ClassName;
    private String ClassValue;
    private String TuBiao;
    private String DiZhi;
    private String mid;

    /**
     * The capitalized fields are assigned without this. because the parameters start lower-case.
     * mid shares its parameter's name and needs this.mid; without it the field would stay null.
     */
    public ZhkTabbarBean(String className, String classValue, String tuBiao, String diZhi, String mid) {
        ClassName = className;
        ClassValue = classValue;
        TuBiao = tuBiao;
        DiZhi = diZhi;
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTuBiao() {
        return TuBiao;
    }

    public void setTuBiao(String tuBiao) {
        TuBiao = tuBiao;
    }

    public String getDiZhi() {
        return DiZhi;
    }

    public void setDiZhi(String diZhi) {
        DiZhi = diZhi;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassValue() {
        return ClassValue;
    }

    public void setClassValue(String classValue) {
        ClassValue = classValue;
    }
}
