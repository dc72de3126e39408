// Stand-in for the utdid SDK's com.ta.utdid2.b.a.d, beside the app's c.java: opens the file-backed
// stores (b) kept under one folder, one file NAME.xml each, read afresh on every open.
package com.ta.utdid2.b.a;

import java.io.File;

public class d {
    private final File dir;

    public d(String absolutePath) {
        dir = new File(absolutePath);
    }

    /** Only private stores are kept, so the mode is not looked at. */
    public b a(String spName, int mode) {
        return new b(new File(dir, spName + ".xml"));
    }
}
