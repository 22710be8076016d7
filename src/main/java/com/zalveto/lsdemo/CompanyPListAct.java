/*
 * Shows a list of contacts grouped by the first letter of each name's pinyin, for choosing a
 * payee. initData sets up the comparator, the pinyin helper and a ContactsRequest, then asks the
 * roster URL for up to 1000 entries for AppConfig.sessionUserId. onBean stores the ContactsBean
 * and posts message 514. handleMessage then builds the sectioned list, sorts it with
 * ContactsComparator and hands it to the adapter. Requests made under this class's tag are
 * cancelled in onDestroy.
 */
package com.zalveto.lsdemo;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalveto.lsdemo.adapter.ContactsSectionAdapter;
import com.zalveto.lsdemo.model.AppConfig;
import com.zalveto.lsdemo.model.ContactsComparator;
import com.zalveto.lsdemo.model.ContactsRequest;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ContactsBean;
import com.zalveto.lsdemo.model.bean.ContactsUserBean;
import com.zalveto.lsdemo.net.ApiRequest;
import com.zalveto.lsdemo.net.BeanListener;
import com.zalveto.lsdemo.util.LogUtil;
import com.zalveto.lsdemo.util.PinyinHelper;
import com.zalveto.lsdemo.view.LoadingDialog;
import com.zalveto.lsdemo.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class CompanyPListAct extends AbsActivity implements
		OnClickListener,BeanListener {
	private final String tag = "CompanyPListAct";
	private View backButton;
	private TextView titleView;
	private PinnedSectionListView contactsListView;
	private ContactsSectionAdapter adapter;
	private List<ContactsUserBean> contacts = new ArrayList<ContactsUserBean>();
	/**
	 * Letters that already have a section header. Because it is a field, letters recorded by one
	 * build stay recorded for later builds.
	 */
	private String indexLetters = "";
	private ContactsRequest contactsModel;
	private ContactsBean contactsData = new ContactsBean();
	private ContactsComparator contactsComparator;
	private PinyinHelper pinyinHelper;
	private LoadingDialog loadingDialog;
	

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 514: // 联系人加载完成

			// Headers and items are built first, then the whole list is reordered by
			// ContactsComparator before the adapter sees it.
			contacts = buildContactList(contactsData);
			Collections.sort(contacts, contactsComparator);
			adapter.setContacts(contacts);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// Cancels, through the application, the requests sent under this activity's tag.
		BZApplication.getInstance().cancelRequests(tag);
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		// The layout is set here rather than in onCreate, so initViews must run before any view
		// lookup.
		setContentView(R.layout.activity_companylist);
		backButton = findViewById(R.id.button_back);
		titleView = (TextView) findViewById(R.id.text_title);
		contactsListView = (PinnedSectionListView) findViewById(R.id.listView_follow);
		adapter = new ContactsSectionAdapter(this, contacts);
		contactsListView.setAdapter(adapter);
		contactsListView.setOnItemClickListener(new CompanyListClickListener(
				this));

		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("选择收款人");
		backButton.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		contactsComparator = new ContactsComparator();
		pinyinHelper = PinyinHelper.getInstance();
		contactsModel = new ContactsRequest(this);
		contactsModel.setListener(this);
		requestContacts();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			// 返回
			finish();
			break;
		default:
			break;
		}
	}

	private void requestContacts() {
		showLoading();
		JSONObject paras = new JSONObject();
		// JSONObject.put declares a checked JSONException; if it fails, the trace is printed and
		// the request is still sent with whatever was put.
		try {
			paras.put("userId", AppConfig.sessionUserId);
			paras.put("num", 1000); // 条数
		} catch (Exception e) {
			e.printStackTrace();
		}
		ApiRequest request = new ApiRequest(1, AppConfig.rosterUrl, paras,
				tag);
		contactsModel.sendRequest(request);
	}

	/**
	 * For each named user, takes the upper-cased first pinyin letter. The first time a letter
	 * appears, it adds a header row (type 1) and records the letter. It then rescans the whole
	 * list and adds every named user with that letter as a type 0 row. Pinyin "li", "wang", "lu"
	 * gives: L, li, lu, W, wang. Users with empty names are skipped entirely.
	 */
	private List<ContactsUserBean> buildContactList(ContactsBean friendData) {
		List<ContactsUserBean> contacts = new ArrayList<ContactsUserBean>();

		List<ContactsUserBean> followerList = friendData.users;

		for (int i = 0; i < followerList.size(); i++) {

			if (!TextUtils.isEmpty(followerList.get(i).name)) {
				String pinyin = pinyinHelper.getPinyin(followerList.get(i).name);
				String firstLetter = pinyin.substring(0, 1).toUpperCase();
			
				LogUtil.logError("kai--","-----pinyin>>"+pinyin);
				
				// A letter already in indexLetters means its section and all its users were added
				// on an earlier pass, so this user is not added again.
				if (TextUtils.isEmpty(indexLetters)
						|| !indexLetters.contains(firstLetter)) {
					ContactsUserBean type = new ContactsUserBean();
					type.type = 1;
					 type.sortLetters = firstLetter;
					contacts.add(type);

					indexLetters += new StringBuffer().append(firstLetter).toString();
					
					for (int j = 0; j < followerList.size(); j++) {
						String name = followerList.get(j).name;
						if(!TextUtils.isEmpty(name)){
							String pinyin4 = pinyinHelper.getPinyin(name);
							LogUtil.logError("kai--","---pinyin4-->>"+pinyin4);
							String f = pinyin4.substring(0, 1).toUpperCase();
							if (f.equals(firstLetter)) {
								ContactsUserBean item = new ContactsUserBean();
								item.type = 0;
								item.name = followerList.get(j).name;
								// Items under a non A–Z letter get "#" as sortLetters, while their
								// header keeps the raw letter.
								if (firstLetter.matches("[A-Z]")) {
									item.sortLetters = firstLetter.toUpperCase();
								} else {
									item.sortLetters = "#";
								}
								contacts.add(item);
							}
						}				
					}
				}

			} // if



		}// for
		return contacts;
	}

	@Override
	public void onBean(BeanBase bean) {
		hideLoading();
		// The dialog closes for any bean; only a ContactsBean triggers a rebuild through message
		// 514.
		if(bean instanceof ContactsBean){
			contactsData = (ContactsBean) bean;
			handler.sendEmptyMessage(514);	
		}
		
	}

	@Override
	public void onError(int what, String error) {
		// On failure only the dialog closes and the list stays unchanged.
		hideLoading();
	}
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}		
	}
	
	private void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}		
	}
}
