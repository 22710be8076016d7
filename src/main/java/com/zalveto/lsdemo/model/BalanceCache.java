/*
 * Keeps a local copy of account balance records in the ActiveAndroid BalanceDao table, looked up
 * by account id. saveOrUpdateBalance is the main entry point: it finds the account, then either
 * overwrites only the stored balance through updateBalance or inserts a full row through
 * saveBalance, and finally calls onChange on every registered ContentObserver. select reads a row
 * back and can also broadcast the bzAppBalance action. Each read and write runs inside its own
 * ActiveAndroid transaction.
 */
package com.zalveto.lsdemo.model;

import android.content.Context;
import android.database.ContentObserver;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zalveto.lsdemo.model.bean.BalanceBean;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.common.BalanceDao;
import com.zalveto.lsdemo.util.ActionNames;

import java.util.HashSet;

public class BalanceCache extends BroadcastSenderBase {
    private static BalanceCache instance;

    private BalanceCache() {
    }

    public static BalanceCache getInstance() {
        if (instance == null) {
            synchronized (BalanceCache.class) {
                if (instance == null) {
                    instance = new BalanceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Copies every field of accountBalanceJson into a brand-new row without checking for an
     * existing one, so two calls for one account store two rows; it returns false after saving.
     */
    public boolean saveBalance(BeanBase bean) {
        BalanceBean balance = (BalanceBean)bean;
        ActiveAndroid.beginTransaction();
        try {
        	BalanceDao balanceDao = new BalanceDao();
        	balanceDao.createTime = balance.accountBalanceJson.createTime;
        	balanceDao.accountId = balance.accountBalanceJson.accountId;
        	balanceDao.status = balance.accountBalanceJson.status;
        	balanceDao.remark = balance.accountBalanceJson.remark;
        	balanceDao.modifierName = balance.accountBalanceJson.modifierName;
        	balanceDao.oldDate = balance.accountBalanceJson.oldDate;
        	balanceDao.isFake = balance.accountBalanceJson.isFake;
        	balanceDao.creatorId = balance.accountBalanceJson.creatorId;
        	balanceDao.date = balance.accountBalanceJson.date;
        	balanceDao.dealPassword = balance.accountBalanceJson.dealPassword;
        	balanceDao.balance = balance.accountBalanceJson.balance;
        	balanceDao.modifierId = balance.accountBalanceJson.modifierId;
        	balanceDao.creatorName = balance.accountBalanceJson.creatorName;
        	balanceDao.modifyTime = balance.accountBalanceJson.modifyTime;
        	balanceDao.accountTypeId = balance.accountBalanceJson.accountTypeId;
        	balanceDao.save();
            // Marking success before endTransaction is what commits the row; if save throws, the
            // finally block ends the transaction without committing.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return false;
    }

    public boolean clearBalances() {
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(BalanceDao.class).execute();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return false;
    }

    /**
     * Only the balance column of the stored row changes; status, remark, dates and every other
     * column keep the values saved earlier.
     */
    public boolean updateBalance(BeanBase bean) {
        ActiveAndroid.beginTransaction();
        try {
        	BalanceBean balance = (BalanceBean)bean;
        	// RANDOM() ordering with executeSingle returns one arbitrary row when several rows
        	// share the account id, and only that row is updated.
        	BalanceDao balanceDao= new Select().from(BalanceDao.class)
        			.where("AccountId=?", balance.accountBalanceJson.accountId).orderBy("RANDOM()")
        			.executeSingle();
        	balanceDao.balance = balance.accountBalanceJson.balance;
        	balanceDao.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return true;
    }

    /**
     * A null or empty id skips the query and returns null, but the broadcast is still sent when
     * boo is true.
     */
    public BalanceDao select(Context context,String id, boolean boo) {
    	BalanceDao balanceDao = null;
    	if (!TextUtils.isEmpty(id)) {
            ActiveAndroid.beginTransaction();
            try {
            	balanceDao = new Select().from(BalanceDao.class)
            			.where("AccountId=?", id).orderBy("RANDOM()")
                        .executeSingle();
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
        if (boo) {
            sendBroadcastAction(context,ActionNames.bzAppBalance);
        }
        return balanceDao;
    }

    /**
     * Because this is a HashSet, adding the same observer twice registers it once, and it gets a
     * single onChange per change.
     */
    private final HashSet<ContentObserver> observers = new HashSet<ContentObserver>();

    /**
     * The result is false whatever happens. Observers are notified whenever bean is non-null, even
     * when accountBalanceJson is null and nothing was written. Example: account "A" cached with
     * balance 10 and a response carrying 25 updates that row to 25, while an unseen account "B"
     * gets a new row.
     */
    public boolean saveOrUpdateBalance(BeanBase bean) {
    	boolean boo = false;
        if (bean != null) {
            BalanceBean balance = (BalanceBean) bean;
            if (balance.accountBalanceJson != null) {
                BalanceDao balanceDao = new Select()
                        .from(BalanceDao.class)
                        .where("AccountId = ?",
                        		balance.accountBalanceJson.accountId)
                        .orderBy("RANDOM()").executeSingle();
                if (balanceDao != null) {
                     if (TextUtils.equals(balance.accountBalanceJson.accountId,
 							balanceDao.accountId)) {
						 updateBalance(bean);
					}
                } else {
                     saveBalance(bean);
                }
            }
        	for (ContentObserver observer : observers) {
        		observer.onChange(false);
        	}
            return false;
        }
        return boo;
    }

    public void addObserver(ContentObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(ContentObserver observer) {
        observers.remove(observer);
    }

}
