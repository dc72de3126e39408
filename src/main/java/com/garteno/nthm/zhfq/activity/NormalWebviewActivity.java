/*
 * Hosts a web page inside the app. onCreate reads the url, title, islogin and backtag extras and
 * sets up the header bar, then init configures the WebView and loads the url. The settings enable
 * JavaScript and DOM storage, turn off caching and, on API 17 and up, expose a JsJavaBridgeNormal
 * object to page script as HMJW. The WebViewClient keeps same-host links inside the WebView and
 * hands mail, phone and other-host links to system activities. The WebChromeClient sends
 * file-chooser requests through the shared WebCameraHelper singleton, whose results come back
 * through onActivityResult. Both the back key and the header back button step through WebView
 * history before closing the screen.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.utils.AndroidBug5497Workaround;
import com.garteno.nthm.zhfq.utils.JsJavaBridgeNormal;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.WebCameraHelper;

public class NormalWebviewActivity extends BaseActivity {

    /**
     * Assigned in init, not by ButterKnife, so every method that touches it relies on onCreate
     * having reached init.
     */
    WebView mWebView;
    private WebSettings webSettings;
    /**
     * Starting address from the intent, and also the reference host that shouldOverrideUrlLoading
     * compares each navigation against.
     */
    private String url;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_normalweb);
        AndroidBug5497Workaround.assistActivity(NormalWebviewActivity.this);
        // Must follow setContentView so the @BindView fields resolve; wClose, titelname and top
        // are used right after this.
        ButterKnife.bind(this);
        url=getIntent().getStringExtra("url");
        // Only an islogin extra of exactly "1" hides the close button, and a missing or empty
        // extra leaves it shown. INVISIBLE keeps the button's space in the layout.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("islogin"))&&getIntent().getStringExtra("islogin").equals("1")){
            wClose.setVisibility(View.INVISIBLE);
        }
        String title = getIntent().getStringExtra("title");
        // When SPUtils.isEmpty reports the title as non-empty, it replaces the header text;
        // otherwise the layout's own text stays.
        if (!SPUtils.isEmpty(title)){
            titelname.setText(title);
        }
        String backtag = getIntent().getStringExtra("backtag");
        // One fixed backtag value hides the whole header with GONE, so the page takes its space.
        // Any other value, or none, shows the header.
        if (backtag!=null&&backtag.equals("CID201108181425530641")){
            top.setVisibility(View.GONE);
        }else {
            top.setVisibility(View.VISIBLE);
        }

        init();
    }

    private void init(){
        mWebView = (WebView)findViewById(R.id.web_view);
        settingWebView();
        //使用在APP内部加载页面
        settingWebViewClient();
        // Loads only after the settings and both clients are in place, so the first page already
        // gets JavaScript, the bridge and the link routing.
        mWebView.loadUrl(url);
    }

    void settingWebView(){
        webSettings =  mWebView.getSettings();
        //关于自适应
        webSettings.setUseWideViewPort(true);
        // With the wide viewport on, this zooms out so a page's layout width fits the screen when
        // it first loads.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network, so pages show current server
        // state but cannot load without a connection.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The third-party cookie and mixed-content settings exist from API 21; older versions keep
        // their defaults.
        if (Build.VERSION.SDK_INT >= 21) {
            //开启 Cookie
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            //设置混合模式：https 页面不加载 http 内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Database storage is pointed into the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
        webSettings.setDatabasePath(cacheDirPath);

        JsJavaBridgeNormal jsj=new JsJavaBridgeNormal(this,mWebView);
        // addJavascriptInterface is used only from API 17, where script can reach only methods
        // annotated @JavascriptInterface. Below that the bridge is not added and the
        // searchBoxJavaBridge_ object is removed.
        if (Build.VERSION.SDK_INT >= 17) {
            //注入js到安卓
            mWebView.addJavascriptInterface(jsj, "HMJW");
        } else {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

    }
    public void call(){

    }
    private void settingWebViewClient(){
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("tag","onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("tag","onPageFinished");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("tag","url: " + url);
                try {
                    // Order matters here. mailto and tel URIs have no host, so they must be caught
                    // before the host comparison, which would otherwise send them to ACTION_VIEW.
                    if (url.startsWith("mailto:")) {

                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                    }else if (url.startsWith("tel:")){
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));//拨打电话
                    }else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(NormalWebviewActivity.this.url).getHost())){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//其他站点交给系统打开
                    }else {
                        // Same-host links are loaded explicitly because the method returns true
                        // below, which stops the WebView from loading the URL itself.
                        view.loadUrl(url);
                    }
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the intent, the error is logged, the link is dropped
                    // and the current page stays shown.
                    e.printStackTrace();
                }
                // Every branch returns true, so the WebView never navigates on its own; only the
                // view.loadUrl above moves it.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时按默认处理，终止加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The openFileChooser overloads have no @Override because they are not in the public
        // WebChromeClient API. Each one stores its callback in WebCameraHelper before showing the
        // options, so that onActivityResult can complete the callback later.
        mWebView.setWebChromeClient(new WebChromeClient() {
            //For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
                WebCameraHelper.getInstance().showOptions(NormalWebviewActivity.this);
            }
            //For Android4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                WebCameraHelper.getInstance().mUploadMessage = uploadMsg;
                WebCameraHelper.getInstance().showOptions(NormalWebviewActivity.this);
            }
            //Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                WebCameraHelper.getInstance().mUploadCallbackAboveL = uploadMsg;
                WebCameraHelper.getInstance().showOptions(NormalWebviewActivity.this);
                // Returning true tells the WebView that this code now owns the callback and will
                // answer it later through WebCameraHelper.
                return true;
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d("tag", "current progress: " + newProgress);
                // Passes each progress update to the onProgress hook, which is empty in this
                // class.
                onProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("tag", "标题：" + title);
            }
        });

    }

    void onProgress(int newProgress) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the helper, which holds the upload callback set by the chooser
        // methods.
        WebCameraHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks back through WebView history first; only when there is no
        // earlier page does the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @BindView(R.id.w_back)
    ImageView wBack;
    @BindView(R.id.w_close)
    ImageView wClose;
    @BindView(R.id.titelname)
    TextView titelname;
    @BindView(R.id.top)
    LinearLayout top;

    @OnClick({R.id.w_back, R.id.w_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.w_back:
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                // An index above 0 means an earlier history entry exists. At index 0, or -1 for an
                // empty list, the header back button closes the activity instead.
                if (mWebBackForwardList.getCurrentIndex() > 0) {
                    mWebView.goBack();
                } else {
                    finish();
                }

                break;
            case R.id.w_close:
                finish();
                break;
        }
    }
    public void showHead(){

    }
    public void setHead(String title,String right){
        setMsg(title,right);
    }
    /**
     * Posts the title change to the UI thread, so setHead can be called from other threads.
     */
    private void setMsg(final String title, final String right) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titelname.setText(title);
            }
        });
    }



}
