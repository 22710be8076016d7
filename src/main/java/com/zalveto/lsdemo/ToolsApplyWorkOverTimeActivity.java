/*
 * Lets the user fill in and submit an overtime request, or an outing request when the launching
 * intent's type extra is not 1. onCreate binds the views, asks for the camera permission and posts
 * a request to AppConfig.approveManageUrl, while listener objects built with this activity handle
 * the approver grid, the reason text, the date pickers and the network replies. Submitting checks
 * the approver, the reason and both dates, then either starts one ImageUploadTask per attachment
 * or calls submitApplication directly, which posts the form to AppConfig.approveAddUrl.
 * Attachments come from the album picker or the camera and are kept in attachmentPaths (compressed
 * files) and attachments (PicBean records), which onActivityResult appends to together. Both
 * network requests are tagged with logTag so onDestroy can cancel them.
 */
package com.zalveto.lsdemo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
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
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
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
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.datepicker.five.MyFiveDatePickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Implements ActionSheetListener so the album/camera sheet opened by showImagePicker reports the
 * chosen button back to onOtherButtonClick.
 */
public class ToolsApplyWorkOverTimeActivity extends AbsFragmentAct implements View.OnClickListener, ActionSheetListener {
    private View backButton;
    private TextView titleView;
    private Button submitButton;
    private TextView timeLabel;
    TextView timeSectionLabel;
    /**
     * Each time row has a clickable row, a panel holding the date and time texts that onClick
     * reveals in place of a hint view, and the two text views the pickers fill.
     */
    private View startRow;
    View startPickerPanel;
    View startHint;
    TextView startDateView;
    TextView startTimeView;
    private View endRow;
    View endPickerPanel;
    View endHint;
    TextView endDateView;
    TextView endTimeView;

    private View approverHeader;
    TextView approverText;
    ImageView expandIcon;
    View approverEmptyHint;
    MyGridView approverGrid;
    private EditText reasonInput;
    private TextView reasonLabel;
    private MyGridView attachmentGrid;
    private ApprovalPersonNameAdapter approverAdapter;
    private PicAdapter attachmentAdapter;

    String startDate;// 加班开始时间
    String endDate;// 加班结束时间
    /**
     * Must be non-empty before the submit button goes further; it is sent as approve_user.
     */
    String approveUser; // 审批人
    String reason;// 加班事由
    String leaveImage;// 附件图片
    /**
     * Caps only takePhoto; the album picker takes its limit from AppConfig.pageSize instead.
     */
    private static int maxSelectCount = 5;// 最大可选择图片数
    /**
     * 1 selects the overtime wording; any other value selects outing. The value is sent as type by
     * both requests, and 4 also adds type_child.
     */
    int requestType = 1;
    private final String logTag = "ToolsApplyWorkOverTimeActivity";

    private ArrayList<String> selectedPaths;
    /**
     * The same list instance is handed to ApprovalPersonNameAdapter, so the grid shows whatever is
     * put into it.
     */
    List<ModelApprovalRecordPersons> approvers = new ArrayList<ModelApprovalRecordPersons>(); // 选择审批人数据
    /**
     * Compressed thumbnail paths, appended in step with attachments. Its size sets the camera cap
     * and decides whether submit uploads images first or posts the form directly.
     */
    ArrayList<String> attachmentPaths = new ArrayList<String>(); // 添加图片的集合
    int startYear;
    int startMonth;
    int startDay;
    int startHour;
    int startMinute;
    int endHour;
    int endMinute;
    CameraPhotoManager uploadManager;
    /**
     * PicBean records given to PicAdapter with attachmentPaths; openImageSelector counts entries
     * with an empty baseUri against the picker limit without preselecting them.
     */
    List<PicBean> attachments = new ArrayList<PicBean>();
    private LoadingDialog loadingDialog;
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult only forwards to
     * super and does not look at it.
     */
    private final int permissionRequestCode = 127;
    private String permissionMessage;
    ConfirmDialog permissionDialog;
    private boolean isSubmitting = false;
    /**
     * Set to the number of attachments when uploads start and reset to 0 when the back button
     * closes the screen.
     */
    int pendingUploadCount = 0;
    long startTime;
    long endTime;
    int pickerYear;
    int pickerMonth;
    int pickerDay;

