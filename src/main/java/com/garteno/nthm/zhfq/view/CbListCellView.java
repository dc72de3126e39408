/*
 * Inflates act_cblistcell into this LinearLayout and shows the given title in its title TextView,
 * which stays public as tv_title so callers can change it later.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;

public class CbListCellView extends LinearLayout {

    public TextView tv_title;

    public CbListCellView(Context context, String title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.act_cblistcell, this);

        tv_title = (TextView) this.findViewById(R.id.title);
        tv_title.setText(title);

    }
}
