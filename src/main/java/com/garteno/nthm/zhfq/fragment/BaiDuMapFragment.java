/*
 * Runs a point picker on a Baidu map. A LocationClient reports the device position every second;
 * the first reading centres the map and becomes the picked point, and later map taps replace it.
 * Each pick marks the spot with an info window, calls SelectMapActivity.maplocal(false) and asks
 * GeoCoder for the address. The reply fills shen, shi, xian, jiedao, address and the label, and
 * passes the address to the activity before calling maplocal(true). getPoint then packs the last
 * pick and its address into one string.
 */
package com.garteno.nthm.zhfq.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.SelectMapActivity;
import com.garteno.nthm.zhfq.base.BaseFragment;

/**
 * 百度地图选点：首次定位到当前位置，点击地图改选，反地理编码得到地址
 */
public class BaiDuMapFragment extends BaseFragment {

    /**
     * Kept after the first inflate and returned again by later onCreateView calls.
     */
    View mView;
    Unbinder unbinder;
    @BindView(R.id.baidu_map)
    MapView mMapView;
    @BindView(R.id.address)
    TextView tvaddress;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    GeoCoder mCoder;
    /**
     * setLocal sets this back to true, and the next location reading clears it.
     */
    boolean isFirstLoc = true;// 是否首次定位
    /**
     * The last picked point, null until the first pick; getPoint needs it set.
     */
    private LatLng defaultll = null;
    /**
     * Set only by a successful reverse-geocode reply, so these stay empty strings until one
     * arrives.
     */
    private String shen = "", shi = "", xian = "", jiedao = "", address = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent and reusing mView means later calls return the same tree,
        // which is rebound to the fields each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_baidumap, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        // The location layer must be enabled for setMyLocationData below to draw the position.
        mBaiduMap.setMyLocationEnabled(true);
        mCoder = GeoCoder.newInstance();
        // The listener is attached before any pick can ask the geocoder for an address.
        mCoder.setOnGetGeoCodeResultListener(listener);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                pick(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
        // 定位初始化
        mLocClient = new LocationClient(mBaseContext.getApplicationContext());
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every reading, about one per second, moves the position marker, with its radius
                // used as the accuracy.
                mBaiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius())
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
                // Only the first reading after start or setLocal recentres the map at zoom 18 and
                // becomes the pick, so later readings leave the user's pick alone.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(18.0f).build()));
                    pick(ll);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll puts the readings in Baidu's coordinates, the same ones as the map they are drawn
        // on.
        option.setCoorType("bd09ll");
        // Asks for a reading every 1000 ms, so after setLocal the map recentres within about a
        // second.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    //标注选中的点，并查询其地址
    private void pick(LatLng ll) {
        // Marking comes first, so defaultll already holds the point while its address is being
        // looked up.
        showButtonInWindow(ll);
        ((SelectMapActivity) getActivity()).maplocal(false);
        // The address arrives later in onGetReverseGeoCodeResult, and a failed lookup leaves the
        // earlier address fields in place.
        mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll).radius(500));
    }

    private void showButtonInWindow(LatLng ll) {
        defaultll = ll;
        ImageView button = new ImageView(getContext());
        button.setImageDrawable(getResources().getDrawable(R.mipmap.location));
        mBaiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, 0, null));
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Stops on a missing result or an error, and also once onDestroyView has nulled
            // tvaddress, so a late reply touches no destroyed view.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || tvaddress == null) {
                return;
            }
            ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
            shen = detail.province;
            shi = detail.city;
            xian = detail.district;
            jiedao = detail.town;
            address = result.getAddress();
            tvaddress.setText(address);
            ((SelectMapActivity) getActivity()).setAddress(address);
            ((SelectMapActivity) getActivity()).maplocal(true);
        }
    };

    /**
     * 坐标(经度,纬度)|省|市|县|街道|地址
     */
    public String getPoint() {
        // For example, a pick at longitude 120.5, latitude 31.2 gives
        // "120.5,31.2|province|city|district|town|address", with each part from the last
        // successful lookup. Calling this before any pick fails on the null defaultll.
        return defaultll.longitude + "," + defaultll.latitude + getPoint2() + "|" + address;
    }

    public String getPoint2() {
        // Empty parts keep their separators, so the number of | stays the same.
        return "|" + shen + "|" + shi + "|" + xian + "|" + jiedao;
    }

    //重新定位到当前位置
    public void setLocal() {
        // The next location reading recentres the map and picks that spot again.
        isFirstLoc = true;
    }

    @Override
    public void onPause() {
        // MapView has to be told about the fragment's pause and resume so it stops and restarts
        // its own drawing.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, and tvaddress turning null is what the geocode listener checks
        // for.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The location client and geocoder are released here, not in onDestroyView, since the root
        // view is kept for reuse.
        mLocClient.stop();
        mCoder.destroy();
        super.onDestroy();
    }
}
