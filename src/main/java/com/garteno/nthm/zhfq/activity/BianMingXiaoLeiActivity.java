/*
 * Shows a titled three-column grid of service entries from the "data" extra. Each cell gets an
 * icon and a name, and a tap opens the entry's link through toH5View. Two entries require a login
 * first, which starts LoginActivity for request 100. The screen reports result 100 to its caller
 * when left through the back view or back key, and when that login request returns.
 * getBianMinYingYong offers a network path that parses a server reply on the UI thread and feeds
 * the same searchresult layout.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.BaseMsg;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsonGet;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.utils.UtilOkhttp;
import com.garteno.nthm.zhfq.view.ServerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BianMingXiaoLeiActivity extends BaseActivity {

    @BindView(R.id.titelname)
    TextView titelname;
    @BindView(R.id.bmlayout)
    GridLayout bmlayout;

    /**
     * Number of grid columns; the cell positions and the fallback cell width are derived from it.
     */
    int bmcount = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_bianming_xiaolei);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // The title comes from the "type" extra and falls back to "查询服务" when it is null or empty.
        // The list from "data" is laid out before the title is set.
        String type = getIntent().getStringExtra("type");
        ArrayList<ServerBean> datas = (ArrayList<ServerBean>) getIntent().getSerializableExtra("data");
        searchresult(datas);
        if (null != type && !"".equals(type)) {
            titelname.setText(type);
        } else {
            titelname.setText("查询服务");
        }

    }

    /**
     * Runs the request on a new thread, and on HTTP 200 passes the body text to
     * GetBianMinBigtypeResult. Failures and non-200 responses leave the screen unchanged.
     */
    private void getBianMinYingYong(final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "http://web.app-server.example/APPService.asmx/getBianMinYingYong";
                    UtilOkhttp.GetBianMinYingYong(type, url, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.code() == 200) {
                                // The body is read on the callback thread, before switching to the
                                // UI thread, because string() performs I/O.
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

    private void GetBianMinBigtypeResult(final String response) {
        // Posted to the UI thread because searchresult adds views to bmlayout. The list is parsed
        // and shown only when JsonGet.user reports success. Any exception is printed, and the grid
        // is left as it was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseMsg<String> user = JsonGet.user(response);
                    if (user.isSuccess()) {
                        ArrayList<ServerBean> datas = JsonGet.serverinfos(response);
                        searchresult(datas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void searchresult(ArrayList<ServerBean> datalist) {

        // With 4 entries, num is 1, so two padding beans make 6, and row is 4/3+1 = 2. Cell i=4
        // then goes to row 1, column 1.
        if (datalist.size() > 0) {
            int col = bmcount;
            int row = datalist.size() / 3 + 1;
            int num = datalist.size() % bmcount;
            if (num != 0) {
                for (int i = 0; i < col - num; i++) {
                    datalist.add(new ServerBean("", "", "xx", ""));
                }
            }
            bmlayout.setColumnCount(col);
            bmlayout.setRowCount(row);
            for (int i = 0; i < datalist.size(); i++) {
                final ServerBean bean = datalist.get(i);
                // The imageSet result chooses the icon: "xx" marks a padding cell hidden with
                // INVISIBLE to keep its slot, and "gengduo" uses the bundled bm_wysb image. A null
                // result uses gzt_yyzx, and any other value is loaded by Glide with gzt_yyzx as
                // placeholder, fallback and error image.
                String imagepath = SPUtils.imageSet(bean.getTupian544936());
                final ServerView textView = new ServerView(mContext);

                // Exceptions while filling the cell are swallowed, so the cell is still placed in
                // the grid even if its icon or title failed.
                try{
                    if (imagepath != null){
                        if ("xx".equals(imagepath)){
                            textView.setVisibility(View.INVISIBLE);
                        }else if ("gengduo".equals(imagepath)){
                            textView.sImage.setImageResource(R.mipmap.bm_wysb);
                        }else {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.gzt_yyzx)
                                    .fallback(R.mipmap.gzt_yyzx)
                                    .error(R.mipmap.gzt_yyzx);
                            Glide.with(mContext).load(imagepath).apply(options).into(textView.sImage);
                        }
                    }else {
                        textView.sImage.setImageResource(R.mipmap.gzt_yyzx);
                    }
                    textView.tv_title.setText(bean.getMingcheng191658());
                }catch (Exception e){

                }

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                //这里必须实例化GridLayout.LayoutParams，不能用ViewGroup.LayoutParams。
                //因为只有GridLayout.LayoutParams才有column属性。
                params.width = 0;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.rowSpec = GridLayout.spec(i / bmcount);
                params.columnSpec = GridLayout.spec(i % bmcount, 1f);
                textView.setGravity(Gravity.CENTER);
                params.setMargins(0, 0, 0, 0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only entries titled "申请公证" or "预约办理" check the IsLogin flag stored under
                        // Const.User_Info. Any value other than "true" opens LoginActivity with
                        // code 103 under request 100 instead of the link.
                        if (bean.getMingcheng191658().equals("申请公证") || bean.getMingcheng191658().equals("预约办理")) {
                            String isLogin = Helper.getFromSP(mContext, Const.User_Info, Const.IsLogin);
                            if (isLogin.equals("true")) {//已经登录
                                String url = bean.getLianjie();
                                toH5View(url, bean.getMingcheng191658(), bean.getYonghuyanzheng());
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("code", 103);
                                intent.setClass(mContext, LoginActivity.class);
                                startActivityForResult(intent, 100);
                            }
                        } else {
                            String url = bean.getLianjie();
                            toH5View(url, bean.getMingcheng191658(), bean.getYonghuyanzheng());
                        }
                    }
                });


                // When SPUtils.isOldSys() returns true, the specs are not used, and each cell is
                // widthPixel / bmcount wide, for example 1080 / 3 = 360px.
                if (!SPUtils.isOldSys()) {
                    bmlayout.addView(textView, params);

                } else {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);

                    int widthPixel = outMetrics.widthPixels;
                    int heightPixels = outMetrics.heightPixels;

                    bmlayout.addView(textView, new LinearLayout.LayoutParams(widthPixel / bmcount, LinearLayout.LayoutParams.MATCH_PARENT));
                }


            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the login request returns, result 100 is recorded for this activity's own caller
        // whatever the login outcome, and the grid is not rebuilt.
        if (requestCode == 100) {
            setResult(100);
        }
    }

    /**
     * 对接h5
     *
     * @param url
     */
    private void toH5View(String url, String title, String backtag) {
        // An empty or null URL only shows a toast. Otherwise the web view starts only when
        // SPUtils.isFastClick() returns false, and it receives the url, the title and
        // getYonghuyanzheng as "backtag".
        if (null == url || "".equals(url)) {
            ToastUtil.show(mContext, "系统正在对接中...");
        } else {
            if (!SPUtils.isFastClick()) {
                Intent intent = new Intent(mContext, NormalWebviewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("backtag", backtag);
                startActivity(intent);
            }
        }

    }


    @OnClick({R.id.routine_fh})
    public void onViewClicked() {
        // The result is set before finish so that the caller receives 100.
        setResult(100);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 100 and finishes. The method returns true for every key code,
        // which marks each key event as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
        }
        return true;
    }
}
