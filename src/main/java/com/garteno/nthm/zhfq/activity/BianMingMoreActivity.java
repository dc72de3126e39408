/*
 * Builds a screen of extra service categories. The intent's "list" extra names the categories,
 * each category's apps are fetched on its own background thread, and the replies are collected on
 * the UI thread in allData. Only when every category has answered does GetBianMinBigtypeResult
 * draw one CaiDanView per category plus a fixed contact-directory section, filling each grid
 * through searchresult. Tapping a tile either opens the directory search screen or, through
 * toH5View, a web page for that app.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.CaiDanView;
import com.garteno.nthm.zhfq.view.ServerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 更多便民应用
 */
public class BianMingMoreActivity extends BaseActivity{
    @BindView(R.id.titelname)
    TextView titelname;
    @BindView(R.id.clayout)
    LinearLayout clayout;
    @BindView(R.id.qlscroll)
    ScrollView qlscroll;

    /**
     * Categories passed in by the caller; its size is the number of replies
     * GetBianMinBigtypeResult waits for before drawing.
     */
    private ArrayList<ServerBean> datalist;
    /**
     * Apps per category name, filled as replies arrive; HashMap iteration order, not the order of
     * datalist, decides the order in which sections are drawn.
     */
    private HashMap<String,List<ServerBean>> allData = new HashMap<>();

