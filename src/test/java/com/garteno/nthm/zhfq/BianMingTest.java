/*
 * Robolectric tests of the 便民 tab reached through MainActivity. Each one begins with
 * TestSupport.reset, whose server is kept so that expected titles, links and names are read from
 * server.db() instead of being written out. start() builds MainActivity, taps the tab and returns
 * the chosen fragment's view, recording the activity, its controller and the fragment in fields
 * for later assertions and teardown. Taps go through tap(), which resets SPUtils' click time, and
 * started() polls for the next Intent the activity launched. Two tests set Build.VERSION.SDK_INT
 * to KITKAT so that BianMingOldFragment is the one found, and restore it in finally.
 */
package com.garteno.nthm.zhfq;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.nthm.zhfq.activity.BianMingActivity;
import com.garteno.nthm.zhfq.activity.BianMingMoreActivity;
import com.garteno.nthm.zhfq.activity.BianMingSearchActivity;
import com.garteno.nthm.zhfq.activity.BianMingXiaoLeiActivity;
import com.garteno.nthm.zhfq.activity.LoginActivity;
import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.NormalWebviewActivity;
import com.garteno.nthm.zhfq.activity.ProgressWebviewActivity;
import com.garteno.nthm.zhfq.activity.ScanChargeWebActivity;
import com.garteno.nthm.zhfq.bean.ServerBean;
import com.garteno.nthm.zhfq.fragment.BianMingFragment;
import com.garteno.nthm.zhfq.fragment.BianMingOldFragment;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.garteno.nthm.zhfq.utils.zxing.ZxingActivity;
import com.garteno.nthm.zhfq.view.CaiDanView;
import com.garteno.nthm.zhfq.view.KuaiJieView;
import com.garteno.nthm.zhfq.view.LunBoView;
import com.garteno.nthm.zhfq.view.ServerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

