/*
 * Hosts a business web page on top of NormalWebviewActivity, adding a load progress bar, a
 * right-hand header label and a JsJavaBridge registered as "HMJW" so page script can call this
 * activity's public methods. Native work the page asks for runs through started activities or
 * OkHttp callbacks: scanning a code, picking a map point, choosing a person, paying, opening the
 * patrol map and showing a position. onActivityResult hands results back by loading
 * javascript:ewmResult, mapResult or userResult calls. A Baidu LocationClient started in onCreate
 * and stopped in onDestroy keeps location and newLocation current for the getters and for getUser.
 * toScan blocks its caller on a static latch that onActivityResult releases with the scanned text.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.bean.EventBean;
import com.garteno.nthm.zhfq.bean.PayResult;
import com.garteno.nthm.zhfq.bean.UserDetailBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsJavaBridge;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.utils.zxing.ZxingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务H5页面：NormalWebviewActivity 加进度条、右侧文字和 JsJavaBridge（"HMJW"）。
 * 页面请求的结果由 javascript:ewmResult / mapResult / userResult 交回页面。
 */
public class ProgressWebviewActivity extends NormalWebviewActivity {
    /**
     * Used as request codes for startActivityForResult, and onActivityResult also compares the
     * returned resultCode against them, so a launched activity has to return the matching result
     * code for its page callback to run.
     */
    private static final int RESULT_SCAN = 124;
    private static final int RESULT_MAP = 119;
    private static final int RESULT_USER = 150;

