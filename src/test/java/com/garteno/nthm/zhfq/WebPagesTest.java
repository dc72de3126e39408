/*
 * Tests the app's web screens under Robolectric after logging in. It covers the plain page's HMJW
 * bridge, its link routing and file chooser, and the business page's HMJW bridge for location,
 * header, patrol map, map picking, staff picking, scanning and payment. It also covers the
 * charging page's DSBridge calls and QR login. Scanning is played by drawing a QR code into a
 * camera preview frame. Bridge calls that wait for a result run on their own thread through
 * FutureTask, so the test thread can keep running the main looper and hand the scanner's result
 * back.
 */
package com.garteno.nthm.zhfq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;
import com.garteno.nthm.zhfq.activity.PaiDanActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.activity.QRLoginActivity;
import com.garteno.nthm.zhfq.activity.ScanChargeWebActivity;
import com.garteno.nthm.zhfq.activity.SelectMapActivity;
import com.garteno.nthm.zhfq.activity.XunHeMapActivity;
import com.garteno.nthm.zhfq.bean.EventBean;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.JsJavaBridge;
import com.garteno.nthm.zhfq.utils.JsJavaBridgeNormal;
import com.garteno.nthm.zhfq.utils.zxing.ZxingActivity;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import backend.Server;

/** Scanning and QR login, the charging page's bridge, the business pages' bridge and the plain page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; the business-page test adds a patrol record to its data.
     */
    private Server server;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
        TestSupport.login("zhangwei", "Zw@123456");
    }

    /**
     * Runs call on a new thread and returns the task. The test thread stays free to idle the main
     * looper and deliver results while call waits, and the test then reads the value with a
     * timeout.
     */
    private static <T> FutureTask<T> onBridgeThread(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task;
    }

    /** Plays the camera: the scanner started with intent sees a QR code holding text. */
    private ZxingActivity scan(Intent intent, String text) throws Exception {
        // The camera permission is granted before the scanner is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZxingActivity z = Robolectric.buildActivity(ZxingActivity.class, intent).setup().get();
        // Robolectric creates no real surface, so the surface callback is invoked by hand before
        // the scanner's camera field is read.
        z.surfaceCreated(((SurfaceView) z.findViewById(R.id.sv_preview)).getHolder());
        Camera camera = ReflectionHelpers.getField(z, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is a square whose side is the preview height. For a 640x480 preview it is
        // 480x480, and columns past its width are drawn white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame has width*height luma bytes plus half as many chroma bytes, so 640x480
        // gives 460800. Only the luma plane is filled: dark modules get 0 and everything else 255.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < m.getWidth() && m.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
        return z;
    }

    /** Scans text in the scanner that activity a asked for, and hands its result back to a. */
    private void scanFor(Activity a, String text) throws Exception {
        // The request for the scanner can come asynchronously, so this waits until activity a has
        // started an activity for a result.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        ZxingActivity z = scan(asked.intent, text);
        // Passes the scanner's own result code and intent to a, as the system would after the
        // scanner finishes.
        shadowOf(a).receiveResult(asked.intent, shadowOf(z).getResultCode(), shadowOf(z).getResultIntent());
    }

    @Test
    public void plainPageAnswersFromTheSavedUserAndGetsThePickedImage() {
        Intent i = new Intent(app, NormalWebviewActivity.class).putExtra("url", "http://web.app.example/sm.html").putExtra("title", "隐私政策");
        NormalWebviewActivity a = Robolectric.buildActivity(NormalWebviewActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        assertEquals("http://web.app.example/sm.html", shadowOf(web).getLastLoadedUrl());
        JsJavaBridgeNormal hmjw = (JsJavaBridgeNormal) shadowOf(web).getJavascriptInterface("HMJW");
        // The user id and user info come from what login saved.
        assertEquals("U1001", hmjw.getUserid());
        assertTrue(hmjw.getUserinfo().contains("username:'张伟'"));
        hmjw.setHead("关于", "");
        // setHead updates the title asynchronously; waitFor runs the looper until it shows.
        TestSupport.waitFor(() -> "关于".equals(((TextView) a.findViewById(R.id.titelname)).getText().toString()));

        // A tel: link is not loaded in the page but turned into an ACTION_DIAL intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:059112345");
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());

        final Uri[][] chosen = new Uri[1][];
        // Choosing item 1 in the chooser dialog starts an activity for a result. A RESULT_OK with
        // a data Uri then reaches the page's callback as a one-element array.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> chosen[0] = v, null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chosen[0]);
    }

    @Test
    public void plainPageSendsOtherSitesOutAndLivesWithoutAMailApp() {
        Intent i = new Intent(app, NormalWebviewActivity.class).putExtra("url", "http://web.app.example/sm.html");
        NormalWebviewActivity a = Robolectric.buildActivity(NormalWebviewActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the page's own host loads in the WebView; a link to another host leaves
        // through an ACTION_VIEW intent instead.
        client.shouldOverrideUrlLoading(web, "http://web.app.example/help.html");
        client.shouldOverrideUrlLoading(web, "http://elsewhere.example/");
        assertEquals("http://web.app.example/help.html", shadowOf(web).getLastLoadedUrl());
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://elsewhere.example/", out.getDataString());
        // With checkActivities(true), Robolectric throws when no activity resolves an intent. The
        // test passes as long as the mailto link does not throw.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // no mail app on this device
        client.shouldOverrideUrlLoading(web, "mailto:office@example.com");
    }

    @Test
    public void cancelledFileChoiceAnswersThePageWithNothing() {
        NormalWebviewActivity a = Robolectric.buildActivity(NormalWebviewActivity.class).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        // chosen starts as a non-null empty array, so reaching null shows that cancelling handed
        // the callback null.
        final Uri[][] chosen = {new Uri[0]};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> chosen[0] = v, null);
        ShadowDialog.getLatestDialog().cancel();
        TestSupport.waitFor(() -> chosen[0] == null);
    }

    @Test
    public void businessPageBridgeAnswersFromTheUserTheDeviceAndWhatItOpens() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.72);
        here.setLongitude(119.384);
        here.setTime(System.currentTimeMillis());
        // Feeds a GPS fix to the location service. The bridge reports it as "longitude,latitude",
        // here "119.384,25.72".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Intent i = new Intent(app, ProgressWebviewActivity.class).putExtra("url", "http://app.service.example/#/pages/workOrder/workOrder?type=0");
        final ProgressWebviewActivity a = Robolectric.buildActivity(ProgressWebviewActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        final JsJavaBridge hmjw = (JsJavaBridge) shadowOf(web).getJavascriptInterface("HMJW");
        TestSupport.waitFor(() -> !hmjw.ls_location().isEmpty());
        assertEquals("119.384,25.72", hmjw.ls_location());
        assertTrue(hmjw.getLocation().startsWith("{'zuobiao':'119.384,25.72'"));
        assertTrue(hmjw.getUserinfo().contains("\"rolename\":\"办公室主任\""));

        // The top bar stays hidden until the page sets a header through setThirdWebHead.
        assertEquals(View.GONE, a.findViewById(R.id.top).getVisibility());
        hmjw.setThirdWebHead("工单");
        hmjw.setRightText("提交");
        TestSupport.waitFor(() -> a.findViewById(R.id.top).getVisibility() == View.VISIBLE);
        assertEquals("提交", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());

        // Adds a patrol for the logged-in user's uid. xunheMap looks it up and passes its points
        // joined by "|" to XunHeMapActivity.
        server.db().getAsJsonArray("patrols").add(JsonParser.parseString(
                "{xunhekey:'XH1',uid:'U1001',starttime:'2024-05-20 08:00:00',points:['119.38,25.72','119.381,25.72']}"));
        hmjw.xunheMap();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent patrol = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(XunHeMapActivity.class.getName(), patrol.getComponent().getClassName());
        assertEquals("119.38,25.72|119.381,25.72", patrol.getStringExtra("points"));

        hmjw.getMap("");
        IntentForResult map = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectMapActivity.class.getName(), map.intent.getComponent().getClassName());
        // The "result" extra sent back from the map screen reaches the page as the argument of
        // mapResult through a javascript: URL.
        shadowOf(a).receiveResult(map.intent, 119, new Intent().putExtra("result", "{'zuobiao':'119.3,25.7'}"));
        assertEquals("javascript:mapResult({'zuobiao':'119.3,25.7'})", shadowOf(web).getLastLoadedUrl());

        hmjw.getUser("", "");
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        IntentForResult paiDan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PaiDanActivity.class.getName(), paiDan.intent.getComponent().getClassName());
        // getUser opens PaiDanActivity with the staff list. The uid returned for entry 1 reaches
        // the page through userResult.
        ArrayList<EventBean> staff = (ArrayList<EventBean>) paiDan.intent.getSerializableExtra("list");
        assertEquals("王强", staff.get(1).getU_Name());
        shadowOf(a).receiveResult(paiDan.intent, 150, new Intent().putExtra("uid", staff.get(1).getU_ID()));
        assertEquals("javascript:userResult('U1003')", shadowOf(web).getLastLoadedUrl());

        // ls_scan waits for the scanner's result, so it runs on a bridge thread while scanFor
        // plays the camera and hands the result back.
        FutureTask<String> scanned = onBridgeThread(hmjw::ls_scan);
        scanFor(a, "PILE-0042");
        assertEquals("PILE-0042", scanned.get(10, TimeUnit.SECONDS));

        clockOnAWhile();
        // The order string goes to the payment SDK. With no network out of the test, it answers
        // with its failure code, as the comment notes.
        FutureTask<String> paid = onBridgeThread(() -> hmjw.ls_native_alipay("app_id=2021&biz_content={}"));
        assertEquals("{\"code\":\"4000\"}", paid.get(30, TimeUnit.SECONDS));   // the SDK's failure: no tunnel out
    }

    /**
     * Static so it counts across the tests in this class. Each call advances the clock one minute
     * more than the last: 1 minute, then 2, and so on.
     */
    private static int payments;

    /**
     * As on a device that has been on a while, so the payment SDK gets past its repeat guard (3 s since its last
     * payment, which it keeps across tests while each test's clock starts anew): a minute later each payment.
     */
    private static void clockOnAWhile() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++payments));
    }

    /** Calls method through DSBridge from the bridge's thread, as the page does; returns the script that answers the page. */
    private String ds(Activity a, WebView web, String method, String scanned) throws Exception {
        // Calls DSBridge's "call" entry by reflection. The arguments carry data.orderInfo and the
        // callback stub "cb", and the call runs on a bridge thread.
        Object ds = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = ds.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The page's answer is the next script evaluated in the WebView, so the last one is saved
        // first and the test waits until it changes.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        onBridgeThread(() -> call.invoke(ds, method, "{\"data\":{\"orderInfo\":\"app_id=2021\"},\"_dscbstub\":\"cb\"}"));
        // Only the scanning method opens the scanner; the others answer without it.
        if (scanned != null) scanFor(a, scanned);
        TestSupport.waitFor(() -> !Objects.equals(before, shadowOf(web).getLastEvaluatedJavascript()));
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void chargingPageGetsTheTokenTheLocationAScanAndAnUnpaidPayment() throws Exception {
        Intent i = new Intent(app, ScanChargeWebActivity.class).putExtra("webUrl", "http://charge.example/#/").putExtra("locationStr", "119.384,25.72");
        ScanChargeWebActivity a = Robolectric.buildActivity(ScanChargeWebActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.webview);
        assertEquals("http://charge.example/#/", shadowOf(web).getLastLoadedUrl());
        // The token saved at login must come back to the page from ls_userAuth.
        String token = Helper.getFromSP(app, Const.User_Info, Const.UToken);
        assertFalse(token.isEmpty());
        // The answer holds escaped JSON nested in the script, hence the backslashes around
        // requestCode.
        assertTrue(ds(a, web, "ls_userAuth", null).contains("requestCode\\\":\\\"" + token + "\\\""));
        // The location comes from the activity's locationStr extra, not from the location service.
        assertTrue(ds(a, web, "ls_location", null).contains("\"data\":\"119.384,25.72\""));
        assertTrue(ds(a, web, "ls_scan", "PILE-0042").contains("scanString\\\":\\\"PILE-0042"));
        clockOnAWhile();
        String pay = ds(a, web, "ls_native_alipay", null);
        assertTrue(pay.contains("code\\\":\\\"4000"));
        Object ds = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = ds.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // Called directly on the test thread; closing the page finishes the activity.
        call.invoke(ds, "ls_close_current_page", "{}");
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanReachesTheChargingAndBusinessPagesRebuiltWhileTheScannerWasOpen() throws Exception {
        Intent i = new Intent(app, ScanChargeWebActivity.class).putExtra("webUrl", "http://charge.example/#/");
        ActivityController<ScanChargeWebActivity> c = Robolectric.buildActivity(ScanChargeWebActivity.class, i).setup();
        // toScan starts the scanner and waits for its result on a bridge thread.
        FutureTask<String> scanned = onBridgeThread(c.get()::toScan);
        TestSupport.waitFor(() -> shadowOf(c.get()).peekNextStartedActivityForResult() != null);
        IntentForResult asked = shadowOf(c.get()).getNextStartedActivityForResult();
        // Rebuilds the activity while the scanner is open. The result is delivered to the new
        // instance from c.get(), and the call waiting on the old instance must still get the
        // value.
        c.recreate();   // e.g. the phone turned
        ZxingActivity z = scan(asked.intent, "PILE-0042");
        shadowOf(c.get()).receiveResult(asked.intent, shadowOf(z).getResultCode(), shadowOf(z).getResultIntent());
        assertEquals("PILE-0042", scanned.get(10, TimeUnit.SECONDS));

        Intent b = new Intent(app, ProgressWebviewActivity.class).putExtra("url", "http://app.service.example/#/");
        ActivityController<ProgressWebviewActivity> p = Robolectric.buildActivity(ProgressWebviewActivity.class, b).setup();
        FutureTask<String> business = onBridgeThread(p.get()::toScan);
        TestSupport.waitFor(() -> shadowOf(p.get()).peekNextStartedActivityForResult() != null);
        IntentForResult scanner = shadowOf(p.get()).getNextStartedActivityForResult();
        // The business page is recreated the same way before its scan result arrives.
        p.recreate();
        z = scan(scanner.intent, "GD-7");
        shadowOf(p.get()).receiveResult(scanner.intent, shadowOf(z).getResultCode(), shadowOf(z).getResultIntent());
        assertEquals("GD-7", business.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void loginCodeScannedOnTheConvenienceTabLogsTheComputerIn() throws Exception {
        // Tag "1" sets the scanner up for login codes. The code parameter of the scanned URL and
        // the saved user id go to the next screen as extras.
        ZxingActivity z = scan(new Intent(app, ZxingActivity.class).putExtra("tag", "1"), "http://web.app.example/qrlogin?code=QR8F3A21");
        Intent next = shadowOf(z).getNextStartedActivity();
        assertEquals("QR8F3A21", next.getStringExtra("code"));
        assertEquals("U1001", next.getStringExtra("uid"));
        QRLoginActivity q = Robolectric.buildActivity(QRLoginActivity.class, next).setup().get();
        // Confirming sends the code to the server. On success, a toast appears and the screen
        // finishes.
        q.findViewById(R.id.tv_login).performClick();
        TestSupport.waitFor(q::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginCodeTheBackendDidNotIssueIsRefused() {
        // The server did not issue this code, so login fails with a toast and the screen stays
        // open.
        Intent i = new Intent(app, QRLoginActivity.class).putExtra("code", "QR000000")
                .putExtra("uid", Helper.getFromSP(app, Const.User_Info, Const.UserID));
        QRLoginActivity q = Robolectric.buildActivity(QRLoginActivity.class, i).setup().get();
        q.findViewById(R.id.tv_login).performClick();
        TestSupport.waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(q.isFinishing());
    }
}
