/*
 * Runs the go-out request form. On creation it asks the server for an approver and closes itself
 * if none can be fetched. It then lets the user set start and end date-times in dialog pickers,
 * type a reason and attach photos from an album screen or the camera. The form values live in
 * fields shared by the listeners, pickers and network callbacks. Submitting checks approver,
 * reason, start and end in that order, then either hands each photo path to GoOutImageUploadTask
 * or posts the request directly through submitApply; both Volley requests carry one tag so
 * onDestroy can cancel them.
 */
package com.zalveto.lsdemo;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.zalveto.lsdemo.adapter.ApprovalPersonNameAdapter;
import com.zalveto.lsdemo.adapter.PicAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CameraPhotoManager;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;
import com.zalveto.lsdemo.model.bean.PicBean;
import com.zalveto.lsdemo.view.ActionSheet;
import com.zalveto.lsdemo.view.ActionSheetListener;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerChangeListener;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 外出申请
 */
public class ToolsApplyGoOutActivity extends AbsFragmentAct
        implements OnClickListener, ActionSheetListener {

    /**
     * Volley tag for the requests queued in requestApproverList and submitApply; onDestroy cancels
     * by this same string, so the two uses must stay identical.
     */
    private final String tag = "ToolsApplyGoOutActivity";
    private View backView;
    private TextView titleView;

    //选择开始时间
    TextView hintView;
    private View startDateRow;
    /**
     * The visibility of startPanel doubles as the gate for the end-time row: onClick refuses to
     * open the end picker while it is GONE.
     */
    View startPanel;
    TextView startDateView;
    TextView startTimeView;
    View startSummary;
    //选择结束时间
    private View endDateRow;
    View endPanel;
    TextView endDateView;
    TextView endTimeView;
    View endSummary;

    private EditText reasonEdit;
    /**
     * Upper bound on picPaths checked by the grid click handler and by onTakePhoto; openAlbum
     * passes the current count to the selector instead of checking this limit itself.
     */
    private static int maxPicCount = 5;
    private MyGridView picGrid;
    private PicAdapter picAdapter;
    /**
     * File paths of the chosen photos, handed to PicAdapter; album and camera results append to
     * it, and a non-empty list sends submit through uploadPictures instead of straight to
     * submitApply.
     */
    ArrayList<String> picPaths = new ArrayList<String>();
    private List<PicBean> pics = new ArrayList<PicBean>();


    private View approverRow;
    MyGridView approverGrid;
    ImageView expandIcon;
    View approverPanel;
    TextView approverView;
    private ApprovalPersonNameAdapter approverAdapter;
    /**
     * Filled with at most one entry by requestApproverList and shrunk when a grid cell is tapped.
     */
    List<ModelApprovalRecordPersons> approvers = new ArrayList<ModelApprovalRecordPersons>();


    private Button submitButton;
    /**
     * Picker values as last reported by the wheel listener; month is 1-based, since it is reduced
     * by one before Calendar.set.
     */
    int startYear, startMonth, startDay;
    int startHour, startMinute;
    int endYear, endMonth, endDay;
    int endHour, endMinute;
    /**
     * Epoch milliseconds of the confirmed start and end, computed with a Calendar in the default
     * time zone when the picker's confirm button is pressed.
     */
    long startMillis, endMillis;
    /**
     * Form values that the submit button checks in order; a null or empty value blocks the
     * request. approver holds a user id, not the displayed name.
     */
    String reason;
    String startDate;
    String endDate;
    String approver;
    String remark;
    private CameraPhotoManager cameraManager;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only forwards the
     * result to the superclass.
     */
    private final int permissionRequestCode = 127;
    private String permissionLog;
    /**
     * Created lazily by showLoading and reused for every later request.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_tools_work_leave);
        backView = findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.page_name);

        hintView = (TextView) findViewById(R.id.tv_hint);
        startDateRow = findViewById(R.id.row_start_time);
        startPanel = findViewById(R.id.rl_start_panel);
        endSummary = findViewById(R.id.rl_end_summary);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endDateRow = findViewById(R.id.row_end_time);
        endPanel = findViewById(R.id.rl_end_panel);
        startSummary = findViewById(R.id.rl_start_summary);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        endTimeView = (TextView) findViewById(R.id.tv_end_times);
        reasonEdit = (EditText) findViewById(R.id.et_reason);
        picGrid = (MyGridView) findViewById(R.id.gv_add_pics);
        approverRow = findViewById(R.id.row_approver);
        approverView = (TextView) findViewById(R.id.tv_approver);
        expandIcon = (ImageView) findViewById(R.id.iv_expand_approver);
        approverPanel = findViewById(R.id.ll_approver_summary);
        approverGrid = (MyGridView) findViewById(R.id.gv_approver_name);
        submitButton = (Button) findViewById(R.id.bt_submit);

        // Both run before any listener is attached; requestApproverList shows the loading dialog
        // at once and finishes the activity if no approver can be obtained.
        checkCameraPermission();
        requestApproverList();

        titleView.setText("外出申请");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        startDateRow.setOnClickListener(this);
        endDateRow.setOnClickListener(this);
        approverRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The grid's click handler and the approver response both change approvers and then call
        // notifyDataSetChanged on this adapter.
        approverAdapter = new ApprovalPersonNameAdapter(approvers, this);
        approverGrid.setAdapter(approverAdapter);
        approverGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any approver cell removes it. The approver id is cleared even if entries
                // remain, so submit then reports a missing approver, while the name text is
                // cleared only when the list ends up empty.
                approvers.remove(position);
                approverAdapter.notifyDataSetChanged();
                if (approvers.isEmpty()) {
                    approverView.setText("");
                }
                approver = "";
            }
        });

        reasonEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // reason stays null until the first edit; TextUtils.isEmpty on submit treats null
                // and an emptied field alike.
                reason = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The adapter receives both picPaths and pics; the album and camera results below change
        // only picPaths before refreshing it.
        picAdapter = new PicAdapter(picPaths, pics, this);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chooser opens only for the cell at index picPaths.size(), and only while
                // fewer than maxPicCount paths exist, including when picPaths is empty.
                if (position == picPaths.size()
                        && picPaths.size() < maxPicCount) {
                    showPhotoChoice();
                }
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onPause() {
        // Paired with registerSticky in onResume, so the subscription exists only while the screen
        // is in the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request queued under tag, so no approver or submit callback runs after the
        // screen is destroyed.
        BZApplication.getInstance().cancelRequests(tag);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        EventBus.getDefault().registerSticky(this);
        // onActivityResult reads this manager to compress the photo from a camera result.
        cameraManager = CameraPhotoManager.getInstance();
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                hideKeyboard();
                finish();
                break;
            case R.id.row_start_time:
                hideKeyboard();
                // The first tap reveals the start panel and hides the end summary; the picker
                // opens on every tap, whether or not a start was chosen before.
                if (startPanel.getVisibility() == View.GONE) {
                    endSummary.setVisibility(View.GONE);
                    startPanel.setVisibility(View.VISIBLE);
                }
                showStartDatePicker(startDateView, startTimeView);
                break;
            case R.id.row_end_time:
                hideKeyboard();
                // This checks only that the start panel has been revealed, not that a start time
                // was confirmed; a cancelled start picker still unlocks this row, and the submit
                // checks catch an empty startDate.
                if (startPanel.getVisibility() == View.GONE) {
                    Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (endPanel.getVisibility() == View.GONE) {
                        startSummary.setVisibility(View.GONE);
                        endPanel.setVisibility(View.VISIBLE);
                    }
                    showEndDatePicker(endDateView, endTimeView);
                }
                break;
            case R.id.row_approver:
                // Toggles between the expanded approver grid and the collapsed summary, swapping
                // the arrow icon; a grid in the INVISIBLE state matches neither branch and stays
                // as it is.
                if (approverGrid.getVisibility() == View.GONE) {
                    expandIcon.setImageResource(R.drawable.ic_arrow_up_gray);
                    approverPanel.setVisibility(View.GONE);
                    approverGrid.setVisibility(View.VISIBLE);
                } else if (approverGrid.getVisibility() == View.VISIBLE) {
                    expandIcon.setImageResource(R.drawable.ic_arrow_down_gray);
                    approverPanel.setVisibility(View.VISIBLE);
                    approverGrid.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_submit:
                // Checks run in this order and only the first failure is shown; for example, with
                // no approver and no reason, only the approver message appears.
                if (TextUtils.isEmpty(approver)) {
                    Toast.makeText(this, "审批人不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(this, "请假理由不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(startDate)) {
                    Toast.makeText(this, " 开始时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(endDate)) {
                    Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // With photos attached, uploadPictures runs instead of submitApply; without
                    // photos the request is posted at once, with goOutImage still at its current
                    // value.
                    if (picPaths.size() > 0) {
                        uploadPictures();
                    } else {
                        submitApply();
                    }
                }
                break;
        }
    }

    private void requestApproverList() {
        showLoading();
        JSONObject jsonRequest = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, so the catch merely
        // logs and the request goes out with whatever fields were added.
        try {
            jsonRequest.put("userId", AppConfig.sessionUserId);
            jsonRequest.put("type", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        JsonObjectRequest request = new GoOutSubmitRequest(this,
                Request.Method.POST,
                AppConfig.approveManageUrl,
                jsonRequest,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        if (response != null) {
                            try {
                                Gson gson = new Gson();
                                // The whole response is parsed into ModelApprovalRecordPersons;
                                // state 1 means success, and only the first entry of info_arr is
                                // used, supplying both the shown name and the approver user id.
                                ModelApprovalRecordPersons result = gson.fromJson(response.toString(),
                                        ModelApprovalRecordPersons.class);
                                if (result != null && result.getState() == 1) {
                                    // With an empty info_arr nothing is set and the screen stays
                                    // open with approver null, so submit reports a missing
                                    // approver.
                                    if (result.getInfo_arr().size() > 0) {
                                        approvers.add(result.getInfo_arr().get(0));
                                        approverAdapter.notifyDataSetChanged();
                                        approverView.setText(result.getInfo_arr().get(0).getName());
                                        approver = result.getInfo_arr().get(0).getUserId();
                                    }

                                } else {
                                    // Every failure path (a state other than 1, a parse exception,
                                    // a null response or a network error) finishes the activity,
                                    // since the form cannot pass validation without an approver.
                                    Toast.makeText(ToolsApplyGoOutActivity.this, "审批人信息获取失败", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ToolsApplyGoOutActivity.this, "审批人信息获取异常", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } else {
                            Toast.makeText(ToolsApplyGoOutActivity.this, "审批人信息获取失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyerror) {
                        hideLoading();
                        Toast.makeText(ToolsApplyGoOutActivity.this, "审批人信息获取失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, jsonRequest);
        // Volley DefaultRetryPolicy: 30 s initial timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // Queued under tag so that onDestroy can cancel it.
        BZApplication.getInstance().addToRequestQueue(request, tag);
    }

    private void uploadPictures() {
        showLoading();
        if (picPaths.size() > 0) {
            // pendingUploadCount is set to the number of paths before any task starts, with one
            // GoOutImageUploadTask per path; this method returns without waiting for them and
            // leaves the loading dialog showing.
            pendingUploadCount = picPaths.size();
            for (int i = 0; i < picPaths.size(); i++) {
                new GoOutImageUploadTask(this).execute(picPaths.get(i));
            }
        }
    }

    int pendingUploadCount = 0;
    /**
     * Sent as leave_img by submitApply; it stays an empty string when no photos are attached.
     */
    String goOutImage = "";

    /**
     * Package-private, so other classes in this package can call it; it reads reason, goOutImage,
     * the dates and approver at call time, so these must be set before it runs.
     */
    final void submitApply() {
        showLoading();
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("userId", AppConfig.sessionUserId);
            jsonRequest.put("type", 4);// 外出申请
            jsonRequest.put("type_child", 0);
            jsonRequest.put("applicant_resone", reason);
            jsonRequest.put("leave_img", goOutImage);
            jsonRequest.put("start_date", startDate);
            jsonRequest.put("end_date", endDate);
            jsonRequest.put("approve_user", approver);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        JsonObjectRequest request = new GoOutSignedRequest(this,
                Request.Method.POST,
                AppConfig.approveAddUrl,
                jsonRequest,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoading();
                        if (response != null) {
                            try {
                                // Only state 1 closes the screen. Any other state, a missing state
                                // key (getInt throws) or a network error leaves the form open with
                                // the loading dialog hidden, so the user can press submit again.
                                int state = response.getInt("state");
                                if (state == 1) {
                                    Toast.makeText(ToolsApplyGoOutActivity.this, "申请提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(ToolsApplyGoOutActivity.this, "申请提交失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(ToolsApplyGoOutActivity.this, "申请提交异常", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ToolsApplyGoOutActivity.this, "申请提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyerror) {
                        hideLoading();
                        Toast.makeText(ToolsApplyGoOutActivity.this, "申请提交失败", Toast.LENGTH_SHORT).show();
                    }
                }, jsonRequest);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        BZApplication.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * Opens a non-cancelable dialog holding the five-field picker. Wheel changes write the start
     * fields as they happen, and only the confirm button turns them into the shown text, startDate
     * and startMillis.
     */
    private void showStartDatePicker(final TextView startDateTv, final TextView startTimeTv) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        // The content is replaced after show(), because AlertDialog installs its own layout when
        // it is first shown and would otherwise overwrite it.
        window.setContentView(R.layout.layout_date_time_picker);
        MyFiveDatePickerView mDatePicker = (MyFiveDatePickerView) window
                .findViewById(R.id.my_five_date_picker_view);
        TextView reset = (TextView) window.findViewById(R.id.tv_pre_calendar_set_date_reset);
        TextView set = (TextView) window.findViewById(R.id.tv_pre_calendar_set_date_suc);
        mDatePicker.setOnChangeListener(new MyFiveDatePickerChangeListener() {

            @Override
            public void onChange(int year, int month, int day, int hour, int mi, int day_or_night) {
                startYear = year;
                startMonth = month;
                startDay = day;
                startHour = hour;
                startMinute = mi;
            }
        });
        reset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling keeps the start fields at the last wheel values but leaves the text,
                // startDate and startMillis unchanged.
                mDialog.cancel();
            }
        });
        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setDateTimeText(startDateTv, startYear, startMonth, startDay, startTimeTv, startHour, startMinute);
                // startDate is built from the displayed text; for example month 3, day 12, hour 9
                // and minute 5 give "year-03-12 09:05:00" with the year written in front.
                startDate = startDateTv.getText() + " " + startTimeTv.getText() + ":00";
                Calendar instance = Calendar.getInstance();
                // Calendar months are 0-based, so the 1-based picker month is reduced by one;
                // month 3 becomes Calendar index 2.
                instance.set(startYear, startMonth - 1, startDay, startHour, startMinute);
                startMillis = instance.getTimeInMillis();
                mDialog.cancel();
            }
        });
        mDialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // setCancelable(false) blocks dismissal by the back key and by outside touches;
                // the search key is intercepted here, consumed and used to dismiss the dialog.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    mDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same flow as showStartDatePicker, but it writes the end fields, endDate and endMillis.
     */
    private void showEndDatePicker(final TextView endDateTv, final TextView endTimeTv) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_date_time_picker);
        MyFiveDatePickerView mDatePicker = (MyFiveDatePickerView) window
                .findViewById(R.id.my_five_date_picker_view);
        TextView reset = (TextView) window.findViewById(R.id.tv_pre_calendar_set_date_reset);
        TextView set = (TextView) window.findViewById(R.id.tv_pre_calendar_set_date_suc);
        mDatePicker.setOnChangeListener(new MyFiveDatePickerChangeListener() {

            @Override
            public void onChange(int year, int month, int day, int hour, int mi, int day_or_night) {
                endYear = year;
                endMonth = month;
                endDay = day;
                endHour = hour;
                endMinute = mi;
            }
        });
        reset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        set.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setDateTimeText(endDateTv, endYear, endMonth, endDay, endTimeTv, endHour, endMinute);
                endDate = endDateTv.getText() + " " + endTimeTv.getText() + ":00";
                Calendar instance = Calendar.getInstance();
                instance.set(endYear, endMonth - 1, endDay, endHour, endMinute);
                endMillis = instance.getTimeInMillis();
                mDialog.cancel();
            }
        });
        mDialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    mDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Zero-pads month, day, hour and minute to two digits across four branches each, while the
     * year is written unpadded; for example month 11, day 4, hour 14 and minute 30 give
     * "year-11-04" and "14:30".
     */
    final void setDateTimeText(TextView dateView, int year, int month, int day, TextView timeView,
                               int hour, int minute) {
        if (month < 10 && day < 10) {
            dateView.setText(new StringBuilder().append(year).append("-0").append(month).append("-0")
                    .append(day).toString());
        } else if (month >= 10 && day < 10) {
            dateView.setText(new StringBuilder().append(year).append("-").append(month).append("-0")
                    .append(day).toString());
        } else if (month < 10 && day >= 10) {
            dateView.setText(new StringBuilder().append(year).append("-0").append(month).append("-")
                    .append(day).toString());
        } else {
            dateView.setText(new StringBuilder().append(year).append("-").append(month).append("-")
                    .append(day).toString());
        }
        if (hour < 10 && minute < 10) {
            timeView.setText("0" + hour + ":" + "0" + minute);
        } else if (hour >= 10 && minute < 10) {
            timeView.setText(new StringBuilder().append(hour).append(":").append("0").append(minute)
                    .toString());
        } else if (hour < 10 && minute >= 10) {
            timeView.setText("0" + hour + ":" + minute);
        } else {
            timeView.setText(new StringBuilder().append(hour).append(":").append(minute).toString());
        }
    }

    public void showPhotoChoice() {
        // Switches the activity theme to ActionSheetStyleIOS7 before the sheet is created; the
        // theme stays set after the sheet closes.
        this.setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(this,
                getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(new String[]{"从相册中选择", "拍照"})
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index follows the order given to setOtherButtonTitles: 0 opens the album, 1 the
        // camera.
        if (index == 0) {
            openAlbum();
        } else if (index == 1) {
            onTakePhoto();
        }
    }

    /**
     * 有个选择图片的界面,点击OK回调
     */
    private void openAlbum() {
        // Passes the number of photos already chosen plus a source tag; the selection returns
        // under request code 2 in onActivityResult.
        Intent intent = new Intent(this, SelectPictureActivity.class);
        intent.putExtra("intent_selected_num", picPaths.size());
        intent.putExtra("pic_from_where", "from_tools_leave");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled selections and cancelled photos are ignored.
        if (resultCode == -1) {
            // 相册选图返回
            if (requestCode == 2) {
                @SuppressWarnings("unchecked") ArrayList<String> selectList =
                        (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                if (null != selectList) {
                    // Selected paths are appended to the earlier ones rather than replacing them.
                    picPaths.addAll(selectList);
                }
                picAdapter.notifyDataSetChanged();
            }
            // 拍照返回
            if (requestCode == 102) {
                String imagePath = null;
                try {
                    // The camera photo at the manager's stored path is compressed, and the
                    // returned thumbnail path is the one kept in picPaths.
                    imagePath =
                            this.cameraManager.compressToThumbnail(this.cameraManager.getPhotoPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picPaths.add(imagePath);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void onTakePhoto() {
        // Example: with 4 paths, 1 + 4 = 5 is not above 5 and the camera opens; with 5 paths, 6 >
        // 5 shows the limit toast.
        if ((1 + picPaths.size()) > maxPicCount) {
            Toast.makeText(this, "最多选择" + maxPicCount + "张", Toast.LENGTH_SHORT).show();
        } else {
            CameraPhotoManager.getInstance().takePhoto(this);
        }
    }

    //6.0权限
    @TargetApi (23)
    private void checkCameraPermission() {
        // Runtime permission checks exist only from API 23, so older versions skip all of this; a
        // checkSelfPermission result of 0 means granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList();
            int i = this.checkSelfPermission("android.permission.CAMERA");
            if (i != 0) {
                permissions.add("android.permission.CAMERA");
            }

            // When a rationale should be shown, the denial is appended to permissionLog; the
            // request below still goes out with whatever permissions were collected.
            if (this.addPermissionIfNeeded(permissions, "android.permission.CAMERA")) {
                this.permissionLog =
                        this.permissionLog + "Manifest.permission.CAMERA Deny \n";
            }
            if (permissions.size() <= 0) {
                return;
            }

            String[] permission = permissions.toArray(new String[permissions.size()]);
            this.requestPermissions(permission, this.permissionRequestCode);
        }

    }

    @TargetApi (23)
    private boolean addPermissionIfNeeded(ArrayList<String> permissions, String permission) {
        boolean bRet = false;
        if (this.checkSelfPermission(permission) != 0) {
            bRet = this.shouldShowRequestPermissionRationale(permission);
            if (!bRet) {
                permissions.add(permission);
            }
        }

        return bRet;
    }

    @Override
    @TargetApi (23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showLoading() {
        // The dialog is created once; the isShowing check stops a second request that starts while
        // one is still running from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // Does nothing if the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a non-null window token; with no focus, the keyboard is left
        // as it is.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
