// Stands in for the Baidu location SDK's indoor locator p: its callback for a located fix.
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

public class p {
    public interface a {
        void a(BDLocation location);
    }
}
