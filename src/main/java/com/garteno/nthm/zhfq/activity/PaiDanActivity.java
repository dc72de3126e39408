/*
 * Shows a list page and a map page in a pager, and both fragments get the same coordinate string
 * and EventBean list from the launching intent. The two header tabs switch pages and toggle the
 * marker views and the submit button, which is visible only on the list page. Submitting is passed
 * to the list fragment. paiDanSet returns a chosen uid to the caller with result code 150 and then
 * finishes.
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
import com.garteno.nthm.zhfq.bean.EventBean;
import com.garteno.nthm.zhfq.fragment.PaiDanListFragment;
import com.garteno.nthm.zhfq.fragment.PaiDanMapFragment;
import com.garteno.nthm.zhfq.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PaiDanActivity extends BaseActivity{
    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.tijiao)
    TextView tijiao;
    @BindView(R.id.vp)
    CustomScrollViewPager vp;
    PaiDanListFragment paiDanListFragment;
    PaiDanMapFragment paiDanMapFragment;
    /**
     * The order of this list fixes the pager positions: position 0 is the list fragment and
     * position 1 is the map fragment. The tab handlers in onViewClicked rely on this.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_tiandi)
    TextView tvTiandi;
    @BindView(R.id.tv_baidu)
    TextView tvBaidu;
    /**
     * Tracks the selected tab, 1 for the first tab (pager position 0) and 2 for the second
     * (position 1). It is rewritten on each tab click.
     */
    int index = 1;
    private String zuobiao;

    private ArrayList<EventBean> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_paidan_map);
        ButterKnife.bind(this);
        initViewpager();
    }


    private void initViewpager() {
        zuobiao = getIntent().getStringExtra("zuobiao");
        // The cast assumes the caller put an ArrayList of EventBean under "list". A missing extra
        // gives null, which is passed on to both fragments as it is.
        datalist = (ArrayList<EventBean>) getIntent().getSerializableExtra("list");
        paiDanMapFragment = new PaiDanMapFragment();
        paiDanListFragment = new PaiDanListFragment();
        // One Bundle instance is given to both fragments, so they read the same arguments.
        Bundle bundle = new Bundle();
        bundle.putString("zuobiao", zuobiao);
        bundle.putSerializable("list", datalist);
        paiDanMapFragment.setArguments(bundle);
        paiDanListFragment.setArguments(bundle);
        fragmentList.add(paiDanListFragment);
        fragmentList.add(paiDanMapFragment);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
    }


    @OnClick({R.id.news_fh, R.id.tv_baidu, R.id.tv_tiandi, R.id.tijiao})
    public void onViewClicked(View views) {
        switch (views.getId()) {
            case R.id.news_fh:
                finish();
                break;
            case R.id.tijiao:
                // The list fragment handles submission. This button is hidden while the map page
                // shows, so the click comes from the list page.
                paiDanListFragment.commitUser();
                break;
            case R.id.tv_tiandi:
                index = 1;
                tvTiandi.setTextColor(getResources().getColor(R.color.paid));
                tvBaidu.setTextColor(getResources().getColor(R.color.black));
                // view and view1 are always set opposite each other, so exactly one marks the
                // selected tab.
                view.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.VISIBLE);
                tijiao.setVisibility(View.VISIBLE);
                vp.setCurrentItem(0);
                break;
            case R.id.tv_baidu:
                index = 2;
                tvBaidu.setTextColor(getResources().getColor(R.color.paid));
                tvTiandi.setTextColor(getResources().getColor(R.color.black));
                view.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                tijiao.setVisibility(View.INVISIBLE);
                vp.setCurrentItem(1);
                break;
        }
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

    /**
     * The caller receives result code 150 with the uid extra in its onActivityResult; finishing
     * right after this delivers the result.
     */
    public void paiDanSet(String uid) {
        Intent intent = new Intent();
        intent.putExtra("uid",uid);
        setResult(150,intent);
        finish();
    }
}
