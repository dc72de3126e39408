/*
 * Holds one record as plain mutable String fields with getters and setters and no logic. No
 * constructor is declared, so Java supplies a public no-argument one, and every field starts null
 * until a setter runs. The fields form two sets: U_-prefixed ones plus ID, and lower-case ones
 * such as uid, tel and nickname. Pairs such as U_ID and uid, or U_Tel and tel, are independent
 * values, so writing one never updates the other. Because no serialVersionUID is declared, Java
 * derives one from the class structure, so changing the fields stops older serialized instances
 * from being read back.
 */
package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;

public class UserDetailBean implements Serializable {
    private String U_ID;
    private String U_LoginName;
    private String U_Password;
    private String U_Name;
    private String U_Role;
    private String U_Machinery;
    private String U_Group;
    private String U_Mobile;
    private String U_Level;
    private String U_Tel;
    /**
     * U_IsManagement, U_IsAdmin, U_IsAreaGrid and U_IsValid are Strings, not booleans. Callers
     * must compare their text rather than test them directly, and null is a possible value.
     */
    private String U_IsManagement;
    private String U_IsAdmin;
    private String U_Sort;
    private String U_Post;
    private String U_leader;
    private String U_RoleID;
    private String U_RoleTypeNew;
    private String U_IsAreaGrid;
    private String U_IsValid;
    private String U_LogTime;
    /**
     * ID, U_RoleXZ and U_Block come from one declaration and behave like the other fields: null by
     * default and set only through their setters.
     */
    private String ID,U_RoleXZ,U_Block;

    public String getU_Block() {
        return U_Block;
    }

    public void setU_Block(String u_Block) {
        U_Block = u_Block;
    }

    public String getU_RoleXZ() {
        return U_RoleXZ;
    }

    public void setU_RoleXZ(String u_RoleXZ) {
        U_RoleXZ = u_RoleXZ;
    }

    public String getU_Post() {
        return U_Post;
    }

    public void setU_Post(String u_Post) {
        U_Post = u_Post;
    }

    public String getU_Level() {
        return U_Level;
    }

    public void setU_Level(String u_Level) {
        U_Level = u_Level;
    }

    public String getU_ID() {
        return U_ID;
    }

    public void setU_ID(String u_ID) {
        U_ID = u_ID;
    }

    public String getU_LoginName() {
        return U_LoginName;
    }

    public void setU_LoginName(String u_LoginName) {
        U_LoginName = u_LoginName;
    }

    public String getU_Password() {
        return U_Password;
    }

    public void setU_Password(String u_Password) {
        U_Password = u_Password;
    }

    public String getU_Name() {
        return U_Name;
    }

    public void setU_Name(String u_Name) {
        U_Name = u_Name;
    }

    public String getU_Role() {
        return U_Role;
    }

    public void setU_Role(String u_Role) {
        U_Role = u_Role;
    }

    public String getU_Machinery() {
        return U_Machinery;
    }

    public void setU_Machinery(String u_Machinery) {
        U_Machinery = u_Machinery;
    }

    public String getU_Group() {
        return U_Group;
    }

    public void setU_Group(String u_Group) {
        U_Group = u_Group;
    }

    public String getU_Mobile() {
        return U_Mobile;
    }

    public void setU_Mobile(String u_Mobile) {
        U_Mobile = u_Mobile;
    }

    public String getU_Tel() {
        return U_Tel;
    }

    public void setU_Tel(String u_Tel) {
        U_Tel = u_Tel;
    }

    public String getU_IsManagement() {
        return U_IsManagement;
    }

    public void setU_IsManagement(String u_IsManagement) {
        U_IsManagement = u_IsManagement;
    }

    public String getU_IsAdmin() {
        return U_IsAdmin;
    }

    public void setU_IsAdmin(String u_IsAdmin) {
        U_IsAdmin = u_IsAdmin;
    }

    public String getU_Sort() {
        return U_Sort;
    }

    public void setU_Sort(String u_Sort) {
        U_Sort = u_Sort;
    }

    public String getU_leader() {
        return U_leader;
    }

    public void setU_leader(String u_leader) {
        U_leader = u_leader;
    }

    public String getU_RoleID() {
        return U_RoleID;
    }

    public void setU_RoleID(String u_RoleID) {
        U_RoleID = u_RoleID;
    }

    public String getU_RoleTypeNew() {
        return U_RoleTypeNew;
    }

    public void setU_RoleTypeNew(String u_RoleTypeNew) {
        U_RoleTypeNew = u_RoleTypeNew;
    }

    public String getU_IsAreaGrid() {
        return U_IsAreaGrid;
    }

    public void setU_IsAreaGrid(String u_IsAreaGrid) {
        U_IsAreaGrid = u_IsAreaGrid;
    }

    public String getU_IsValid() {
        return U_IsValid;
    }

    public void setU_IsValid(String u_IsValid) {
        U_IsValid = u_IsValid;
    }

    public String getU_LogTime() {
        return U_LogTime;
    }

    public void setU_LogTime(String u_LogTime) {
        U_LogTime = u_LogTime;
    }

    public String getID() {
        return ID;
    }

    /**
     * Needs this. because the parameter has the same name as the field. The other setters take
     * parameters that start with a lower-case letter, so they can assign the field directly.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    private String tel;
    private String dxrq;
    /**
     * uid is separate from U_ID, so getUid and getU_ID can return different values for the same
     * bean.
     */
    private String uid;
    private String nickname;
    private String sex;
    private String cardid;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDxrq() {
        return dxrq;
    }

    public void setDxrq(String dxrq) {
        this.dxrq = dxrq;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getZhaopian() {
        return zhaopian;
    }

    public void setZhaopian(String zhaopian) {
        this.zhaopian = zhaopian;
    }

    /**
     * Declared after its accessors, which Java allows because field order within a class does not
     * affect whether methods can use it.
     */
    private String zhaopian;
}
