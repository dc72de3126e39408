// Stands in for the Baidu map SDK's BaiduMap: keeps the map's status, overlays, info windows, the device's
// position and the listeners as state; its MapView draws them plainly and passes taps to the listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView view;
    MapStatus status = new MapStatus.Builder().build();
    boolean myLocationEnabled;
    MyLocationData myLocation;
    final List<Overlay> overlays = new ArrayList<>();
    final List<InfoWindow> windows = new ArrayList<>();
    OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() { return status; }

    public void setMapStatus(MapStatusUpdate u) {
        status = u.status;
        view.refresh();
    }

    /**
     * Jumps to the new status at once. The SDK's map animates the change.
     */
    public void animateMapStatus(MapStatusUpdate u) {
        setMapStatus(u);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData d) {
        myLocation = d;
        view.refresh();
    }

    public Overlay addOverlay(OverlayOptions o) {
        Overlay overlay = o.create();
        int i = 0;
        while (i < overlays.size() && overlays.get(i).zIndex <= overlay.zIndex) i++;
        overlays.add(i, overlay);
        view.refresh();
        return overlay;
    }

    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    public void showInfoWindow(InfoWindow w) {
        windows.clear();
        windows.add(w);
        view.refresh();
    }

    public void showInfoWindows(List<InfoWindow> ws) {
        windows.addAll(ws);
        view.refresh();
    }

    public void hideInfoWindow() {
        windows.clear();
        view.refresh();
    }

    /**
     * Latitude maps linearly to pixels here. The SDK's map uses the Mercator projection, so points
     * far from the centre land elsewhere there.
     */
    public Projection getProjection() { return new Projection(this); }
}
