/*
 * Drives LoginActivity under Robolectric against a backend.Server that TestSupport.reset()
 * rebuilds before each test, and covers both successful logins and refusals. Phone logins go
 * through TestSupport.login with a null password, and the test then compares what the activity
 * saved in the User_Info preferences with the server's user record. The screen tests build the
 * activity themselves, type into the name and code fields, and press buttons through click. click
 * drains the main looper around each tap, so toasts and posted callbacks have run before the
 * assertions. settle() runs after each test so pending work finishes.
 */
package com.garteno.nthm.zhfq.activity;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.TestSupport;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Fresh for each test from setUp; its db() JSON is read and edited directly.
     */
    private Server server;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
    }

    /**
     * Reads one key from the User_Info file the activity writes at login; the new-phone and
     * refused cases expect an empty string for the user ID here.
     */
    private static String sp(LoginActivity a, String key) {
        return Helper.getFromSP(a, Const.User_Info, key);
    }

    @Test
    public void phoneGetsCodeThatLogsInAndSavesTheUser() {
        // With a null password the helper takes the SMS-code route for this number, and the saved
        // values must match the first entry of the users array.
        LoginActivity a = TestSupport.login("13800000001", null);
        TestSupport.waitFor(() -> ShadowToast.showedToast("短信发送成功，请注意查收！"));
        JsonObject u = server.db().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(u.get("U_ID").getAsString(), sp(a, Const.UserID));
        assertEquals(u.get("U_Tel").getAsString(), sp(a, Const.UserTel));
        assertEquals(u.get("U_Name").getAsString(), sp(a, Const.username));
        assertEquals(u.get("U_RoleID").getAsString(), sp(a, Const.roleid));
        assertEquals(u.get("U_Level").getAsString(), sp(a, Const.U_Level));
        assertEquals(u.get("cardid").getAsString(), sp(a, Const.m_cardid));
        // The mcid value is a fixed expectation, not one read from the user record.
        assertEquals("2101", sp(a, Const.mcid));
        // The activity reports a successful login to its caller with result code 1.
        assertEquals(1, shadowOf(a).getResultCode());
        // The token goes through SPUtils rather than Helper's User_Info file and is saved later,
        // so it is polled instead of asserted at once.
        TestSupport.waitFor(() -> !"".equals(SPUtils.getParam(a, "token", "")));
        // lastCode returns null once the server has consumed the code, so the same code cannot log
        // in twice.
        assertNull("the code is used up", Server.lastCode("13800000001"));
    }

    @Test
    public void newPhoneLogsInAsPublicUser() {
        // A number absent from users logs in with no user ID and is recorded in the mobileusers
        // array instead.
        LoginActivity a = TestSupport.login("13912345678", null);
        assertEquals("", sp(a, Const.UserID));
        assertEquals("13912345678", sp(a, Const.UserTel));
        assertTrue(server.db().getAsJsonArray("mobileusers").toString().contains("13912345678"));
    }

    /**
     * Idles the main looper before the tap so earlier posted work has run, and after it so toasts
     * and callbacks posted by the click are visible to the next assertion.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongCodeOrPasswordIsRefused() {
        // Building the activity directly, rather than through TestSupport.login, leaves the fields
        // empty so each failure path can be driven by hand.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = a.findViewById(R.id.name), yzm = a.findViewById(R.id.yzm);
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        name.setText("13800000002");
        click(a.findViewById(R.id.send));
        TestSupport.waitFor(() -> "短信发送成功，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a six-digit code that surely differs from the one the server sent: if the sent
        // code is 000000 it types 000001, otherwise 000000.
        yzm.setText(Server.lastCode("13800000002").equals("000000") ? "000001" : "000000");
        click(a.findViewById(R.id.login));
        TestSupport.waitFor(() -> "登录失败，请检查验证码是否正确！".equals(ShadowToast.getTextOfLatestToast()));
        // A name that is not a phone number turns the same two fields into username and password,
        // so the code field now carries a password.
        name.setText("lina");
        yzm.setText("wrong");
        click(a.findViewById(R.id.login));
        TestSupport.waitFor(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal may save a user ID or close the screen.
        assertEquals("", sp(a, Const.UserID));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAndBadPhoneAreRefusedOnTheScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = a.findViewById(R.id.name), yzm = a.findViewById(R.id.yzm);
        View login = a.findViewById(R.id.login), send = a.findViewById(R.id.send);
        // These taps are refused before any request, so each toast is checked right after click
        // without polling: first an empty name, then a phone number without a code, then a
        // username without a password, then the unticked terms box.
        click(login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        name.setText("13800000001");
        click(login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        name.setText("zhangwei");
        click(login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        yzm.setText("Zw@123456");
        click(login);
        assertEquals("请查看并同意条款！", ShadowToast.getTextOfLatestToast());
        name.setText("");
        click(send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits are too few for a phone number; the send button refuses it, and the server
        // never issues a code for it.
        name.setText("1380000");
        click(send);
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Server.lastCode("1380000"));
    }
}
