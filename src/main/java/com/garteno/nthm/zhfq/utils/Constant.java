/*
 * Collects the server addresses, endpoint URLs and a few app-wide settings as static fields. Most
 * endpoints are built by appending a method name to one of three service bases, URL, PCURL or
 * GoldWeb_URL, and all three are built on IP, so changing IP moves every endpoint derived from it
 * at once. A few addresses, such as THIRD_URL, Weather_Url, UPLOAD_URL and the web view bases, are
 * written out in full and do not follow IP.
 */
package com.garteno.nthm.zhfq.utils;

import android.os.Environment;

import java.io.File;

public final class Constant {
    public static final String BOOK_NAME = "book_name";
    public static final String FIGURE_NAME = "figure_name";
    public static final String APP_CACAHE_DIRNAME = "/webcache";
    public static final String IP = "http://web.service.example";//服务器
    public static final String URL = IP + "/APPService.asmx/";

    /**
     * Second service base under the same host; InsertZuoBiao_URL, StartXunHe_URL, EndXunHe_URL,
     * YiLiuXunHe_URL and GetReach_URL are built on it instead of URL.
     */
    public static final String PCURL = IP + "/ZHFQService.asmx/";
    public static final String GoldWeb_URL = IP + "/GoldWebService.asmx/";

    public static final String THIRD_URL = "http://openapi.v1.guangdianyun.tv/openapi/v1/"; // 第三方接口地址

    public static final String LOGIN_URL = URL + "loginByYzm1"; // 用户登录
    public static final String YZM_URL = URL + "sendYzm"; // 验证码
    public static final String TXL_URL = URL + "getTongXunLu"; // 通讯录

    public static final String NEWS_URL = URL + "getNews";// 动态更新信息
    public static final String NEWSINFO_URL = URL + "getNewsInfo";// 动态更新详情

    public static final String USERINFO_URL = URL + "getUserInfo";// 获取个人信息
    public static final String ChangeUserInfo_URL = URL + "ChangeUserInfo";// 修改进入个人信息
    public static final String LogCheck_URL = URL + "log_check"; // 检查是否有更新

    public static final String MobileUSERINFO_URL = URL + "getMobileUserInfo";// 移动人大登录获取个人信息


    public static final String JIEBANG_URL = URL + "yonghujiebang";// 移动人大账号解绑

    public static final String ERRORTIPS = "网络错误，请稍后再试！";

    public static final String InsertZuoBiao_URL = PCURL + "InsertZuoBiao";// 插入坐标

    public static final String StartXunHe_URL = PCURL + "StartXunHe";// 开始巡河
    public static final String EndXunHe_URL = PCURL + "EndXunHe";// 结束巡河
    /**
     * Sits among the PCURL endpoints but is built on URL, so it resolves to the app service path.
     */
    public static final String GetCunTongxunlu_URL = URL + "GetCunTongxunlu"; //获取村通讯录
    public static final String GetTongxunlu_URL = URL + "GetTongxunlu"; //获取通讯录
    public static final String AddGJ_URL = URL + "AddGJ"; //添加共建
    public static final String YiLiuXunHe_URL = PCURL + "YiLiuXunHe";// 遗留巡河
    public static final String GetGongZhongTongxunlu_URL = URL + "GetGongZhongTongxunlu"; //获取群众通讯录

    public static final String GetzhengwuMemu_URL = URL + "GetzhengwuMemu";// 无纸化政务 APP
    public static final String GetMobileNewsRoleMemu_URL = URL + "GetMobileNewsRoleMemu";// 移动人大 APP

    public static final String getChenBao_URL = URL + "getChenBao";
    /**
     * A complete address whose query is already encoded in it, independent of IP.
     */
    public static final String Weather_Url = "http://wthrcdn.etouch.cn/weather_mini?city=%E7%A6%8F%E6%B8%85";
    public static final String ShowGetTongxunlu_URL = URL + "showGetTongxunlu";// 获取查看通讯录列表

    public static final String EventData_URL = URL + "getEventData";// 获取事件列表
    public static final String DeleteKuaijiemenu_URL = URL + "DeleteKuaijiemenu";// 快捷菜单删除
    public static final String GetKuaijieMemu_URL = URL + "GetKuaijieMemu";// 快捷菜单
    public static final String Updateuserblock_URL = URL + "Updateuserblock";// 修改
    public static final String getDingwei_URL = URL + "getDingwei";// 获取定位
    public static final String NoticeData_URL = URL + "getNoticeData";// 获取通知（公告）
    public static final String DeleteNotice_URL = URL + "DeleteNotice";// 删除通知
    public static final String UpdateNoticeRead_URL = URL + "UpdateNoticeRead";// 阅读通知
    public static final String UpdateNoticeReadAll_URL = URL + "UpdateNoticeReadAll";// 全部阅读通知
    public static final String GetGuanzhuDianzanList_URL = URL + "GetGuanzhuDianzanList";// 关注列表
    public static final String GetGuanzhuDianzan_URL = URL + "GetGuanzhuDianzan";// 查看关注状态
    public static final String addGuanzhuDianzan_URL = URL + "addGuanzhuDianzan";// 增加或关注点赞
    public static final String FangkuiData_URL = URL + "addFangkuiData";// 管理民意，反馈APP
    public static final String GetReach_URL = PCURL + "GetReach";// 管理民意，反馈PC
    /**
     * Builds on IP directly with its own service path rather than on one of the base fields.
     */
    public static final String LeaveCount_DaiBan_URL = IP + "/YXFWWebService.asmx/LeaveCount_DaiBan";// 待办条数
    public static final String GetKuaijieYingYong_URL = URL + "getKuaijieYingYong";//根据角色PC网站获取应用

    public static final String GetBianMinBigtype_URL = URL + "getBianMinBigtype";    //便民服务应用分类
    public static final String GetBianMinYingYong_URL = URL + "getBianMinYingYong";    //便民服务应用
    public static final String GetBianMinBanner_URL = URL + "getBianMinBanner";    //便民服务Banner
    /**
     * Version checks go through the GoldWeb_URL base, apart from LogCheck_URL, which is built on
     * URL.
     */
    public static final String APK_URL = GoldWeb_URL + "CheckViersion"; // 检查是否有更新

    public static final String GetBanLiUrl_URL = URL + "getBanLiUrl";    //通过名字获取办理url

    /**
     * Not final, unlike most addresses here, so it can be reassigned at run time; it repeats the
     * host as a literal instead of building on IP, so changing IP leaves it as it is.
     */
    public static String UPLOAD_URL = "http://web.service.example/Services/Upload/UploadFile.aspx/addFileshouji";
    /**
     * webview
     */
    public static final String Weburl = "http://app.service.example/#/";
    public static final String iconurl = "http://app.service.example/";
    public static final String Imageurl = "http://web.service.example/Resources/Uploaded/image/";

    public static final Integer LOCALTIME = 30;//定位间隔

    /**
     * Not final, so it can be overwritten at run time.
     */
    public static String packageName = "com.garteno.nthm.zhfq";//指定的包名


    public static final String key = "YOUR_API_KEY";//接口key

    /**
     * Computed once, when the class is first loaded, from the external storage directory at that
     * moment; it ends with a slash, so callers append a name directly, e.g. path + "a.txt".
     */
    public static final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fuqin/";//app存储的主目录

    /**
     * Public constructor, though every member is static and instances carry no state.
     */
    public Constant() {
    }

    /**
     * 书籍名称
     */
    public static final String[] BOOKS = new String[]{
    };

    /**
     * 图像
     */
    public static final String[][] FIGURES = new String[][]{

    };


}
