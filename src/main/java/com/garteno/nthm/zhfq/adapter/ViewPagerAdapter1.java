/*
 * Pages a list of drawable resource ids as ImageViews. Each page is created when the pager asks
 * for it and removed when the pager discards it.
 */
package com.garteno.nthm.zhfq.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner of drawable resources; the count is unbounded so the 3 s timer can keep moving forward.
 */
public class ViewPagerAdapter1 extends PagerAdapter {
    private Context mContext;
    private List<Integer> mList;

    public ViewPagerAdapter1(Context context, List<Integer> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages, so the remainder in instantiateItem never divides by
        // zero.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        // FIT_XY stretches the image to fill the page whatever its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // With ids [a, b], positions 0, 1, 2, 3 show a, b, a, b, since 2 % 2 = 0 and 3 % 2 = 1.
        view.setImageResource(mList.get(position % mList.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
