// Stand-in for the utdid SDK's com.ta.utdid2.a.a.g (string helper), beside the app's com/ta/utdid2/b/a/c.java.
package com.ta.utdid2.a.a;

public class g {
    /** True for null or "". */
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }
}
