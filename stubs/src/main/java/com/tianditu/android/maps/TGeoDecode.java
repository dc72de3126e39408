// Stands in for the Tianditu SDK's TGeoDecode: only its result listener is used (nothing starts a search).
package com.tianditu.android.maps;

public class TGeoDecode {
    public interface OnGeoResultListener {
        void onGeoDecodeResult(TGeoAddress address, int errorCode);
    }
}
