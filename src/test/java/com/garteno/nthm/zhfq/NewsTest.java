/*
 * Drives the news screens through MainActivity under Robolectric against the Server from
 * TestSupport.reset, and compares what is shown with lists computed from server.db(). articles and
 * news build the expected lists, newest first, and titles and titlesOf read the shown titles from
 * the header and the list adapters. start builds MainActivity and opens a bottom tab, child finds
 * a nested fragment's view, row and layout give the window a fixed size so RecyclerView creates
 * rows, and loadMore pulls a list up to ask for its next page. Most waits go through
 * TestSupport.waitFor, while answered watches the HTTP client's dispatcher instead.
 */
package com.garteno.nthm.zhfq;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.nthm.zhfq.activity.MainActivity;
import com.garteno.nthm.zhfq.activity.NewsDetailActivity;
import com.garteno.nthm.zhfq.activity.NewsDetail_ThirdActivity;
import com.garteno.nthm.zhfq.activity.ZiXunSearchActivity;
import com.garteno.nthm.zhfq.adapter.FqywAdapter;
import com.garteno.nthm.zhfq.adapter.FqywThirdAdapter;
import com.garteno.nthm.zhfq.adapter.MyConcernAdapter;
import com.garteno.nthm.zhfq.base.BaseActivity;
import com.garteno.nthm.zhfq.bean.Newsinfo;
import com.garteno.nthm.zhfq.fragment.GztFragment;
import com.garteno.nthm.zhfq.fragment.ZhiShiKuFragment;
import com.garteno.nthm.zhfq.fragment.ZiXunFragment;
import com.garteno.nthm.zhfq.fragment.ZiXun_1Fragment;
import com.garteno.nthm.zhfq.fragment.ZiXun_2Fragment;
import com.garteno.nthm.zhfq.view.NewsTabbarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import backend.Server;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own news lists, the 资讯 tab and news search: through MainActivity and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private Server server;
    /**
     * Set by start; started, loadMore and the search helper all read it, so start must run first
     * in every test that uses them.
     */
    private MainActivity main;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    @Test
    public void eachCategoryListsItsArticlesPagesOnAndOpensThem() {
        View page = child(start(R.id.l_zx, ZiXunFragment.class), ZiXun_2Fragment.class);
        int[] tabs = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
        // Tab i shows category i; the first entry is empty, which articles treats as every
        // category.
        String[] categories = {"", "1307", "1114", "1120", "1408"};
        RecyclerView rv = page.findViewById(R.id.rv);
        for (int i = 0; i < tabs.length; i++) {
            page.findViewById(tabs[i]).performClick();
            List<JsonObject> want = articles(categories[i], "", 10);
            // The expected first 10 are compared with the header titles followed by the list
            // titles.
            TestSupport.waitFor(() -> titles(page).equals(titlesOf(want, "title")));
            row(main, rv, 0).performClick();
            // With more than three articles, the first three sit in the header, so list row 0
            // holds the fourth; link takes redirectLink for articleType 3 and url for any other
            // type.
            assertEquals(link(want.get(want.size() > 3 ? 3 : 0)), started().getStringExtra("url"));
        }
        page.findViewById(R.id.tv2).performClick();
        TestSupport.waitFor(() -> titles(page).size() == 10);
        // image1 is the first header picture and opens the newest 1307 article in
        // NewsDetail_ThirdActivity.
        page.findViewById(R.id.image1).performClick();
        Intent open = started();
        assertEquals(NewsDetail_ThirdActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(link(articles("1307", "", 1).get(0)), open.getStringExtra("url"));
        loadMore(rv);
        // The next page is appended, so the page then shows the first 20.
        TestSupport.waitFor(() -> titles(page).equals(titlesOf(articles("1307", "", 20), "title")));
    }

    @Test
    public void headlinesPageShowsBannerAndTheRest() {
        Fragment zixun = start(R.id.l_zx, ZiXunFragment.class);
        zixun.getView().findViewById(R.id.tv_fqyw).performClick();
        View page = child(zixun, ZiXun_1Fragment.class);
        List<JsonObject> want = articles("1115", "", 10);
        RecyclerView rv = page.findViewById(R.id.rv);
        // On the headlines page the fl header is visible and the adapter holds every expected
        // article after the first three.
        TestSupport.waitFor(() -> page.findViewById(R.id.fl).getVisibility() == View.VISIBLE
                && titlesOf(((FqywThirdAdapter) rv.getAdapter()).getMlistall()).equals(titlesOf(want.subList(3, want.size()), "title")));
    }

    @Test
    public void searchFindsOnlyMatchingTitlesAndAnEmptyResultShowsNothing() {
        EditText box = start(R.id.l_zx, ZiXunFragment.class).getView().findViewById(R.id.edittext);
        ZiXunSearchActivity found = search(box, "民生");
        RecyclerView rv = found.findViewById(R.id.rv);
        List<JsonObject> want = articles("", "民生", 10);
        // The term must match more than one article but not all of them, so a search that ignored
        // the text would fail here.
        assertTrue(want.size() > 1 && want.size() < server.db().getAsJsonArray("articles").size());
        assertEquals(titlesOf(want, "title"), titlesOf(((FqywThirdAdapter) rv.getAdapter()).getMlistall()));
        row(found, rv, 1).performClick();
        assertEquals(link(want.get(1)), shadowOf(found).getNextStartedActivity().getStringExtra("url"));
        // A term with no match leaves the adapter empty.
        assertEquals(0, ((RecyclerView) search(box, "没有这样的标题").findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void ownNewsTabsComeFromTheRoleAndPageOn() {
        TestSupport.login("zhangwei", "Zw@123456");
        Fragment gzt = start(R.id.l_gzt, GztFragment.class);
        gzt.getView().findViewById(R.id.sj).performClick();
        View page = child(gzt, ZhiShiKuFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv);
        FqywAdapter adapter = (FqywAdapter) rv.getAdapter();
        ViewGroup roleTabs = page.findViewById(R.id.addtabbar);
        // After login the role adds exactly one tab, 工作动态, to addtabbar, and the list starts with
        // NT3 news.
        TestSupport.waitFor(() -> roleTabs.getChildCount() == 1 && ((NewsTabbarView) roleTabs.getChildAt(0)).tv_xx.getText().toString().equals("工作动态")
                && titlesOf(adapter.getMlistall()).equals(titlesOf(news("NT3"), "NN_title")));
        page.findViewById(R.id.tv_xx).performClick();
        List<JsonObject> want = news("NT6");
        // tv_xx switches to NT6, which arrives 10 at a time; the next page completes the list.
        TestSupport.waitFor(() -> titlesOf(adapter.getMlistall()).equals(titlesOf(want.subList(0, 10), "NN_title")));
        loadMore(rv);
        TestSupport.waitFor(() -> titlesOf(adapter.getMlistall()).equals(titlesOf(want, "NN_title")));
        row(main, rv, 2).performClick();
        Intent open = started();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // The detail screen loads the article itself and must show the title of the third NT6
        // item.
        TestSupport.waitFor(() -> name.getText().toString().equals(want.get(2).get("NN_title").getAsString()));
    }

    @Test
    public void aFollowedArticleWhosePictureIsOnlyCommasShowsAsText() {
        start(R.id.l_zx, ZiXunFragment.class);
        // The adapter is bound directly, with main only as the context, so no list layout is
        // needed.
        MyConcernAdapter a = new MyConcernAdapter(main);
        // The picture field is only a comma, which must count as no picture and select the text
        // row layout.
        a.getMlistall().add(new Newsinfo("市政府召开常务会议", ",", "2024-05-01", null));
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        RecyclerView.ViewHolder h = a.onCreateViewHolder(rv, a.getItemViewType(0));
        a.onBindViewHolder(h, 0);
        assertEquals("市政府召开常务会议", ((TextView) h.itemView.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void loadingOfTheScreenBelowClosesWhenItsRequestEnds() {
        start(R.id.l_zx, ZiXunFragment.class);
        // The tab's own requests finish first, so their ending does not close the dialog opened
        // below.
        TestSupport.settle();
        // The progress dialog is kept in a static field shared by every screen; after another
        // screen has started, the static dismiss must still close the one main opened.
        main.showProgressDialog("数据加载中...");
        ProgressDialog loading = BaseActivity.dialog;
        Robolectric.buildActivity(ZiXunSearchActivity.class, new Intent().putExtra("list", new ArrayList<Newsinfo>())).setup();
        BaseActivity.dismissProgressDialog();   // main's request has answered
        assertFalse(loading.isShowing());
    }

    @Test
    public void aLateReplyStaysOutOfTheCategoryChosenAfterIt() throws Exception {
        Fragment zixun = start(R.id.l_zx, ZiXunFragment.class);
        View page = child(zixun, ZiXun_2Fragment.class);
        ZiXun_2Fragment news = (ZiXun_2Fragment) find(zixun.getChildFragmentManager().getFragments(), ZiXun_2Fragment.class);
        // articles returns the stored objects, so this changes the server's data in place: the
        // newest 1307 article now has an empty coverImg.
        articles("1307", "", 1).get(0).add("coverImg", new JsonArray()); // the newest has no cover
        // The tv3 reply is answered but its result is left waiting on the looper; tv2 is chosen
        // next, and that late tv3 result must not land in the tv2 list.
        news.onViewClicked(page.findViewById(R.id.tv3));
        answered();
        news.onViewClicked(page.findViewById(R.id.tv2));
        TestSupport.waitFor(() -> titles(page).equals(titlesOf(articles("1307", "", 10), "title")));
        Fragment gzt = find(main.getSupportFragmentManager().getFragments(), GztFragment.class);
        ZhiShiKuFragment own = (ZhiShiKuFragment) find(gzt.getChildFragmentManager().getFragments(), ZhiShiKuFragment.class);
        // The same race for own news: the late NT6 reply from tv_xx must not replace the NT7 list
        // chosen with tv_xj.
        own.onViewClicked(own.getView().findViewById(R.id.tv_xx));
        answered();
        own.onViewClicked(own.getView().findViewById(R.id.tv_xj));
        FqywAdapter adapter = (FqywAdapter) ((RecyclerView) own.getView().findViewById(R.id.rv)).getAdapter();
        TestSupport.waitFor(() -> titlesOf(adapter.getMlistall()).equals(titlesOf(news("NT7"), "NN_title")));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        View page = child(start(R.id.l_gzt, GztFragment.class), ZhiShiKuFragment.class);
        RecyclerView rv = page.findViewById(R.id.rv);
        page.findViewById(R.id.tv_xx).performClick();
        List<String> want = titlesOf(news("NT6"), "NN_title");
        TestSupport.waitFor(() -> titlesOf(((FqywAdapter) rv.getAdapter()).getMlistall()).equals(want.subList(0, 10)));
        // With the network off, the next page fails; once it is back on, a second pull must ask
        // for that same page again, so the list reaches all of NT6.
        TestSupport.network(false);
        loadMore(rv);
        answered();
        TestSupport.network(true);
        TestSupport.waitFor(() -> true); // the failure shows
        loadMore(rv);
        TestSupport.waitFor(() -> titlesOf(((FqywAdapter) rv.getAdapter()).getMlistall()).equals(want));
    }

    @Test
    public void pagesComeBackAsTheyWereWhenTheirViewIsRebuilt() {
        JsonArray all = server.db().getAsJsonArray("articles");
        // Ten copies of a 1115 article with new titles and update times are added, so the
        // headlines page has a further page to load.
        for (int i = 0; i < 10; i++) {
            JsonObject a = articles("1115", "", 1).get(0).deepCopy();
            a.addProperty("title", "要闻 " + i);
            a.addProperty("updateTime", "2024-04-1" + i);
            all.add(a);
        }
        Fragment zixun = start(R.id.l_zx, ZiXunFragment.class);
        View news = child(zixun, ZiXun_2Fragment.class);
        news.findViewById(R.id.tv2).performClick();
        TestSupport.waitFor(() -> titles(news).size() == 10);
        loadMore(news.findViewById(R.id.rv));
        // tv2's category 1307 shows 12 once its next page has arrived.
        TestSupport.waitFor(() -> titles(news).size() == 12);
        zixun.getView().findViewById(R.id.tv_fqyw).performClick();
        View head = child(zixun, ZiXun_1Fragment.class);
        RecyclerView rv = head.findViewById(R.id.rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 7);
        loadMore(rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Detach and attach rebuild both pages' views; category 1307 must still be chosen, each
        // list shows its first page again, and the pager still has two pages.
        main.getSupportFragmentManager().beginTransaction().detach(zixun).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(zixun).commitNow();
        List<JsonObject> want = articles("1115", "", 10);
        TestSupport.waitFor(() -> titles(news).equals(titlesOf(articles("1307", "", 10), "title"))
                && titlesOf(((FqywThirdAdapter) rv.getAdapter()).getMlistall()).equals(titlesOf(want.subList(3, 10), "title")));
        assertEquals(2, ((ViewPager) zixun.getView().findViewById(R.id.vp)).getAdapter().getCount());
    }

    /** Waits, without running the main looper, until the requests just started are answered; their results wait there. */
    private static void answered() throws Exception {
        Dispatcher d = TestSupport.client().dispatcher();
        // Sleeps at least once before checking, so calls enqueued just before are counted; it then
        // polls every 200 ms until no calls are running or queued.
        do Thread.sleep(200); while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    /** Starts the app and taps a bottom tab; returns the tab's fragment. */
    private Fragment start(int tab, Class<? extends Fragment> type) {
        // Every call builds a fresh MainActivity and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // The condition is already true; the call lets the tab's pending work run before the
        // fragment lookup.
        TestSupport.waitFor(() -> true);
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    private static View child(Fragment host, Class<? extends Fragment> type) {
        TestSupport.waitFor(() -> true);
        return find(host.getChildFragmentManager().getFragments(), type).getView();
    }

    /**
     * Returns the first fragment of the type, subclasses included, and throws AssertionError when
     * there is none.
     */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ZiXunSearchActivity search(EditText box, String text) {
        box.setText(text);
        box.requestFocus();
        // Makes main report the box as its focused view before Enter is pressed.
        shadowOf(main).setCurrentFocus(box);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent intent = started();
        assertEquals(ZiXunSearchActivity.class.getName(), intent.getComponent().getClassName());
        // getNextStartedActivity only records the intent, so the search screen is built from that
        // intent here.
        return Robolectric.buildActivity(ZiXunSearchActivity.class, intent).setup().get();
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // The intent may be started from posted work, so the check is polled; the one element
        // array lets the lambda hand the value back.
        TestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Gives the screen a size, scrolls the list to its end and pulls it up past the footer's trigger. */
    private void loadMore(RecyclerView rv) {
        // Scrolling to the last row also lays the window out at 480 × 800, so the footer exists
        // before the pull.
        row(main, rv, rv.getAdapter().getItemCount() - 1);
        // The gesture goes to the list's parent, which handles the pull up.
        View refresh = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 300, then moves to 250 and 50, then up at 50: a 250 px upward pull at x 40,
        // all with one timestamp.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
        for (int[] m : moves) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 40, m[1], 0));
    }

    private static View row(Activity activity, RecyclerView rv, int position) {
        // Rows only exist after a layout, so the window is measured before the holder is asked
        // for; a position that was never laid out gives a null holder.
        rv.scrollToPosition(position);
        layout(activity);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Fixed 480 × 800 window, the size every row lookup relies on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** The stand-in's articles of a category ("" = all) whose title has the text, newest first, the first count. */
    private List<JsonObject> articles(String category, String title, int count) {
        // An empty category matches every category, and an empty title matches every title because
        // contains("") is true.
        List<JsonObject> l = select("articles", "updateTime", a -> (category.isEmpty() || category.equals(a.get("category_id").getAsString()))
                && a.get("title").getAsString().contains(title));
        // A count above the number of matches returns all of them.
        return l.subList(0, Math.min(count, l.size()));
    }

    private List<JsonObject> news(String type) {
        return select("news", "NN_addtime", n -> type.equals(n.get("NN_type").getAsString()));
    }

    private List<JsonObject> select(String set, String date, Predicate<JsonObject> test) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : server.db().getAsJsonArray(set)) if (test.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        // Sorting compares the date strings as text, so the newest first order holds only while
        // the stored dates sort by their text.
        l.sort(Comparator.comparing((JsonObject x) -> x.get(date).getAsString()).reversed());
        return l;
    }

    private static String link(JsonObject article) {
        return article.get(article.get("articleType").getAsString().equals("3") ? "redirectLink" : "url").getAsString();
    }

    /** The header's titles (when shown) and then the list's. */
    private static List<String> titles(View page) {
        List<String> l = new ArrayList<>();
        // Header titles are counted only while newstop is visible; otherwise the list alone is
        // compared.
        if (page.findViewById(R.id.newstop).getVisibility() == View.VISIBLE) {
            for (int id : new int[]{R.id.imgtitle1, R.id.imgtitle2, R.id.imgtitle3}) l.add(((TextView) page.findViewById(id)).getText().toString());
        }
        l.addAll(titlesOf(((FqywThirdAdapter) ((RecyclerView) page.findViewById(R.id.rv)).getAdapter()).getMlistall()));
        return l;
    }

    private static List<String> titlesOf(List<Newsinfo> news) {
        List<String> l = new ArrayList<>();
        // Articles carry title and own news carry NN_title; the first one that is not null is
        // used.
        for (Newsinfo n : news) l.add(n.getTitle() != null ? n.getTitle() : n.getNN_title());
        return l;
    }

    private static List<String> titlesOf(List<JsonObject> items, String key) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : items) l.add(o.get(key).getAsString());
        return l;
    }
}
