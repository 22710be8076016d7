/*
 * Robolectric tests of login. One checks the local input checks in order and the server's
 * rejection of a wrong password. One checks everything a successful login loads into the home
 * screen. One checks that the web page's login link signs in a second user and stores the session.
 * Server data is prepared first through HomeTest.post.
 */
package com.zalveto.lsdemo;

import static com.zalveto.lsdemo.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void loggedOut() {
        AppConfig.sessionUserId = null;
    }

    @Test
    public void checksInOrderThenTheServersAnswerToAWrongPassword() {
        HomeAct home = HomeTest.home();
        home.findViewById(R.id.home_top_name_tv).performClick();
        LoginActivityBak login = HomeTest.follow(home, LoginActivityBak.class);
        // Each row lists the phone number, the password and the toast expected. The rows run in
        // the order of the checks: an empty account, a 10-digit number, a number not starting with
        // 13, an empty password, a 5-character password, and a password containing "-".
        String[][] cases = {{"", "x", "帐号不能为空"}, {"1380013800", "", "请输入正确的手机号"}, {"12800138000", "", "请输入正确的手机号"},
                {"13800138000", "", "密码不能为空"}, {"13800138000", "12345", "密码由英文或数字组成，6-20位"},
                {"13800138000", "abc-123", "密码由英文或数字组成，6-20位"}};
        for (String[] c : cases) {
            HomeTest.type(login, c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // This password has a valid format, so it reaches the server, which rejects it with an
        // error dialog. The login screen stays open.
        HomeTest.type(login, "13800138000", "654321");
        TestSupport.waitUntil(() -> login.errorDialog != null && login.errorDialog.isShowing());
        assertTrue(TestSupport.visibleTexts(login.errorDialog.getWindow().getDecorView()).contains("用户名或密码错误"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void goodLoginFillsTheHomeHeaderMenuAndAds() {
        // Points user 1001's photo at a file on the server replacement. The width-1 bitmap check
        // below then proves that the avatar was downloaded and decoded.
        HomeTest.post("userAuth/user/updateUser.do", "{\"userId\":\"1001\",\"photoAddress\":\"" + System.getProperty("lsdemo.baseUrl") + "files/icon.png\"}");
        HomeTest.fileApprovalTo("1001");
        int waiting = HomeTest.waiting("1001");
        HomeAct home = HomeTest.home();
        HomeTest.login(home, "13800138000", "张伟");
        ImageView avatar = (ImageView) home.findViewById(R.id.home_top_avatar);
        TextView badge = (TextView) home.findViewById(R.id.home_approval_badge_tv);
        // The company name, balance, badge and avatar load separately, so the test waits for all
        // of them together.
        TestSupport.waitUntil(() -> text(home, R.id.home_company_tv).equals("示例科技有限公司")
                && text(home, R.id.home_top_balance_tv).equals("￥ 1000.00") && HomeTest.badgeShows(badge, waiting)
                && avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 1);
        assertEquals("1001", AppConfig.sessionUserId);
        // After login the menu grid holds eight entries, and at least one advert view is added to
        // the advert card.
        TestSupport.waitUntil(() -> ((GridView) home.findViewById(R.id.home_entries_gridview)).getAdapter().getCount() == 8
                && ((LinearLayout) home.findViewById(R.id.card_home_advert)).getChildCount() > 0);
    }

    @Test
    public void theWebPagesLoginScreenKeepsTheSession() {
        HomeAct home = HomeTest.home();
        HomeTest.login(home, "13800138000", "张伟");
        WebViewLifeActivityBak page = LifeTest.openEntry(home);
        WebView web = (WebView) page.findViewById(R.id.wv_webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "bz://user/login");
        LoginActivity login = HomeTest.follow(page, LoginActivity.class);
        // A 5-character password is rejected locally with the format toast before any request is
        // sent.
        HomeTest.type(login, "13900139000", "12345");
        assertEquals("密码由英文或数字组成，6-20位", ShadowToast.getTextOfLatestToast());
        HomeTest.type(login, "13900139000", "123456");
        TestSupport.waitUntil(login::isFinishing);
        // The second login replaces user 1001's session and stores the id and phone number in the
        // preferences.
        assertEquals("1002", AppConfig.sessionUserId);
        assertEquals("1002", SpUtils.getString(login, "userid"));
        assertEquals("13900139000", SpUtils.getString(login, "username"));
    }
}
