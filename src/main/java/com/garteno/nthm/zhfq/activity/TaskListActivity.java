/*
 * Shows a paged list of tasks under one of three tabs ("1", "2" or "3", first taken from the "tag"
 * extra) and opens a tapped task in ProgressWebviewActivity. Tab clicks, pull-to-refresh and
 * load-more each adjust selecttag and pagenumber and then call getEventData. getEventData sends
 * the request from a background thread and passes a reply on only if its page and tab are still
 * current. getEventDataResult then replaces or extends list on the UI thread and refreshes
 * mAdapter, which shows that same list.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.TaskAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.TaskBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.home_lx)
    ImageView homeLx;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.tv_db)
    TextView tvDb;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_yb)
    TextView tvYb;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_cq)
    TextView tvCq;
    @BindView(R.id.view2)
    View view2;
    /**
     * Backing list handed to mAdapter; each change to it here is followed by notifyDataSetChanged.
     */
    List<TaskBean> list = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView recycler;

    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.vv)
    View vv;
    private RefreshLayout mRefreshLayout;
    /**
     * Current tab, "1", "2" or "3"; it picks the URL field opened on tap and the type string sent
     * to the server.
     */
    private String selecttag;
    /**
     * Zero-based page index, sent as text together with pagesize (20 rows per page).
     */
    private int pagenumber = 0;
    private int pagesize = 20;

    TaskAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.actvity_tasklist);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // selecttag must be set before the getEventData call at the end of initView, which reads
        // it.
        selecttag = getIntent().getStringExtra("tag");
        String tag = getIntent().getStringExtra("tag");
        setTabbar(tag);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        mAdapter = new TaskAdapter(list, this);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url = "";
                // Tab "1" opens the task's getUrl; the other two tabs open getLookurl.
                if (selecttag.equals("1")) {
                    url = list.get(position).getUrl();
                } else {
                    url = list.get(position).getLookurl();
                }
                // Relative links lose every "../" and get the page base prefixed, so "../a/b"
                // becomes the base followed by "a/b".
                if (url.contains("../")) {
                    url = "http://app.cityportal.example/#/pages/" + url.replace("../", "");
                }
                Intent intent = new Intent(mContext, ProgressWebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 and empties the list first, so old rows are not shown
                // while the reply is pending.
                pagenumber = 0;
                cleardata();
                getEventData();
                // The header stops at once rather than when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If this page comes back empty, getEventDataResult steps pagenumber back, so the
                // next load-more asks for the same page again.
                pagenumber++;
                getEventData();
                refreshlayout.finishLoadmore();
            }
        });
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is only allowed while the list is scrolled to its very top.
                return recycler == null ? false : recycler.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadmore(View content) {
                if (recycler != null) {

                    int visibleHeight = recycler.getHeight();
                    int contentHeight = recycler.computeVerticalScrollRange();
                    int scrollDistance = recycler.computeVerticalScrollOffset();
                    int extend = recycler.computeVerticalScrollExtent();

                    // 内容至少占满可见区域，且已滚动到底部
                    boolean fillsView = visibleHeight <= contentHeight;
                    // Example: range 2000, extent 800, offset 1200 gives 2000 <= 2000, so
                    // load-more is allowed; at offset 1100 it is not.
                    boolean isBottom = contentHeight <= extend + scrollDistance;
                    return fillsView && isBottom;
                }
                return false;
            }
        });

        getEventData();

    }


    private void cleardata() {
        list.clear();
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.news_fh, R.id.tv_db, R.id.tv_yb, R.id.tv_cq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_fh:
                finish();
                break;
            case R.id.tv_db://待办
                selecttag = "1";
                setTabbar("1");
                // The list is not cleared here; the page-0 branch of getEventDataResult replaces
                // the old tab's rows when the reply comes.
                pagenumber = 0;
                getEventData();
                break;
            case R.id.tv_yb://已办
                selecttag = "2";
                setTabbar("2");
                pagenumber = 0;
                getEventData();
                break;
            case R.id.tv_cq://超期
                selecttag = "3";
                setTabbar("3");
                pagenumber = 0;
                getEventData();
                break;
        }
    }

    /**
     * Colours the chosen label lightblue and the other two black, and shows only the chosen
     * label's underline; any other value changes nothing.
     */
    private void setTabbar(String type) {
        if (type.equals("1")) {
            tvDb.setTextColor(getResources().getColor(R.color.lightblue));
            tvYb.setTextColor(getResources().getColor(R.color.black));
            tvCq.setTextColor(getResources().getColor(R.color.black));
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
        } else if (type.equals("2")) {
            tvDb.setTextColor(getResources().getColor(R.color.black));
            tvYb.setTextColor(getResources().getColor(R.color.lightblue));
            tvCq.setTextColor(getResources().getColor(R.color.black));
            view1.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
        } else if (type.equals("3")) {
            tvDb.setTextColor(getResources().getColor(R.color.black));
            tvYb.setTextColor(getResources().getColor(R.color.black));
            tvCq.setTextColor(getResources().getColor(R.color.lightblue));
            view1.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the user id from shared preferences and asks the service for page pagenumber of the
     * current tab from a new thread.
     */
    private void getEventData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // "1" maps to 待办 and "2" to 已办; any other tag maps to 超期.
                    String type = "";
                    if (selecttag.equals("1")) {
                        type = "待办";
                    } else if (selecttag.equals("2")) {
                        type = "已办";
                    } else {
                        type = "超期";
                    }
                    String uid = Helper.getFromSP(mContext, Const.User_Info, Const.UserID);
                    String url = "http://web.cityportal.example/APPService.asmx/getEventData";
                    // Page and tab are captured when the request is sent so the reply can be
                    // compared with the state at the time it arrives.
                    final int page = pagenumber;
                    final String tag = selecttag;
                    UtilOkhttp.getEventData(page + "", pagesize + "", uid, type, url, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            if (response.code() == 200) {
                                String responseData = response.body().string();//获取服务器返回的数据
                                // A reply for a page or tab that a refresh or tab switch has since left is dropped.
                                if (page == pagenumber && tag.equals(selecttag)) getEventDataResult(responseData);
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
     * Runs on the UI thread because it changes list and mAdapter. It reads the success flag with
     * JsonGet.user and the rows with JsonGet.eventdatas. Page 0 replaces the list, later pages
     * append, and a false flag empties the list.
     */
    private void getEventDataResult(String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> stringBaseMsg = JsonGet.user(response);
                    if (stringBaseMsg.isSuccess()) {
                        List<TaskBean> datas = JsonGet.eventdatas(response);
                        if (pagenumber > 0) {
                            if (datas.size() > 0) {
                                list.addAll(datas);
                            } else {
                                pagenumber--;
                            }
                        } else {
                            list.clear();
                            list.addAll(datas);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        cleardata();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
