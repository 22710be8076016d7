/*
 * Tests the web page screen's JavaScript bridge, the company prompt for welfare, the image viewer
 * and the crash report screen. The cart test reaches the bridge through the WebView shadow's
 * registered "nativefunction" interface and calls its methods directly, then checks the
 * javascript: URLs loaded back into the page. The crash test throws in a worker thread and follows
 * the Intent that results to ExceptionReportActivity and then to the mail chooser.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalveto.lsdemo.model.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Web pages with the app's JavaScript bridge, the plain web pages, the image viewer and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void cartPageBridgeSignsPicksAContactAndRelaysAjaxToTheServer() {
        HomeAct home = MineTabTest.openMine("1001", "13800138000");
        MineTabTest.tap(home.findViewById(R.id.mine_main_list_cart));
        WebViewLifeActivityBak web = MineTabTest.follow(home, WebViewLifeActivityBak.class);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.wv_webview));
        assertTrue(web.urlHistory.get(0).contains("SwlGouwuche.do?&userId=1001&city="));
        WebViewLifeActivityBak.JavaScriptinterface bridge =
                (WebViewLifeActivityBak.JavaScriptinterface) page.getJavascriptInterface("nativefunction");

        String before = page.getLastLoadedUrl();
        // A sign request before any bzajax call loads nothing into the page.
        bridge.sign("orderNum=1");
        ShadowLooper.idleMainLooper();
        assertEquals(before, page.getLastLoadedUrl());
        bridge.bzajax(null, null, null, null, null);
        // After a bzajax call, an empty sign request still loads nothing.
        bridge.sign("");
        ShadowLooper.idleMainLooper();
        assertEquals(before, page.getLastLoadedUrl());
        bridge.sign("orderNum=1");
        // A non-empty sign request then yields a sign callback in the page, possibly after later
        // work, hence the wait.
        TestSupport.waitUntil(() -> page.getLastLoadedUrl().startsWith("javascript:Base.nativeCallback('sign',"));

        bridge.getContact();
        // getContact starts a pick-for-result on the contacts list.
        assertEquals(ContactsContract.Contacts.CONTENT_URI, shadowOf(web).getNextStartedActivityForResult().intent.getData());

        // a WebView may be driven from the main thread only: the relayed replies must come from it
        List<String> offMainThread = new CopyOnWriteArrayList<String>();
        // Swaps in a WebView that records every URL loaded off the main looper; the bridge relays
        // replies through this field.
        web.webView = new WebView(web) {
            @Override
            public void loadUrl(String url) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    offMainThread.add(url);
                }
                super.loadUrl(url);
            }
        };
        ShadowWebView relay = shadowOf(web.webView);
        // "post" relays the server's reply as it is, any other type through the GBK request with its "---" mark
        for (String type : new String[] {"post", "get"}) {
            String reply = "javascript:Base.nativeCallback('bzajax','" + (type.equals("post") ? "{" : "---{");
            // Both request types go to the same endpoint with the same JSON body; the reply must
            // carry "isadd".
            bridge.bzajax(AppConfig.userIsAddUrl, type, "{\"userId\":\"1001\"}", "", "");
            TestSupport.waitUntil(() -> relay.getLastLoadedUrl() != null && relay.getLastLoadedUrl().startsWith(reply)
                    && relay.getLastLoadedUrl().contains("isadd"));
        }
        // Any URL recorded here was loaded off the main thread.
        assertEquals(new ArrayList<String>(), offMainThread);
        bridge.loadend();
    }

    @Test
    public void welfareForAUserWithoutCompanyOffersToJoinOne() {
        HomeAct home = MineTabTest.openMine("1004", "15800158000");
        View root = home.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(root).contains("请加入公司"));
        MineTabTest.tap(home.findViewById(R.id.mine_main_list_welfare));
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(MineTabTest.dialogView()).contains("您还没有加入公司，是否加入公司"));
        MineTabTest.click(MineTabTest.dialogView(), "确定");
        WebViewActivity join = MineTabTest.follow(home, WebViewActivity.class);
        assertTrue(TestSupport.visibleTexts(join.getWindow().getDecorView()).contains("加入公司"));
        assertEquals(AppConfig.registerAltUrl, join.getIntent().getStringExtra("url"));
    }

    @Test
    public void imageViewerLoadsThePictureAndClosesOnTap() {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(AppConfig.baseUrl + "files/icon.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", 0);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        // One URL opened at index 0 gives the position text "1/1".
        assertTrue(TestSupport.visibleTexts(pager.getWindow().getDecorView()).contains("1/1"));
        View loading = pager.findViewById(R.id.loading);
        // The loading view hides once the picture has loaded.
        TestSupport.waitUntil(() -> loading.getVisibility() == View.GONE);
        View image = pager.findViewById(R.id.image);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the image's centre 50 ms apart form a single tap.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, image.getWidth() / 2, image.getHeight() / 2, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, image.getWidth() / 2, image.getHeight() / 2, 0));
        // Runs main-looper tasks due within one second, so tap handling posted with a delay has
        // run before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void crashOpensTheReportWhichMailsTheTrace() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        crashing.start();
        // join() makes sure the thread has died, and its uncaught exception been handled, before
        // the started Intent is read.
        crashing.join();
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ExceptionReportActivity screen = Robolectric.buildActivity(ExceptionReportActivity.class, report).setup().get();
        assertTrue(((EditText) screen.findViewById(R.id.edit_content)).getText().toString().contains("boom in a worker"));
        MineTabTest.click(screen.getWindow().getDecorView(), "发送");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("boom in a worker"));
        assertTrue(screen.isFinishing());
    }
}
