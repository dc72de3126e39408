/*
 * Shows a paged news list for category "1115", with a three-item banner that advances on its own
 * above the first page. initView sets up the list and a load-more footer, then fetches page 1.
 * Each load-more gesture at the bottom of the list increments pagenumber and fetches the next
 * page. Requests run on a new thread, and replies are moved to the UI thread. There, the first
 * page can fill the banner, and every other item is appended to the adapter's list. A Timer
 * advances the banner through mHandler, and that timer is cancelled when the view is destroyed.
 */
package com.garteno.nthm.zhfq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.FqywThirdAdapter;
import com.garteno.nthm.zhfq.adapter.ImageAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BannerImageBean;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZiXun_1Fragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView recycler;
    @BindView(R.id.fl)
    FrameLayout fl;

    View mView;
    private FqywThirdAdapter mAdpater;
    /**
     * At most one banner timer runs at a time: it is cancelled before being replaced and when the
     * view is destroyed.
     */
    private Timer timer;
    /**
     * Created along with the fragment, and used to carry timer ticks from the Timer thread over to
     * that thread's looper.
     */
    private Handler mHandler = new Handler();
    private String token = "";
    /**
     * The page the next request asks for. It is read on the request thread when the URL is built,
     * and on the UI thread to decide whether a reply is the first page.
     */
    private int pagenumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflation happens only once; later calls return the same view tree, but initView still
        // builds a new adapter for it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_xixun_1, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();

        return mView;
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mAdpater = new FqywThirdAdapter(getContext());
        recycler.setAdapter(mAdpater);

        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh is turned off, so only the load-more footer fetches data.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The increment comes before the request, so the first load-more asks for page 2.
                pagenumber++;

                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third("1115");

                // The footer is closed at once, without waiting for the reply; the progress dialog
                // shown above remains until a callback dismisses it.
                refreshlayout.finishLoadmore();

            }
        });

        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh is allowed only at the very top, when the scroll offset is 0; it has no
                // effect while refresh is disabled.
                return recycler != null && (recycler.computeVerticalScrollOffset() == 0);
            }

            @Override
            public boolean canLoadmore(View content) {
                boolean isBottom = false;
                if (recycler != null) {

                    int contentHeight = recycler.computeVerticalScrollRange();
                    int scrollOffset = recycler.computeVerticalScrollOffset();
                    int scrollExtent = recycler.computeVerticalScrollExtent();
                    int unScrollHeight = recycler.getHeight();
                    // The first test blocks load-more when the content is shorter than the list
                    // view itself. The second test holds at the bottom: with a range of 2000, an
                    // offset of 1200 and an extent of 800, 2000 <= 2000 gives true, while an
                    // offset of 1100 gives false.
                    if (unScrollHeight <= contentHeight && contentHeight <= scrollOffset + scrollExtent) {
                        isBottom = true;
                    }
                }

                return isBottom;
            }
        });


        // A rebuilt view has a new, empty adapter, so the list starts again from page 1.
        pagenumber = 1;
        getNews_Third("1115");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner's timer goes with its view; the page-1 reply of a rebuilt view starts it again.
        if (timer != null) timer.cancel();
        unbinder.unbind();
    }

    /**
     * 新闻查询
     */
    private void getNews_Third(String type) {


        // The network work is started on a new thread; results reach the UI only through
        // getNewsResultThird.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // pagenumber is read when the thread runs, so this URL uses whatever value it
                    // holds at that moment.
                    String url = "http://openapi.v1.guangdianyun.tv/openapi/v1/cms/article/list?category_id=" +
                            type
                            + "&page=" + pagenumber;

                    // The token is read again on every request rather than cached.
                    UtilOkhttp.getNews_Third((String) SPUtils.getParam(mContext, "token", ""), url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mBaseContext.dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            mBaseContext.dismissProgressDialog();
                            // Only status 200 is parsed; any other code just dismisses the dialog,
                            // and pagenumber stays advanced.
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                getNewsResultThird(responseData);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions from building the URL or starting the call, but not from
                    // the callbacks.
                    mBaseContext.dismissProgressDialog();
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 由新闻数据生成轮播图数据
     */
    private BannerImageBean createBannerData(Newsinfo data) {
        String path = "";

        // With no cover images the path stays empty, and only the first image is used when there
        // are several.
        if (data.getCoverImg() != null && data.getCoverImg().length > 0) {
            path = data.getCoverImg()[0];
        }

        return new BannerImageBean(path, data.getUrl(), data.getTitle());
    }

    /**
     * 新闻查询结果
     */
    private void getNewsResultThird(final String response) {

        // After detaching there is no activity to post to, so the reply is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    JsonGet.user(response);
                    List<Newsinfo> newsinfos = JsonGet.newsinfos(response);

                    // Only the first page can fill the banner; later pages always go straight into
                    // the list.
                    if (pagenumber == 1) {
                        // A first page needs at least four items to use the banner, so at least
                        // one item is left for the list. With 10 items, indices 0 to 2 go to the
                        // banner and 3 to 9 go to the list; with 3 or fewer, the banner is hidden
                        // and every item goes to the list.
                        if (newsinfos.size() > 3) {

                            fl.setVisibility(View.VISIBLE);
                            List<BannerImageBean> bannerdata = new ArrayList<BannerImageBean>();
                            BannerImageBean image1 = createBannerData(newsinfos.get(0));
                            bannerdata.add(image1);
                            BannerImageBean image2 = createBannerData(newsinfos.get(1));
                            bannerdata.add(image2);
                            BannerImageBean image3 = createBannerData(newsinfos.get(2));
                            bannerdata.add(image3);

                            // Places a 40-pixel gap between banner pages; an offscreen limit of 3
                            // keeps pages on either side alive so they are not rebuilt while it
                            // slides.
                            viewPager.setPageMargin(40);
                            viewPager.setOffscreenPageLimit(3);

                            ImageAdapter adater = new ImageAdapter(getContext(), bannerdata);
                            viewPager.setAdapter(adater);
                            // Cancelling first keeps a second page-1 reply from leaving two timers
                            // that would both advance the banner.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            // Ticks begin at once and repeat every 3000 ms. Each tick runs on the
                            // Timer's own thread, so the page change is posted through mHandler.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Moves the banner forward one page; the empty catch
                                                // swallows errors, such as a null viewPager after
                                                // unbind.
                                                viewPager.setCurrentItem(viewPager
                                                        .getCurrentItem() + 1);
                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                }
                            }, 0, 3000);

                            List<Newsinfo> datas = new ArrayList<Newsinfo>();
                            for (int i = 3; i < newsinfos.size(); i++) {
                                Newsinfo data = newsinfos.get(i);
                                datas.add(data);
                            }
                            // Items are appended to the adapter's existing list and never replace
                            // it, so later pages extend it.
                            mAdpater.getMlistall().addAll(datas);
                            mAdpater.notifyDataSetChanged();

                        } else {

                            fl.setVisibility(View.GONE);
                            mAdpater.getMlistall().addAll(newsinfos);
                            mAdpater.notifyDataSetChanged();

                        }


                    } else {
                        // Later pages are appended as they come; an empty page adds nothing.
                        mAdpater.getMlistall().addAll(newsinfos);
                        mAdpater.notifyDataSetChanged();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
