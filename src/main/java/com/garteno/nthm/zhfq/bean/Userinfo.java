package com.garteno.nthm.zhfq.bean;

/**
 * The login reply's "data": uid, tel (encrypted) and the third-party token.
 */
public class Userinfo {
    private String uid;
    private String tel;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }
}
