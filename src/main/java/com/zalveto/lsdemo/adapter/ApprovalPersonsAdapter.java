/*
 * Renders approval persons as a single-choice list. The row at selectedPosition gets light text on
 * a highlighted background, and every other row gets blue text on a light-blue background. Drawing
 * the selected row also copies that person's user id into selectedUserId, so the id a caller reads
 * follows whichever row was last drawn as selected.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordPersons;

import java.util.List;

public class ApprovalPersonsAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<ModelApprovalRecordPersons> persons;
	private Context context;

	/**
	 * Starts at 0, so the first row is highlighted until a caller changes it. A change appears on
	 * the next getView pass.
	 */
	public int selectedPosition = 0;// 选中的位置
	/**
	 * Written only from getView. It keeps its previous value if the selected person's user id is
	 * empty.
	 */
	public String selectedUserId;

	public ApprovalPersonsAdapter(List<ModelApprovalRecordPersons> persons,
			Context context) {
		super();
		this.persons = persons;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return persons != null ? persons.size() : 0;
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
		ApprovalPersonsHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.works_left_item, null);
			holder = new ApprovalPersonsHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.works_select_discover);
			convertView.setTag(holder);
		} else {
			holder = (ApprovalPersonsHolder) convertView.getTag();
		}
		ModelApprovalRecordPersons p = persons.get(position);
		if (!TextUtils.isEmpty(p.getUserName())) {
			holder.nameView.setText(p.getUserName());
		}
		// Text color and background are set in both branches because a recycled view may come from
		// a row in the other state.
		if (selectedPosition == position) {
			holder.nameView.setTextColor(context.getResources().getColor(
					android.R.color.background_light));
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.driver_message_icon));
			// 保存选中的uid
			if (!TextUtils.isEmpty(p.getUserId())) {
				setSelectedUserId(p.getUserId());
			}
		} else {

			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.approval_color_bule));
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.approval_color_bule_light1));
		}

		return convertView;
	}

	public String getSelectedUserId() {
		return selectedUserId;
	}

	public void setSelectedUserId(String selectedUserId) {
		this.selectedUserId = selectedUserId;
	}
}
