/*
 * Shows msg as a short toast in the given context; the bridges call it to show messages sent by
 * the page.
 */
package com.garteno.nthm.zhfq.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context mContext, String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

}
