/*
 * Shows the detail of one approval the user submitted. A sticky EventBus event tagged agree,
 * refuse, wait or cancel _to_from_me_detail carries a record id. The matching handler removes that
 * sticky event and passes the id to requestDetailById, which shows the loading dialog and posts it
 * to AppConfig.approveInfoUrl. bindDetail fills the views from a record and, for a pending record,
 * wires the cancel button; requestDetailByAid posts a cancel to AppConfig.approveCancelUrl.
 * bindDetail, dismissLoading and openImagePreview are package-private, which lets the listener
 * objects built here with this activity reach them, and all requests share logTag so onDestroy can
 * drop them together.
 */
package com.zalveto.lsdemo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.zalveto.lsdemo.adapter.ApprovalForwardAdapter;
import com.zalveto.lsdemo.adapter.ImageGridAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeDetailForward;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultAgree;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultCancel;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultRefuse;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordFromMeResultWait;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMeDetailApprove;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Title: ToolsApprovalRecordFromMeDetailActivity
 * Description: 我发起的审批的详情
 */
public class ToolsApprovalRecordFromMeDetailActivity extends AbsActivity {

    /**
     * Tag attached to every request this screen queues, so that onDestroy can cancel all of them at
     * once.
     */
    private final String logTag = "ToolsApprovalRecordFromMeDetailActivity";

    /**
     * All view fields are looked up once in onCreate, right after setContentView, and bindDetail
     * only changes their text, colour, visibility and adapters.
     */
    private View backView;
    private TextView titleView;
    private TextView statusView;
    private TextView dateView;
    private TextView typeView;
    private TextView timeView;
    private TextView amountView; // 团餐金额
    private TextView reasonLabelView; // 申请事由标题
    private TextView reasonView;
    private View reasonLayout;
    private View reasonDivider;
    private View imageDivider;
    private MyGridView imageGridView;
    private View forwardLayout;
    private MyListView forwardListView;
    /**
     * Bound to the tools_from_me_detail_cancel_apply view; bindDetail makes it visible and gives
     * it a CancelApplyClickListener only when the record's status is 0.
     */
    private Button approveButton;

    List<ModelApprovalRecordFromMeDetailForward> forwards = new ArrayList<>();
    /**
     * Filled by bindDetail with the image URLs it parses, in the order they appear in leave_img.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    ModelApprovalRecordMeDetailApprove detailApprove;

    private ApprovalForwardAdapter forwardAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Set by showDateRange through AppUtils.parseTime; their difference is compared with
     * 86400000L, which is 24 hours in milliseconds.
     */
    private long startTime;
    private long endTime;

