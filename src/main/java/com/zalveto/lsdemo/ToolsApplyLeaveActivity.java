/*
 * Implements a leave-request form screen. On creation it loads the list of possible approvers from
 * the server, then lets the user pick a start and end date/time in dialog pickers, choose a leave
 * type, type a reason and attach pictures from the album or the camera. Listener objects fill the
 * shared form fields (reason, startDate, endDate, approverUserId, leaveTypeChild), and onClick
 * checks them in a fixed order when submit is pressed. With pictures attached, one upload task per
 * path is started; without pictures, submitLeaveRequest sends the request directly. Both requests
 * carry the activity name as a tag so that onDestroy can cancel them, and event bus registration
 * follows onResume and onPause.
 */
package com.zalveto.lsdemo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.zalveto.lsdemo.adapter.ApprovalPersonNameAdapter;
import com.zalveto.lsdemo.adapter.PicAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.CameraPhotoManager;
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
import org.simple.eventbus.Subscriber;

/**
 * Lets the API 23 permission calls compile; at runtime each of those calls is still guarded by an
 * SDK_INT check.
 */
@TargetApi(Build.VERSION_CODES.M)
public class ToolsApplyLeaveActivity extends AbsFragmentAct implements View.OnClickListener, ActionSheetListener {

	private final String TAG = "ToolsApplyLeaveActivity";
	/**
	 * Request code for the camera prompt; requestCameraPermission passes the same value, 127, as a
	 * literal.
	 */
	private final int REQUEST_CAMERA_PERMISSION = 127;

	private View backButton;
	private TextView titleText;

	ScrollView scrollView;
	TextView startSectionLabel;
	private View startRow;
	View startDetailLayout;
	View startSummaryLayout;
	TextView startDateText;
	TextView startTimeText;
	private View endRow;
	View endDetailLayout;
	View endSummaryLayout;
	TextView endDateText;
	TextView endTimeText;
	TextView leaveTypeText;
	MultiLineRadioGroup leaveTypeGroup;
	private EditText reasonEdit;
	private MyGridView picGrid;
	private View picToggleRow;
	/**
	 * Upper bound on attached pictures that takePhoto checks before opening the camera; being
	 * static, it is shared by all instances.
	 */
	private static int maxPhotoCount = 5;
	TextView gridHint;
	ImageView toggleArrow;
	View picPlaceholder;
	MyGridView approverGrid;
	private Button submitButton;
	private ApprovalPersonNameAdapter approverAdapter;
	/**
	 * The same list instance is handed to approverAdapter in onCreate.
	 */
	List<ModelApprovalRecordPersons> approverList = new ArrayList<>();

	// form values sent with the leave request
	String reason;
	String startDate;
	String endDate;
	String approverUserId;
	/**
	 * Sent as leave_img but not checked by onClick, so it can still be null when submitting.
	 */
	String leaveImage;
	/**
	 * Index of the checked leave-type item, sent as type_child; it starts at 0 to match
	 * setItemChecked(0) in onCreate.
	 */
	int leaveTypeChild;

	// pictures
	private PicAdapter picAdapter;
	/**
	 * Each entry holds an attachment's original path (baseUri) and thumbnail path; uploadPaths
	 * keeps the thumbnail paths, which are used for the duplicate check, the uploads and the
	 * submit branch.
	 */
	List<PicBean> picBeans = new ArrayList<>();
	ArrayList<String> uploadPaths = new ArrayList<String>();
	/**
	 * Last album selection, passed back as default_list so that the selector opens with those
	 * pictures preselected.
	 */
	private ArrayList<String> selectedPaths;
	ConfirmDialog commonDialog;

	// picked start and end date/time
	int startYear;
	int startMonth;
	int startDay;
	int startHour;
	int startMinute;
	long startTimeMillis;
	int endYear;
	int endMonth;
	int endDay;
	int endHour;
	int endMinute;
	long endTimeMillis;

	private LoadingDialog loadingDialog;
	CameraPhotoManager imageManager;

