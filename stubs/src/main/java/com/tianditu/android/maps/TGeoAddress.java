// Stands in for the Tianditu SDK's TGeoAddress.
package com.tianditu.android.maps;

public class TGeoAddress {
    private final String address;

    public TGeoAddress(String address) {
        this.address = address;
    }

    public String getAddress() { return address; }
}
