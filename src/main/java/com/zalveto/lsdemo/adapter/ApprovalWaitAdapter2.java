/*
 * Shows pending approval requests, each row with the applicant's avatar, name, creation date and a
 * label for the request. The label comes from two integer codes on the record: type picks the kind
 * of request, and type_child refines leave and other requests. Avatars go through AvatarLoader
 * keyed by uid, with this adapter's tag passed along.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AvatarLoader;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalWait;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.CircleImageView;

import java.util.List;

public class ApprovalWaitAdapter2 extends BaseAdapter{
	/**
	 * Passed to AvatarLoader with each avatar request.
	 */
	private final String tag="ToolsApprovalRecordMyApprovalWaitAdapter";
	private LayoutInflater inflater;
	private List<ModelApprovalRecordMyApprovalWait> waits;
	private Context context;
	
	public ApprovalWaitAdapter2( List<ModelApprovalRecordMyApprovalWait> waits, Context context) {
		super();
		this.waits = waits;
		this.context = context;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return waits!=null?waits.size():0;
	}

	@Override
	public Object getItem(int position) {
		return waits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApprovalWaitHolder holder;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.tools_approval_my_approval_item, null);
			holder=new ApprovalWaitHolder();
			holder.avatar=(CircleImageView)convertView.findViewById(R.id.approval_wait_icon);
			holder.userName=(TextView)convertView.findViewById(R.id.approval_wait_name);
			holder.detail=(TextView)convertView.findViewById(R.id.approval_wait_detail);
			holder.createDate=(TextView)convertView.findViewById(R.id.approval_wait_time);
			holder.typeText=(TextView)convertView.findViewById(R.id.approval_wait_type_text);
			convertView.setTag(holder);
		}else{
			holder=(ApprovalWaitHolder)convertView.getTag();
		}
		
		ModelApprovalRecordMyApprovalWait wait=waits.get(position);
		// Called on every bind, recycled views included, so the avatar request always uses the
		// current row's uid.
		AvatarLoader.getInstance().loadAvatar(wait.getUid(), holder.avatar, tag);
		holder.userName.setText(AppUtils.emptyIfNull(wait.getUser_name()));
		holder.createDate.setText(AppUtils.emptyIfNull(wait.getCreate_date()));
		// Type 0 is leave. Child codes 0 to 5 name personal, sick, marriage, maternity,
		// bereavement and annual leave, and any other child code gets the plain leave label.
		// Example: type 0 with child 1 gives "请假申请--病假".
		if(wait.getType()==0){//请假申请
			if(wait.getType_child()==0){
				holder.typeText.setText("请假申请--事假");
			}else if(wait.getType_child()==1){
				holder.typeText.setText("请假申请--病假");
			}else if(wait.getType_child()==2){
				holder.typeText.setText("请假申请--婚假");
			}else if(wait.getType_child()==3){
				holder.typeText.setText("请假申请--产假");
			}else if(wait.getType_child()==4){
				holder.typeText.setText("请假申请--丧假");
			}else if(wait.getType_child()==5){
				holder.typeText.setText("请假申请--年假");
			}else{
				holder.typeText.setText("请假申请");
			}
		}else if(wait.getType()==1){
			// Types 1, 2 and 3 are overtime, vehicle and group-meal requests, and they ignore
			// type_child.
			holder.typeText.setText("加班申请");
		}else if(wait.getType()==2){
			holder.typeText.setText("用车申请");
		}else if(wait.getType()==3){
			holder.typeText.setText("团餐申请");
		}else if(wait.getType()==4){
			if(wait.getType_child()==0){
				holder.typeText.setText("其他申请-外出");
			}else if(wait.getType_child()==1){
				holder.typeText.setText("其他申请-差旅");
			}else if(wait.getType_child()==2){
				holder.typeText.setText("其他申请-自定义");
			}else if(wait.getType_child()==0){
				holder.typeText.setText("其他申请-外出");
			}else if(wait.getType_child()==1){
				holder.typeText.setText("其他申请-差旅");
			}else if(wait.getType_child()==2){
				holder.typeText.setText("其他申请-自定义");
			}else{
				holder.typeText.setText("其他申请");
			}
		}else{
			// Any unknown type falls back to a generic approval-request label.
			holder.typeText.setText("审批申请");
		}
		
		return convertView;
	}

}
