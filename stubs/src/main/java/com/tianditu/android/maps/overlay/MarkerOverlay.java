// Stands in for the Tianditu SDK's MarkerOverlay: an icon drawn at its anchor on a point.
package com.tianditu.android.maps.overlay;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.tianditu.android.maps.GeoPoint;
import com.tianditu.android.maps.MapView;
import com.tianditu.android.maps.Overlay;
import com.tianditu.android.maps.renderoption.DrawableOption;

public class MarkerOverlay extends Overlay {
    private Drawable icon;
    private GeoPoint position;
    private DrawableOption option = new DrawableOption();

    public void setIcon(Drawable d) { icon = d; }

    public void setPosition(GeoPoint p) { position = p; }

    public void setOption(DrawableOption o) { option = o; }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (icon == null || position == null) return;
        Point p = mapView.toPixels(position);
        int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
        int left = (int) (p.x - w * option.anchorX), top = (int) (p.y - h * option.anchorY);
        icon.setBounds(left, top, left + w, top + h);
        icon.draw(canvas);
    }
}
