/*
 * Shows a paged news feed split into five category tabs. The first page of a category fills a
 * three-picture header and a list, and later pages from the load-more footer are appended to the
 * list. initView and each tab click reset pagenumber to 1 and call getNews_Third with the current
 * tag, while the footer increments pagenumber and calls it again. The OkHttp callback signals
 * handler to close the progress dialog and passes the body to getNewsResultThird, which fills the
 * header and the adapter on the UI thread. The load counter is shared by these steps and lets a
 * reply be dropped once a newer page-1 request has begun.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.NewsDetail_ThirdActivity;
import com.garteno.nthm.zhfq.adapter.FqywThirdAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZiXun_2Fragment extends BaseFragment {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.rv)
    RecyclerView recycler;
    @BindView(R.id.imgtitle1)
    TextView imgtitle1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.imgtitle2)
    TextView imgtitle2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.imgtitle3)
    TextView imgtitle3;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.newstop)
    LinearLayout newstop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    List<String> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Kept across view rebuilds: onCreateView inflates only while this is null, so the same view
     * tree is reused and initView runs again on it.
     */
    View mView;
    private FqywThirdAdapter mAdpater;

    /**
     * The three header images open these links. They are set from the first three articles of a
     * page-1 reply with more than three articles, and stay null until such a reply arrives.
     */
    private String url1;
    private String url2;
    private String url3;
    /**
     * Read from SPUtils in initView and passed to UtilOkhttp with every getNews_Third request.
     */
    private String token="";
    /**
     * The page of the current tag to request next. At 1 the reply rebuilds the header, and at any
     * higher value it only appends rows. initView and every tab click reset it to 1, and the
     * load-more footer increments it.
     */
    private int pagenumber=1;
    /**
     * Category id of the selected tab. The load-more footer fetches with it, so it must follow
     * every tab change.
     */
    private String tag="";
    /** Counts the page-1 requests; a reply to a request made before the last one is dropped. */
    private int load=0;
    /**
     * Closes the progress dialog on the thread that created the handler. getNews_Third sends it a
     * message when the call fails, when any response arrives, and when starting the request
     * throws.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBaseContext.dismissProgressDialog();
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent keeps the inflated root unattached here; the container adds the returned
        // view itself.
        if (mView==null){
            mView=inflater.inflate(R.layout.fragment_xixun_2,null);
        }
        // Binds again on every call because onDestroyView unbinds, and initView needs the bound
        // widgets.
        unbinder=ButterKnife.bind(this,mView);
        initView();
        return mView;
    }

    private void initView() {
        token = (String) SPUtils.getParam(mContext,"token","");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager1);
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mAdpater = new FqywThirdAdapter(getContext());
        recycler.setAdapter(mAdpater);
        //加载更多
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pagenumber moves on before the fetch, so the request asks for the next page of
                // the same tag. Above page 1, getNews_Third reuses the current load value, so the
                // reply is appended unless a tab click starts a new list first.
                pagenumber++;
                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third(tag);
                // The footer closes at once rather than when the reply arrives; the progress
                // dialog stays up until handler dismisses it.
                refreshlayout.finishLoadmore();
            }
        });
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return recycler != null && recycler.computeVerticalScrollOffset() == 0;
            }
            @Override
            public boolean canLoadmore(View content) {
                // The footer may load only when the list is scrolled to its end and its content is
                // at least as tall as the view.
                boolean isBottom=false;
                if (recycler != null) {
                    int height = recycler.getHeight();
                    int computeVerticalScrollRange = recycler.computeVerticalScrollRange();
                    int computeVerticalScrollOffset = recycler.computeVerticalScrollOffset();
                    int computeVerticalScrollExtent = recycler.computeVerticalScrollExtent();
                    // Example: height 1000, range 3000, offset 2000 and extent 1000 give 2000+1000
                    // >= 3000, so isBottom is true. A list whose range is 600 against a height of
                    // 1000 never counts as at the bottom.
                    if (height<=computeVerticalScrollRange&&(computeVerticalScrollOffset+computeVerticalScrollExtent)>=computeVerticalScrollRange){
                        isBottom=true;
                    }
                }
                return isBottom;
            }
        });
        // tag must be set before the first fetch, because load-more sends whatever tag holds. A
        // rebuilt view keeps the chosen tab (and its highlight) and loads it again from page 1.
        if (tag.equals("")) tag="1410";
        // Page 1 makes the reply fill the header. No progress dialog is shown for this fetch, but
        // handler still gets its dismiss message.
        pagenumber=1;
        getNews_Third(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    //设置背景
    private void setViewBg(TextView v, boolean flag) {
        // Each tab click calls this once per tab, passing true for exactly one, so exactly one tab
        // ends up highlighted.
        v.setTextColor(getResources().getColor(flag?R.color.lightblue:R.color.black));
        v.setBackground(getResources().getDrawable(flag?R.drawable.bm_tabbar_1:R.drawable.bm_tabbar_2));
    }

    /**
     * Image clicks open NewsDetail_ThirdActivity with that header slot's link in the "url" extra.
     * Tab clicks share one pattern: empty the list, restart at page 1, store the tag so load-more
     * follows it, show the dialog, fetch, and highlight the chosen tab.
     */
    @OnClick({R.id.tv4, R.id.tv3, R.id.tv1, R.id.tv5, R.id.image1, R.id.tv2,R.id.image3, R.id.image2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image1:
                Intent intent=new Intent(mContext,NewsDetail_ThirdActivity.class);
                intent.putExtra("url",url1);
                mContext.startActivity(intent);
                break;
            case R.id.image2:
                Intent intent2=new Intent(mContext,NewsDetail_ThirdActivity.class);
                intent2.putExtra("url",url2);
                mContext.startActivity(intent2);
                break;
            case R.id.image3:
                Intent intent3=new Intent(mContext,NewsDetail_ThirdActivity.class);
                intent3.putExtra("url",url3);
                mContext.startActivity(intent3);
                break;
            case R.id.tv1:
                // Clearing before the fetch means the page-1 reply builds the list from its own
                // items only.
                mAdpater.getMlistall().clear();
                pagenumber=1;
                tag="1410";
                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third("1410");
                setViewBg(tv1,true);
                setViewBg(tv2,false);
                setViewBg(tv3,false);
                setViewBg(tv4,false);
                setViewBg(tv5,false);
                break;
            case R.id.tv2:
                mAdpater.getMlistall().clear();
                pagenumber=1;
                tag="1307";
                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third("1307");
                setViewBg(tv1,false);
                setViewBg(tv2,true);
                setViewBg(tv3,false);
                setViewBg(tv4,false);
                setViewBg(tv5,false);
                break;
            case R.id.tv3:
                mAdpater.getMlistall().clear();
                pagenumber=1;
                tag="1114";
                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third("1114");
                setViewBg(tv1,false);
                setViewBg(tv2,false);
                setViewBg(tv3,true);
                setViewBg(tv4,false);
                setViewBg(tv5,false);
                break;
            case R.id.tv4:
                mAdpater.getMlistall().clear();
                pagenumber=1;
                tag="1120";
                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third("1120");
                setViewBg(tv1,false);
                setViewBg(tv2,false);
                setViewBg(tv3,false);
                setViewBg(tv4,true);
                setViewBg(tv5,false);
                break;
            case R.id.tv5:
                mAdpater.getMlistall().clear();
                pagenumber=1;
                tag="1408";
                mBaseContext.showProgressDialog("数据加载中...");
                getNews_Third("1408");
                setViewBg(tv1,false);
                setViewBg(tv2,false);
                setViewBg(tv3,false);
                setViewBg(tv4,false);
                setViewBg(tv5,true);
                break;
        }
    }

    //获取新闻分页列表
    private void getNews(final String type) {
        // Fetches items 0 to 10 of type and passes a 200 body to getNewsResult. A failed call
        // changes nothing, although the adapter list is emptied first.
        mAdpater.getMlistall().clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UtilOkhttp.getNews(type, "0", "10", "", "http://web.newsportal.example/APPService.asmx/getNews", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                getNewsResult(type,responseData);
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
     * Uses the same header-and-list layout as getNewsResultThird. It proceeds only when BaseMsg
     * reports success, always takes getUrl for the header links, and has no load check.
     */
    private void getNewsResult(final String type,final String response) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(response);
                    if (baseMsg.isSuccess()) {
                        List<Newsinfo> newsinfos = JsonGet.newsinfos(response);
                        if (pagenumber==1){
                            if (newsinfos.size()>3){
                                newstop.setVisibility(View.VISIBLE);
                                imgtitle1.setText(newsinfos.get(0).getTitle());
                                Glide.with(mContext).load(newsinfos.get(0).getCoverImg()[0]).into(image1);
                                url1 = newsinfos.get(0).getUrl();

                                imgtitle2.setText(newsinfos.get(1).getTitle());
                                Glide.with(mContext).load(newsinfos.get(1).getCoverImg()[0]).into(image2);
                                url2 = newsinfos.get(1).getUrl();

                                imgtitle3.setText(newsinfos.get(2).getTitle());
                                Glide.with(mContext).load(newsinfos.get(2).getCoverImg()[0]).into(image3);
                                url3 = newsinfos.get(2).getUrl();
                                List<Newsinfo> datas=new ArrayList<Newsinfo>();
                                // Items from index 3 onward become rows; with 10 articles, 3 fill
                                // the header and 7 become rows.
                                for (int i=3;i<newsinfos.size();i++){
                                    Newsinfo newsinfo = newsinfos.get(i);
                                    datas.add(newsinfo);
                                }
                                mAdpater.getMlistall().addAll(datas);
                                mAdpater.notifyDataSetChanged();
                            }else {
                                newstop.setVisibility(View.GONE);
                                mAdpater.getMlistall().addAll(newsinfos);
                                mAdpater.notifyDataSetChanged();
                            }
                        }else {
                            mAdpater.getMlistall().addAll(newsinfos);
                            mAdpater.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //获取第三方新闻分页列表
    private void getNews_Third(final String type) {
        // The URL is built on the worker thread, from the current tag argument and pagenumber. A
        // page-1 request starts a new list, so replies still on their way for the old one are dropped.
        final int from = pagenumber==1 ? ++load : load;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Tag "1410" drops the category_id parameter; every other tag filters the list
                    // by it. pagenumber is read when this worker thread runs, not when the fetch
                    // was asked for.
                    String url="http://openapi.v1.guangdianyun.tv/openapi/v1/cms/article/list?category_id="+type+"&page="+pagenumber;
                    if (type.equals("1410")){
                        url="http://openapi.v1.guangdianyun.tv/openapi/v1/cms/article/list?page="+pagenumber;
                    }
                    UtilOkhttp.getNews_Third(token,url, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendMessage(new Message());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The dismiss message goes out before the status check, so a non-200
                            // reply closes the dialog but leaves the list unchanged.
                            handler.sendMessage(new Message());
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                // from travels with the body so the UI-thread step can compare it
                                // with load.
                                getNewsResultThird(responseData, from);
                            }
                        }
                    });
                } catch (Exception e) {
                    handler.sendMessage(new Message());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** The article's first cover image, or null for an article without one. */
    private static String firstCover(Newsinfo info) {
        return info.getCoverImg().length > 0 ? info.getCoverImg()[0] : null;
    }

    private void getNewsResultThird(final String response, final int from) {
        // A reply that arrives once the fragment has no activity is discarded, since there is
        // nothing to post to.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: a tv2 click raises load from 1 to 2 for its page-1 request. A late
                // reply from the earlier request still carries 1 and is ignored, while a load-more
                // reply for tag 1307 carries 2 and is kept.
                if (from != load) return;
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(response);
                    List<Newsinfo> newsinfos = JsonGet.newsinfos(response);
                    if (pagenumber==1){
                        // With more than three articles, the first three fill the header slots and
                        // the rest become rows; 10 articles give 3 and 7. With three or fewer, the
                        // header is hidden and every article goes to the list.
                        if (newsinfos.size()>3){
                            newstop.setVisibility(View.VISIBLE);
                            imgtitle1.setText(newsinfos.get(0).getTitle());
                            Glide.with(mContext).load(firstCover(newsinfos.get(0))).into(image1);
                            // An article of type "3" opens its redirect link in the detail screen.
                            // An empty or other type opens its url.
                            if (!TextUtils.isEmpty(newsinfos.get(0).getArticleType())&&newsinfos.get(0).getArticleType().equals("3")){
                                url1 = newsinfos.get(0).getRedirectLink();
                            }else {
                                url1 = newsinfos.get(0).getUrl();
                            }
                            imgtitle2.setText(newsinfos.get(1).getTitle());
                            Glide.with(mContext).load(firstCover(newsinfos.get(1))).into(image2);
                            if (!TextUtils.isEmpty(newsinfos.get(1).getArticleType())&&newsinfos.get(1).getArticleType().equals("3")){
                                url2 = newsinfos.get(1).getRedirectLink();
                            }else {
                                url2 = newsinfos.get(1).getUrl();
                            }
                            imgtitle3.setText(newsinfos.get(2).getTitle());
                            Glide.with(mContext).load(firstCover(newsinfos.get(2))).into(image3);
                            if (!TextUtils.isEmpty(newsinfos.get(2).getArticleType())&&newsinfos.get(2).getArticleType().equals("3")){
                                url3 = newsinfos.get(2).getRedirectLink();
                            }else {
                                url3 = newsinfos.get(2).getUrl();
                            }
                            List<Newsinfo> datas=new ArrayList<Newsinfo>();
                            for (int i=3;i<newsinfos.size();i++){
                                Newsinfo newsinfo = newsinfos.get(i);
                                datas.add(newsinfo);
                            }
                            mAdpater.getMlistall().addAll(datas);
                            mAdpater.notifyDataSetChanged();
                        }else {
                            newstop.setVisibility(View.GONE);
                            mAdpater.getMlistall().addAll(newsinfos);
                            mAdpater.notifyDataSetChanged();
                        }
                    }else {
                        // Later pages only append, leaving the header and earlier rows as they
                        // were.
                        mAdpater.getMlistall().addAll(newsinfos);
                        mAdpater.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse or view error is printed, and the list keeps what it already held.
                    e.printStackTrace();
                }
            }
        });
    }


}
