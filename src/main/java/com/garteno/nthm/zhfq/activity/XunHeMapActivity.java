/*
 * Runs a river-patrol screen: it shows the user's position on a map, starts a patrol on a server,
 * records track points while the patrol is active, and ends it with the accumulated distance.
 * Starting goes through a chain of calls: a confirmation dialog, location-service and permission
 * checks, a request for the user's rivers, an optional river choice, and then the start request,
 * whose reply supplies the patrol id. The patrol id, the last recorded point and the running
 * distance are kept in shared preferences under the user-info group, so an unfinished patrol
 * survives the screen closing and is picked up again by initView. The location listener reads and
 * updates those same values, and ending a patrol clears them, which stops recording. Network
 * replies are handed to the UI thread with runOnUiThread before they touch views.
 */
package com.garteno.nthm.zhfq.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.HeliuBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Constant;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.MapHelper;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.TimeUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class XunHeMapActivity extends BaseActivity {


    @BindView(R.id.baidu_map)
    MapView mMapView;
    @BindView(R.id.tv_ks)
    TextView tvKs;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_wt)
    TextView tvWt;

    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;

    private LocationClient mLocClient;
    /**
     * Cleared by the first fix, so the camera is centered only once per screen instance.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private LatLng defaultll = null;
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Latest position as "longitude,latitude", longitude first. This is the point format passed to
     * MapHelper.distance, stored as the last recorded point and sent to the server.
     */
    private String zuobiao;
    private double latitude;
    private double longitude;
    /**
     * Id of the river the patrol is for; it stays empty when the river list comes back empty.
     */
    private String heliuid = "";
    /**
     * Server id of the active patrol, read from preferences in initView or taken from the start
     * reply. An empty value or "0" means no patrol is running.
     */
    private String xunheid;

    /**
     * Patrol start time, taken from the launching intent or set to the current time when a start
     * succeeds. The end button measures the patrol's length from it.
     */
    private String starttime;
    boolean isStart = false;
    /**
     * Track passed in by the launching intent, with points separated by "|". oldpoints holds its
     * last point (or is empty), and totalmelage holds the distance summed along it.
     */
    private String points;
    private String oldpoints;
    private double totalmelage;
    /**
     * elapsedRealtime of the last recorded point. It is 0 until a point is recorded or a patrol
     * starts, so on a resumed patrol the first fix passes the interval check once the device has
     * been up longer than the interval.
     */
    private long recordtime;

    List<String> pointArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            );
        }
        setContentView(R.layout.activity_xunhe_map);
        // Must follow setContentView so the @BindView fields and the @OnClick handler find their
        // views; initView then uses those fields.
        ButterKnife.bind(this);
        initView();
    }

    public void iniPermission() {

        // Permission is requested only once the device location service is on; otherwise the user
        // is told to enable GPS and the start chain stops here.
        if (!SPUtils.isLocServiceEnable(this)) {
            new AlertDialog.Builder(mContext)
                    .setMessage("请前往设置打开GPS定位！")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setNegativeButton("取消", null).show();
        } else {
            localPermission();
        }
    }

    private void localPermission() {
        // Only fine location is checked, so the list holds at most that one permission.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!permissionList.isEmpty()) {
            // Request code 200 is the value onRequestPermissionsResult switches on to continue the
            // start chain.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        } else {
            //已有定位权限，直接获取河流列表
            GetReach();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Exactly one granted result is required, matching the single permission
                // requested; an empty result array counts as a refusal.
                if (grantResults.length != 1
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG)
                            .show();
                } else {
                    GetReach();
                }
                break;
            default:
                break;
        }
    }


    private void initView() {

        // Both extras may be absent; a null points string skips the mileage rebuild below.
        starttime = getIntent().getStringExtra("starttime");
        points = getIntent().getStringExtra("points");
        oldpoints = "";
        totalmelage = 0.00;

        if (!TextUtils.isEmpty(points)) {

            // Example: "A|B|C" gives distance(A,B)+distance(B,C) and leaves C as the last point,
            // while a single point gives 0 and that point. The split argument is a regex, so the
            // pipe is escaped.
            String[] p_arr = points.split("\\|");
            for (int i = 0; i < p_arr.length - 1; i++) {
                totalmelage += MapHelper.distance(p_arr[i], p_arr[i + 1]);
            }
            oldpoints = p_arr[p_arr.length - 1];
            // Seeds the preferences so the location listener continues from the intent's track
            // instead of from nothing.
            Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheoldpoint, oldpoints);
            Helper.saveToSP(mContext, Const.User_Info, Const.m_xunhetotalmelage, totalmelage + "");
        }
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        // Needed so that setMyLocationData in the listener draws the position marker.
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms; recording is throttled separately by Constant.LOCALTIME in
        // the listener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        //判断是否有未结束的巡河
        xunheid = Helper.getFromSP(mContext, Const.User_Info, Const.m_xunheid);
        // A stored patrol id other than empty or "0" means a patrol was left running, so the end
        // and problem buttons are shown instead of the start button.
        if (!SPUtils.isEmpty(xunheid) && !xunheid.equals("0")) {
            tvKs.setVisibility(View.GONE);
            tvJs.setVisibility(View.VISIBLE);
            tvWt.setVisibility(View.VISIBLE);

            //弹出提示

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setTitle("提示:");
            builder.setMessage("您尚有巡河未结束,是否继续巡河?");
            builder.setPositiveButton("确定" , null);
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.create().show();

        } else {
            tvKs.setVisibility(View.VISIBLE);
            tvJs.setVisibility(View.GONE);
            tvWt.setVisibility(View.GONE);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {

            // Ignores a missing fix, and any fix arriving when the map view field is not set.
            if (location == null || mMapView == null) {
                return;
            }
            try {
                // The bookkeeping is posted to the UI thread so it runs in order with the start
                // and end handlers, which also read and write the same preferences there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        zuobiao = longitude + "," + latitude;
                        //巡河中：每隔定位间隔记录一个巡河点，累计上一个记录点到当前位置的里程
                        String oldpoint = Helper.getFromSP(mContext, Const.User_Info, Const.m_xunheoldpoint);
                        // Records only while a last point is stored (a patrol is active) and at
                        // least Constant.LOCALTIME seconds have passed since the previous record.
                        // With a 1 s scan span, most fixes only move the marker.
                        if (!SPUtils.isEmpty(oldpoint) && SystemClock.elapsedRealtime() - recordtime >= Constant.LOCALTIME * 1000) {
                            recordtime = SystemClock.elapsedRealtime();
                            // Every write of the last point in this class also writes the mileage,
                            // so a non-empty point implies a stored number here.
                            double jul = Double.parseDouble(Helper.getFromSP(mContext, Const.User_Info, Const.m_xunhetotalmelage));
                            // Example: a stored 2.5 plus 0.1 from the last point to here saves
                            // 2.6, and here becomes the new last point.
                            Helper.saveToSP(mContext, Const.User_Info, Const.m_xunhetotalmelage, (jul + MapHelper.distance(oldpoint, zuobiao)) + "");
                            Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheoldpoint, zuobiao);
                            // The point is counted locally before the upload, and the upload's
                            // reply is not used.
                            UtilOkhttp.InsertZuoBiao(xunheid, zuobiao, Constant.InsertZuoBiao_URL, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                }
                            });
                        }
                    }
                });

                // The accuracy circle uses the fix radius, and the direction is fixed at 100
                // degrees.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                // Only the first fix moves the camera, centering it at zoom 18, so later fixes
                // leave the user's panning alone.
                if (isFirstLoc) {
                    isFirstLoc = false;

                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));


                }
            } catch (Exception exception) {
                // This catch covers only the marker and camera update; the posted Runnable runs
                // later, outside it.
                return;
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    @Override
    public void onPause() {

        // The map view must receive the activity's lifecycle calls to pause and resume its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the map is destroyed, so no further fix reaches a
        // destroyed map.
        mLocClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
    }


    @OnClick({R.id.news_fh, R.id.tv_js, R.id.tv_ks, R.id.tv_wt, R.id.tv_myxh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_fh:
                finish();
                break;
            case R.id.tv_myxh:
                // A relative page path, which toH5View turns into a full web address.
                toH5View("../meXhRecond/meXhRecond?type=myself");
                break;
            case R.id.tv_js:


                try {

                    //跟据时间判断是否可以弹出结束巡河
                    int minutes = Integer.valueOf(TimeUtils.minutesSince(starttime));

                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                    builder.setTitle("提示:");
                    String msg = "巡河结束，记录提交河长办?";
                    // Under 15 minutes changes only the warning; confirming still ends the patrol.
                    if (minutes < 15)
                        msg = "根据巡河要求，您的巡河时长低于15分钟，是否确认结束巡河？";
                    builder.setMessage(msg);
                    builder.setPositiveButton("是",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EndXunHe();
                                }
                            });
                    builder.setNegativeButton("否", null);
                    builder.create().show();
                } catch (Exception e) {
                }

                break;

            case R.id.tv_ks:

                //提示是否开始巡河

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                builder.setTitle("提示:");
                builder.setMessage("根据巡河要求，巡河期间请保持APP后台开启，是否确认开始巡河？");
                builder.setPositiveButton("是",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Confirming starts the chain: location service, permission, river
                                // list, river choice, then the start request.
                                iniPermission();

                            }
                        });
                builder.setNegativeButton("否", null);

                builder.create().show();


                break;

            case R.id.tv_wt:

                // Opens the problem-report page for the current patrol id.
                toH5View("../upText/upText?xhid=" + xunheid);
                break;


        }
    }

    private void StartXunHe() {

        // Sends the start request off the UI thread with the latest position and the chosen river;
        // getStartXunHeResult handles the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    UtilOkhttp.StartXunHe(uid, zuobiao, heliuid,
                            "http://web.riverpatrol.example/ZHFQService.asmx/StartXunHe", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Failures and non-200 replies leave the screen in its
                                    // not-started state.
                                    if (response.code() == 200) {
                                        String responseData = response.body().string();
                                        getStartXunHeResult(responseData);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getStartXunHeResult(final String response) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // JsonGet.user reads the success flag, while the patrol id is read separately
                    // from the raw JSON's "xunhekey" field.
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {

                        long currentTime = System.currentTimeMillis();
                        // The end button later measures the patrol length from this string.
                        starttime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);

                        showMsg("开始巡河!");

                        String xhid = new JSONObject(response).getString("xunhekey");
                        xunheid = xhid;


                        // Example: if the intent's track summed to 1.2 and its last point is 0.3
                        // from here, the patrol continues from 1.5. The oldpoints field is set
                        // only by initView.
                        if (!oldpoints.equals("")) {
                            totalmelage += MapHelper.distance(oldpoints, zuobiao);
                        }

                        // Writing all three values arms the location listener: the stored last
                        // point is now non-empty, and resetting recordtime makes the first record
                        // wait one full interval.
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheid, xhid);
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheoldpoint, zuobiao);
                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunhetotalmelage, totalmelage + "");
                        recordtime = SystemClock.elapsedRealtime();

                        tvKs.setVisibility(View.GONE);
                        tvJs.setVisibility(View.VISIBLE);
                        tvWt.setVisibility(View.VISIBLE);

                    } else {
                        showMsg("获取数据失败!");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void EndXunHe() {

        //累计里程加上最后记录点到当前位置的距离

        String oldpoints = Helper.getFromSP(this, Const.User_Info, Const.m_xunheoldpoint);
        String jul = Helper.getFromSP(this, Const.User_Info, Const.m_xunhetotalmelage);
        // The stored mileage covers the track up to the last recorded point; the leg from there to
        // the current position is added next. Example: stored 2.6 plus 0.2 sends 2.8.
        double e_totalmelage = Double.parseDouble(jul);
        if (!TextUtils.isEmpty(oldpoints) && zuobiao != null) {
            e_totalmelage += MapHelper.distance(oldpoints, zuobiao);
        }


        // Copied into a final local so the thread's Runnable can use it.
        final double finalTotalmelage = e_totalmelage;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    UtilOkhttp.EndXunHe(xunheid, zuobiao, finalTotalmelage + "",
                            "http://web.riverpatrol.example/ZHFQService.asmx/EndXunHe", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    showErrorMsg();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    boolean ended = false;
                                    try {
                                        // Success needs both HTTP 200 and a success flag in the
                                        // body; a parse error counts as failure.
                                        ended = response.code() == 200 && JsonGet.user(response.body().string()).isSuccess();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (ended) {

                                        // Clearing the three values stops the listener's recording
                                        // and makes the next initView show the start button.
                                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheid, "");
                                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunheoldpoint, "");
                                        Helper.saveToSP(mContext, Const.User_Info, Const.m_xunhetotalmelage, "");

                                        // Views are reset through runOnUiThread because this
                                        // callback may run off the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    showMsg("结束巡河!");
                                                    tvKs.setVisibility(View.VISIBLE);
                                                    tvJs.setVisibility(View.GONE);
                                                    tvWt.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                    } else {
                                        showErrorMsg();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void toH5View(String dizhi) {
        // Ignores rapid repeat taps, as decided by SPUtils.isFastClick.
        if (SPUtils.isFastClick())
            return;
        if (dizhi == null)
            return;

        // Example: "../upText/upText?xhid=7" loses every "../" and is appended to the app's page
        // base; an address without "../" is opened as given.
        if (dizhi.contains("../")) {
            dizhi = dizhi.replace("../", "");
            dizhi = "http://app.riverpatrol.example/#/pages/" + dizhi;
        }
        // The target activity receives the address in the "url" extra.
        Intent intent = new Intent(mContext, ProgressWebviewActivity.class);
        intent.putExtra("url", dizhi);
        startActivity(intent);
    }

    private void GetReach() {

        // Fetches the user's rivers off the UI thread; GetReachResult handles the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    UtilOkhttp.GetReach(uid,
                            "http://web.riverpatrol.example/ZHFQService.asmx/GetReach", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response.code() == 200) {
                                        String responseData = response.body().string();
                                        GetReachResult(responseData);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void GetReachResult(final String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    List<HeliuBean> datas = JsonGet.heliudatas(response);
                    // An empty list still starts the patrol, with heliuid left as before (empty
                    // unless a river was chosen earlier).
                    if (datas.size() > 0) {

                        final String[] ids;
                        String[] types;

                        final int count = datas.size();

                        // A single river is used directly, without asking the user.
                        if (count == 1) {

                            heliuid = datas.get(0).getId();

                            if (TextUtils.isEmpty(heliuid)) {
                                showMsg("获取河流数据失败，请稍后再试!");
                            } else {
                                StartXunHe();
                            }
                        } else {

                            types = new String[count];
                            // ids runs parallel to the names shown, so the tapped position maps to
                            // its river id.
                            ids = new String[count];

                            for (int i = 0; i < count; i++) {
                                types[i] = datas.get(i).getName();
                                ids[i] = datas.get(i).getId();
                            }
                            //显示对话框
                            new android.app.AlertDialog.Builder(mContext).setTitle("请选择河流")
                                    .setItems(types, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            heliuid = ids[which];
                                            StartXunHe();
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface d, int i) {
                                        }
                                    }).setCancelable(false).create().show();

                        }

                    } else {
                        StartXunHe();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