/** The 便民 tab, its search and the legacy portal: through MainActivity and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BianMingTest {
    /**
     * Returned by TestSupport.reset; rows() reads its data.
     */
    private Server server;
    private MainActivity main;
    /**
     * Kept so a test can drive MainActivity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> app;
    /**
     * The fragment last returned by start(); its private timer field is read by reflection.
     */
    private Fragment tab;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    @Test
    public void tabShowsBannerCategoriesAndShortcutsAndOpensThem() {
        View tab = start(BianMingFragment.class);
        ViewGroup grid = tab.findViewById(R.id.bmlayout);
        List<String> cells = new ArrayList<>(Arrays.asList("咨询建议"));
        // The grid is expected as 咨询建议, then the names of the first six categories in the server's
        // order, then 更多: eight visible cells.
        for (int i = 0; i < 6; i++) cells.add(s(rows("categories").get(i), "CID_Name"));
        cells.add("更多");
        TestSupport.waitFor(() -> titles(grid).equals(cells));
        ViewGroup shortcuts = tab.findViewById(R.id.kjlayout);
        // Shortcut cells must match every shortcut row's name, in order.
        TestSupport.waitFor(() -> titles(shortcuts).equals(names(rows("shortcuts"))));
        ViewPager banner = tab.findViewById(R.id.viewpager);
        TestSupport.waitFor(() -> banner.getAdapter() != null);
        for (int i = 0; i < 3; i++) {
            // Each of the first three pages is built through the adapter and must show the
            // matching banner row's title.
            LunBoView page = (LunBoView) banner.getAdapter().instantiateItem(banner, i);
            assertEquals(s(rows("banners").get(i), "title"), page.tv_title.getText().toString());
        }
        // Reaching item 2 shows the banner advances by itself.
        TestSupport.waitFor(() -> banner.getCurrentItem() >= 2);

        tap(grid, "交通出行");
        // The Intent from the tap is used to build the list screen directly.
        BianMingXiaoLeiActivity list = Robolectric.buildActivity(BianMingXiaoLeiActivity.class, started()).setup().get();
        // The list shows the names of every app in the tapped category.
        assertEquals(names(apps("交通出行")), titles(list.findViewById(R.id.bmlayout)));
        tap(grid, "新能源充电");
        // For 新能源充电 the tap opens ScanChargeWebActivity, with the category's first app's lianjie
        // as webUrl.
        Intent charge = started();
        assertEquals(ScanChargeWebActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(s(apps("新能源充电").get(0), "lianjie"), charge.getStringExtra("webUrl"));
        tap(grid, "法律援助");
        // For 法律援助 no screen opens; a toast appears instead.
        TestSupport.waitFor(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        tap(grid, "更多");
        BianMingMoreActivity more = Robolectric.buildActivity(BianMingMoreActivity.class, started()).setup().get();
        ViewGroup sections = more.findViewById(R.id.clayout);
        TestSupport.waitFor(() -> sections.getChildCount() == 5);
        HashSet<String> heads = new HashSet<>();
        for (int i = 0; i < 5; i++) heads.add(((CaiDanView) sections.getChildAt(i)).title.getText().toString());
        // The five section titles are compared as a set, so their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("社保查询", "教育服务", "文化旅游", "政务公开", "政府通讯录")), heads);

        tap(shortcuts, "公积金查询");
        // The first shortcut row's lianjie is passed as the url extra.
        assertEquals(s(rows("shortcuts").get(0), "lianjie"), started().getStringExtra("url"));
        tab.findViewById(R.id.sys).performClick();
        Intent scan = started();
        assertEquals(ZxingActivity.class.getName(), scan.getComponent().getClassName());
        // The scan button passes tag "1" as a string extra.
        assertEquals("1", scan.getStringExtra("tag"));
    }

    @Test
    public void moreAppsStillListTheContactsAndSaySoWhenTheNetworkFails() throws Exception {
        // With the network off, the two sections passed in the list extra still appear and 政府通讯录
        // is added third, alongside a network error toast.
        TestSupport.network(false);
        ArrayList<ServerBean> list = new ArrayList<>(Arrays.asList(new ServerBean("", "社保查询", ""), new ServerBean("", "教育服务", "")));
        BianMingMoreActivity more = Robolectric.buildActivity(BianMingMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BianMingMoreActivity.class).putExtra("list", list)).setup().get();
        ViewGroup sections = more.findViewById(R.id.clayout);
        TestSupport.waitFor(() -> sections.getChildCount() == 3);
        assertEquals("政府通讯录", ((CaiDanView) sections.getChildAt(2)).title.getText().toString());
        assertEquals("网络错误，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginGatedAppsAskForLoginFirstAndOpenAfterIt() {
        ViewGroup grid = start(BianMingFragment.class).findViewById(R.id.bmlayout);
        TestSupport.waitFor(() -> titles(grid).contains("公证服务"));
        tap(grid, "公证服务");
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The gated app starts LoginActivity with request code 103 in the code extra.
        assertEquals(103, login.getIntExtra("code", 0));
        tap(grid, "咨询建议");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // Logging in between the two rounds of taps changes where the same cells lead.
        TestSupport.login("13800000001", null);
        tap(grid, "公证服务");
        Intent open = started();
        JsonObject app = apps("公证服务").get(0);
        assertEquals(NormalWebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(s(app, "lianjie"), open.getStringExtra("url"));
        // The app's yonghuyanzheng value travels as the backtag extra.
        assertEquals(s(app, "yonghuyanzheng"), open.getStringExtra("backtag"));
        tap(grid, "咨询建议");
        assertEquals(ProgressWebviewActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void searchListsMatchingAppsAndAnEmptyOneShowsNothing() {
        EditText box = start(BianMingFragment.class).findViewById(R.id.edittext);
        // The empty search goes first; the last assertion checks it started nothing.
        enter(box, "");
        enter(box, "缴纳");
        Intent found = started();
        assertEquals(BianMingSearchActivity.class.getName(), found.getComponent().getClassName());
        BianMingSearchActivity list = Robolectric.buildActivity(BianMingSearchActivity.class, found).setup().get();
        // Results are listed in the qlayout grid in this order.
        assertEquals(Arrays.asList("水费缴纳", "电费缴纳"), titles(list.findViewById(R.id.qlayout)));
        TestSupport.settle();   // the empty search's reply has landed too
        // Nothing else was started after the 缴纳 search.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void oldSystemsGetTheLegacyPortalWithOneSectionAndFoldingGroups() {
        int sdk = Build.VERSION.SDK_INT;
        // The SDK level is changed only while start() runs and is restored in finally, so a
        // failure cannot leave it at KITKAT for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        View tab;
        try {
            tab = start(BianMingOldFragment.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        tab.findViewById(R.id.jtcx).performClick();
        Intent open = started();
        assertEquals("智慧出行", open.getStringExtra("title"));
        BianMingActivity portal = Robolectric.buildActivity(BianMingActivity.class, open).setup().get();
        for (int id : new int[]{R.id.lvyoulayout, R.id.zxbllayout, R.id.zhcxlayout, R.id.yjyjlayout, R.id.yyghlayout}) {
            // Of the five sections, only zhcxlayout is visible in the portal opened with this
            // Intent.
            assertEquals(id == R.id.zhcxlayout ? View.VISIBLE : View.GONE, portal.findViewById(id).getVisibility());
        }
        TextView fold = portal.findViewById(R.id.zsgjzk);
        LinearLayout group = portal.findViewById(R.id.zsgjlayout);
        // The first tap folds the group: its label becomes 展开 and the group is hidden.
        fold.performClick();
        assertEquals("展开", fold.getText().toString());
        assertEquals(View.GONE, group.getVisibility());
        TestSupport.waitFor(() -> true);
        fold.performClick();
        // A second tap, after a waitFor round, shows the group again.
        assertEquals(View.VISIBLE, group.getVisibility());
    }

    @Test
    public void leavingTheTabStopsTheBannerAndALateSearchReplyIsDropped() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run, and the
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (Class<? extends Fragment> type : Arrays.asList(BianMingFragment.class, BianMingOldFragment.class)) {
                // The old fragment needs KITKAT only during start(); the next line restores the
                // real level at once.
                if (type == BianMingOldFragment.class) ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
                View view = start(type);
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
                // A set adapter means the banner has loaded, so its timer exists before teardown.
                TestSupport.waitFor(() -> ((ViewPager) view.findViewById(R.id.viewpager)).getAdapter() != null);
                // The Enter and the full pause, stop and destroy both happen while the server's
                // monitor is held, so the reply cannot be written before teardown ends.
                synchronized (server) {   // the search's reply waits until the app is gone
                    enter(view.findViewById(R.id.edittext), "缴纳");
                    app.pause().stop().destroy();
                }
                // The fragment's private timer is read by reflection; the IllegalStateException
                // from schedule proves it was cancelled.
                Timer timer = ReflectionHelpers.getField(tab, "timer");   // a cancelled Timer takes no task
                assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                    public void run() {
                    }
                }, 0));
                // Settling lets the held reply reach the destroyed screen before the next round.
                TestSupport.settle();
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            Thread.setDefaultUncaughtExceptionHandler(was);
        }
        // Comparing the string form puts any collected exception into the failure message.
        assertEquals("[]", crashes.toString());
    }

    /** Starts the app and taps 便民; returns the tab's view. */
    private View start(Class<? extends Fragment> type) {
        // setup() runs the activity to the resumed state; the controller is kept for teardown.
        main = (app = Robolectric.buildActivity(MainActivity.class).setup()).get();
        main.findViewById(R.id.l_bm).performClick();
        TestSupport.waitFor(() -> true);
        // The first fragment of the requested type is recorded in tab; if none is present, the
        // test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (tab = f).getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the cell with this title, past SPUtils.isFastClick's one-second guard. */
    private static void tap(ViewGroup grid, String title) {
        // Zeroing the static lastClickTime makes every tap count as the first.
        ReflectionHelpers.setStaticField(SPUtils.class, "lastClickTime", 0L);
        // An unknown title gives index -1, getChildAt returns null and performClick throws
        // NullPointerException.
        grid.getChildAt(titles(grid).indexOf(title)).performClick();
    }

    private void enter(EditText box, String text) {
        shadowOf(main).setCurrentFocus(box);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand out the Intent; each call consumes one started
        // Intent.
        TestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Titles of a grid's cells, the invisible fillers left out. */
    private static List<String> titles(ViewGroup grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Cells must be ServerView or KuaiJieView, or the cast throws; hidden cells are read
            // but not added.
            TextView title = cell instanceof ServerView ? ((ServerView) cell).tv_title : ((KuaiJieView) cell).title;
            if (cell.getVisibility() == View.VISIBLE) titles.add(title.getText().toString());
        }
        return titles;
    }

    private List<JsonObject> rows(String set) {
        List<JsonObject> rows = new ArrayList<>();
        // set names an array in the server's data, such as categories, shortcuts, banners or apps.
        for (JsonElement e : server.db().getAsJsonArray(set)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private List<JsonObject> apps(String category) {
        List<JsonObject> apps = new ArrayList<>();
        // Apps are matched to a category by exact CID_Name.
        for (JsonObject app : rows("apps")) if (s(app, "CID_Name").equals(category)) apps.add(app);
        return apps;
    }

    private static List<String> names(List<JsonObject> apps) {
        List<String> names = new ArrayList<>();
        // mingcheng191658 holds the name shown on a cell.
        for (JsonObject app : apps) names.add(s(app, "mingcheng191658"));
        return names;
    }

    private static String s(JsonObject o, String key) {
        // A missing key makes get return null, and getAsString then throws NullPointerException.
        return o.get(key).getAsString();
    }
}
