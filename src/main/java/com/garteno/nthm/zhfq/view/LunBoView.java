/*
 * Inflates act_lunboview into this LinearLayout and exposes its title TextView and image view as
 * public fields; the constructor sets neither, so callers supply the text and picture.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;

public class LunBoView extends LinearLayout {

    public TextView tv_title;

    public ImageView sImage;

    public LunBoView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.act_lunboview, this);
        tv_title = (TextView) this.findViewById(R.id.imgtitle1);
        sImage = (ImageView) this.findViewById(R.id.image1);

    }

}
