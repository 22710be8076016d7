/*
 * Shows one approval request in detail and, while it is pending, lets the current user agree,
 * reject or forward it. The item arrives as a sticky EventBus event under one of two tags, one
 * from the waiting list and one from the done list. Each handler removes that event and calls
 * requestApprovalDetail, whose response listener is handed this activity. bindApprovalDetail fills
 * the views from an approve model and its forward records, and reads the shared departs,
 * forwardTargets and imageUrls lists. Every request is queued under the same tag and shares one
 * loading dialog, so onDestroy cancels whatever is still running.
 */
package com.zalveto.lsdemo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zalveto.lsdemo.adapter.ApprovalForwardAdapter2;
import com.zalveto.lsdemo.adapter.ApprovalPersonsAdapter;
import com.zalveto.lsdemo.adapter.ImageGridAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.AvatarLoader;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailApprove;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailForward;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDone;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalWait;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;
import com.zalveto.lsdemo.model.bean.DepartAndJobBean;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.LineGridView;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ToolsApprovalRecordMyApprovalDetailActivity extends AbsActivity
		implements View.OnClickListener {

	/**
	 * Used both as the Volley queue tag for every request made here and as the avatar loader tag,
	 * which is what lets onDestroy cancel all of them together.
	 */
	private final String tag = "ToolsApprovalRecordMyApprovalDetailActivity";

	private View					backButton;			// 返回

	private View					reasonSection;			// 申请理由栏
	private View					imageSection;			// 凭证图片栏
	private View					forwardSection;			// 转发人栏
	private View					remarkSection;			// 备注栏
	private View					buttonSection;			// 按钮栏
	private View					pendingBar;				// 待审核栏

	private CircleImageView			avatar;					// 头像
	private TextView				nameText;				//姓名
	private TextView				statusText;				//状态
	private TextView				departJobText;			//部门-职位
	private TextView				dateText;				// 日期

	private TextView				reasonText;				// 理由
	private TextView				typeText;				// 类型
	private TextView				typeLabelText;			// 类型标签文字
	private TextView				timeText;				// 时间
	private TextView				remarkText;				// 备注
	private TextView				amountText;				// 团餐金额

	private EditText				remarkInput;			// 备注输入框
	private MyGridView				imageGrid;				// 凭证图片
	private MyListView				forwardList;			// 转发人
	private ApprovalForwardAdapter2	forwardAdapter;			// 转发人适配器

	private Button					forwardButton;			// 转发按钮
	private Button					agreeButton;			// 批准按钮
	private Button					rejectButton;			// 拒绝按钮

	private TextView				titleText;				// 标题

	ModelApprovalRecordMyApprovalDetailApprove approval;

	/**申请id*/
	String						approvalId;					// 待审批id
	/** 转发人列表适配器 */
	ApprovalPersonsAdapter		optionAdapter;

	/**
	 * These lists are package-private so response listeners in this package can fill them;
	 * bindApprovalDetail reads only the first entry of departs, showForwardDialog builds its
	 * adapter over forwardTargets, and openImagePager receives imageUrls.
	 */
	List<ModelApprovalRecordMyApprovalDetailForward> forwardRecords	= new ArrayList<ModelApprovalRecordMyApprovalDetailForward>();
	List<DepartAndJobBean>	departs					= new ArrayList<DepartAndJobBean>();
	List<DepartAndJobBean>	jobs					= new ArrayList<DepartAndJobBean>();
	List<ModelApprovalRecordPersons> forwardTargets		= new ArrayList<ModelApprovalRecordPersons>();
	ArrayList<String>			imageUrls				= new ArrayList<String>();

	private LoadingDialog		loadingDialog;
	/**
	 * Set by showTimeRange from AppUtils.parseTime and compared against 24*60*60*1000, so both
	 * hold milliseconds.
	 */
	private long				startTime;
	private long				endTime;

	@Override
	protected void handleMessage(Message msg) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tools_approval_record_my_approval_detail);

		// Views are looked up here in onCreate, before onResume registers for the sticky event, so
		// the handlers can always write to titleText and the other views.
		initViews();
		initData();
	}

	@Override
	public void onPause() {
		// Unregistering in onPause and registering again in onResume means a sticky event still
		// present would be delivered on every resume.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The sticky event is removed inside each handler, so coming back from the image pager
		// does not fetch and bind the detail again.
		EventBus.getDefault().registerSticky(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Sent on every destroy, whether or not anything was submitted on this screen.
		sendBroadcast(new Intent(ActionNames.bzAppShenpiNum));
		// Every request on this screen is queued under this tag, so destroying it drops all
		// in-flight detail, approver-list and submit calls, and their listeners are not invoked.
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}

	// 初始化控件
	@Override
	protected void initViews() {
		// 返回
		backButton = findViewById(R.id.ivBack);
		// 标题
		titleText = (TextView) findViewById(R.id.tvTitle);
		// 头像
		avatar = (CircleImageView) findViewById(R.id.ivAvatar);
		// 申请理由标题
		typeLabelText = (TextView) findViewById(R.id.tvPersonDetailEmail2);
		// 姓名
		nameText = (TextView) findViewById(R.id.tvApprovalPersonName);
		// 审核状态
		statusText = (TextView) findViewById(R.id.tvApprovalStatus);
		// 部门-职位
		departJobText = (TextView) findViewById(R.id.tvDepartJob);
		// 日期
		dateText = (TextView) findViewById(R.id.tvApprovalDate);
		// 团餐金额
		amountText = (TextView) findViewById(R.id.TextViewApprovalAmount);
		// 请假类型
		typeText = (TextView) findViewById(R.id.tvApprovalType);
		// 请假时间
		timeText = (TextView) findViewById(R.id.tvApprovalTime);
		// 申请理由栏
		reasonSection = findViewById(R.id.layoutApprovalLeaveReason);
		// 申请理由
		reasonText = (TextView) findViewById(R.id.tvReason);
		// 凭证图片
		imageGrid = (MyGridView) findViewById(R.id.gvApprovalImage);
		// 凭证图片栏
		imageSection = findViewById(R.id.layoutApprovalImageSection);
		// 转发人栏
		forwardSection = findViewById(R.id.layoutForward);
		// 转发人列表
		forwardList = (MyListView) findViewById(R.id.lvforward);
		// 备注栏
		remarkSection = findViewById(R.id.layoutApprovalReson);
		// 备注
		remarkText = (TextView) findViewById(R.id.TextViewApprovalTypeLabel);
		// 批准不批准栏
		buttonSection = findViewById(R.id.layoutApprovalAgree);
		// 备注输入框
		remarkInput = (EditText) findViewById(R.id.etApprovalRemark);
		// 待审核
		pendingBar = findViewById(R.id.PendingActionView);
		// 批准按钮
		agreeButton = (Button) findViewById(R.id.bApprovalSubmitAgree);
		// 拒绝按钮
		rejectButton = (Button) findViewById(R.id.bApprovalSubmitReject);
		// 转发按钮
		forwardButton = (Button) findViewById(R.id.bApprovalSubmitForward);

		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		// 图片GridView点击监听
		imageGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The pager receives the whole URL list plus the tapped index, so it can open on
				// that image and page through the others.
				openImagePager(position, imageUrls);
			}
		});

	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:// 返回键
			finish();
			break;

		default:
			break;
		}
	}
	
	@Subscriber(tag="wait_to_my_approval_detail")
	public void onEventBusFromWait(ModelApprovalRecordMyApprovalWait wait){
		// Removing the sticky event before anything else stops a later resume from delivering it
		// again.
		EventBus.getDefault().removeStickyEvent(ModelApprovalRecordMyApprovalWait.class, "wait_to_my_approval_detail");
		if(wait!=null){
			if(!TextUtils.isEmpty(wait.getUser_name())){
				// The applicant's name is used for the title when present; otherwise a fixed title
				// is shown.
				titleText.setText(wait.getUser_name()+"的申请");
			} else {
				titleText.setText("待审批详情");
			}
			if(!TextUtils.isEmpty(wait.getId())){
				requestApprovalDetail(wait.getId());
			} else {
				Toast.makeText(this, "获取待审批id失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "获取待审批model失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Subscriber(tag="done_to_my_approval_detail")
	public void onEventBusFromDone(ModelApprovalRecordMyApprovalDone done){
		// Same flow as the waiting-list handler, except for the fallback title; both end in
		// requestApprovalDetail.
		EventBus.getDefault().removeStickyEvent(ModelApprovalRecordMyApprovalDone.class, "done_to_my_approval_detail");
		if(done!=null){
			if(!TextUtils.isEmpty(done.getUser_name())){
				titleText.setText(done.getUser_name()+"的申请");
			} else {
				titleText.setText("已审批详情");
			}
			if(!TextUtils.isEmpty(done.getId())){
				requestApprovalDetail(done.getId());
			} else {
				Toast.makeText(this, "获取待审批id失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "获取待审批model失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * One dialog is created lazily and reused, and the isShowing check keeps overlapping requests
	 * from showing it twice.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * All three requests share this dialog, so whichever response arrives first and calls this
	 * closes it.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	// 请求审批人列表
	void requestApproverList(int type, final String id,
			final int status, final int toUser, final String remark) {

		showLoading();

		JSONObject postData = new JSONObject();
		// JSONObject.put can throw only for a null key or a non-finite number; if it does, the
		// request is still sent with whatever fields were added.
		try {
			postData.put("userId", AppConfig.sessionUserId);
			postData.put("type", type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The pending id, status, target and remark are not put in the request body; they only
		// travel inside the success listener.
		JsonObjectRequest request = new ApproveSignedRequest(this,
				Request.Method.POST, AppConfig.approveManageUrl, postData,
				new ApproverListResponseListener(this, id, status, toUser, remark),
				new ApprovalDetailBackHandler3(this),postData);
		// Volley's DefaultRetryPolicy adds timeout times multiplier after each failure, so the
		// single retry waits 60 s after the first 30 s attempt, about 90 s at most.
		request.setRetryPolicy(new DefaultRetryPolicy(30*1000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	// 请求审批信息
	private void requestApprovalDetail(String id) {
		showLoading();

		JSONObject postData = new JSONObject();
		try {
			postData.put("userId", AppConfig.sessionUserId);
			postData.put("id", id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The detail response goes to a listener holding this activity, which is where
		// bindApprovalDetail's data comes from.
		JsonObjectRequest request = new ForwardSignedRequest(this,
				Request.Method.POST, AppConfig.approveInfoUrl, postData,
				new ApprovalDetailResponseListener2(this),new ApprovalMainBackHandler(this),postData);
		request.setRetryPolicy(new DefaultRetryPolicy(30*1000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	// 请求审批
	void submitApproval(String id, int status, String toUser,
			int isOverTimeCount, String remark) {

		showLoading();

		JSONObject postData = new JSONObject();
		try {
			postData.put("userId", AppConfig.sessionUserId);
			postData.put("id", id);
			postData.put("status", status);
			// toUser is a String here, while requestApproverList and showForwardDialog carry it as
			// an int.
			postData.put("toUser", toUser);
			postData.put("isOverTimeCount", isOverTimeCount);
			// The user's remark is sent under the key "reason".
			postData.put("reason", remark);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JsonObjectRequest request = new MyApprovalDetailSignedRequest(this,
				Request.Method.POST, AppConfig.approveStatusUrl, postData,
				new ApproveResultResponseListener(this,id),new ApprovalRecordBackHandler(this),postData);
		request.setRetryPolicy(new DefaultRetryPolicy(30*1000, 1, 1.0f));
		BZApplication.getInstance().addToRequestQueue(request, tag);
	}

	// 绑定审批详情信息
	void bindApprovalDetail(ModelApprovalRecordMyApprovalDetailApprove approve,List<ModelApprovalRecordMyApprovalDetailForward> forwards){
		//加载头像
		AvatarLoader.getInstance().loadAvatar(approve.getUid(), avatar, tag);
		//头部信息：姓名
		nameText.setText(AppUtils.emptyIfNull(approve.getUser_name()));
		//头部信息：申请时间
		dateText.setText(AppUtils.emptyIfNull(approve.getCreate_date()));
		//头部信息：部门-职位
		if(departs!=null&&departs.size()>0){
			// Only the first department/job pair is shown; if departs is null or empty, the text
			// keeps whatever it already had.
			departJobText.setText(departs.get(0).getDepart()+"-"+departs.get(0).getJob());
		}

		//头部信息：审批状态 已撤销、待审核、已同意、已拒绝、已转发、完成用车
		if(approve.getStatus()==-1){
			statusText.setText("[已撤销]");
			statusText.setTextColor(Color.parseColor("#ff511f"));
			if(!TextUtils.isEmpty(approve.getRemark())){
				remarkSection.setVisibility(View.VISIBLE);
				remarkText.setText(approve.getRemark());
			}
		}
		else if (approve.getStatus()==0){
			// Only a pending item shows the editable remark box and the three action buttons;
			// every other status shows the stored remark, and only when it is non-empty.
			buttonSection.setVisibility(View.VISIBLE);
			pendingBar.setVisibility(View.VISIBLE);
			statusText.setText("[待审核]");
			statusText.setTextColor(Color.parseColor("#24c6ab"));
			// Each button listener is given the approve model, so the action works on the record
			// that was bound and not on a field read later.
			remarkInput.addTextChangedListener(new ApprovalNoteTextWatcher(this));
			agreeButton.setOnClickListener(new ApproveClickListener(this,approve));
			rejectButton.setOnClickListener(new RejectClickListener(this,approve));
			forwardButton.setOnClickListener(new ApproveClickListener2(this,approve));
		}
		else if (approve.getStatus()==1){
			statusText.setText("[已同意]");
			statusText.setTextColor(Color.parseColor("#33c44e"));			
			if(!TextUtils.isEmpty(approve.getRemark())){
				remarkSection.setVisibility(View.VISIBLE);
				remarkText.setText(approve.getRemark());
			}

		}
		else if (approve.getStatus()==2){
			statusText.setText("[已拒绝]");
			statusText.setTextColor(Color.parseColor("#ff511f"));
			if(!TextUtils.isEmpty(approve.getRemark())){
				remarkSection.setVisibility(View.VISIBLE);
				remarkText.setText(approve.getRemark());
			}
		}
		else if (approve.getStatus()==3){
			statusText.setText("[已转发]");
			statusText.setTextColor(Color.parseColor("#ff850b"));
			if(!TextUtils.isEmpty(approve.getRemark())){
				remarkSection.setVisibility(View.VISIBLE);
				remarkText.setText(approve.getRemark());
			}
		}
		else if (approve.getStatus()==4){
			statusText.setText("[完成用车]");
			statusText.setTextColor(Color.parseColor("#33c44e"));
			if(!TextUtils.isEmpty(approve.getRemark())){
				remarkSection.setVisibility(View.VISIBLE);
				remarkText.setText(approve.getRemark());
			}
		}

		
		//申请类型
		if(approve.getType()==0){
			if(approve.getType_child()==0){
				typeText.setText("请假申请-事假");
			}else if(approve.getType_child()==1){
				typeText.setText("请假申请-病假");
			}else if(approve.getType_child()==2){
				typeText.setText("请假申请-婚假");
			}else if(approve.getType_child()==3){
				typeText.setText("请假申请-产假");
			}else if(approve.getType_child()==4){
				typeText.setText("请假申请-丧假");
			}else if(approve.getType_child()==5){
				typeText.setText("请假申请-年假");
			} else {
				typeText.setText("请假申请");
			}
		} else if(approve.getType()==1){
			typeLabelText.setText("加班事由");
			typeText.setText("加班申请");
		} else if (approve.getType()==2){
			typeLabelText.setText("用车事由");
			typeText.setText("用车申请");
		} else if (approve.getType()==3){
			typeLabelText.setText("团餐事由");
			typeText.setText("团餐申请");

			amountText.setVisibility(View.VISIBLE);
			// The amount line is made visible only for type 3, the group meal request.
			amountText.setText("申请金额：￥ "+approve.getMeals_amount());
		} else if (approve.getType()==4){
			typeLabelText.setText("申请事由");
			if(approve.getType_child()==0){
				typeText.setText("其他申请-外出");
			}else if(approve.getType_child()==1){
				typeText.setText("其他申请-差旅");
			}else if(approve.getType_child()==2){
				typeText.setText("其他申请-自定义");
			} else {
				typeText.setText("其他申请");
			}
		}
		
		if(!TextUtils.isEmpty(approve.getApplicant_reason())){
			reasonSection.setVisibility(View.VISIBLE);
			reasonText.setText(approve.getApplicant_reason());
		} else {
			reasonSection.setVisibility(View.GONE);
		}
		
		// Group meals show meals_time exactly as received; every other type needs both start and
		// end dates, or the time text is left unchanged.
		if(approve.getType()==3){
			if(!TextUtils.isEmpty(approve.getMeals_time())){
				timeText.setText(approve.getMeals_time());
			}
		} else {
			if(!TextUtils.isEmpty(approve.getStart_date())&&!TextUtils.isEmpty(approve.getEnd_date())){
				showTimeRange(approve.getStart_date(),approve.getEnd_date());
			}
		}
		
		//凭证图片
		if(!TextUtils.isEmpty(approve.getLeave_img())){
			// An empty string and the literal "[]" both hide the image section.
			if(!approve.getLeave_img().equals("[]"))
			{
				try{
					imageGrid.setVisibility(View.VISIBLE);
					imageSection.setVisibility(View.VISIBLE);
					List<String> images = new ArrayList<String>();
					// A comma-separated value such as "a.jpg,b.jpg" becomes two grid entries; a
					// value with no comma becomes a single entry. Both branches also append to
					// imageUrls, which is never cleared here.
					if(approve.getLeave_img().contains(",")){
						String[] args = approve.getLeave_img().split(",");
						images = Arrays.asList(args);
						for(int i=0;i<args.length;i++){
							imageUrls.add(args[i]);
						}
					} else {
						images.add(approve.getLeave_img());
						imageUrls.add(approve.getLeave_img());
					}
					ImageGridAdapter adapter = new ImageGridAdapter(this, images);
					imageGrid.setAdapter(adapter);
				} catch (Exception e){
					e.printStackTrace();
				}
			}
            else {
            	imageGrid.setVisibility(View.GONE);
				imageSection.setVisibility(View.GONE);
            }
		} else {
			imageGrid.setVisibility(View.GONE);
			imageSection.setVisibility(View.GONE);
		}

		//转发人
		if(forwards!=null&&forwards.size()>0){
			forwardSection.setVisibility(View.VISIBLE);
			forwardAdapter = new ApprovalForwardAdapter2(forwards, this);
			forwardList.setAdapter(forwardAdapter);
		} else {
			forwardSection.setVisibility(View.GONE);
		}
	}
	
	private void showTimeRange(String start,String end){
		// Repeats the caller's check so the method also stands on its own when either end is
		// missing.
		if(TextUtils.isEmpty(start)||TextUtils.isEmpty(end)){
			return;
		}
		// startTime and endTime are stored in fields as a side effect of every call.
		startTime = AppUtils.parseTime(start);
		endTime = AppUtils.parseTime(end);
		boolean isSameDay = AppUtils.isSameDay(startTime, endTime);
		// Every branch formats both ends with DateUtil.formatToMinute and joins them with 至, so
		// the day checks do not change the text. For example, 09:00 to 08:00 the next day is not
		// the same day, but at 23 h it is under 24 h, and it produces the same "start 至 end" line
		// as any other range.
		if(isSameDay){
			String tmpTime = DateUtil.formatToMinute(start);
			String tmpTime2 = DateUtil.formatToMinute(end);
			timeText.setText(""+tmpTime+" 至 "+tmpTime2);
		} else {
			if((endTime - startTime) < (24*60*60*1000)){
				String tmpTime = DateUtil.formatToMinute(start);
				String tmpTime2 = DateUtil.formatToMinute(end);
				timeText.setText(""+tmpTime+" 至 "+tmpTime2);
			} else {
				String tmpTime = DateUtil.formatToMinute(start);
				String tmpTime2 = DateUtil.formatToMinute(end);
				timeText.setText(""+tmpTime+" 至 "+tmpTime2);
			}
		}
	}

	//转发对话框
	@SuppressWarnings("unchecked")
	final void showForwardDialog(final String id, final int status, final int toUser,final String remark) {
		
		// Not cancelable, so only the dialog's own cancel and submit controls close it.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).create();
		// The dialog has to be shown before the window content is replaced, because AlertDialog
		// sets up its own layout when it is first shown and would overwrite content set earlier.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_approval_forward2);
		LineGridView plusOne = (LineGridView) window.findViewById(R.id.lgForwardList);
		TextView submit = (TextView) window.findViewById(R.id.tvContactSubmit);
		TextView cancel = (TextView) window.findViewById(R.id.tvContactCancel);
		
		// A new adapter over forwardTargets is built and stored in optionAdapter on every call, so
		// forwardTargets must already hold the approvers or the grid is empty.
		optionAdapter = new ApprovalPersonsAdapter(forwardTargets, this);
		plusOne.setAdapter(optionAdapter);
		
		plusOne.setOnItemClickListener(new ApproverItemClickListener(this));
		// The submit listener carries the id, status, target and remark given to this method.
		submit.setOnClickListener(new ContactSubmitClickListener(this,id, status, toUser, remark));
		// The cancel listener receives this dialog instance.
		cancel.setOnClickListener(new DialogCancelClickListener(this,alertDialog));
	}
	
	void openImagePager(int position, ArrayList<String> array) {
		Intent picIntent = new Intent(this, ImagePagerActivity.class);
		// The pager reads these two extra keys: the URL list and the start index.
		picIntent.putExtra("image_urls", array);
		picIntent.putExtra("image_index", position);
		startActivity(picIntent);
	}

}
