// Stands in for the Tianditu SDK's MyLocationOverlay: the position Android's LocationManager gives, drawn as a dot.
package com.tianditu.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

public class MyLocationOverlay extends Overlay {
    private final LocationManager lm;
    private boolean enabled;

    public MyLocationOverlay(Context context, MapView mapView) {
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableMyLocation() { enabled = true; }

    public void disableMyLocation() { enabled = false; }

    public boolean isMyLocationEnabled() { return enabled; }

    /** The plain map neither follows nor draws a compass. */
    public void setGpsFollow(boolean on) { }

    public void enableCompass() { }

    public void disableCompass() { }

    public GeoPoint getMyLocation() {
        Location l = null;
        try {
            l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (l == null) l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
        return !enabled || l == null ? null : new GeoPoint((int) (l.getLatitude() * 1e6), (int) (l.getLongitude() * 1e6));
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        GeoPoint g = getMyLocation();
        if (g == null) return;
        Point p = mapView.toPixels(g);
        Paint paint = new Paint();
        paint.setColor(0xFF2F80ED);
        canvas.drawCircle(p.x, p.y, 10, paint);
    }
}
