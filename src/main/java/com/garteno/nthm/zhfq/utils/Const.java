/*
 * Holds string constants shared across the app: an app name, the names used as keys when user,
 * login and face-recognition data are saved and read, and two work-panel labels. In the bridges,
 * User_Info is passed to Helper.getFromSP as the store name, and fields such as UserID, UserTel,
 * username, mcid, roleid, rolename and UToken are keys within it. The fields are static but not
 * final, so any code can reassign them at run time.
 */
package com.garteno.nthm.zhfq.utils;

//保存常量utils
public class Const {
    public static String APP_NAME = "智慧福清";

    public static String UserID = "UserID";
    public static String UserTel = "UserTel";// 用户手机号码
    public static String ULoginName = "ULoginName";
    public static String U_Level = "U_Level";
    public static String U_Post = "U_Post";
    public static String U_Block = "U_Block";
    public static String UToken = "UToken";
    // 移动人大登录
    public static String U_RoleXZ = "U_RoleXZ";


    public static String User_Info = "User_Info";
    // 第三方登录--用户名
    public static String username = "username";
    // 第三方登录--大网格
    public static String mcid = "mcid";
    // 第三方登录--角色ID
    public static String roleid = "roleid";
    // 第三方登录--角色名字
    public static String rolename = "rolename";


    public static String IsLogin = "islogin";// 是否登录

    public static String UserCardId = "UserCardId";
    public static String IsTelLogin = "IsTelLogin";// 登录方式

    //人脸识别
    public static String FaceID = "FaceID";
    public static String FaceUserID = "FaceUserID";

    public static String m_ID = "m_ID";
    public static String m_tel = "m_tel";
    public static String m_uid = "m_uid";
    public static String m_cardid = "m_cardid";
    public static String m_zhaopian = "m_zhaopian";
    public static String m_nickname = "m_nickname";
    public static String m_xunheoldpoint = "m_xunheoldpoint";//上一个巡河点
    /**
     * These fields carry an m_ prefix in their names, but their values do not, so the stored key
     * is the bare text, e.g. "xunheid".
     */
    public static String m_xunheid = "xunheid";//巡河ID
    public static String m_xunhetotalmelage = "totalmelage";//巡河总里程
    public static String m_ksxhrq = "ksxhrq";//开始巡河时间

    //人大督查
    public static String GZT_rddc = "人大督查";
    public static String GZT_djxt ="党建系统";


}
