/*
 * Binds a list of approval-record persons to rows that show only each person's user name. Rows are
 * recycled through a holder kept in the view tag. A person with no name gets an empty label and a
 * short toast.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import java.util.List;

public class ApprovalPersonNameAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private List<ModelApprovalRecordPersons> persons;
	private Context context;
	
	/**
	 * The list is kept by reference, and a null list makes getCount return 0.
	 */
	public ApprovalPersonNameAdapter(
			List<ModelApprovalRecordPersons> persons, Context context) {
		super();
		this.persons = persons;
		this.context = context;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return persons!=null?persons.size():0;
	}

	@Override
	public Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelHolder holder;
		if(convertView==null){
			// Inflating with a null parent means the row's root layout parameters from the XML are
			// not applied.
			convertView=inflater.inflate(R.layout.approval_person_item, null);
			holder=new LabelHolder(this);
			holder.label=(TextView)convertView.findViewById(R.id.approval_person_message);
			convertView.setTag(holder);
		}else{
			holder=(LabelHolder)convertView.getTag();
		}
		ModelApprovalRecordPersons p=persons.get(position);
		// The toast fires each time such a row is rendered, so scrolling past it again shows it
		// again.
		if(TextUtils.isEmpty(p.getUserName())){
			holder.label.setText("");
			Toast.makeText(context,"审批人中没有数据", Toast.LENGTH_SHORT).show();
		}else{
			holder.label.setText(p.getUserName());
		}

		return convertView;
	}

}
