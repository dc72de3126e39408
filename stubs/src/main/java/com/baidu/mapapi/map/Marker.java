// Stands in for the Baidu map SDK's Marker: its icon drawn with its foot on its position.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        zIndex = o.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        Bitmap b = icon == null ? null : icon.get(view.getResources());
        if (b == null) return;
        Point p = view.getMap().getProjection().toScreenLocation(position);
        canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
    }
}
