/*
 * Persists the login identity (userId, token, phone) in the ActiveAndroid Login table.
 * saveOrUpdateLogin is the entry point: it ignores beans without a userId, rewrites the stored row
 * when that row has a userId, and inserts a new row otherwise. deleteLogin removes all rows, and
 * each operation wraps its work in a transaction.
 */
package com.zalveto.lsdemo.model;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.bean.LoginBean;
import com.zalveto.lsdemo.model.common.Login;

public class LoginManager extends BroadcastSenderBase {
	private static LoginManager instance;

	private LoginManager() {

	}

	public static LoginManager getInstance() {
		if (instance == null) {
			synchronized (LoginManager.class) {
				instance = new LoginManager();
			}
		}
		return instance;
	}

	

	public void insertLogin(LoginBean bean) {
		ActiveAndroid.beginTransaction();
		try {
			Login login = new Login();
			login.userId = bean.userId;
			login.token = bean.token;
			login.phone = bean.phone;
			login.save();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public void deleteLogin() {
		ActiveAndroid.beginTransaction();
		try {
			new Delete().from(Login.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Never inserts: it does nothing when no row exists or when the stored row has an empty
	 * userId.
	 */
	public void updateLogin(LoginBean bean) {
		ActiveAndroid.beginTransaction();
		try {
			Login login = select();
			if (login!=null && !StringUtils.isEmpty(login.userId)) {
				login.userId = bean.userId;
				login.token = bean.token;
				login.phone = bean.phone;
				login.save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public Login select() {
		Login login = null;
		ActiveAndroid.beginTransaction();
		try {
			// When there are several rows, RANDOM() makes the chosen one arbitrary; with one row
			// it is that row, and with none the result is null.
			login = new Select().from(Login.class).orderBy("RANDOM()").executeSingle();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return login;
	}
	
	/**
	 * For example, a bean with an empty userId returns at once. With a stored row whose userId is
	 * 7, that row is rewritten with the bean's values. With no row, a new one is inserted.
	 */
	public void saveOrUpdateLogin(LoginBean bean) {
		if (StringUtils.isEmpty(bean.userId)) {
			return;
		}
		Login login = select();
		if (login!=null && !StringUtils.isEmpty(login.userId)) {
			updateLogin(bean);
		} else {
			insertLogin(bean);
		}
	}

}
