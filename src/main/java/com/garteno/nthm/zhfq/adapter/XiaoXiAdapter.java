/*
 * Lists notices with read state, an optional selection checkbox and a long-press hook. convert
 * styles each row from its NoticeBean, the checkbox writes its state straight back into the item,
 * and a long press hands the item to the listener set through setOnremoveListnner.
 */
package com.garteno.nthm.zhfq.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.bean.NoticeBean;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiaoXiAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public XiaoXiAdapter(int layoutResId, @Nullable List<NoticeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeBean item) {
        // Any exception while filling or colouring the texts is swallowed, so the checkbox and
        // listeners below are still set for the row.
        try {
            // An isread of 0 means unread and shows the plain title in black; any other value
            // appends " (已读)" and turns all three texts grey.
            helper.setText(R.id.name, item.getIsread()==0?  item.getTitle() : (item.getTitle()+" (已读)"));
            helper.setText(R.id.address, item.getNeirong());
            helper.setText(R.id.date, SPUtils.getDate(item.getAdddate(), "yyyy-MM-dd HH:mm:ss"));

            helper.setTextColor(R.id.name,item.getIsread()==0? Color.parseColor("#000000"):Color.parseColor("#7F8389"));
            helper.setTextColor(R.id.address,item.getIsread()==0? Color.parseColor("#000000"):Color.parseColor("#7F8389"));
            helper.setTextColor(R.id.date,item.getIsread()==0? Color.parseColor("#000000"):Color.parseColor("#7F8389"));

        }catch (Exception e){
        }
        // The checkbox shows only in edit mode, and its icon is set from ischeck on every bind so
        // a recycled row shows this item's state.
        helper.getView(R.id.checkbox).setVisibility(item.isIsedit() ? View.VISIBLE : View.GONE);

        helper.getView(R.id.checkbox).setBackgroundResource(item.isIscheck() ? R.mipmap.xx_y : R.mipmap.xx_n);
        helper.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click flips the item's flag and swaps the icon on the tapped view itself, so
                // no rebind is needed; the chosen items are found later by reading ischeck on the
                // data.
                if (item.isIscheck()) {
                    item.setIscheck(false);

                    view.setBackgroundResource(R.mipmap.xx_n);
                } else {
                    item.setIscheck(true);

                    view.setBackgroundResource(R.mipmap.xx_y);
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onremoveListnner != null) {
                    onremoveListnner.ondelect(item);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
    }

    public interface OnremoveListnner {
        void ondelect(NoticeBean item);
    }

    private OnremoveListnner onremoveListnner;

    public void setOnremoveListnner(OnremoveListnner onremoveListnner) {
        this.onremoveListnner = onremoveListnner;
    }
}
