// Stands in for the Baidu map SDK's MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { none, drop, grow, jump }

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;
    /**
     * draggable and animateType are stored but never used, so markers neither drag nor animate.
     * The SDK's markers do both.
     */
    boolean draggable;
    MarkerAnimateType animateType = MarkerAnimateType.none;

    public MarkerOptions position(LatLng p) { position = p; return this; }

    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }

    public MarkerOptions zIndex(int z) { zIndex = z; return this; }

    public MarkerOptions draggable(boolean d) { draggable = d; return this; }

    public MarkerOptions animateType(MarkerAnimateType t) { animateType = t; return this; }

    @Override
    Overlay create() {
        return new Marker(this);
    }
}
