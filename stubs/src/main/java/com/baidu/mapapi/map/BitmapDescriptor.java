// Stands in for the Baidu map SDK's BitmapDescriptor: an image resource, decoded when first drawn, or a bitmap.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    Bitmap get(Resources r) {
        if (bitmap == null && resId != 0) bitmap = BitmapFactory.decodeResource(r, resId);
        return bitmap;
    }
}
