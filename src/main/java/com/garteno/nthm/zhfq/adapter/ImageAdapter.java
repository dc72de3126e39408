/*
 * Builds each banner page on demand as a LunBoView filled from the BannerImageBean at that
 * position. When the pager discards a page, the adapter removes it from the container. The list is
 * held by reference, so its size at each call decides which bean a position maps to.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;
import com.garteno.nthm.zhfq.bean.BannerImageBean;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.view.LunBoView;

import java.util.List;

/**
 * Banner pages (image and title); the count is unbounded so the 3 s timer can keep moving forward.
 * A page with a link opens it. Serves both the convenience banner and the news banner.
 */
public class ImageAdapter extends PagerAdapter {
    private Context mContext;
    private List<BannerImageBean> mList;

    public ImageAdapter(Context context, List<BannerImageBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // An empty list reports no pages, which also keeps instantiateItem from taking a remainder
        // by zero.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap around the list: with 3 banners, position 7 gives 7 % 3 = 1, the second
        // banner.
        final BannerImageBean data = mList.get(position % mList.size());
        LunBoView view = new LunBoView(mContext);
        view.tv_title.setText(data.getTitle());
        // The stored path goes through SPUtils.imageSet before Glide loads it into the page's
        // image view.
        Glide.with(mContext).load(SPUtils.imageSet(data.getPath())).into(view.sImage);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page whose url is null or empty does nothing when tapped.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    Intent intent = new Intent(mContext, NormalWebviewActivity.class);
                    intent.putExtra("url", data.getUrl());
                    intent.putExtra("title", data.getTitle());
                    mContext.startActivity(intent);
                }
            }
        });
        // The same view is added and returned as the page key, which is why isViewFromObject can
        // compare by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
