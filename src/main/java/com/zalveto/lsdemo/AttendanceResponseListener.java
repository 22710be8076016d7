/*
 * Takes the month's attendance reply, stores the parsed record on CalendarActivity and rebuilds
 * the calendar grid adapter from it. The activity's loading indicator is hidden first, before
 * anything can throw. Every path that doesn't throw builds a fresh CalendarGridAdapter from the
 * activity's year, month, day and the static month and year offsets. workRecord ends up holding
 * the parsed record, null, or whatever it held before.
 */
package com.zalveto.lsdemo;

import android.util.Log;

import com.android.volley.Response;
import com.zalveto.lsdemo.adapter.CalendarGridAdapter;
import com.zalveto.lsdemo.model.bean.JsonImp;
import com.zalveto.lsdemo.model.bean.ModelToolsCheckOnWorkRecord;

import org.json.JSONObject;

class AttendanceResponseListener implements Response.Listener<JSONObject> {
    final CalendarActivity calendarActivity;

    AttendanceResponseListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // 获取考勤记录
            calendarActivity.hideLoading();
            if (response.getBoolean("success")) {
                System.out.println("---- show_request success -- true --");
                // 解析json数据包
                String ret = response.toString();
                // The reply is turned back into text and mapped onto ModelToolsCheckOnWorkRecord
                // through JsonImp.
                ModelToolsCheckOnWorkRecord attendanceRecord = JsonImp.toObject(ret,
                        ModelToolsCheckOnWorkRecord.class);
                calendarActivity.workRecord = attendanceRecord;

                // An empty attens list is stored as a null workRecord. AttendanceItemClickListener
                // then returns early on any tap.
                if (calendarActivity.workRecord.attens.size() > 0) {
                    Log.d("TAG", "size:" + calendarActivity.workRecord.attens.size());
                    calendarActivity.calendarAdapter = new CalendarGridAdapter(calendarActivity,
                            calendarActivity.getResources(),
                            CalendarActivity.monthOffset,
                            CalendarActivity.yearOffset,
                            calendarActivity.year, calendarActivity.month,
                            calendarActivity.day,
                            calendarActivity.workRecord);

                    calendarActivity.calendarGrid.setAdapter(calendarActivity.calendarAdapter);
                } else {
                    calendarActivity.workRecord = null;
                    calendarActivity.calendarAdapter = new CalendarGridAdapter(calendarActivity,
                            calendarActivity.getResources(),
                            CalendarActivity.monthOffset,
                            CalendarActivity.yearOffset,
                            calendarActivity.year, calendarActivity.month, calendarActivity.day,
                            calendarActivity.workRecord);
                    calendarActivity.calendarGrid.setAdapter(calendarActivity.calendarAdapter);
                }
            } else {
                // A reply whose success is false keeps the previous workRecord, so the grid is
                // rebuilt with whatever record the activity already held.
                calendarActivity.calendarAdapter = new CalendarGridAdapter(calendarActivity,
                        calendarActivity.getResources(),
                        CalendarActivity.monthOffset,
                        CalendarActivity.yearOffset,
                        calendarActivity.year, calendarActivity.month, calendarActivity.day,
                        calendarActivity.workRecord);
                calendarActivity.calendarGrid.setAdapter(calendarActivity.calendarAdapter);
            }
        } catch (Exception e) {
            // Any exception, including one from a missing success key, is only logged, and the
            // grid keeps its current adapter.
            e.printStackTrace();
        }
    }
}
