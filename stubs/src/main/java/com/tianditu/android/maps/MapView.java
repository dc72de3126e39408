// Stands in for the Tianditu SDK's MapView (also inflatable from XML): keeps its overlays and controller,
// draws them plainly over a grid and offers a tap, as a GeoPoint, to the overlays. No native library.
package com.tianditu.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<>();
    private final Paint paint = new Paint();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE4EADC);
    }

    /** The plain map draws no logo, zoom controls or rotation: these change nothing. */
    public void setLogoPos(int pos) { }

    public void setBuiltInZoomControls(boolean on) { }

    public void enableRotate(boolean on) { }

    public MapController getController() { return controller; }

    public void addOverlay(Overlay o) {
        if (!overlays.contains(o)) overlays.add(o);
        invalidate();
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, controller.zoom));
    }

    public Point toPixels(GeoPoint g) {
        double d = degreesPerPixel() * 1e6;
        return new Point((int) (getWidth() / 2 + (g.getLongitudeE6() - controller.center.getLongitudeE6()) / d),
                (int) (getHeight() / 2 - (g.getLatitudeE6() - controller.center.getLatitudeE6()) / d));
    }

    @Override
    protected void onDraw(Canvas c) {
        paint.setColor(0xFFC8D0BE);
        for (int x = 0; x < getWidth(); x += 64) c.drawLine(x, 0, x, getHeight(), paint);
        for (int y = 0; y < getHeight(); y += 64) c.drawLine(0, y, getWidth(), y, paint);
        for (Overlay o : overlays) o.draw(c, this, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_UP) return true;
        double d = degreesPerPixel() * 1e6;
        GeoPoint g = new GeoPoint((int) (controller.center.getLatitudeE6() - (e.getY() - getHeight() / 2) * d),
                (int) (controller.center.getLongitudeE6() + (e.getX() - getWidth() / 2) * d));
        for (int i = overlays.size() - 1; i >= 0; i--) if (overlays.get(i).onTap(g, this)) break;
        return true;
    }
}
