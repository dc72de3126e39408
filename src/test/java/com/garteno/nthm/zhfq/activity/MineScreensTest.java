/*
 * Exercises the screens reached from the l_wd tab with user U1001 logged in by setUp against a
 * freshly reset backend.Server. Each screen is started directly with Robolectric or built from the
 * intent the previous screen launched. The tests set fields, tap through click, which drains the
 * main looper, and then poll the latest toast with waitToast, because requests answer
 * asynchronously. After a flow they read the server's JSON db through user and field to confirm
 * what was stored. open, click, waitToast, confirm and pickPicture are package-visible and also
 * used by MinePageTest, so changing them affects both suites.
 */
package com.garteno.nthm.zhfq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garteno.nthm.zhfq.R;
import com.garteno.nthm.zhfq.TestSupport;
import com.garteno.nthm.zhfq.utils.Const;
import com.garteno.nthm.zhfq.utils.Helper;
import com.garteno.nthm.zhfq.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The screens 我的 opens (the profile's checks, password, phone, feedback, morning report, followed news, settings), as user zhangwei (U1001) logged in on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private Server server;

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Before
    public void setUp() {
        server = TestSupport.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every test starts logged in, so the screens find the saved user ID and phone number in
        // User_Info.
        TestSupport.login("zhangwei", "Zw@123456");
    }

    @Test
    public void profileChecksRefuseABadIdNumberOrPhone() {
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        click(edit, R.id.commit);
        // This toast appears after the text is set, without a commit, so the ID number is checked
        // as it is typed; the commit that follows refuses the same number with its own message.
        edit.etSfz.setText("350181199001011234");
        waitToast("身份证无效，不是合法的身份证号码。");
        click(edit, R.id.commit);
        waitToast("请输入有效的身份证！");
        // A valid ID number fills the gender field at once, before any commit.
        edit.etSfz.setText("350181198203150026");
        assertEquals("女", edit.tvXb.getText().toString());
        edit.tvTel.setText("1380000");
        // With the ID number now valid, the phone check is the one left to fail.
        click(edit, R.id.commit);
        waitToast("请输入有效的手机号！");
    }

    @Test
    public void newPasswordWorksAtTheNextLogin() {
        UserSzActivity sz = Robolectric.buildActivity(UserSzActivity.class).setup().get();
        // The password screen is reached through the settings row; open checks which class was
        // launched and then builds it.
        click(sz, R.id.xgmmlayout);
        PasswordSzActivity pw = open(sz, PasswordSzActivity.class);
        type(pw, "Zw@123456", "Zw@2024new", "Zw@2024new");
        click(pw, R.id.commit);
        TestSupport.waitFor(pw::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Clearing the saved user ID means that U1001 after the second login can only come from
        // the new password.
        Helper.saveToSP(pw, Const.User_Info, Const.UserID, "");
        TestSupport.login("zhangwei", "Zw@2024new");
        assertEquals("U1001", Helper.getFromSP(pw, Const.User_Info, Const.UserID));
    }

    @Test
    public void passwordChecksRunInOrder() {
        PasswordSzActivity pw = Robolectric.buildActivity(PasswordSzActivity.class).setup().get();
        // The same strength message is expected for a weak old password and for a weak new one.
        String bad = "输入的密码必须是包含字母、数字、特殊符号的8位以上组合！";
        // Each row holds the old, new and repeated password plus the expected toast. The rows are
        // ordered so each fills the field the previous check stopped at, ending with a wrong old
        // password that only the server can reject. In the second row, for example, the old
        // password has no special sign, so the strength rule fires before the missing new password
        // is noticed.
        String[][] cases = {{"", "", "", "请输入旧密码！"}, {"abc12345", "", "", bad}, {"Zw@123456", "", "", "请输入新密码！"},
                {"Zw@123456", "abc12345", "", bad}, {"Zw@123456", "Zw@123456", "", "旧密码和新密码不能相同！"},
                {"Zw@123456", "Zw@2024new", "Zw@2024neW", "两次新密码输入不一致"},
                {"Zw@000000", "Zw@2024new", "Zw@2024new", "旧密码错误，请确定输入正确！"}};
        for (String[] c : cases) {
            type(pw, c[0], c[1], c[2]);
            click(pw, R.id.commit);
            waitToast(c[3]);
        }
        // No refused attempt may change the stored password.
        assertEquals("Zw@123456", field(user("U1001"), "U_Password"));
    }

    @Test
    public void changedPhoneNumberLogsInToTheSameUser() {
        // Reaches the phone screen the way a user would: the l_wd tab, then the settings row, then
        // the change-phone row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.l_wd);
        click(main, R.id.userset);
        UserSzActivity sz = open(main, UserSzActivity.class);
        click(sz, R.id.xgsjlayout);
        ModifyTelActivity tel = open(sz, ModifyTelActivity.class);
        click(tel, R.id.send);
        waitToast("短信发送成功，请注意查收！");
        // The countdown text on the send button shows the request was accepted; the code is then
        // read from the server for the current phone number.
        TestSupport.waitFor(() -> tel.send.getText().toString().endsWith("秒后重试"));
        tel.etYzm.setText(Server.lastCode("13800000001"));
        tel.etNewtel.setText("13900000001");
        // This ID number must match the logged-in user's record; phoneChangeChecks shows a
        // different valid number being refused.
        tel.etSfz.setText("350181199001011233");
        click(tel, R.id.commit);
        assertEquals("您确定修改手机号码？", message(ShadowDialog.getLatestDialog()));
        confirm();
        TestSupport.waitFor(tel::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", field(user("U1001"), "U_Tel"));

        // The saved user ID is cleared so the next phone login has to find U1001 by its new
        // number.
        Helper.saveToSP(tel, Const.User_Info, Const.UserID, "");
        TestSupport.login("13900000001", null);
        assertEquals("U1001", Helper.getFromSP(tel, Const.User_Info, Const.UserID));
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        // The edit screen masks the middle four digits: 13900000001 shows as 139****0001.
        assertEquals("139****0001", edit.ssTel.getText().toString());
    }

    @Test
    public void phoneChangeChecks() {
        ModifyTelActivity tel = Robolectric.buildActivity(ModifyTelActivity.class).setup().get();
        // Each row is code, new phone, ID number and expected toast, in the order the screen
        // checks them: a missing code, a seven-digit phone, a fourteen-digit ID number, then a
        // well-formed ID number that is not the one on the account.
        String[][] cases = {{"", "", "", "请输入验证码！"}, {"123456", "1390000", "", "请输入正确的手机号！"},
                {"123456", "13900000001", "35018119900101", "请输入正确的身份证号！"},
                {"123456", "13900000001", "350181198203150026", "输入的身份证号与当前绑定的账号不符！"}};
        for (String[] c : cases) {
            tel.etYzm.setText(c[0]);
            tel.etNewtel.setText(c[1]);
            tel.etSfz.setText(c[2]);
            click(tel, R.id.commit);
            waitToast(c[3]);
        }
        // With the saved phone cleared, the send button has no number to request a code for and
        // shows an error instead.
        Helper.saveToSP(tel, Const.User_Info, Const.UserTel, "");
        click(tel, R.id.send);
        waitToast("获取手机号码异常，请稍后再试！");
    }

    @Test
    public void feedbackIsStoredWithItsPicture() {
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        // An empty text is refused before any picture is picked.
        click(back, R.id.tv_commit);
        waitToast("请输入反馈内容");
        back.edInput.setText("路灯坏了");
        pickPicture(back, R.id.fankuiimage);
        click(back, R.id.tv_commit);
        waitToast("提交成功！");
        assertTrue(back.isFinishing());
        // The stored entry must carry the user ID, the text, and a .png image name from the
        // upload.
        JsonObject f = server.db().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("U1001", field(f, "uid"));
        assertEquals("路灯坏了", field(f, "content"));
        assertTrue(field(f, "image").endsWith(".png"));
    }

    @Test
    public void morningReportShowsTheWeatherAndTheDaysSections() {
        // Blanking CB_ZYHDBT in the first report hides zyhdLayout while tvZyhdnr stays visible, as
        // the assertions below check.
        server.db().getAsJsonArray("chenbao").get(0).getAsJsonObject().addProperty("CB_ZYHDBT", "");
        MorningReportActivity report = Robolectric.buildActivity(MorningReportActivity.class).setup().get();
        // Waits for both the weather line and the layoutTszs entries, because they fill in
        // asynchronously.
        TestSupport.waitFor(() -> report.tvWeather.getText().length() > 0 && report.layoutTszs.getChildCount() > 0);
        // The weather line must read as low and high temperatures followed by a description, such
        // as "12℃~20℃ 晴".
        assertTrue(report.tvWeather.getText().toString().matches("\\d+℃~\\d+℃ \\S+"));
        // The greeting depends on the hour the test runs, so any of the four is accepted, followed
        // by two spaces and the weekday.
        assertTrue(report.tvWeek.getText().toString().matches("(早上好|中午好|下午好|晚上好)  星期."));
        // Each on-duty entry is one line of a name, a space and a title, and every line ends in a
        // newline.
        assertEquals("李娜 市长\n陈明 副市长\n", report.tvDbldry.getText().toString());
        assertEquals(View.GONE, report.zyhdLayout.getVisibility());
        assertEquals(View.VISIBLE, report.tvZyhdnr.getVisibility());
        assertEquals(2, report.layoutMryw.getChildCount());
        // Tapping the first layoutMryw entry opens NormalWebviewActivity with the entry's link and
        // the section title as extras.
        report.layoutMryw.getChildAt(0).performClick();
        Intent web = shadowOf(report).getNextStartedActivity();
        assertEquals(NormalWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://web.news.example/a1.html", web.getStringExtra("url"));
        assertEquals("每日要闻", web.getStringExtra("title"));
    }

    @Test
    public void morningReportEntriesWithoutALinkOpenNothing() {
        JsonObject cb = server.db().getAsJsonArray("chenbao").get(0).getAsJsonObject();
        // With this value in both content fields, the entries are still listed, but a tap on
        // either must start no activity.
        cb.addProperty("CB_MRYWNR", "暂无链接й");
        cb.addProperty("CB_TSZSNR", "暂无链接й");
        MorningReportActivity report = Robolectric.buildActivity(MorningReportActivity.class).setup().get();
        TestSupport.waitFor(() -> report.layoutTszs.getChildCount() > 0);
        report.layoutMryw.getChildAt(0).performClick();
        report.layoutTszs.getChildAt(0).performClick();
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void followedListPagesOnAfterAFailureAndShowsItsFirstPageAgainOnReturn() throws Exception {
        // Adds a follow by U1001 for every news item, so the list has more than one page: 20 items
        // on the first page, and 25 after the next load.
        for (JsonElement n : server.db().getAsJsonArray("news")) {
            server.db().getAsJsonArray("follows").add(JsonParser.parseString("{uid:'U1001',guanzhu:'1',newsid:'" + field(n.getAsJsonObject(), "NN_ID") + "'}"));
        }
        ActivityController<MyConcernActivity> c = Robolectric.buildActivity(MyConcernActivity.class).setup();
        RecyclerView rv = c.get().recycler;
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        RefreshLayout r = c.get().findViewById(R.id.refreshLayout);
        // The load-more listener is read from the refresh layout's private field and called
        // directly, without a drag gesture.
        OnLoadmoreListener more = ReflectionHelpers.getField(r, "loadmoreListener");
        // A load with the network off must fail without skipping a page, so the retry with the
        // network back still raises the count from 20 to 25.
        TestSupport.network(false);
        more.onLoadmore(r);
        TestSupport.settle();
        TestSupport.network(true);
        more.onLoadmore(r);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // Leaving and returning reloads the first page, and the scroll begins before that reply
        // lands; the list must still end at 20 items.
        c.pause().stop().restart().start().resume();
        rv.scrollBy(0, 1000);   // before the reply lands
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void followAndLikeSurviveAReopen() {
        MyConcernActivity list = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
        // In the reset data, U1001 follows two news items.
        TestSupport.waitFor(() -> list.recycler.getChildCount() == 2);
        list.recycler.getChildAt(0).findViewById(R.id.parent).performClick();
        MyConcernDetailActivity detail = open(list, MyConcernDetailActivity.class);
        // Waits for both the follow state and the title, because they arrive in separate replies.
        TestSupport.waitFor(() -> "取消关注".equals(detail.commit.getText().toString()) && detail.tvName.getText().length() > 0);
        assertEquals("市政府召开常务会议", detail.tvName.getText().toString());
        // The unfollow and the removed like are both stored on the server, as the reopened screens
        // below show.
        click(detail, R.id.commit);
        waitToast("已取消关注！");
        click(detail, R.id.dzan);
        waitToast("已取消点赞！");

        MyConcernActivity list2 = Robolectric.buildActivity(MyConcernActivity.class).setup().get();
        // The reopened list shows one followed item.
        TestSupport.waitFor(() -> list2.recycler.getChildCount() == 1);
        // Building from the first detail's intent opens the same news item again.
        MyConcernDetailActivity again = Robolectric.buildActivity(MyConcernDetailActivity.class, detail.getIntent()).setup().get();
        TestSupport.waitFor(() -> again.tvName.getText().length() > 0);
        TestSupport.settle();   // its follow state has arrived too
        // Following again sets the item back to followed; a third screen then shows 取消关注, while
        // the like stays removed, as the zx_wdz background shows.
        click(again, R.id.commit);
        waitToast("关注成功！");

        MyConcernDetailActivity third = Robolectric.buildActivity(MyConcernDetailActivity.class, detail.getIntent()).setup().get();
        TestSupport.waitFor(() -> "取消关注".equals(third.commit.getText().toString()));
        assertEquals(R.mipmap.zx_wdz, shadowOf(third.dzan.getBackground()).getCreatedFromResId());
    }

    @Test
    public void unbindingClearsThePhoneAndLogsOut() {
        UserSzActivity sz = Robolectric.buildActivity(UserSzActivity.class).setup().get();
        // The unbind row asks for confirmation in a platform AlertDialog, which confirmApp
        // answers.
        click(sz, R.id.jblayout);
        confirmApp();
        waitToast("解绑成功！");
        // Unbinding empties U_Tel on the server, while in logOutClearsWhatLoginSaved the phone
        // number stays.
        assertEquals("", field(user("U1001"), "U_Tel"));
        assertLoggedOut(sz);
    }

    @Test
    public void logOutClearsWhatLoginSaved() {
        UserSzActivity sz = Robolectric.buildActivity(UserSzActivity.class).setup().get();
        click(sz, R.id.tcdl);
        confirmApp();
        assertLoggedOut(sz);
        assertEquals("13800000001", field(user("U1001"), "U_Tel"));
    }

    /**
     * A logout must finish the screen, empty each login key in User_Info, and leave the string
     * false in the isLogin flag kept through SPUtils.
     */
    private static void assertLoggedOut(Activity a) {
        assertTrue(a.isFinishing());
        for (String key : new String[]{Const.UserID, Const.UserTel, Const.IsLogin, Const.U_Level, Const.m_cardid}) {
            assertEquals("", Helper.getFromSP(a, Const.User_Info, key));
        }
        assertEquals("false", SPUtils.getParam(a, "isLogin", ""));
    }

    /**
     * Finds a user in the server's users array by U_ID; an unknown ID fails the test with the ID
     * as its message.
     */
    private JsonObject user(String id) {
        for (JsonElement u : server.db().getAsJsonArray("users")) {
            if (id.equals(field(u.getAsJsonObject(), "U_ID"))) return u.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Gson's get returns null for a missing key, so a missing key fails here with a
     * NullPointerException.
     */
    private static String field(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static void type(PasswordSzActivity pw, String old, String neu, String again) {
        pw.passwordszPsw1.setText(old);
        pw.passwordszPsw2.setText(neu);
        pw.passwordszPsw3.setText(again);
    }

    /**
     * Takes the intent the activity last started, checks that it targets cls, and builds that
     * screen from it so the caller's extras reach it. If nothing was started, next is null and the
     * call fails.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Idles the main looper after the tap so work posted by the click has run; request replies may
     * still need waitToast or waitFor.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the latest toast is compared, so a toast with the same text left over from an earlier
     * step would already match.
     */
    static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Presses the positive button of the latest dialog, which must be a support-library
     * AlertDialog; platform dialogs would fail the cast and go through confirmApp instead.
     */
    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Presses the positive button of the latest platform AlertDialog, then idles the looper so
     * work posted by the confirmed action runs.
     */
    private static void confirmApp() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the dialog's message through the platform message view id.
     */
    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks a picture from the gallery through the sheet that the view opens, and waits for its upload. */
    static void pickPicture(Activity a, int id) {
        click(a, id);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The gallery request is answered with RESULT_OK and a content URI whose registered stream
        // is a 40 by 40 PNG made here.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload counts as done once the screen's private imageName field is no longer empty,
        // so the screen must have that field.
        TestSupport.waitFor(() -> !"".equals(ReflectionHelpers.getField(a, "imageName")));
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals text and clicks it. It
     * returns true only when performClick reports a handled click; a match without a listener
     * returns false, and the search moves on to the next siblings.
     */
    private static boolean clickText(View v, String text) {
        // EditText is excluded so a field that happens to hold the same text is never clicked.
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
