/*
 * Robolectric tests of the Mine tab, run as a seeded user. The first test opens the avatar menu,
 * picks an image from the album screen and returns a cropped file, then waits for the cached photo
 * address to change. The second test cancels and then confirms logout, and checks the cleared
 * session and header. The helpers find views by visible text and wait 510 ms before every tap,
 * because the app drops taps closer together than that.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.LoginManager;
import com.zalveto.lsdemo.model.UserPicCache;
import com.zalveto.lsdemo.model.common.UserPic;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Mine tab (我的) of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** Logs the seed user in the way the app's login leaves the session, starts the app and opens the Mine tab. */
    static HomeAct openMine(String userId, String phone) {
        // Seeds the static session fields a login would set, with AppConfig.cityName holding the
        // phone number, so no login screen is needed.
        AppConfig.sessionUserId = userId;
        AppConfig.sessionToken = "token-" + userId;
        AppConfig.cityName = phone;
        HomeAct home = HomeTest.home();
        home.findViewById(R.id.tab_mine).performClick();
        // Idles the main looper so the fragment transaction for the tab is committed before the
        // caller looks at its views.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Starts the screen of that class that the activity asked for last (skipping other requests, e.g. for permissions). */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Unlike HomeTest.follow, this keeps reading started intents until one targets the wanted
        // class, and discards the ones before it.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            // Fails with the screen's name when the queue runs out before a match is found.
            assertTrue("not started: " + screen.getSimpleName(), next != null);
        } while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the shown view with this text. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view " + text, v != null);
        tap(v);
    }

    /** The app ignores taps closer than 500 ms (wall clock) to the last one, so this waits first. */
    static void tap(View v) {
        try {
            // 510 ms is just over the app's 500 ms limit between taps, so this tap is never
            // dropped.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View v, String text) {
        // isShown also checks ancestors, so views inside hidden containers never match.
        // contentEquals compares the CharSequence text directly, and the first match in
        // depth-first order is returned.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    static View dialogView() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back and returns the newest one still showing. Dialogs
        // shown earlier and dismissed are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void headerThenNewAvatarFromAlbumIsCroppedUploadedAndStored() throws Exception {
        final HomeAct home = openMine("1001", "13800138000");
        final View root = home.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(root).containsAll(
                Arrays.asList("张伟", "技术部 - 工程师", "￥ 1000.00")));

        UserPic old = UserPicCache.getInstance().select(home, "1001", false);
        // An empty string stands for "no cached photo", so any non-empty new address counts as a
        // change.
        final String before = old == null ? "" : old.photoAddress;
        tap(home.findViewById(R.id.mine_main_img_avatar));
        click(dialogView(), "从相册中选择");
        ShadowActivity shadow = shadowOf(home);
        // The album screen is started for a result. Its reply is sent back through receiveResult
        // with the "select_result" list of paths.
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(home.getCacheDir() + "/picked.png");
        // A real PNG is written so that the app's later steps have a readable image at the
        // returned path.
        writePng(picked.get(0));
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The app reads the crop result from the file named by EXTRA_OUTPUT, so the test writes a
        // PNG there before returning RESULT_OK.
        writePng(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        // Upload and cache update run asynchronously. Success means the cached address for 1001 is
        // non-empty and differs from the one before.
        TestSupport.waitUntil(() -> {
            UserPic pic = UserPicCache.getInstance().select(home, "1001", false);
            return pic != null && !pic.photoAddress.isEmpty() && !pic.photoAddress.equals(before);
        });
    }

    @Test
    public void logoutAfterConfirmClearsTheSessionAndTheHeader() {
        HomeAct home = openMine("1002", "13900139000");
        View root = home.getWindow().getDecorView();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(root).contains("李娜"));
        click(root, "退出");
        // Cancelling the confirm dialog must leave the session in place.
        click(dialogView(), "取消");
        assertEquals("1002", AppConfig.sessionUserId);
        click(root, "退出");
        click(dialogView(), "确定");
        // Confirming clears the static session and the stored login, and the header returns to its
        // logged-out texts.
        assertNull(AppConfig.sessionUserId);
        assertNull(LoginManager.getInstance().select());
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(root).containsAll(Arrays.asList("立即登录", "￥ 0.00")));
    }

    static void writePng(String path) throws Exception {
        FileOutputStream out = new FileOutputStream(path);
        // A small 4x4 ARGB bitmap is enough to be a valid PNG file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
