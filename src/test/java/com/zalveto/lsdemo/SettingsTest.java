/*
 * Drives the settings screen, push message handling and the update check through the real
 * activities under Robolectric. Each test begins on a logged-in home, either from
 * MineTabTest.openMine with a user id and phone or from HomeTest.home. It taps a view, then builds
 * the started activity with MineTabTest.follow so the next screen can be read through
 * TestSupport.visibleTexts. Dialogs are answered by clicking their button text inside
 * MineTabTest.dialogView. TestSupport.waitUntil covers the badge broadcast and the stored app
 * version, which only show up after work the app does off the main thread.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalveto.lsdemo.model.bean.CurrentDataToWeb;
import com.zalveto.lsdemo.util.SpUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings (设置), push messages (消息) and the app update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Taps the settings entry on the mine tab and builds the settings activity that the tap
     * started, so a test can begin directly on the settings screen.
     */
    static MyCenterSettingsMainActivity openSettings(HomeAct home) {
        MineTabTest.tap(home.findViewById(R.id.mine_main_list_setting));
        return MineTabTest.follow(home, MyCenterSettingsMainActivity.class);
    }

    @Test
    public void settingsShowVersionOpenThePagesAndClearTheCacheAfterConfirm() {
        MyCenterSettingsMainActivity settings = openSettings(MineTabTest.openMine("1001", "13800138000"));
        View root = settings.getWindow().getDecorView();
        // Both the version label and the environment label must appear next to the title; if
        // either is missing, the check fails here.
        assertTrue(TestSupport.visibleTexts(root).containsAll(Arrays.asList("设置", "示例1.0", "正式")));

        MineTabTest.tap(settings.findViewById(R.id.my_centor_setting_item_changepassword));
        MineTabTest.follow(settings, WebViewLifeActivityBak.class);
        // Both password entries open the same web activity, so the test tells them apart by the
        // URL the CurrentDataToWeb singleton holds after each tap.
        assertTrue(CurrentDataToWeb.getInstance().getUrl().endsWith("appAccess/user/resetpwd.do"));
        MineTabTest.tap(settings.findViewById(R.id.my_centor_setting_item_changepaypassword));
        MineTabTest.follow(settings, WebViewLifeActivityBak.class);
        assertTrue(CurrentDataToWeb.getInstance().getUrl().endsWith("appAccess/user/dealpwd.do"));
        MineTabTest.tap(settings.findViewById(R.id.my_centor_setting_item_aboutus));
        assertTrue(TestSupport.visibleTexts(MineTabTest.follow(settings, MyCenterSettingsAboutUsActivity.class)
                .getWindow().getDecorView()).contains("关于我们"));

        // Keeps the shown cache size so the test can prove that cancelling the dialog leaves it
        // unchanged.
        TextView cache = (TextView) settings.findViewById(R.id.my_center_setting_clear_cach_tv);
        String size = cache.getText().toString();
        MineTabTest.tap(settings.findViewById(R.id.my_centor_setting_item_clear_cache));
        assertTrue(TestSupport.visibleTexts(MineTabTest.dialogView()).contains("是否清除缓存？"));
        MineTabTest.click(MineTabTest.dialogView(), "取消");
        // Cancel must clear nothing: the label still reads what it read before the first tap.
        assertEquals(size, cache.getText().toString());
        MineTabTest.tap(settings.findViewById(R.id.my_centor_setting_item_clear_cache));
        MineTabTest.click(MineTabTest.dialogView(), "确定");
        // After confirming, the label is reset to exactly "0KB".
        assertEquals("0KB", cache.getText().toString());
    }

    @Test
    public void pushMessageIsStoredRaisesTheBadgeAndShowsInMessagesUntilCleared() {
        MyCenterSettingsMainActivity settings = openSettings(MineTabTest.openMine("1001", "13800138000"));
        // Sends a notification-received broadcast in the app's package category, carrying the
        // alert text as the push library's extra.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory("com.zalveto.lsdemo").putExtra(JPushInterface.EXTRA_ALERT, "请审批张伟的请假申请"));
        // Scans every broadcast the application has sent until one is a badge-count update with a
        // count of 1, which shows the single message was stored and counted.
        TestSupport.waitUntil(() -> {
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()) && i.getIntExtra("badge_count", 0) == 1) {
                    return true;
                }
            }
            return false;
        });

        MineTabTest.tap(settings.findViewById(R.id.my_centor_setting_item_message));
        MessageAct messages = MineTabTest.follow(settings, MessageAct.class);
        View root = messages.getWindow().getDecorView();
        assertTrue(TestSupport.visibleTexts(root).contains("请审批张伟的请假申请"));
        // Clearing asks first: cancel keeps the message, while confirm removes it and the
        // empty-list placeholder takes its place.
        MineTabTest.click(root, "清空");
        assertTrue(TestSupport.visibleTexts(MineTabTest.dialogView()).contains("是否删除所有消息？"));
        MineTabTest.click(MineTabTest.dialogView(), "取消");
        assertTrue(TestSupport.visibleTexts(root).contains("请审批张伟的请假申请"));
        MineTabTest.click(root, "清空");
        MineTabTest.click(MineTabTest.dialogView(), "确定");
        assertFalse(TestSupport.visibleTexts(root).contains("请审批张伟的请假申请"));
        assertTrue(TestSupport.visibleTexts(root).contains("暂无数据"));
    }

    @Test
    public void homeOffersNoUpdateForTheCurrentVersionAndDownloadsANewerOne() {
        HomeAct home = HomeTest.home();
        // Home stores the installed version name under "appversion" once its check has run, so
        // waiting for the value means the check has finished.
        TestSupport.waitUntil(() -> "1.0".equals(SpUtils.getString(home, "appversion")));
        assertFalse(hasUpdateDialog());

        // Lowers the installed version name in Robolectric's package info, so a second home screen
        // sees an older version and must offer the update.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "0.9";
        HomeAct older = HomeTest.home();
        TestSupport.waitUntil(() -> "0.9".equals(SpUtils.getString(older, "appversion")));
        assertTrue(hasUpdateDialog());
        MineTabTest.click(MineTabTest.dialogView(), "立即升级");
        Dialog progress = null;
        // Keeps the last shown dialog that contains a progress bar, which is the download dialog
        // opened by the upgrade button.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progress = d.findViewById(R.id.progressBar) != null ? d : progress;
        }
        Dialog shown = progress;
        assertTrue(shown != null);
        // The download dialog closing is taken as the download having finished.
        TestSupport.waitUntil(() -> !shown.isShowing());
    }

    /**
     * Returns true only if a dialog that is still showing carries the update reminder title;
     * dismissed dialogs stay in ShadowDialog's list, which is why isShowing is checked as well.
     */
    static boolean hasUpdateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && TestSupport.visibleTexts(d.getWindow().getDecorView()).contains("更新提醒")) {
                return true;
            }
        }
        return false;
    }
}