	/**
	 * Created during construction on the UI thread, so posted runnables run on the main looper; it
	 * is used only for the initial scroll.
	 */
	private Handler handler2 = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, otherwise the framework throws once content has been
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tools_approve_leave);
		// Asks for the camera at startup on Android 6.0 and later; because the result is not acted
		// on, the camera button checks the permission again in onOtherButtonClick.
		requestCameraPermission();

		backButton = findViewById(R.id.title_back_imgbtn);
		titleText = (TextView) findViewById(R.id.titlebar_title);

		scrollView = (ScrollView) findViewById(R.id.sl_scroll);
		startSectionLabel = (TextView) findViewById(R.id.start_section_label);
		startRow = findViewById(R.id.start_time_row);
		startDetailLayout = findViewById(R.id.start_detail_layout);
		startSummaryLayout = findViewById(R.id.start_summary_layout);
		startDateText = (TextView) findViewById(R.id.start_date_text);
		startTimeText = (TextView) findViewById(R.id.start_time_text);
		endRow = findViewById(R.id.end_time_row);
		endDetailLayout = findViewById(R.id.end_detail_layout);
		endSummaryLayout = findViewById(R.id.end_summary_layout);
		endDateText = (TextView) findViewById(R.id.end_date_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		leaveTypeText = (TextView) findViewById(R.id.leave_type_text);
		leaveTypeGroup = (MultiLineRadioGroup) findViewById(R.id.leave_type_group);
		reasonEdit = (EditText) findViewById(R.id.reason_edit);
		picGrid = (MyGridView) findViewById(R.id.pic_gridview);
		picToggleRow = findViewById(R.id.approver_toggle_row);
		gridHint = (TextView) findViewById(R.id.grid_hint);
		toggleArrow = (ImageView) findViewById(R.id.toggle_arrow);
		picPlaceholder = findViewById(R.id.pic_placeholder);
		approverGrid = (MyGridView) findViewById(R.id.approver_gridview);
		submitButton = (Button) findViewById(R.id.next);

		imageManager = CameraPhotoManager.getInstance();

		// Shows the loading dialog and queues the approver request; Volley delivers the response
		// later on the main thread, after the adapter below has been set.
		loadApprovers();

		// Posting defers the scroll until after onCreate returns, so that the views have a chance
		// to be laid out first.
		handler2.post(new ScrollDownRunnable(this));

		backButton.setVisibility(View.VISIBLE);
		titleText.setText("请假申请");

		backButton.setOnClickListener(this);
		startRow.setOnClickListener(this);
		endRow.setOnClickListener(this);
		picToggleRow.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// leave type group
		leaveTypeGroup.setItemChecked(0);
		// Presets the first leave type, so leaveTypeText is not empty when onClick checks it.
		leaveTypeText.setText(leaveTypeGroup.getChildValues().get(0).toString());
		leaveTypeChild = 0;
		leaveTypeGroup.setOnCheckChangedListener(new LeaveTypeSelectListener(this));

		// init approver list
		approverAdapter = new ApprovalPersonNameAdapter(approverList, this);
		approverGrid.setAdapter(approverAdapter);
		approverGrid.setOnItemClickListener(new ApproverPickListener(this));

		// init reason edit
		reasonEdit.addTextChangedListener(new LeaveReasonTextWatcher(this));

		picAdapter = new PicAdapter(uploadPaths, picBeans, this);
		picGrid.setAdapter(picAdapter);

		picGrid.setOnItemClickListener(new AttachmentAddClickListener(this));
	}

	@Override
	public void onPause() {
		// Paired with registerSticky in onResume, so a sticky "open_selectpage" event posted while
		// paused is delivered when the screen comes back.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancels every queued request tagged with this name, the same tag used by loadApprovers
		// and submitLeaveRequest.
		BZApplication.getInstance().cancelRequests("ToolsApplyLeaveActivity");
		super.onDestroy();
	}

	// event bus
	@Subscriber(tag = "open_selectpage")
	public void onEventBusOpen_selectpage(String type) {
		// Removing the sticky event keeps the next registerSticky in onResume from delivering it
		// again and reopening the sheet.
		EventBus.getDefault().removeStickyEvent(String.class, "open_selectpage");
		showPickSourceSheet();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// Checks run in a fixed order and stop at the first failure with a toast for that
			// field; for example, with no approver and no reason, only the approver toast appears.
			if (TextUtils.isEmpty(approverUserId)) {
				Toast.makeText(ToolsApplyLeaveActivity.this, "审批人不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(leaveTypeText.getText().toString().trim())) {
				Toast.makeText(ToolsApplyLeaveActivity.this, "请假类型不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(reason)) {
				Toast.makeText(ToolsApplyLeaveActivity.this, "请假理由不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(startDate)) {
				Toast.makeText(ToolsApplyLeaveActivity.this, "起始时间不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(endDate)) {
				Toast.makeText(ToolsApplyLeaveActivity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
			} else if (uploadPaths.size()>0) {
				uploadPictures();
			} else {
				submitLeaveRequest();
			}
			break;
		case R.id.title_back_imgbtn:
			hideKeyboard();
			finish();
			break;
		case R.id.start_time_row:
			hideKeyboard();
			// On first use, switches the start row from its summary layout to its detail layout
			// before opening the picker.
			if (startDetailLayout.getVisibility() == View.GONE) {
				startSummaryLayout.setVisibility(View.GONE);
				startDetailLayout.setVisibility(View.VISIBLE);
			}
			showStartPicker(startDateText, startTimeText);
			break;
		case R.id.end_time_row:
			hideKeyboard();
			// A visible start detail layout is the sign that the start row has been opened, so the
			// end picker refuses to open before that.
			if (startDetailLayout.getVisibility() == View.GONE) {
				Toast.makeText(ToolsApplyLeaveActivity.this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
				break;
			}
			if (endDetailLayout.getVisibility() == View.GONE) {
				endSummaryLayout.setVisibility(View.GONE);
				endDetailLayout.setVisibility(View.VISIBLE);
			}
			showEndPicker(endDateText, endTimeText);
			break;
		case R.id.approver_toggle_row:
			// Swaps between the approver grid and the placeholder, changing the arrow icon to
			// match; any visibility other than GONE or VISIBLE leaves everything unchanged.
			if (approverGrid.getVisibility() == View.GONE) {
				toggleArrow.setImageResource(R.drawable.smart_pick_open);
				picPlaceholder.setVisibility(View.GONE);
				approverGrid.setVisibility(View.VISIBLE);
			} else if (approverGrid.getVisibility() == View.VISIBLE) {
				toggleArrow.setImageResource(R.drawable.smart_pick_hide);
				picPlaceholder.setVisibility(View.VISIBLE);
				approverGrid.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x204:
			// Message 0x204 is sent by onActivityResult after album pictures are added, and it
			// refreshes the picture grid from picBeans.
			picAdapter.setPics(picBeans);
			break;
		}
	}

	public void showPickSourceSheet() {
		// The theme is set before the sheet is built. Button order fixes the indexes in
		// onOtherButtonClick: 0 is the album and 1 is the camera.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("从相册中选择", "拍照")
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int which) {
		switch (which) {
		case 0:
			openAlbum();
			break;
		case 1:
			if (Build.VERSION.SDK_INT >= 23) { // >=23版本才检测
				// Checked again because the startup request may have been refused; without the
				// permission, the rationale dialog is shown instead of the camera.
				boolean hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
				if (!hasCameraPermission) {
					showPermissionRationale();
					return;
				} else {
					takePhoto();
				}
			} else {
				takePhoto();
			}
			break;
		default:
			break;
		}
	}

	private void openAlbum() {
		// Picture beans without a baseUri are subtracted from the limit. For example, with
		// pageSize 5 and picBeans holding 3 album pictures and 1 other, count is 1, the limit
		// becomes 4 and the 3 album paths are preselected.
		int max_select_count = AppConfig.pageSize;
		if (picBeans.size() > 0) {
			ArrayList<String> present = new ArrayList<String>();
			int count = 0;
			for (PicBean bean : picBeans) {
				if (!TextUtils.isEmpty(bean.baseUri)) {
					present.add(bean.baseUri);
				} else {
					count++;
				}
			}
			max_select_count -= count;
			if (selectedPaths != null && selectedPaths.size() > 0) {
				selectedPaths.clear();
			}
			selectedPaths = present;
		}
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", false);
		// 最大图片选择数量
		intent.putExtra("max_select_count", max_select_count);
		// 选择模式
		intent.putExtra("select_count_mode", 1);
		// 默认选择
		if (selectedPaths != null && selectedPaths.size() > 0) {
			intent.putExtra("default_list", selectedPaths);
		}
		// Request code 0x002 is matched in onActivityResult.
		startActivityForResult(intent, 0x002);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 0x002) { // load album
				// Each returned path is compressed to a thumbnail; an IOException or a null result
				// skips that picture.
				selectedPaths = data.getStringArrayListExtra("select_result");
				for (int i = 0; i < selectedPaths.size(); i++) {
					PicBean bean = new PicBean();
					String comp = null;
					try {
						comp = imageManager.compressToThumbnail(selectedPaths.get(i));
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (comp == null) {
						continue;
					}
					bean.baseUri = selectedPaths.get(i);
					bean.ChangedUri = comp;
					bean.type = 0;
					// Both branches add the bean and thumbnail in the same way; when the list is
					// non-empty, a thumbnail path already in uploadPaths is not added a second
					// time.
					if (picBeans.size() > 0) {
						// skip files that were already added
						if (!uploadPaths.contains(comp)) {
							uploadPaths.add(comp);
							picBeans.add(bean);
						}
					} else {
						uploadPaths.add(comp);
						picBeans.add(bean);
					}
				}
				handler.sendEmptyMessage(0x204);
			}
			// Result 102 starts ImageUploadThread on a separate thread.
			if (requestCode == 102) {
				ImageUploadThread uploadThread = new ImageUploadThread(this);
				uploadThread.start();
			}
		}
	}

	protected void takePhoto() {
		// refuse to take a photo when enough pictures are selected
		int count = 1;
		// One new photo is counted ahead; with 4 attached, 4+1=5 is allowed, while with 5
		// attached, 5+1=6 exceeds the cap and a toast is shown.
		if (uploadPaths.size() + count > maxPhotoCount) {
			Toast.makeText(ToolsApplyLeaveActivity.this, "最多选择" + maxPhotoCount + "张", Toast.LENGTH_SHORT).show();
			return;
		}
		CameraPhotoManager.getInstance().takePhoto(this);
	}

	private void showStartPicker(final TextView startDate, final TextView startTime) {
		// alertDialog需要Context上下文，所以我们这里传递一个Activity
		final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
		// show() comes first so the window exists; its content is then replaced with the picker
		// layout, and the lookups below search that layout.
		alertDialog.show();
		// alertDialog中没有setContentView，所以要通过Window间接调用它
		final Window window = alertDialog.getWindow();
		// 自定义的layout文件，大体可以做一个dialog的风格出来，也有title、按钮、内容等
		window.setContentView(R.layout.dialog_datepicker_layout);
		final MyFiveDatePickerView picker = (MyFiveDatePickerView) window.findViewById(R.id.date_picker);
		final TextView clearDates = (TextView) window.findViewById(R.id.clear_dates);
		final TextView setTime = (TextView) window.findViewById(R.id.set_time);
		// datepicker
		picker.setOnChangeListener(new StartDateTimeListener(this));
		// set button logic
		clearDates.setOnClickListener(new ClearDatesClickListener(this, alertDialog));
		setTime.setOnClickListener(new StartTimeConfirmListener(this, alertDialog, startDate, startTime));
		alertDialog.setOnKeyListener(new DialogBackKeyListener2(this, alertDialog));
	}

	private void showEndPicker(final TextView endDate, final TextView endTime) {
		// Mirrors showStartPicker with the end-side listeners; its clear button uses
		// ClearFormClickListener rather than ClearDatesClickListener.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
		alertDialog.show();
		final Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_datepicker_layout);
		final MyFiveDatePickerView picker = (MyFiveDatePickerView) window.findViewById(R.id.date_picker);
		final TextView clearDates = (TextView) window.findViewById(R.id.clear_dates);
		final TextView setTime = (TextView) window.findViewById(R.id.set_time);
		picker.setOnChangeListener(new EndDateTimeListener(this));
		// set button logic
		clearDates.setOnClickListener(new ClearFormClickListener(this, alertDialog));
		setTime.setOnClickListener(new EndTimeConfirmListener(this, alertDialog, endDate, endTime));
		alertDialog.setOnKeyListener(new DialogBackKeyListener22(this, alertDialog));
	}

	final void showDateTime(TextView startDate2, int year, int month, int dayOfMonth, TextView startTime2, int hour,
			int minute) {
		// Pads month and day to two digits: month 3 and day 7 give "-03-07", while month 11 and
		// day 5 give "-11-05".
		if (month < 10 && dayOfMonth < 10) {
			startDate2.setText(year + "-" + 0 + month + "-" + 0 + dayOfMonth);
		} else if (month >= 10 && dayOfMonth < 10) {
			startDate2.setText(year + "-" + month + "-" + 0 + dayOfMonth);
		} else if (month < 10 && dayOfMonth >= 10) {
			startDate2.setText(year + "-" + 0 + month + "-" + dayOfMonth);
		} else {
			startDate2.setText(year + "-" + month + "-" + dayOfMonth);
		}
		// Pads hour and minute the same way: 9 and 5 give "09:05", while 14 and 30 give "14:30".
		if (hour < 10 && minute < 10) {
			startTime2.setText("0" + hour + ":" + 0 + minute);
		} else if (hour >= 10 && minute < 10) {
			startTime2.setText(hour + ":" + 0 + minute);
		} else if (hour < 10 && minute >= 10) {
			startTime2.setText("0" + hour + ":" + minute);
		} else {
			startTime2.setText(hour + ":" + minute);
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing unless an input method is active and a focused view with a window token
		// exists.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@TargetApi(23)
	private void requestCameraPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissions = new ArrayList<>();
			// Asks only when the permission is not yet granted; the answer reaches
			// onRequestPermissionsResult, which just forwards it to super.
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.CAMERA);
				requestPermissions(new String[] { Manifest.permission.CAMERA }, 127);
			}
		}
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void showPermissionRationale() {
		// show permission rationale
		if (commonDialog == null) {
			commonDialog = ConfirmDialog.create(this, 2, new DialogButtonClickListener(this));
		}
		// set state
		commonDialog.setTitle(getResources().getString(R.string.permission_reminder));
		commonDialog.setMessage(getResources().getString(R.string.permission_tips));
		// 引导设置
		commonDialog.setPositiveText("去设置");
		commonDialog.setNegativeText("取消");
		if (!commonDialog.isShowing())
			this.commonDialog.show();
	}

	private void loadApprovers() {
		showLoading();
		JSONObject options = new JSONObject();
		try {
			// The same options object is both the request body and the last constructor argument;
			// method 1 is Volley's POST.
			options.put("userId", AppConfig.sessionUserId);
			options.put("type", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		com.android.volley.toolbox.JsonObjectRequest jsonArrayRequest = new LeaveSignedJsonRequest(this, 1, AppConfig.approveManageUrl,
				options, new LeaveApproversResponseListener(this), new LeaveBackHandler(this), options);
		// 30s timeout, one retry
		jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		// The tag matches the one cancelled in onDestroy.
		BZApplication.getInstance().addToRequestQueue(jsonArrayRequest, "ToolsApplyLeaveActivity");
	}

	// number of picture uploads still running
	int pendingUploads = 0;

	private void uploadPictures() {
		showLoading();
		if (uploadPaths.size() > 0) {
			// Set to the full count before any task starts, so it covers every upload started by
			// this loop.
			pendingUploads = uploadPaths.size();
			for (int i = 0; i < uploadPaths.size(); i++) {
				new AttachmentUploadTask(this).execute(uploadPaths.get(i));
			}
		} else {
			return;
		}
	}

	final void submitLeaveRequest() {
		showLoading();
		JSONObject options = new JSONObject();
		try {
			options.put("userId", AppConfig.sessionUserId);
			options.put("type", 0);
			// type is fixed at 0 and type_child is the chosen leave type; JSONObject.put with a
			// null value removes the key, so leave_img is left out when leaveImage is null.
			options.put("type_child", leaveTypeChild);
			options.put("applicant_resone", reason);
			options.put("leave_img", leaveImage);
			options.put("start_date", startDate);
			options.put("end_date", endDate);
			options.put("approve_user", approverUserId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		com.android.volley.toolbox.JsonObjectRequest jsonArrayRequest = new LeaveSignedJsonRequestAlt(this, 1, AppConfig.approveAddUrl,
				options, new LeaveSubmitResponseListener(this), new LeaveBackHandlerAlt(this), options);
		// 30s timeout, one retry
		jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(jsonArrayRequest, "ToolsApplyLeaveActivity");
	}

	private void showLoading() {
		// Created lazily and reused; the dialog is shown only when it is hidden, so overlapping
		// calls from loading and submitting do not stack dialogs.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(ToolsApplyLeaveActivity.this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	final void hideLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}
}
