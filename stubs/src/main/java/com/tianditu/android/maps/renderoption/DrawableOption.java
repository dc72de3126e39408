// Stands in for the Tianditu SDK's DrawableOption: where an icon is anchored, as parts of its size.
package com.tianditu.android.maps.renderoption;

public class DrawableOption {
    public float anchorX = 0.5f, anchorY = 1f;

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }
}
