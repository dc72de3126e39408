/*
 * Drives the notices tab of MainActivity under Robolectric as a logged-in user and checks each
 * screen action against the server's stored data. Covered are edit mode (check, select all,
 * delete, read all) with the unread badge, loading a second page, recreation, replies that arrive
 * after the activity is destroyed, the detail screen, search and the address-book page. setUp
 * resets the server and logs in before MainActivity is built, so the tab loads with a session, and
 * settle runs after each test. The ids and notice helpers read the server's notices array
 * directly, so assertions compare what the UI did with what the server holds.
 */
package com.garteno.nthm.zhfq;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.NoticeDetailActivity;
import com.garteno.nthm.zhfq.activity.TxlSearchActivity;
import com.garteno.nthm.zhfq.fragment.XiaoXiFragment;
import com.garteno.nthm.zhfq.fragment.XiaoXi_1Fragment;
import com.garteno.nthm.zhfq.fragment.XiaoXi_2Fragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Notices on the 消息 tab, and its 通讯录 page, as a logged-in user sees them. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Returned by TestSupport.reset; tests read and change its JSON data through db(), for example
     * adding notices in secondPageAddsItsRowsAndKeepsTheChecks.
     */
    private Server server;
    /**
     * The controller is kept so a test can recreate the activity or hand it to
     * crashesAfterLeaving, which pauses, stops and destroys it.
     */
    private ActivityController<MainActivity> app;
    private MainActivity main;
    private XiaoXiFragment tab;

    @After
    public void settle() {
        // Waits until OkHttp has no running or queued calls, so that a late reply from this test
        // cannot land in the next test's set-up.
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        // reset must come first: it points the JVM proxies at the server and reseeds its data, and
        // login then needs that server to answer.
        server = TestSupport.reset();
        TestSupport.login("zhangwei", "Zw@123456");
        // setup() runs create through resume, and visible() attaches the window so views are laid
        // out and can take clicks.
        main = (app = Robolectric.buildActivity(MainActivity.class).setup().visible()).get();
        // find throws an AssertionError if the tab fragment is not among the activity's top-level
        // fragments.
        tab = find(main.getSupportFragmentManager(), XiaoXiFragment.class);
    }

    @Test
    public void deleteTwoThenReadAllClearsTheBadge() {
        RecyclerView rv = find(tab.getChildFragmentManager(), XiaoXi_1Fragment.class).getView().findViewById(R.id.rv);
        TextView badge = main.findViewById(R.id.tv_xxnum);
        // waitFor runs the main looper until both the list and the badge have loaded, or fails
        // after 10 s. A badge of 3 matches the three rows without "(已读)" that the next line
        // asserts.
        TestSupport.waitFor(() -> AddressBookTest.rows(rv).size() == 5 && "3".equals(badge.getText().toString()));
        assertEquals("[会议通知, 事件督办, 巡河提醒 (已读), 请假审批, 学习提醒 (已读)]", AddressBookTest.rows(rv).toString());

        // In edit mode, deleting with no row checked only shows a toast and no confirmation.
        tab.getView().findViewById(R.id.xx_bj).performClick();
        rv.getRootView().findViewById(R.id.xxdel).performClick();
        assertEquals("请先选择需要删除的信息", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 1 are the unread 会议通知 and 事件督办, so after deleting them the badge drops from 3
        // to 1 and three rows remain.
        rv.getChildAt(0).findViewById(R.id.checkbox).performClick();
        rv.getChildAt(1).findViewById(R.id.checkbox).performClick();
        rv.getRootView().findViewById(R.id.xxdel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> AddressBookTest.rows(rv).size() == 3 && "1".equals(badge.getText().toString()));
        // The server's array is read directly: ids 1 and 2 are gone, and six notices remain there
        // even though the list shows three.
        assertEquals("[3, 4, 5, 6, 7, 8]", ids().toString());

        tab.getView().findViewById(R.id.xx_bj).performClick();
        rv.getRootView().findViewById(R.id.xxread).performClick();
        // After read all, the badge is hidden (GONE) rather than showing 0. Row 1, 请假审批, was the
        // last unread row and now ends with "(已读)".
        TestSupport.waitFor(() -> badge.getVisibility() == View.GONE && AddressBookTest.rows(rv).get(1).endsWith("(已读)"));
    }

    @Test
    public void selectAllChecksEveryRowInALaterEditSession() {
        RecyclerView rv = find(tab.getChildFragmentManager(), XiaoXi_1Fragment.class).getView().findViewById(R.id.rv);
        TestSupport.waitFor(() -> AddressBookTest.rows(rv).size() == 5);
        View edit = tab.getView().findViewById(R.id.xx_bj), all = rv.getRootView().findViewById(R.id.allcheck);
        edit.performClick();
        all.performClick();
        edit.performClick();
        edit.performClick();
        all.performClick();
        rv.getRootView().findViewById(R.id.xxdel).performClick();
        // No toast at all, so the "nothing selected" toast did not appear and the confirmation
        // dialog came up instead.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("是否删除这些消息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** 30 notices: a pull at the end adds the second page's 10 rows; a row unchecked before stays unchecked. */
    @Test
    public void secondPageAddsItsRowsAndKeepsTheChecks() {
        // Adds 25 copies of the first notice with ids "10" to "34". deepCopy keeps them from
        // sharing one object with notices[0]. With the 8 seeded notices, the server holds 33.
        JsonArray notices = server.db().getAsJsonArray("notices");
        for (int i = 10; i < 35; i++) {
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            n.addProperty("id", "" + i);
            notices.add(n);
        }
        View page = find(tab.getChildFragmentManager(), XiaoXi_1Fragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.rv);
        // Reloads the notices so the list picks up the added entries. The first page fills 20
        // rows.
        tab.updateNotice();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        tab.getView().findViewById(R.id.xx_bj).performClick();
        // Checks every row, then unchecks row 0. Row 0 must still be unchecked after the second
        // page arrives.
        page.findViewById(R.id.allcheck).performClick();
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        rv.scrollToPosition(19);
        // The load-more pull below only applies once the list cannot scroll further down.
        TestSupport.waitFor(() -> !rv.canScrollVertically(1));
        View srl = page.findViewById(R.id.refreshLayout);
        // Each pair is an action and a y coordinate: a press at y 400, moves to 380 and 100, and a
        // release at 100. That is a 300 px upward drag on the refresh layout at the list's end.
        // Each event uses x 100 and times 0.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 30);
        rv.scrollToPosition(29);
        // Scrolls to the last row so that rows from the second page are bound before deleting.
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(29) != null);
        page.findViewById(R.id.xxdel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the deletion reaches the server. Of 33 notices, the 29 checked rows (all 30
        // except row 0) are deleted, leaving 4. That count shows the second page's rows took the
        // select-all check.
        TestSupport.waitFor(() -> ids().size() < 33);
        assertEquals(4, ids().size());
    }

    /** 编辑 reaches the page on screen after the app is recreated, and after the tab's view comes back. */
    @Test
    public void editReachesTheShownPageAfterARecreationAndAReturnedView() {
        // recreate destroys and rebuilds MainActivity with new fragments, so the local tab below
        // replaces the field's stale fragment.
        app.recreate();
        FragmentManager fm = app.get().getSupportFragmentManager();
        XiaoXiFragment tab = find(fm, XiaoXiFragment.class);
        View bar = find(tab.getChildFragmentManager(), XiaoXi_1Fragment.class).getView().findViewById(R.id.edit_layout);
        tab.getView().findViewById(R.id.xx_bj).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Detaching and attaching tear down and rebuild the tab's view while the fragment lives
        // on; commitNow applies each step at once.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        tab.getView().findViewById(R.id.xx_bj).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The rebuilt view's pager must still hold exactly two pages.
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.vp)).getAdapter().getCount());
    }

    /** Replies that arrive after the app was closed (delete, read all, the address book) crash nothing. */
    @Test
    public void repliesAfterLeavingCrashNothing() {
        RecyclerView rv = find(tab.getChildFragmentManager(), XiaoXi_1Fragment.class).getView().findViewById(R.id.rv);
        TestSupport.waitFor(() -> AddressBookTest.rows(rv).size() == 5);
        // crashesAfterLeaving holds the server's lock while these clicks and the teardown run, so
        // the replies to delete, read all and the address-book request arrive only after the
        // activity is destroyed. An empty list means no uncaught exception whose trace names
        // XiaoXi.
        assertEquals("[]", TestSupport.crashesAfterLeaving("XiaoXi", () -> {
            tab.getView().findViewById(R.id.xx_bj).performClick();
            rv.getChildAt(0).findViewById(R.id.checkbox).performClick();
            rv.getRootView().findViewById(R.id.xxdel).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            rv.getRootView().findViewById(R.id.xxread).performClick();
            tab.getView().findViewById(R.id.tv_txl).performClick();
            // The helper pauses, stops and destroys this controller before letting the replies in.
            return app;
        }).toString());
    }

    @Test
    public void detailMarksReadAndSearchNarrowsToNothing() {
        RecyclerView rv = find(tab.getChildFragmentManager(), XiaoXi_1Fragment.class).getView().findViewById(R.id.rv);
        TestSupport.waitFor(() -> AddressBookTest.rows(rv).size() == 5);
        rv.getChildAt(0).performClick();
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand.
        Intent open = shadowOf(main).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        assertEquals("会议通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Opening the detail marks notice "1" read on the server.
        TestSupport.waitFor(() -> notice("1").get("isread").getAsInt() == 1);

        search("会议");
        TestSupport.waitFor(() -> AddressBookTest.rows(rv).size() == 1);
        search("没有这条");
        // A search with no match leaves a single child that has no name view, an empty-state row
        // rather than a notice row.
        TestSupport.waitFor(() -> rv.getChildCount() == 1 && rv.findViewById(R.id.name) == null);
    }

    @Test
    public void bookPageJumpsToItsLetterAndOpensTheSearch() {
        View page = find(tab.getChildFragmentManager(), XiaoXi_2Fragment.class).getView();
        ListView list = page.findViewById(R.id.listView);
        // The page's list gets an adapter when the page is first created.
        TestSupport.waitFor(() -> list.getAdapter() != null); // loaded with the page
        Object loaded = list.getAdapter();
        tab.getView().findViewById(R.id.tv_txl).performClick();
        // Clicking the tab's tv_txl loads the list again, so a new adapter object with six entries
        // must replace the first one.
        TestSupport.waitFor(() -> list.getAdapter() != loaded && list.getCount() == 6); // and again on its tab
        // 22 is the side-bar position the comment marks as W; touching it scrolls the list so
        // position 4 is first.
        AddressBookTest.touchLetter(page.findViewById(R.id.side_bar), 22); // W
        TestSupport.waitFor(() -> list.getFirstVisiblePosition() == 4);
        page.findViewById(R.id.et_search).performClick();
        assertEquals(TxlSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Focus is set on the search box before the text is entered. The search then runs on the ENTER
     * key-down sent to the box.
     */
    private void search(String text) {
        EditText box = tab.getView().findViewById(R.id.edittext);
        shadowOf(main).setCurrentFocus(box);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Lists the ids in the server's stored order, not as the UI shows them.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server.db().getAsJsonArray("notices")) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    /**
     * Returns null when no stored notice has that id.
     */
    private com.google.gson.JsonObject notice(String id) {
        for (JsonElement e : server.db().getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Searches only the manager's direct fragments, not child managers, and fails with the type's
     * name when none matches.
     */
    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
