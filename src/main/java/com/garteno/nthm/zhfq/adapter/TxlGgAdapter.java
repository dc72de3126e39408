/*
 * Binds a flat contact list that mixes group headers and people: an item with an empty id is a
 * header showing its group name, and any other item is a person row with name, two phone fields
 * and role. Both layouts live in the one item_zftxlnew view, and convert shows one and hides the
 * other.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.bean.TxlBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TxlGgAdapter extends BaseQuickAdapter<TxlBean, BaseViewHolder> {
    private Context mContext;
    private List<TxlBean> data;

    public TxlGgAdapter(@Nullable List<TxlBean> data, Context mContext) {
        super(R.layout.item_zftxlnew, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TxlBean item) {
        helper.setText(R.id.name, item.getId().equals("") ?       item.getFenzuname() : item.getUname());
        if (!item.getId().equals("")){
            helper.setText(R.id.tel,item.getUtel());
            helper.setText(R.id.phone,item.getUphone());
            helper.setText(R.id.rolename,item.getUrolename());
            // Both visibilities are set on every bind because rows are recycled, so a header row
            // reused for a person must have its title layout hidden again.
            helper.getView(R.id.titlelayout).setVisibility(View.GONE);
            helper.getView(R.id.contentlayout).setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.titlename,item.getFenzuname());
            helper.getView(R.id.contentlayout).setVisibility(View.GONE);
            helper.getView(R.id.titlelayout).setVisibility(View.VISIBLE);
        }

    }

}
