/*
 * Lets pages in a TianDiMapNewFragment's web view call into that fragment: getLocation and
 * sendpoint are callable from JavaScript, and both return the string the fragment produces, with
 * sendpoint passing the page's data text through unchanged.
 */
package com.garteno.nthm.zhfq.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garteno.nthm.zhfq.fragment.TianDiMapNewFragment;

public class JsJavaBridgeMap {
	private WebView webView;
	private TianDiMapNewFragment activity;
	public String result;
	public JsJavaBridgeMap(TianDiMapNewFragment activity,WebView mWebView) {
		this.activity = activity;
		this.webView = mWebView;
	}

	@JavascriptInterface
	public String getLocation() {
		return activity.getLocation();
	}


	@JavascriptInterface
	public String sendpoint(String data) {
		return activity.sendpoint(data);
	}
}
