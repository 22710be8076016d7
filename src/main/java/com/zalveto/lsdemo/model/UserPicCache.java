/*
 * Database cache for user photo addresses stored as UserPic rows keyed by User_ID. onDataChanged
 * looks up the incoming UserPicBean's id with select, then updates the stored photo address or
 * inserts a new row, and calls onChange(false) on each registered ContentObserver. select can also
 * broadcast ActionNames.bzAppUserPic.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;
import android.database.ContentObserver;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.UserPicBean;
import com.zalveto.lsdemo.model.common.UserPic;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.HashSet;

public class UserPicCache extends BroadcastSenderBase {

	private static UserPicCache instance;

	private final HashSet<ContentObserver> observers = new HashSet<ContentObserver>();

	private UserPicCache() {}

	public static UserPicCache getInstance() {
		if (instance == null) {
			synchronized (UserPicCache.class) {
				instance = new UserPicCache();
			}
		}
		return instance;
	}

	/**
	 * context is unused; one row holding json.id and json.photoAddress is inserted in its own
	 * transaction.
	 */
	public void saveUserPic(Context context, UserPicBean userInfo) {
		ActiveAndroid.beginTransaction();
		try {
			UserPic user = new UserPic();
			user.userId = userInfo.json.id;
			user.photoAddress = userInfo.json.photoAddress;
			user.save();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public void clearUserPic() {
		ActiveAndroid.beginTransaction();
		try {
			new Delete().from(UserPic.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Expects a stored row for json.id, which onDataChanged checks via select first; only
	 * photoAddress is overwritten.
	 */
	public boolean updateUserPic(UserPicBean newUserInfo) {
		ActiveAndroid.beginTransaction();
		try {
			UserPic user = new Select().from(UserPic.class)
					.where("User_ID=?", newUserInfo.json.id).orderBy("RANDOM()")
					.executeSingle();
			user.photoAddress = newUserInfo.json.photoAddress;
			user.save();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return false;
	}

	public UserPic select ( Context ctx, String userId, boolean isNotify) {
		UserPic info=null;
		// An empty userId skips the query and returns null, while isNotify alone decides the
		// broadcast.
		if (!StringUtils.isEmpty(userId)) {
			ActiveAndroid.beginTransaction();
			try {
				info = new Select().from(UserPic.class).where("User_ID=?", userId)
								.orderBy("RANDOM()").executeSingle();
						
						ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
		
 		}
	// 发送通知
	if(isNotify) {
	sendBroadcastAction(ctx, ActionNames.bzAppUserPic);
	}
	return info;
	}
	
	public void onDataChanged (Context context, BeanBase userInfo) {
		
		UserPicBean newUserPicbean = (UserPicBean) userInfo;
		// select, updateUserPic and saveUserPic open their own transactions, which nest inside
		// this one, so the read and the write commit together when it ends.
		ActiveAndroid.beginTransaction();
		try {
			if (newUserPicbean != null && newUserPicbean.json != null) {
				// Passing false keeps this internal read from sending the bzAppUserPic broadcast.
				UserPic olduserPic = select(context,
						newUserPicbean.json.id, false);

				if (olduserPic != null) {
					if (TextUtils.equals(newUserPicbean.json.id, olduserPic.userId)) {
						updateUserPic(newUserPicbean);
					}
				} else {
					saveUserPic(context, newUserPicbean
							);
				}
				// 数据变化通知
				for (ContentObserver o : observers) {
					// Observers are called inside the outer transaction, before it ends, and only
					// when the bean and its json are non-null.
					o.onChange(false);
				}
			}

			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		
	}

	/**
	 * Adding the same observer twice keeps one entry; the log records the set's size after each
	 * add.
	 */
	public void addObserver (ContentObserver o) {
		observers.add(o);
		LogUtil.logError("dong--", "-------注册任务监听器-------" + observers.size());
	}

	public void removeObserver (ContentObserver o) {
		observers.remove(o);
	}
}
