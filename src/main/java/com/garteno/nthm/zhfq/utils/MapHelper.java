/*
 * Computes the distance between two coordinate strings with the haversine formula on a sphere of
 * radius EARTH_RADIUS.
 */
package com.garteno.nthm.zhfq.utils;

public class MapHelper {
    private static final double EARTH_RADIUS = 6378137;

    /**
     * Great-circle (haversine) distance in metres between two "lng,lat" points.
     */
    public static double distance(String start, String end) {
        // Each string must hold a comma, or a[1] throws; the first part is longitude, the second
        // latitude.
        String[] a = start.split(",");
        String[] b = end.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(a[1]));
        double lat2 = Math.toRadians(Double.parseDouble(b[1]));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