    /**
     * The title, label and hint texts are chosen before the permission check and the initial load
     * start, and the click listeners are attached after them. The adapters receive the activity's
     * own list instances, not copies made here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tools_apply_overtime);

        backButton = (View) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.common_head_title);
        timeLabel = (TextView) findViewById(R.id.timeselect_title);
        timeSectionLabel = (TextView) findViewById(R.id.timeselect_summary);
        startRow = (View) findViewById(R.id.timestart_row);
        startPickerPanel = (View) findViewById(R.id.timestart_panel);
        startHint = (View) findViewById(R.id.timestart_hint);
        startDateView = (TextView) findViewById(R.id.tv_starttime);
        startTimeView = (TextView) findViewById(R.id.startlong_time);
        endRow = (View) findViewById(R.id.timeend_row);
        endPickerPanel = (View) findViewById(R.id.timeend_panel);
        endHint = (View) findViewById(R.id.timeend_hint);
        endDateView = (TextView) findViewById(R.id.tv_endtime);
        endTimeView = (TextView) findViewById(R.id.endlong_time);
        reasonInput = (EditText) findViewById(R.id.apply_leave_body);
        attachmentGrid = (MyGridView) findViewById(R.id.gridview_picinfo);
        approverHeader = (View) findViewById(R.id.showperson_title);
        approverText = (TextView) findViewById(R.id.expandablelistview_title);
        expandIcon = (ImageView) findViewById(R.id.iv_expandablelistview_indicator);
        approverEmptyHint = (View) findViewById(R.id.expandablelistview_default_picture);
        approverGrid = (MyGridView) findViewById(R.id.gv_choice_person);
        submitButton = (Button) findViewById(R.id.common_rigth_bg);
        reasonLabel = (TextView) findViewById(R.id.apply_leave_title);

        uploadManager = CameraPhotoManager.getInstance();

        // 根据type判断title是加班申请或者外出申请：1 代表加班，其他代表外出。
        requestType = getIntent().getIntExtra("type", 1);
        // Any type other than 1 gets the outing wording.
        if (requestType == 1) {
            titleView.setText("加班申请");
            timeLabel.setText("加班时间");
            reasonLabel.setText("加班事由");
            reasonInput.setHint("请输入加班事由（必填）");
        } else {
            titleView.setText("外出申请");
            timeLabel.setText("外出时间");
            reasonLabel.setText("外出事由");
            reasonInput.setHint("请输入外出事由（必填）");
        }
        requestCameraPermissions();
        loadInitialData();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        startRow.setOnClickListener(this);
        endRow.setOnClickListener(this);
        approverHeader.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        approverAdapter = new ApprovalPersonNameAdapter(approvers, this);
        approverGrid.setAdapter(approverAdapter);
        approverGrid.setOnItemClickListener(new OvertimeApproverItemListener(this));
        reasonInput.addTextChangedListener(new ReasonTextWatcher2(this));
        attachmentAdapter = new PicAdapter(attachmentPaths, attachments, this);
        attachmentGrid.setAdapter(attachmentAdapter);
        attachmentGrid.setOnItemClickListener(new ImageGridItemClickListener(this));
    }

    /**
     * Pairs with the sticky registration in onResume, so EventBus events reach this activity only
     * while it is in the foreground.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        // registerSticky also delivers the most recent sticky event already posted, so an event
        // posted before this screen resumed still reaches it.
        EventBus.getDefault().registerSticky(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels every queued request tagged with logTag, which both loadInitialData and
        // submitApplication use, so their responses are not delivered after the activity is gone.
        BZApplication.getInstance().cancelRequests(logTag);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                hideKeyboard();
                // Clears the upload counter before closing, even if image uploads are still
                // running.
                pendingUploadCount = 0;
                finish();
                break;
            case R.id.timestart_row:// 开始时间点击
                hideKeyboard();
                // The start panel stays visible once shown; its visibility is the condition the
                // end-time branch tests.
                if (startPickerPanel.getVisibility() == View.GONE) {
                    startHint.setVisibility(View.GONE);
                    startPickerPanel.setVisibility(View.VISIBLE);
                }
                showStartDatePicker(startDateView, startTimeView);
                break;
            case R.id.timeend_row:// 结束时间点击
                hideKeyboard();
                // Whether a start time was picked is judged only by the start panel being visible,
                // so tapping the start row once is enough to unlock the end picker.
                if (startPickerPanel.getVisibility() == View.GONE) {// 情况1，开始时间没有选择，跳出“请先选择开始时间”
                    Toast.makeText(ToolsApplyWorkOverTimeActivity.this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (endPickerPanel.getVisibility() == View.GONE) {
                        endHint.setVisibility(View.GONE);
                        endPickerPanel.setVisibility(View.VISIBLE);
                    }
                    showEndDatePicker(endDateView, endTimeView);
                }
                break;
            case R.id.showperson_title:
                // The grid and the empty-state hint are always toggled to opposite states, and the
                // arrow icon changes with them.
                if (approverGrid.getVisibility() == View.GONE) {
                    expandIcon.setImageResource(R.drawable.common_arrow_down_box_enabled_normal_holo);
                    approverEmptyHint.setVisibility(View.GONE);
                    approverGrid.setVisibility(View.VISIBLE);
                } else if (approverGrid.getVisibility() == View.VISIBLE) {
                    expandIcon.setImageResource(R.drawable.common_arrow_right_yellow);
                    approverEmptyHint.setVisibility(View.VISIBLE);
                    approverGrid.setVisibility(View.GONE);
                }
                break;
            case R.id.common_rigth_bg:
                // Checks run in order and only the first failure is shown. Approver and reason are
                // read from fields, but the dates are read from the displayed texts.
                if (TextUtils.isEmpty(approveUser)) {
                    Toast.makeText(this, "审批人不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(reason)) {
                    Toast.makeText(this, "加班理由不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(startDateView.getText().toString())) {
                    Toast.makeText(this, " 开始时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(endDateView.getText().toString())) {
                    Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // With attachments the form is not posted here; the uploads are started first.
                    if (attachmentPaths.size() > 0) {
                        uploadImages();
                    } else {
                        submitApplication();
                    }
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (addPermissionIfDenied(permissions, Manifest.permission.CAMERA)) {
                permissionMessage += "Manifest.permission.CAMERA Deny \n";
            }
            if (permissions.size() > 0) {//有权限没有通过，就申请
                requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermissionIfDenied(ArrayList<String> requestPermissions, String permission) {//逐个判断你要的权限是否已经通过
        boolean isDenied = false;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {//该权限之前已被拒绝
                isDenied = true;
            } else {
                requestPermissions.add(permission);
            }
        }
        return isDenied;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Does nothing beyond super; the camera grant is checked again when the user picks "拍照" in
        // onOtherButtonClick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog is created once and reused. Its texts are reset on every call, and it is shown
     * only if not already showing, so repeated taps do not stack dialogs.
     */
    private void showPermissionSettingsDialog() {//提示去设置页面开启权限
        if (permissionDialog == null) {
            permissionDialog = ConfirmDialog.create(this, 2, new PermissionDialogListener(this));
        }
        permissionDialog.setTitle(getResources().getString(R.string.dialog_title));
        permissionDialog.setMessage(getResources().getString(R.string.dialog_message));
        permissionDialog.setPositiveText("去设置");
        permissionDialog.setNegativeText("取消");
        if (permissionDialog.isShowing() == false) {
            permissionDialog.show();
        }
    }

