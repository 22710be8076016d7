/*
 * Collects a car-use application: a start date-time, an end date-time, a reason and an approver,
 * then posts it with Volley. onCreate binds the views and loads the approver list into a grid. The
 * second date row opens only after the first one has been used. Each picker runs in a
 * non-cancelable dialog whose helper listeners receive this activity. Submitting checks the
 * approver, the reason and the start date in that order, then sends the request. Both requests are
 * tagged with the activity's name, and onDestroy cancels them by that tag.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.zalveto.lsdemo.adapter.ApprovalPersonNameAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ToolsApplyCarActivity extends AbsActivity implements View.OnClickListener
{
  private final String TAG = "ToolsApplyCarActivity";
  private View backButton;
  private TextView titleView;

  private LoadingDialog loadingDialog;

  private View startDateRow;
  View startDatePanel;
  View startDateHint;
  TextView startDateView;
  TextView endDateView;

  private View startTimeRow;
  View startTimePanel;
  View startTimeHint;
  TextView startTimeView;
  TextView endTimeView;

  private EditText reasonEdit;

  private View approverRow;
  TextView approverView;
  ImageView arrowIcon;
  View approverHint;
  MyGridView approverGrid;
  /**
   * The grid's adapter is built with this same list object.
   */
  List<ModelApprovalRecordPersons> approvers = new ArrayList();
  ApprovalPersonNameAdapter approverAdapter;

  private Button submitButton;

  /**
   * Package-visible form state. Of this class's own methods, only onClick and submitApply use it,
   * and they only read it. approver starts as null, so submit is refused until it is filled.
   */
  String approver = null; // 审批人
  String reason;
  String startDate;
  String endDate;
  int startYear;
  int startMonth;
  int startDay;
  int startHour;
  int startMinute;
  int endYear;
  int endMonth;
  int endDay;
  int endHour;
  int endMinute;
  long startMillis;
  long endMillis;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must be called before setContentView, because the platform rejects window features requested
    // after the content is set.
    requestWindowFeature(1);
    setContentView(R.layout.activity_apply_car);

    this.backButton = findViewById(R.id.btn_title_left);
    this.titleView = ((TextView)findViewById(R.id.tv_title));

    this.startDateRow = findViewById(R.id.start_date_row);
    this.startDatePanel = findViewById(R.id.start_date_time_panel);
    this.startDateHint = findViewById(R.id.start_date_time_hint);
    this.startDateView = ((TextView)findViewById(R.id.start_date_row_start_time));
    this.endDateView = ((TextView)findViewById(R.id.start_date_row_end_time));

    this.startTimeRow = findViewById(R.id.start_time_row);
    this.startTimePanel = findViewById(R.id.start_time_time_panel);
    this.startTimeHint = findViewById(R.id.start_time_time_hint);
    this.startTimeView = ((TextView)findViewById(R.id.start_time_row_start_time));
    this.endTimeView = ((TextView)findViewById(R.id.start_time_row_end_time));

    this.reasonEdit = ((EditText)findViewById(R.id.reason_row_edit));

    this.approverRow = findViewById(R.id.approver_row);
    this.approverView = ((TextView)findViewById(R.id.approver_row_approver));
    this.arrowIcon = ((ImageView)findViewById(R.id.approver_row_btn));
    this.approverHint = findViewById(R.id.approver_choose_hint);
    this.approverGrid = ((MyGridView)findViewById(R.id.approver_grid));

    this.submitButton = ((Button)findViewById(R.id.submit_btn));

    this.titleView.setText("用车申请");
    this.backButton.setVisibility(View.VISIBLE);
    this.backButton.setOnClickListener(this);
    this.startDateRow.setOnClickListener(this);
    this.startTimeRow.setOnClickListener(this);
    this.approverRow.setOnClickListener(this);
    this.submitButton.setOnClickListener(this);

    // The adapter is attached before loadApprovers runs, so the grid exists before any reply can
    // arrive.
    this.approverAdapter = new ApprovalPersonNameAdapter(this.approvers, this);
    this.approverGrid.setAdapter(this.approverAdapter);
    this.approverGrid.setOnItemClickListener(new ApprovalPersonItemClickListener(this));

    loadApprovers();
    // The reason watcher is added after the approver request has been queued.
    this.reasonEdit.addTextChangedListener(new ReasonTextWatcher(this));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected void onDestroy()
  {
    // Cancels every queued request tagged with this activity's name, so replies stop arriving once
    // the page is destroyed.
    BZApplication.getInstance().cancelRequests("ToolsApplyCarActivity");
    super.onDestroy();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.btn_title_left:
      finish();
      break;
    case R.id.start_date_row:
      hideKeyboard();
      // Only the first tap swaps the hint for the panel. Later taps just reopen the picker.
      if (this.startDatePanel.getVisibility() == View.GONE)
      {
        this.startDateHint.setVisibility(View.GONE);
        this.startDatePanel.setVisibility(View.VISIBLE);
      }
      showStartDatePicker(this.startDateView, this.endDateView);
      break;
    case R.id.start_time_row:
      hideKeyboard();
      // The end row is gated on the start panel being visible, which only happens after the start
      // row has been tapped at least once.
      if (this.startDatePanel.getVisibility() == View.GONE)
      {
        Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
      }
      else
      {
        if (this.startTimePanel.getVisibility() == View.GONE)
        {
          this.startTimeHint.setVisibility(View.GONE);
          this.startTimePanel.setVisibility(View.VISIBLE);
        }
        showEndDatePicker(this.startTimeView, this.endTimeView);
      }
      break;
    case R.id.submit_btn:
      // The checks run in this order and stop at the first gap, so only one toast is shown.
      // endDate is not checked here.
      if (TextUtils.isEmpty(this.approver))
      {
        Toast.makeText(this, "审批人不能为空", Toast.LENGTH_SHORT).show();
      }
      else if (TextUtils.isEmpty(this.reason))
      {
        Toast.makeText(this, "用车理由不能为空", Toast.LENGTH_SHORT).show();
      }
      else if (TextUtils.isEmpty(this.startDate))
      {
        Toast.makeText(this, "用车时间不能为空", Toast.LENGTH_SHORT).show();
      }
      else
      {
        submitApply();
      }
      break;
    case R.id.approver_row:
      hideKeyboard();
      // Toggles the approver grid. The arrow icon and the hint change with it, so the arrow points
      // up while the grid is open.
      if (this.approverGrid.getVisibility() == View.GONE)
      {
        this.arrowIcon.setImageResource(R.drawable.icon_up_arrow);
        this.approverHint.setVisibility(View.GONE);
        this.approverGrid.setVisibility(View.VISIBLE);
      }
      else if (this.approverGrid.getVisibility() == View.VISIBLE)
      {
        this.arrowIcon.setImageResource(R.drawable.icon_down_arrow);
        this.approverHint.setVisibility(View.VISIBLE);
        this.approverGrid.setVisibility(View.GONE);
      }
    }
  }

  private void showLoading()
  {
    if (this.loadingDialog == null) {
      this.loadingDialog = LoadingDialog.create(this);
    }
    if (!this.loadingDialog.isShowing())
      this.loadingDialog.show();
  }

  /**
   * Cancels the dialog only if it exists and is showing, so extra calls do nothing.
   */
  final void dismissLoading()
  {
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.cancel();
  }

  private void hideKeyboard()
  {
    InputMethodManager inputManager = (InputMethodManager)getSystemService("input_method");
    // getCurrentFocus can be null when no view has focus, so the token is read only after each of
    // these checks passes.
    if ((inputManager.isActive()) && (getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null))
    {
      inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }
  }

  @Override
  protected void initViews()
  {
  }

  private void loadApprovers()
  {
    showLoading();
    JSONObject jsonRequestPersonsList = new JSONObject();
    try
    {
      jsonRequestPersonsList.put("userId", AppConfig.sessionUserId);
      // If a put throws, the exception is only printed, and the request is still sent with
      // whatever fields were already added.
      jsonRequestPersonsList.put("type", 2);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The same JSON object is passed both as the request body and as the last constructor
    // argument. Replies go to ApprovalPersonsResponseListener.
    ToolsApplyCarSubmitRequest personsRequest = new ToolsApplyCarSubmitRequest(this, 1, AppConfig.approveManageUrl, jsonRequestPersonsList, new ApprovalPersonsResponseListener(this), new ToolsApplyCarBackHandler(this), jsonRequestPersonsList);
    // Volley's DefaultRetryPolicy: 30000 ms first timeout, 1 retry, multiplier 1.0. The retry's
    // timeout becomes 30000 + 30000 × 1.0 = 60000 ms.
    personsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
    BZApplication.getInstance().addToRequestQueue(personsRequest, "ToolsApplyCarActivity");
  }

  @Override
  protected void initData()
  {
  }

  @Override
  protected void handleMessage(Message msg)
  {
  }

  private void submitApply()
  {
    // The loading dialog opens before the JSON is built, so the whole submission runs behind it.
    showLoading();
    JSONObject jsonRequestApplyCar = new JSONObject();
    try
    {
      jsonRequestApplyCar.put("userId", AppConfig.sessionUserId);
      jsonRequestApplyCar.put("type", 2);
      // Sends startDate and endDate exactly as they are stored. Only startDate was checked for
      // emptiness before this call.
      jsonRequestApplyCar.put("start_date", this.startDate);
      jsonRequestApplyCar.put("end_date", this.endDate);
      jsonRequestApplyCar.put("applicant_resone", this.reason);
      jsonRequestApplyCar.put("approve_user", this.approver);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // Same pattern as loadApprovers, but it posts to approveAddUrl with a different request class,
    // response listener and back handler.
    ToolsApplyCarApprovalRequest applyCarRequest = new ToolsApplyCarApprovalRequest(this, 1, AppConfig.approveAddUrl, jsonRequestApplyCar, new ApplyCarSubmitResponseListener(this), new ToolsApplyCarBackHandlerAlt(this), jsonRequestApplyCar);
    applyCarRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
    BZApplication.getInstance().addToRequestQueue(applyCarRequest, "ToolsApplyCarActivity");
  }

  private void showStartDatePicker(TextView startDateView, TextView endDateView)
  {
    // The layout is set on the window after show(), because AlertDialog installs its own content
    // when it is first shown and would replace anything set earlier.
    final AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).create();
    dialog.show();
    final Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_date_timepicker);

    final MyFiveDatePickerView datePicker = (MyFiveDatePickerView)window.findViewById(R.id.datePicker);

    TextView reset = (TextView)window.findViewById(R.id.reset);
    TextView ok = (TextView)window.findViewById(R.id.ok);
    // Date changes go to StartTimePickListener. The confirm listener receives the two text views
    // that were passed in.
    datePicker.setOnChangeListener(new StartTimePickListener(this));

    reset.setOnClickListener(new ResetTimeClickListener(this, dialog));

    ok.setOnClickListener(new StartTimeConfirmClickListener(this, dialog, startDateView, endDateView));
    // The dialog is not cancelable, so back and outside taps do not close it; key presses reach
    // this listener.
    dialog.setOnKeyListener(new DialogBackKeyListener(this, dialog));
  }

  /**
   * Opens the same layout as showStartDatePicker, but with the end-time listeners. onClick calls
   * it with startTimeView and endTimeView.
   */
  private void showEndDatePicker(TextView startTimeView, TextView endTimeView)
  {
    final AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).create();
    dialog.show();
    final Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_date_timepicker);
    final MyFiveDatePickerView datePicker = (MyFiveDatePickerView)window.findViewById(R.id.datePicker);
    TextView reset = (TextView)window.findViewById(R.id.reset);
    TextView ok = (TextView)window.findViewById(R.id.ok);
    datePicker.setOnChangeListener(new EndTimePickListener(this));

    reset.setOnClickListener(new ResetEndTimeClickListener(this, dialog));

    ok.setOnClickListener(new EndTimeConfirmClickListener(this, dialog, startTimeView, endTimeView));
    dialog.setOnKeyListener(new EndTimeBackKeyListener(this, dialog));
  }

  /**
   * Pads month, day, hour and minute to two digits each; the year is written as it is. For
   * example, month 3 and day 15 take the third branch and give "-03-15" after the year, and hour 9
   * with minute 5 takes the first time branch and gives "09:05".
   */
  final void setDateTimeText(TextView startDate, int innerYear, int innerMonth, int innerDay, TextView startTime, int innerHour, int innerMinute)
  {
    if ((innerMonth < 10) && (innerDay < 10))
      startDate.setText(innerYear + "-0" + innerMonth + "-0" + innerDay);
    else if ((innerMonth >= 10) && (innerDay < 10))
      startDate.setText(innerYear + "-" + innerMonth + "-0" + innerDay);
    else if ((innerMonth < 10) && (innerDay >= 10))
      startDate.setText(innerYear + "-0" + innerMonth + "-" + innerDay);
    else {
      startDate.setText(innerYear + "-" + innerMonth + "-" + innerDay);
    }

    if ((innerHour < 10) && (innerMinute < 10))
      startTime.setText("0" + innerHour + ":" + "0" + innerMinute);
    else if ((innerHour >= 10) && (innerMinute < 10))
      startTime.setText(innerHour + ":" + "0" + innerMinute);
    else if ((innerHour < 10) && (innerMinute >= 10))
      startTime.setText("0" + innerHour + ":" + innerMinute);
    else
      startTime.setText(innerHour + ":" + innerMinute);
  }
}
