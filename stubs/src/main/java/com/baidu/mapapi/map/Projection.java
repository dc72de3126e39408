// Stands in for the Baidu map SDK's Projection: a plain linear projection around the map's centre
// (360 degrees over 256 * 2^zoom pixels).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, map.status.zoom));
    }

    public Point toScreenLocation(LatLng l) {
        double d = degreesPerPixel();
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + (l.longitude - map.status.target.longitude) / d),
                (int) Math.round(map.view.getHeight() / 2.0 - (l.latitude - map.status.target.latitude) / d));
    }

    public LatLng fromScreenLocation(Point p) {
        double d = degreesPerPixel();
        return new LatLng(map.status.target.latitude - (p.y - map.view.getHeight() / 2.0) * d,
                map.status.target.longitude + (p.x - map.view.getWidth() / 2.0) * d);
    }
}
