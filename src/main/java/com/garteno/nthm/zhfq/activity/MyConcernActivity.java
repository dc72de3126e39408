/*
 * Shows a paged list of news items for the current user or phone id in a RecyclerView, with
 * pull-to-refresh and pull-up load-more. Every load goes through getNews(), which builds the
 * request on a worker thread, and getNewsResult() applies the reply on the UI thread, replacing
 * the list for page 0 or appending for later pages. pagenumber is the shared cursor: refresh and
 * onResume reset it to 0 and clear the list, load-more advances it, and a failed request or an
 * empty later page steps it back.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.MyConcernAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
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

public class MyConcernActivity extends BaseActivity {
    @BindView(R.id.routine_fh)
    ImageView routineFh;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.rv)
    RecyclerView recycler;
    private MyConcernAdapter mAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Zero-based page index sent with each request; it is read on the worker thread and changed by
     * the listeners and the result handler.
     */
    private int pagenumber = 0;// 页面从第0页开始
    /**
     * Items per page, sent as a string with every request.
     */
    private int pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置透明状态栏
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.actvity_myconcern);
        ButterKnife.bind(this);
        // initView needs the bound recycler, so it must come after ButterKnife.bind; the first
        // data load is left to onResume, which runs after onCreate.
        initView();
    }

    private void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new MyConcernAdapter(mContext);
        recycler.setAdapter(mAdapter);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        //刷新控件样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //刷新动作
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 and empties the list before requesting, so the list
                // stays blank until the reply arrives.
                pagenumber = 0;
                cleardata();
                getNews();
                // finishRefresh runs as soon as the request is started, not when its reply comes
                // back; the progress dialog from getNews covers the wait.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before requesting; the failure path and an empty reply both undo this
                // step.
                pagenumber++;
                getNews();
                refreshlayout.finishLoadmore();
            }
        });
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-down is allowed only while the list is scrolled to its very top, that is,
                // offset 0.
                return recycler != null && recycler.computeVerticalScrollOffset() == 0;//可下拉刷新控制
            }

            @Override
            public boolean canLoadmore(View content) {
                boolean canload = false;
                if (recycler != null) {
                    int rvViewHeight = recycler.getHeight();
                    int rvContentHeight = recycler.computeVerticalScrollRange();
                    int rvScrollY = recycler.computeVerticalScrollOffset();
                    int rvComputeVerticalScrollExtent = recycler.computeVerticalScrollExtent();
                    rvViewHeight = recycler.getHeight();
                    // Load-more is allowed only when the content is at least as tall as the view
                    // and the visible window reaches its end. Example: view 1000, content 3000,
                    // offset 2000, extent 1000 gives 3000 <= 3000, which is true; with content 800
                    // the first test fails, so a short list never loads more.
                    if (rvViewHeight <= rvContentHeight && rvContentHeight <= (rvScrollY + rvComputeVerticalScrollExtent)) {
                        canload = true;
                    }
                }
                return canload; //可上拉加载控制
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is rebuilt from page 0 each time,
        // including right after onCreate.
        pagenumber = 0;
        cleardata();
        getNews();
    }

    /**
     * 清空列表数据
     */
    private void cleardata() {
        // The adapter's own backing list is cleared in place, and the adapter is told to redraw
        // everything.
        mAdapter.getMlistall().clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * tv_title is also bound to this handler but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.routine_fh, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.routine_fh:
                finish();
                break;
        }
    }

    /**
     * 关注新闻列表数据请求
     */
    private void getNews() {
        // Shown on the UI thread before the worker starts; every callback path below dismisses it.
        showProgressDialog("数据加载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // pagenumber is turned into a string at this moment on the worker thread, so
                    // the page requested is whatever value it holds then.
                    UtilOkhttp.GetGuanzhuDianzanList("" + pagenumber, "" + pagesize,
                            SPUtils.getUidorTelid(mContext), "http://web.newsportal.example/APPService.asmx/GetGuanzhuDianzanList", new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // A failed load-more steps back so the next pull asks for the
                                    // same page again; page 0 stays at 0.
                                    if (pagenumber > 0) pagenumber--;
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response.code() == 200) {
                                        // 提交成功
                                        final String responseData = response.body().string();
                                        // Only an HTTP 200 reply is parsed; any other code just
                                        // closes the dialog and leaves the list as it was.
                                        getNewsResult(responseData);
                                    }
                                    dismissProgressDialog();
                                }
                            });
                } catch (Exception e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Parsing and adapter changes go through runOnUiThread, so they happen on the UI thread
     * whatever thread delivers the reply.
     */
    private void getNewsResult(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(json);
                    if (baseMsg.isSuccess()) {
                        List<Newsinfo> news = JsonGet.newsinfos(json);
                        // Later pages are appended, and an empty one rolls pagenumber back. For
                        // example, if page 3 comes back empty, pagenumber becomes 2, so the next
                        // load-more asks for page 3 again. Page 0 replaces the list outright.
                        if (pagenumber > 0) {
                            if (news.size() > 0) {
                                mAdapter.getMlistall().addAll(news);
                            } else {
                                pagenumber--;
                            }
                        } else {
                            mAdapter.getMlistall().clear();
                            mAdapter.getMlistall().addAll(news);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A reply not marked as a success empties the list, whatever page was
                        // requested.
                        cleardata();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, so the list keeps whatever it held before.
                    e.printStackTrace();
                }
            }
        });
    }
}
