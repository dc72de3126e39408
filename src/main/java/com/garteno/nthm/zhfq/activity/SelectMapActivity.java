/*
 * Lets the user pick a location on one of two map fragments held in a pager: the Baidu map is page
 * 0 and the TianDi map is page 1. The tab buttons switch pages and track the active page in index.
 * On commit, the active fragment's pipe-separated point string is split into six fields and
 * returned as a single-quoted object string in the "result" extra, with result code 119. A commit
 * goes through only after setAddress has stored a non-empty address, which the commit then clears.
 * maplocal shows or hides the commit button.
 */
package com.garteno.nthm.zhfq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.MyPagerAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.fragment.BaiDuMapFragment;
import com.garteno.nthm.zhfq.fragment.TianDiMapNewFragment;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SelectMapActivity extends BaseActivity {


    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.tv_baidu)
    TextView tvBaidu;
    @BindView(R.id.tv_tiandi)
    TextView tvTiandi;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.vp)
    CustomScrollViewPager vp;

    BaiDuMapFragment baiDuMapFragment;
    TianDiMapNewFragment tianDiMapFragment;
    /**
     * List order fixes the pager positions: 0 is Baidu and 1 is TianDi, matching index values 1
     * and 2.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_select_map);
        ButterKnife.bind(this);
        initViewpager();
    }

    private void initViewpager() {
        baiDuMapFragment = new BaiDuMapFragment();
        tianDiMapFragment = new TianDiMapNewFragment();
        fragmentList.add(baiDuMapFragment);
        fragmentList.add(tianDiMapFragment);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // The locate button stays visible only while the Baidu page is shown, and the tab handlers
        // toggle it.
        tvLocal.setVisibility(View.VISIBLE);
    }

    /**
     * 1 means the Baidu page is current and 2 the TianDi page; it starts at 1 to match
     * setCurrentItem(0).
     */
    int index = 1;

    @OnClick({R.id.tv_commit, R.id.tv_tiandi, R.id.tv_baidu, R.id.news_fh, R.id.tv_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                try {
                    String commitMsg;
                    if (index == 1) {
                        commitMsg = baiDuMapFragment.getPoint();
                        result(commitMsg);
                    } else {
                        // The TianDi fragment's public address field must be non-empty before its
                        // point is used.
                        if (tianDiMapFragment.address != null && !tianDiMapFragment.address.equals("")) {
                            String tianditu = tianDiMapFragment.getPoint();
                            String baidu = baiDuMapFragment.getPoint2();
                            String[] ti = tianditu.split("\\|");
                            // The Baidu text is spliced between the first two TianDi fields, and
                            // any later TianDi fields are dropped. For example, "t0|t1" with a
                            // getPoint2 of "|p|c|d|s" gives "t0|p|c|d|s|t1", which is six fields.
                            commitMsg = ti[0] + baidu + "|" + ti[1];
                            result(commitMsg);
                        } else {
                            showMsg("请标注下地理信息！");
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as an index error from a point string with too few
                    // fields, ends in this same prompt.
                    showMsg("请标注下地理信息！");
                }

                break;
            case R.id.news_fh:
                finish();
                break;
            case R.id.tv_tiandi:
                tvLocal.setVisibility(View.INVISIBLE);
                vp.setCurrentItem(1);
                index = 2;
                tvTiandi.setTextColor(getResources().getColor(R.color.lightblue));
                tvBaidu.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_baidu:
                tvLocal.setVisibility(View.VISIBLE);
                vp.setCurrentItem(0);
                index = 1;
                tvBaidu.setTextColor(getResources().getColor(R.color.lightblue));
                tvTiandi.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_local:
                baiDuMapFragment.setLocal();
                break;
        }
    }

    private String addressd = "";

    private void result(String commitMsg) {
        String[] temp = commitMsg.split("\\|");
        // temp[5] is the sixth field, the address text. A string with fewer fields throws here and
        // is caught in onViewClicked. The field and the address from setAddress must both be
        // non-empty.
        if (SPUtils.isEmpty(temp[5]) || SPUtils.isEmpty(addressd)) {
            showMsg("请标注下地理信息！");
            return;
        }
        // The address is cleared so that a later commit needs another setAddress call first.
        addressd = "";
        // Fields 0 to 5 map in order to zuobiao, shen, shi, xian, jiedao and dizhi. Values go
        // inside single quotes without escaping.
        String gps = "{" +
                "'zuobiao':'" + temp[0] +
                "','shen':'" + temp[1] +
                "','shi':'" + temp[2] +
                "','xian':'" + temp[3] +
                "','jiedao':'" + temp[4] +
                "','dizhi':'" + temp[5] +
                "'}";
        Intent intent = new Intent();
        intent.putExtra("result", gps);
        // The caller receives 119 as the result code, together with this intent.
        setResult(119, intent);
        finish();
    }

    /**
     * 地图切换，提交按钮同步
     */
    public void maplocal(boolean show) {
        // When show is false the button uses GONE rather than INVISIBLE, so it takes up no layout
        // space.
        if (show) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.GONE);
        }
    }

    public void setAddress(String address) {
        // This stored value is the second condition that result checks before committing.
        addressd = address;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
