/*
 * Covers the wallet screen and payment requests from the orders web page, both reached from the
 * mine tab of a home logged in as user 1001. The wallet test waits for the server's deals grouped
 * by month, then pulls from the end of the list and from its top. The pay test hands custom-scheme
 * URLs straight to the page's WebViewClient, as if the page had navigated to them.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The wallet (我的账户) and paying from a web page. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {

    @Test
    public void walletListsTheDealsByMonthSaysWhenThereIsNoMorePageAndStillRefreshes() {
        HomeAct home = MineTabTest.openMine("1001", "13800138000");
        MineTabTest.tap(home.findViewById(R.id.mine_main_button_balance));
        MyWalletAct wallet = MineTabTest.follow(home, MyWalletAct.class);
        View root = wallet.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(root).containsAll(
                Arrays.asList("我的账户", "1000.00", "2025年02月", "+1200.00", "支付宝", "2025年03月", "-200.00", "内部转账")));
        PullToRefreshListView list = (PullToRefreshListView) wallet.findViewById(R.id.wallet_list);
        // Pulling from the end asks for the next page; when there is none, the screen says so in a
        // toast.
        list.setRefreshingFromEnd();
        TestSupport.waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the recorded toasts so the count below sees only what the refresh from the top
        // produces.
        ShadowToast.reset();
        list.setRefreshing();
        // A refresh from the top must finish, raise no toast and leave the same amounts on screen.
        TestSupport.waitUntil(() -> !list.isRefreshing());
        assertEquals(0, ShadowToast.shownToastCount());
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(root).containsAll(Arrays.asList("1000.00", "+1200.00", "-200.00")));
    }

    @Test
    public void alipayFromTheOrdersPageEndsUnpaidAndLoadsTheCallbackPage() {
        HomeAct home = MineTabTest.openMine("1001", "13800138000");
        MineTabTest.tap(home.findViewById(R.id.mine_main_list_order));
        WebViewLifeActivityBak web = MineTabTest.follow(home, WebViewLifeActivityBak.class);
        WebView view = (WebView) web.findViewById(R.id.wv_webview);
        ShadowWebView page = shadowOf(view);
        // The first URL loaded must carry the user id and an empty city parameter.
        assertTrue(web.urlHistory.get(0).contains("myOrder.do?&userId=1001&city="));

        // The weixin payway shows a dialog saying the app is not installed, and that dialog is
        // dismissed before the next request.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "bz://pay/oms?payway=weixin&ordernum=W1&sum=0.01&dealSourceId=WECHAT_PAY");
        assertTrue(TestSupport.visibleTexts(MineTabTest.dialogView()).contains("你还没有安装微信，请安装微信！"));
        MineTabTest.click(MineTabTest.dialogView(), "确定");

        page.getWebViewClient().shouldOverrideUrlLoading(view, "bz://pay/oms?payway=alipay&ordernum=A1&sum=0.01&dealSourceId=ALI_PAY");
        // The alipay payway ends with a failure toast. The callback page is then loaded with the
        // order number and dealSourceId from the request, plus fixed isPayOk and payWay values.
        TestSupport.waitUntil(() -> page.getLastLoadedUrl().contains("pay_callBack.do?"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.getLastLoadedUrl().endsWith("orderNum=A1&isPayOk=2&payWay=2&dealSourceId=ALI_PAY"));
    }
}
