/*
 * Shows a paged list of news items, one category at a time, with pull-to-refresh and load-more.
 * Categories come either from four fixed tabs with codes NT6 to NT9, or, when the user is logged
 * in, from a role menu fetched by GetMobileNewsRoleMemu and rendered as tab views. Choosing a tab
 * calls cleardata, stores the category in tag and calls getNews. getNews requests one page on a
 * worker thread, and getNewsResult appends it on the UI thread. pagenumber, tag and load are
 * shared by these paths. load lets getNewsResult discard replies that were started before the
 * latest clear.
 */
package com.garteno.nthm.zhfq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.FqywAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.bean.ZhkTabbarBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.NewsTabbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZhiShiKuFragment extends BaseFragment {
    Unbinder unbinder;
    View mView;
    @BindView(R.id.tv_xx)
    TextView tvXx;
    @BindView(R.id.tv_xj)
    TextView tvXj;
    @BindView(R.id.tv_sl)
    TextView tvSl;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;


    @BindView(R.id.rv)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.addtabbar)
    LinearLayout addtabbar;
    private FqywAdapter mAdpater;
    private String token = "";
    /**
     * Zero-based page index. The request offset is pagenumber * pagesize; for example, page 2 with
     * size 10 sends offset "20" and count "10".
     */
    private int pagenumber = 0;
    private int pagesize = 10;
    /**
     * Category code of the selected tab. While it is empty, refresh and load-more send no request,
     * because getNews skips an empty type.
     */
    private String tag="";
    /** Counts the clears; a reply to a request made before the last clear is dropped. */
    private int load = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, but it is bound again and initView runs on every
        // onCreateView.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_zhishiku, null);
        unbinder = ButterKnife.bind(this, mView);

        initView();
        return mView;

    }

    private void initView() {
        token = (String) SPUtils.getParam(mContext, "token", "");
        //设置布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        //设置单个item的分割线
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        //设置适配器
        mAdpater = new FqywAdapter(getContext());
        recycler.setAdapter(mAdpater);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cleardata();
                getNews(tag);
                // The header closes straight away. The rows arrive later through getNewsResult.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page before fetching. getNewsResult steps it back if that page
                // comes back empty or fails.
                pagenumber++;
                getNews(tag);
                refreshlayout.finishLoadmore();
            }
        });

        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (null == recycler) {
                    return false;
                }
                // Pull-to-refresh is allowed only when the list is scrolled to the very top.
                if (recycler.computeVerticalScrollOffset() == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean canLoadmore(View content) {
                if (null == recycler) {
                    return false;
                }
                int scrollRange = recycler.computeVerticalScrollRange();
                int scrollOffset = recycler.computeVerticalScrollOffset();
                int scrollExtent = recycler.computeVerticalScrollExtent();
                int contentHeight = recycler.getHeight();
                // Load-more needs the content to be at least as tall as the view and scrolled to
                // its end. For example, a range of 1200 with extent 800 and offset 400 gives 1200
                // <= 1200, so it is allowed. A list shorter than the view never triggers it.
                if (contentHeight <= scrollRange && scrollRange <= scrollOffset + scrollExtent) {
                    return true;
                } else {
                    return false;
                }
            }
        });


        // Dynamic tabs are fetched only when the stored login flag is "true". Otherwise nothing
        // loads until a fixed tab is tapped.
        if (Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin).equals("true")) {
            GetMobileNewsRoleMemu(Helper.getFromSP(mContext, Const.User_Info, Const.roleid));
        }



    }

    /**
     * Returns to page 0 and empties the adapter. Tab changes and refresh call this before
     * fetching, so rows from different categories or stale pages are not mixed; replies still
     * on their way for the old list are dropped.
     */
    private void cleardata() {
        load++;
        pagenumber = 0;
        mAdpater.getMlistall().clear();
        mAdpater.notifyDataSetChanged();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind(); //解除绑定
    }


    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * Each fixed tab clears first, so the request captures the new load value. It then sets tag,
     * fetches its code, and colors its own label and shows its own underline while hiding the
     * other three underlines.
     */
    @OnClick({R.id.tv_xx, R.id.tv_xj, R.id.tv_sl, R.id.tv_cc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xx:
                cleardata();
                tag = "NT6";
                getNews("NT6");
                tvXx.setTextColor(getResources().getColor(R.color.lightblue));
                tvXj.setTextColor(getResources().getColor(R.color.black));
                tvSl.setTextColor(getResources().getColor(R.color.black));
                tvCc.setTextColor(getResources().getColor(R.color.black));
                this.view.setVisibility(View.VISIBLE);
                this.view1.setVisibility(View.INVISIBLE);
                this.view2.setVisibility(View.INVISIBLE);
                this.view3.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_xj:
                cleardata();
                tag = "NT7";
                getNews("NT7");
                tvXx.setTextColor(getResources().getColor(R.color.black));
                tvXj.setTextColor(getResources().getColor(R.color.lightblue));
                tvSl.setTextColor(getResources().getColor(R.color.black));
                tvCc.setTextColor(getResources().getColor(R.color.black));
                this.view.setVisibility(View.INVISIBLE);
                this.view1.setVisibility(View.VISIBLE);
                this.view2.setVisibility(View.INVISIBLE);
                this.view3.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_sl:
                cleardata();
                tag = "NT8";
                getNews("NT8");
                tvXx.setTextColor(getResources().getColor(R.color.black));
                tvXj.setTextColor(getResources().getColor(R.color.black));
                tvSl.setTextColor(getResources().getColor(R.color.lightblue));
                tvCc.setTextColor(getResources().getColor(R.color.black));
                this.view.setVisibility(View.INVISIBLE);
                this.view1.setVisibility(View.INVISIBLE);
                this.view2.setVisibility(View.VISIBLE);
                this.view3.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cc:
                cleardata();
                tag = "NT9";
                getNews("NT9");
                tvXx.setTextColor(getResources().getColor(R.color.black));
                tvXj.setTextColor(getResources().getColor(R.color.black));
                tvSl.setTextColor(getResources().getColor(R.color.black));
                tvCc.setTextColor(getResources().getColor(R.color.lightblue));
                this.view.setVisibility(View.INVISIBLE);
                this.view1.setVisibility(View.INVISIBLE);
                this.view2.setVisibility(View.INVISIBLE);
                this.view3.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void getNews(final String type) {
        // An empty type sends no request and leaves the list as it is.
        if (!type.equals("")) {
            // The clear count is captured now, on the calling thread. pagenumber, however, is read
            // later, when the worker thread builds the request.
            final int from = load;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UtilOkhttp.getNews(type, pagenumber * pagesize + "", pagesize + "", "", "http://app-service.example/APPService.asmx/getNews", new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // A non-200 status is handled like a failure and passed on with a
                                // null result.
                                if (response.code() == 200) {
                                    String responseData = response.body().string();
                                    getNewsResult(type, responseData, from);
                                } else {
                                    getNewsResult(type, null, from);
                                }
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                getNewsResult(type, null, from);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    private void getNewsResult(final String type, final String result, final int from) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Example: a request starts with load 3, then a tab change raises load to 4. The
                // reply with from 3 is ignored, so old rows never reach the new category.
                if (from != load) return;
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(result);
                    if (baseMsg == null) {
                        // The request failed (null result): the page did not load, so the next
                        // load-more asks for it again.
                        if (pagenumber > 0) pagenumber--;
                    } else if (baseMsg.isSuccess()) {
                        List<Newsinfo> list = JsonGet.newsinfos(result);
                        // A full page, for example 10 rows, keeps load-more on. A shorter page,
                        // for example 7 rows, is taken as the last one and turns it off.
                        if (list.size() == pagesize) {
                            mRefreshLayout.setEnableLoadmore(true);
                        } else {
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                        // On later pages, rows are appended to what is already shown, and an empty
                        // page steps pagenumber back. Page 0 always follows a clear, so its rows
                        // are simply added.
                        if (pagenumber > 0) {//加载更多，在原列表中添加
                            if (list.size() > 0) {
                                mAdpater.getMlistall().addAll(list);
                                mAdpater.notifyDataSetChanged();
                            } else {
                                pagenumber--;
                            }
                        } else {
                            mAdpater.getMlistall().addAll(list);
                            mAdpater.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void GetMobileNewsRoleMemu(final String type) {
        // Old tabs are removed at once, before the request, so calling update again does not
        // duplicate them.
        addtabbar.removeAllViews();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.GetMobileNewsRoleMemu(type, "http://app-service.example/APPService.asmx/GetMobileNewsRoleMemu", new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A non-200 reply or a failure leaves the tab bar empty and loads no
                            // news.
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                GetMobileNewsRoleMemuResult(type, responseData);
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

    private void GetMobileNewsRoleMemuResult(String type, String result) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(result);
                    // One NewsTabbarView is built per menu entry, labeled with its classValue. The
                    // first one starts highlighted. Tapping a tab uses its className as the
                    // category and highlights it by its position.
                    if (baseMsg.isSuccess()) {
                        final List<ZhkTabbarBean> list = JsonGet.tabbarinfos(result);
                        for (int j = 0; j < list.size(); j++) {
                            final ZhkTabbarBean data = list.get(j);
                            NewsTabbarView view = new NewsTabbarView(mContext, data.getClassValue());
                            if(j == 0){
                                view.tv_xx.setTextColor(getResources().getColor(R.color.lightblue));
                                view.view.setVisibility(View.VISIBLE);
                            }

                            // Copy of the loop index so the click listener can pass its own tab
                            // position to setTabbarView.
                            final int finalJ = j;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cleardata();
                                    tag = data.getClassName();
                                    getNews(data.getClassName());
                                    setTabbarView(finalJ);
                                }
                            });
                            addtabbar.addView(view);
                        }

                        // After the tabs are built, the first category is loaded automatically. An
                        // empty menu leaves the current list untouched.
                        if(list.size() > 0){
                            cleardata();
                            tag = list.get(0).getClassName();
                            getNews(list.get(0).getClassName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setTabbarView(int index){
        // Highlights the tab at index and hides the underlines of all the others with GONE. An
        // index outside the range highlights no tab.
        for(int j = 0; j < addtabbar.getChildCount();j++){
            NewsTabbarView view = (NewsTabbarView)addtabbar.getChildAt(j);
            if(j == index){
                view.tv_xx.setTextColor(getResources().getColor(R.color.lightblue));
                view.view.setVisibility(View.VISIBLE);
            }else{
                view.tv_xx.setTextColor(getResources().getColor(R.color.black));
                view.view.setVisibility(View.GONE);
            }
        }
    }

    public void update(){
        // Reads the login flag and role id again and rebuilds the tabs from a new menu request,
        // which in turn reloads the first category.
        if (Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin).equals("true")) {
            GetMobileNewsRoleMemu(Helper.getFromSP(mContext, Const.User_Info, Const.roleid));
        }
    }
}
