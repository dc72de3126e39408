/*
 * Lets the user pick a point on a Tianditu map and looks up its address. At start the point is the
 * current location if a fix is already known, otherwise the first tap. Each chosen point moves the
 * shared marker and goes through searchGeoDecode, which turns the Tianditu E6 values into a Baidu
 * LatLng in latLng and asks Baidu's GeoCoder for the address. The geocoder callback writes the
 * address into the address field and tvaddress, and getPoint reads both back for the caller.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.utils.GPSUtil;
import com.tianditu.android.maps.GeoPoint;
import com.tianditu.android.maps.MapController;
import com.tianditu.android.maps.MapView;
import com.tianditu.android.maps.MyLocationOverlay;
import com.tianditu.android.maps.TGeoAddress;
import com.tianditu.android.maps.TGeoDecode;
import com.tianditu.android.maps.overlay.MarkerOverlay;
import com.tianditu.android.maps.renderoption.DrawableOption;

public class TianDiMapFragment extends Fragment implements TGeoDecode.OnGeoResultListener {

    View mView;
    Unbinder unbinder;

    @BindView(R.id.tiandi_map)
    MapView tiandiMap;
    @BindView(R.id.address)
    TextView tvaddress;

    private MapController mMapController;
    private MyOverlay myOverlay;
    String address;
    LatLng latLng;
    /**
     * Baidu reverse geocoder: initView creates it with its listener before any lookup, and
     * onDestroyView destroys it.
     */
    GeoCoder mCoder;
    private MarkerOverlay mMarker;
    private TGeoDecode mGeoDecode;
    /**
     * Gates MyOverlay.onTap; while this is false, taps are reported as not handled.
     */
    public boolean mIsStart = false;
    private int mCount = 0;
    /**
     * The last chosen point: either the location fix from showLocation or the latest tap.
     */
    public GeoPoint mStart = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tianimap, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(listener);
        tiandiMap.setLogoPos(2);
        tiandiMap.setBuiltInZoomControls(false);
        tiandiMap.enableRotate(true);
        myOverlay = new MyOverlay(getContext(), tiandiMap);
        mMarker = new MarkerOverlay();
        DrawableOption op = new DrawableOption();
        op.setAnchor(0.5f, 1.0f);
        mMarker.setIcon(getResources().getDrawable(R.mipmap.location));
        mMapController = tiandiMap.getController();
        // Taps are enabled before showLocation, so when no fix exists yet the user can still set
        // the point by tapping.
        mCount = 0;
        mIsStart = true;
        showLocation();
    }

    private void showLocation() {
        myOverlay.disableMyLocation();
        myOverlay.setGpsFollow(false);
        if (!myOverlay.isMyLocationEnabled()) {
            myOverlay.enableMyLocation();
        }
        myOverlay.enableCompass();
        myOverlay.enableMyLocation();
        tiandiMap.addOverlay(myOverlay);
        mStart = myOverlay.getMyLocation();
        // Right after location is switched on there is no fix yet: the marker then waits for a tap.
        if (mStart == null) return;
        mMapController.setCenter(mStart);
        mMapController.setZoom(15);
        mMarker.setPosition(mStart);
        searchGeoDecode(mStart);
        tiandiMap.addOverlay(mMarker);
    }

    private void showZuoBiao(String zuobiao) {
        myOverlay.disableMyLocation();
        myOverlay.setGpsFollow(false);
        if (!myOverlay.isMyLocationEnabled()) {
            myOverlay.enableMyLocation();
        }
        myOverlay.enableCompass();
        myOverlay.enableMyLocation();
        tiandiMap.addOverlay(myOverlay);
        // Expects two parts split on the full-width comma and makes each an E6 integer by deleting
        // its dot; the second part becomes GeoPoint's first argument. For example,
        // "118.123456，32.123456" gives GeoPoint(32123456, 118123456), but "32.12345" gives
        // 3212345, so the scaling holds only with exactly six decimals. No geocode runs, so latLng
        // and address are left as they were.
        String[] split = zuobiao.split("，");
        for (int i = 0; i < split.length; i++) {
            split[i] = split[i].replace(".", "");
        }
        int dj = Integer.parseInt(split[1]);
        int bw = Integer.parseInt(split[0]);
        GeoPoint pt = new GeoPoint(dj, bw);
        mMapController.setCenter(pt);
        mMarker.setPosition(pt);
        tiandiMap.addOverlay(mMarker);
    }

    public class MyOverlay extends MyLocationOverlay {

        private Drawable mDrawableStart = null;
        private Drawable mDrawableEnd = null;

        public MyOverlay(Context con, MapView mapView) {
            super(con, mapView);

            mDrawableStart = con.getResources().getDrawable(R.mipmap.location);

        }


        @Override
        public boolean onTap(GeoPoint point, MapView mapView) {
            // Each accepted tap moves the one shared marker and starts a new lookup; latLng
            // changes at once, while address only changes when Baidu's reply arrives.
            if (mIsStart) {
                mStart = point;
                DrawableOption op = new DrawableOption();
                op.setAnchor(1.6f, 1.2f);
                mMarker.setOption(op);
                mMarker.setPosition(point);
                //设置标记图标
                mMarker.setIcon(mDrawableStart);

                tiandiMap.addOverlay(mMarker);

                // 反地理编码
                searchGeoDecode(mStart);


                mapView.postInvalidate();


                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Releases the geocoder and stops location and compass updates; the next initView creates
        // and starts them again.
        mCoder.destroy();
        myOverlay.disableMyLocation();
        myOverlay.disableCompass();
    }

    /**
     * Returns "latitude,longitude|address". latLng is first set by searchGeoDecode, which runs
     * when the view is created with a location fix, else on the first tap. address reads "null"
     * until a reverse-geocode result arrives.
     */
    public String getPoint() {
        return latLng.latitude + "," + latLng.longitude + "|" + address;
    }

    private void searchGeoDecode(GeoPoint pt) {
        //WGS84 转 BD09，再截取字符串并缩放得到百度坐标
        double[] result = GPSUtil.gps84_To_bd09(pt.getLatitudeE6(), pt.getLongitudeE6());
        String lat = result[0] + "";
        String lng = result[1] + "";
        String substring_lat = lat.substring(0, lat.length() - 2);
        String substring_lng = lng.substring(0, lng.length() - 2);
        double lat_shuang = Double.parseDouble(substring_lat) * 10;
        double lng_shuang = Double.parseDouble(substring_lng) * 100;

        latLng = new LatLng(lat_shuang, lng_shuang);
        // The address comes back later through listener, not from this call.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).radius(500));
    }

    @Override
    public void onGeoDecodeResult(TGeoAddress address, int errorCode) {
        // Tianditu decode callback: errorCode 0 counts as success, and only the address field is
        // set, not tvaddress.
        if (errorCode == 0) {
            this.address = address.getAddress();

        }

    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            //获取点结果回调
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取反向编码结果回调
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                address = result.getAddress();
                String addressDetail = result.getCityCode();
                tvaddress.setText(address);
            }
        }
    };
}
