package com.garteno.nthm.zhfq.bean;

/**
 * A river the user patrols (GetReach).
 */
public class HeliuBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
