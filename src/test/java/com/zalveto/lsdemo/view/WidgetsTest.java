/*
 * Drives real form activities and widgets under Robolectric as a user would, and checks what
 * reaches each listener. Before each test, login sets a session and denies the camera permission.
 * The dialog test opens the ConfirmDialog through cameraDenied, presses a button with click, and
 * reads the next screen with nextStarted. cameraDenied empties the started-screen queue first, so
 * only what a button starts is seen. The picker test moves the wheels with turn, and the
 * radio-group test clicks a child and reads the form's type text.
 */
package com.zalveto.lsdemo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.ToolsApplyOthersActivity;
import com.zalveto.lsdemo.ToolsApplyWorkOverTimeActivity;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.view.datepicker.five.DatePickListener;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerChangeListener;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerView;
import com.zalveto.lsdemo.view.datepicker.five.OnDateTimeChangedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The rules of the view widgets that the forms' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Denying the permission on the application means every form built afterwards finds the camera
     * permission missing.
     */
    @Before
    public void login() {
        AppConfig.sessionUserId = "1001";
        AppConfig.sessionToken = "t";
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    }

    /** Both forms' camera-permission dialogs (ids btnDialogRight/Left and btn_ok/btn_cancel): "去设置" opens the app's settings, "取消" only closes. */
    @Test
    public void confirmDialogButtonsReachTheirListeners() {
        Intent overtime = new Intent(RuntimeEnvironment.getApplication(), ToolsApplyWorkOverTimeActivity.class).putExtra("type", 1);
        permissionDialog(Robolectric.buildActivity(ToolsApplyWorkOverTimeActivity.class, overtime).setup().get(), R.id.gridview_picinfo);
        permissionDialog(Robolectric.buildActivity(ToolsApplyOthersActivity.class).setup().get(), R.id.tools_apply_pic);
    }

    /**
     * Confirm is tested first, then cancel, each on a freshly opened dialog because the first one
     * is dismissed; picGrid is the id of the form's picture grid.
     */
    private void permissionDialog(Activity form, int picGrid) {
        Dialog d = cameraDenied(form, picGrid);
        click(d.getWindow().getDecorView(), "去设置");
        assertFalse(d.isShowing());
        Intent settings = nextStarted(form);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + form.getPackageName(), settings.getDataString());
        d = cameraDenied(form, picGrid);
        click(d.getWindow().getDecorView(), "取消");
        assertFalse(d.isShowing());
        // cameraDenied had emptied the queue, so null means "取消" started nothing besides
        // permission requests, which nextStarted skips.
        assertNull(nextStarted(form));
    }

    /** The next screen started, past the permission requests the forms make on their own. */
    private static Intent nextStarted(Activity form) {
        Intent i;
        // Robolectric records requestPermissions as a started activity with this action, so those
        // are skipped: a queue of [permission request, settings] gives settings, and [permission
        // request] alone gives null.
        do {
            i = shadowOf(form).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** The add cell → sheet "拍照" without the camera permission → the ConfirmDialog shown. */
    private Dialog cameraDenied(Activity form, int picGrid) {
        ((AdapterView<?>) form.findViewById(picGrid)).performItemClick(null, 0, 0);
        // Runs the work the item click posted, so the sheet is the latest dialog before its "拍照"
        // is clicked.
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ConfirmDialog && d.isShowing());
        // Cleared once the dialog shows, so nextStarted later sees only what a dialog button
        // starts.
        shadowOf(form).clearNextStartedActivities();
        return d;
    }

    /**
     * Each listener gets three reports: its attach at 11:5, then 12:5 and 11:5 from the two turns,
     * nine in all. The first turn has no listener and adds nothing, and earlier listeners get
     * nothing more, so setting a listener replaces the previous one. Numbers come out unpadded and
     * the month as set (2 stays 2); the six-argument listener's last value reads 0, 1, 0.
     */
    @Test
    public void datePickerValueReachesEachListenerType() {
        MyFiveDatePickerView picker = new MyFiveDatePickerView(RuntimeEnvironment.getApplication(), null);
        final List<String> got = new ArrayList<String>();
        DatePickListener[] listeners = {
                (y, mo, d, h, mi) -> got.add(y + "-" + mo + "-" + d + " " + h + ":" + mi),
                (MyFiveDatePickerChangeListener) (y, mo, d, h, mi, dn) -> got.add(y + "-" + mo + "-" + d + " " + h + ":" + mi + " " + dn),
                (OnDateTimeChangedListener) (y, mo, d, h, mi) -> got.add(y + "-" + mo + "-" + d + " " + h + ":" + mi) };
        turn(picker, 2030, 2, 28, 11, 5);
        for (DatePickListener l : listeners) {
            // attaching reports the shown value, as a confirm without a turn needs
            picker.setOnChangeListener(l);
            turn(picker, 2030, 2, 28, 12, 5);
            turn(picker, 2030, 2, 28, 11, 5);
        }
        assertEquals(Arrays.asList("2030-2-28 11:5", "2030-2-28 12:5", "2030-2-28 11:5", "2030-2-28 11:5 0", "2030-2-28 12:5 1",
                "2030-2-28 11:5 0", "2030-2-28 11:5", "2030-2-28 12:5", "2030-2-28 11:5"), got);
    }

    /** Sets the wheels and reports a change of the last (hour) wheel, as a scroll does. */
    private static void turn(MyFiveDatePickerView picker, int... values) {
        // values is year, month, day, hour, minute for wheels 0 to 4 and needs five entries;
        // setValue keeps each value inside its wheel's range.
        for (int i = 0; i < 5; i++) {
            ((NumberPicker) picker.getChildAt(i)).setValue(values[i]);
        }
        // NumberPicker.setValue does not notify, so the change is reported by hand on wheel 3, the
        // hour, with 0 as the old value.
        picker.onValueChange((NumberPicker) picker.getChildAt(3), 0, values[3]);
    }

    /** The others form's type group: entries from its array; a clicked index reaches OthersTypeSelectListener, which shows its value. */
    @Test
    public void radioGroupCheckedIndexReachesListener() {
        Activity form = Robolectric.buildActivity(ToolsApplyOthersActivity.class).setup().get();
        MultiLineRadioGroup group = form.findViewById(R.id.tools_apply_leave_type_checkbox);
        List<String> values = Arrays.asList(form.getResources().getStringArray(R.array.apply_other_multiline_radiogroup));
        // Children follow the string array in order, so child i here is values.get(i).
        assertEquals(values, group.getChildValues());
        TextView typeText = form.findViewById(R.id.tools_apply_leave_type_text);
        assertEquals(values.get(0), typeText.getText().toString());
        group.getChildAt(1).performClick();
        assertEquals(values.get(1), typeText.getText().toString());
        // Single choice: clicking child 1 unchecks child 0.
        assertFalse(((CompoundButton) group.getChildAt(0)).isChecked());
        assertTrue(((CompoundButton) group.getChildAt(1)).isChecked());
    }

    /**
     * Searches depth-first: every shown TextView, buttons included, whose whole text equals text
     * is clicked, not just the first; if nothing matches, nothing is clicked.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            // Lets posted work, such as a dismiss or a started screen, finish before the caller
            // asserts.
            ShadowLooper.idleMainLooper();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
