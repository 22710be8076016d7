/*
 * Runs a form screen for applying for a team meal: an amount, a start and an end date-time, a
 * reason and an approver picked from a grid loaded from the server. onCreate binds the views and
 * wires the click and text listeners. It also posts a request for the approver list under TAG, and
 * onDestroy cancels every request under that tag. The date rows open wheel-picker dialogs whose
 * listener objects are given this activity, and updateDateTimeText formats picked values into a
 * row's text views. The submit button checks four string fields in a fixed order. Only when all
 * four are non-empty does it parse the amount and post the application; each request shows the
 * shared loading dialog.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ToolsApplyTeamMealsActivity extends AbsActivity implements OnClickListener{

	private final String TAG = "ToolsApplyTeamMealsActivity";
	
	private View backButton;
	private TextView titleText;
	private Button submitButton;
	
	private EditText amountEdit;
	private View startRow;
	View  startDatePanel;
	View startHint;
	TextView startDateText;
	TextView startTimeText;
	private View endRow;
	View  endDatePanel;
	View endHint;
	TextView endDateText;
	TextView endTimeText;
	
	private EditText reasonEdit;
	
	private View approverRow;
	TextView approverText;
	ImageView expandIcon;
	View approverPlaceholder;
	MyGridView approverGrid;
	ApprovalPersonNameAdapter approverAdapter;
	private LoadingDialog loadingDialog;
	List<ModelApprovalRecordPersons> approvers = new ArrayList<ModelApprovalRecordPersons>();
	
	/**
	 * mealsAmount, applyReason, mealsTime and approveUser are read at submit time, but no method
	 * of this class assigns them, so each stays null until set from elsewhere.
	 */
	String mealsAmount;
	int startYear;
	int startMonth;
	int startDay;
	int startHour;
	int startMinute;
	long startMillis;
	
	int endYear;
	int endMonth;
	int endDay;
	int endHour;
	int endMinute;
	long endMillis;
	
	String applyReason; 
	String mealsTime;
	String approveUser;
	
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
		// Must run before setContentView, because Android rejects a window feature requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_apply_meals_request);
		backButton = findViewById(R.id.layoutLeftBack);
		titleText = (TextView)findViewById(R.id.titleShowText);
		amountEdit = (EditText)findViewById(R.id.amount_edittext);
		startRow = findViewById(R.id.date_row);
		startDatePanel = findViewById(R.id.start_date_panel);
		startHint = findViewById(R.id.start_date_placeholder);
		startDateText = (TextView)findViewById(R.id.start_date);
		startTimeText = (TextView)findViewById(R.id.start_time);
		endRow = findViewById(R.id.time_row);
		endDatePanel = findViewById(R.id.end_date_panel);
		endHint = findViewById(R.id.end_date_placeholder);
		endDateText = (TextView)findViewById(R.id.end_date);
		endTimeText = (TextView)findViewById(R.id.end_time);
		reasonEdit = (EditText)findViewById(R.id.resone_edittext);
		approverRow = findViewById(R.id.approval_row);
		approverText = (TextView)findViewById(R.id.approval_text);
		expandIcon = (ImageView)findViewById(R.id.expand_img);
		approverPlaceholder = findViewById(R.id.approval_placeholder);
		approverGrid = (MyGridView)findViewById(R.id.approval_grid);
		submitButton = (Button)findViewById(R.id.loginButton);
		
		//设置标题
		titleText.setText("团餐申请");
		backButton.setVisibility(View.VISIBLE);			
		backButton.setOnClickListener(this);
		startRow.setOnClickListener(this);
		endRow.setOnClickListener(this);
		approverRow.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The adapter is given the approvers list, which is still empty at this point.
		approverAdapter = new ApprovalPersonNameAdapter(approvers, this);
		approverGrid.setAdapter(approverAdapter);
		approverGrid.setOnItemClickListener(new ToolsApplyTeamMealsPersonItemClickListener(this));
		// The approver list is fetched only at creation. Pending requests are cancelled in onDestroy.
		requestApproverList();
		amountEdit.addTextChangedListener(new TeamMealsAmountWatcher(this));
		reasonEdit.addTextChangedListener(new TeamMealsReasonWatcher(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancels every request queued under TAG, both the approver list and the submit, so their
		// callbacks do not run after the screen is destroyed.
		BZApplication.getInstance().cancelRequests(TAG);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// One listener serves the back, start, end, approver and submit views, dispatched by view
		// id.
		switch(v.getId()){
		case R.id.layoutLeftBack:
			hideKeyboard();
			finish();
			break;
		case R.id.date_row:
			hideKeyboard();
			// 选择开始时间
			if(startDatePanel.getVisibility()==View.GONE){
				startHint.setVisibility(View.GONE);
				startDatePanel.setVisibility(View.VISIBLE);
			}
			showDatePicker(startDateText, startTimeText);
			break;
		case R.id.time_row:
			hideKeyboard();
			// 选择结束时间
			if(startDatePanel.getVisibility()==View.GONE){
				Toast.makeText(this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
				break;
			}
			if(endDatePanel.getVisibility()==View.GONE){
				endHint.setVisibility(View.GONE);
				endDatePanel.setVisibility(View.VISIBLE);
			}
			showTimePicker(endDateText, endTimeText);
			break;
		case R.id.approval_row:
			hideKeyboard();
			// 显示或隐藏审批人
			if(approverGrid.getVisibility()==View.GONE){
				expandIcon.setImageResource(R.drawable.arrow_exit);
				approverPlaceholder.setVisibility(View.GONE);
				approverGrid.setVisibility(View.VISIBLE);
			}else if(approverGrid.getVisibility() == View.VISIBLE){
				expandIcon.setImageResource(R.drawable.arrow_down);
				approverPlaceholder.setVisibility(View.VISIBLE);
				approverGrid.setVisibility(View.GONE);				
			}
			break;
		case R.id.loginButton:
			// Checks run in this order and only the first empty field is reported: with both
			// approver and amount empty, only the approver toast shows.
			if(TextUtils.isEmpty(approveUser)){
				Toast.makeText(this, "审批人不能为空", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(mealsAmount)){
				Toast.makeText(this, "团餐金额不能为空", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(applyReason)){
				Toast.makeText(this, "团餐理由不能为空", Toast.LENGTH_SHORT).show();
			}else if(TextUtils.isEmpty(mealsTime)){
				Toast.makeText(this, "团餐时间不能为空", Toast.LENGTH_SHORT).show();
			}else{
				submitApply();
			}
			break;
		}

	}

	private void showDatePicker(TextView date_text, TextView time_text){
    	// Non-cancelable, so the back key and outside taps do not dismiss it by default; key
    	// presses go to the listener set at the end.
    	final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
    	alertDialog.show();
		Window win = alertDialog.getWindow();
		// The custom layout is set on the window after show(), replacing the AlertDialog's own
		// content, and the findViewById calls below search this window, so they must follow it.
		win.setContentView(R.layout.view_wheel_date_picker);

		MyFiveDatePickerView wheelViewDatePicker = (MyFiveDatePickerView) win
				.findViewById(R.id.wheelViewDatePicker);
    	final TextView wheel_date_pick_clear = (TextView) win.findViewById(R.id.wheel_date_pick_clear);
    	final TextView wheel_date_pick_confirm = (TextView) win.findViewById(R.id.wheel_date_pick_confirm);
    	wheelViewDatePicker.setOnChangeListener(new TeamMealsStartDateListener(this));
    	wheel_date_pick_clear.setOnClickListener(new TeamMealsClearAllListener(this, alertDialog));
    	wheel_date_pick_confirm.setOnClickListener(new TeamMealsStartConfirmListener(this, alertDialog, date_text, time_text));
		alertDialog.setOnKeyListener(new TeamMealsStartDialogKeyListener(this, alertDialog));
	}
	
	/**
	 * Uses the same wheel layout as showDatePicker and differs only in the listener objects it
	 * attaches, which receive the end row's text views.
	 */
	private void showTimePicker(TextView date_text, TextView time_text){
    	final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
    	alertDialog.show();
		Window win = alertDialog.getWindow();
		win.setContentView(R.layout.view_wheel_date_picker);

		MyFiveDatePickerView wheelViewDatePicker = (MyFiveDatePickerView) win
				.findViewById(R.id.wheelViewDatePicker);
    	final TextView wheel_date_pick_clear = (TextView) win.findViewById(R.id.wheel_date_pick_clear);
    	final TextView wheel_date_pick_confirm = (TextView) win.findViewById(R.id.wheel_date_pick_confirm);
    	wheelViewDatePicker.setOnChangeListener(new TeamMealsEndDateListener(this));
    	wheel_date_pick_clear.setOnClickListener(new TeamMealsClearEndListener(this, alertDialog));
    	wheel_date_pick_confirm.setOnClickListener(new ToolsApplyTeamMealsEndTimeClickListener(this, alertDialog, date_text, time_text));
		alertDialog.setOnKeyListener(new ToolsApplyTeamMealsKeyListener(this, alertDialog));
		
	}
	
	/**
	 * 以补零的 yyyy-MM-dd 和 HH:mm 格式显示日期与时间
	 */
	final void updateDateTimeText(TextView date_text, int year,int month,int day, TextView time_text, int hour, int minute){
		// Date and time each pad their two parts independently across four branches: month 3, day
		// 15 gives -03-15, and hour 9, minute 5 gives 09:05. The year is not padded, and the month
		// is printed as passed, with no offset.
		if (month < 10 && day < 10) {
			date_text.setText(year + "-" + "0" + month + "-" + "0" + day);
		} else if (month >= 10 && day < 10) {
			date_text.setText(year + "-" + month + "-" + "0" + day);
		} else if (month < 10 && day >= 10) {
			date_text.setText(year + "-" + "0" + month + "-" + day);
		} else {
			date_text.setText(year + "-" + month + "-" + day);
		}
		if (hour < 10 && minute < 10) {
			time_text.setText("0" + hour + ":" + "0" + minute );
		} else if (hour >= 10 && minute < 10) {
			time_text.setText(hour + ":" + "0" + minute );
		} else if (hour < 10 && minute >= 10) {
			time_text.setText("0" + hour + ":" + minute);
		} else {
			time_text.setText(hour + ":" + minute);
		}
	}
	
	private void requestApproverList(){
		// The loading dialog stays up until hideLoading is called; this method never hides it
		// itself.
		showLoading();
		JSONObject requestObject = new JSONObject();
		// A failing put is only printed, and the request is still sent with whatever keys were
		// added.
		try {
			requestObject.put("userId", AppConfig.sessionUserId);
			requestObject.put("type", 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TeamMealsSignedRequest personRequst = new TeamMealsSignedRequest(this, TeamMealsSignedRequest.Method.POST, AppConfig.approveManageUrl, 
				requestObject, new TeamMealsApproverListener(this), new TeamMealsBackHandler(this), requestObject);
		// Sets a 30000 ms timeout with one retry; with multiplier 1.0, Volley adds the current
		// timeout again for the retry, so the second attempt waits up to 60000 ms.
		personRequst.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		// Tagged with TAG so the cancel in onDestroy reaches it.
		BZApplication.getInstance().addToRequestQueue(personRequst, TAG);
	}
	
	private void submitApply(){
		final Double amount;
		try {
			// Double.valueOf trims surrounding whitespace and accepts forms like 12.5 or 1e3, but
			// 12,5 throws and is rejected here.
			amount = Double.valueOf(mealsAmount);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "团餐金额格式不正确", Toast.LENGTH_SHORT).show();
			// Returns before showLoading, so a bad amount leaves no spinner and sends nothing.
			return;
		}
		showLoading();
		JSONObject requestObject = new JSONObject();
		try {
			requestObject.put("userId", AppConfig.sessionUserId);
			requestObject.put("type", 3);
			// The parsed amount goes out as a JSON number, not as the typed string.
			requestObject.put("meals_amount", amount);
			requestObject.put("meals_time", mealsTime);
			requestObject.put("applicant_resone", applyReason);
			requestObject.put("approve_user", approveUser);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	TeamMealsSignedPostRequest personRequst = new TeamMealsSignedPostRequest(this, TeamMealsSignedPostRequest.Method.POST, AppConfig.approveAddUrl, 
    			requestObject, new TeamMealsSubmitListener(this), new TeamMealsCancelBackHandler(this), requestObject);
		// Uses the same 30000 ms, one-retry policy as the approver request, and is tagged the same
		// way so onDestroy cancels it.
		personRequst.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		BZApplication.getInstance().addToRequestQueue(personRequst, TAG);		
	}
	
	private void showLoading(){
		// Created lazily once and reused by both requests; the isShowing check prevents a second
		// show when the two requests overlap.
		if(loadingDialog==null){
			loadingDialog = LoadingDialog.create(this);
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	final void hideLoading(){
		if(loadingDialog!=null && loadingDialog.isShowing()){
			// Calls cancel rather than dismiss, so any cancel listener on the dialog also fires.
			loadingDialog.cancel();
		}
	}
	
	private void hideKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when some view has focus and a window token; HIDE_NOT_ALWAYS leaves a
        // keyboard that was opened with SHOW_FORCED in place.
        if(inputMethodManager.isActive()){
        	if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
	}
	
}
