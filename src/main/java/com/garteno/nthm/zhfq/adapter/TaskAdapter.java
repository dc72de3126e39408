/*
 * Binds task items to the item_task layout through BaseQuickAdapter, which calls convert once per
 * row with that row's TaskBean. Each row shows title, content, formatted add date and module, and
 * the module text also picks the tag's background shape.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.bean.TaskBean;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {
    private Context mContext;
    private List<TaskBean> data;

    public TaskAdapter(@Nullable List<TaskBean> data, Context mContext) {
        super(R.layout.item_task, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.name,item.getTitle());
        helper.setText(R.id.address,item.getNeirong());
        // SPUtils.getDate turns the add date into text using a year-to-second pattern.
        helper.setText(R.id.bm,SPUtils.getDate(item.getAdddate(),"yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.type,item.getSuoshumokuai());
        // When the value is null, the background is cleared, so a recycled row drops the shape it
        // had before.
        if (item.getSuoshumokuai()!=null){
            // Only exact matches choose a shape: "巡河" gives shape 1, "2" shape 2, "3" shape 3, and
            // any other non-null text, even "巡河 " with a trailing space, falls to shape 4.
            if (item.getSuoshumokuai().equals("巡河")){
                helper.getView(R.id.type).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_task1_shape));
            }else     if (item.getSuoshumokuai().equals("2")){
                helper.getView(R.id.type).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_task2_shape));
            }else     if (item.getSuoshumokuai().equals("3")){
                helper.getView(R.id.type).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_task3_shape));
            }else   {
                helper.getView(R.id.type).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_task4_shape));
            }
        } else {
            helper.getView(R.id.type).setBackgroundDrawable(null);
        }

    }

}
