// Stands in for the Baidu search SDK's GeoCoder: reverse geocoding from a small table of places it keeps,
// nearest first (none beyond 50 km); answers on the main thread as the SDK does. No network, no native library.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    /** lat, lng, town, street; all in 福建省福州市福清市. */
    private static final Object[][] PLACES = {
            {25.7205, 119.3840, "玉屏街道", "利桥街"},
            {25.7010, 119.3930, "龙江街道", "龙江路"},
            {25.7240, 119.3560, "音西街道", "福清大道"},
            {25.7570, 119.3290, "宏路街道", "福厦路"},
            {25.7620, 119.3960, "阳下街道", "溪头路"},
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) return false;
        final ReverseGeoCodeResult r = answer(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(r);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** The nearest place of the table, or RESULT_NOT_FOUND when none is within 50 km. */
    public static ReverseGeoCodeResult answer(LatLng l) {
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        Object[] best = null;
        double bestD = 50000;
        for (Object[] p : PLACES) {
            double dy = ((Double) p[0] - l.latitude) * 111320;
            double dx = ((Double) p[1] - l.longitude) * 111320 * Math.cos(Math.toRadians(l.latitude));
            double d = Math.sqrt(dx * dx + dy * dy);
            if (d < bestD) { bestD = d; best = p; }
        }
        if (best == null) return r;
        r.error = SearchResult.ERRORNO.NO_ERROR;
        r.detail = new ReverseGeoCodeResult.AddressComponent();
        r.detail.countryName = "中国"; r.detail.province = "福建省"; r.detail.city = "福州市";
        r.detail.district = "福清市"; r.detail.town = (String) best[2];
        r.address = "福建省福州市福清市" + best[2] + best[3];
        r.cityCode = "300";
        return r;
    }
}
