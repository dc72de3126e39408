/*
 * Inflates R.layout.act_kuaijieview into this LinearLayout and exposes its image and title views
 * as public fields for callers to fill.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;

/**
 * 便民快捷服务格子：图标和名称
 */
public class KuaiJieView extends LinearLayout {

    public ImageView image;

    public TextView title;

    public KuaiJieView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.act_kuaijieview, this);
        image = (ImageView) this.findViewById(R.id.image);
        title = (TextView) this.findViewById(R.id.title);
    }

}