    /**
     * Column count read by searchresult; it is set to 3 before any section is built, so the grids
     * here never use the initial 4.
     */
    int bmcount = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_bianming_more);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titelname.setText("更多");
        // The cast needs the extra to be an ArrayList of ServerBean; a missing extra gives null,
        // and the size() call below then throws.
        datalist = (ArrayList<ServerBean>) getIntent().getSerializableExtra("list");
        for (int i=0;i<datalist.size();i++){
            ServerBean bean = datalist.get(i);
            // One request per category, all started at once, so replies can arrive in any order.
            getBianMinYingYong(bean.getCID_Name());
        }
    }

    private void getBianMinYingYong(final String type) {
        // The request is started off the UI thread; an exception thrown while starting it is only
        // printed, that category then never answers, and the sections are not drawn.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url="http://web.smartcity.example/APPService.asmx/getBianMinYingYong";
                    // A failed request or a non-200 reply is passed on as a null reply, which
                    // GetBianMinBigtypeResult counts as an empty category.
                    UtilOkhttp.GetBianMinYingYong(type, url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            GetBianMinBigtypeResult(type,null);
                        }

                        @Override
                        public void onResponse(Call call, Response response)
                        throws IOException {
                            if (response.code() == 200) {
                                String responseData = response.body().string();
                                GetBianMinBigtypeResult(type,responseData);
                            } else {
                                response.close();
                                GetBianMinBigtypeResult(type,null);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void GetBianMinBigtypeResult(final String type,final String response) {
        // Posting to the UI thread keeps every write to allData and every view change on one
        // thread, so each reply is counted once by the size check below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed request, or a reply that does not parse or is not a success, shows
                    // the network error and counts as an empty category, so the others still appear.
                    ArrayList<ServerBean> datas = new ArrayList<>();
                    try {
                        BaseMsg<String> user = JsonGet.user(response);
                        if (user.isSuccess()) datas = JsonGet.serverinfos(response); else showErrorMsg();
                    } catch (Exception e) {
                        showErrorMsg();
                    }
                    allData.put(type,datas);
                        // Drawing waits until the map holds one entry per list item; category
                        // names are the keys, so this count is reached only when the names in
                        // datalist are distinct.
                        if(allData.size() == datalist.size()){
                            for (String key : allData.keySet()) {
                                bmcount = 3;
                                // Each category gets a CaiDanView whose title shows the category
                                // name and whose qlayout grid holds its tiles.
                                CaiDanView textView = new CaiDanView(mContext);
                                textView.title.setText(key);
                                searchresult(textView.qlayout,allData.get(key));
                                clayout.addView(textView);
                            }
                            // The directory section is added after all categories and holds a
                            // single 通讯录 entry, which searchresult gives a bundled icon and a
                            // click that opens TxlSearchActivity.
                            ArrayList<ServerBean> more = new ArrayList<>();
                            more.add(new ServerBean("通讯录","通讯录","",""));
                            CaiDanView textView = new CaiDanView(mContext);
                            textView.title.setText("政府通讯录");
                            searchresult(textView.qlayout,more);
                            clayout.addView(textView);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lays out one section's tiles in a grid bmcount wide, padding the list in place so the last
     * row is full. With 3 columns and 5 apps: row = 5/3+1 = 2, num = 2, one padding bean is added,
     * and the six items land in rows 0–1 and columns 0–2 by i/3 and i%3. With 6 apps num is 0,
     * nothing is added, and rowCount is 3 with two rows filled. An empty list draws nothing.
     */
    private void searchresult(GridLayout bmlayout, List<ServerBean> datalist) {
        if (datalist.size() > 0) {
            int col = bmcount;
            int row = datalist.size() / bmcount + 1;
            int num = datalist.size() % bmcount;
            if(num != 0){
                for(int i=0;i<col-num;i++){
                    // The padding changes the caller's list itself, which is the list stored in
                    // allData or the one-entry directory list.
                    datalist.add(new ServerBean("", "", "xx",""));
                }
            }
            bmlayout.setColumnCount(col);
            bmlayout.setRowCount(row);
            for (int i = 0; i < datalist.size(); i++) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Width 0 with a column weight of 1 lets GridLayout split the row width evenly
                // among the columns.
                params.width = 0;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                params.rowSpec = GridLayout.spec(i / bmcount);
                params.columnSpec = GridLayout.spec(i % bmcount, 1f);
                final ServerBean bean = datalist.get(i);
                String imagepath = SPUtils.imageSet(bean.getTupian544936());
                ServerView textView = new ServerView(mContext);

                // If setting the image or title throws, the exception is dropped and the cell is
                // still added with whatever was already set.
                try {
                if (imagepath != null) {
                    // A resolved path of "xx" makes the cell INVISIBLE, which keeps its grid slot
                    // but shows nothing, while a null path gets the default icon.
                    if ("xx".equals(imagepath)) {
                        textView.setVisibility(View.INVISIBLE);
                    }  else if ("gengduo".equals(imagepath)) {
                        //加载更多
                        textView.sImage.setImageResource(R.mipmap.bm_wysb);
                    } else {
                        // The directory entry is recognised by its CID_Name and gets a bundled
                        // icon instead of a downloaded one.
                        if (bean.getCID_Name().equals("通讯录")) {
                            textView.sImage.setImageResource(R.mipmap.zftxl);
                        } else {
                            // Glide shows the default icon while loading, for a null model and
                            // when loading fails.
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.gzt_yyzx)
                                    .fallback(R.mipmap.gzt_yyzx)
                                    .error(R.mipmap.gzt_yyzx);

                            Glide.with(mContext).load(imagepath)
                            .apply(options)
                            .into(textView.sImage);
                        }
                    }
                } else {
                    textView.sImage.setImageResource(R.mipmap.gzt_yyzx);
                }
                textView.tv_title.setText(bean.getMingcheng191658());
            } catch (Exception e) {

            }

                textView.setGravity(Gravity.CENTER);
                params.setMargins(0, 0, 0, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // Tiles other than the directory open their link, and toH5View shows the
                    // notice instead when that link is empty or null.
                    if (bean.getCID_Name().equals("通讯录")) {
                        Intent intent = new Intent(mContext,TxlSearchActivity.class);
                        mContext.startActivity(intent);
                    } else {
                    String url = bean.getLianjie();
                    toH5View(url,bean.getYonghuyanzheng(),bean.getMingcheng191658());
                    }
                    }
                });

                // On systems that SPUtils.isOldSys reports as old, each cell gets a fixed width of
                // screen width divided by the column count, for example 1080 px / 3 = 360 px,
                // instead of the weighted grid params.
                if(!SPUtils.isOldSys()){
                    bmlayout.addView(textView, params);
                } else {
                    // 获取屏幕的分辨率
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
                    int widthPixel = outMetrics.widthPixels; //获取屏幕宽度像素
                    int heightPixels=outMetrics.heightPixels;//获取屏幕高度像素

                    bmlayout.addView(textView, new LinearLayout.LayoutParams(widthPixel / bmcount, LinearLayout.LayoutParams.MATCH_PARENT));
                }

            }
        }
    }

    /**
     * Passes the app's getYonghuyanzheng value as "backtag" and its display name as "title" to
     * NormalWebviewActivity, along with the link.
     */
    private void toH5View(String url,String backtag,String mingchen) {
        if(url !=null && !"".equals(url)){
            Intent intent = new Intent(mContext,NormalWebviewActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("backtag",backtag);
            intent.putExtra("title",mingchen);
            startActivity(intent);
        } else{
            ToastUtil.show(mContext, "系统正在对接中...");
        }
    }

    /**
     * Same label-as-state toggle: the text 收起 means the panel is open, so it is hidden and the
     * label becomes 展开; any other text opens it.
     */
    private void setViewHidden(TextView textView, final LinearLayout layout){
        if(textView.getText().equals("收起")){
            textView.setText("展开");
            layout.setVisibility(View.GONE);
        }else{
            textView.setText("收起");
            layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the back button is bound through ButterKnife here, because the tiles get their
     * listeners as searchresult creates them.
     */
    @OnClick(R.id.routine_fh)
    public void onViewClicked() {
        finish();
    }
}
