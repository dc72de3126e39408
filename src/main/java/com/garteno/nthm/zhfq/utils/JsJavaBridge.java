/*
 * Exposes native actions to pages shown in a ProgressWebviewActivity: each method marked
 * @JavascriptInterface can be called from the page's JavaScript through this object. Almost every
 * method forwards to the activity, which does the real work. getTel, getUserid and getUserinfo
 * instead read saved login values through Helper.getFromSP from the User_Info store.
 * onFinishActivity, retunAPP and ls_close_current_page all just finish the activity.
 */
package com.garteno.nthm.zhfq.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;

public class JsJavaBridge {
	private WebView webView;
	private ProgressWebviewActivity activity;
	public String result;

	public JsJavaBridge(ProgressWebviewActivity activity, WebView mWebView) {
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
	 * 获取定位
	 */
	@JavascriptInterface
	public String getLocation() {
		return activity.getLocation();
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
		// The saved phone number wins; only when it is empty does the method ask the telephony
		// service for the line number, which may itself be empty or null.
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
		return uid;
	}

	@JavascriptInterface
	public String getUserinfo() {
		String userinfo = "";
		activity.getUserInfoMsg();
		// Builds a JSON object by concatenation, wrapping each saved value in double quotes; with
		// uid 12 and mcid 3 the text begins {"uid":"12","username":"...","mcid":"3".
		userinfo = "{" + "\"uid\":" + "\"" + Helper.getFromSP(activity, Const.User_Info, Const.UserID) + "\"" + ","
				+ "\"username\":" + "\"" + Helper.getFromSP(activity, Const.User_Info, Const.username) + "\"" + ","
				+ "\"mcid\":" + "\"" + Helper.getFromSP(activity, Const.User_Info, Const.mcid) + "\"" + ","
				+ "\"roleid\":" + "\"" + Helper.getFromSP(activity, Const.User_Info, Const.roleid) + "\"" + ","
				+ "\"rolename\":" + "\"" + Helper.getFromSP(activity, Const.User_Info, Const.rolename)
				+ "\"" + "}";
		return userinfo;
	}

	@JavascriptInterface
	public void getEwmResult() {
		activity.saoyisao();
	}

	@JavascriptInterface
	public void getMap(String point) {
		activity.showMap();
	}

	@JavascriptInterface
	public void getUser(String level, String type) {
		activity.getUser(level, type);
	}

	@JavascriptInterface
	public void showPosition(String zuobiao) {
		activity.showPosition(zuobiao);
	}

	@JavascriptInterface
	public void refresh() {
		activity.refresh();
	}

	@JavascriptInterface
	public void xunheMap() {
		activity.xunheMap();
	}

	@JavascriptInterface
	public void setHead(String title, String qh) {
		activity.setHead(title, qh);
	}

	@JavascriptInterface
	public void showHead() {
		activity.showHead();
	}

	/**
	 * Uses the one-argument setHead overload, whereas setHead and setCenterHead both pass title
	 * and qh.
	 */
	@JavascriptInterface
	public void setThirdWebHead(String title) {
		activity.setHead(title);
	}

	@JavascriptInterface
	public void setRightText(String text) {
		activity.setRightText(text);
	}

	@JavascriptInterface
	public void setCenterHead(String text,String qh) {
		activity.setHead(text,qh);
	}

	/**
	 * Returns the text "true", not a boolean, so the page receives a string.
	 */
	@JavascriptInterface
	public String isDevice() {
		return "true";
	}

	@JavascriptInterface
	public String ls_location() {     // 获取地理位置
		return activity.getNewLocation();
	}

	/**
	 * Passes the page's JSON text to the activity's payment routine and hands back whatever string
	 * that routine returns.
	 */
	@JavascriptInterface
	public String ls_native_alipay(String jsonStr) { // 支付宝支付
		return activity.toPay(jsonStr);
	}

	@JavascriptInterface
	public String ls_scan(){    // 扫一扫
		return activity.toScan();
	}

	@JavascriptInterface
	public void ls_close_current_page() {    // 关闭当前页面
		activity.finish();
	}
}
