/*
 * Drives each application form of the tools grid (leave, overtime and go-out, team meals, others,
 * car use) through Robolectric as a logged-in applicant, then checks over HTTP that the server
 * lists the filed approval. Each flow calls open() first, which stores the activity in form and a
 * fresh unique reason; every widget helper then works on that shared form. submitExpecting clicks
 * a submit button and waits for one exact toast, so the tests pin the order in which each form
 * reports missing fields. filed() finds the record by that reason for both applicant and approver,
 * so it must come after open() and a successful submit.
 */
package com.zalveto.lsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The application forms of the tools grid (jobs 7-11): each files an approval that the server then lists. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFormsTest {
    /**
     * APPLICANT is the session user id set before each test, APPROVER is the id the filed record
     * must carry in approve_user_id, and APPROVER_NAME is the user name pickApprover matches in
     * the approver grid.
     */
    static final String APPLICANT = "1001", APPROVER = "1002", APPROVER_NAME = "李娜";
    /**
     * Bytes written by write() for every album and camera picture; only the upload and the served
     * URL are checked, never the image content.
     */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    /**
     * Set anew by each open() from System.nanoTime(), so filed() can tell this run's record apart
     * from every other pending approval of the applicant.
     */
    String reason;
    /**
     * The activity under test; click, type, checkRadio and the grid helpers all look their views
     * up in it.
     */
    Activity form;

    /**
     * Runs before every test: fills the static AppConfig session so the forms run as APPLICANT
     * without the login screen, and grants CAMERA ahead of addCameraPhoto, which expects the
     * capture Intent to be the next activity started for result.
     */
    @Before
    public void login() {
        // what HomeAct.loadLocalUser copies from the Login row that the login screen saves
        AppConfig.sessionUserId = APPLICANT;
        AppConfig.sessionToken = "t";
        AppConfig.cityName = "13800138000";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Leave form, checked in the order its validation answers: end time before start, approver,
     * reason, start time, then a filing with an album photo as type 0, type_child 1.
     */
    @Test
    public void leaveWithAlbumPhoto() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyLeaveActivity.class), R.id.approver_gridview);
        // With no start chosen, the end row answers with a toast instead of opening its picker.
        click(R.id.end_time_row);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        submitExpecting(R.id.next, "审批人不能为空");
        pickApprover(R.id.approver_toggle_row, R.id.approver_gridview);
        submitExpecting(R.id.next, "请假理由不能为空");
        type(R.id.reason_edit, reason);
        submitExpecting(R.id.next, "起始时间不能为空");
        // startDate and endDate are both set when the end is confirmed
        pickTime(R.id.start_time_row, R.id.date_picker, R.id.set_time, 9);
        pickTime(R.id.end_time_row, R.id.date_picker, R.id.set_time, 18);
        // a start moved earlier after the end is chosen is the one filed
        pickTime(R.id.start_time_row, R.id.date_picker, R.id.set_time, 8);
        // Selects the second leave-type radio; filed(0, 1) then expects type 0 with type_child 1.
        checkRadio(R.id.leave_type_group, 1);
        addAlbumPhoto(R.id.pic_gridview);
        submitExpecting(R.id.next, "提交\"请假申请\"成功");
        JSONObject rec = filed(0, 1);
        assertTrue(rec.getString("start_date").endsWith(" 08:00:00"));
        // leave_img here holds the one uploaded album picture's URL, which must be served.
        assertImageServed(rec.getString("leave_img"));
    }

    /**
     * Leave form filled with every required field, then the shared helper adds two photos, breaks
     * the second and files.
     */
    @Test
    public void leaveWithAPhotoThatFailsToUploadIsFiledWithTheOther() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyLeaveActivity.class), R.id.approver_gridview);
        pickApprover(R.id.approver_toggle_row, R.id.approver_gridview);
        type(R.id.reason_edit, reason);
        pickTime(R.id.start_time_row, R.id.date_picker, R.id.set_time, 9);
        pickTime(R.id.end_time_row, R.id.date_picker, R.id.set_time, 18);
        checkRadio(R.id.leave_type_group, 1);
        // uploadPaths is the leave activity's own list of picked files; index 1 there is the
        // camera photo added second.
        fileWithASecondPhotoThatFailsToUpload(R.id.pic_gridview, ((ToolsApplyLeaveActivity) form).uploadPaths, R.id.next, "请假", 0, 1);
    }

    /**
     * The same activity class serves both forms; the type extra picks which one, and each call
     * opens its own instance with its own reason.
     */
    @Test
    public void overtimeAndGoOutWithCameraPhoto() throws Exception {
        overtimeOrGoOut(1, "加班");
        overtimeOrGoOut(4, "外出");
    }

    /**
     * Walks one overtime or go-out form: the title must read name + "申请", validation is checked
     * field by field, and the record is filed as the given type with type_child 0.
     */
    private void overtimeOrGoOut(int type, String name) throws Exception {
        // the Intent that AppNavigator.dispatchRoute builds for app_hrd_jbsq / app_hrd_wcsq
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyWorkOverTimeActivity.class).putExtra("type", type), R.id.gv_choice_person);
        assertEquals(name + "申请", ((TextView) form.findViewById(R.id.common_head_title)).getText().toString());
        submitExpecting(R.id.common_rigth_bg, "审批人不能为空");
        pickApprover(R.id.showperson_title, R.id.gv_choice_person);
        // The reason toast names overtime for both types, so the go-out run expects it too.
        submitExpecting(R.id.common_rigth_bg, "加班理由不能为空");
        type(R.id.apply_leave_body, reason);
        // The toast text starts with a space and submitExpecting compares with equals, so the
        // space must stay.
        submitExpecting(R.id.common_rigth_bg, " 开始时间不能为空");
        pickTime(R.id.timestart_row, R.id.picker_five_view, R.id.text_choice, 9);
        submitExpecting(R.id.common_rigth_bg, "结束时间不能为空");
        pickTime(R.id.timeend_row, R.id.picker_five_view, R.id.text_choice, 18);
        // a start moved earlier after the end is chosen is the one filed
        pickTime(R.id.timestart_row, R.id.picker_five_view, R.id.text_choice, 8);
        addCameraPhoto(R.id.gridview_picinfo);
        submitExpecting(R.id.common_rigth_bg, "提交\"" + name + "申请\"成功");
        JSONObject rec = filed(type, 0);
        assertTrue(rec.getString("start_date").endsWith(" 08:00:00"));
        assertImageServed(rec.getString("leave_img"));
    }

    /**
     * Overtime (type 1) with every field filled, then two photos of which the second fails to
     * upload.
     */
    @Test
    public void overtimeWithAPhotoThatFailsToUploadIsFiledWithTheOther() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyWorkOverTimeActivity.class).putExtra("type", 1), R.id.gv_choice_person);
        pickApprover(R.id.showperson_title, R.id.gv_choice_person);
        type(R.id.apply_leave_body, reason);
        pickTime(R.id.timestart_row, R.id.picker_five_view, R.id.text_choice, 9);
        pickTime(R.id.timeend_row, R.id.picker_five_view, R.id.text_choice, 18);
        // attachmentPaths is this activity's list of picked files; its index 1 is the camera
        // photo.
        fileWithASecondPhotoThatFailsToUpload(R.id.gridview_picinfo, ((ToolsApplyWorkOverTimeActivity) form).attachmentPaths, R.id.common_rigth_bg, "加班", 1, 0);
    }

    /**
     * A go-out whose start dialog is confirmed without turning any wheel must still be filed with
     * today's date.
     */
    @Test
    public void goOutStartConfirmedAsShownIsFiledAsToday() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyWorkOverTimeActivity.class).putExtra("type", 4), R.id.gv_choice_person);
        pickApprover(R.id.showperson_title, R.id.gv_choice_person);
        type(R.id.apply_leave_body, reason);
        click(R.id.timestart_row);
        // Confirms the start picker at its initial position, skipping pickTime's wheel turning.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.text_choice).performClick();
        pickTime(R.id.timeend_row, R.id.picker_five_view, R.id.text_choice, 18);
        submitExpecting(R.id.common_rigth_bg, "提交\"外出申请\"成功");
        // Compares only the yyyy-MM-dd prefix of the current date, so the initial hour and minute
        // don't matter.
        assertTrue(filed(4, 0).getString("start_date").startsWith(new SimpleDateFormat("yyyy-MM-dd ").format(new Date())));
    }

    /**
     * Team meals: approver, amount, reason and time are demanded in that order; the filing is type
     * 3, type_child 0.
     */
    @Test
    public void teamMeals() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyTeamMealsActivity.class), R.id.approval_grid);
        submitExpecting(R.id.loginButton, "审批人不能为空");
        pickApprover(R.id.approval_row, R.id.approval_grid);
        submitExpecting(R.id.loginButton, "团餐金额不能为空");
        type(R.id.amount_edittext, "88.5");
        submitExpecting(R.id.loginButton, "团餐理由不能为空");
        type(R.id.resone_edittext, reason);
        submitExpecting(R.id.loginButton, "团餐时间不能为空");
        // Both the date row and the time row open the same kind of five-wheel picker; the record's
        // meals_time must end with 11:00:00, the hour picked on the date row, not the 13 picked on
        // the time row.
        pickTime(R.id.date_row, R.id.wheelViewDatePicker, R.id.wheel_date_pick_confirm, 11);
        pickTime(R.id.time_row, R.id.wheelViewDatePicker, R.id.wheel_date_pick_confirm, 13);
        submitExpecting(R.id.loginButton, "提交\"团餐申请\"成功");
        JSONObject rec = filed(3, 0);
        assertTrue(rec.getString("meals_time").endsWith(" 11:00:00"));
        // The amount typed as "88.5" must come back as the number 88.5, within 0.001.
        assertEquals(88.5, rec.getDouble("meals_amount"), 0.001);
    }

    /**
     * Others form, filed as type 4 with type_child 2, with the third radio... the second radio,
     * and an album photo.
     */
    @Test
    public void othersWithAlbumPhoto() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyOthersActivity.class), R.id.tools_apply_persons);
        submitExpecting(R.id.tools_apply_leave_submit, "审批人不能为空");
        pickApprover(R.id.tools_apply_person_toggle, R.id.tools_apply_persons);
        submitExpecting(R.id.tools_apply_leave_submit, "申请理由不能为空");
        type(R.id.tools_apply_leave_reason, reason);
        submitExpecting(R.id.tools_apply_leave_submit, " 开始时间不能为空");
        pickTime(R.id.tools_apply_leave_start_date, R.id.dpv, R.id.tv_btn_startreq, 9);
        pickTime(R.id.tools_apply_leave_end_date, R.id.dpv, R.id.tv_btn_startreq, 18);
        // a start moved earlier after the end is chosen is the one filed
        pickTime(R.id.tools_apply_leave_start_date, R.id.dpv, R.id.tv_btn_startreq, 8);
        // Selects the second radio of the type group before filing.
        checkRadio(R.id.tools_apply_leave_type_checkbox, 1);
        addAlbumPhoto(R.id.tools_apply_pic);
        submitExpecting(R.id.tools_apply_leave_submit, "提交\"其他申请\"成功");
        JSONObject rec = filed(4, 2);
        assertTrue(rec.getString("start_date").endsWith(" 08:00:00"));
        assertImageServed(rec.getString("leave_img"));
    }

    /**
     * Car use: the date row sets the start and the time row sets the end, which must be filed as
     * 08:00:00 and 18:00:00, type 2, type_child 0.
     */
    @Test
    public void carUse() throws Exception {
        // the Intent of ToolsApplyCarMainActivity's "申请" button
        open(new Intent(RuntimeEnvironment.getApplication(), ToolsApplyCarActivity.class), R.id.approver_grid);
        submitExpecting(R.id.submit_btn, "审批人不能为空");
        pickApprover(R.id.approver_row, R.id.approver_grid);
        submitExpecting(R.id.submit_btn, "用车理由不能为空");
        type(R.id.reason_row_edit, reason);
        submitExpecting(R.id.submit_btn, "用车时间不能为空");
        pickTime(R.id.start_date_row, R.id.datePicker, R.id.ok, 9);
        pickTime(R.id.start_time_row, R.id.datePicker, R.id.ok, 18);
        // a start moved earlier after the end is chosen is the one filed
        pickTime(R.id.start_date_row, R.id.datePicker, R.id.ok, 8);
        submitExpecting(R.id.submit_btn, "提交\"用车申请\"成功");
        JSONObject rec = filed(2, 0);
        assertTrue(rec.getString("start_date").endsWith(" 08:00:00"));
        assertTrue(rec.getString("end_date").endsWith(" 18:00:00"));
    }

    // ---- driving the screens ----

    private void open(Intent intent, int approverGrid) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The activity class comes from the Intent's component, so callers only build the Intent;
        // setup() runs create, start and resume.
        form = Robolectric.buildActivity(c, intent).setup().get();
        // A new reason per opened form lets overtimeOrGoOut run twice in one test and still find
        // each record.
        reason = "理由" + System.nanoTime();
        final AdapterView<?> grid = form.findViewById(approverGrid);
        // pickApprover scans this grid's items, so the test waits until the approver list has
        // loaded at least one.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() > 0);
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        // Runs work posted to the main looper by the click, such as showing a dialog, before the
        // caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly with no key events; callers read nothing back.
     */
    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void submitExpecting(int button, final String toast) {
        // Clearing first keeps a toast left from an earlier step with the same text from
        // satisfying the wait.
        ShadowToast.reset();
        click(button);
        // Polls instead of checking once, so a toast shown after later asynchronous work still
        // counts.
        TestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The toggle row must show the grid; every item whose user name equals APPROVER_NAME is
     * clicked, and choosing must hide the grid again.
     */
    private void pickApprover(int toggle, int gridId) {
        click(toggle);
        AdapterView<?> grid = form.findViewById(gridId);
        assertEquals(View.VISIBLE, grid.getVisibility());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each adapter item must be a ModelApprovalRecordPersons, or the cast throws.
            if (APPROVER_NAME.equals(((ModelApprovalRecordPersons) grid.getAdapter().getItem(i)).getUserName())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        assertEquals(View.GONE, grid.getVisibility());
    }

    /** Opens the row's five-wheel dialog, turns the wheels to next year's 6 May at hour:00 and confirms. */
    private void pickTime(int row, int pickerId, int okId, int hour) {
        click(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        MyFiveDatePickerView picker = dialog.getWindow().findViewById(pickerId);
        // Wheel values in order year, month, day, hour, minute; the year after the current one
        // keeps every pick later than now.
        int[] values = {Calendar.getInstance().get(Calendar.YEAR) + 1, 5, 6, hour, 0};
        for (int i = 0; i < 5; i++) {
            // The picker's first five children are taken to be its wheels, in the order of values.
            NumberPicker wheel = (NumberPicker) picker.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify its listener, so the picker's onValueChange is
            // called by hand with the old and new value to update its own state.
            picker.onValueChange(wheel, old, values[i]);
        }
        dialog.getWindow().findViewById(okId).performClick();
        // Lets the confirm click's posted work, such as closing the dialog and showing the time,
        // run before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Adds an album photo, then a camera photo whose file is gone before it is sent: the form is filed with the album photo alone. */
    private void fileWithASecondPhotoThatFailsToUpload(int picGrid, List<String> uploadPaths, int submit, String name, int type, int typeChild) throws Exception {
        // After these two calls the form holds two pictures, the album one first.
        addAlbumPhoto(picGrid);
        addCameraPhoto(picGrid);
        // Deleting the camera photo's file makes its upload fail; the assert also proves the file
        // was where the form recorded it.
        assertTrue(new File(uploadPaths.get(1)).delete());
        submitExpecting(submit, "提交\"" + name + "申请\"成功");
        String images = filed(type, typeChild).getString("leave_img");
        // Multiple image URLs would be joined with commas, so no comma means only the album
        // picture was filed; assertImageServed then checks that single URL.
        assertFalse(images, images.contains(","));
        assertImageServed(images);
    }

    private void checkRadio(int groupId, int index) {
        ViewGroup group = form.findViewById(groupId);
        // performClick on a radio button checks it, selecting that option of the group.
        group.getChildAt(index).performClick();
    }

    /** The add cell of the picture grid → sheet "从相册中选择" → the image selector, which returns one picture. */
    private void addAlbumPhoto(int picGrid) throws Exception {
        // Picture-cell count before adding, for assertPictureAdded to compare against.
        int cells = ((AdapterView<?>) form.findViewById(picGrid)).getAdapter().getCount();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A fresh PNG in the public Pictures folder gives the image selector something to list;
        // the nanoTime name keeps files from different calls apart.
        write(new File(dir, "album" + System.nanoTime() + ".png"));
        ShadowActivity.IntentForResult pick = openSheet(picGrid, "从相册中选择");
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        View root = selector.getWindow().getDecorView();
        // The selector's first ListView and first Button in view-tree order are taken as its image
        // list and its confirm button.
        ListView list = find(root, ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        find(root, Button.class).performClick();
        // Hands the selector's result Intent back to the form as the answer to the request it
        // started.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertPictureAdded(picGrid, cells);
    }

    /** The add cell → sheet "拍照" → the camera writes its picture where the app asked. */
    private void addCameraPhoto(int picGrid) throws Exception {
        int cells = ((AdapterView<?>) form.findViewById(picGrid)).getAdapter().getCount();
        ShadowActivity.IntentForResult shot = openSheet(picGrid, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // Writes the picture to the file named by EXTRA_OUTPUT, where a camera app would save it.
        write(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // No data Intent is returned, since the picture is already at the requested path.
        shadowOf(form).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertPictureAdded(picGrid, cells);
    }

    private ShadowActivity.IntentForResult openSheet(int picGrid, String choice) {
        AdapterView<?> grid = form.findViewById(picGrid);
        // the add cell is the last one
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowLooper.idleMainLooper();
        // The sheet opened by the add cell is taken to be the latest dialog shown.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Every TextView, buttons included, whose text equals choice is clicked; none matching
        // leaves nothing started and the assertNotNull below fails.
        for (TextView b : findAll(sheet)) {
            if (choice.equals(b.getText().toString())) {
                b.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        // Consumes the activity the sheet choice started for result; the caller answers it with
        // receiveResult.
        ShadowActivity.IntentForResult r = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(r);
        return r;
    }

    private void assertPictureAdded(int picGrid, int cellsBefore) {
        // Adding can finish after receiveResult returns, so the count is polled rather than read
        // once.
        final AdapterView<?> grid = form.findViewById(picGrid);
        // one more picture cell before the add cell
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == cellsBefore + 1);
    }

    // ---- checking the server ----

    /** The approval just filed, as approve_search lists it to the applicant (pending); the approver lists it too. */
    private JSONObject filed(int type, int typeChild) throws Exception {
        // The form closes itself after a successful filing; searching only then keeps the server
        // query after the submit.
        TestSupport.waitUntil(() -> form.isFinishing());
        JSONObject rec = null;
        // approve_type 0 lists the applicant's own pending approvals; if several match the reason,
        // the last one wins.
        JSONArray mine = search(APPLICANT, 0);
        for (int i = 0; i < mine.length(); i++) {
            if (reason.equals(mine.getJSONObject(i).getString("applicant_reason"))) {
                rec = mine.getJSONObject(i);
            }
        }
        // No match means nothing with this run's reason was filed.
        assertNotNull(rec);
        assertEquals(type, rec.getInt("type"));
        assertEquals(typeChild, rec.getInt("type_child"));
        assertEquals(APPROVER, rec.getString("approve_user_id"));
        boolean approverSees = false;
        // approve_type 1 lists what waits for the approver; the record counts as seen if any id
        // there equals its id.
        JSONArray theirs = search(APPROVER, 1);
        for (int i = 0; i < theirs.length(); i++) {
            approverSees |= rec.getString("id").equals(theirs.getJSONObject(i).getString("id"));
        }
        assertTrue(approverSees);
        return rec;
    }

    private static JSONArray search(String userId, int approveType) throws Exception {
        // status 0 asks for pending approvals; a single page of up to 1000 is read, so a record
        // beyond that page would not be found.
        JSONObject body = new JSONObject().put("userId", userId).put("status", 0).put("page", 1).put("num", 1000).put("approve_type", approveType);
        return new JSONObject(new String(post(AppConfig.approveSearchUrl, body.toString().getBytes("UTF-8")), "UTF-8")).getJSONArray("approves");
    }

    private static void assertImageServed(String url) throws Exception {
        // Uploaded images must be served from the app's own base URL; the GET below must answer
        // 200.
        assertTrue(url, url.startsWith(AppConfig.baseUrl));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    private static byte[] post(String url, byte[] body) throws Exception {
        // A bare JSON POST; for an error status getInputStream throws an IOException, which fails
        // the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static void write(File f) throws Exception {
        // Creates any missing folders first, then writes or overwrites the file with PNG.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
    }

    /**
     * Depth-first search in preorder that returns the first view of the given type, or null if the
     * tree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Collects every TextView in the tree in preorder; Buttons count, as Button extends TextView.
     */
    private static java.util.List<TextView> findAll(View v) {
        java.util.List<TextView> l = new java.util.ArrayList<TextView>();
        if (v instanceof TextView) {
            l.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            l.addAll(findAll(((ViewGroup) v).getChildAt(i)));
        }
        return l;
    }
}
