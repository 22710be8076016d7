/*
 * Binds the forwarding records of one approval to rows that show an avatar, a name, a status
 * badge, a date, a remark, and a divider between rows. getView inflates a row and an
 * ApprovalForwardViewHolder only when no recycled view comes in, and keeps the holder in the
 * view's tag. Every bind then writes the fields from the record at that position. The status code
 * picks both the badge text and its background drawable. Whether the row is last in the list
 * decides if its divider is shown.
 */
package com.zalveto.lsdemo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.AvatarLoader;
import com.zalveto.lsdemo.model.bean.ModelApprovalRecordMyApprovalDetailForward;
import com.zalveto.lsdemo.util.AppUtils;
import com.zalveto.lsdemo.view.CircleImageView;

import java.util.List;

public class ApprovalForwardAdapter2 extends BaseAdapter {
    private List<ModelApprovalRecordMyApprovalDetailForward> forwards;
    private Context context;
    /**
     * Passed as the third argument to every avatar load this adapter starts.
     */
    private final String tag = "ToolsApprovalRecordMyApprovalDetailRecordAdapter";
    private LayoutInflater inflater;

    public ApprovalForwardAdapter2(List<ModelApprovalRecordMyApprovalDetailForward> forwards, Context context) {
        this.forwards = forwards;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not asked for any position.
        return null != this.forwards ? this.forwards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.forwards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the record.
        return position;
    }

    /**
     * Suppresses lint's API-level warning for View.setBackground, which the platform added in API
     * 16.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApprovalForwardViewHolder holder = null;
        // A new row is inflated and its views are looked up once; after that the holder travels
        // with the view as its tag.
        if(null == convertView) {
            convertView = this.inflater.inflate(R.layout.f8_view_app_tools_approval_record_myapproval_detail_forward_linear, null);
            holder = new ApprovalForwardViewHolder(this);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.f8_view_app_approval_record_forward_my_approval_avatar_id);
            holder.nameView = (TextView)convertView.findViewById(R.id.f8_view_app_approval_record_forward_my_approval_name_id);
            holder.statusView = (TextView)convertView.findViewById(R.id.f8_view_app_approval_record_forward_my_approval_status_id);
            holder.dateView = (TextView)convertView.findViewById(R.id.f8_view_app_approval_record_forward_my_approval_date_id);
            holder.remarkView = (TextView)convertView.findViewById(R.id.f8_view_app_approval_record_forward_my_approval_remark_id);
            holder.divider = convertView.findViewById(R.id.f8_view_app_approval_record_forward_my_approval_divider_id);
            convertView.setTag(holder);
        } else {
            holder = (ApprovalForwardViewHolder)convertView.getTag();
        }
        ModelApprovalRecordMyApprovalDetailForward forward = this.forwards.get(position);
        // With a null or empty uid no load is started, and avatarView keeps whatever it already
        // showed.
        if(!StringUtils.isEmpty(forward.getUid())) {
            AvatarLoader.getInstance().loadAvatar(forward.getUid(), holder.avatarView, this.tag);
        }
        // Statuses 0 to 3 each hide remarkView, set the name and date, and pair a badge text with
        // its own drawable. For example, status 2 sets the third badge text on the refuse
        // background.
        if(forward.getStatus() == 0) {
            holder.remarkView.setVisibility(View.GONE);
            holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
            holder.statusView.setText("待审核");
            holder.statusView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_exception_alert_box));
            holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
        } else if(forward.getStatus() == 1) {
            holder.remarkView.setVisibility(View.GONE);
            holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
            holder.statusView.setText("已同意");
            holder.statusView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_exception_alert_box_agree));
            holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
        } else if(forward.getStatus() == 2) {
            holder.remarkView.setVisibility(View.GONE);
            holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
            holder.statusView.setText("已拒绝");
            holder.statusView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_exception_alert_box_refuse));
            holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
        } else if(forward.getStatus() == 3) {
            holder.remarkView.setVisibility(View.GONE);
            holder.nameView.setText(AppUtils.emptyIfNull(forward.getName()));
            holder.statusView.setText("已转发");
            holder.statusView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_exception_alert_box_forward));
            holder.dateView.setText(AppUtils.emptyIfNull(forward.getDate()));
        }else{
            // Any other status only changes the badge background to the agree drawable; name,
            // date, badge text and remark visibility are left as they were.
            holder.statusView.setBackground(this.context.getResources().getDrawable(R.drawable.ic_exception_alert_box_agree));
        }

        // An empty remark is written as "" so a recycled row does not keep the previous record's
        // remark. Visibility is set only in the status branches above.
        if(!TextUtils.isEmpty(forward.getRemark())) {
            holder.remarkView.setText(forward.getRemark());
        } else {
            holder.remarkView.setText("");
        }
        // Only the last row hides its divider. The else branch resets it to VISIBLE because a
        // recycled view may have been the last row before. With 3 records, position 2 hides its
        // divider and positions 0 and 1 show theirs.
        if(position == this.forwards.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