    /**
     * Lazily creates a single LoadingDialog that later calls reuse; hideLoading tolerates the case
     * where it was never created.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Posts userId and the request type so the server can return the approver list; the response
     * goes to ApproverResponseListener and errors to ApplyBackHandler.
     */
    private void loadInitialData() {
        showLoading();
        JSONObject jsonparam = new JSONObject();
        try {
            jsonparam.put("userId", AppConfig.sessionUserId);
            jsonparam.put("type", requestType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new OverTimeSignedRequest(this, Request.Method.POST, AppConfig.approveManageUrl, jsonparam,
                new ApproverResponseListener(this), new ApplyBackHandler(this), jsonparam);
        // 30000 ms timeout with one retry and multiplier 1.0: Volley adds timeout × multiplier
        // before retrying, so the retry waits 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        BZApplication.getInstance().addToRequestQueue(request, logTag);
    }

    /**
     * 图片上传服务器
     */
    private void uploadImages() {
        // The size check repeats the caller's; each path gets its own ImageUploadTask, so uploads
        // run concurrently.
        showLoading();
        if (attachmentPaths.size() > 0) {
            pendingUploadCount = attachmentPaths.size();
            for (int i = 0; i < attachmentPaths.size(); i++) {
                new ImageUploadTask(ToolsApplyWorkOverTimeActivity.this).execute(attachmentPaths.get(i));
            }
        }
    }

    /**
     * 加班申请提交
     */
    final void submitApplication() {
        // Sends the fields held by the activity at call time. org.json drops a key whose value is
        // null, so leave_img and any still-null field are left out of the body rather than sent as
        // null.
        showLoading();
        JSONObject jsonparam = new JSONObject();
        try {
            jsonparam.put("userId", AppConfig.sessionUserId);
            jsonparam.put("type", requestType);
            // Only type 4 carries the extra type_child key, fixed at 0.
            if (requestType == 4) {
                jsonparam.put("type_child", 0);
            }
            jsonparam.put("applicant_resone", reason);
            jsonparam.put("leave_img", leaveImage);
            jsonparam.put("start_date", startDate);
            jsonparam.put("end_date", endDate);
            jsonparam.put("approve_user", approveUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new OvertimeSignedRequest(this, Request.Method.POST, AppConfig.approveAddUrl, jsonparam,
                new SubmitResponseListener(this), new OverTimeBackHandler(this), jsonparam);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        BZApplication.getInstance().addToRequestQueue(request, logTag);
    }

    // 日期选择器
    private void showStartDatePicker(final TextView dateview, final TextView timeview) {
        // Not cancelable, so the back key and outside touches do not dismiss it on their own;
        // OvertimeStartDialogKeyListener receives the keys instead.
        final AlertDialog datePickDialog = new AlertDialog.Builder(ToolsApplyWorkOverTimeActivity.this).setCancelable(false).create();
        datePickDialog.show();
        Window window = datePickDialog.getWindow();
        // The content is replaced after show(), once the dialog window exists, so the picker
        // layout takes the place of the AlertDialog's default one.
        window.setContentView(R.layout.pickerview_five_date_and_custom);
        final MyFiveDatePickerView datePicker = (MyFiveDatePickerView) window.findViewById(R.id.picker_five_view);
        TextView alldismiss = (TextView) window.findViewById(R.id.text_dismiss);
        TextView allchoice = (TextView) window.findViewById(R.id.text_choice);
        datePicker.setOnChangeListener(new OvertimeStartDateListener(this));
        alldismiss.setOnClickListener(new OvertimeClearAllListener(this, datePickDialog));
        allchoice.setOnClickListener(new OvertimeStartConfirmListener(this, datePickDialog, dateview, timeview));
        datePickDialog.setOnKeyListener(new OvertimeStartDialogKeyListener(this, datePickDialog));
    }

    // 结束时间设置
    private void showEndDatePicker(final TextView dateview, final TextView timeview) {
        // Same layout and flow as the start picker, but wired to the end-time listeners; the
        // dialog here is not final because no anonymous class captures it.
        AlertDialog datePickDialog = new AlertDialog.Builder(ToolsApplyWorkOverTimeActivity.this).setCancelable(false).create();
        datePickDialog.show();
        Window window = datePickDialog.getWindow();
        window.setContentView(R.layout.pickerview_five_date_and_custom);
        MyFiveDatePickerView datePicker = (MyFiveDatePickerView) window.findViewById(R.id.picker_five_view);
        TextView alldismiss = (TextView) window.findViewById(R.id.text_dismiss);
        TextView allchoice = (TextView) window.findViewById(R.id.text_choice);
        datePicker.setOnChangeListener(new OvertimeEndDateListener(this));
        alldismiss.setOnClickListener(new OvertimeClearEndListener(this, datePickDialog));
        allchoice.setOnClickListener(new OvertimeEndConfirmListener(this, datePickDialog, dateview, timeview));
        datePickDialog.setOnKeyListener(new OvertimeEndDialogKeyListener(this, datePickDialog));
    }

    /**
     * 加班日期回传 parameter
     */
    final void setDateTimeText(TextView dateview, int year, int month, int day, TextView timeview, int hour, int minute) {
        // Zero-pads month and day separately: month 3, day 12 gives year + "-03-12", and month 11,
        // day 4 gives year + "-11-04". The year is written unpadded.
        if (month < 10 && day < 10) {
            dateview.setText(year + "-" + "0" + month + "-" + "0" + day);
        } else if (month >= 10 && day < 10) {
            dateview.setText(year + "-" + month + "-" + "0" + day);
        } else if (month < 10 && day >= 10) {
            dateview.setText(year + "-" + "0" + month + "-" + day);
        } else {
            dateview.setText(year + "-" + month + "-" + day);
        }
        // Same padding for the time: hour 9, minute 5 gives "09:05"; hour 14, minute 30 gives
        // "14:30".
        if (hour < 10 && minute < 10) {
            timeview.setText("0" + hour + ":" + "0" + minute);
        } else if (hour >= 10 && minute < 10) {
            timeview.setText(hour + ":" + "0" + minute);
        } else if (hour < 10 && minute >= 10) {
            timeview.setText("0" + hour + ":" + minute);
        } else {
            timeview.setText(hour + ":" + minute);
        }
    }

    /**
     * 图片选择的事件
     */
    public void showImagePicker() {
        // The ActionSheet style is taken from the activity theme, so setTheme must run before the
        // sheet is built.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(ToolsApplyWorkOverTimeActivity.this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                .setOtherButtonTitles("从相册中选择", "拍照").setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Button index 0 is the album and index 1 is the camera, in the order given to
        // setOtherButtonTitles.
        if (index == 0) {// 从相册中选择
            openImageSelector();
        } else if (index == 1) {// 拍照
            // On API 23 and up, a missing CAMERA grant opens the settings dialog instead of the
            // camera; older versions go straight to takePhoto.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionSettingsDialog();
                } else {
                    takePhoto();
                }
            } else {
                takePhoto();
            }
        }
    }

    /**
     * 打开图片选择
     */
    private void openImageSelector() {
        // The limit starts at AppConfig.pageSize and drops by one for each attachment with an
        // empty baseUri. Attachments that have a baseUri are passed as the default selection, so
        // three attachments with one lacking a baseUri give a limit of pageSize − 1 with two paths
        // preselected.
        int maxCount = AppConfig.pageSize;
        if (attachments.size() > 0) {
            int remoteCount = 0;
            ArrayList<String> list = new ArrayList<>();
            for (PicBean bean : attachments) {
                if (!TextUtils.isEmpty(bean.baseUri)) {
                    list.add(bean.baseUri);
                } else {
                    remoteCount++;
                }
            }
            maxCount -= remoteCount;
            // When attachments is empty this block is skipped and selectedPaths keeps whatever the
            // last picker result held.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                selectedPaths.clear();
            }
            selectedPaths = list;
        }
        Intent intent = new Intent(ToolsApplyWorkOverTimeActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        // 设置模式 (支持 单选/多选)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // 默认选择
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedPaths);
        }
        // Request code 2 is the one onActivityResult treats as a picker result.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves both lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {// 返回数据
                // 获取返回的图片列表
                selectedPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                // Every path returned by the picker, including preselected ones, goes through
                // compression again.
                for (int i = 0; i < selectedPaths.size(); i++) {
                    PicBean model = new PicBean();
                    String changeUri = null;
                    try {
                        // If compression throws, changeUri stays null and the PicBean is still
                        // built with a null ChangedUri.
                        changeUri = uploadManager.compressToThumbnail(selectedPaths.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    model.baseUri = selectedPaths.get(i);
                    model.ChangedUri = changeUri;
                    model.type = 0;
                    // Duplicates are filtered by thumbnail path only when attachments already has
                    // entries; the first batch is appended without checking.
                    if (attachments.size() > 0) {
                        if (!attachmentPaths.contains(changeUri)) {
                            attachmentPaths.add(changeUri);
                            attachments.add(model);
                        }
                    } else {
                        attachmentPaths.add(changeUri);
                        attachments.add(model);
                    }
                }
                // 刷新图片列表
                handler.sendEmptyMessage(516);
            }
            // A result for request code 102 starts an UploadImageThread rather than touching the
            // lists here.
            if (requestCode == 102) {
                new UploadImageThread(ToolsApplyWorkOverTimeActivity.this).start();
            }
        }
    }

    /**
     * 拍照的方法
     */
    protected void takePhoto() {
        // Counts the photo about to be taken: with 5 attachments, 5 + 1 > 5, so the toast shows
        // and the camera is not opened.
        if (attachmentPaths.size() + 1 > maxSelectCount) {
            Toast.makeText(ToolsApplyWorkOverTimeActivity.this, "最多选择" + maxSelectCount + "张", Toast.LENGTH_SHORT).show();
        } else {
            CameraPhotoManager.getInstance().takePhoto(this);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus and is attached to a window, since both
        // the focus and its token are needed for the call.
        if (inputMgr.isActive() && ToolsApplyWorkOverTimeActivity.this.getCurrentFocus() != null
                && ToolsApplyWorkOverTimeActivity.this.getCurrentFocus().getWindowToken() != null) {
            inputMgr.hideSoftInputFromWindow(ToolsApplyWorkOverTimeActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void handleMessage(android.os.Message msg) {
        // 516 is the refresh message sent from onActivityResult; other codes are ignored.
        switch (msg.what) {
            case 516:
                attachmentAdapter.setPics(attachments);
                break;
            default:
                break;
        }
    }
}
