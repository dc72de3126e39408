/*
 * Hosts a DWebView page and exposes blocking methods that return values to it: getNewLocation,
 * toScan and toPay. getNewLocation returns the location from the intent, or from the stored
 * "locationStr" preference when the extra is empty. toScan starts ZxingActivity and waits on a
 * latch until onActivityResult stores the scanned text. toPay runs an Alipay PayTask on a worker
 * thread and waits until mHandler formats the status as JSON. The latches are released from
 * main-thread callbacks, so calling either waiting method on the main thread would block the
 * callback that releases it.
 */
package com.garteno.nthm.zhfq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.PayResult;
import com.garteno.nthm.zhfq.utils.JsJavathirdBridge;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.zxing.ZxingActivity;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import wendu.dsbridge.DWebView;

public class ScanChargeWebActivity extends BaseActivity {


    @BindView(R.id.ly_back)
    LinearLayout lyBack;
    /**
     * Each toPay call creates a new latch, and mHandler counts it down once.
     */
    private CountDownLatch payCountDownLatch;
    // 静态：扫码期间界面重建时，结果交到新实例，等待的桥线程仍能收到
    private static CountDownLatch scanCountDownLatch;
    private String locationStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_scanchargeweb);
        ButterKnife.bind(this);
        String webUrl = getIntent().getStringExtra("webUrl");
        locationStr = getIntent().getStringExtra("locationStr");
        if (TextUtils.isEmpty(locationStr)) {
            // The fallback reads the stored "locationStr" preference, with an empty string as the
            // default.
            locationStr = (String) SPUtils.getParam(mContext, "locationStr", "");
        }
        DWebView dwebView = (DWebView) findViewById(R.id.webview);
        DWebView.setWebContentsDebuggingEnabled(true);
        // The bridge is registered with a null namespace, so the page calls its methods without a
        // prefix.
        dwebView.addJavascriptObject(new JsJavathirdBridge(mContext), null);
        dwebView.loadUrl(webUrl);
    }

    public String getNewLocation() {
        return locationStr;
    }

    private static String scancode = "";

    /**
     * Blocks until an activity result arrives, then returns the shared scancode value. That value
     * is "" when no result intent came back on a result code other than 124.
     */
    public String toScan() {
        scanCountDownLatch = new CountDownLatch(1);
        Intent intent = new Intent(mContext, ZxingActivity.class);
        // RESULT_CODE (124) serves as the request code, as the extra handed to the scanner, and as
        // the value onActivityResult checks for.
        intent.putExtra("resultCode", RESULT_CODE);
        startActivityForResult(intent, RESULT_CODE);
        try {
            scanCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return scancode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With result code 124 and a non-null intent, the "result" extra is stored; with a null
        // intent, scancode keeps its previous value. Any other code stores the extra, or "" when
        // there is no intent.
        if (resultCode == RESULT_CODE) {
            if (data != null) {
                String content = data.getStringExtra("result");
                Log.d("tag", "扫码结果： " + content);
                scancode = content;
            }
        } else {
            if (data != null) {
                scancode = data.getStringExtra("result");
            } else {
                scancode = "";
            }
        }
        // The latch is released for every activity result, whatever the request code, which wakes
        // the thread waiting in toScan.
        scanCountDownLatch.countDown();
    }

    private static final int SDK_PAY_FLAG = 1;
    private String paycode = "";

    /**
     * msg is the order string handed unchanged to payV2. The method returns only after mHandler
     * has set paycode.
     */
    public String toPay(final String msg) {

        payCountDownLatch = new CountDownLatch(1);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ScanChargeWebActivity.this);
                // payV2 blocks until payment finishes, and true asks it to show its loading UI.
                // Running it on payThread keeps it off the thread waiting on the latch.
                Map<String, String> result = alipay.payV2(msg, true);
                Message message = new Message();
                message.what = SDK_PAY_FLAG;
                message.obj = result;
                // The result goes through the main-thread Handler, so paycode is written there
                // before the latch opens.
                mHandler.sendMessage(message);
            }

        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        try {
            payCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return paycode;

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // The status is inserted without escaping; a status of "123" yields
                    // {"code":"123"}.
                    paycode = "{\"code\":\"" + resultStatus + "\"}";
                    // Releasing the latch lets toPay return the paycode just built.
                    payCountDownLatch.countDown();
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };
    /**
     * This is an instance field set at construction, so it already holds 124 when toScan runs.
     */
    private final int RESULT_CODE = 124;


    @OnClick(R.id.ly_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
        }
    }
}