    private ProgressBar webBar;
    private TextView tvRight;
    private LocationClient mLocClient;
    /**
     * Single-quoted key/value string rebuilt on every fix; it stays "" until the first fix
     * arrives.
     */
    private String location = "";
    /**
     * Longitude then latitude joined by a comma, e.g. "120.1,30.2"; it is also written to SPUtils
     * under "locationStr".
     */
    private String newLocation = "";
    /**
     * Static, so every instance shares it; toScan creates it, and onActivityResult counts it down
     * and sets it back to null, so it is non-null only while a toScan call is waiting.
     */
    private static CountDownLatch scanCountDownLatch;
    /**
     * Holds the last scan handed to a waiting toScan; it keeps that value until the next scan
     * replaces it.
     */
    private static String scancode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webBar = (ProgressBar) findViewById(R.id.web_bar);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // The header stays hidden until the page calls setHead or showHead.
        top.setVisibility(View.GONE);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation loc) {
                // With longitude 120.1 and latitude 30.2 this gives "120.1,30.2", the form that
                // getUser later passes on as "zuobiao".
                newLocation = loc.getLongitude() + "," + loc.getLatitude();
                location = "{'zuobiao':'" + newLocation + "','shen':'" + loc.getCountry() + "','shi':'" + loc.getCity()
                        + "','xian':'" + loc.getTown() + "','jiedao':'" + loc.getTown() + "','dizhi':'" + loc.getAddrStr() + "'}";
                SPUtils.setParam(mContext, "locationStr", newLocation);
            }
        });
        LocationClientOption option = new LocationClientOption();
        // GPS on, bd09ll coordinates, and address lookup on so that getCity, getTown and
        // getAddrStr in the listener can carry values.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // Fixes then arrive through the listener registered above until stop() runs in onDestroy.
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        mLocClient.stop();
        super.onDestroy();
    }

    @Override
    void settingWebView() {
        super.settingWebView();
        // The bridge receives this activity and the WebView; page script reaches it as
        // window.HMJW.
        mWebView.addJavascriptInterface(new JsJavaBridge(this, mWebView), "HMJW");
    }

    @Override
    void onProgress(int newProgress) {
        webBar.setProgress(newProgress);
        // Hidden at exactly 100 and shown for any lower value, so a reload brings the bar back.
        webBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }

    public String getLocation() {
        return location;
    }

    public String getNewLocation() {
        return newLocation;
    }

    /**
     * 从后台刷新桥接口 getUserinfo 读取的用户信息。
     */
    public void getUserInfoMsg() {
        // UserID is read from the User_Info preferences; a network failure is ignored, so the
        // stored values stay as they were.
        UtilOkhttp.getUserInfo(Helper.getFromSP(this, Const.User_Info, Const.UserID),
                "http://web.app.example/APPService.asmx/getUserInfo", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on the OkHttp callback thread; it only writes preferences and
                        // touches no views.
                        String responseData = response.body().string();
                        try {
                            if (JsonGet.user(responseData).isSuccess()) {
                                UserDetailBean data = JsonGet.Userdetail(responseData);
                                // Text before the first "§" is split on commas and the last entry
                                // becomes mcid: "a,b,c§x" gives "c", and an empty U_Machinery
                                // gives "".
                                String[] mcids = data.getU_Machinery().split("§")[0].split(",");
                                Helper.saveToSP(mContext, Const.User_Info, Const.username, data.getU_Name());
                                Helper.saveToSP(mContext, Const.User_Info, Const.mcid, mcids[mcids.length - 1]);
                                Helper.saveToSP(mContext, Const.User_Info, Const.roleid, data.getU_RoleID());
                                Helper.saveToSP(mContext, Const.User_Info, Const.rolename, data.getU_Role());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void saoyisao() {
        Intent intent = new Intent(mContext, ZxingActivity.class);
        // ZxingActivity gets RESULT_SCAN as its "resultCode" extra.
        intent.putExtra("resultCode", RESULT_SCAN);
        startActivityForResult(intent, RESULT_SCAN);
    }

    public String toScan() {
        // A new latch per call; the caller's thread waits in await() until onActivityResult stores
        // the scan and counts down.
        scanCountDownLatch = new CountDownLatch(1);
        saoyisao();
        try {
            scanCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns "" when the scan activity sent back no data; after an interrupt it returns
        // whatever scancode already held.
        return scancode;
    }

    public String toPay(String msg) {
        // payV2 runs the order string through the payment SDK and returns a result that PayResult
        // wraps; only its resultStatus reaches the page, in the form {"code":"<status>"}.
        PayResult payResult = new PayResult(new PayTask(this).payV2(msg, true));
        return "{\"code\":\"" + payResult.getResultStatus() + "\"}";
    }

    public void showMap() {
        // The picked value comes back through onActivityResult as mapResult(...), inserted without
        // quotes, so the page reads it as a script expression.
        startActivityForResult(new Intent(mContext, SelectMapActivity.class), RESULT_MAP);
    }

    /**
     * 派单：按级别和类型取人员位置列表，在 PaiDanActivity 中选人。
     */
    public void getUser(String level, String type) {
        // The list is fetched off the UI thread; the network failure and a JSON parse failure both
        // end in showErrorMsg.
        UtilOkhttp.getDingwei(level, type, Constant.getDingwei_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showErrorMsg();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ArrayList<EventBean> list = JsonGet.eventinfos(response.body().string());
                    final Intent intent = new Intent(mContext, PaiDanActivity.class);
                    // newLocation is read when the response arrives, so it is still "" if no
                    // location fix has come yet.
                    intent.putExtra("zuobiao", newLocation);
                    intent.putExtra("list", list);
                    // The activity is started on the UI thread; the chosen person's uid returns
                    // through onActivityResult as userResult.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForResult(intent, RESULT_USER);
                        }
                    });
                } catch (JSONException e) {
                    showErrorMsg();
                }
            }
        });
    }

    public void showPosition(String zuobiao) {
        Intent intent = new Intent(mContext, ShowMapLocalActivity.class);
        intent.putExtra("zuobiao", zuobiao);
        startActivity(intent);
    }

    public void refresh() {
        // Bridge calls from page script run on a WebView background thread, so WebView and view
        // changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    /**
     * 巡河：有未结束的巡河时带上它的开始时间和轨迹点。
     */
    public void xunheMap() {
        // Asks the server for an unfinished patrol belonging to the stored UserID.
        UtilOkhttp.YiLiuXunHe(Helper.getFromSP(this, Const.User_Info, Const.UserID), Constant.YiLiuXunHe_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showErrorMsg();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Intent intent = new Intent(mContext, XunHeMapActivity.class);
                try {
                    // If "data" is missing, XunHeMapActivity opens with no extras; if a getString
                    // key is missing, the JSONException skips the rest, so a missing "starttime"
                    // leaves xunhekey saved but no extras added.
                    JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
                    if (data != null) {
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheid, data.getString("xunhekey"));
                        intent.putExtra("starttime", data.getString("starttime"));
                        intent.putExtra("points", data.getString("points"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Starts whether or not parsing succeeded, including on a body that is not JSON.
                startActivity(intent);
            }
        });
    }

    @Override
    public void setHead(String title, String qh) {
        super.setHead(title, qh);
        // The parent sets the title, then the header hidden in onCreate is made visible.
        showHead();
    }

    public void setHead(String title) {
        // Passes "" as qh.
        setHead(title, "");
    }

    @Override
    public void showHead() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                top.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * final because the Runnable reads the text later on the UI thread; the label stays hidden
     * until the first call.
     */
    public void setRightText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvRight.setText(text);
                tvRight.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extra key depends on resultCode: RESULT_USER reads "uid", every other code reads
        // "result", and null data gives "". For example, a returned RESULT_USER with uid "u1"
        // becomes userResult('u1').
        String result = data == null ? "" : data.getStringExtra(resultCode == RESULT_USER ? "uid" : "result");
        // A waiting toScan takes a scan result first, so it goes to scancode and not to the page;
        // the latch is cleared so a later scan goes to ewmResult.
        if (requestCode == RESULT_SCAN && scanCountDownLatch != null) {
            scancode = result;
            scanCountDownLatch.countDown();
            scanCountDownLatch = null;
        } else if (resultCode == RESULT_SCAN) {
            mWebView.loadUrl("javascript:ewmResult('" + result + "')");
        } else if (resultCode == RESULT_MAP) {
            // Unlike ewmResult and userResult, the value is placed unquoted.
            mWebView.loadUrl("javascript:mapResult(" + result + ")");
        } else if (resultCode == RESULT_USER) {
            mWebView.loadUrl("javascript:userResult('" + result + "')");
        }
    }
}
