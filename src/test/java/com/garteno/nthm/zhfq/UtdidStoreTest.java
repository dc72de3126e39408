/*
 * Checks under Robolectric, with external storage reported mounted, that a string committed
 * through c appears both in the private preferences named ut and through d reading the utdir
 * directory. It then checks that after those preferences are cleared, a new c built with the same
 * arguments returns the value and writes it back into them.
 */
package com.garteno.nthm.zhfq;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.b.a.c;
import com.ta.utdid2.b.a.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The store c keeps its values in the app's preferences and in a file on external storage; the newer copy wins. */
@RunWith(RobolectricTestRunner.class)
public class UtdidStoreTest {
    @Test
    public void valuesComeBackFromTheExternalCopyOnceTheInternalOneIsLost() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences internal = app.getSharedPreferences("ut", Context.MODE_PRIVATE);
        File dir = new File(Environment.getExternalStorageDirectory(), "utdir");

        c store = new c(app, "utdir", "ut", false, false);
        store.putString("id", "A1");
        store.commit();
        assertEquals("A1", internal.getString("id", ""));
        assertEquals("A1", new d(dir.getPath()).a("ut", 0).getString("id", ""));

        // Only the preferences are cleared, so the copy under utdir is the only place the value
        // still exists.
        internal.edit().clear().commit();
        store = new c(app, "utdir", "ut", false, false);
        assertEquals("A1", store.getString("id"));
        assertEquals("A1", internal.getString("id", ""));
    }
}
