/*
 * Shows the contact directory. One list holds the names returned by getDepartNames, and the second
 * holds the contacts filtered to 全部. On start both lists are filled from ContactsManager's stored
 * contacts, and then a roster request goes out through ContactsRequest, which reports back to
 * onBean or onError. A returned ContactsBean is posted to the handler as message 514;
 * refreshContacts then saves it, reloads the stored copy and updates both adapters. On API 23 and
 * above the screen also asks for CALL_PHONE at start, and onDestroy cancels queued requests by
 * logTag.
 */
package com.zalveto.lsdemo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveto.lsdemo.adapter.ContactsAdapter;
import com.zalveto.lsdemo.adapter.SelectableStringAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.ContactsManager;
import com.zalveto.lsdemo.model.ContactsRequest;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.model.common.Contacts;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ContactsBean;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ToolsContactsActivity extends AbsActivity implements
		View.OnClickListener, BeanListener {

	private final String logTag = "ToolsContactsActivity";

	private View backButton;
	private TextView titleView;
	ContactsManager contactsManager;
	private ListView contactsListView;
	private ListView selectedListView;
	private LoadingDialog loadingDialog;

	ContactsAdapter selectedAdapter;
	SelectableStringAdapter contactsAdapter;
	/**
	 * This is the same list instance given to contactsAdapter, so it is only cleared and refilled,
	 * never replaced. contactList, by contrast, is reassigned on every load.
	 */
	List<String> contactNames = new ArrayList<String>();
	List<Contacts> contactList = new ArrayList<Contacts>();
	private ContactsRequest presenter;
	private ContactsBean contactsBean = new ContactsBean();
	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult does not check it.
	 */
	private final int permissionRequestCode = 127;

	@Override
	protected void handleMessage(Message msg) {
		// onBean only posts message 514, and the refresh runs later when the handler delivers that
		// message; other codes are ignored.
		switch (msg.what) {
		case 514:
			refreshContacts();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tools_contacts_layout);

		// The permission request is issued before the views are built; its outcome is not read
		// anywhere else on this screen.
		this.requestCallPermission();
		// 初始化
		initViews();
		initData();
	}

	@Override
	protected void onResume() {

		EventBus.getDefault().registerSticky(this);
		
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		BZApplication application = BZApplication.getInstance();
		application.cancelRequests(logTag);

		super.onDestroy();
	}

	@Override
	protected void initViews() {
		// 获取控件
		backButton = findViewById(R.id.bannerBackbtn);
		titleView = (TextView) findViewById(R.id.title_tv_label);
		contactsListView = (ListView) findViewById(R.id.tools_contacts_lv_contacts);
		selectedListView = (ListView) findViewById(R.id.tools_contacts_lv_selected);

		// 设置监听器
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		titleView.setText("通讯录");
		
		contactsListView.setOnItemClickListener(new ContactsItemClickListener(this));
	}

	@Override
	protected void initData() {
		contactsManager = ContactsManager.getInstance();
		// Must run before the adapters are built, because contactsAdapter takes contactNames and
		// selectedAdapter takes the filtered contactList as filled here.
		this.loadLocalContacts();
		contactsAdapter = new SelectableStringAdapter(contactNames,this);
		
		selectedAdapter = new ContactsAdapter(this,
				contactsManager.filterContactsByDepart(contactList, "全部"));
		contactsListView.setAdapter(contactsAdapter);
		selectedListView.setAdapter(selectedAdapter);

		presenter = new ContactsRequest(this);
		// The listener is set before requestContacts sends the first request, so its reply reaches
		// onBean or onError.
		presenter.setListener(this);

		// 请求通讯录
		this.requestContacts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bannerBackbtn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 请求联系人
	 */
	private void requestContacts() {
		// 如果本地已有联系人数据则不显示loading
		if (contactList.size() <= 0) {
			// Here contactList holds what loadLocalContacts read in initData.
			this.showLoadingDialog(); // 显示加载中
		}

		JSONObject jsonBodyObj = new JSONObject();
		try {
			jsonBodyObj.put("userId", AppConfig.sessionUserId);
			jsonBodyObj.put("num", 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The request is built with logTag, the same value onDestroy passes to cancelRequests.
		ApiRequest request = new ApiRequest(1,
				AppConfig.rosterUrl, jsonBodyObj, logTag);
		presenter.sendRequest(request);
	}

	/**
	 * 通知刷新联系人数据
	 */
	private void refreshContacts() {
		// 更新联系人数据
		contactsManager.saveBean(contactsBean);
		
		// Must follow saveBean so the reload reads the bean just received; in the reverse order
		// the lists would show the previously stored data.
		loadLocalContacts();
		
		// contactNames changed in place, so a notify is enough for contactsAdapter;
		// selectedAdapter instead receives a newly filtered list through setContacts.
		contactsAdapter.notifyDataSetChanged();

		selectedAdapter.setContacts(contactsManager.filterContactsByDepart(
				contactList, "全部"));
	}
	
	private void loadLocalContacts() {
		this.contactNames.clear();
		this.contactList.clear();
		
		// The cleared list is dropped and contactList now refers to whatever loadContacts returns.
		contactList = contactsManager.loadContacts();
		
		// With no stored contacts the name list stays empty, and contactsAdapter shows nothing.
		if (contactList.size() > 0) {
			contactNames.addAll(contactsManager.getDepartNames(contactList));
		}
		
		LogUtil.logError("dong--", "--" + contactList.size());
	}

	// 获取数据成功监听
	@Override
	public void onBean(BeanBase bean) {

		// Only a ContactsBean is handled; any other bean type leaves the dialog open and the lists
		// untouched.
		if (bean instanceof ContactsBean) {
			// 处理返回数据
			this.dismissLoadingDialog(); // 取消加载中
			this.contactsBean = (ContactsBean) bean;
			// 通知更新数据
			this.handler.sendEmptyMessage(514);
		}
	}

	// 获取数据失败监听
	@Override
	public void onError(int code, String error) {
		// A failure only closes the dialog; both lists keep whatever was loaded from local
		// storage.
		this.dismissLoadingDialog(); // 取消加载中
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
	
	@SuppressLint("NewApi")
	private void requestCallPermission() {


        // Below API 23 nothing is asked at runtime, because permissions are granted at install.
        if (Build.VERSION.SDK_INT >= 23) {
        	List<String> requestPermission = new ArrayList<String>();
        	//检查是否有电话权限
        	int callPermission = this.checkSelfPermission(Manifest.permission.CALL_PHONE);
        	if (callPermission != PackageManager.PERMISSION_GRANTED){
        		requestPermission.add(Manifest.permission.CALL_PHONE);
        		this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, permissionRequestCode);
        	}
        }
    }

	@TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result straight to the superclass; nothing branches on permissionRequestCode
        // or on the grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
