/*
 * Shows a workbench page with a headline news card, three tab labels with underline views, and a
 * shortcut to a web page. Creating the view reads the saved token through SPUtils and requests
 * article category "1115" on a background thread. The reply is parsed on the UI thread. The first
 * article fills the headline card and stores its link in url1, which a tap on the headline image
 * later opens in NewsDetail_ThirdActivity. The tabs only switch text colours and underline
 * visibility, and load no data here.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.NewsDetail_ThirdActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GongZuoTaiFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.xmlx)
    TextView xmlx;

    @BindView(R.id.yyzx)
    TextView yyzx;
    Unbinder unbinder;
    View mView;
    @BindView(R.id.tv_db)
    TextView tvDb;
    @BindView(R.id.tv_yb)
    TextView tvYb;
    @BindView(R.id.tv_cq)
    TextView tvCq;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.dctz)
    TextView dctz;
    @BindView(R.id.newstop)
    RelativeLayout newstop;
    @BindView(R.id.newstitle)
    TextView newstitle;
    @BindView(R.id.newsimg)
    ImageView newsimg;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;

    /**
     * Read from SPUtils in initView, with an empty string as the default. It is passed with the
     * news request.
     */
    private String token = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once means a recreated view reuses the same layout. Binding is redone
        // each time because onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_gongzuotai_ld, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        token  = (String) SPUtils.getParam(mContext, "token", "");
        // The category id is fixed. getNews_Third appends it to the list URL as the category_id
        // query value.
        getNews_Third("1115");
    }

    private void getNewsResult(final String response) {
        // Skips all work once the fragment is detached, because there is no activity to post to.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> user = JsonGet.user(response);
                    // Only replies that JsonGet.user reports as successful are used. Any other
                    // reply leaves the card unchanged.
                    if (user.isSuccess()) {
                        List<Newsinfo> news = JsonGet.newsinfos(response);
                        // The headline is shown when at least one article comes back. With none,
                        // newstop keeps the visibility set in the layout.
                        if (news.size() > 0) {
                            newstop.setVisibility(View.VISIBLE);
                            newstitle.setText(news.get(0).getTitle());
                            // Only the first cover image is loaded. If that article's cover array
                            // is empty, this line throws. The catch below then leaves the title
                            // set but url1 unchanged, because url1 is assigned after this line.
                            Glide.with(mContext).load(news.get(0).getCoverImg()[0]).into(newsimg);
                            // This is the only place url1 is set. It is the link that a tap on the
                            // headline image opens.
                            url1 = news.get(0).getUrl();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the request on a new thread and sends the token with it. Non-200 replies and failures
     * are dropped, so the card keeps whatever state the layout gave it.
     */
    private void getNews_Third(final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://openapi.v1.guangdianyun.tv/openapi/v1/cms/article/list?category_id="+type;
                    UtilOkhttp.getNews_Third(token, url, new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //得到服务器返回的具体内容
                            int resultCode = response.code();
                            if (resultCode == 200) {
                                String responseData = response.body().string();
                                getNewsResult(responseData);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the ButterKnife binding is released. No timer or pending request is cancelled here.
        unbinder.unbind();
    }

    @OnClick({R.id.newsimg, R.id.tv_db, R.id.tv_yb, R.id.tv_cq, R.id.yyzx})
    public void onViewClicked(View views) {
        switch (views.getId()) {
            case R.id.newsimg:
                Intent intent = new Intent(mContext, NewsDetail_ThirdActivity.class);
                intent.putExtra("url", url1);
                mContext.startActivity(intent);
                break;
            // Each tab turns its own label lightblue, turns the other two black, and shows only
            // its own underline: tv_db uses view, tv_yb uses view1, and tv_cq uses view2.
            case R.id.tv_db:
                tvDb.setTextColor(getResources().getColor(R.color.lightblue));
                tvYb.setTextColor(getResources().getColor(R.color.black));
                tvCq.setTextColor(getResources().getColor(R.color.black));
                view.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_yb:
                tvDb.setTextColor(getResources().getColor(R.color.black));
                tvYb.setTextColor(getResources().getColor(R.color.lightblue));
                tvCq.setTextColor(getResources().getColor(R.color.black));
                view1.setVisibility(View.VISIBLE);
                view.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cq:
                tvDb.setTextColor(getResources().getColor(R.color.black));
                tvYb.setTextColor(getResources().getColor(R.color.black));
                tvCq.setTextColor(getResources().getColor(R.color.lightblue));
                view1.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                break;
            case R.id.yyzx:
                // The web page gets only a url extra, with no title.
                Intent intent1 = new Intent(getActivity(), ProgressWebviewActivity.class);
                intent1.putExtra("url", "http://app.portal.example/#/pages/upText/upText");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Link of the first article from the latest successful news reply. It is null until such a
     * reply arrives.
     */
    private String url1;
}
