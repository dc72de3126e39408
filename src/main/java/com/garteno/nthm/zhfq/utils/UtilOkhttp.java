/*
 * Sends the app's HTTP requests through one shared OkHttpClient and hands each response or failure
 * to the caller's Callback, which OkHttp invokes on its own background thread, not the main
 * thread. Most public methods just pass their arguments to post as name/value pairs. getWeather
 * and senTokenResult use a plain GET, getNews_Third a GET with a token header, and uploadimage a
 * multipart body. None keep state between calls or wait for the reply.
 */
package com.garteno.nthm.zhfq.utils;

import java.io.File;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求: every call is asynchronous through one client. Own-backend calls are form POSTs, one field per argument.
 */
public class UtilOkhttp {
    /**
     * A single client shares its connection pool and dispatcher across all these calls; creating
     * one per call would lose both.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** Posts the name/value pairs as a form to url. */
    private static void post(String url, Callback callback, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternates names and values, so an odd count throws at fields[i + 1]; an empty
        // array posts an empty form.
        for (int i = 0; i < fields.length; i += 2) {
            // A null value goes out as an empty field rather than being left out, so the server
            // sees every name.
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        // enqueue returns at once; the request runs on OkHttp's dispatcher.
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(callback);
    }

    private static void get(String url, Callback callback) {
        // No method is set, so the builder sends a GET.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    // 登录
    public static void sendLoginOkHttpRequest(String name, String pwd, String mac, String device, String url, Callback callback) {
        // The password goes into the form as given; this method does no hashing or encoding of its
        // own.
        post(url, callback, "name", name, "pwd", pwd, "mac", mac, "device", device);
    }

    public static void sendYzm(String tel, String url, Callback callback) {
        post(url, callback, "tel", tel);
    }

    public static void senTokenResult(String url, Callback callback) {
        get(url, callback);
    }

    public static void getUserInfo(String uid, String url, Callback callback) {
        post(url, callback, "uid", uid);
    }

    public static void getMobileUserInfo(String tel, String url, Callback callback) {
        post(url, callback, "tel", tel);
    }

    public static void ChangeUserInfo(String uid, String zhaopian, String shenfenzhengid, String mobile, String nichen, String url, Callback callback) {
        post(url, callback, "uid", uid, "zhaopian", zhaopian, "shenfenzhengid", shenfenzhengid, "mobile", mobile, "nichen", nichen);
    }

    public static void uploadimage(String field, File file, String url, Callback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(field, file.getName(), RequestBody.create(MediaType.parse("image/png"), file)).build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    public static void modifypaddword(String loginname, String oldpwd, String newpwd, String url, Callback callback) {
        post(url, callback, "loginname", loginname, "oldpwd", oldpwd, "newpwd", newpwd);
    }

    public static void qrLogin(String code, String uid, String url, Callback callback) {
        post(url, callback, "code", code, "uid", uid);
    }

    // 资讯
    public static void getNews(String type, String start, String size, String search, String url, Callback callback) {
        // start and size are strings, so paging values go out exactly as the caller formatted
        // them.
        post(url, callback, "type", type, "start", start, "size", size, "search", search);
    }

    public static void getNewsInfo(String newsid, String url, Callback callback) {
        post(url, callback, "newsid", newsid);
    }

    public static void getNews_Third(String token, String url, Callback callback) {
        // Unlike the form calls, this sends the token as a request header on a GET; a null token
        // becomes an empty header value.
        client.newCall(new Request.Builder().url(url).header("token", token == null ? "" : token).build()).enqueue(callback);
    }

    public static void GetMobileNewsRoleMemu(String roleid, String url, Callback callback) {
        post(url, callback, "roleid", roleid);
    }

    public static void GetGuanzhuDianzanList(String pagenumber, String pagesize, String uid, String url, Callback callback) {
        post(url, callback, "pagenumber", pagenumber, "pagesize", pagesize, "uid", uid);
    }

    public static void GetGuanzhuDianzan(String uid, String newsid, String url, Callback callback) {
        post(url, callback, "uid", uid, "newsid", newsid);
    }

    public static void addGuanzhuDianzan(String uid, String newsid, String guanzhu, String dianzan, String url, Callback callback) {
        post(url, callback, "uid", uid, "newsid", newsid, "guanzhu", guanzhu, "dianzan", dianzan);
    }

    // 消息
    public static void getNoticeData(String pagenumber, String pagesize, String uid, String search, String url, Callback callback) {
        post(url, callback, "pagenumber", pagenumber, "pagesize", pagesize, "uid", uid, "search", search);
    }

    public static void DeleteNotice(String ids, String url, Callback callback) {
        // ids is one field, so several ids must already be joined in this single string.
        post(url, callback, "ids", ids);
    }

    public static void UpdateNoticeRead(String id, String url, Callback callback) {
        post(url, callback, "id", id);
    }

    public static void UpdateNoticeReadAll(String uid, String url, Callback callback) {
        post(url, callback, "uid", uid);
    }

    // 通讯录
    public static void getTongxunlu(String uid, String search, String url, Callback callback) {
        post(url, callback, "uid", uid, "search", search);
    }

    public static void showGetTongxunlu(String tel, String url, Callback callback) {
        post(url, callback, "tel", tel);
    }

    // 工作台
    public static void getEventData(String pagenumber, String pagesize, String uid, String type, String url, Callback callback) {
        post(url, callback, "pagenumber", pagenumber, "pagesize", pagesize, "uid", uid, "type", type);
    }

    public static void getLeaveCount(String uid, String url, Callback callback) {
        post(url, callback, "uid", uid);
    }

    public static void GetzhengwuMemu(String uid, String roleid, String url, Callback callback) {
        post(url, callback, "uid", uid, "roleid", roleid);
    }

    public static void DeleteKuaijiemenu(String mid, String url, Callback callback) {
        post(url, callback, "mid", mid);
    }

    public static void getDingwei(String level, String type, String url, Callback callback) {
        post(url, callback, "level", level, "type", type);
    }

    // 我的
    public static void getChenBao(String url, Callback callback) {
        // With no fields, the POST carries an empty form body.
        post(url, callback);
    }

    public static void getWeather(String url, Callback callback) {
        get(url, callback);
    }

    public static void addFangkuiData(String uid, String content, String image, String url, Callback callback) {
        // image is a plain form field holding a string, not file bytes; files go through
        // uploadimage.
        post(url, callback, "uid", uid, "content", content, "image", image);
    }

    public static void yonghujiebang(String uid, String url, Callback callback) {
        post(url, callback, "uid", uid);
    }

    // 便民
    public static void GetBianMinBanner(String type, String url, Callback callback) {
        post(url, callback, "type", type);
    }

    public static void GetBianMinMsg(String url, Callback callback) {
        post(url, callback);
    }

    public static void GetBianMinYingYong(String type, String url, Callback callback) {
        post(url, callback, "type", type);
    }

    public static void GetMobileBianMinMemu(String search, String url, Callback callback) {
        post(url, callback, "search", search);
    }

    // 巡河
    public static void GetReach(String uid, String url, Callback callback) {
        post(url, callback, "uid", uid);
    }

    public static void StartXunHe(String uid, String zuobiao, String heliuid, String url, Callback callback) {
        // zuobiao is passed as a single string whose format is left to the caller.
        post(url, callback, "uid", uid, "zuobiao", zuobiao, "heliuid", heliuid);
    }

    public static void InsertZuoBiao(String xunheid, String zuobiao, String url, Callback callback) {
        // InsertZuoBiao and EndXunHe identify the patrol by xunheid, which these methods neither
        // create nor check.
        post(url, callback, "xunheid", xunheid, "zuobiao", zuobiao);
    }

    public static void EndXunHe(String xunheid, String zuobiao, String licheng, String url, Callback callback) {
        // licheng is sent as whatever text the caller formats.
        post(url, callback, "xunheid", xunheid, "zuobiao", zuobiao, "licheng", licheng);
    }

    public static void YiLiuXunHe(String uid, String url, Callback callback) {
        post(url, callback, "uid", uid);
    }
}
