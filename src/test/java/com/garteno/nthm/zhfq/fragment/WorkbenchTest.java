package com.garteno.nthm.zhfq.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.TestSupport;
import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.TaskListActivity;
import com.garteno.nthm.zhfq.activity.UserSzActivity;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.view.Server2View;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench tab after logging in. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {
    /**
     * Set from TestSupport.reset() before each test. Tests edit its db() in place before the app
     * first asks for data, so the edits show up in the replies.
     */
    private Server server;
    /**
     * The activity whose started intents opened() reads. open() sets it to MainActivity, and
     * counterOpensTaskListPagingEachKind switches it to the task list.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    /** The tabs' late replies must land in this test, not in the next one's set-up. */
    @After
    public void settle() {
        TestSupport.settle();
    }

    /** Logs in, starts the app and taps the 工作台 tab. */
    GztFragment open(String name, String password) {
        // The return value is not used here. loginFromTab, by contrast, feeds the activity that
        // login returns back as a result.
        TestSupport.login(name, password);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.l_gzt).performClick();
        // Returns the GztFragment taken from the fragment manager after the tab click, not a new
        // instance.
        return workbenchTab((MainActivity) host);
    }

    /**
     * Searches the support fragments in order and throws AssertionError instead of returning null,
     * so a missing tab fails the test at once.
     */
    static GztFragment workbenchTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GztFragment) return (GztFragment) f;
        }
        throw new AssertionError("no 工作台");
    }

    /**
     * Set as a side effect of workbench(), so aChangedMenuOfTheSameSizeIsRedrawn can call
     * updateView() on the same tab instance.
     */
    GztFragment gzt;

    GongZuoTai_Mlfq_Fragment workbench() {
        // Always logs in as zhangwei: the user countersTilesAndNoticeAreTheUsers matches against
        // uid U1001 and role R02.
        GongZuoTai_Mlfq_Fragment w = (gzt = open("zhangwei", "Zw@123456")).oneFragment;
        // The tile grid and the notice text are filled by separate replies, so the wait covers
        // both; waiting on either one alone could race the other.
        TestSupport.waitFor(() -> w.qlayout != null && w.qlayout.getChildCount() > 0 && w.tvTzgg.length() > 0);
        return w;
    }

    /**
     * Counts U1001's events of one type straight from the server data, giving the expected counter
     * and row totals. Copies a test appends count too, for example 25 added 待办 copies raise the
     * count by 25.
     */
    int events(String type) {
        int n = 0;
        for (JsonElement e : server.db().getAsJsonArray("events")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsString().equals("U1001") && o.get("type").getAsString().equals(type)) n++;
        }
        return n;
    }

    /**
     * Collects tile titles in grid order, skipping children whose title is empty. It casts every
     * child to Server2View, so any other child type throws ClassCastException.
     */
    static List<String> tiles(GongZuoTai_Mlfq_Fragment w) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < w.qlayout.getChildCount(); i++) {
            String t = ((Server2View) w.qlayout.getChildAt(i)).tv_title.getText().toString();
            if (!t.isEmpty()) l.add(t);
        }
        return l;
    }

    /**
     * Finds a tile by its view tag, so it relies on each tile being tagged with its title; gives
     * null when no tile matches.
     */
    Server2View tile(GongZuoTai_Mlfq_Fragment w, String title) {
        return (Server2View) w.qlayout.findViewWithTag(title);
    }

    /**
     * Sets SPUtils's private static lastClickTime to 0 by reflection before clicking, so the click
     * does not depend on when the previous one happened. Returns the started activity's short
     * class name plus its url extra, for example ".activity.TxlActivity null" when no url is set.
     * Throws NullPointerException if the click started nothing.
     */
    String opened(View v) throws Exception {
        Field last = SPUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        v.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activities started since the last call.
        Intent i = shadowOf(host).getNextStartedActivity();
        return i.getComponent().getShortClassName() + " " + i.getStringExtra("url");
    }

    @Test
    public void countersTilesAndNoticeAreTheUsers() {
        JsonArray ev = server.db().getAsJsonArray("events");
        for (int i = 0; i < 100; i++) ev.add(ev.get(5).deepCopy()); // an overdue one: the badge caps at 99+
        GongZuoTai_Mlfq_Fragment w = workbench();
        // Both counters and the leave-approval badge come from separate replies; all three must be
        // filled before the values are read.
        TestSupport.waitFor(() -> w.tvCsnum.getVisibility() == View.VISIBLE && w.tvDbnum.getVisibility() == View.VISIBLE
                && tile(w, "请假审批").tv_right.length() > 0);
        TestSupport.settle();   // 暂办's count comes by a request of its own
        // The 待办 counter shows the exact count. The 超期 counter, padded past 99 above, must show
        // the capped text instead.
        assertEquals(events("待办") + "", w.tvDbnum.getText().toString());
        assertEquals("99+", w.tvCsnum.getText().toString());
        assertEquals(View.VISIBLE, w.tvZanban.getVisibility());
        // Expected order: the fixed 政务通讯录 tile first, then the menus in their data order.
        List<String> want = new ArrayList<>();
        want.add("政务通讯录");
        for (JsonElement m : server.db().getAsJsonArray("menus")) {
            JsonObject o = m.getAsJsonObject();
            // A menu that has a roleid counts only when that role is R02. Only a menu without a
            // roleid is matched by its uid.
            if (o.has("roleid") ? o.get("roleid").getAsString().equals("R02") : o.get("uid").getAsString().equals("U1001")) {
                want.add(o.get("ClassValue").getAsString());
            }
        }
        assertEquals(want, tiles(w));
        assertEquals("2", tile(w, "请假审批").tv_right.getText().toString());
        assertEquals("关于端午节放假安排的通知", w.tvTzgg.getText().toString());
    }

    @Test
    public void tilesButtonsAndNoticeOpenTheirPages() throws Exception {
        GongZuoTai_Mlfq_Fragment w = workbench();
        // The address-book tile starts TxlActivity with no url extra. The other tiles, the 超期 text
        // and the notice open ProgressWebviewActivity with a workbench page url.
        assertEquals(".activity.TxlActivity null", opened(tile(w, "政务通讯录")));
        assertEquals(".activity.ProgressWebviewActivity http://app.workbench.example/#/pages/upNewAllMain/upNewAllMain",
                opened(tile(w, "事件上报")));
        assertEquals(".activity.ProgressWebviewActivity http://app.workbench.example/#/pages/workOrder/workOrder?type=2",
                opened(w.tvCq));
        // The notice's url carries both its id and its type.
        assertEquals(".activity.ProgressWebviewActivity http://app.workbench.example/#/pages/newInfo/newInfo?id=N0401&type=NT00000000000004",
                opened(w.tvTzgg));
        // Clicking the surrounding tzgglayout must start nothing; only the notice text inside it
        // opens a page.
        w.getView().findViewById(R.id.tzgglayout).performClick();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void deletingATileRemovesItForGood() {
        GongZuoTai_Mlfq_Fragment w = workbench();
        List<String> before = tiles(w);
        String gone = null;
        // Keeps the last menu that is bound to a user by uid, since each match in the loop
        // overwrites gone.
        for (JsonElement m : server.db().getAsJsonArray("menus")) {
            if (m.getAsJsonObject().has("uid")) gone = m.getAsJsonObject().get("ClassValue").getAsString();
        }
        // A long click on a tile raises a confirm dialog, and the tile may only disappear once its
        // positive button is pressed.
        tile(w, gone).performLongClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A copy of gone, because the lambda below needs an effectively final variable.
        String title = gone;
        TestSupport.waitFor(() -> !tiles(w).contains(title));
        before.remove(gone);
        assertEquals(before, tiles(w));
        // workbench() logs in again and builds a new MainActivity, so the tile must also be
        // missing from freshly loaded data, not just from this view.
        assertEquals(before, tiles(workbench()));
    }

    @Test
    public void aChangedMenuOfTheSameSizeIsRedrawn() {
        GongZuoTai_Mlfq_Fragment w = workbench();
        TestSupport.settle();   // the tab's own menu replies are in before the menu changes
        // Renames the first menu in data without changing how many menus there are. The redraw
        // must then come from the changed content, not from a changed size.
        JsonObject menu = server.db().getAsJsonArray("menus").get(0).getAsJsonObject();
        menu.addProperty("ClassName", "综合办公");
        menu.addProperty("ClassValue", "综合办公");
        List<String> want = tiles(w);
        // Index 1, because the fixed 政务通讯录 tile sits at 0. This presumes that data menu 0 is
        // zhangwei's first matched menu.
        want.set(1, "综合办公");
        // Calls updateView() directly on the tab that workbench() saved, with no new tap.
        gzt.updateView();
        TestSupport.waitFor(() -> tiles(w).contains("综合办公"));
        assertEquals(want, tiles(w));
    }

    @Test
    public void leaderSeesTheLeaderWorkbench() {
        GztFragment gzt = open("lina", "Ln@123456");
        // lina gets the leader page GongZuoTaiFragment at pager position 0 instead of the tile
        // workbench.
        GongZuoTaiFragment ld = (GongZuoTaiFragment) page(gzt);
        TestSupport.waitFor(() -> ld.newstop != null && ld.newstop.getVisibility() == View.VISIBLE);
        assertEquals("要闻：全市经济运行良好", ld.newstitle.getText().toString());
        assertFalse(gzt.oneFragment.isAdded()); // the tab tap's update() skipped it
    }

    /** A village role's menu comes with the app's start, before any tap on the tab. */
    @Test
    public void villageRolesMenuLoadsWithTheApp() {
        TestSupport.login("wangqiang", "Wq@123456");
        // There is no tab click in this test: the menu must arrive from MainActivity's start
        // alone.
        GongZuoTai_Mlfq_Fragment w = workbenchTab(Robolectric.buildActivity(MainActivity.class).setup().get()).oneFragment;
        TestSupport.waitFor(() -> w.qlayout.getChildCount() > 0);
        // 政务通讯录 leads the grid for the village role too.
        assertEquals("政务通讯录", tiles(w).get(0));
    }

    /** After the app is recreated, the tab's two buttons refresh the pages it shows. */
    @Test
    public void recreatedTabsButtonsReachItsPages() {
        TestSupport.login("zhangwei", "Zw@123456");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() rebuilds the activity and its fragments, so the tab found afterwards is the
        // restored instance rather than the original.
        app.recreate();
        GztFragment gzt = workbenchTab(app.get());
        gzt.getView().findViewById(R.id.sj).performClick();
        // Both workbench pages must be added after the sj click on the restored tab.
        assertTrue(gzt.oneFragment.isAdded() && gzt.twoFragment.isAdded());
    }

    @Test
    public void leaderLeavingBeforeTheHeadlineCrashesNothing() {
        TestSupport.login("lina", "Ln@123456");
        // The result is compared through its toString, so "[]" means an empty collection without
        // naming its type.
        assertEquals("[]", TestSupport.crashesAfterLeaving("GongZuoTaiFragment",
                () -> Robolectric.buildActivity(MainActivity.class).setup()).toString());
    }

    /** Taps 工作台 while logged out, logs in on the screen it opens and hands its result back. */
    GztFragment loginFromTab(MainActivity main, String name, String password) {
        main.findViewById(R.id.l_gzt).performClick();
        // Tapping the tab while logged out must start the login screen for a result. The result
        // code from the activity TestSupport.login returns is fed back with no data intent.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(login, shadowOf(TestSupport.login(name, password)).getResultCode(), null);
        return workbenchTab(main);
    }

    /** 个人设置's 退出登录, once the page's replies are in. */
    static void logOut() {
        // Settles first, so replies still pending for the previous page cannot land after the
        // logout.
        TestSupport.settle();
        Activity sz = Robolectric.buildActivity(UserSzActivity.class).setup().get();
        sz.findViewById(R.id.tcdl).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the logout confirmation before the next
        // login starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment page(GztFragment gzt) {
        // Asks the pager's adapter for the fragment at position 0, the first page the tab shows.
        return (Fragment) gzt.vp.getAdapter().instantiateItem(gzt.vp, 0);
    }

    @Test
    public void loginFromTheTabShowsTheRolesWorkbenchAtOnce() {
        // No login happens before MainActivity is built, so the first tab tap has to go through
        // the login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GztFragment gzt = loginFromTab(main, "wangqiang", "Wq@123456");
        TestSupport.waitFor(() -> gzt.oneFragment.qlayout.getChildCount() > 0);
        // Page 0 must be the village workbench. The same activity then goes to the leader and then
        // to zhangwei, each swapping page 0 without recreating the activity.
        assertEquals(gzt.oneFragment, page(gzt));

        logOut();
        GongZuoTaiFragment ld = (GongZuoTaiFragment) page(loginFromTab(main, "lina", "Ln@123456"));
        TestSupport.waitFor(() -> ld.newstop != null && ld.newstop.getVisibility() == View.VISIBLE);
        assertEquals("要闻：全市经济运行良好", ld.newstitle.getText().toString());

        logOut();
        GongZuoTai_Mlfq_Fragment w = loginFromTab(main, "zhangwei", "Zw@123456").oneFragment;
        TestSupport.waitFor(() -> w.isAdded() && w.qlayout.getChildCount() > 0);
        // page(gzt) reads from the GztFragment of the first login, so that same tab instance must
        // now show zhangwei's workbench.
        assertEquals(w, page(gzt));
    }

    /**
     * The adapter's item count, meaning the rows loaded so far, not the server's total.
     */
    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /**
     * Scrolls to the last row, waits until the list cannot scroll further down, then sends the
     * refresh layout an upward drag from y 400 to 100, a 300-pixel pull past the bottom.
     */
    static void pullUp(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.scrollToPosition(rows(a) - 1);
        TestSupport.waitFor(() -> !rv.canScrollVertically(1));
        View srl = a.findViewById(R.id.refreshLayout);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            // Each pair is {action, y}. x stays at 100, and the down and event times are both 0.
            srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
    }

    /** A counter opens the task list of its kind, which pages through the user's events; each tab shows its kind. */
    @Test
    public void counterOpensTaskListPagingEachKind() throws Exception {
        JsonArray ev = server.db().getAsJsonArray("events");
        // Appends 25 copies of the first event. The test then expects a 20-row first page and more
        // 待办 rows after the pull, so that event is presumably a 待办 of U1001.
        for (int i = 0; i < 25; i++) ev.add(ev.get(0).deepCopy());
        GongZuoTai_Mlfq_Fragment w = workbench();
        TestSupport.waitFor(() -> w.tvDbnum.getVisibility() == View.VISIBLE);
        w.tvDbnum.performClick();
        // Builds TaskListActivity from the intent that the counter click started.
        Activity list = Robolectric.buildActivity(TaskListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // Row 0 must have a laid-out view holder before it can be clicked, not just an adapter
        // entry.
        TestSupport.waitFor(() -> rows(list) == 20 && rv.findViewHolderForAdapterPosition(0) != null);
        // opened() now reads intents started by the list activity instead of by MainActivity.
        host = list;
        assertEquals(".activity.ProgressWebviewActivity http://app.cityportal.example/#/pages/workOrder/detail?id=E1",
                opened(rv.findViewHolderForAdapterPosition(0).itemView));
        pullUp(list);
        // After the pull, the list must hold every one of the user's 待办 events, not just the first
        // 20.
        TestSupport.waitFor(() -> rows(list) == events("待办"));
        // The 已办 and 超期 tabs each reload the list, which must then match that kind's count.
        list.findViewById(R.id.tv_yb).performClick();
        TestSupport.waitFor(() -> rows(list) == events("已办"));
        list.findViewById(R.id.tv_cq).performClick();
        TestSupport.waitFor(() -> rows(list) == events("超期"));
    }
}
