// Stands in for the Baidu location SDK's BDLocation: one fix with its type, accuracy, GPS fields and address.
package com.baidu.location;

import org.json.JSONObject;

public class BDLocation {
    double latitude, longitude, altitude;
    float radius, speed, direction;
    int locType, satelliteNumber;
    String floor, buildingId, buildingName, country, province, city, district, town, addrStr;

    public BDLocation() {
    }

    public BDLocation(BDLocation l) {
        latitude = l.latitude; longitude = l.longitude; altitude = l.altitude;
        radius = l.radius; speed = l.speed; direction = l.direction;
        locType = l.locType; satelliteNumber = l.satelliteNumber;
        floor = l.floor; buildingId = l.buildingId; buildingName = l.buildingName;
        country = l.country; province = l.province; city = l.city; district = l.district; town = l.town; addrStr = l.addrStr;
    }

    /** Reads a fix written by {@link #toString()}. */
    public BDLocation(String json) {
        try {
            JSONObject o = new JSONObject(json);
            latitude = o.optDouble("lat"); longitude = o.optDouble("lng"); altitude = o.optDouble("alt");
            radius = (float) o.optDouble("radius"); speed = (float) o.optDouble("speed");
            direction = (float) o.optDouble("dir"); satelliteNumber = o.optInt("sat"); locType = o.optInt("type");
        } catch (Exception e) {
            locType = 0;
        }
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("lat", latitude).put("lng", longitude).put("alt", altitude).put("radius", radius)
                    .put("speed", speed).put("dir", direction).put("sat", satelliteNumber).put("type", locType).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public int getLocType() { return locType; }
    public void setLocType(int t) { locType = t; }
    public String getFloor() { return floor; }
    public void setFloor(String f) { floor = f; }
    public void setBuildingID(String id) { buildingId = id; }
    public void setBuildingName(String n) { buildingName = n; }
    public int getSatelliteNumber() { return satelliteNumber; }
    public void setSatelliteNumber(int n) { satelliteNumber = n; }
    public float getSpeed() { return speed; }
    public void setSpeed(float s) { speed = s; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double a) { altitude = a; }
    public float getDirection() { return direction; }
    public void setDirection(float d) { direction = d; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTown() { return town; }
    public String getAddrStr() { return addrStr; }
}
