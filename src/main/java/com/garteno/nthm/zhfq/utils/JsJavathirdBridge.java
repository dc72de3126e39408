/*
 * Serves pages that use the dsbridge library in a ScanChargeWebActivity: each method receives the
 * page's argument as an Object and delivers its answer through CompletionHandler.complete rather
 * than a return value. Location, payment and scan are passed to the activity, and the auth and
 * scan answers are wrapped in a {"code":200,"data":{...}} envelope.
 */
package com.garteno.nthm.zhfq.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.garteno.nthm.zhfq.activity.ScanChargeWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class JsJavathirdBridge {
	private ScanChargeWebActivity activity;
	public String result;

	public JsJavathirdBridge(Context activity) {
		// The context must be a ScanChargeWebActivity; any other type makes this cast throw
		// ClassCastException.
		this.activity = (ScanChargeWebActivity) activity;
	}


	@JavascriptInterface
	public void ls_location(Object msg, CompletionHandler<String> handler) {    // 获取地理位置
		handler.complete(activity.getNewLocation());
	}

	@JavascriptInterface
	public void ls_native_alipay(Object msg, CompletionHandler<String> handler) throws JSONException {    // 支付宝支付
		// The argument must be a JSONObject holding orderInfo; otherwise the cast or getString
		// throws, and complete is never reached.
		JSONObject apcodeJsonObject = (JSONObject) msg;
		String apcode = apcodeJsonObject.getString("orderInfo");
		String usermsg = activity.toPay(apcode);
		handler.complete(usermsg);
	}


	@JavascriptInterface
	public void ls_userAuth(Object msg, CompletionHandler<String> handler) {    // 获取用户授权码
		String token = Helper.getFromSP(activity, Const.User_Info, Const.UToken);
		// Returns the saved token as {"code":200,"data":{"requestCode":"<token>"},"msg":""}.
		String usermsg = "{"
				+"\"code\":"+"200"+","
				+"\"data\":"
				+"{"
				+"\"requestCode\":"+"\"" + token + "\""
				+"}"+","
				+"\"msg\":"+"\""+"\""
				+"}";
		handler.complete(usermsg);
	}

	@JavascriptInterface
	public void ls_scan(Object msg, CompletionHandler<String> handler) throws JSONException {    // 扫一扫
		String scanresult = activity.toScan();
		String usermsg = new JSONObject().put("code", 200)
				.put("data", new JSONObject().put("scanString", scanresult)).toString();
		handler.complete(usermsg);
	}

	@JavascriptInterface
	public void ls_close_current_page(Object msg) {    // 关闭当前页面
		activity.finish();
	}
}
