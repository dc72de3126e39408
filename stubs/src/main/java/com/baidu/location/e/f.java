// Stands in for the Baidu location SDK's GPS manager e.f: whether GPS is open and its last fix, as a string.
package com.baidu.location.e;

public class f {
    private static final f INSTANCE = new f();
    private boolean open;
    private String fix;

    public static f a() {
        return INSTANCE;
    }

    public void set(boolean open, String fix) {
        this.open = open;
        this.fix = fix;
    }

    public boolean j() {
        return open;
    }

    public String g() {
        return fix;
    }
}
