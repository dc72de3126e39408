// Stands in for the Baidu map SDK's MyLocationData: the device's position drawn on the map.
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude, longitude;
    /**
     * Accuracy and direction are stored, but MapView draws only a fixed dot. The SDK's map draws
     * an accuracy circle and turns the location icon by direction.
     */
    public final float accuracy, direction;

    MyLocationData(Builder b) {
        latitude = b.latitude; longitude = b.longitude; accuracy = b.accuracy; direction = b.direction;
    }

    public static class Builder {
        private double latitude, longitude;
        private float accuracy, direction;

        public Builder accuracy(float a) { accuracy = a; return this; }

        public Builder direction(float d) { direction = d; return this; }

        public Builder latitude(double l) { latitude = l; return this; }

        public Builder longitude(double l) { longitude = l; return this; }

        public MyLocationData build() { return new MyLocationData(this); }
    }
}
