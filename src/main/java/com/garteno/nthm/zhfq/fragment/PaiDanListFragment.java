/*
 * Shows the people passed in the fragment arguments as a single-choice list, and hands the chosen
 * person's U_ID to the host PaiDanActivity. `listdata` is shared by the adapter and commitUser().
 * The checked state lives in each EventBean's check flag. A tap clears every flag, sets the tapped
 * row's flag and redraws. commitUser() then scans for the checked bean.
 */
package com.garteno.nthm.zhfq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.PaiDanActivity;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.EventBean;

import java.util.ArrayList;

/**
 * 派单人员列表：选中一人后提交
 */
public class PaiDanListFragment extends BaseFragment {

    /**
     * Inflated once and reused if onCreateView runs again. In that case the view is rebound and
     * initView() builds a new adapter over freshly read arguments.
     */
    View mView;
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView recycler;
    /**
     * The same list object is used by the adapter, the click handler and commitUser(), so flag
     * changes are seen by all three.
     */
    private ArrayList<EventBean> listdata;
    private BaseQuickAdapter<EventBean, BaseViewHolder> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated with a null parent, so the layout root's layout_* attributes are not
            // applied when it is created.
            mView = inflater.inflate(R.layout.fragment_paidan_list, null);
        }
        // Must come before initView(), which uses `recycler`, a field this call assigns.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        // Requires non-null arguments holding an ArrayList<EventBean> under "list". Null arguments
        // throw NullPointerException, and another type throws ClassCastException.
        listdata = (ArrayList<EventBean>) getArguments().get("list");
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<EventBean, BaseViewHolder>(R.layout.paidan_view, listdata) {
            @Override
            protected void convert(BaseViewHolder helper, EventBean item) {
                helper.setText(R.id.name, "姓名：" + item.getU_Name());
                helper.setText(R.id.date, "最近在线时间：" + item.getAddDate());
                // A checked row is painted opaque light blue (0xFFBBDEFB); every other row is
                // opaque white.
                helper.getView(R.id.qplaytout).setBackgroundColor(item.isCheck() ? 0xFFBBDEFB : 0xFFFFFFFF);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing all flags before setting one keeps at most one row checked. Example:
                // row 2 checked, tap row 5 → 2 is cleared, 5 is set, and notifyDataSetChanged
                // repaints both rows.
                for (EventBean bean : listdata) {
                    bean.setCheck(false);
                }
                listdata.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        recycler.setAdapter(mAdapter);
    }

    /**
     * Takes the first checked bean in list order and stops. If none is checked, it shows a toast
     * asking the user to pick a person. The host activity must be a PaiDanActivity, or the cast
     * throws ClassCastException.
     */
    public void commitUser() {
        for (EventBean bean : listdata) {
            if (bean.isCheck()) {
                ((PaiDanActivity) getActivity()).paiDanSet(bean.getU_ID());
                return;
            }
        }
        Toast.makeText(mBaseContext, "请选择派单人员！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. Each view creation binds once and each destruction
        // unbinds once.
        unbinder.unbind();
    }
}
