/*
 * Lists check-in lateness rules, numbering each row and showing its start and end minutes. When
 * the rule type is known, the row also shows how much lateness deducts. A rule with neither start
 * nor end is shown as a load failure instead of a range.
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
import com.zalveto.lsdemo.model.bean.ModelCheckInRulesContent;

import java.util.List;

public class CheckInRulesAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<ModelCheckInRulesContent> rules;
	private Context context;
	
	public CheckInRulesAdapter(List<ModelCheckInRulesContent> rules,
			Context context) {
		super();
		this.rules = rules;
		this.context = context;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null rule list shows as zero rows.
		return rules!=null?rules.size():0;
	}

	@Override
	public Object getItem(int position) {
		return rules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckInRulesHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.checkin_rule_item, null);
			holder=new CheckInRulesHolder();
			holder.title=(TextView)convertView.findViewById(R.id.chekin_rule_item_title);
			holder.startView=(TextView)convertView.findViewById(R.id.checkin_rule_item_start);
			holder.hint=(TextView)convertView.findViewById(R.id.checkin_rule_item_hint);
			holder.endView=(TextView)convertView.findViewById(R.id.checkin_rule_item_end);
			holder.deductionView=(TextView)convertView.findViewById(R.id.checkin_rule_item_deduction);
			convertView.setTag(holder);
		}else{
			holder=(CheckInRulesHolder)convertView.getTag();
		}
		ModelCheckInRulesContent rule=rules.get(position);
		// Titles are 1-based, so position 0 shows "规则1".
		holder.title.setText("规则"+(position+1));
		// Only when both bounds are empty does the row show the failure text and hide the hint. If
		// just one bound is missing, that side is left blank.
		if(TextUtils.isEmpty(rule.getStart())&&TextUtils.isEmpty(rule.getEnd())){
			holder.startView.setText("获取数据失败");
			holder.endView.setText("");
			holder.hint.setVisibility(View.GONE);
		}else{
			
			if(!TextUtils.isEmpty(rule.getStart())){
				// Bounds are plain strings with a minutes suffix, e.g. start "5" shows "5分钟".
				holder.startView.setText(rule.getStart()+"分钟");
			}else{
				holder.startView.setText("");
			}
			if(!TextUtils.isEmpty(rule.getEnd())){
				holder.endView.setText(rule.getEnd()+"分钟");
			}else{
				holder.endView.setText("");
			}
			
		}

		// Type "0" is a fixed amount in yuan and "1" is a number of days' pay. Other types, or a
		// missing amount, leave the deduction text empty.
		holder.deductionView.setText("");
		if(!TextUtils.isEmpty(rule.getType())&&!TextUtils.isEmpty(rule.getDeduction())){
			if(rule.getType().equals("0")){
				holder.deductionView.setText("迟到扣除"+rule.getDeduction()+"元");
			}else if(rule.getType().equals("1")){
				holder.deductionView.setText("迟到扣除"+rule.getDeduction()+"天工资");
			}
		}
		return convertView;
	}

}
