/*
 * Shows a monthly attendance calendar and loads its records from the server. The constructor takes
 * today's year and month. onCreate builds a CalendarGridAdapter from them and the static offsets,
 * writes the adapter's year and month into the header, then parses that header back into numbers
 * for the attendance request. Requests go into the queue under the activity's tag, with a loading
 * dialog shown. Menu item 1 zeroes both offsets and rebuilds the grid for today, and
 * showDatePicker seeds a year-month picker from the header text.
 */
package com.zalveto.lsdemo;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.zalveto.lsdemo.adapter.CalendarGridAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelToolsCheckOnWorkRecord;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
@SuppressWarnings("deprecation")
public class CalendarActivity extends AbsActivity implements
        GestureDetector.OnGestureListener {

    /**
     * The one tag used by both addToRequestQueue and cancelRequests, so the cancel in onDestroy
     * matches the queued requests.
     */
    private final String tag = "CalendarActivity";

    GestureDetector gestureDetector = null;
    CalendarGridAdapter calendarAdapter = null;
    MyGridView calendarGrid = null;
    TextView headerText = null;
    int year = 0, month = 0, day = 0;;
    /**
     * Static, so the offsets outlive any single instance of this activity; in this file only menu
     * item 1 resets them to 0.
     */
    static int monthOffset = 0, yearOffset = 0;
    /**
     * Today's date as yyyy-MM-dd, set once in the constructor; menu item 1 reads year, month and
     * day back from it.
     */
    private String yearMonth = "";

    private Bundle stateBundle = null;
    private Bundle extras = null;
    private String state = "";

    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    ModelToolsCheckOnWorkRecord workRecord = new ModelToolsCheckOnWorkRecord();

    public CalendarActivity() {
        Date date = new Date();
        // day stays 0 here; only the menu reset parses the day part.
        yearMonth = new SimpleDateFormat("yyyy-MM-dd").format(date);
        year = Integer.parseInt(yearMonth.split("-")[0]);
        month = Integer.parseInt(yearMonth.split("-")[1]);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_activity_attendance);
        stateBundle = new Bundle();

        extras = getIntent().getExtras();

        // state is set only for "ruzhu" or "lidian", and any other value leaves it empty; when
        // extras exist they must hold a non-null "state", because equals is called on it.
        if (extras != null && extras.getString("state").equals("ruzhu")) {
            state = extras.getString("state");
        } else if (extras != null && extras.getString("state").equals("lidian")) {
            state = extras.getString("state");
            System.out.println("|||||||||||"+ state);
        }

        // The single-argument GestureDetector constructor is deprecated, hence the class-level
        // suppression.
        gestureDetector = new GestureDetector(this);
        calendarAdapter = new CalendarGridAdapter(this, getResources(),
                monthOffset, yearOffset, year, month, day, workRecord);
        initGrid();
        calendarGrid.setAdapter(calendarAdapter);
        headerText = (TextView) findViewById(R.id.calendar_header_title);
        updateHeader(headerText);
        headerText.setOnClickListener(new CalendarRefreshListener(this));

        // Parses the header back. For "2016年03月\t", trim drops the tab, and splitting on 年 gives
        // "2016" and "03月". Dropping the last character leaves "03", so the request asks for year
        // 2016, month 3.
        String[] currentDate = headerText.getText().toString().trim().split("年");
        int currentYear = Integer.parseInt(currentDate[0]);
        int currentMonth = Integer.parseInt(currentDate[1].substring(0,
                currentDate[1].length() - 1));
        // Sends type 1, page 1 and num 31 with the parsed year and month for the session user.
        requestCalendar(AppConfig.sessionUserId,
                currentYear, currentMonth,
                1, 1, 31);

        backButton = (View) findViewById(R.id.driver_tool_money_back);
        titleText = (TextView) findViewById(R.id.money_title_center_text);

        dayLabel1 = (TextView) findViewById(R.id.day_Label1);
        dayLabel2 = (TextView) findViewById(R.id.day_Label2);
        dayLabel3 = (TextView) findViewById(R.id.day_Label3);
        dayLabel4 = (TextView) findViewById(R.id.day_Label4);
        dayLabel5 = (TextView) findViewById(R.id.day_Label5);
        dayLabel6 = (TextView) findViewById(R.id.day_Label6);
        dayLabel7 = (TextView) findViewById(R.id.day_Label7);
        dayLabel8 = (TextView) findViewById(R.id.day_Label8);
        dayLabel9 = (TextView) findViewById(R.id.day_Label9);

        titleText.setText("考勤记录");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CalendarCloseListener(this));
    }

    TextView dayLabel1, dayLabel2, dayLabel4, dayLabel5,
            dayLabel6, dayLabel8, dayLabel9;
    private TextView dayLabel3, dayLabel7;
    private View backButton;
    private LoadingDialog loadingDialog;
    private TextView titleText;

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Cancels queued requests tagged with this activity's tag, so no response arrives after
        // the screen is destroyed.
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }

    /**
     * 调起日期选择器
     */
    public void showDatePicker() {
        // 日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        // A fixed one-element array, handed to the date-set listener together with sdf and
        // calendar.
        String[] defaultDate = {"2016年03月"};

        // 初始化日期
        Calendar calendar = Calendar.getInstance();
        // The header ends with a tab, but parse(String) only needs a match from the start, so
        // "2016年03月\t" still parses; on failure parseDate falls back to the current date.
        Date date = parseDate("yyyy年MM月", headerText.getText().toString());
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so March is passed to the dialog as 2.
        YearMonthPickerDialog datePickerDialog = new YearMonthPickerDialog(
                this, this, new CalendarDateSetListener(this, calendar,
                defaultDate, sdf), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Returns the parsed date, or the current date when the text doesn't match the format, so
     * callers never see a ParseException.
     */
    public static Date parseDate(String format, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one that onMenuItemSelected handles.
        menu.add(0, 1, 1, "今天");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                int monthOffsetTemp = monthOffset;
                int yearOffsetTemp = yearOffset;
                // With both static offsets at zero, the new adapter shows the month held in
                // yearMonth itself.
                monthOffset = 0;
                yearOffset = 0;
                initGrid();
                // Unlike the constructor, this also sets day, so the adapter gets today's day
                // instead of 0.
                year = Integer.parseInt(yearMonth.split("-")[0]);
                month = Integer.parseInt(yearMonth.split("-")[1]);
                day = Integer.parseInt(yearMonth.split("-")[2]);
                // A new adapter is built rather than the old one updated, and the header is
                // rewritten from it; no attendance request is sent here.
                calendarAdapter = new CalendarGridAdapter(this, getResources(),
                        monthOffset, yearOffset, year, month, day, workRecord);
                calendarGrid.setAdapter(calendarAdapter);
                updateHeader(headerText);
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every gesture callback in this class returns false or nothing, so this returns false and
        // the activity does not consume the touch.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void updateHeader(TextView headerText) {
        StringBuffer textDate = new StringBuffer();
        // Year comes from getStartDate and month from getEndDate, padded to two digits, followed
        // by a tab; for example 2016 and "3" give "2016年03月\t", which onCreate and showDatePicker
        // parse back.
        textDate.append(calendarAdapter.getStartDate()).append("年")
                .append(padTwoDigits(calendarAdapter.getEndDate())).append("月")
                .append("\t");
        headerText.setText(textDate);
        headerText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void initGrid() {
        // Runs again on each menu reset, attaching fresh touch and item-click listeners to the
        // same grid view.
        calendarGrid = (MyGridView) findViewById(R.id.calendar_weekday_grid);
        calendarGrid.setOnTouchListener(new CalendarTouchListener(this));
        calendarGrid.setOnItemClickListener(new AttendanceItemClickListener(
                this));
    }

    /**
     * Shows the loading dialog, then queues the request under this activity's tag so onDestroy can
     * cancel it. The JSON body is passed twice to SignedJsonRequest.
     */
    final void requestCalendar(String userId, int year, int month, int type,
                               int page, int num) {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("year", year);
            jsonObject.put("month", month);
            jsonObject.put("type", type);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.android.volley.toolbox.JsonObjectRequest request = new SignedJsonRequest(this,
                Request.Method.POST, AppConfig.attenListUrl, jsonObject,
                new AttendanceResponseListener(this), new CalendarBackHandler(
                this), jsonObject);
        // Volley policy of a 30000 ms initial timeout, at most one retry and a backoff multiplier
        // of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        BZApplication.getInstance().addToRequestQueue(request, tag);
    }

    private String padTwoDigits(String num) {
        // Pads single characters only: "3" becomes "03", while "12" and an empty string come back
        // unchanged.
        if (num.length() == 1) {
            return "0" + num;
        }
        return num;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    private void showLoading() {
        // Created once and reused; a dialog that is already showing is left alone, so repeated
        // requests don't stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (loadingDialog.isShowing()) {

        } else {
            loadingDialog.show();
        }

    }

    final void hideLoading() {
        // Does nothing when no dialog exists yet or when it is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

}
