// Stands in for the Baidu location SDK's indoor service g: while indoor locating is on, each fix goes through
// its rules in h (stale indoor fix downgraded, GPS fields copied, indoor locating ended when all is stale);
// otherwise it is sent as it is. sendLocMessage hands a fix to the client.
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

public class g {
    /** Times (ms) of the last indoor fix (c) and of the last GPS fix (e). */
    static class b {
        long c, e;
    }

    final b ae = new b();
    BDLocation last;
    final p.a af = new p.a() {
        @Override
        public void a(BDLocation l) {
            last = l;
        }
    };
    private final p.a client, rules = new h(this);
    private boolean on;

    public g(p.a client) {
        this.client = client;
    }

    public void start() {
        on = true;
    }

    public boolean f() {
        return on;
    }

    void d() {
        on = false;
    }

    void sendLocMessage(BDLocation l, int what) {
        client.a(l);
    }

    public void onFix(BDLocation l, long indoorTime, long gpsTime) {
        ae.c = indoorTime;
        ae.e = gpsTime;
        if (f()) rules.a(l);
        else sendLocMessage(l, 29);
    }
}
