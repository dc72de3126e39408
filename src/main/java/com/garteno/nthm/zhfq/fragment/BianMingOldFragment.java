/*
 * Shows a services screen with a search box, shortcut buttons and an auto-scrolling image banner.
 * Creating the view binds the widgets and starts a banner request on a background thread. Its
 * reply is parsed on the UI thread, fills the ViewPager through an ImageAdapter, and starts a
 * Timer that moves to the next page every 3000 ms. Pressing Enter sends the typed text to a menu
 * search service, parses the reply with GetResultSAXParse, and opens BianMingSearchActivity with
 * the resulting server list. The timer field is shared by the banner callback, which replaces it,
 * and onDestroyView, which cancels it.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.BianMingActivity;
import com.garteno.nthm.zhfq.activity.BianMingSearchActivity;
import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.adapter.ImageAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BannerImageBean;
import com.garteno.nthm.zhfq.bean.BaseBean;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.handle.GetResultSAXParse;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends BaseFragment, which supplies the mContext and mBaseContext fields used below for toasts,
 * intents and dismissing the progress dialog.
 */
public class BianMingOldFragment extends BaseFragment {


    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.tv_wysb)
    TextView tvWysb;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Cached root view. It is kept across onCreateView calls, so a recreated view reuses the same
     * inflated layout instead of inflating it again.
     */
    View mView;

    Unbinder unbinder;
    /**
     * Auto-scroll timer for the banner. It is replaced on each successful banner reply and
     * cancelled in onDestroyView.
     */
    private Timer timer;
    /**
     * Bound to the looper of the thread that constructs the fragment. The timer task posts through
     * it, so page changes run on that thread and not on the Timer's own thread.
     */
    private Handler mHandler = new Handler();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once means the same view tree is returned when the view is recreated.
        // ButterKnife is still bound every time because onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_bianmingold, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter starts a search, so the matching ACTION_UP cannot
                // send a second request. Returning true consumes that event, and every other key
                // returns false and reaches the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The text is sent exactly as typed. An empty string is sent too, because
                    // nothing trims or checks it here.
                    String name = edittext.getText().toString();
                    GetMobileBianMinMemu(name);
                    //搜索
                    return true;
                }
                return false;
            }
        });
        // The banner is requested once per view creation, not on resume.
        GetBianMinBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops further page advances. Without this, the timer thread would keep posting
        // setCurrentItem calls after the views are unbound.
        if (timer != null) timer.cancel();
    }


    /**
     * One handler serves all bound shortcuts. Category shortcuts open BianMingActivity with a
     * title and a tag string from "1" to "5". The others open a fixed URL in a web view or only
     * show a toast.
     */
    @OnClick({R.id.whlv, R.id.zjbl, R.id.jtcx, R.id.yjyj, R.id.yygh, R.id.tv_wysb, R.id.ddcxlayout, R.id.rzyplayout, R.id.xzfwlayout, R.id.ysflayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The ddcxlayout and ysflayout shortcuts only show a toast and open nothing.
            case R.id.ddcxlayout:
                ToastUtil.show(mContext, "系统正在对接中...");
                break;
            case R.id.rzyplayout:
                // NormalWebviewActivity receives both a url and a title extra.
                // ProgressWebviewActivity, opened by tv_wysb, receives only a url.
                Intent intent = new Intent(getActivity(), NormalWebviewActivity.class);
                intent.putExtra("url", "https://parking.example/web/public/e-parker/index.html#/map");
                intent.putExtra("title", "融智优泊");
                startActivity(intent);
                break;
            case R.id.xzfwlayout:
                Intent intentgjyy = new Intent(getActivity(), NormalWebviewActivity.class);
                intentgjyy.putExtra("url", "http://admin-services.example:93/Channel/Wechat/Home_WeChat.aspx");
                intentgjyy.putExtra("title", "行政服务");
                startActivity(intentgjyy);
                break;
            case R.id.ysflayout:
                ToastUtil.show(mContext, "系统正在对接中...");
                break;
            case R.id.whlv:
                Intent intent1 = new Intent(getActivity(), BianMingActivity.class);
                intent1.putExtra("title", "文化旅游");
                intent1.putExtra("tag", "1");
                startActivity(intent1);
                break;
            case R.id.zjbl:
                Intent intent2 = new Intent(getActivity(), BianMingActivity.class);
                intent2.putExtra("title", "证件办理");
                intent2.putExtra("tag", "2");
                startActivity(intent2);
                break;
            case R.id.jtcx:
                Intent intent3 = new Intent(getActivity(), BianMingActivity.class);
                intent3.putExtra("title", "智慧出行");
                intent3.putExtra("tag", "3");
                startActivity(intent3);
                break;
            case R.id.yjyj:
                Intent intent4 = new Intent(getActivity(), BianMingActivity.class);
                intent4.putExtra("title", "应急预警");
                intent4.putExtra("tag", "4");
                startActivity(intent4);
                break;
            case R.id.yygh:
                Intent intent5 = new Intent(getActivity(), BianMingActivity.class);
                intent5.putExtra("title", "预约挂号");
                intent5.putExtra("tag", "5");
                startActivity(intent5);
                break;
            case R.id.tv_wysb:
                Intent intent6 = new Intent(getActivity(), ProgressWebviewActivity.class);
                intent6.putExtra("url", "http://app.portal.example/#/pages/upNewAllMain/upNewAllMain");
                startActivity(intent6);
                break;
        }
    }

    //网络请求
    private void GetMobileBianMinMemu(final String search) {
        // The call is made off the main thread. Its reply goes to GetMobileBianMinMemuResult,
        // which moves the parsing and the screen change onto the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.portal.example/GoldWebService.asmx/GetMobileBianMinMemu";
                    UtilOkhttp.GetMobileBianMinMemu(search, url, new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //得到服务器返回的具体内容
                            mBaseContext.dismissProgressDialog();
                            int resultCode = response.code();
                            // Only HTTP 200 is handled. Any other status is dropped without a
                            // message, after the dialog has already been dismissed.
                            if (resultCode == 200) {
                                String responseData = response.body().string();
                                GetMobileBianMinMemuResult(responseData);
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            mBaseContext.dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    // The dialog is dismissed on every path: a response with any code, onFailure,
                    // or an exception thrown while the call is set up.
                    mBaseContext.dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //数据解析
    private void GetMobileBianMinMemuResult(final String response) {
        // Does nothing once the fragment is detached, because there is no activity to run on or to
        // start the results screen from.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseBean baseBean = new GetResultSAXParse(response).getBean();
                    // When the parsed content is null or empty, nothing opens and the user sees no
                    // message.
                    if (baseBean.getContent() != null && !"".equals(baseBean.getContent())) {
                        ArrayList<ServerBean> serverlist = JsonGet.serverinfos(baseBean.getContent());
                        Intent intent = new Intent(mContext, BianMingSearchActivity.class);
                        // The parsed results travel to the search screen under the "list" extra
                        // key.
                        intent.putExtra("list", serverlist);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same thread-and-callback pattern as the search, but shows no progress dialog and
     * ignores failures.
     */
    private void GetBianMinBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.portal.example/APPService.asmx/getBianMinBanner";
                    UtilOkhttp.GetBianMinMsg(url, new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //得到服务器返回的具体内容
                            int resultCode = response.code();
                            // A non-200 reply or a network failure leaves the banner without an
                            // adapter and starts no timer.
                            if (resultCode == 200) {
                                String responseData = response.body().string();
                                GetBianMinBannerResult(responseData);
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void GetBianMinBannerResult(final String response) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply is read twice: first for the success flag, then for the banner
                    // list.
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        List<BannerImageBean> data = JsonGet.bannerinfos(response);
                        // The offscreen limit equals the image count, so every page stays
                        // attached. For example, 4 images give a limit of 4.
                        if (data.size() > 0) {
                            viewPager.setPageMargin(40);
                            viewPager.setOffscreenPageLimit(data.size());
                        }else{
                            // An empty list gets one placeholder BannerImageBean, so the pager
                            // still has a page to show. Its limit is 1.
                            viewPager.setPageMargin(40);
                            viewPager.setOffscreenPageLimit(1);
                            data.add(new BannerImageBean(""));
                        }
                        ImageAdapter adater = new ImageAdapter(BianMingOldFragment.this.getContext(), data);
                        viewPager.setAdapter(adater);
                        // Cancelling first keeps a single timer running if a banner reply arrives
                        // again, such as after the view is recreated.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        // The first tick fires at once (delay 0), then every 3000 ms. Each tick
                        // posts to mHandler instead of touching the ViewPager from the Timer
                        // thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Moves one page forward on each tick. ViewPager
                                            // clamps an index past the adapter's last page to that
                                            // page, and any exception thrown here is swallowed.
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
}
