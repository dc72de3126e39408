/*
 * Shows one news item passed in through the "data" extra. On start it fires two independent
 * requests: one fills the title, author, time, image strip and HTML body, and the other fetches
 * the user's guanzhu and dianzan flags. The two buttons send the toggled flag through
 * addGuanzhuDianzan with type "1" or "2", and on success the result handler flips the matching
 * field and its view. After each page load, MyWebViewClient injects scripts that shrink images to
 * fit and send image taps to the JavaScriptInterface bridge. The guanzhu and dianzan fields are
 * the shared state that the click handler, the status reply and the toggle reply all read or
 * write.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.NewsdetailBean;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.SinImageView;
import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class MyConcernDetailActivity extends BaseActivity {
    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.dzan)
    TextView dzan;
    @BindView(R.id.imagelayout)
    LinearLayout imagelayout;
    /**
     * Read from the intent in initView; only its NN_ID is used, to drive both requests.
     */
    private Newsinfo newsdata;

    private String n_content = "";
    /**
     * Each holds "1" when the flag is set, and any other value counts as not set; both start at
     * "0" until the status reply arrives.
     */
    private String dianzan = "0", guanzhu = "0";
    /**
     * Filled from newsdata before either request starts, and reused by every toggle click.
     */
    private String newsid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置透明状态栏
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.myconnerndetail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        WebSettings settings = webView.getSettings();

        //让WebView能够执行javaScript
        settings.setJavaScriptEnabled(true);
        // The HTML body is passed to loadDataWithBaseURL as UTF-8 below, matching this default.
        settings.setDefaultTextEncodingName("UTF-8");

        //加载网络资源
        settings.setBlockNetworkImage(false);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, lets the page load insecure subresources even when the page itself
            // came over HTTPS.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Required so onPageFinished can inject the image scripts and so link handling goes
        // through shouldOverrideUrlLoading.
        webView.setWebViewClient(new MyWebViewClient());

        // On API 17 and up, the bridge is exposed to page scripts as window.imagelistner, which is
        // the name the injected click script calls. Below that, no bridge is added and only
        // searchBoxJavaBridge_ is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //4.2以上使用，兼容以下版本JS交互bug
            /*
             * 通过addJavascriptInterface()将Java对象映射到JS对象
             * 第一个参数：Javascript对象名（js接口名）
             * 第二个参数：Java类对象实例（android接口名）
             */
            webView.addJavascriptInterface(new JavaScriptInterface(mContext), "imagelistner");
        } else {
            //4.2以下使用
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // The cast assumes the caller put a Newsinfo under "data"; if the extra is missing,
        // newsdata is null and the next line throws during onCreate.
        newsdata = (Newsinfo) getIntent().getSerializableExtra("data");
        newsid = newsdata.getNN_ID();
        // The two requests run on separate threads, so their replies can arrive in either order;
        // they write to different views.
        getNewsInfo(newsid);
        getGuanzhuDianzan(newsid);
    }


    @OnClick({R.id.commit, R.id.news_fh, R.id.dzan})
    public void onViewClicked(View views) {
        switch (views.getId()) {
            case R.id.commit:
                // The request carries the wanted new guanzhu value plus the current dianzan. For
                // example, guanzhu "1" sends "0"; anything else sends "1".
                String _guanzhu = "1";
                if (guanzhu.equals("1")) {
                    _guanzhu = "0";
                }
                // Type "1" marks a guanzhu toggle; addGuanzhuDianzan passes it through so the
                // result handler knows which field to flip.
                addGuanzhuDianzan(newsid, "1", _guanzhu, dianzan);
                break;
            case R.id.news_fh:
                finish();
                break;
            case R.id.dzan:
                // Same scheme for dianzan, with type "2", and the current guanzhu is sent
                // unchanged.
                String _dianzan = "1";
                if (dianzan.equals("1")) {
                    _dianzan = "0";
                }
                addGuanzhuDianzan(newsid, "2", guanzhu, _dianzan);
                break;
        }
    }

    /*
      * 重置图片大小，让图片大小根据界面截图
      */
    private void imgReset() {
        // The script loops over every img element, setting max width to 100% and height to auto,
        // so wide images fit the view; it only works on an already loaded document.
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++)  " + "{" + "var img = objs[i];       " + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()");
    }

    // 注入js函数监听
    private void addImageClickListner() {
        // Each img gets an onclick that passes its src to window.imagelistner.openImage; if the
        // bridge was not added, the call has no target.
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()  " + "    {" + "          window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后，添加监听图片的点击js函数
            super.onPageFinished(view, url);
            // Both scripts run after super so they see the finished document; each new page load
            // injects them again.
            imgReset();
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //点击超链接交给系统浏览器打开，其余在原来的WebView上加载
            WebView.HitTestResult hit = view.getHitTestResult();
            if (hit != null) {
                //重新调用系统浏览器
                int hitType = hit.getType();
                // Taps on links, plain or around an image, open through an ACTION_VIEW intent with
                // the URL as data; any other navigation, or no hit result, stays in this WebView.
                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    Intent i = new Intent("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } else {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /*
     * 新闻详情接口
     */
    private void getNewsInfo(String _newsid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getNewsInfo(_newsid, "http://web.newsportal.example/APPService.asmx/getNewsInfo", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws
                                IOException {
                            // Non-200 replies and network failures are ignored, so the detail
                            // views keep their layout defaults.
                            if (response.code() == 200) {
                                // 提交成功
                                final String responseData = response.body().string();
                                getNewsResult(responseData);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void getNewsResult(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(json);
                    if (baseMsg.isSuccess()) {
                        NewsdetailBean newsdetailBean = JsonGet.newsdetail(json);
                        // NN_picture holds one path or a comma-separated list. For example,
                        // "../../a.jpg,../../b.jpg" yields "/a.jpg" and "/b.jpg", each prefixed
                        // with the server host and loaded by Glide into a new SinImageView in
                        // imagelayout.
                        String url = newsdetailBean.getNN_picture();
                        // An empty value adds no images; a null value reaches contains and throws,
                        // and the catch below then also skips the title, time and body.
                        if (!"".equals(url)) {
                            if (url.contains(",")) {
                                String[] imagnum = url.split(",");
                                for (String s : imagnum) {
                                    if (s.contains("../..")) {
                                        s = s.replace("../..", "");
                                    }
                                    s = "http://web.newsportal.example" + s;
                                    SinImageView sinImageView = new SinImageView(mContext);
                                    Glide.with(mContext).load(s).into(sinImageView.bgImage);
                                    imagelayout.addView(sinImageView);
                                }
                            } else {
                                // Single-path case, handled exactly like one element of the loop
                                // above.
                                if (url.contains("../..")) {
                                    url = url.replace("../..", "");
                                }
                                url = "http://web.newsportal.example" + url;
                                SinImageView sinImageView = new SinImageView(mContext);
                                Glide.with(mContext).load(url).into(sinImageView.bgImage);
                                imagelayout.addView(sinImageView);
                            }
                        }
                        tvName.setText(newsdetailBean.getNN_title());
                        tvTime.setText(newsdetailBean.getNN_addusername() + "    " + newsdetailBean.getNN_addtime());
                        // The body is loaded as an HTML string with a null base URL; when it
                        // finishes, onPageFinished injects the image scripts.
                        webView.loadDataWithBaseURL(null, newsdetailBean.getNN_content(), "text/html", "UTF-8", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 获取关注点赞
     */
    private void getGuanzhuDianzan(String _newsid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.GetGuanzhuDianzan(SPUtils.getUidorTelid(mContext), _newsid, "http://web.newsportal.example/APPService.asmx/GetGuanzhuDianzan", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws
                                IOException {
                            if (response.code() == 200) {
                                // 提交成功
                                final String responseData = response.body().string();
                                getGuanzhuDianzanResult(responseData);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void getGuanzhuDianzanResult(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(json);
                    if (baseMsg.isSuccess()) {
                        // Reads "guanzhu" and "dianzan" as strings from the top level of the
                        // reply; if either is missing, getString throws and the fields and views
                        // keep their earlier state.
                        JSONObject jsondata = new JSONObject(json);
                        guanzhu = jsondata.getString("guanzhu");
                        dianzan = jsondata.getString("dianzan");
                        // The button text and the dianzan background reflect the flags just read,
                        // using the same "1" test as the click handler.
                        if (guanzhu.equals("1")) {
                            commit.setText("取消关注");
                        } else {
                            commit.setText("关注");
                        }
                        if (dianzan.equals("1")) {
                            dzan.setBackground(getResources().getDrawable(R.mipmap.zx_ydz));
                        } else {
                            dzan.setBackground(getResources().getDrawable(R.mipmap.zx_wdz));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加关注点赞
     */
    private void addGuanzhuDianzan(String _newsid, final String type, String guanzhu, String dianzan) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.addGuanzhuDianzan(SPUtils.getUidorTelid(mContext), _newsid, guanzhu, dianzan, "http://web.newsportal.example/APPService.asmx/addGuanzhuDianzan", new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws
                                IOException {
                            // Dismissed before the status check, so the dialog closes whatever
                            // HTTP code comes back.
                            dismissProgressDialog();
                            if (response.code() == 200) {
                                // 提交成功
                                final String responseData = response.body().string();
                                // Only a 200 reply reaches the result handler, so the fields
                                // change only on a successful response.
                                addGuanzhuDianzanResult(responseData, type);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void addGuanzhuDianzanResult(final String json, final String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On success the handler flips the field that type names rather than reading a
                    // value from the reply. Since the click handler sent the opposite of the
                    // field's value at that moment, flipping brings the field in line with what
                    // was sent.
                    BaseMsg<String> baseMsg = JsonGet.user(json);
                    if (baseMsg.isSuccess()) {
                        if (type.equals("1")) {
                            if (guanzhu.equals("1")) {
                                guanzhu = "0";
                                commit.setText("关注");
                                showMsg("已取消关注！");
                            } else {
                                guanzhu = "1";
                                commit.setText("取消关注");
                                showMsg("关注成功！");
                            }
                        } else {
                            // No parameter shadows the fields here, so the qualified dianzan and
                            // the plain guanzhu both refer to the activity's fields.
                            if (MyConcernDetailActivity.this.dianzan.equals("1")) {
                                MyConcernDetailActivity.this.dianzan = "0";
                                dzan.setBackground(getResources().getDrawable(R.mipmap.zx_wdz));
                                showMsg("已取消点赞！");
                            } else {
                                MyConcernDetailActivity.this.dianzan = "1";
                                dzan.setBackground(getResources().getDrawable(R.mipmap.zx_ydz));
                                showMsg("点赞成功！");
                            }
                        }
                    } else {
                        // On a non-success reply the fields and views stay as they were.
                        showMsg("操作失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static, so the bridge holds only the context passed in and no hidden reference to the
     * activity.
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击图片所调用的方法
         */
        @JavascriptInterface
        public void openImage(String img) {

        }
    }

}
