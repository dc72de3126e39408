/*
 * Binds one ZftxlBean to each item_zftxl row through BaseQuickAdapter's convert. The bean's
 * zuobiao is carried but never shown.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.bean.ZftxlBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 政府通讯录 rows: name, address and phone.
 */
public class ZftxlAdapter extends BaseQuickAdapter<ZftxlBean, BaseViewHolder> {

    public ZftxlAdapter(@Nullable List<ZftxlBean> data, Context mContext) {
        // This layout is inflated for every row, and the context argument is not stored.
        super(R.layout.item_zftxl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZftxlBean item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.address, item.getAddress());
        helper.setText(R.id.phone, item.getPhone());
    }
}
