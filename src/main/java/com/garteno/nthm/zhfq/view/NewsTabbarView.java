/*
 * Inflates act_newstabbarview, puts the given title into tv_xx and keeps the layout's view with id
 * view as a plain View field, which callers can restyle, show or hide from outside.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;

/**.
 * Program Name: NewsTabbarView
 * Description: 新闻界面tab头
 */

public class NewsTabbarView extends LinearLayout {

    public TextView tv_xx;

    public View view;

    public NewsTabbarView(Context context, String title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.act_newstabbarview, this);
        tv_xx = (TextView) this.findViewById(R.id.tv_xx);
        tv_xx.setText(title);
        // The field is typed as View, so only generic View calls work on it without a cast.
        view = this.findViewById(R.id.view);
    }

}
