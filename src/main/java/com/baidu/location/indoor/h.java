/*
 * Callback that, when a.f() is true, sends a copy of each incoming location to the owner g as
 * message 29 and passes the original to a.af. It then compares timestamps held in a.ae to decide
 * whether to call a.d().
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

class h implements p.a {

	final g a;

	h(g service) {
		this.a = service;
	}

	@Override
    public void a(BDLocation location) {
        BDLocation bdLocation;
        long startTime;
        if (a.f()) {
            // Times are in milliseconds: more than 20 s since a.ae.c and under 10 s since a.ae.e.
            // Type 61 is set and the floor and building fields are cleared on the incoming object
            // itself, so a.af also sees these changes.
            if ((a.ae != null)
                    && (System.currentTimeMillis() - a.ae.c) > 20000
                    && (System.currentTimeMillis() - a.ae.e) < 10000) {
                location.setLocType(61);
                location.setFloor(null);
                location.setBuildingID(null);
                location.setBuildingName(null);
            }

            // Works on a copy, so the fields overwritten below reach only the sent message and not
            // the object given to a.af.
            bdLocation = new BDLocation(location);

            if (com.baidu.location.e.f.a().j()) {
                String gpsLocStr = com.baidu.location.e.f.a().g();
                if (gpsLocStr != null) {
                    BDLocation mGpsLocation = new BDLocation(gpsLocStr);

                    bdLocation.setLocType(61);
                    bdLocation.setSatelliteNumber(mGpsLocation
                            .getSatelliteNumber());
                    bdLocation.setSpeed(mGpsLocation.getSpeed());
                    bdLocation.setAltitude(mGpsLocation.getAltitude());
                    bdLocation.setDirection(mGpsLocation.getDirection());

                }
            }

            a.sendLocMessage(bdLocation, 29);
            a.af.a(location);
		}
		// This check runs whether or not a.f() held. a.d() is called only when both a.ae
		// timestamps are more than 30 s old.
		startTime = System.currentTimeMillis();
		if ((a.ae != null)
				&& (startTime - a.ae.c) > 30000
				&& (startTime - a.ae.e) > 30000) {
			a.d();
		}
	}

}
