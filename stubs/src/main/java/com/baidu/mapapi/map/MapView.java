// Stands in for the Baidu map SDK's MapView (also inflatable from XML): draws its BaiduMap plainly - a
// grid, the overlays by z-index, the device's position as a dot, image info windows - holds view info windows
// as its children above their points, and reports a tap as a map click. No native library.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEAE6DC);
    }

    public BaiduMap getMap() { return map; }

    /** The plain map draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /**
     * These lifecycle calls are empty here. The SDK's MapView passes them on to its map renderer.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    void refresh() {
        removeAllViews();
        for (InfoWindow w : map.windows) {
            if (w.view == null) continue;
            if (w.view.getParent() != null) ((ViewGroup) w.view.getParent()).removeView(w.view);
            addView(w.view);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(0, 0);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (InfoWindow w : map.windows) {
            if (w.view == null || w.view.getParent() != this) continue;
            Point p = map.getProjection().toScreenLocation(w.position);
            int left = p.x - w.view.getMeasuredWidth() / 2, bottom = p.y + w.yOffset;
            w.view.layout(left, bottom - w.view.getMeasuredHeight(), left + w.view.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        paint.setColor(0xFFD0CBBE);
        for (int x = 0; x < getWidth(); x += 64) c.drawLine(x, 0, x, getHeight(), paint);
        for (int y = 0; y < getHeight(); y += 64) c.drawLine(0, y, getWidth(), y, paint);
        for (Overlay o : map.overlays) o.draw(c, this);
        if (map.myLocationEnabled && map.myLocation != null) {
            Point p = map.getProjection().toScreenLocation(
                    new com.baidu.mapapi.model.LatLng(map.myLocation.latitude, map.myLocation.longitude));
            paint.setColor(0xFF2F80ED);
            c.drawCircle(p.x, p.y, 10, paint);
        }
        for (InfoWindow w : map.windows) {
            Bitmap b = w.image == null ? null : w.image.get(getResources());
            if (b == null) continue;
            Point p = map.getProjection().toScreenLocation(w.position);
            c.drawBitmap(b, p.x - b.getWidth() / 2f, p.y + w.yOffset - b.getHeight(), null);
        }
    }

    /**
     * Every finger lift, even one that ends a drag, is reported as a map click at that point.
     * There is no panning, no pinch zoom and no marker or info-window tap. The SDK's map handles
     * those gestures and calls the marker and info-window listeners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && map.clickListener != null)
            map.clickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
        return true;
    }
}
