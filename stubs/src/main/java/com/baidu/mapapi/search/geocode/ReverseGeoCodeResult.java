// Stands in for the Baidu search SDK's ReverseGeoCodeResult: the nearest place of the geocoder's table.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String countryName, province, city, district, town;
    }

    String address, cityCode;
    AddressComponent detail;

    public String getAddress() { return address; }

    public String getCityCode() { return cityCode; }

    public AddressComponent getAddressDetail() { return detail; }
}
