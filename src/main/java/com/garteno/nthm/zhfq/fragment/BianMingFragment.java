/*
 * Builds a services home screen with a search box, a scan button, an auto-advancing banner pager,
 * a three-column grid of service categories and a two-column grid of quick links. Each data source
 * is requested from a new thread through UtilOkhttp. A 200 response body goes to a matching
 * *Result method, which returns to the UI thread with runOnUiThread, parses the body with JsonGet
 * and builds views. The banner timer and the tempdata and alldata lists carry state between the
 * fetch, the rendering and later taps. onCreateView must bind the views before initView starts the
 * requests, and onDestroyView unbinds them and stops the banner timer.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.BianMingMoreActivity;
import com.garteno.nthm.zhfq.activity.BianMingSearchActivity;
import com.garteno.nthm.zhfq.activity.BianMingXiaoLeiActivity;
import com.garteno.nthm.zhfq.activity.LoginActivity;
import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.activity.ScanChargeWebActivity;
import com.garteno.nthm.zhfq.adapter.ImageAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BannerImageBean;
import com.garteno.nthm.zhfq.bean.BaseBean;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.handle.GetResultSAXParse;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.utils.zxing.ZxingActivity;
import com.garteno.nthm.zhfq.view.KuaiJieView;
import com.garteno.nthm.zhfq.view.ServerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BianMingFragment extends BaseFragment {


    @BindView(R.id.sys)
    ImageView sys;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.fl)
    FrameLayout fl;
    //轮播
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    //便民
    @BindView(R.id.bmlayout)
    GridLayout bmlayout;
    //快捷
    @BindView(R.id.kjlayout)
    GridLayout kjlayout;

    /**
     * Cached across onCreateView calls, so the layout is inflated once per fragment instance;
     * later calls rebind and rerun initView on the same view tree, whose grids still hold the
     * previous tiles until the fetch methods clear them.
     */
    View mView;
    /**
     * Set by each ButterKnife.bind in onCreateView and released in onDestroyView; the bound fields
     * must not be touched after that.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_bianming, null);
        }
        // Binding has to come before initView, which immediately uses edittext and sys and starts
        // requests whose results write into viewPager, bmlayout and kjlayout.
        unbinder = ButterKnife.bind(this, mView);

        initView();

        return mView;
    }


    public void initView() {
        // Searches only on the ENTER key's ACTION_DOWN, so the matching ACTION_UP does not fire a
        // second request; returning true consumes the key, and any other key falls through by
        // returning false.
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏小软键盘
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The text is sent as typed, including an empty string; no trimming or length
                    // check is done here.
                    String search = edittext.getText().toString();
                    GetMobileBianMinMemu(search);
                    return true;
                }
                return false;
            }
        });
        sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scanner screen with the extra "tag" set to "1".
                Intent intent = new Intent(mContext, ZxingActivity.class);
                intent.putExtra("tag", "1");
                startActivity(intent);

            }
        });
        // The three requests below run on separate threads with no ordering between them; each
        // result writes only to its own view (pager, category grid or quick grid), so any arrival
        // order gives the same screen.
        GetBianMinBanner();
        GetBianMinBigtype();
        GetKuaijieYingYong();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first and then cancelling the timer stops the banner task from scheduling
        // further page changes once the view is gone.
        unbinder.unbind();
        if (timer != null) timer.cancel();
    }


    @OnClick({})
    public void onViewClicked(View views) {
        Intent intent;
        // Branches by clicked view id: two ids show the fixed "in integration" notice, and the
        // other two open NormalWebviewActivity with a fixed url and title as extras.
        switch (views.getId()) {
            case R.id.ddcxlayout:
                ToastUtil.show(mContext, "系统正在对接中...");
                break;
            case R.id.rzyplayout:
                intent = new Intent(getActivity(), NormalWebviewActivity.class);
                intent.putExtra("url", "https://parking.example/web/public/e-parker/index.html#/map");
                intent.putExtra("title", "融智优泊");
                startActivity(intent);
                break;
            case R.id.xzfwlayout:
                intent = new Intent(getActivity(), NormalWebviewActivity.class);
                intent.putExtra("url", "http://services.example:93/Channel/Wechat/Home_WeChat.aspx");
                intent.putExtra("title", "行政服务");
                startActivity(intent);
                break;
            case R.id.ysflayout:
                ToastUtil.show(mContext, "系统正在对接中...");
                break;
        }
    }


    /**
     * 根据条件显示便民服务
     *
     * @param search
     */
    private void GetMobileBianMinMemu(String search) {
        // The call is started from a fresh thread, and its Callback methods are not assumed to run
        // on the UI thread; UI work is handed to GetMobileBianMinMemuResult, which switches
        // threads itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.example/GoldWebService.asmx/GetMobileBianMinMemu";
                    UtilOkhttp.GetMobileBianMinMemu(search, url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // The progress dialog is dismissed on failure, on any response and in
                            // the catch block, so it closes whatever the request's outcome.
                            mBaseContext.dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            mBaseContext.dismissProgressDialog();
                            // Only HTTP 200 is parsed; any other status is dropped without a
                            // message.
                            if (response.code() == 200) {
                                // string() reads the whole body at once; the body can only be
                                // consumed once, so the text is passed on rather than read again.
                                String responseData = response.body().string();
                                GetMobileBianMinMemuResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    mBaseContext.dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void GetMobileBianMinMemuResult(String response) {
        // A detached fragment has no activity, so a late response is discarded instead of starting
        // a screen.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response is first parsed with the SAX-based GetResultSAXParse into a
                    // BaseBean; its content string is then read as a service list by
                    // JsonGet.serverinfos.
                    BaseBean obj = new GetResultSAXParse(response).getBean();
                    // Null or empty content means no matches; nothing opens and the user gets no
                    // notice.
                    if (obj.getContent() != null && !"".equals(obj.getContent())) {
                        ArrayList<ServerBean> serverinfos = JsonGet.serverinfos(obj.getContent());
                        Intent intent = new Intent(mContext, BianMingSearchActivity.class);
                        intent.putExtra("list", serverinfos);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //便民轮播特效
    private Handler mHandler = new Handler();
    /**
     * One Timer per banner load: replaced when the banner reloads and cancelled in onDestroyView.
     */
    private Timer timer;

    /**
     * 便民首页头部轮播图(轮播图片)
     */
    private void GetBianMinBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.example/APPService.asmx/getBianMinBanner";
                    // The banner set is selected by a fixed position label; a failed request is
                    // ignored and leaves the pager as it was.
                    UtilOkhttp.GetBianMinBanner("便民头部", url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                GetBianMinBannerResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void GetBianMinBannerResult(String response) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // JsonGet.user reads the success flag; only then is the same response parsed
                    // again as a banner list.
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        List<BannerImageBean> datas = JsonGet.bannerinfos(response);
                        // A non-empty list keeps every page alive (for example 4 banners gives an
                        // offscreen limit of 4); an empty list gets one banner with an empty image
                        // so the pager still has a page to show.
                        if (datas.size() > 0) {
                            // Both branches set a 40 px gap between pages.
                            viewPager.setPageMargin(40);
                            viewPager.setOffscreenPageLimit(datas.size());
                        } else {
                            viewPager.setPageMargin(40);
                            viewPager.setOffscreenPageLimit(1);
                            datas.add(new BannerImageBean(""));
                        }
                        ImageAdapter adater = new ImageAdapter(getContext(), datas);
                        viewPager.setAdapter(adater);
                        // Cancelling the previous timer keeps two tasks from advancing the pager
                        // at once when the banner is reloaded.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        // Delay 0 and period 3000 ms: the first advance is posted at once and then
                        // every 3 seconds, each one moving the pager to the next index through
                        // mHandler; any exception from the pager is swallowed.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }, 0, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Column count for the category grid; the same value drives the row, column and padding
     * arithmetic in searchresult and the width split in the legacy layout path.
     */
    int bmcount = 3;//便民服务每行显示数量

    private void GetBianMinBigtype() {
        // Cleared on the calling thread before the fetch starts, so a repeated initView on the
        // cached view does not stack a second set of tiles.
        bmlayout.removeAllViews();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.example/APPService.asmx/getBianMinBigtype";
                    UtilOkhttp.GetBianMinMsg(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                GetBianMinBigtypeResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * tempdata holds the tiles actually shown; alldata holds the full server list so that the "更多"
     * tile can later pass on the entries that were left out.
     */
    private ArrayList<ServerBean> tempdata = new ArrayList<>();
    private ArrayList<ServerBean> alldata = new ArrayList<>();//用来获取全部数据暂存

    private void GetBianMinBigtypeResult(String response) {
        // Cleared before the activity check and the hop to the UI thread, so tempdata is already
        // empty if the fragment has been detached; it is refilled only on the UI thread.
        tempdata.clear();
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        ArrayList<ServerBean> datas = JsonGet.serverinfos(response);
                        // alldata refers to the parsed list itself, while padding in searchresult
                        // is added to tempdata, so alldata never contains the invisible filler
                        // tiles.
                        alldata = datas;
                        //需要显示的数据
                        tempdata.add(0, new ServerBean("http://app.example/#/pages/upNewAllMain/upNewAllMain", "咨询建议", "jubao"));
                        // With more than 7 server items, six of them plus a "更多" tile are shown,
                        // for example 10 items give the fixed entry, items 0–5 and "更多" (8 tiles),
                        // and "更多" later lists items 6–9; with 7 or fewer, every item is shown
                        // after the fixed entry.
                        if (datas.size() > 7) {
                            tempdata.add(datas.get(0));
                            tempdata.add(datas.get(1));
                            tempdata.add(datas.get(2));
                            tempdata.add(datas.get(3));
                            tempdata.add(datas.get(4));
                            tempdata.add(datas.get(5));
                            tempdata.add(new ServerBean("", "更多", "gengduo"));
                        } else {
                            tempdata.addAll(datas);
                        }
                        searchresult(tempdata);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void searchresult(ArrayList<ServerBean> datalist) {
        // For example, 8 tiles give row = 8/3+1 = 3 and num = 8%3 = 2, so 3-2 = 1 filler is
        // appended to make 9 cells; an exact multiple such as 9 tiles gives 4 rows, one of them
        // empty. The fillers are appended to the caller's list.
        if (datalist.size() > 0) {
            int col = bmcount;
            int row = datalist.size() / bmcount + 1;

            int num = datalist.size() % bmcount;
            if (num != 0) {
                for (int i = 0; i < col - num; i++) {
                    datalist.add(new ServerBean("", "", "xx"));
                }
            }

            bmlayout.setColumnCount(col);
            bmlayout.setRowCount(row);

            for (int i = 0; i < datalist.size(); i++) {
                final ServerBean bean = datalist.get(i);
                // The value returned by SPUtils.imageSet is compared below against the markers set
                // on the filler ("xx"), fixed ("jubao") and "更多" ("gengduo") beans; anything else
                // is loaded as an image path, and null gets a built-in icon.
                String imagepath = SPUtils.imageSet(bean.getTupian());

                final ServerView textView = new ServerView(mContext);
                try {
                    if (imagepath != null) {
                        if ("xx".equals(imagepath)) {
                            // The filler stays in the grid but invisible, so it still takes its
                            // weighted column and the last row's tiles keep the same width as the
                            // others.
                            textView.setVisibility(View.INVISIBLE);
                        } else if ("jubao".equals(imagepath)) {
                            textView.sImage.setImageResource(R.mipmap.bm_wysb);
                        } else if ("gengduo".equals(imagepath)) {
                            textView.sImage.setImageResource(R.mipmap.b_gengduo);
                        } else {
                            // The same default icon is used while loading, for a null model and on
                            // error.
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.bm_default)
                                    .fallback(R.mipmap.bm_default)
                                    .error(R.mipmap.bm_default);
                            Glide.with(mContext).load(imagepath).apply(options).into(textView.sImage);
                        }
                    } else {
                        textView.sImage.setImageResource(R.mipmap.gzt_yyzx);
                    }
                    textView.tv_title.setText(bean.getCID_Name());

                } catch (Exception e) {

                }

                // Any failure while filling the icon or title is ignored, and the tile is still
                // placed with whatever it has.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Width 0 combined with column weight 1.0 makes GridLayout share the row width
                // equally among the columns.
                params.width = 0;
                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                // Tile i goes to row i/bmcount and column i%bmcount, for example i = 4 gives row
                // 1, column 1.
                params.rowSpec = GridLayout.spec(i / bmcount);
                params.columnSpec = GridLayout.spec(i % bmcount, 1.0f);
                textView.setGravity(Gravity.CENTER);
                params.setMargins(0, 0, 0, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tiles with a link open ProgressWebviewActivity; the "咨询建议" tile does so
                        // only when the stored IsLogin value is "true", and otherwise asks the
                        // host, cast to MainActivity, to start login.
                        String url = bean.getLianjie();
                        if (url != null && !"".equals(url)) {
                            // isFastClick makes a rapid repeat tap return without doing anything.
                            if (SPUtils.isFastClick()) {
                                return;
                            }
                            if ("咨询建议".equals(bean.getCID_Name())) {
                                String isLogin = Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin);
                                if (isLogin.equals("true")) {
                                    Intent intent = new Intent(mContext, ProgressWebviewActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    ((MainActivity) getActivity()).toLogin();
                                }
                            } else {
                                Intent intent = new Intent(mContext, ProgressWebviewActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }

                        } else {
                            // Tiles without a link either open the "更多" list, built from alldata
                            // starting at index 6 to skip the six items already shown, or look up
                            // that category's subitems by its name.
                            if (SPUtils.isFastClick()) {
                                return;
                            }
                            if (bean.getCID_Name().equals("更多")) {
                                Intent intent = new Intent(mContext, BianMingMoreActivity.class);
                                ArrayList<ServerBean> alldatass = new ArrayList<>();
                                for (int i = 6; i < alldata.size(); i++) {
                                    alldatass.add(alldata.get(i));
                                }
                                intent.putExtra("list", alldatass);
                                startActivity(intent);
                            } else { //查询小类
                                getBianMinYingYongXiaole(bean.getCID_Name());
                            }
                        }

                    }
                });
                // On systems that SPUtils.isOldSys reports as old, tiles get LinearLayout params
                // with a fixed width of screen width / bmcount (for example 1080 / 3 = 360 px)
                // instead of weighted grid params; row and column specs are not used in that path.
                if (!SPUtils.isOldSys()) {
                    bmlayout.addView(textView, params);
                } else {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                    int widthPixel = outMetrics.widthPixels;
                    int heightPixels = outMetrics.heightPixels;
                    bmlayout.addView(textView, new LinearLayout.LayoutParams(widthPixel / bmcount, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    //跳转到普通H5
    private void toH5View(final String url,final String title) {
        // A null or empty url shows the notice instead of opening a page; repeated fast taps are
        // ignored.
        if (url != null && !"".equals(url)) {
            if (SPUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(mContext, NormalWebviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            ToastUtil.show(mContext,"系统正在对接中...");
        }
    }


    /**
     * Column count for the quick-link grid; it is used for the same arithmetic as bmcount.
     */
    int kjcount = 2;//快捷服务每行显示数量

    private void GetKuaijieYingYong() {
        // Cleared before refetching, for the same reason as the category grid.
        kjlayout.removeAllViews();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.example/APPService.asmx/getKuaijieYingYong";
                    UtilOkhttp.GetBianMinMsg(url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                GetKuaijieYingYongResult(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void GetKuaijieYingYongResult(String response) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        ArrayList<ServerBean> datas = JsonGet.serverinfos(response);
                        kjSetView(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void kjSetView(ArrayList<ServerBean> datalist) {
        if (datalist.size() > 0) {
            int col = kjcount;
            // For example, 5 links give 3 rows and num = 1, so one filler is appended to complete
            // the last row of 2.
            int row = datalist.size() / kjcount + 1;

            int num = datalist.size() % kjcount;
            if (num != 0) {
                for (int i = 0; i < col - num; i++) {
                    datalist.add(new ServerBean("", "", "xx", ""));
                }
            }

            kjlayout.setColumnCount(col);
            kjlayout.setRowCount(row);

            for (int i = 0; i < datalist.size(); i++) {
                final ServerBean bean = datalist.get(i);
                // Quick tiles read a different image field from the category tiles; only the "xx"
                // marker is treated specially, and a null path gets the default icon.
                String imagepath = SPUtils.imageSet(bean.getTupian544936());

                final KuaiJieView textView = new KuaiJieView(mContext);
                try {
                    if (imagepath != null) {
                        if ("xx".equals(imagepath)) {
                            textView.setVisibility(View.INVISIBLE);
                        } else {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.bm_xzfw)
                                    .fallback(R.mipmap.bm_xzfw)
                                    .error(R.mipmap.bm_xzfw);
                            Glide.with(mContext).load(imagepath).apply(options).into(textView.image);
                        }
                    } else {
                        textView.image.setImageResource(R.mipmap.bm_xzfw);
                    }
                    textView.title.setText(bean.getMingcheng191658());

                } catch (Exception e) {

                }

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = 0;
                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                params.rowSpec = GridLayout.spec(i / kjcount);
                params.columnSpec = GridLayout.spec(i % kjcount, 1.0f);
                textView.setGravity(Gravity.CENTER);
                // Margins of 10 px left and right and 20 px top separate the quick tiles, unlike
                // the zero-margin category grid.
                params.setMargins(10, 20, 10, 0);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url =bean.getLianjie();
                        // Every quick tile goes through toH5View, with its name as the page title.
                        toH5View(url,bean.getMingcheng191658());
                    }
                });
                if (!SPUtils.isOldSys()) {
                    kjlayout.addView(textView, params);
                } else {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                    int widthPixel = outMetrics.widthPixels;
                    int heightPixels = outMetrics.heightPixels;
                    kjlayout.addView(textView, new LinearLayout.LayoutParams(widthPixel / kjcount, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * Looks up the subitems of a category by its display name; the name is passed on with the
     * response so the list screen can receive it.
     */
    private void getBianMinYingYongXiaole(String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.example/APPService.asmx/getBianMinYingYong";
                    UtilOkhttp.GetBianMinYingYong(type,url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                GetBianMinBigtypexialeiResult(responseData,type);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void GetBianMinBigtypexialeiResult(String response,final String type) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                try {
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        ArrayList<ServerBean> datas = JsonGet.serverinfos(response);
                        // Exactly one subitem opens directly, two or more open
                        // BianMingXiaoLeiActivity with the list and the category name for request
                        // code 100, and none shows a "no data" notice.
                        if (datas.size() == 1) {//直接跳转
                            ServerBean bean = datas.get(0);
                            // These two subitems open only when the stored IsLogin value is
                            // "true"; otherwise LoginActivity starts with code 103 for request
                            // code 100.
                            if (bean.getMingcheng191658().equals("申请公证") || bean.getMingcheng191658().equals("预约办理")) {
                                //必须登录才能跳转
                                String isLogin = Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin);
                                if (isLogin.equals("true")) {//已经登录
                                    String url = bean.getLianjie();
                                    toH5ViewXialei(url,bean.getMingcheng191658(),bean.getYonghuyanzheng());

                                } else {
                                    intent = new Intent();
                                    intent.putExtra("code", 103);
                                    intent.setClass(mContext, LoginActivity.class);
                                    startActivityForResult(intent, 100);
                                }
                            } else {

                                String url = bean.getLianjie();
                                // The charging service opens ScanChargeWebActivity with its link
                                // under "webUrl"; other single subitems open the generic web view.
                                if (bean.getMingcheng191658().equals("充电服务")){
                                    Intent ittVue = new Intent(mContext, ScanChargeWebActivity.class);
                                    ittVue.putExtra("webUrl", url);
                                    startActivity(ittVue);
                                }else {
                                    toH5ViewXialei(url,bean.getMingcheng191658(),bean.getYonghuyanzheng());
                                }
                            }
                        } else if (datas.size() > 0) {//跳转到列表

                            intent = new Intent(mContext, BianMingXiaoLeiActivity.class);
                            intent.putExtra("data", datas);
                            intent.putExtra("type",type);
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtil.show(mContext, "暂无数据！");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as toH5View except that it passes the subitem's getYonghuyanzheng value as "backtag"
     * and has no fast-click guard.
     */
    private void toH5ViewXialei(final String url,final String title,final String backtag) {
        if (url != null && !"".equals(url)) {
            Intent intent = new Intent(mContext, NormalWebviewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("backtag", backtag);
            startActivity(intent);
        } else {
            ToastUtil.show(mContext,"系统正在对接中...");
        }
    }

}
