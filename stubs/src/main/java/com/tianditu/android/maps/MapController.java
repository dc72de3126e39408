// Stands in for the Tianditu SDK's MapController: the map's centre and zoom.
package com.tianditu.android.maps;

public class MapController {
    private final MapView view;
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;

    MapController(MapView view) {
        this.view = view;
    }

    public void setCenter(GeoPoint p) {
        if (p != null) center = p;
        view.invalidate();
    }

    public void setZoom(int z) {
        zoom = z;
        view.invalidate();
    }
}
