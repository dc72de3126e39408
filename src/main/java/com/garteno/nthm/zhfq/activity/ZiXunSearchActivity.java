/*
 * Lists the Newsinfo items passed in the launching intent's "list" extra through FqywThirdAdapter,
 * and closes when the back image is tapped. onCreate sets a translucent status bar on API 19 and
 * above, inflates the layout, binds views with ButterKnife, then calls initView. initView sets up
 * a vertical list with dividers, attaches the adapter, copies the received items into the
 * adapter's backing list and calls notifyDataSetChanged so the rows appear.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.adapter.FqywThirdAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.Newsinfo;

import java.util.ArrayList;

public class ZiXunSearchActivity extends BaseActivity {
    @BindView(R.id.news_fh)
    ImageView newsFh;
    @BindView(R.id.rv)
    RecyclerView recycler;

    private FqywThirdAdapter mAdpater;
    private ArrayList<Newsinfo> datalist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.actvity_zixunsearchlist);
        ButterKnife.bind(ZiXunSearchActivity.this);
        initView();
    }

    private void initView() {
        // The sender must put an ArrayList of Newsinfo under the "list" key; a value of another
        // Serializable class fails this cast with ClassCastException.
        datalist = (ArrayList<Newsinfo>) getIntent().getSerializableExtra("list");
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mAdpater = new FqywThirdAdapter(mContext);
        recycler.setAdapter(mAdpater);
        // Items go straight into the adapter's backing list, which RecyclerView is not told about,
        // so the notifyDataSetChanged call below is what makes them show.
        mAdpater.getMlistall().addAll(datalist);
        mAdpater.notifyDataSetChanged();
    }


    /**
     * Called through the view binding for taps on news_fh; finishing returns to the previous
     * screen.
     */
    @OnClick(R.id.news_fh)
    public void onViewClicked() {
            finish();
    }
}
