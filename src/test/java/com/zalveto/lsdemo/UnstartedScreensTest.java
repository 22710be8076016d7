/*
 * Builds screens directly with Robolectric instead of reaching them by navigation, and checks that
 * each shows its data and completes its main action. The @Before hook logs in as user 1001 with
 * its token by setting AppConfig's static session fields. start builds an activity through resume,
 * texts reads its visible strings, pick clicks a list row between looper idles, and balance asks
 * the server for an account's balance through HomeTest.post. The go-out form test seeds MediaStore
 * with two images so the picture picker has folders to show, then hands the picker's result back
 * to the form.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalveto.lsdemo.model.AppConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Screens that nothing in the app starts (and the dead go-out form): each comes up and does its one thing. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @Before
    public void login() {
        AppConfig.sessionUserId = "1001";
        AppConfig.sessionToken = "token1001";
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, post-create, resume and visible, so the views are laid out
        // when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static List<String> texts(Activity a) {
        return TestSupport.visibleTexts(a.getWindow().getDecorView());
    }

    /**
     * Idles before the click so the list has built its rows, and after it so the click's posted
     * work runs; the row is taken from the laid-out children, so the position must be on screen.
     */
    private static void pick(AdapterView<?> list, int position) {
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static double balance(String accountId) throws Exception {
        // Posts the account id as JSON and reads accountBalanceJson.balance from the reply; a
        // reply without that object throws a JSONException.
        String reply = HomeTest.post("userAuth/accountBalance/checkBalance.do", new JSONObject().put("accountId", accountId).toString());
        return new JSONObject(reply).getJSONObject("accountBalanceJson").getDouble("balance");
    }

    @Test
    public void neverStartedScreensShowTheirContent() throws Exception {
        AppConfig.sessionUserId = "1002"; // the balance of 1001 is checked elsewhere
        TransferAmountAct transfer = start(TransferAmountAct.class);
        // Waits for the contacts reply before reading the screen, then checks which users the
        // transfer grid lists and which it leaves out.
        TestSupport.waitUntil(() -> texts(transfer).contains("王强"));
        assertTrue(texts(transfer).contains("转账"));
        assertFalse(texts(transfer).contains("李娜"));
        double before = balance("1003");
        AdapterView<?> grid = transfer.findViewById(R.id.transfer_amount_gv);
        // Finds the row whose uid is 1003 in the bean the activity loaded and selects it, so the
        // transfer goes to that account.
        for (int i = 0; i < transfer.contactsBean.users.size(); i++) {
            if ("1003".equals(transfer.contactsBean.users.get(i).uid)) {
                pick(grid, i);
            }
        }
        ((EditText) transfer.findViewById(R.id.transfer_amount_et)).setText("10");
        // The first attempt, with 10, is cancelled at the confirm dialog and must move no money;
        // only the second amount is expected to change the balance.
        transfer.findViewById(R.id.transfer_amount_btn).performClick();
        MineTabTest.click(MineTabTest.dialogView(), "取消");
        ((EditText) transfer.findViewById(R.id.transfer_amount_et)).setText("23.45");
        transfer.findViewById(R.id.transfer_amount_btn).performClick();
        ((EditText) transfer.passwordDialog.findViewById(R.id.verify_password_pv)).setText("123456");
        MineTabTest.click(MineTabTest.dialogView(), "确定");
        TestSupport.waitUntil(() -> "转账成功".equals(ShadowToast.getTextOfLatestToast()));
        // The recipient's balance must rise by exactly the second amount: 100.00 before becomes
        // 123.45, within 0.001 to allow for double rounding.
        assertEquals(before + 23.45, balance("1003"), 0.001);
        // Restores the default user so the remaining screens load as 1001.
        AppConfig.sessionUserId = "1001";

        CompanyPListAct payees = start(CompanyPListAct.class);
        TestSupport.waitUntil(() -> texts(payees).contains("张伟"));
        assertTrue(texts(payees).contains("选择收款人"));

        PayWayAct payWay = start(PayWayAct.class);
        assertTrue(texts(payWay).contains("在线支付"));
        // Tapping the price must start the order payment screen showing its title.
        MineTabTest.tap(payWay.findViewById(R.id.pay_way_pay_price));
        assertTrue(texts(MineTabTest.follow(payWay, PayOrderAct.class)).contains("支付订单"));

        assertTrue(texts(start(MyCenterMyAccountActivity.class)).contains("账户充值"));

        MyCenterSettingsOptionsActivity feedback = start(MyCenterSettingsOptionsActivity.class);
        TestSupport.waitUntil(() -> texts(feedback).contains("2015.03.02"));
        // Row 1 is the second feedback entry, and its detail screen must repeat that entry's date
        // and full text.
        pick((AdapterView<?>) feedback.findViewById(R.id.settings_options_feedback_listview), 1);
        List<String> detail = texts(MineTabTest.follow(feedback, MyCenterSettingsOptionsDetailActivity.class));
        assertTrue(detail.containsAll(Arrays.asList("2015.03.02", "这是02的意见，这是02的意见，这是02的意见，这是02的意见，这是02的意见。")));

        assertNotNull(start(TestAct.class).findViewById(R.id.test_act_webview));
    }

    @Test
    public void goOutFormTakesPicturesChosenInThePicker() {
        // Two images under different relative paths give the picker more than one folder, so
        // filtering shows: two items overall, and one in Camera.
        addImage("DCIM/Camera/", "a.jpg");
        addImage("Pictures/", "b.png");
        ToolsApplyGoOutActivity form = start(ToolsApplyGoOutActivity.class);
        assertTrue(texts(form).contains("外出申请"));
        // Called directly to open the photo source dialog; choosing the album starts the picker
        // for a result, which is captured so it can be replayed later.
        form.showPhotoChoice();
        ShadowLooper.idleMainLooper();
        MineTabTest.click(MineTabTest.dialogView(), "从相册中选择");
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();

        // The picker is built from the exact intent the form started, so any extras the form sent
        // reach it.
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, album.intent).setup().get();
        assertTrue(texts(picker).containsAll(Arrays.asList("/全部图片", "完成0/5")));
        AdapterView<?> grid = picker.findViewById(R.id.select_picture_grid);
        assertEquals(2, grid.getAdapter().getCount());
        TextView folderName = picker.findViewById(R.id.select_picture_folder_name);
        folderName.performClick();
        ShadowLooper.idleMainLooper();
        AdapterView<?> folders = picker.findViewById(R.id.select_picture_folders);
        int camera = 0;
        // Scans the folder rows in order for the one whose texts include "/Camera", so the order
        // of the folder list is not assumed.
        while (!TestSupport.visibleTexts(folders.getChildAt(camera)).contains("/Camera")) {
            camera++;
        }
        pick(folders, camera);
        assertEquals("/Camera", folderName.getText().toString());
        assertEquals(1, grid.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        // Selecting the only picture moves the counter from 0 to 1 out of a limit of 5.
        grid.getChildAt(0).performClick();
        Button confirm = picker.findViewById(R.id.select_picture_confirm);
        assertEquals("完成1/5", confirm.getText().toString());
        confirm.performClick();

        // Delivers the picker's result intent to the form under the original request, as the
        // platform does when the picker finishes.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, form.picPaths.size());
        // The stored path must lie in DCIM/Camera and end in .jpg; the pattern allows extra
        // characters after "a" and before the extension.
        assertTrue(form.picPaths.get(0).matches(".*/DCIM/Camera/a.*\\.jpg"));
    }

    /**
     * Inserts a MediaStore row with only a relative path and a display name; no file content is
     * written here.
     */
    private static void addImage(String dir, String name) {
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.RELATIVE_PATH, dir);
        image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }
}
