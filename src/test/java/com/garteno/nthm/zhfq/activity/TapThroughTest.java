/*
 * Checks under Robolectric that clicking the laytest1 view of a freshly set-up Test1Activity
 * starts Test2Activity, then builds Test2Activity from that same intent and checks that its
 * laytest1 view is shown.
 */
package com.garteno.nthm.zhfq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on Test1's full-screen layout opens Test2. */
@RunWith(RobolectricTestRunner.class)
public class TapThroughTest {
    @Test
    public void tapOnTest1OpensTest2() {
        TestSupport.reset();
        Test1Activity test1 = Robolectric.buildActivity(Test1Activity.class).setup().get();
        test1.findViewById(R.id.laytest1).performClick();

        // Robolectric only records the started intent and does not launch it, so Test2Activity is
        // built by hand from that intent below.
        Intent next = shadowOf(test1).getNextStartedActivity();
        assertEquals(Test2Activity.class.getName(), next.getComponent().getClassName());
        Test2Activity test2 = Robolectric.buildActivity(Test2Activity.class, next).setup().get();
        assertTrue(test2.laytest1.isShown());
    }
}
