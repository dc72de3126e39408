/*
 * Checks that MainActivity's bottom tabs switch the ViewPager, that the l_xx tab is gated by
 * login, and that the tvXxnum badge shows the unread count. The tabs are tapped in a fixed order:
 * l_zx, l_bm and l_xx map to pages 1, 2 and 0. With nobody logged in, l_xx starts LoginActivity
 * for a result. After TestSupport.login the activity is paused and resumed, and the badge is
 * polled until it shows; the l_gzt and l_wd tabs are then checked. Finally the activity is
 * recreated to prove the tabs still drive the pager it restored.
 */
package com.garteno.nthm.zhfq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The five tabs, the login gate and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void tabsSwitchAndLoginFillsTheBadge() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowActivity shadow = shadowOf(main);
        // Before any login the badge starts hidden.
        assertEquals(View.GONE, main.tvXxnum.getVisibility());
        int[] rows = {R.id.l_zx, R.id.l_bm, R.id.l_xx};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < rows.length; i++) {
            // Drains the main looper before each tap so work posted by the previous tap has run.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(rows[i]).performClick();
            assertEquals(pages[i], main.vp.getCurrentItem());
        }
        // 消息 needs a login: the gate opens LoginActivity for a result.
        Intent login = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        TestSupport.login("zhangwei", "Zw@123456");
        // The badge is polled because the count arrives asynchronously after the resume.
        controller.pause().resume();   // back from the login screen
        TestSupport.waitFor(() -> main.tvXxnum.getVisibility() == View.VISIBLE);
        // "3" is the unread count that the reset server data holds for this user.
        assertEquals("3", main.tvXxnum.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.l_gzt).performClick();
        assertEquals(3, main.vp.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.l_wd).performClick();
        assertEquals(4, main.vp.getCurrentItem());

        // After a recreation (the phone turned) the tabs refresh the pages the pager restored.
        TestSupport.settle();
        MainActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps l_xx and then l_gzt on the new instance; the user is logged in now, so l_xx opens
        // no gate, and l_gzt must still land on page 3.
        turned.findViewById(R.id.l_xx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        turned.findViewById(R.id.l_gzt).performClick();
        assertEquals(3, turned.vp.getCurrentItem());
    }
}
