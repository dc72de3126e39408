/*
 * Runs the map screens under Robolectric against the Server returned by TestSupport.reset: river
 * patrol start, tracking and end in XunHeMapActivity, picking a point and its address in
 * SelectMapActivity and its Tiandi fragments, centring a given point in ShowMapLocalActivity, and
 * choosing a person to dispatch to in PaiDanActivity. Each test feeds positions through the shadow
 * LocationManager with place, moves the main looper clock forward with idle, and answers dialogs
 * with press. Results are read back from the server's stored data, the shared preferences, result
 * intents or toasts, and settle runs after every test.
 */
package com.garteno.nthm.zhfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.garteno.nthm.zhfq.activity.PaiDanActivity;
import com.garteno.nthm.zhfq.activity.SelectMapActivity;
import com.garteno.nthm.zhfq.activity.ShowMapLocalActivity;
import com.garteno.nthm.zhfq.activity.XunHeMapActivity;
import com.garteno.nthm.zhfq.bean.EventBean;
import com.garteno.nthm.zhfq.fragment.TianDiMapFragment;
import com.garteno.nthm.zhfq.fragment.TianDiMapNewFragment;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.google.gson.JsonObject;
import com.tianditu.android.maps.GeoPoint;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import backend.Server;

/** River patrol, picking a point, showing a point, choosing a person to dispatch to. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * Starting position for every test; later positions and expected coordinates are offsets from
     * it.
     */
    private static final double LAT = 25.7205, LNG = 119.3840;
    private final Context app = RuntimeEnvironment.getApplication();
    private Server server;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    /**
     * Pushes a GPS fix stamped with the current time through the shadow LocationManager, so any
     * listener the activity registered for GPS receives it.
     */
    private void place(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Moves the main looper clock forward and runs the delayed tasks that fall due, such as the
     * timed recording of patrol points.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The newest dialog may be a framework AlertDialog or a support AlertDialog, so both are
     * handled; idle(0) then runs whatever work the click posted.
     */
    private static void press(int button) {
        Object d = ShadowDialog.getLatestDialog();
        View b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(button)
                : ((android.support.v7.app.AlertDialog) d).getButton(button);
        b.performClick();
        idle(0);
    }

    @Test
    public void patrolOnTheChosenRiverIsStoredWithItsMileage() {
        // Permission is granted before the activity starts, so tapping start goes straight to the
        // river choice and does not ask for permission.
        TestSupport.login("zhangwei", "Zw@123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        place(LAT, LNG);
        final XunHeMapActivity a = Robolectric.setupActivity(XunHeMapActivity.class);
        idle(1);
        a.findViewById(R.id.tv_ks).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The river list comes from the server, so the test waits for the dialog titled 请选择河流
        // rather than checking at once.
        TestSupport.waitFor(() -> "请选择河流".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
        assertEquals("利桥溪", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems()[1]);
        // Item 1 is 利桥溪, which the patrol record below stores as river H2.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        TestSupport.waitFor(() -> a.findViewById(R.id.tv_js).getVisibility() == View.VISIBLE);

        place(LAT + 0.001, LNG); // about 111 m north and back, each point recorded after 30 s
        // Each wait of 35 s covers the recording delay, so both the outward leg and the return leg
        // are counted.
        idle(35);
        place(LAT, LNG);
        idle(35);
        a.findViewById(R.id.tv_js).performClick();
        // Only about 70 s have passed, so the end prompt carries the under 15 minutes warning.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("低于15分钟"));
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> a.findViewById(R.id.tv_ks).getVisibility() == View.VISIBLE);

        JsonObject patrol = server.db().getAsJsonArray("patrols").get(0).getAsJsonObject();
        assertEquals("H2", patrol.get("heliuid").getAsString());
        // licheng is the sum of the legs: 0.001° of latitude is about 111.32 m, so out and back
        // gives about 222.6 m.
        assertEquals(222.6, patrol.get("licheng").getAsDouble(), 0.5);
    }

    @Test
    public void grantingLocationAtStartGoesOnToTheRiverChoice() {
        TestSupport.login("zhangwei", "Zw@123456");
        // Nothing has been granted yet, so start followed by confirm must request permission with
        // request code 200.
        XunHeMapActivity a = Robolectric.setupActivity(XunHeMapActivity.class);
        a.findViewById(R.id.tv_ks).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivering a grant through the result callback must resume the start flow and lead to
        // the river dialog.
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> "请选择河流".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
    }

    @Test
    public void patrolStaysOpenWhenTheServerDoesNotEndIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The preferences hold open patrol XH0 with zero mileage and the intent supplies a start
        // time, so the activity opens mid patrol with the end button shown.
        Helper.saveToSP(app, Const.User_Info, Const.m_xunheid, "XH0");
        Helper.saveToSP(app, Const.User_Info, Const.m_xunhetotalmelage, "0");
        place(LAT, LNG);
        XunHeMapActivity a = Robolectric.buildActivity(XunHeMapActivity.class,
                new Intent(app, XunHeMapActivity.class).putExtra("starttime", "2024-05-20 08:00:00")).setup().get();
        idle(1);
        a.findViewById(R.id.tv_js).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The end request is answered by the network error toast, and the unchanged stored id and
        // the visible end button show the patrol stays open.
        TestSupport.waitFor(() -> "网络错误，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("XH0", Helper.getFromSP(app, Const.User_Info, Const.m_xunheid));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_js).getVisibility());
    }

    @Test
    public void endingBeforeTheFirstFixSendsTheEnd() {
        // There is no permission and no fix; the points extra gives the track so far, and ending
        // must still send the end request, which the toast confirms was answered.
        Helper.saveToSP(app, Const.User_Info, Const.m_xunheid, "XH0");
        XunHeMapActivity a = Robolectric.buildActivity(XunHeMapActivity.class, new Intent(app, XunHeMapActivity.class)
                .putExtra("starttime", "2024-05-20 08:00:00").putExtra("points", LNG + "," + LAT)).setup().get();
        a.findViewById(R.id.tv_js).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> "网络错误，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingThePatrolMapStopsTheLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Helper.saveToSP(app, Const.User_Info, Const.m_xunheid, "XH0");
        Helper.saveToSP(app, Const.User_Info, Const.m_xunheoldpoint, LNG + "," + LAT);
        Helper.saveToSP(app, Const.User_Info, Const.m_xunhetotalmelage, "0");
        place(LAT, LNG);
        // The activity finishes its whole lifecycle before the move, so the later fix and the 35 s
        // wait must leave the stored last point at the first position.
        Robolectric.buildActivity(XunHeMapActivity.class).setup().pause().stop().destroy();
        place(LAT + 0.001, LNG);
        idle(35);
        assertEquals(LNG + "," + LAT, Helper.getFromSP(app, Const.User_Info, Const.m_xunheoldpoint));
    }

    @Test
    public void pickedPointComesBackWithItsAddress() throws Exception {
        place(LAT, LNG);
        SelectMapActivity a = Robolectric.setupActivity(SelectMapActivity.class);
        idle(1);
        MapView map = a.findViewById(R.id.baidu_map);
        // The tap lands 100 px right of the map centre; the longitude check below takes a 256 px
        // tile at zoom 18 to span 360 / (256 × 2^18) degrees per pixel.
        float x = map.getWidth() / 2f + 100, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
        a.findViewById(R.id.tv_commit).performClick();

        // Commit finishes with result code 119 and a JSON result that holds zuobiao as lng,lat
        // together with dizhi and jiedao.
        assertEquals(119, shadowOf(a).getResultCode());
        JSONObject r = new JSONObject(shadowOf(a).getResultIntent().getStringExtra("result"));
        String[] point = r.getString("zuobiao").split(",");
        // 100 × 360 / 67108864 is about 0.000536°, so only the longitude moves and the latitude
        // stays LAT.
        assertEquals(LNG + 100 * 360 / (256 * Math.pow(2, 18)), Double.parseDouble(point[0]), 1e-6);
        assertEquals(LAT, Double.parseDouble(point[1]), 1e-6);
        assertEquals("福建省福州市福清市玉屏街道利桥街", r.getString("dizhi"));
        assertEquals("玉屏街道", r.getString("jiedao"));
    }

    @Test
    public void positionIsShownAtTheCentreOfTheMap() {
        ShowMapLocalActivity a = Robolectric.buildActivity(ShowMapLocalActivity.class,
                new Intent(app, ShowMapLocalActivity.class).putExtra("zuobiao", LNG + "," + LAT)).setup().get();
        // The map must be centred on the zuobiao extra, read as lng,lat; commit only closes the
        // screen.
        MapStatus status = ((MapView) a.findViewById(R.id.baidu_map)).getMap().getMapStatus();
        assertEquals(LAT, status.target.latitude, 1e-9);
        assertEquals(LNG, status.target.longitude, 1e-9);
        a.findViewById(R.id.tv_commit).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Returns the Tiandi picker fragment that SelectMapActivity added, and fails the test if there
     * is none.
     */
    private static TianDiMapNewFragment tianDi(SelectMapActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof TianDiMapNewFragment) return (TianDiMapNewFragment) f;
        throw new AssertionError("no TianDiMapNewFragment");
    }

    @Test
    public void tiandiPickerStopsLocatingWhenClosedSendsTheAreaAndOpensOtherSitesOutside() {
        ActivityController<SelectMapActivity> closed = Robolectric.buildActivity(SelectMapActivity.class).setup();
        idle(1);
        TianDiMapNewFragment f = tianDi(closed.get());
        // The fragment object outlives its destroyed activity; a fix sent afterwards must not
        // reach it, so getLocation stays null.
        closed.pause().stop().destroy();
        place(LAT, LNG);
        idle(2);
        assertNull(f.getLocation());

        SelectMapActivity a = Robolectric.setupActivity(SelectMapActivity.class);
        idle(1);
        f = tianDi(a);
        // getLocation is a string with single quoted fields; the whole value is the failure
        // message, so a mismatch prints what arrived.
        assertTrue(f.getLocation(), f.getLocation().contains("'shen':'福建省','shi':'福州市','xian':'福清市','jiedao':'玉屏街道'"));
        WebView web = f.getView().findViewById(R.id.web_view);
        // A web link must be started as another activity with the link as its data, while the web
        // view keeps its local page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/help");
        assertEquals("https://www.example.com/help", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no app for this link
        // With no app able to open this scheme, the call must not throw; the test has no assertion
        // here beyond that.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business");
    }

    @Test
    public void tiandiMapWithoutAFixWaitsForATapAndAnAddressAfterItsViewIsDropped() {
        // A bare FragmentActivity hosts the fragment, so no position fix arrives before the tap.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        TianDiMapFragment f = new TianDiMapFragment();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();   // no fix yet
        // myOverlay is read by reflection so the tap can be delivered directly, without touch
        // events.
        TianDiMapFragment.MyOverlay overlay = ReflectionHelpers.getField(f, "myOverlay");
        // GeoPoint takes microdegrees, which are degrees × 1e6 truncated to int.
        GeoPoint here = new GeoPoint((int) (LAT * 1e6), (int) (LNG * 1e6));
        overlay.onTap(here, f.getView().findViewById(R.id.tiandi_map));
        idle(0);
        assertEquals("福建省福州市福清市玉屏街道利桥街", ((TextView) f.getView().findViewById(R.id.address)).getText().toString());
        // The reply to this second tap is handled after destroy, and handling it must not throw.
        overlay.onTap(here, f.getView().findViewById(R.id.tiandi_map));
        c.pause().stop().destroy();
        idle(0);   // the second address arrives after the view is gone
    }

    /**
     * Opens the dispatch screen with two candidates, U1003 and U1004, placed near the given
     * zuobiao.
     */
    private PaiDanActivity paiDan() {
        ArrayList<EventBean> list = new ArrayList<>();
        for (String[] p : new String[][]{{"U1003", "王芳", "119.385,25.721"}, {"U1004", "陈强", "119.383,25.720"}}) {
            EventBean b = new EventBean();
            b.setU_ID(p[0]);
            b.setU_Name(p[1]);
            b.setZuobiao(p[2]);
            b.setAddDate("2024-05-20 08:40:00");
            list.add(b);
        }
        Intent i = new Intent(app, PaiDanActivity.class).putExtra("zuobiao", LNG + "," + LAT).putExtra("list", list);
        PaiDanActivity a = Robolectric.buildActivity(PaiDanActivity.class, i).setup().get();
        idle(0);
        return a;
    }

    @Test
    public void personChosenOnTheListComesBackAsUid() {
        PaiDanActivity a = paiDan();
        // Submitting with nobody chosen only shows a toast, so the screen stays open for the next
        // steps.
        a.findViewById(R.id.tijiao).performClick();
        assertEquals("请选择派单人员！", ShadowToast.getTextOfLatestToast());
        idle(0);
        ((RecyclerView) a.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(0);
        a.findViewById(R.id.tijiao).performClick();
        assertEquals(150, shadowOf(a).getResultCode());
        assertEquals("U1004", shadowOf(a).getResultIntent().getStringExtra("uid"));
    }

    @Test
    public void personChosenOnTheMapComesBackAsUid() {
        PaiDanActivity a = paiDan();
        // Switches to the Baidu map; tapping the view qplaytout inside the map chooses the first
        // candidate, and select then asks for confirmation before returning U1003.
        a.findViewById(R.id.tv_baidu).performClick();
        idle(0);
        MapView map = a.findViewById(R.id.baidu_map);
        map.findViewById(R.id.qplaytout).performClick();
        a.findViewById(R.id.select).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(150, shadowOf(a).getResultCode());
        assertEquals("U1003", shadowOf(a).getResultIntent().getStringExtra("uid"));
    }
}
