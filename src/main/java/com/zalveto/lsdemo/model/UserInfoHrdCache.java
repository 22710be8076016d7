/*
 * Database cache for HR user profiles: a UserInfoHrd row per user plus UserDepartAndJobs rows
 * linked through the UserInfoHRDDao column. onDataChanged inserts a new profile with saveUserInfo
 * or rewrites a stored one with updateUserInfo, then calls onChange(false) on each registered
 * ContentObserver. select reads a profile and its job rows back by user id and can broadcast
 * ActionNames.bzAppUserInfo.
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
import com.zalveto.lsdemo.model.bean.UserInfoHRDBean;
import com.zalveto.lsdemo.model.bean.UserInfoHRDBean.UserJob;
import com.zalveto.lsdemo.model.common.UserDepartAndJobs;
import com.zalveto.lsdemo.model.common.UserInfoHrd;
import com.zalveto.lsdemo.util.ActionNames;
import com.zalveto.lsdemo.util.LogUtil;

import java.util.HashSet;
import java.util.List;

public class UserInfoHrdCache extends BroadcastSenderBase {

	private static UserInfoHrdCache instance;

	private final HashSet<ContentObserver> observers = new HashSet<ContentObserver>();

	private UserInfoHrdCache() {}

	public static UserInfoHrdCache getInstance() {
		if (instance == null) {
			synchronized (UserInfoHrdCache.class) {
				instance = new UserInfoHrdCache();
			}
		}
		return instance;
	}

	/**
	 * Copies the bean's user fields into a new profile row, then adds one job row per depart_job
	 * entry, all in one transaction, so a failure rolls back the profile and any job rows already
	 * written.
	 */
	public void saveUserInfo(UserInfoHRDBean userInfo) {
		ActiveAndroid.beginTransaction();
		try {

			UserInfoHrd user = new UserInfoHrd();
			user.userId = userInfo.user.id;
			user.birthday = userInfo.user.birthday;
			user.photoAddress = userInfo.user.photo_address;
			user.sex = userInfo.user.sex;
			user.companyAddress = userInfo.user.company_address;
			user.name = userInfo.user.name;
			user.company = userInfo.user.company;
			user.companyNature = userInfo.user.company_nature;
			// Saved first so the profile has a database id for the job rows' userInfo link.
			user.save();

			List<UserJob> datas = userInfo.user.depart_job;
			for (int i = 0; i < datas.size(); i++) {
				UserDepartAndJobs userDepartAndJob = new UserDepartAndJobs();
				userDepartAndJob.job = datas.get(i).job;
				userDepartAndJob.depart = datas.get(i).depart;
				userDepartAndJob.userInfo = user;
				userDepartAndJob.save();
			}

			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Expects a stored profile for the bean's user id; onDataChanged calls it only after finding
	 * one.
	 */
	public void updateUserInfo(UserInfoHRDBean userInfo) {
		ActiveAndroid.beginTransaction();
		try {
			// Ordering by RANDOM() with executeSingle returns one arbitrary row when several share
			// the User_ID.
			UserInfoHrd user = new Select().from(UserInfoHrd.class)
					.where("User_ID=?", userInfo.user.id).orderBy("RANDOM()")
					.executeSingle();

			user.userId = userInfo.user.id;
			user.birthday = userInfo.user.birthday;
			user.photoAddress = userInfo.user.photo_address;
			user.sex = userInfo.user.sex;
			user.companyAddress = userInfo.user.company_address;
			user.name = userInfo.user.name;
			user.company = userInfo.user.company;
			user.companyNature = userInfo.user.company_nature;
			user.save();

			// Job rows are matched by the profile's database id, not by the user id string.
			user.userDepartAndJobs = new Select().from(UserDepartAndJobs.class)
					.where("UserInfoHRDDao = ?", user.getId()).execute();
			// Stored job rows are overwritten by position; stored rows beyond depart_job are
			// deleted and extra depart_job entries get new rows.
			if (user.userDepartAndJobs != null && user.userDepartAndJobs.size() > 0) {
				// Example: 3 stored rows and 2 entries overwrite rows 0 and 1 and delete row 2; 1
				// stored row and 3 entries overwrite row 0 and the next loop adds entries 1 and 2.
				for (int j = 0; j < user.userDepartAndJobs.size(); j++) {
					UserDepartAndJobs userDepartAndJobs = user.userDepartAndJobs.get(j);
					if (j >= userInfo.user.depart_job.size()) {
						userDepartAndJobs.delete();
						continue;
					}
					userDepartAndJobs.job = userInfo.user.depart_job.get(j).job;
					userDepartAndJobs.depart = userInfo.user.depart_job.get(j).depart;
					userDepartAndJobs.save();
					LogUtil.logError("dong--", "---syncUserInfoHRD userDepartAndJobDao.save()---");
				}
				// Starts at the stored count, so it runs only when depart_job is longer than the
				// stored list, and never after deletions.
				for (int j = user.userDepartAndJobs.size(); j < userInfo.user.depart_job.size(); j++) {
					UserDepartAndJobs userDepartAndJob = new UserDepartAndJobs();
					userDepartAndJob.job = userInfo.user.depart_job.get(j).job;
					userDepartAndJob.depart = userInfo.user.depart_job.get(j).depart;
					userDepartAndJob.userInfo = user;
					userDepartAndJob.save();
				}
			} else {
				// With no stored job rows, every depart_job entry becomes a new row, as in
				// saveUserInfo.
				List<UserJob> datas = userInfo.user.depart_job;
				for (int k = 0; k < datas.size(); k++) {
					UserDepartAndJobs userDepartAndJob = new UserDepartAndJobs();
					userDepartAndJob.job = datas.get(k).job;
					userDepartAndJob.depart = datas.get(k).depart;
					userDepartAndJob.userInfo = user;
					userDepartAndJob.save();
				}
			}

			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Both tables are emptied in one transaction, so they are cleared together or not at all.
	 */
	public void clearUserInfo() {
		ActiveAndroid.beginTransaction();
		try {
			new Delete().from(UserInfoHrd.class).execute();
			new Delete().from(UserDepartAndJobs.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * An empty userId skips the query and returns null, yet needNotify still sends the broadcast.
	 */
	public UserInfoHrd select ( Context ctx, String userId , boolean needNotify) {
		List<UserDepartAndJobs> list = null;
		UserInfoHrd info=null;
 		if (!StringUtils.isEmpty(userId)) {
			ActiveAndroid.beginTransaction();
			try {
				info = new Select().from(UserInfoHrd.class).where("User_ID=?", userId)
						.orderBy("RANDOM()").executeSingle();

				if(info!=null) {
					if(!StringUtils.isEmpty(info.userId)) {
						 list = new Select().from(UserDepartAndJobs.class)
						.where("UserInfoHRDDao = ?", info.getId()).execute();
						 // An empty result leaves info.userDepartAndJobs untouched rather than
						 // assigning an empty list.
						 if(list!=null&&list.size()>0) {
							 info.userDepartAndJobs=list;
						 }
					}
				}
				ActiveAndroid.setTransactionSuccessful();
			} finally {
				ActiveAndroid.endTransaction();
			}
		
 		}
	// 发送通知
	if(needNotify) {
	// Sent after the transaction has ended, whether or not a profile was found.
	sendBroadcastAction(ctx, ActionNames.bzAppUserInfo);
	}
	return info;
	}
	

	/**
	 * ctx is unused; the bean must be a UserInfoHRDBean or the cast fails, and a null user makes
	 * the method do nothing.
	 */
	public void onDataChanged (Context ctx, BeanBase bean) {
		
		UserInfoHRDBean userInfoHRDbean = (UserInfoHRDBean) bean;

		if (userInfoHRDbean.user != null) {
			// This lookup runs outside a transaction; updateUserInfo and saveUserInfo each open
			// their own.
			UserInfoHrd userInfoHrd = new Select().from(UserInfoHrd.class)
					.where("User_ID=?", userInfoHRDbean.user.id).orderBy("RANDOM()")
					.executeSingle();

			if (userInfoHrd != null) {
				String userHrdId = userInfoHrd.userId;
				// TextUtils.equals treats two nulls as equal; when the ids differ nothing is
				// written, but observers are still called below.
				if (TextUtils.equals(userInfoHRDbean.user.id, userHrdId)) {
					LogUtil.logError("dong--", "---syncUserInfoHRD updata---");
					updateUserInfo(userInfoHRDbean);
				}
			} else {
				LogUtil.logError("dong--", "---syncUserInfoHRD insertData---");
				saveUserInfo(userInfoHRDbean);
			}
			// Runs for every non-null user, after the write's transaction has ended.
			for (ContentObserver o : observers) {
				o.onChange(false);

			}
		}
	
	
		
	}

	/**
	 * Observers sit in a HashSet, so duplicates collapse and removal uses equals.
	 */
	public void addObserver (ContentObserver o) {
		observers.add(o);
	}

	public void removeObserver (ContentObserver o) {
		observers.remove(o);
	}
}
