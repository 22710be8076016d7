/*
 * Drives a form for an approval request of type 4. The user picks start and end date-times in
 * dialog pickers, a type in a radio group, a reason, an approver from a grid filled by a server
 * call, and optional photos. onCreate binds views, checks the camera permission and starts the
 * approver-list request. Package-visible fields such as reason, approver, startDate, endDate,
 * leaveType and leaveImage hold the form state that onClick validates and submitLeaveRequest
 * posts. Every network request is tagged with TAG, so onDestroy can cancel whatever is still
 * queued.
 */
package com.zalveto.lsdemo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.adapter.ApprovalPersonNameAdapter;
import com.zalveto.lsdemo.adapter.PicAdapter;
import com.zalveto.lsdemo.model.CameraPhotoManager;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;
import com.zalveto.lsdemo.model.bean.PicBean;
import com.zalveto.lsdemo.view.ActionSheet;
import com.zalveto.lsdemo.view.ActionSheetListener;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MultiLineRadioGroup;
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ToolsApplyOthersActivity extends AbsFragmentAct implements View.OnClickListener, ActionSheetListener {
	
	/**
	 * Used as the request-queue tag in loadApproverList and submitLeaveRequest, and as the cancel
	 * key in onDestroy.
	 */
	private final String TAG = "ToolsApplyOthersActivity";
	
	private  View backView;//返回键
	private   TextView titleText;//标题
	
	private  View startDateRow;//开始日期
	View startDatePanel;//部分文字
	View startDateHint;//开始提示
	TextView startDateText;//开始的年月
	TextView startTimeText;//开始的时分

	private  View endDateRow;//结束日期
	View endDatePanel;//结束提示
	View endDateHint;//结束提示
	TextView endDateText;//结束的年月
	TextView endTimeText;//结束的时分

	TextView typeText;//假请类别
	MultiLineRadioGroup typeGroup;//假请类别checkbox组
	private  EditText reasonInput;//申请理由

	private  MyGridView picGrid;//图片
	private  View picToggleRow;//人员列表展开收起
	TextView reasonHint;//图片收发提示文字
	ImageView arrowImage;//上下箭头
	View picPlaceholder;//占位控件
	MyGridView personGrid;//人员
	private  Button submitButton;//提交按钮
    
	/**
	 * Date-time parts kept separately for the start and the end; setDateTimeText formats such
	 * parts for display.
	 */
	int startYear,startMonth,startDay,startHour,startMinute;
	int endYear,endMonth,endDay,endHour,endMinute;

	long startTimeMillis,endTimeMillis;
	
	/**
	 * All three must be non-empty before submit; they are sent as applicant_resone, start_date and
	 * end_date.
	 */
	String reason,startDate,endDate;

	/**
	 * Backing list handed to ApprovalPersonNameAdapter in onCreate.
	 */
	List<ModelApprovalRecordPersons> approvers = new ArrayList < ModelApprovalRecordPersons >();

	/**
	 * Starts at 1 to match radio item 0, which onCreate checks; it is sent as type_child.
	 */
	int leaveType = 1;//请假类别
	/**
	 * Sent as approve_user; an empty value blocks submit with a toast.
	 */
	String approver;//检查人id
	private  ApprovalPersonNameAdapter approverAdapter;
	private  LoadingDialog loadingDialog;
	
	//图片处理
	CameraPhotoManager imageManager;
	/**
	 * Thumbnail paths returned by compressToThumbnail; a non-empty list makes submit upload before
	 * posting, and its size is checked against maxSelectCount.
	 */
	ArrayList<String> uploadPaths = new ArrayList<String>();
	/**
	 * Sent as leave_img in the submit body.
	 */
	String leaveImage;
	private  PicAdapter picAdapter;
    /**
     * One bean per accepted picture, pairing the original path (baseUri) with its compressed path
     * (ChangedUri); shared with picAdapter.
     */
    List<PicBean> picBeans = new ArrayList<PicBean>();
    /**
     * Holds either the selector's last result or the originals rebuilt in openAlbum, which are
     * passed back as default_list.
     */
    private  ArrayList<String> selectedPaths;
	/**
	 * Camera cap: with 5 paths queued, 5 + 1 > 5 shows a toast instead of opening the camera.
	 */
	private static int maxSelectCount=5;
	private  final int permissionRequestCode = 127;
	private  String permissionLog;
	ConfirmDialog permissionDialog;
	/**
	 * Set to the number of upload tasks started by uploadPictures.
	 */
	int pendingUploads = 0;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tools_apply_leave);

		backView = (View) findViewById(R.id.toplayout_back);
		titleText = (TextView) findViewById(R.id.toplayout_title);

		startDateRow = (View) findViewById(R.id.tools_apply_leave_start_date);
		startDatePanel = (View) findViewById(R.id.tools_apply_leave_start_panel);
		startDateHint = (View) findViewById(R.id.tools_apply_start_hint);
		startDateText = (TextView) findViewById(R.id.tools_apply_leave_start_yearmonth);
		startTimeText = (TextView) findViewById(R.id.tools_apply_leave_start_time);
		endDateRow = (View) findViewById(R.id.tools_apply_leave_end_date);
		endDatePanel = (View) findViewById(R.id.tools_apply_leave_end_panel);
		endDateHint = (View) findViewById(R.id.tools_apply_end_hint);
		endDateText = (TextView) findViewById(R.id.tools_apply_leave_end_yearmonth);
		endTimeText = (TextView) findViewById(R.id.tools_apply_leave_end_time);
		typeText = (TextView) findViewById(R.id.tools_apply_leave_type_text);
		typeGroup = (MultiLineRadioGroup) findViewById(R.id.tools_apply_leave_type_checkbox);
		reasonInput = (EditText) findViewById(R.id.tools_apply_leave_reason);

		picGrid = (MyGridView) findViewById(R.id.tools_apply_pic);
		picToggleRow = (View) findViewById(R.id.tools_apply_person_toggle);
		reasonHint = (TextView) findViewById(R.id.tools_apply_reason_hint);
		arrowImage = (ImageView) findViewById(R.id.tools_apply_person_arrow);
		picPlaceholder =  (View) findViewById(R.id.tools_apply_placeholder);
		personGrid = (MyGridView) findViewById(R.id.tools_apply_persons);
		submitButton = (Button) findViewById(R.id.tools_apply_leave_submit);

		imageManager =  CameraPhotoManager.getInstance();
		checkCameraPermission();

		// Shows the loading dialog and queues the approver request while the rest of the view
		// wiring continues.
		loadApproverList();

		titleText.setText("其他申请");
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		startDateRow.setOnClickListener(this);
		endDateRow.setOnClickListener(this);
		picToggleRow.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Checks item 0, shows its label and sets leaveType to 1, so the visible choice and the
		// submitted value start out the same.
		typeGroup.setItemChecked(0);
		typeText.setText(typeGroup.getChildValues().get(0).toString());
		leaveType = 1;
		typeGroup.setOnCheckChangedListener(new OthersTypeSelectListener(this));

		approverAdapter = new ApprovalPersonNameAdapter(approvers, this);
		personGrid.setAdapter(approverAdapter);
		
		personGrid.setOnItemClickListener(new ToolsApplyOthersPersonItemClickListener(this));

		reasonInput.addTextChangedListener(new ToolsApplyOthersTextWatcher(this));
		
		// The adapter gets the same uploadPaths and picBeans lists that onActivityResult appends
		// to.
		picAdapter = new PicAdapter(uploadPaths,picBeans, this);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new ToolsApplyOthersPhotoItemClickListener(this));		
	}

	/**
	 * 检查权限
	 */
	@TargetApi(23)
	private void checkCameraPermission(){
		// Android 6.0以下版本 默认授予所有权限
		if (Build.VERSION.SDK_INT >= 23) {
			// Builds the list of permissions to request. Below API 23 nothing is requested.
			ArrayList<String> permissions = new ArrayList<>();
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
			}
			// A true result means the system asks for a rationale; the permission is then only
			// noted in permissionLog and not requested here.
			if(collectPermission(permissions,Manifest.permission.CAMERA)){
				permissionLog+="Manifest.permission.CAMERA Deny \n";
			}
			if(permissions.size()>0){
				requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
			}
		}

	}

	/**
	 * Returns true without adding anything when a rationale should be shown. It adds the
	 * permission when it is denied with no rationale, and returns false when the permission is
	 * granted.
	 */
	@TargetApi(23)
	private  boolean collectPermission(ArrayList<String> permissions, String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			if(shouldShowRequestPermissionRationale(permission)){
				return true;
			}
			else{
				permissions.add(permission);
			}
		}
		return false;
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only forwards the result; the camera button checks the permission again at tap time.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 提示设置
	 */
	private void showPermissionDialog() {

		// Built once and reused; its texts are set on every call, and show is skipped while it is
		// already visible, so repeated taps do not stack dialogs.
		if (permissionDialog == null) {
			permissionDialog = ConfirmDialog.create(this, 2, new ToolsApplyOthersRateDialogListener(this));
		}
		permissionDialog.setTitle(getResources().getString(R.string.tip));
		permissionDialog.setMessage(getResources().getString(R.string.setting_camera_permission));
		permissionDialog.setPositiveText("去设置");
		permissionDialog.setNegativeText("取消");

		if (!permissionDialog.isShowing()) {
			permissionDialog.show();
		}
	}

	@Override
	public void onPause() {
		// Pairs with the sticky registration in onResume, so events reach this activity only while
		// it is in the foreground.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Drops any approver or submit request still pending for this screen.
		BZApplication.getInstance().cancelRequests(TAG);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Sticky registration also delivers the last sticky event posted before the activity
		// resumed.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.toplayout_back: {
				hideKeyboard();
				finish();
			}
				break;
			case R.id.tools_apply_leave_start_date: {
				hideKeyboard();
				// The first tap swaps the hint for the date panel; later taps just reopen the
				// picker.
				if (startDatePanel.getVisibility() == View.GONE) {
					startDateHint.setVisibility(View.GONE);
					startDatePanel.setVisibility(View.VISIBLE);
				}
				showStartDatePicker(startDateText, startTimeText);
	
			}
				break;
			case R.id.tools_apply_leave_end_date: {
				hideKeyboard();
				// The start panel's visibility serves as the sign that the start picker was
				// opened, so the end picker is refused until then.
				if(startDatePanel.getVisibility()==View.GONE){
					Toast.makeText(this,"请先选择开始时间",Toast.LENGTH_SHORT).show();
					return;
				}
				if (endDatePanel.getVisibility() == View.GONE) {
					endDateHint.setVisibility(View.GONE);
					endDatePanel.setVisibility(View.VISIBLE);
				}
				showEndDatePicker(endDateText, endTimeText);
			}
				break;
			case R.id.tools_apply_leave_submit: {
				// Checks run in order: approver, reason, start, end. Only the first failure is
				// shown.
				if(TextUtils.isEmpty(approver)){
					Toast.makeText(this,"审批人不能为空",Toast.LENGTH_SHORT).show();
				}
				else if(TextUtils.isEmpty(reason)){
					Toast.makeText(this,"申请理由不能为空",Toast.LENGTH_SHORT).show();
				}
				else if(TextUtils.isEmpty(startDate)){
					Toast.makeText(this," 开始时间不能为空",Toast.LENGTH_SHORT).show();
				}
				else if(TextUtils.isEmpty(endDate)){
					Toast.makeText(this,"结束时间不能为空",Toast.LENGTH_SHORT).show();
				}
				else{
					// With photos queued, the form is not posted here; uploadPictures takes over.
					if(uploadPaths.size()>0){
						uploadPictures();
					}
					else{
						submitLeaveRequest();
					}
				}
			}
				break;
			case R.id.tools_apply_person_toggle: {
				// Toggles between the person grid and the placeholder, and sets the arrow to match
				// the new state.
				if (personGrid.getVisibility() == View.GONE) {
					arrowImage.setImageResource(R.drawable.icon_arrow_down);
					picPlaceholder.setVisibility(View.GONE);
					personGrid.setVisibility(View.VISIBLE);
				}
				else if (personGrid.getVisibility() == View.VISIBLE) {
					arrowImage.setImageResource(R.drawable.icon_arrow_right);
					picPlaceholder.setVisibility(View.VISIBLE);
					personGrid.setVisibility(View.GONE);
				}
			}
				break;

		}
	}

	/**
	 * 显示进度图
	 */
	private void showLoading() {
		
		// Created lazily, once, and shown only if it is not already showing.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * 隐藏进度条
	 */
	final void hideLoading() {
		// Null-safe and package-visible, so it can be called from the callbacks of this activity.
		if ((loadingDialog != null) && (loadingDialog.isShowing())) {
			loadingDialog.cancel();
		}
	}

	/**
	 * 获取负责人列表
	 */
	private void loadApproverList(){
		showLoading();
		// Body holds the session user id and type 4. A failed put is only logged, so the request
		// still goes out.
		JSONObject localJsonObject = new JSONObject();
		try {
			localJsonObject.put("userId", AppConfig.sessionUserId);
			localJsonObject.put("type", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		JsonObjectRequest localSignedJsonRequest = new ToolsApplyOthersSignedJsonRequest(this, 1, AppConfig.approveManageUrl, localJsonObject, new ToolsApplyOthersApproverResponseListener(this), new ToolsApplyOthersBackListener(this), localJsonObject);
		// 30-second timeout, one retry and backoff multiplier 1.0, so the retry also waits 30
		// seconds.
		localSignedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		BZApplication.getInstance().addToRequestQueue(localSignedJsonRequest, TAG);
	}

	/**
	 * 上传图片
	 */
	private void uploadPictures(){
		showLoading();
		if(uploadPaths.size() > 0){
			// Set before any task is executed, so it holds the full batch size, for example 3 for
			// three queued thumbnails.
			pendingUploads = uploadPaths.size();
			for(int i=0;i<uploadPaths.size();i++){
				new ToolsApplyOthersUploadImageTask(this).execute(uploadPaths.get(i));
			}
		}
	}
	/**
	 * 提交申请
	 */
	final void submitLeaveRequest() {
		showLoading();
		
		// Every form field goes into one body. Null fields such as leaveImage are put as-is, since
		// the checks above do not cover them.
		JSONObject localJsonObject = new JSONObject();
		try {
			localJsonObject.put("userId", AppConfig.sessionUserId);
			localJsonObject.put("type", 4);
			localJsonObject.put("type_child", leaveType);
			localJsonObject.put("applicant_resone", reason);
			localJsonObject.put("leave_img",leaveImage );
			localJsonObject.put("start_date", startDate);
			localJsonObject.put("end_date", endDate);
			localJsonObject.put("approve_user", approver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest localSignedJsonRequest = new ToolsApplyOthersSignedRequest(this, 1, AppConfig.approveAddUrl, localJsonObject, new ToolsApplyOthersSubmitResponseListener(this), new OthersBackHandler(this), localJsonObject);
		localSignedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		BZApplication.getInstance().addToRequestQueue(localSignedJsonRequest, TAG);
	}

	/**
	 * 显示时间选择器
	 * @param dateText
	 * @param timeText
	 */
	private void showStartDatePicker(final TextView dateText, final TextView timeText) {

		// Not cancelable, so a back press or an outside touch does not close it; the key listener
		// below handles keys instead.
		final AlertDialog builder = new AlertDialog.Builder(this).setCancelable(false).create();
		builder.show();

		Window window = builder.getWindow();
		// The content is replaced after show(), so the layout the dialog installs while showing
		// does not cover the picker.
		window.setContentView(R.layout.activity_date_picker_five);

		final MyFiveDatePickerView pickerView =  window.findViewById(R.id.dpv);
		TextView resetButton = window.findViewById(R.id.tv_btn_cancle);
		TextView confirmButton =  window.findViewById(R.id.tv_btn_startreq);

		pickerView.setOnChangeListener(new ToolsApplyOthersStartDateListener(this));

		resetButton.setOnClickListener(new ToolsApplyOthersResetStartClickListener(this, builder));

		confirmButton.setOnClickListener(new ToolsApplyOthersStartTimeClickListener(this,builder,dateText,timeText));

		builder.setOnKeyListener(new ToolsApplyOthersStartKeyListener(this,builder));
	}
	
	/**
	 * 显示时间选择器
	 * @param dateText
	 * @param timeText
	 */
	private void showEndDatePicker(final TextView dateText, final TextView timeText) {

		// Uses the same picker layout as the start dialog, but with end-specific listeners.
		final AlertDialog builder = new AlertDialog.Builder(this).setCancelable(false).create();
		builder.show();

		Window window = builder.getWindow();
		window.setContentView(R.layout.activity_date_picker_five);

		final MyFiveDatePickerView pickerView =  window.findViewById(R.id.dpv);
		TextView resetButton = window.findViewById(R.id.tv_btn_cancle);
		TextView confirmButton =  window.findViewById(R.id.tv_btn_startreq);

		pickerView.setOnChangeListener(new ToolsApplyOthersEndDateListener(this));

		resetButton.setOnClickListener(new ToolsApplyOthersResetEndClickListener(this, builder));

		confirmButton.setOnClickListener(new ToolsApplyOthersEndTimeClickListener(this, builder, dateText, timeText));

		builder.setOnKeyListener(new ToolsApplyOthersEndKeyListener(this,builder));
	}

	/**
	 * Zero-pads each part below 10 and uses the values as passed. For example, m=3, d=12 gives
	 * year-03-12, and h=9, min=5 gives 09:05.
	 */
	final void setDateTimeText(TextView date, int y, int m, int d, TextView time, int h, int min){
		if(m<10&&d<10) {
			date.setText(y + "-0" + m + "" + "-0" + d);
		}else if(m>=10&&d<10) {
			date.setText(y + "-" + m + "-0" + d);
		}else if(m<10&&d>=10) {
			date.setText(y + "-0" + m + "-" + d);
		}else {
			date.setText(y + "-" + m + "-" + d);
		}

		if(h<10&&min<10){
			time.setText("0"+h+":0"+min);
		}else if(h>=10&&min<10){
			time.setText(h+":0"+min);
		}else if(h<10&&min>=10){
			time.setText("0"+h+":"+min);
		}else {
			time.setText(h + ":" + min);
		}
	}
	
	/**
	 * 显示拍照选项列表
	 */
	public void showPicChooser() {
		// The theme is set before the action sheet is built, so the sheet picks up its style.
		setTheme(R.style.ActionSheetStyleIOS7);

		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消").setOtherButtonTitles("从相册中选择", "拍照")
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}

	@Override
	public void onDismiss(ActionSheet paramActionSheet, boolean paramBoolean) {
	}

	@Override
	@TargetApi(23)
	public void onOtherButtonClick(ActionSheet paramActionSheet,int index) {

		// Index 0 is the album entry and index 1 is the camera entry, in the order given to
		// setOtherButtonTitles.
		if(index == 0){
			openAlbum();
		}
		else if(index == 1){
			// On API 23 and up the permission is checked at tap time; when it is denied, the
			// settings dialog opens instead of the camera.
			if (Build.VERSION.SDK_INT >= 23) {
				if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					showPermissionDialog();
				}else{
					openCamera();
				}
			}
			else{
				openCamera();
			}
		}
	}
	
	private void openAlbum(){
		// The limit starts at the page size and drops by one for each bean without an original
		// path. With three beans, one of them without baseUri, the limit drops by 1 and
		// default_list carries the other two.
		int maxCount =  AppConfig.pageSize;
		if (picBeans.size() > 0) {
			int index = 0;
			ArrayList<String> defaultPaths = new ArrayList<String>();
			for (PicBean picBean : picBeans){

				if (!TextUtils.isEmpty(picBean.baseUri)) {
					defaultPaths.add(picBean.baseUri);
				}
				else
					index++;
			}

			maxCount = maxCount - index;
			// The old list is emptied before selectedPaths is pointed at the rebuilt one.
			if (null != selectedPaths && selectedPaths.size() > 0) {
				selectedPaths.clear();
			}

			selectedPaths = defaultPaths;
		}
		
		Intent i = new Intent(this, MultiImageSelectorActivity.class);
		// 不显示相机、最多可选张数、多选模式、已选择的图片
		i.putExtra("show_camera", false);
		i.putExtra("max_select_count", maxCount);
		i.putExtra("select_count_mode", 1);
		if (null != selectedPaths && selectedPaths.size() > 0) {
			i.putExtra("default_list", selectedPaths);
		}
		// Request code 2 is matched in onActivityResult.
		startActivityForResult(i, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode == 2) {
				// Each returned path is compressed. A path whose compression throws is skipped, so
				// no bean or upload path is added for it.
				selectedPaths = data.getStringArrayListExtra("select_result");
				for (int i = 0; i < selectedPaths.size(); i++) {
					PicBean pictureBean = new PicBean();
					String changedPath = null;
					try {
						changedPath = imageManager.compressToThumbnail(selectedPaths.get(i));
					}catch (IOException e){
						e.printStackTrace();
						continue;
					}
					pictureBean.baseUri = selectedPaths.get(i);
					pictureBean.ChangedUri = changedPath;
					pictureBean.type = 0;

					// Once beans exist, a thumbnail path already queued is skipped. The first
					// batch goes in without the check.
					if(picBeans.size() > 0){
						if (!uploadPaths.contains(changedPath)) {
							uploadPaths.add(changedPath);
							picBeans.add(pictureBean);
						}
					}
					else {
						uploadPaths.add(changedPath);
						picBeans.add(pictureBean);
					}
				}
				// Message 516 is handled in handleMessage, which pushes picBeans to the adapter.
				handler.sendEmptyMessage(516);
			}
			if (requestCode == 102) {
				new ToolsApplyOthersUploadThread(this).start();
			}
		}
	}
	
	protected void openCamera(){
		// Counts queued uploads plus the photo about to be taken.
		if(uploadPaths.size() + 1 > maxSelectCount){
			Toast.makeText(this, "最多选择" + maxSelectCount + "张", Toast.LENGTH_SHORT).show();
		}
		else {
			CameraPhotoManager.getInstance().takePhoto(this);
		}
	}

	/**
	 * 隐藏键盘，如果键盘打开状态
	 */
	final void hideKeyboard() {

		// Hides the keyboard only when the input method is active and a focused view has a window
		// token; otherwise it does nothing.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if(imm.isActive()&& getCurrentFocus()!= null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// Refreshes the photo grid after onActivityResult has added beans.
		case 516: {
			picAdapter.setPics(picBeans);
		}
			break;
		}
	}
}
