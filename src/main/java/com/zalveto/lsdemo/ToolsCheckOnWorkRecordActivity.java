/*
 * Shows the attendance statistics month: onCreate binds the back button, title, month label and
 * grid, then hands a Calendar set to the current moment to CalendarAdapter and labels the month
 * from that same Calendar as yyyy年MM. Only the back button reacts to clicks, and EventBus
 * registration lasts from onResume to onPause.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalveto.lsdemo.adapter.CalendarAdapter;
import com.zalveto.lsdemo.view.MyGridView;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

/**
 * 工具箱 - 考勤统计
 */
public class ToolsCheckOnWorkRecordActivity extends AbsActivity implements View.OnClickListener{
    private View backButton;
    private TextView titleText;

    private TextView monthText;
    private MyGridView calendarGrid;

    private Calendar calendar;
    private CalendarAdapter calendarAdapter;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_tools_check_on_work_record);

        backButton = findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        monthText = (TextView) findViewById(R.id.tools_cowr_month);
        calendarGrid = (MyGridView) findViewById(R.id.tools_cowr_calendar);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText.setText("考勤统计");

        // One Calendar instance feeds both the adapter and the label, so both start from the month
        // current at creation.
        calendar = Calendar.getInstance();
        calendarAdapter = new CalendarAdapter(this, calendar);
        calendarGrid.setAdapter(calendarAdapter);
        monthText.setText(DateFormat.format("yyyy年MM", calendar));
    }

    @Override
    protected void onResume() {
        // Registers before super.onResume here; the matching unregister in onPause limits sticky
        // delivery to the visible period.
        EventBus.getDefault().registerSticky(this);/*注册事件*/
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // 返回按钮
                finish();
                break;
        }

    }

}
