/*
 * Shows a "查询服务" screen that lays out the ServerBean list from the "list" extra as a three-column
 * grid of ServerView cells. onCreate requests a translucent status bar, inflates the layout and
 * binds views, then initView reads the extra and calls searchresult. searchresult pads the list to
 * whole rows and adds one cell per entry. Each visible cell opens its URL in
 * NormalWebviewActivity, and the back view finishes the screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.ToastUtil;
import com.garteno.nthm.zhfq.view.ServerView;

import java.util.ArrayList;

/**
 * 便民服务
 */
public class BianMingSearchActivity extends BaseActivity {


    @BindView(R.id.titelname)
    TextView titelname;
    @BindView(R.id.qlayout)
    GridLayout qlayout;

    /**
     * Read from the "list" extra; searchresult pads it in place, so a non-empty list ends up with
     * a size that is a multiple of 3.
     */
    private ArrayList<ServerBean> datalist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Only requested on KitKat or later, the API level where FLAG_TRANSLUCENT_STATUS
            // exists.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_bianming_search);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titelname.setText("查询服务");
        datalist = (ArrayList<ServerBean>) getIntent().getSerializableExtra("list");
        searchresult();
    }

    private void searchresult() {

        // An empty list adds no cells. For example, with 7 entries num is 1, so two padding beans
        // are appended to reach 9, and row is 7/3+1 = 3. Cell i=5 then lands in row 1, column 2.
        if (datalist.size() > 0) {
            int col = 3;
            int row = datalist.size() / col +1;
            int num = datalist.size() % col;
            if (num != 0) {
                for (int i = 0; i < col - num; i++) {
                    datalist.add(new ServerBean("", "xx"));
                }
            }
            qlayout.setColumnCount(col);
            qlayout.setRowCount(row);
            for (int i = 0; i < datalist.size(); i++) {
                final ServerBean bean = datalist.get(i);
                // The picture path is appended to the server base. A path under
                // Resources/Uploaded/ that lacks the image folder gets it inserted, so
                // "/Resources/Uploaded/a.png" becomes "/Resources/Uploaded/image/a.png". Paths
                // that already contain it are left unchanged.
                String imagepath = "http://web.app-server.example" + bean.getPicture();
                if (!imagepath.contains("Resources/Uploaded/image")) {
                    if (imagepath.contains("Resources/Uploaded/")) {
                        imagepath = imagepath.replace("Resources/Uploaded/", "Resources/Uploaded/image/");
                    }
                }
                final ServerView textView = new ServerView(this,bean.getTitle(),imagepath,"");
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                //这里必须实例化GridLayout.LayoutParams，不能用ViewGroup.LayoutParams。
                //因为只有GridLayout.LayoutParams才有column属性。
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.rowSpec = GridLayout.spec(i / col);
                // A weight of 1 on every column spec shares spare horizontal space equally among
                // the three columns.
                params.columnSpec = GridLayout.spec(i % col, 1f);

                textView.setGravity(Gravity.CENTER);
                params.setMargins(10, 20, 10, 0);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toH5View(bean.getUrl());
                    }
                });
                // Padding cells are made INVISIBLE rather than GONE so they still take their slot
                // and the last row keeps its alignment.
                if (bean.getPicture().equals("xx")) {
                    textView.setVisibility(View.INVISIBLE);
                }

                // When SPUtils.isOldSys() returns true, the row and column specs are not used.
                // Each cell instead gets a third of the real screen width, for example 360px on a
                // 1080px display, plus the full parent height.
                if(!SPUtils.isOldSys()) {
                    qlayout.addView(textView, params);

                }else {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);

                    int widthPixel = outMetrics.widthPixels;
                    int heightPixels = outMetrics.heightPixels;

                    qlayout.addView(textView,new LinearLayout.LayoutParams(widthPixel/3,LinearLayout.LayoutParams.MATCH_PARENT));
                }


            }

        }

    }

    /**
     * 对接h5
     *
     * @param url
     */
    private void toH5View(String url) {
        // A null or empty URL only shows a toast, and nothing is launched.
        if (null == url || "".equals(url)) {
            ToastUtil.show(mContext, "系统正在对接中...");
        } else {
            Intent intent = new Intent(mContext, NormalWebviewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

    }

    private void setViewHidden(TextView textView,LinearLayout layout) {
        // The toggle compares the current label: "收起" switches to "展开" and hides the layout, while
        // any other label switches to "收起" and shows it.
        if (textView.getText().equals("收起")) {
            textView.setText("展开");
            layout.setVisibility(View.GONE);
        } else {
            textView.setText("收起");
            layout.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.routine_fh})
    public void onViewClicked() {
        finish();
    }


}
