/*
 * Shows a three-picture carousel that moves forward one page every three seconds, above a list
 * filled by two news requests. initView sets up both views and starts a Timer, whose task posts
 * each page change through mHandler; onDestroyView cancels that timer. The two getNews calls, for
 * "NT1" and "NT2", each run on their own thread. getNewsResult adds each reply on the UI thread to
 * that type's own adapter list and to the combined list, in whatever order the replies arrive.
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
import com.garteno.nthm.zhfq.adapter.ViewPagerAdapter1;
import com.garteno.nthm.zhfq.adapter.ZwzxAdapter;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZiXun_3Fragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ZwzxAdapter mAdpater;

    List<String> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Reused across view rebuilds: onCreateView inflates only while this is null, and ButterKnife
     * binds to it again each time.
     */
    View mView;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        if (mView==null){
            mView=inflater.inflate(R.layout.fragment_xixun_3,null);
        }
        unbinder=ButterKnife.bind(this,mView);
        initView();
        return mView;
    }
    /**
     * A fresh view starts a new Timer, so initView cancels any earlier one first and leaves only
     * one task advancing the pager.
     */
    private Timer timer;
    /**
     * Created with no looper argument, so posted work runs on the thread that built the fragment
     * rather than the timer thread.
     */
    private Handler mHandler = new Handler();

    private void initView() {
        // Puts a 40-pixel gap between pages; an offscreen limit of 3 keeps up to three pages on
        // each side built, which covers all three pictures.
        viewPager.setPageMargin(40);
        viewPager.setOffscreenPageLimit(3);
        List<Integer> tlist=new ArrayList<>();
        tlist.add(R.drawable.item_3);
        tlist.add(R.drawable.item_1);
        tlist.add(R.drawable.item_2);
        ViewPagerAdapter1 adater=new ViewPagerAdapter1(mContext,tlist);
        viewPager.setAdapter(adater);
        // 每隔3秒更换页面
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick runs at 0 ms, then one every 3000 ms until the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception from the pager is swallowed, so it never reaches the
                            // handler's thread or stops the timer.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        }, 0, 3000);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager1);
        rv.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // A new adapter per view means a rebuilt view starts with empty lists before both requests
        // refill them.
        mAdpater = new ZwzxAdapter(getContext());
        rv.setAdapter(mAdpater);
        // These are two independent requests, so the combined list's order depends on which reply
        // lands first.
        getNews("NT1");
        getNews("NT2");
    }
    //获取新闻分页列表
    private void getNews(final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for 5 items of type starting at 0. Only a 200 reply is passed on; a
                    // failure leaves that type's items out of the list.
                    UtilOkhttp.getNews(type, "0", "5", "", "http://web.newsportal.example/APPService.asmx/getNews", new Callback() {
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
    private void getNewsResult(final String type, final String response) {
        // A reply arriving after the fragment has lost its activity is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> baseMsg = JsonGet.user(response);
                    if (baseMsg.isSuccess()) {
                        List<Newsinfo> newsinfos = JsonGet.newsinfos(response);
                        // "NT1" goes to getMlist_wx and any other type to getMlist_dn. Both also
                        // join getMlistall, so 5 items each give a combined list of 10.
                        if (type.equals("NT1")){
                            for (int i=0;i<newsinfos.size();i++){
                                mAdpater.getMlist_wx().add(newsinfos.get(i));
                            }
                        }else {
                            for (int i=0;i<newsinfos.size();i++){
                                mAdpater.getMlist_dn().add(newsinfos.get(i));
                            }
                        }
                        mAdpater.getMlistall().addAll(newsinfos);
                        mAdpater.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner's timer goes with its view; initView starts it again for a rebuilt view.
        if (timer != null) timer.cancel();
        unbinder.unbind();
    }

}
