/*
 * Shows one location on a Baidu MapView. The "zuobiao" extra is parsed as "longitude,latitude",
 * and the map is centred on that point at zoom 16 with a draggable marker added there. The
 * activity forwards its resume, pause and destroy callbacks to the MapView. The commit and back
 * buttons both just close the screen.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.utils.SPUtils;

public class ShowMapLocalActivity extends BaseActivity {

    @BindView(R.id.baidu_map)
    MapView mMapView;

    private BaiduMap mBaiduMap;

    private InfoWindow mInfoWindow;
    //定义Maker坐标点
    private LatLng defaultll = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_showlocal_map);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The map is fetched after ButterKnife binding, because mMapView comes from the inflated
        // layout.
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        String zuobiao = getIntent().getStringExtra("zuobiao");
        // A missing or empty extra leaves the map at its default view with no marker.
        if (!SPUtils.isEmpty(zuobiao)) {
            try {
                // A value without a comma is ignored. Otherwise part 1 is the latitude and part 0
                // the longitude, so "116.4,39.9" becomes LatLng(39.9, 116.4). A non-numeric part
                // throws and is swallowed below, so nothing is drawn.
                if (zuobiao.contains(",")) {
                    LatLng ll = new LatLng(Double.parseDouble(zuobiao.split(",")[1]), Double.parseDouble(zuobiao.split(",")[0]));
                    MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(16).build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);
                    showButtonInWindow(ll);
                }
            } catch (Exception e) {

            }
        }
    }

    //在地图上添加坐标点的 Marker
    private void showButtonInWindow(LatLng ll) {
        //构建Marker图标

        BitmapDescriptor evpic = BitmapDescriptorFactory.fromResource(R.mipmap.location);
        //构建MarkerOption，用于在地图上添加Marker，设置参数。

        OverlayOptions overlayOptions = new MarkerOptions()
                .position(ll)
                .icon(evpic)
                .zIndex(15)
                // 设置是否当 marker 出现在地图上是否可以被拖动
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
    }

    @Override
    public void onPause() {
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mMapView.onPause();
        // The map is paused before the superclass handles onPause.
        super.onPause();
    }

    @Override
    public void onResume() {
        //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the superclass, so it is torn down together with the
        // activity.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.tv_commit, R.id.news_fh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Commit sets no result; it behaves exactly like back.
                finish();
                break;
            case R.id.news_fh:
                finish();
                break;
        }
    }
}