    /**
     * Left empty, as is initData: all view lookup and listener setup happens in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tools_approval_record_me_detail);
        backView = findViewById(R.id.web_backView);
        titleView = (TextView) findViewById(R.id.web_titleView);
        reasonLabelView = (TextView) findViewById(R.id.tools_from_me_detail_reason_label);
        statusView = (TextView) findViewById(R.id.tools_from_me_detail_state);
        dateView = (TextView) findViewById(R.id.tools_from_me_detail_create_date);
        typeView = (TextView) findViewById(R.id.tools_from_me_detail_type);
        amountView = (TextView) findViewById(R.id.tools_from_me_detail_amount);
        timeView = (TextView) findViewById(R.id.tools_from_me_detail_time);
        reasonLayout = findViewById(R.id.tools_from_me_detail_reason_layout);
        reasonView = (TextView) findViewById(R.id.tools_from_me_detail_reason);
        reasonDivider = findViewById(R.id.tools_from_me_detail_reason_divider);
        imageGridView = (MyGridView) findViewById(R.id.tools_from_me_detail_img);
        imageDivider = findViewById(R.id.tools_from_me_detail_img_divider);
        forwardLayout = findViewById(R.id.tools_from_me_detail_forward_layout);
        forwardListView = (MyListView) findViewById(R.id.tools_from_me_detail_forward_listView);
        approveButton = (Button) findViewById(R.id.tools_from_me_detail_cancel_apply);

        titleView.setText("我发起的审批");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new FinishClickListener(this));
        imageGridView.setOnItemClickListener(new ApprovalItemClickListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onPause() {
        // Unregistering here and registering again with registerSticky in onResume limits delivery
        // to while the screen is in the foreground; each registerSticky hands over any sticky
        // event still stored for a subscribed tag.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Cancels pending detail and cancel-apply requests when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        BZApplication.getInstance().cancelRequests(logTag);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        EventBus.getDefault().registerSticky(this); // 注册黏性事件
        super.onResume();
    }

    /**
     * 接受已同意页面的EventBus数据【黏性事件Sticky】
     */
    @Subscriber(tag = "agree_to_from_me_detail")
    public void onEventBusDetailDataFromAgreeFragment(ModelApprovalRecordFromMeResultAgree agree){
        // The sticky event is removed first so that a later onResume, such as after returning from
        // the image preview, does not deliver it again and request the same detail a second time.
        EventBus.getDefault().removeStickyEvent(ModelApprovalRecordFromMeResultAgree.class, "agree_to_from_me_detail");
        LogUtil.logError(logTag, agree.getId());
        if(agree != null){
            if(!TextUtils.isEmpty(agree.getId())){
                // A non-empty id starts the detail request; an empty id only shows a toast and
                // leaves the views as laid out.
                requestDetailById(agree.getId());
            }
            else{
                Toast.makeText(this, "获取已同意id失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 接受已拒绝页面的EventBus数据【黏性事件Sticky】
     */
    @Subscriber(tag = "refuse_to_from_me_detail")
    public void onEventBusDetailDataFromRefuseFragment(ModelApprovalRecordFromMeResultRefuse refuse){
        // Same flow as the agree handler for the refuse tag; here a null event also gets its own
        // toast.
        EventBus.getDefault().removeStickyEvent(ModelApprovalRecordFromMeResultRefuse.class, "refuse_to_from_me_detail");
        if(refuse != null){
            if(!TextUtils.isEmpty(refuse.getId())){
                requestDetailById(refuse.getId());
            }
            else{
                Toast.makeText(this, "获取已拒绝id失败", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this, "获取已拒绝model失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接受待审批页面的EventBus数据【黏性事件Sticky】
     */
    @Subscriber(tag = "wait_to_from_me_detail")
    public void onEventBusDetailDataFromWaitFragment(ModelApprovalRecordFromMeResultWait wait){
        // Same flow for the wait tag: remove the sticky event, then request by id or show a toast.
        EventBus.getDefault().removeStickyEvent(ModelApprovalRecordFromMeResultWait.class, "wait_to_from_me_detail");
        if(wait != null){
            if(!TextUtils.isEmpty(wait.getId())){
                requestDetailById(wait.getId());
            }
            else{
                Toast.makeText(this, "获取待审批id失败", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this, "获取待审批model失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接受已撤销页面的EventBus数据【黏性事件Sticky】
     */
    @Subscriber(tag = "cancel_to_from_me_detail")
    public void onEventBusDetailDataFromCancelFragment(ModelApprovalRecordFromMeResultCancel cancel){
        // Same flow for the cancel tag.
        EventBus.getDefault().removeStickyEvent(ModelApprovalRecordFromMeResultCancel.class, "cancel_to_from_me_detail");
        if(cancel != null){
            if(!TextUtils.isEmpty(cancel.getId())){
                requestDetailById(cancel.getId());
            }
            else{
                Toast.makeText(this, "获取已撤销id失败", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this, "获取已撤销model失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 撤销申请 根据aid
     */
    void requestDetailByAid(String id){
        // Shows the dialog, then builds the body {userId, aid}; any exception from put is printed
        // and the request is still sent with whatever keys were set.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppConfig.sessionUserId);
            jsonObject.put("aid", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Method 1 is Volley's POST. The same JSONObject is passed as the body and again as the
        // last constructor argument, and CancelResponseListener receives both this activity and
        // the aid.
        com.android.volley.toolbox.JsonObjectRequest applyCancelRequest = new ApprovalDetailSignedRequest(this, 1,
                AppConfig.approveCancelUrl, jsonObject,
                new CancelResponseListener(this, id),
                new ApprovalDetailBackHandler(this), jsonObject);
        // Timeout 30 000 ms, one retry, backoff multiplier 1.0: at most two attempts of 30 seconds
        // each, so an unreachable server keeps the dialog up for about a minute.
        applyCancelRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        // Tagged with logTag so onDestroy can cancel it.
        BZApplication.getInstance().addToRequestQueue(applyCancelRequest, logTag);
    }

    /**
     * 获取详细数据
     */
    private void requestDetailById(String id){
        // Same shape as requestDetailByAid, but the body carries the key id instead of aid and
        // goes to approveInfoUrl with ApprovalDetailResponseListener.
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AppConfig.sessionUserId);
            jsonObject.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.android.volley.toolbox.JsonObjectRequest approvalRecordDetailRequest = new ApprovalRecordSignedRequest(this, 1,
                AppConfig.approveInfoUrl, jsonObject, new ApprovalDetailResponseListener(this),
                new ApprovalDetailBackHandler2(this), jsonObject);
        approvalRecordDetailRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        BZApplication.getInstance().addToRequestQueue(approvalRecordDetailRequest, logTag);
    }

    /**
     * 绑定数据
     */
    void bindDetail(ModelApprovalRecordMeDetailApprove approve, List<ModelApprovalRecordFromMeDetailForward> forwardList){

        // Status codes map to a label and colour: -1 cancelled, 0 pending, 1 agreed, 2 refused, 3
        // forwarded, 4 car use finished; any other value leaves the status view's layout text.
        if(approve.getStatus() == -1){
            statusView.setText("[已撤销]");
            statusView.setTextColor(Color.parseColor("#ff511f"));
        }
        else if (approve.getStatus() == 0){
            approveButton.setVisibility(View.VISIBLE); // 待审批显示撤销按钮
            statusView.setText("[待审核]");
            statusView.setTextColor(Color.parseColor("#24c6ab"));
            // The listener is built with the bound record, so a cancel acts on exactly the record
            // now shown.
            approveButton.setOnClickListener(new CancelApplyClickListener(this, approve));
        }
        else if(approve.getStatus() == 1){
            statusView.setText("[已同意]");
            statusView.setTextColor(Color.parseColor("#33c44e"));
        }
        else if(approve.getStatus() == 2){
            statusView.setText("[已拒绝]");
            statusView.setTextColor(Color.parseColor("#ff511f"));
        }
        else if(approve.getStatus() == 3){
            statusView.setText("[已转发]");
            statusView.setTextColor(Color.parseColor("#ff850b"));
        }
        else if(approve.getStatus() == 4){
            statusView.setText("[完成用车]");
            statusView.setTextColor(Color.parseColor("#33c44e"));
        }
        dateView.setText(AppUtils.emptyIfNull(approve.getCreate_date()));
        // Type picks the type label and the reason label: 0 leave, with type_child 0 to 5 as
        // personal, sick, marriage, maternity, bereavement and annual leave; 1 overtime; 2 car
        // use; 3 group meal; 4 other, with type_child 0 outing, 1 business trip, 2 custom. Type 0
        // keeps the reason label from the layout.
        if(approve.getType() == 0){
            if(approve.getType_child() == 0){
                typeView.setText("请假申请-事假");
            }
            else if(approve.getType_child() == 1){
                typeView.setText("请假申请-病假");
            }
            else if(approve.getType_child() == 2){
                typeView.setText("请假申请-婚假");
            }
            else if(approve.getType_child() == 3){
                typeView.setText("请假申请-产假");
            }
            else if(approve.getType_child() == 4){
                typeView.setText("请假申请-丧假");
            }
            else if(approve.getType_child() == 5){
                typeView.setText("请假申请-年假");
            }
            else{
                typeView.setText("请假申请");
            }
        }
        else if(approve.getType() == 1){
            reasonLabelView.setText("加班事由");
            typeView.setText("加班申请");
        }
        else if (approve.getType() == 2){
            reasonLabelView.setText("用车事由");
            typeView.setText("用车申请");
        }

        else if(approve.getType() == 3){ // 团餐申请
            reasonLabelView.setText("团餐事由");
            typeView.setText("团餐申请");
            amountView.setVisibility(View.VISIBLE); // 显示金额
            amountView.setText("申请金额：\uffe5 " + approve.getMeals_amount());
        }

        else if(approve.getType() == 4){
            reasonLabelView.setText("申请事由");
            if(approve.getType_child() == 0){
                typeView.setText("其他申请-外出");
            }
            else if(approve.getType_child() == 1){
                typeView.setText("其他申请-差旅");
            }
            else if(approve.getType_child() == 2){
                typeView.setText("其他申请-自定义");
            }
            else {
                typeView.setText("其他申请");
            }
        }
        else{
            reasonLabelView.setText("申请事由");
            typeView.setText("其他申请");
        }

        // A group meal shows meals_time unchanged. Any other type shows a start 至 end range, but
        // only when both dates are non-empty; otherwise timeView keeps its existing text.
        if(approve.getType() == 3){ // 团餐申请显示就餐时间
            if(!TextUtils.isEmpty(approve.getMeals_time())){
                timeView.setText(approve.getMeals_time());
            }
        }
        else{
            if (!TextUtils.isEmpty(approve.getStart_date()) && !TextUtils.isEmpty(approve.getEnd_date())) {
                showDateRange(approve.getStart_date(), approve.getEnd_date());
            }
        }

        // The reason row and its divider are shown or hidden together, keyed on a non-empty
        // applicant_reason.
        if (!TextUtils.isEmpty(approve.getApplicant_reason())) {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonDivider.setVisibility(View.VISIBLE);
            reasonView.setText(approve.getApplicant_reason());
        } else {
            reasonLayout.setVisibility(View.GONE);
            reasonDivider.setVisibility(View.GONE);
        }

        // leave_img is read as comma-separated URLs, and both an empty string and the literal []
        // mean no images. For example, "a,b" gives images [a, b] and "a" gives [a]; imageUrls
        // receives the same entries.
        if (!TextUtils.isEmpty(approve.getLeave_img())) {
            if(!approve.getLeave_img().equals("[]")){
                try {
                    imageGridView.setVisibility(View.VISIBLE);
                    imageDivider.setVisibility(View.VISIBLE);
                    List<String> images  = new ArrayList<>();


                    if (approve.getLeave_img().contains(",")) { // 多张图片的情况
                        String[] imageUrlStr = approve.getLeave_img().split(",");
                        // Arrays.asList wraps the split array in a fixed-size list, replacing the
                        // empty list created above.
                        images = Arrays.asList(imageUrlStr);
                        for(int i = 0; i<imageUrlStr.length; i++){
                            imageUrls.add(imageUrlStr[i]);
                        }
                    } else { // 单张图片的情况
                        images.add(approve.getLeave_img());
                        imageUrls.add(approve.getLeave_img());
                    }

                    // A new adapter over images is set on each bind.
                    ImageGridAdapter imageAdapter = new ImageGridAdapter(this, images);
                    imageGridView.setAdapter(imageAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                imageGridView.setVisibility(View.GONE);
                imageDivider.setVisibility(View.GONE);
            }
        } else {
            imageGridView.setVisibility(View.GONE);
            imageDivider.setVisibility(View.GONE);
        }

        // The forward section appears only for a non-null, non-empty list, with a new adapter
        // wrapping the list passed in.
        if (forwardList != null && forwardList.size() > 0) {
            forwardLayout.setVisibility(View.VISIBLE);
            forwardAdapter = new ApprovalForwardAdapter(forwardList, this);
            forwardListView.setAdapter(forwardAdapter);
        } else {
            forwardLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示日期区间
     */
    private void showDateRange(String startStr, String endStr) {
        if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(endStr)) {
            startTime = AppUtils.parseTime(startStr);
            endTime = AppUtils.parseTime(endStr);
            // Each branch shows start 至 end, with both ends formatted to the minute by DateUtil.
            // The 86400000L test separates cross-day ranges under 24 hours, such as 18:00 to 09:00
            // the next day, from longer ones.
            if (AppUtils.isSameDay(startTime, endTime)) {
                String format = DateUtil.formatToMinute(startStr) + " 至 "
                        + DateUtil.formatToMinute(endStr);
                timeView.setText(format);
            } else {
                // 跨天
                if (endTime - startTime < 86400000L) {
                    String format = DateUtil.formatToMinute(startStr) + " 至 " + DateUtil.formatToMinute(endStr);
                    timeView.setText(format);
                } else {
                    String format = DateUtil.formatToMinute(startStr) + " 至 " + DateUtil.formatToMinute(endStr);
                    timeView.setText(format);
                }
            }
        }
    }

    /**
     * 显示加载
     */
    private void showLoading() {
        // Lazily creates one dialog per activity and shows it only if it is not already showing,
        // so back-to-back requests reuse a single dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载
     */
    final void dismissLoading() {
        // Hides the dialog with cancel; does nothing when no dialog has been created or it is
        // already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * 打开图片浏览界面
     */
    void openImagePreview(int position, ArrayList<String> urls) {
        // The ArrayList goes through the Serializable overload of putExtra under image_urls, and
        // image_index carries the position to open at.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
}
