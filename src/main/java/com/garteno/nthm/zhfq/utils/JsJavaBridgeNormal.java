/*
 * Offers a smaller JavaScript interface for pages shown in a NormalWebviewActivity: closing the
 * page, toasts, header control and reads of the saved user values. The values come from the
 * User_Info store through Helper.getFromSP, and the header methods forward to the activity.
 */
package com.garteno.nthm.zhfq.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;

public class JsJavaBridgeNormal {
	private WebView webView;
	private NormalWebviewActivity activity;
	public String result;

	public JsJavaBridgeNormal(NormalWebviewActivity activity,WebView mWebView) {
		this.activity = activity;
		this.webView = mWebView;
	}

	// 释放本地Webview空间
	@JavascriptInterface
	public void onFinishActivity() {
		activity.finish();
	}


	/**
	 * Toast信息
	 */
	@JavascriptInterface
	public void showToast(String msg) {
		ToastUtil.show(activity, msg);
	}



	/**
	 * 退出APP
	 */
	@JavascriptInterface
	public void retunAPP() {
		activity.finish();
	}


	@JavascriptInterface
	public String getTel() {
		String tel = Helper.getFromSP(activity, Const.User_Info, Const.UserTel);
		if (SPUtils.isEmpty(tel)) {
			TelephonyManager tm = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			tel = tm.getLine1Number();// 获取自己的电话号码
		}
		return tel;
	}

	@JavascriptInterface
	public String getUserid() {
		String uid = Helper.getFromSP(activity, Const.User_Info, Const.UserID);
		// When no user ID is saved, the saved phone number is returned in its place.
		if (SPUtils.isEmpty(uid)) {
			uid = Helper.getFromSP(activity, Const.User_Info, Const.UserTel);
		}
		return uid;
	}

	@JavascriptInterface
	public String getUserinfo() {
		String userinfo = "";
		// Builds a JavaScript object literal with unquoted keys and single-quoted values, e.g.
		// {uid:'12',username:'...'}, unlike the double-quoted JSON from JsJavaBridge.getUserinfo;
		// pages must evaluate it as script rather than parse it as strict JSON.
		userinfo = "{uid:'" + Helper.getFromSP(activity, Const.User_Info, Const.UserID) + "',"
				+"username:'" + Helper.getFromSP(activity, Const.User_Info, Const.username) + "',"
				+"mcid:'" + Helper.getFromSP(activity, Const.User_Info, Const.mcid) + "',"
				+"roleid:'" + Helper.getFromSP(activity, Const.User_Info, Const.roleid) + "',"
				+"rolename:'" + Helper.getFromSP(activity, Const.User_Info, Const.rolename)+ "'" + "}";
		return userinfo;
	}

	/**
	 * Same effect as setHead: both pass text and qh to the activity's two-argument setHead.
	 */
	@JavascriptInterface
	public void setCenterHead(String text,String qh) {
		activity.setHead(text,qh);
	}


	@JavascriptInterface
	public void setHead(String title, String qh) {
		activity.setHead(title, qh);
	}

	@JavascriptInterface
	public void showHead() {
		activity.showHead();
	}
}
