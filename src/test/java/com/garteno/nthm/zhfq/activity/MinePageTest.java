/*
 * Logs in and opens MainActivity on the l_wd tab, whose view comes from its MimeFragment. Checks
 * what that tab shows and which screen each row opens, how the account switch changes the session,
 * and that a profile edited from the tab reads back. The helpers click, open, confirm, waitToast
 * and pickPicture come from MineScreensTest. Each test starts from a server rebuilt by
 * TestSupport.reset(), with external storage reported as mounted.
 */
package com.garteno.nthm.zhfq.activity;

import static com.garteno.nthm.zhfq.activity.MineScreensTest.click;
import static com.garteno.nthm.zhfq.activity.MineScreensTest.confirm;
import static com.garteno.nthm.zhfq.activity.MineScreensTest.open;
import static com.garteno.nthm.zhfq.activity.MineScreensTest.pickPicture;
import static com.garteno.nthm.zhfq.activity.MineScreensTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.TestSupport;
import com.garteno.nthm.zhfq.fragment.MimeFragment;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The 我的 tab of MainActivity after a login on the stand-in, and the profile edited from it. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    private Server server;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void minePageShowsTheUserOpensEachRowAndSwitchesAccounts() {
        TestSupport.login("zhangwei", "Zw@123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        // wdcblayout and glzh only become visible once the user's details have arrived, so their
        // visibility marks the end of loading.
        TestSupport.waitFor(() -> mine.findViewById(R.id.wdcblayout).isShown() && mine.findViewById(R.id.glzh).isShown());
        assertEquals("张伟", text(mine, R.id.name));
        assertEquals("党政办主任", text(mine, R.id.zwxx));

        // rows and screens are parallel arrays: tapping rows[i] must start screens[i], and four of
        // the rows share ProgressWebviewActivity.
        int[] rows = {R.id.wdgzlayout, R.id.wdsblayout, R.id.rl_wsxx, R.id.wddblayout, R.id.wdhyayout, R.id.wdqjlayout,
                R.id.wdcblayout, R.id.bzfk, R.id.userset};
        Class<?>[] screens = {MyConcernActivity.class, ProgressWebviewActivity.class, UserEditActivity.class,
                ProgressWebviewActivity.class, ProgressWebviewActivity.class, ProgressWebviewActivity.class,
                MorningReportActivity.class, BackActivity.class, UserSzActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // getNextStartedActivity consumes each started intent, so every iteration sees only
            // the intent from its own tap.
            mine.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        mine.findViewById(R.id.glzh).performClick();
        AlertDialog accounts = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the account list is the linked account, labelled with the name followed by the
        // role in brackets.
        assertEquals("张伟[社区居委会]", accounts.getListView().getAdapter().getItem(1).toString());
        // Choosing the item switches the session: the role line changes, wdhyayout is hidden, and
        // U1004 becomes the saved user ID.
        shadowOf(accounts).clickOnItem(1);
        assertEquals("社区居委会", text(mine, R.id.zwxx));
        assertFalse(mine.findViewById(R.id.wdhyayout).isShown());
        assertEquals("U1004", Helper.getFromSP(main, Const.User_Info, Const.UserID));
    }

    @Test
    public void switchListsALinkedAccountWithoutMachinery() {
        // Removes U_Machinery from the fourth users entry; the switch list must still build the
        // same label without it.
        server.db().getAsJsonArray("users").get(3).getAsJsonObject().remove("U_Machinery");
        TestSupport.login("zhangwei", "Zw@123456");
        View mine = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestSupport.waitFor(() -> mine.findViewById(R.id.glzh).isShown());
        mine.findViewById(R.id.glzh).performClick();
        assertEquals("张伟[社区居委会]", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1).toString());
    }

    @Test
    public void userRepliesAfterLeavingCrashNothing() {
        TestSupport.login("zhangwei", "Zw@123456");
        // crashesAfterLeaving collects failures raised in MimeFragment after the screen is left;
        // an empty list prints as [].
        assertEquals("[]", TestSupport.crashesAfterLeaving("MimeFragment",
                () -> Robolectric.buildActivity(MainActivity.class).setup()).toString());
    }

    @Test
    public void editedNicknameAndPhotoReadBack() {
        TestSupport.login("zhangwei", "Zw@123456");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mine(app.get());
        mine.findViewById(R.id.rl_wsxx).performClick();
        UserEditActivity edit = open(app.get(), UserEditActivity.class);
        click(edit, R.id.commit);
        edit.etNc.setText("阿伟");
        pickPicture(edit, R.id.hdImage);
        click(edit, R.id.commit);
        // The second commit asks for confirmation in a support AlertDialog, which confirm answers
        // with its positive button.
        confirm();
        waitToast("修改成功！");

        // Pausing and resuming makes MainActivity reload the user, and the saved nickname is
        // polled because the reply arrives later.
        app.pause().resume();
        TestSupport.waitFor(() -> "阿伟".equals(Helper.getFromSP(edit, Const.User_Info, Const.m_nickname)));
        mine.findViewById(R.id.rl_wsxx).performClick();
        // A freshly opened edit screen must show the new nickname taken from the reloaded data.
        UserEditActivity again = open(app.get(), UserEditActivity.class);
        assertEquals("阿伟", again.etNc.getText().toString());
        // The picked picture's stored name must begin with today's date in yyyyMMdd form; it is
        // read from the private imageName field.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(ReflectionHelpers.<String>getField(again, "imageName").startsWith(today));
    }

    @Test
    public void phoneOnlyLoginShowsTheNickname() {
        // A phone number with a mobile-user record logs in as that user: the nickname fills the
        // name line, wdgzlayout stays hidden, and the mobile-user ID is saved under m_uid.
        TestSupport.login("13900000009", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mine(main);
        TestSupport.waitFor(() -> "陈晨".equals(text(mine, R.id.name)));
        assertFalse(mine.findViewById(R.id.wdgzlayout).isShown());
        assertEquals("M2001", Helper.getFromSP(main, Const.User_Info, Const.m_uid));
    }

    /** The 我的 tab's view, after a tap on its row at the bottom. */
    private static View mine(MainActivity main) {
        click(main, R.id.l_wd);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MimeFragment) return f.getView();
        }
        throw new AssertionError("no 我的 tab");
    }

    /**
     * Casts without a check, so id must name a TextView inside root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
