/*
 * Inflates a layout into this LinearLayout and exposes its image child through a public field, so
 * callers can set the picture after construction.
 */
package com.garteno.nthm.zhfq.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garteno.nthm.zhfq.R;

public class SinImageView extends LinearLayout {

    public ImageView bgImage;

    public SinImageView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children directly to this view.
        inflater.inflate(R.layout.act_zyhd, this);
        // The lookup must follow inflation.
        bgImage = (ImageView) this.findViewById(R.id.image);

    }

}
