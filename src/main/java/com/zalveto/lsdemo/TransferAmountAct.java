/*
 * Transfers an entered amount to contacts shown in a grid. On creation the roster is loaded
 * through ContactsRequest; the returned ContactsBean is posted to the handler as message 514, and
 * filterUsers removes users with no name, no uid or the session user's own uid before handing the
 * rest to the grid. Pressing the transfer button with a non-empty amount opens a password dialog
 * whose listener, TransferPasswordDialogListener, gets this activity, the password view and the
 * amount. transferAmount is package-visible and builds and sends the transfer request. Its
 * TransferAmountBean result is posted as message 516 and shown as a toast.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.adapter.ContactsAdapter2;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.ContactsRequest;
import com.zalveto.lsdemo.model.TransferAmountModel;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ContactsBean;
import com.zalveto.lsdemo.model.bean.ContactsUserBean;
import com.zalveto.lsdemo.model.bean.TransferAmountBean;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.util.CodeUtils;
import com.zalveto.lsdemo.view.ConfirmDialog;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.MyGridView;
import com.zalveto.lsdemo.view.PasswordInputView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转账
 */
public class TransferAmountAct extends AbsActivity implements
		View.OnClickListener, BeanListener {

	private final String logTag = "TransferAmountAct";
	private View backButton;
	private TextView titleView;
	private LoadingDialog loadingDialog;
	
	private EditText amountInput;
	private MyGridView contactsGrid;
	private ContactsRequest presenter;
	private TransferAmountModel transferPresenter;
	
	/**
	 * Starts as an empty bean whose users list is handed to gridAdapter in initData. onBean later
	 * replaces this reference with the server's bean.
	 */
	ContactsBean contactsBean = new ContactsBean();
	private TransferAmountBean transferResult = new TransferAmountBean();
	private ContactsAdapter2 gridAdapter;
	/**
	 * Each user in this list becomes one entry of toAccountIdList; nothing in this class adds to
	 * it.
	 */
	List<ContactsUserBean> selectedUsers = new ArrayList<ContactsUserBean>();
	
	ConfirmDialog passwordDialog;
	
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// 514 filters whatever contactsBean onBean last stored and pushes the result to the grid.
		case 514:
			this.filterUsers(contactsBean);
			break;
		case 516:
			// Only a TransferAmountBean reply reaches this branch; a failed call goes to onError,
			// which shows no toast.
			if (transferResult.success) {
				Toast.makeText(TransferAmountAct.this, "转账成功",Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(TransferAmountAct.this, "转账失败",Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initViews calls setContentView itself, so it must run before initData, which uses
		// contactsGrid.
		this.initViews();
		this.initData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Both the roster and the transfer requests are built with logTag, so this cancels
		// whichever is still pending.
		BZApplication application = BZApplication.getInstance();
		application.cancelRequests(logTag);

		super.onDestroy();
	}

	@Override
	protected void initViews() {
		// 设置布局
		setContentView(R.layout.transfer_amount_layout);

		// 获取控件
		backButton = findViewById(R.id.bannerBackbtn);
		titleView = (TextView) findViewById(R.id.title_tv_label);
		amountInput = (EditText) findViewById(R.id.transfer_amount_et);
		contactsGrid = (MyGridView) findViewById(R.id.transfer_amount_gv);
		Button transferBtn = (Button) findViewById(R.id.transfer_amount_btn);
				
		// 设置监听器
		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("转账");
		backButton.setOnClickListener(this);
		transferBtn.setOnClickListener(this);
		contactsGrid.setOnItemClickListener(new TransferContactClickListener(this));
	}

	@Override
	protected void initData() {
		// The grid starts on the empty users list of the initial bean; filterUsers later replaces
		// it through setContacts.
		gridAdapter = new ContactsAdapter2(this, contactsBean.users);
		contactsGrid.setAdapter(gridAdapter);

		presenter = new ContactsRequest(this);
		presenter.setListener(this);
		
		transferPresenter = new TransferAmountModel(this);
		// Both presenters report to this activity, so onBean tells their replies apart by bean
		// type.
		transferPresenter.setListener(this);

		// 请求通讯录
		this.requestContacts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bannerBackbtn:
			finish();
			break;
		case R.id.transfer_amount_btn:
			String amount = amountInput.getText().toString();
			
			// Only emptiness is checked here; the text is passed on unchanged and ends up as
			// dealAmount in every recipient entry.
			if (TextUtils.isEmpty(amount)) {
				Toast.makeText(TransferAmountAct.this, "转账金额为空",Toast.LENGTH_SHORT).show();
				return;
			}
			
			//提示输入密码
			showPasswordDialog(amount);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求联系人
	 */
	private void requestContacts() {
		// Unlike the contacts screen, the dialog is shown unconditionally because nothing is
		// cached locally here.
		this.showLoadingDialog(); // 显示加载中

		JSONObject jsonBodyObj = new JSONObject();
		try {
			jsonBodyObj.put("userId", AppConfig.sessionUserId);
			jsonBodyObj.put("num", 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(1,
				AppConfig.rosterUrl, jsonBodyObj, logTag);
		presenter.sendRequest(request);
	}

	/**
	 * 转账
	 */
	void transferAmount(String password,String amount) {
		// Builds one JSON body of fromAccountId, password, toAccountIdList and dealInfo, and sends
		// it through transferPresenter, whose reply arrives in onBean as a TransferAmountBean.
		this.showLoadingDialog(); // 显示加载中

		JSONObject jsonBodyObj = new JSONObject();
		try {
			JSONArray toList = new JSONArray();
			// Every selected user gets an entry with the same amount and its own fresh check code.
			// With no selected users, toAccountIdList is an empty array and the request is still
			// sent.
			for (ContactsUserBean user : selectedUsers) {
				JSONObject jo = new JSONObject();
				jo.put("toAccountId", user.uid);
				jo.put("dealAmount", amount);
				jo.put("checkCode", CodeUtils.generateCheckCode());
				
				toList.put(jo);
			}
			
			JSONObject deal = new JSONObject();
			// The deal as a whole carries a separate check code from those in the per-user
			// entries.
			deal.put("checkCode", CodeUtils.generateCheckCode());
			deal.put("dealSourceId", "INTERNAL");
			
			jsonBodyObj.put("fromAccountId", AppConfig.sessionUserId);
			// The password is passed through AppUtils.md5 before being put in the body; the typed
			// text itself is not sent.
			jsonBodyObj.put("password", AppUtils.md5(password));
			jsonBodyObj.put("toAccountIdList", toList);
			jsonBodyObj.put("dealInfo", deal);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(1,
				AppConfig.transferAmountUrl, jsonBodyObj, logTag);
		transferPresenter.sendRequest(request);
	}
	
	//输入密码
	private void showPasswordDialog(String amount) {
		View v = LayoutInflater.from(this).inflate(R.layout.verify_password_layout, null);
		PasswordInputView pwdIpv = (PasswordInputView)v.findViewById(R.id.verify_password_pv);
		
		// The listener captures the amount string at click time, so editing amountInput while the
		// dialog is open does not change the amount it sends.
		passwordDialog = ConfirmDialog.create(this, 2, new TransferPasswordDialogListener(this,pwdIpv,amount));
		
		passwordDialog.setCustomView(v);
		passwordDialog.setTitle("请输入密码");
		passwordDialog.setTitleColor(getResources().getColor(R.color.appblue));
		passwordDialog.setMessage("");
		passwordDialog.setPositiveText("确定");
		passwordDialog.setNegativeText("取消");

		if (!passwordDialog.isShowing()) {
			passwordDialog.show();
		}
	}
	
	private void filterUsers(ContactsBean bean) {
		List<ContactsUserBean> users = new ArrayList<ContactsUserBean>();
		// The loop walks a copy so that removing from bean.users does not shift the indices being
		// read. For example, with users [self, A] the copy keeps size 2: i=0 removes self from
		// bean.users, and i=1 still checks A.
		users.addAll(bean.users);
		int size = users.size();
		for (int i = 0; i < size; i++) {
			//过滤自己
			ContactsUserBean user = users.get(i);
			// A user is dropped when the name or uid is null or empty, or when the uid equals the
			// session user's id.
			if (TextUtils.isEmpty(user.name) || TextUtils.isEmpty(user.uid) || AppConfig.sessionUserId.equals(user.uid)) {
				// remove(Object) deletes the first element equal to this user from the bean's own
				// list.
				bean.users.remove(user);	
			}
		}
		
		
		// The grid receives the bean's list itself, now without the filtered users.
		gridAdapter.setContacts(bean.users);
	}

	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}

		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	private void dismissLoadingDialog() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.loadingDialog.cancel();
		}
	}

	// 获取数据成功监听
	@Override
	public void onBean(BeanBase bean) {
		// The dialog is closed for any reply, before dispatching on its type.
		this.dismissLoadingDialog(); // 取消加载中
		if (bean instanceof ContactsBean) {
			// 处理返回数据
			contactsBean = (ContactsBean) bean;
			this.handler.sendEmptyMessage(514);
		}else if (bean instanceof TransferAmountBean) {
			// 转账结果
			transferResult = (TransferAmountBean) bean;
			this.handler.sendEmptyMessage(516);
		}
	}

	// 获取数据失败监听
	@Override
	public void onError(int code, String error) {
		// A failure, for either request, only closes the dialog; the user sees no message.
		this.dismissLoadingDialog(); // 取消加载中
	}
}
