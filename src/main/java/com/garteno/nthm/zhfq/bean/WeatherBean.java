package com.garteno.nthm.zhfq.bean;

/**
 * One day of the weather forecast: low and high ("低温 8℃", "高温 15℃") and type (e.g. 多云).
 */
public class WeatherBean {
    private String low;
    private String high;
    private String type;

    public String getLow() {
        return low;
    }

    public String getHigh() {
        return high;
    }

    public String getType() {
        return type;
    }
}
