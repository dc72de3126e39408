/*
 * Robolectric tests of the staff address book (TxlActivity) and the public one (TxlSearchActivity,
 * ZftxlActivity), run after TestSupport.login. Each test starts from TestSupport.reset and ends
 * with TestSupport.settle. Results are checked by polling with TestSupport.waitFor, since replies
 * arrive asynchronously. touchLetter turns a letter index into a touch at that band's centre on
 * the letter bar, and rows lays a RecyclerView out tall enough to read its row names.
 */
package com.garteno.nthm.zhfq;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.nthm.zhfq.activity.TxlActivity;
import com.garteno.nthm.zhfq.activity.TxlSearchActivity;
import com.garteno.nthm.zhfq.activity.ZftxlActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The staff address book and the public address book, after logging in. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    @After
    public void settle() {
        // Settling after each test lets pending replies land before the next test's reset.
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void staffBookSearchesJumpsAndDials() {
        TestSupport.login("zhangwei", "Zw@123456");
        TxlActivity a = Robolectric.buildActivity(TxlActivity.class).setup().visible().get();
        ListView list = a.findViewById(R.id.listView);
        // This user's staff book has six contacts.
        TestSupport.waitFor(() -> list.getCount() == 6);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tabbar).getVisibility());
        // The content frame holds the layout plus exactly one overlay added by Watermark.show; a
        // second show call would make this 3.
        assertEquals(2, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount()); // watermark on top

        touchLetter(a.findViewById(R.id.side_bar), 22); // W: 吴刚, after C H L O
        // First visible position 4 means the W row has been scrolled to the top.
        TestSupport.waitFor(() -> list.getFirstVisiblePosition() == 4);
        // Child 0 is the first visible row, here the W contact, and its contentlayout is what
        // handles the tap.
        list.getChildAt(0).findViewById(R.id.contentlayout).performClick();
        // getNextStartedActivity removes the Intent it returns, so each started Intent is read
        // once.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000014", dial.getDataString()); // 吴刚

        ((EditText) a.findViewById(R.id.edittext)).setText("欧阳");
        // Setting the text filters the list with no key press; only one contact matches.
        TestSupport.waitFor(() -> list.getCount() == 1);
        a.findViewById(R.id.tv_csq).performClick();
        // Tapping tv_csq with this filter in place leaves the list empty.
        TestSupport.waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void villageRoleSeesOnlyTheVillageBook() {
        // This user's role gets four contacts and no tab bar.
        TestSupport.login("wangqiang", "Wq@123456");
        TxlActivity a = Robolectric.buildActivity(TxlActivity.class).setup().visible().get();
        ListView list = a.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getCount() == 4);
        assertEquals(View.GONE, a.findViewById(R.id.ll_tabbar).getVisibility());
    }

    @Test
    public void publicBookSearchesOnEnter() {
        TestSupport.login("zhangwei", "Zw@123456");
        TxlSearchActivity a = Robolectric.buildActivity(TxlSearchActivity.class).setup().visible().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.waitFor(() -> rows(rv).size() == 6);
        // The rows are compared in display order as one string.
        assertEquals("[公共服务, 市民服务中心, 供电抢修, 自来水报修, 我的联系人, 刘师傅]", rows(rv).toString());

        EditText box = a.findViewById(R.id.edittext);
        shadowOf(a).setCurrentFocus(box);
        box.setText("供电");
        // Only ACTION_DOWN of Enter is sent.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> rows(rv).size() == 2);
        box.setText("没有这个");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> rows(rv).isEmpty());

        ZftxlActivity z = Robolectric.buildActivity(ZftxlActivity.class).setup().get();
        // ZftxlActivity's five rows are read right after setup, with no waiting.
        assertEquals(5, rows((RecyclerView) z.findViewById(R.id.rv)).size());
    }

    @Test
    public void publicBookScrollsWhileANewSearchIsUnderway() {
        TestSupport.login("zhangwei", "Zw@123456");
        TxlSearchActivity a = Robolectric.buildActivity(TxlSearchActivity.class).setup().visible().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.waitFor(() -> rows(rv).size() == 6);
        // A 100 px tall list makes the rows scrollable.
        rv.layout(0, 0, 480, 100); // a short screen, where the rows scroll
        EditText box = a.findViewById(R.id.edittext);
        shadowOf(a).setCurrentFocus(box);
        box.setText("供电");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Scrolling and a second Enter both happen while the first search's reply is still
        // pending; after settle the list holds exactly the two matches, not a doubled set.
        rv.scrollBy(0, 300); // before the reply lands
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // and once more
        TestSupport.settle();
        assertEquals(2, rows(rv).size());
    }

    /** A finger down on the letter bar at the given letter's row (0 = A, 26 = #). */
    static void touchLetter(View bar, int index) {
        // The y coordinate is the centre of band index out of 27; on a 540 px bar, index 22 gives
        // 22.5/27*540 = 450, which SideBar maps back to 22.
        float y = bar.getHeight() * (index + 0.5f) / 27;
        // A single ACTION_DOWN at x 5 with no meta state; SideBar reports on down events.
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    /** The texts of the rows' R.id.name views, after laying the list out. */
    static List<String> rows(RecyclerView rv) {
        // A 480x2000 layout makes the RecyclerView create children for every row that fits in 2000
        // px; only laid-out children can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.name);
            // Children without an R.id.name view add nothing.
            if (name != null) rows.add(name.getText().toString());
        }
        return rows;
    }
}
