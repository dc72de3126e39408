// Stands in for the Tianditu SDK's Overlay: drawn on the MapView, offered its taps.
package com.tianditu.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
