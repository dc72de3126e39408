/*
 * Shows a vertical, divider-separated list of ZftxlBean entries in a RecyclerView under a
 * translucent status bar. onCreate sets the window flag, inflates the layout, binds the annotated
 * view fields through ButterKnife and only then calls initView, which needs the bound recycler
 * field. initView fills the list field, hands it to ZftxlAdapter, sets a layout manager and
 * divider, and registers an item click listener on the adapter.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.ZftxlAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.ZftxlBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 政府通讯录
 */

public class ZftxlActivity extends BaseActivity {
    /**
     * Adapter built in initView over the list field; it stays null until initView runs.
     */
    ZftxlAdapter mAdapter;
    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.home_lx)
    ImageView homeLx;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.vv)
    View vv;
    @BindView(R.id.rv)
    RecyclerView recycler;
    /**
     * Rows given to the adapter; it is filled only in initView, so each new activity instance
     * starts from an empty list.
     */
    List<ZftxlBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.actvity_zftxl);
        // Must follow setContentView, because the binding looks views up in the inflated layout,
        // and must precede initView, which uses recycler.
        ButterKnife.bind(ZftxlActivity.this);
        initView();
    }

    private void initView() {
        // All five entries are built from the same four arguments, so the list shows five
        // identical rows.
        list.add(new ZftxlBean("福清市人民政府","某某街道某某路某某门牌号某楼栋","123","123"));
        list.add(new ZftxlBean("福清市人民政府","某某街道某某路某某门牌号某楼栋","123","123"));
        list.add(new ZftxlBean("福清市人民政府","某某街道某某路某某门牌号某楼栋","123","123"));
        list.add(new ZftxlBean("福清市人民政府","某某街道某某路某某门牌号某楼栋","123","123"));
        list.add(new ZftxlBean("福清市人民政府","某某街道某某路某某门牌号某楼栋","123","123"));
        // Vertical and not reversed, so the first list entry is drawn at the top.
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mAdapter = new ZftxlAdapter(list,this);
        recycler. setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


    }
}
