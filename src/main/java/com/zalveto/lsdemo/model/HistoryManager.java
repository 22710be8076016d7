/*
 * Stores text entries with a time string in the Message2 table through ActiveAndroid and reads
 * them back with the latest time first; each operation runs in its own transaction.
 */
package com.zalveto.lsdemo.model;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zalveto.lsdemo.model.common.Message2;

import java.util.List;

public class HistoryManager {
	private static HistoryManager instance;

	private HistoryManager() {

	}

	public static HistoryManager getInstance() {
		if (instance == null) {
			synchronized (HistoryManager.class) {
				instance = new HistoryManager();
			}
		}
		return instance;
	}

	public List<Message2> getHistory() {
		List<Message2> msg = null;
		ActiveAndroid.beginTransaction();
		try {
			// The sort is on whatever the Time column holds. Because addHistory stores the time as
			// a String, newest-first order holds only if that string sorts the same way as the
			// times it represents.
			msg = new Select().from(Message2.class).orderBy("Time DESC")
					.execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return msg;
	}

	public void addHistory(String content, String time) {
		ActiveAndroid.beginTransaction();
		try {
			Message2 msg = new Message2();
			msg.content = content;
			msg.time = time;
			msg.save();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Removes every stored entry; a later getHistory returns an empty result.
	 */
	public void clearHistory() {
		ActiveAndroid.beginTransaction();
		try {
			new Delete().from(Message2.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}
}
