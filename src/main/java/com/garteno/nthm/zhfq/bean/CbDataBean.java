/*
 * Serializable record of nineteen string fields, each starting as an empty string, with one plain
 * getter and setter per field. It extends BaseBean, so whatever state that class adds comes along.
 * The setters store whatever they are given, null included.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;


/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and streams written with the old shape then fail to deserialize.
 */
public class CbDataBean extends BaseBean implements Serializable {
    /**
     * The empty-string defaults mean a fresh instance returns "" rather than null from every
     * getter until a setter replaces a value.
     */
    private String CB_ID = "";
    private String CB_DBLDMC = "";
    private String CB_SX_CT = "";
    private String CB_SX_XT = "";
    private String CB_SX_SCX = "";
    private String CB_SX_YS = "";
    private String CB_FBSJ = "";
    private String CB_DBLDJJ = "";
    private String CB_ZYHDNR = "";
    private String CB_GZTSNR = "";
    private String CB_MRYWNR = "";
    private String CB_TSZSNR = "";
    private String CB_ZYHDBT = "";
    private String CB_DBLDBT = "";
    private String CB_GZZSBT = "";
    private String CB_MRYWBT = "";
    private String CB_TSZSBT = "";
    private String CB_FBR = "";
    /**
     * Named with a capital E while its accessors are getEntityState and setEntityState; code that
     * maps by field name sees EntityState, code that maps by bean accessor sees entityState.
     */
    private String EntityState = "";

    /**
     * Getters return the stored reference directly; strings are immutable, so callers cannot
     * change the bean through them.
     */
    public String getCB_ID() {
        return CB_ID;
    }

    public void setCB_ID(String CB_ID) {
        this.CB_ID = CB_ID;
    }

    public String getCB_DBLDMC() {
        return CB_DBLDMC;
    }

    public void setCB_DBLDMC(String CB_DBLDMC) {
        this.CB_DBLDMC = CB_DBLDMC;
    }

    public String getCB_SX_CT() {
        return CB_SX_CT;
    }

    public void setCB_SX_CT(String CB_SX_CT) {
        this.CB_SX_CT = CB_SX_CT;
    }

    public String getCB_SX_XT() {
        return CB_SX_XT;
    }

    public void setCB_SX_XT(String CB_SX_XT) {
        this.CB_SX_XT = CB_SX_XT;
    }

    public String getCB_SX_SCX() {
        return CB_SX_SCX;
    }

    public void setCB_SX_SCX(String CB_SX_SCX) {
        this.CB_SX_SCX = CB_SX_SCX;
    }

    public String getCB_SX_YS() {
        return CB_SX_YS;
    }

    public void setCB_SX_YS(String CB_SX_YS) {
        this.CB_SX_YS = CB_SX_YS;
    }

    public String getCB_FBSJ() {
        return CB_FBSJ;
    }

    public void setCB_FBSJ(String CB_FBSJ) {
        this.CB_FBSJ = CB_FBSJ;
    }

    public String getCB_DBLDJJ() {
        return CB_DBLDJJ;
    }

    public void setCB_DBLDJJ(String CB_DBLDJJ) {
        this.CB_DBLDJJ = CB_DBLDJJ;
    }

    public String getCB_ZYHDNR() {
        return CB_ZYHDNR;
    }

    public void setCB_ZYHDNR(String CB_ZYHDNR) {
        this.CB_ZYHDNR = CB_ZYHDNR;
    }

    public String getCB_GZTSNR() {
        return CB_GZTSNR;
    }

    public void setCB_GZTSNR(String CB_GZTSNR) {
        this.CB_GZTSNR = CB_GZTSNR;
    }

    public String getCB_MRYWNR() {
        return CB_MRYWNR;
    }

    public void setCB_MRYWNR(String CB_MRYWNR) {
        this.CB_MRYWNR = CB_MRYWNR;
    }

    public String getCB_TSZSNR() {
        return CB_TSZSNR;
    }

    public void setCB_TSZSNR(String CB_TSZSNR) {
        this.CB_TSZSNR = CB_TSZSNR;
    }

    public String getCB_ZYHDBT() {
        return CB_ZYHDBT;
    }

    public void setCB_ZYHDBT(String CB_ZYHDBT) {
        this.CB_ZYHDBT = CB_ZYHDBT;
    }

    public String getCB_DBLDBT() {
        return CB_DBLDBT;
    }

    public void setCB_DBLDBT(String CB_DBLDBT) {
        this.CB_DBLDBT = CB_DBLDBT;
    }

    public String getCB_GZZSBT() {
        return CB_GZZSBT;
    }

    public void setCB_GZZSBT(String CB_GZZSBT) {
        this.CB_GZZSBT = CB_GZZSBT;
    }

    public String getCB_MRYWBT() {
        return CB_MRYWBT;
    }

    public void setCB_MRYWBT(String CB_MRYWBT) {
        this.CB_MRYWBT = CB_MRYWBT;
    }

    public String getCB_TSZSBT() {
        return CB_TSZSBT;
    }

    public void setCB_TSZSBT(String CB_TSZSBT) {
        this.CB_TSZSBT = CB_TSZSBT;
    }

    public String getCB_FBR() {
        return CB_FBR;
    }

    public void setCB_FBR(String CB_FBR) {
        this.CB_FBR = CB_FBR;
    }

    public String getEntityState() {
        return EntityState;
    }

    /**
     * The parameter is lower-case, so the assignment reaches the capitalized field without a this.
     * prefix.
     */
    public void setEntityState(String entityState) {
        EntityState = entityState;
    }
}
