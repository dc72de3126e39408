/*
 * Shows a Baidu map centred on one event point with an event marker, then adds a marker and a
 * custom info window for each person in the passed list. All the person windows are shown together
 * after the last one is built. Tapping a window stores that person's id in selUserid and their
 * name in sname. The select button reads selUserid and, after a confirm dialog, hands it to the
 * hosting PaiDanActivity. The MapView's pause, resume and destroy calls follow the fragment's
 * lifecycle.
 */
package com.garteno.nthm.zhfq.fragment;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.activity.PaiDanActivity;
import com.garteno.nthm.zhfq.base.BaseFragment;
import com.garteno.nthm.zhfq.bean.EventBean;
import com.garteno.nthm.zhfq.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PaiDanMapFragment extends BaseFragment {

    /**
     * Kept for the fragment's whole life: onCreateView inflates it only once, and onDestroy still
     * reaches the map through it after the bound fields are cleared.
     */
    View mView;
    Unbinder unbinder;
    @BindView(R.id.baidu_map)
    MapView mMapView;
    @BindView(R.id.sname)
    TextView sname;
    private BaiduMap mBaiduMap;
    boolean isFirstLoc = true;
    private double eventlatitude;
    private double eventlongitude;
    String address;
    private InfoWindow mInfoWindow;
    private LatLng defaultll = null;
    /**
     * Id of the chosen person; while it is empty, onViewClicked shows a toast instead of the
     * dialog.
     */
    private String selUserid = "";
    /**
     * Filled by putDataToMarkerOptions, one window per person, and shown in a single
     * showInfoWindows call from initView.
     */
    private List<InfoWindow> infoWindows = new ArrayList<InfoWindow>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_paidan_baidumap, null);
        }
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {

        // Both arguments are required: "zuobiao" holds the event point as "longitude,latitude" and
        // "list" holds the people to show.
        String zuobiao = (String) getArguments().get("zuobiao");
        ArrayList<EventBean> listdata = (ArrayList<EventBean>) getArguments().get("list");
        if (!SPUtils.isEmpty(zuobiao)) {
            // Parse errors are swallowed: with an empty, comma-free or unparseable string, both
            // coordinates stay 0.0 and the map centres on latitude 0, longitude 0. For example,
            // "120.15,30.28" gives latitude 30.28 and longitude 120.15.
            try {
                if (zuobiao.contains(",")) {
                    eventlatitude = Double.parseDouble(zuobiao.split(",")[1]);
                    eventlongitude = Double.parseDouble(zuobiao.split(",")[0]);
                }
            } catch (Exception e) {

            }
        }

        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        // 以事件坐标为中心设置地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(new LatLng(eventlatitude, eventlongitude))
                .zoom(16)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        // Plain map taps do nothing; only a tap on a map POI hides the info window.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                mBaiduMap.hideInfoWindow();
            }
        });

        //添加事件标记
        BitmapDescriptor evpic = BitmapDescriptorFactory.fromResource(R.mipmap.pd_sj);
        LatLng point = new LatLng(eventlatitude, eventlongitude);
        MarkerOptions overlayOptions = new MarkerOptions()
                .position(point)
                .icon(evpic)
                .zIndex(15)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        mBaiduMap.addOverlay(overlayOptions);

        //添加人员标记
        for (int i = 0; i < listdata.size(); i++) {
            BitmapDescriptor pic = BitmapDescriptorFactory.fromResource(R.mipmap.pd_ry);
            String ryzuobiao = listdata.get(i).getZuobiao();
            // Person points use the same "longitude,latitude" order and are written back onto the
            // bean as strings; if the string is missing or bad, the bean's existing latitude and
            // longitude are used as they are.
            if (!SPUtils.isEmpty(ryzuobiao)) {
                try {
                    if (ryzuobiao.contains(",")) {
                        listdata.get(i).setLatitude(ryzuobiao.split(",")[1]);
                        listdata.get(i).setLongitude(ryzuobiao.split(",")[0]);
                    }
                } catch (Exception e) {

                }
            }

            // This call is not inside a try, so a bean whose latitude or longitude does not parse
            // as a double throws out of initView.
            putDataToMarkerOptions(pic, listdata.get(i));
            // Windows go on screen in one batch after the last person; with an empty list the loop
            // body never runs and no window is shown.
            if (i == listdata.size() - 1) {
                mBaiduMap.showInfoWindows(infoWindows);
            }
        }

    }

    /**
     * Shows the location icon as a bitmap info window with no click listener and stores it in
     * mInfoWindow. The point first goes to screen pixels and back, so the window sits at the map
     * point that ll's pixel maps to.
     */
    private void showButtonInWindow(LatLng ll, final String AddressName) {

        defaultll = ll;
        ImageView button = new ImageView(getContext());

        button.setImageDrawable(getResources().getDrawable(R.mipmap.location));

        BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(button);

        Point p = mBaiduMap.getProjection().toScreenLocation(ll);
        LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

        InfoWindow.OnInfoWindowClickListener listener = null;

        mInfoWindow = new InfoWindow(bdA, llInfo, 0, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 添加人员标记，并生成对应的InfoWindow
     *
     * @param nearByFriend
     */
    private void putDataToMarkerOptions(BitmapDescriptor pic, final EventBean nearByFriend) {
        // The same parsed values place both the marker and its window, so each window sits over
        // its own marker.
        LatLng point = new LatLng(Double.parseDouble(nearByFriend.getLatitude()), Double.parseDouble(nearByFriend.getLongitude()));
        MarkerOptions overlayOptions = new MarkerOptions()
                .position(point)
                .icon(pic)
                .zIndex(15)
                .draggable(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow);
        Marker marker1 = (Marker) mBaiduMap.addOverlay(overlayOptions);

        View markerView = LayoutInflater.from(mBaseContext).inflate(R.layout.paidan_view, null);
        TextView tvuname = (TextView) markerView.findViewById(R.id.name);
        TextView tvaddtime = (TextView) markerView.findViewById(R.id.date);
        tvuname.setText("姓名：" + nearByFriend.getU_Name());
        tvaddtime.setText("最近在线时间：" + nearByFriend.getAddDate());
        ((LinearLayout) markerView.findViewById(R.id.qplaytout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each window's listener holds its own bean, so the last window tapped decides the
                // selection that onViewClicked later reads.
                selUserid = nearByFriend.getU_ID();
                sname.setText(nearByFriend.getU_Name());
            }
        });
        // This local hides the field mInfoWindow, which stays unchanged; the window is only queued
        // here and shown later by initView.
        InfoWindow mInfoWindow = new InfoWindow(markerView, new LatLng(Double.parseDouble(nearByFriend.getLatitude()), Double.parseDouble(nearByFriend.getLongitude())), -100);
        //加入待显示的InfoWindow列表
        infoWindows.add(mInfoWindow);
    }

    /**
     * 标记点击事件监听类
     */
    public class mymarkatclicklistener implements BaiduMap.OnMarkerClickListener {

        /**
         * Reads the person from the marker's extra Bundle under the key "nearFriend". It selects
         * that person just as a window tap does and shows one window built the same way; returning
         * true marks the click as handled.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle bundle = marker.getExtraInfo();
            EventBean nearByFriend = (EventBean) bundle.getSerializable("nearFriend");

            View markerView = LayoutInflater.from(mBaseContext).inflate(R.layout.paidan_view, null);
            TextView tvuname = (TextView) markerView.findViewById(R.id.name);
            TextView tvaddtime = (TextView) markerView.findViewById(R.id.date);
            tvuname.setText("姓名：" + nearByFriend.getU_Name());
            tvaddtime.setText("最近在线时间：" + nearByFriend.getAddDate());
            selUserid = nearByFriend.getU_ID();
            sname.setText(nearByFriend.getU_Name());
            //创建InfoWindow , 当该标记被点击时, 显示自定义浮层
            mInfoWindow = new InfoWindow(markerView, new LatLng(Double.parseDouble(nearByFriend.getLatitude()), Double.parseDouble(nearByFriend.getLongitude())), -100);
            //显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
            return true;
        }
    }

    @OnClick(R.id.select)
    public void onViewClicked() {
        if (SPUtils.isEmpty(selUserid)) {
            Toast.makeText(mBaseContext, "请选择派单人员！", Toast.LENGTH_SHORT).show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("是否选择当前人员进行派单");
            builder.setTitle("提示");

            // Confirming casts the host activity, so this fragment must sit in a PaiDanActivity;
            // the id passed is selUserid as it stands when the button is tapped.
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((PaiDanActivity) getActivity()).paiDanSet(selUserid);
                }
            });

            // The cancel listener does nothing, so the dialog just closes and the selection stays.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.create().show();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields, so mMapView and sname are null until the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView is unbound by now; the kept view still holds the map.
        ((MapView) mView.findViewById(R.id.baidu_map)).onDestroy();
    }

    public void setLocal() {
        isFirstLoc = true;
    }

}
