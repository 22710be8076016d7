/*
 * Shows contacts with a name and a partly masked phone number. Tapping a row's avatar opens a
 * confirm dialog that can call the full number. The adapter shares its list, selected number,
 * dialog and context with package-level listeners: ContactCallClickListener calls showCallDialog,
 * which records selectedPhone before CallDialogClickListener reads it on confirm.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.common.Contacts;
import com.zalveto.lsdemo.view.CircleImageView;
import com.zalveto.lsdemo.view.ConfirmDialog;

import java.util.List;

public class ContactsAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Package-visible because the click listeners read these fields directly.
	 */
	List<Contacts> contacts;
	String selectedPhone;
	ConfirmDialog callDialog;
	Context context;
	
	public ContactsAdapter(Context context,List<Contacts> contacts) {
		super();
		this.context=context;
		this.contacts=contacts;
		inflater=LayoutInflater.from(this.context);
	}
	
	public void setContacts(List<Contacts> contacts) {
	    this.contacts = contacts;
	    this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts!=null?contacts.size():0;
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.contacts_item, null);
			holder=new ContactHolder();
			holder.nameView=(TextView)convertView.findViewById(R.id.contact_item_name);
			holder.phoneView=(TextView)convertView.findViewById(R.id.contact_item_position);
			holder.avatar=(CircleImageView)convertView.findViewById(R.id.contact_item_phone);
			convertView.setTag(holder);
		}else{
			holder=(ContactHolder)convertView.getTag();
		}
		
		Contacts c=contacts.get(position);
		holder.nameView.setText(c.name);
		// A null telephone becomes "", which takes the short-number branch and shows blank.
		String phone=c.telephone!=null?c.telephone:"";
		// keep the first three digits and everything from the eighth on, mask the rest
		String hider=phone.length()<7?phone:phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
		holder.phoneView.setText(hider);
		// A new listener is attached on every bind so a recycled view always targets the row it
		// now shows.
		holder.avatar.setOnClickListener(new ContactCallClickListener(this, position));
		return convertView;
	}

	/**
	 * The dialog is created once and then reused. Its texts are reset on each call, and show is
	 * skipped if it is already visible.
	 */
	void showCallDialog(String phone) {
		selectedPhone=phone;
		if(callDialog==null){
			callDialog=ConfirmDialog.create(context, 2, new CallDialogClickListener(this));
		}
		callDialog.setMessage(phone);
		callDialog.setTitle("");
		callDialog.setPositiveText("呼叫");
		callDialog.setNegativeText("取消");
		if(!callDialog.isShowing()){
			callDialog.show();
		}
	}
}
