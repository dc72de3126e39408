// Stands in for the Baidu location SDK's LocationClient: reports the position Android's LocationManager gives,
// every scanSpan ms (once when it is under 1000), through the indoor service com.baidu.location.indoor.g, which
// hands it to its rules (com.baidu.location.indoor.h). While indoor locating is on, the network fix is the indoor
// result; else the GPS fix when GPS is opened. The address comes from the geocoder's table. No native library.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.indoor.g;
import com.baidu.location.indoor.p;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager lm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started, delivered;
    private final g service = new g(new p.a() {
        @Override
        public void a(BDLocation l) {
            delivered = true;
            for (BDLocationListener li : new ArrayList<>(listeners)) li.onReceiveLocation(l);
        }
    });
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            scan();
            if (!delivered || option.scanSpan >= 1000) handler.postDelayed(this, Math.max(option.scanSpan, 1000));
        }
    };

    public LocationClient(Context context) {
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }

    public void setLocOption(LocationClientOption o) { option = o; }

    public void start() {
        if (started) return;
        started = true;
        delivered = false;
        service.start();
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private void scan() {
        Location net = last(LocationManager.NETWORK_PROVIDER), gps = last(LocationManager.GPS_PROVIDER);
        boolean open = option.openGps && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        com.baidu.location.e.f.a().set(open, open && gps != null ? fix(gps, 61).toString() : null);
        Location use = net != null && (service.f() || !open || gps == null) ? net : open ? gps : null;
        // When neither provider has a fix, nothing reaches the listeners and the tick simply tries
        // again. The SDK instead calls the listener with an error locType when a locate fails.
        if (use != null)
            service.onFix(fix(use, use == net ? 161 : 61), net == null ? 0 : net.getTime(), gps == null ? 0 : gps.getTime());
    }

    private Location last(String provider) {
        try {
            return lm.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private BDLocation fix(Location l, int type) {
        BDLocation b = new BDLocation();
        // The coordinates stay as Android gives them, whatever coorType says. The SDK converts
        // them into the requested coordinate system.
        b.latitude = l.getLatitude(); b.longitude = l.getLongitude(); b.altitude = l.getAltitude();
        b.radius = l.getAccuracy(); b.speed = l.getSpeed() * 3.6f; b.direction = l.getBearing();
        b.satelliteNumber = l.getExtras() == null ? 0 : l.getExtras().getInt("satellites");
        b.locType = type;
        if (option.needAddress) {
            ReverseGeoCodeResult r = GeoCoder.answer(new LatLng(b.latitude, b.longitude));
            if (r.getAddressDetail() != null) {
                b.country = r.getAddressDetail().countryName; b.city = r.getAddressDetail().city;
                b.province = r.getAddressDetail().province; b.district = r.getAddressDetail().district;
                b.town = r.getAddressDetail().town; b.addrStr = r.getAddress();
            }
        }
        return b;
    }
}
