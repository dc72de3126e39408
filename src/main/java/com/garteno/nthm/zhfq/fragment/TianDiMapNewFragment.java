/*
 * Shows a map page from the app's assets in a WebView and tracks the user's position together with
 * a readable address for it. At view creation it sets up a reverse geocoder and starts the
 * location client. It then configures the WebView with JavaScript, storage and a bridge object
 * under HMJW before loading the page. The first location fix fills latLng and starts one reverse
 * geocode, whose successful result is written into address and the address label; every fix
 * rebuilds addjson. A coordinate string given to sendpoint replaces latLng and starts another
 * reverse geocode, so address and the label follow the latest successful lookup.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.utils.JsJavaBridgeMap;
import com.garteno.nthm.zhfq.utils.WebCameraHelper;
import com.tianditu.android.maps.TGeoAddress;
import com.tianditu.android.maps.TGeoDecode;

public class TianDiMapNewFragment extends BaseFragment implements TGeoDecode.OnGeoResultListener {
    View mView;
    Unbinder unbinder;
    @BindView(R.id.address)
    TextView tvaddress;
    @BindView(R.id.web_view)
    WebView mWebView;
    GeoCoder mCoder;
    @BindView(R.id.web_bar)
    ProgressBar web_bar;
    /**
     * Latest location as text with single-quoted keys, rebuilt on every fix and handed out by
     * getLocation.
     */
    private String addjson;
    /**
     * Written only on success, by the reverse geocode listener and by onGeoDecodeResult; read by
     * getPoint.
     */
    public String address;
    /**
     * Set by the first location fix and by every point parsed in searchGeoDecode; getPoint reads
     * it.
     */
    public LatLng latLng;
    private WebSettings webSettings;
    private double latitude;

    public String getLocation() {
        return addjson;
    }

    //定位
    private LocationClient mLocationClient;
    private double longitude;
    private String url;

    /**
     * Becomes true on the first fix, so only that fix starts an automatic reverse geocode.
     */
    private boolean isFirst = false;

    /**
     * initLocation must run first, because the options have to be on the client before start
     * begins delivering fixes to MyLicationListener.
     */
    private void requestLocation() {
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // Baidu latitude/longitude coordinates, the same kind the GeoCoder receives as LatLng; the
        // address request supplies the province, city, district and town fields that addjson
        // reads.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

    }

    public String getPoint() {
        // Longitude comes first, then a pipe and the address: latLng(31.3, 120.5) gives
        // 120.5,31.3| followed by the address text.
        return latLng.longitude + "," + latLng.latitude + "|" + address;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused when the view is recreated, but binding
        // and initView still run on each call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tianimapnew, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        // The geocoder must exist before requestLocation, because the first fix calls
        // mCoder.reverseGeoCode.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(listener);
        //定位
        mLocationClient = new LocationClient(mBaseContext.getApplicationContext());
        mLocationClient.registerLocationListener(new MyLicationListener());
        requestLocation();
        web_bar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        //进行web的配置
        settingWebView();
        settingWebViewClient();
        // This asset URL also serves as the reference host in shouldOverrideUrlLoading.
        url = "file:///android_asset/index.html";
        mWebView.loadUrl(url);
    }

    private void settingWebView() {
        webSettings = mWebView.getSettings();
        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        //图片自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        //启用js脚本
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //渲染优先
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM storage API 权限
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启database storage API 权限
        mWebView.getSettings().setDatabaseEnabled(true);

        // The bridge receives this fragment and the WebView, and page scripts reach it under the
        // name HMJW from API 17 on.
        JsJavaBridgeMap jsj = new JsJavaBridgeMap(this, mWebView);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //存在风险，需要添加关键字@JavascriptInterface;
            mWebView.addJavascriptInterface(jsj, "HMJW");
        } else {
            //可以解决不安全的问题
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    private void settingWebViewClient() {
        //可以监听所有的影响页面的方法
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("tag", "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("tag", "onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("tag", "url: " + url);
                Uri uri = Uri.parse(url);
                // A link to another host opens outside the app, away from the HMJW bridge.
                if (!TextUtils.equals(uri.getHost(), Uri.parse(TianDiMapNewFragment.this.url).getHost())) {
                    try {
                        // If no app can handle the URI, the exception is only logged, and the link
                        // is still consumed by returning true.
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links are loaded here, and true is returned so the WebView does not
                // navigate a second time on its own.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //默认处理会拒绝无效证书
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {


            // android 4.1以下版本
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Older WebView versions call these overloads by name, without an override; the
                // callback is stored in the WebCameraHelper singleton's mUploadMessage.
                WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
            }

            //android 4。1-5.0版本
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
            }

            //5.0+系统监控
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("tag", "current progress: " + newProgress);
                //更新进度条progressBar
                web_bar.setProgress(newProgress);
                // The bar hides only at exactly 100 and shows again for any lower value, so a new
                // load brings it back.
                if (newProgress == 100) {
                    web_bar.setVisibility(View.GONE);
                } else {
                    web_bar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin, and the false third argument means
                // the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }


            //显示网页的标题，title,表示网页的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("tag", "标题：" + title);
            }
        });
    }

    //定位
    public class MyLicationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // The update runs on the activity's UI thread through mBaseContext.
            mBaseContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    // Coordinates are written longitude first: latitude 23.1 and longitude 113.2
                    // give '113.2,23.1'. Any field the fix leaves null is concatenated as the text
                    // null.
                    addjson = "{'zuobiao':'" + longitude + "," + latitude + "','shen':'" + bdLocation.getProvince() + "','shi':'" + bdLocation.getCity() + "','xian':'" + bdLocation.getDistrict() + "','jiedao':'" + bdLocation.getTown() + "','dizhi':'" + bdLocation.getAddrStr() + "'}";
                    Log.d("坐标。。。。。。。。", latitude + "：" + longitude);
                    // Later fixes keep updating latitude, longitude and addjson but never start
                    // another lookup.
                    if (isFirst != true) {
                        isFirst = true;
                        latLng = new LatLng(latitude, longitude);
                        //设置搜索半径
                        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(500));
                    }

                }
            });
        }
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // On a null result or any error code, the previous address and label text stay as they
            // are.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址获取失败
            } else {
                //得到当前的详细地址和城市编号
                address = reverseGeoCodeResult.getAddress();
                String s = reverseGeoCodeResult.getCityCode();
                tvaddress.setText(address);
            }
        }
    };


    @Override
    public void onDestroy() {
        // Stops location fixes and releases the geocoder before the base class's onDestroy runs.
        mLocationClient.stop();
        mCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onGeoDecodeResult(TGeoAddress tGeoAddress, int errorCode) {
        // Only error code 0 replaces address, and the label is not updated on this path.
        if (errorCode == 0) {
            //得到地址操作
            address = tGeoAddress.getAddress();
        }

    }


    private void searchGeoDecode(String s) {

        // Input is "x,y" with x as longitude: "116.39,39.91" gives LatLng(39.91, 116.39). A string
        // without a comma throws ArrayIndexOutOfBoundsException, a non-numeric part throws
        // NumberFormatException, and any fields after the second are ignored.
        String xText = s.split(",")[0] + "";
        String yText = s.split(",")[1] + "";
        double x = Double.parseDouble(xText);
        double y = Double.parseDouble(yText);

        latLng = new LatLng(y, x);
        Log.d("tag", "tdt返回的结果： " + latLng);
        // The result goes to listener, which replaces address and the label text on success.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(500));
    }


    public String sendpoint(String s) {
        // Only the exact text NaN,NaN skips the lookup, and the input is returned unchanged either
        // way.
        if (!s.equals("NaN,NaN")) {
            searchGeoDecode(s);
        }
        return s;
    }
}
