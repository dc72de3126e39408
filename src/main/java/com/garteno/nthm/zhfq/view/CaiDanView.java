/*
 * Inflates act_caidanview into this LinearLayout and exposes the title TextView and the GridLayout
 * from that layout as public fields, which callers fill in after construction.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;

public class CaiDanView extends LinearLayout {

    public TextView title;
    public GridLayout qlayout;
    public CaiDanView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.act_caidanview, this);
        title = (TextView) this.findViewById(R.id.title);
        // The cast throws ClassCastException if the view with id layout is not a GridLayout.
        qlayout =(GridLayout) this.findViewById(R.id.layout);
    }
}
