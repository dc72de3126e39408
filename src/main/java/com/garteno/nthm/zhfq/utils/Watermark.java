/*
 * Adds a full-screen View to the activity's content frame whose background drawable paints the
 * given text in faint black, tiled row by row and turned about the screen centre. Because the
 * layer is added after the layout, it draws above it. getInstance hands out one lazily created
 * shared object, and each show call adds one more layer.
 */
package com.garteno.nthm.zhfq.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays a view over the activity's content that repeats the text, turned by -30°, across the
 * screen. The view takes no touches, so the screen below still works.
 */
public class Watermark {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Watermark instance;

    public static Watermark getInstance() {
        if (instance == null) {
            instance = new Watermark();
        }
        return instance;
    }

    public void show(Activity activity, String text) {
        // android.R.id.content is the frame that holds the activity's layout, so the new child is
        // drawn after (above) everything already in it.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        View layer = new View(activity);
        layer.setBackground(new TextDrawable(text, activity.getResources().getDisplayMetrics().density));
        // MATCH_PARENT both ways makes the drawable's bounds equal to the content area, which
        // draw() uses for its grid and rotation centre.
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class TextDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        TextDrawable(String text, float density) {
            this.text = text;
            // Alpha 0x22 is 34 of 255, about 13% opaque black.
            paint.setColor(0x22000000);
            // 14 scaled by density: on an xhdpi screen (density 2) the text is 28 px high.
            paint.setTextSize(14 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            // Horizontal pitch is the text's own width plus a 60 px gap, so copies never overlap
            // within a row.
            float step = paint.measureText(text) + 60;
            canvas.save();
            canvas.rotate(-30, width / 2f, height / 2f);
            // The grid spans three times the bounds in each direction so that the corners stay
            // covered after the rotation; for a 720x1280 area, y runs from -1280 to 2520 in steps
            // of 200, which gives 20 rows.
            for (float y = -height; y < height * 2; y += 200) {
                for (float x = -width; x < width * 2; x += step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
