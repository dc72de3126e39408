package com.garteno.nthm.zhfq.bean;

/**
 * A row of the government address book: name, address, phone and zuobiao (position).
 */
public class ZftxlBean {
    private String name;
    private String address;
    private String phone;
    private String zuobiao;

    public ZftxlBean(String name, String address, String phone, String zuobiao) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.zuobiao = zuobiao;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getZuobiao() {
        return zuobiao;
    }
}
