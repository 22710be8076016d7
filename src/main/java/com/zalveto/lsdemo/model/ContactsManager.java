/*
 * Stores a contact list received as a bean in two ActiveAndroid tables, Contacts and
 * DepartAndJobs, where each DepartAndJobs row points back to its contact, and loads it back with
 * those rows attached. saveBean replaces all stored data by clearing both tables and then saving,
 * and each of the two steps runs in its own transaction. Two helpers work on the loaded list: one
 * gathers distinct department names headed by the "全部" entry, and the other filters contacts by a
 * department, treating that entry as no filter.
 */
package com.zalveto.lsdemo.model;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.model.bean.BeanBase;
import com.zalveto.lsdemo.model.bean.ContactsBean;
import com.zalveto.lsdemo.model.bean.DepartAndJobBean;
import com.zalveto.lsdemo.model.common.Contacts;
import com.zalveto.lsdemo.model.common.DepartAndJobs;

import java.util.ArrayList;
import java.util.List;

public class ContactsManager {

	private static ContactsManager instance;

	private ContactsManager() {

	}

	public static ContactsManager getInstance() {
		if (instance == null) {
			instance = new ContactsManager();
		}
		return instance;
	}

	public void saveContacts(ContactsBean bean) {
		ActiveAndroid.beginTransaction();
		try {

			// Each contact is saved before its department rows so that it already has an id when
			// the rows set their contact link.
			for (int i = 0; i < bean.users.size(); i++) {
				Contacts con = new Contacts();
				con.name = bean.users.get(i).name;
				con.telephone = bean.users.get(i).telephone;
				con.save();
				for (int j = 0; j < bean.users.get(i).depart_job.size(); j++) {
					DepartAndJobBean depart_job = bean.users.get(i).depart_job.get(j);
					DepartAndJobs dejbj = new DepartAndJobs();
					dejbj.depart = depart_job.depart;
					dejbj.job = depart_job.job;
					dejbj.contact = con;
					dejbj.save();
				}
			}

			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public List<Contacts> loadContacts() {
		List<Contacts> cons = null;
		ActiveAndroid.beginTransaction();
		try {
			cons = new Select().from(Contacts.class).execute();
			if (cons != null) {
				int count = cons.size();
				for (int i = 0; i < count; i++) {
					// Runs one query per contact, matching the ContactsDao column against that
					// contact's id, so loading n contacts costs n + 1 queries inside the single
					// transaction.
					cons.get(i).departAndJobs = new Select().from(DepartAndJobs.class)
							.where("ContactsDao = ?", cons.get(i).getId()).execute();
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
		return cons;
	}

	public void clearContacts() {
		ActiveAndroid.beginTransaction();
		try {
			new Delete().from(Contacts.class).execute();
			new Delete().from(DepartAndJobs.class).execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * The cast throws ClassCastException if base is not a ContactsBean. The clear step commits on
	 * its own, so if saveContacts then fails, its rollback leaves both tables empty rather than
	 * restoring the old data.
	 */
	public boolean saveBean(BeanBase base) {
		ContactsBean bean = (ContactsBean) base;

		clearContacts();
		saveContacts(bean);

		return true;
	}
	
	
	/**
	 * Puts the sentinel first, then adds each non-empty department once in first-seen order. For
	 * example, contacts with departments A, B and B, C give [全部, A, B, C].
	 */
	public List<String> getDepartNames(List<Contacts> listDatas) {
		List<String> names = new ArrayList<String>();
		names.add("全部");
		for (int i = 0; i < listDatas.size(); i++) {
			List<DepartAndJobs> depart_job = listDatas.get(i).departAndJobs;
			for (int j = 0; j < depart_job.size(); j++) {
				String depart = depart_job.get(j).depart;
				if (!StringUtils.isEmpty(depart) && !names.contains(depart)) {
					names.add(depart);
				}
			}
		}
		return names;
	}
	
	public List<Contacts> filterContactsByDepart(List<Contacts> contacts, String depart) {
		List<Contacts> results = null;
		// A null or empty depart still goes through the loop and matches only rows whose
		// department equals that value. Only the exact string 全部 returns the input list itself;
		// every other value returns a new list.
		if (TextUtils.isEmpty(depart) || !depart.equals("全部")) {
			results = new ArrayList<Contacts>();
			for (int i = 0; i < contacts.size(); i++) {
				List<DepartAndJobs> depart_job = contacts.get(i).departAndJobs;
				if (depart_job != null) {
					for (int j = 0; j < depart_job.size(); j++) {
						if (depart_job.get(j).depart.equals(depart)) {
							results.add(contacts.get(i));
						}
					}
				}
			}
			return results;
		} else {
			return contacts;
		}
	}
}
