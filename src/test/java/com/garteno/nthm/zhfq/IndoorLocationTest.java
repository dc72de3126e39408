/*
 * Runs the Baidu location client under Robolectric with preset last known network and GPS fixes,
 * then checks the single location it reports. locate seeds both providers, registers a listener
 * that collects reports, starts the client, idles the main looper so the report is delivered, then
 * stops the client and returns the first report. The tests change only the age of the network fix
 * and whether GPS is switched on.
 */
package com.garteno.nthm.zhfq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules of com.baidu.location.indoor.h on the fixes the location client reports. */
@RunWith(RobolectricTestRunner.class)
public class IndoorLocationTest {
    /**
     * Taken once per test instance, so the ages of both fixes are measured from the same moment.
     */
    private final long now = System.currentTimeMillis();

    private BDLocation locate(long indoorAge, boolean openGps) {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location net = new Location(LocationManager.NETWORK_PROVIDER);
        net.setLatitude(25.72);
        net.setLongitude(119.38);
        // indoorAge is how many milliseconds old the network fix is.
        net.setTime(now - indoorAge);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(25.73);
        gps.setLongitude(119.39);
        // The GPS fix is always 2 s old and carries speed, altitude, bearing and a satellite count
        // in its extras, so copied values can be told apart from defaults.
        gps.setTime(now - 2000);
        gps.setSpeed(2);
        gps.setAltitude(12);
        gps.setBearing(90);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        gps.setExtras(extras);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, net);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);

        final List<BDLocation> got = new ArrayList<>();
        LocationClient client = new LocationClient(app);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                got.add(location);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(openGps);
        client.setLocOption(option);
        client.start();
        // Pending main looper work runs here, so the listener is called before stop; got.get(0)
        // throws if nothing was reported.
        shadowOf(Looper.getMainLooper()).idle();
        client.stop();
        return got.get(0);
    }

    @Test
    public void staleIndoorFixIsDowngradedToGps() {
        // A network fix 1 s old keeps type 161; at 25 s old the result becomes type 61 with no
        // floor, yet it keeps the network latitude 25.72 rather than the GPS value 25.73.
        assertEquals(161, locate(1000, false).getLocType());
        BDLocation stale = locate(25000, false);
        assertEquals(61, stale.getLocType());
        assertEquals(null, stale.getFloor());
        assertEquals(25.72, stale.getLatitude(), 1e-9);
    }

    @Test
    public void gpsFieldsAreCopiedIntoTheIndoorFix() {
        // With GPS on, the position still comes from the network fix, while satellites, altitude
        // and direction come from the GPS fix; the speed of 2 is reported as 7.2, which is 2 ×
        // 3.6.
        BDLocation l = locate(1000, true);
        assertEquals(25.72, l.getLatitude(), 1e-9);
        assertEquals(61, l.getLocType());
        assertEquals(7, l.getSatelliteNumber());
        assertEquals(7.2f, l.getSpeed(), 1e-4);
        assertEquals(12, l.getAltitude(), 1e-9);
        assertEquals(90, l.getDirection(), 1e-4);
    }
}
