/*
 * Lists wallet transactions grouped under month headers. Each WalletBean is either a header (type
 * 1) showing its month or a transaction row. Transaction rows pick an icon from the deal source
 * id, use DateUtil to format the date into month-day and hour-minute, and sign the amount by deal
 * type. The type doubles as the view type, so header and transaction views recycle in separate
 * pools.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.WalletBean;
import com.zalveto.lsdemo.util.DateUtil;
import com.zalveto.lsdemo.util.ItemHolder;
import com.zalveto.lsdemo.view.SectionAdapter;

import java.util.List;

public class WalletAdapter extends BaseAdapter implements SectionAdapter {
    private Context context;
    private List<WalletBean> walletBeans;

    public WalletAdapter(Context context, List<WalletBean> walletBeans) {
        this.context = context;
        this.walletBeans = walletBeans;
    }

    public void setWalletBeans(List<WalletBean> walletBeans) {
        this.walletBeans = walletBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return walletBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return walletBeans.get(i);
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, every type value must be 0 or 1.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder holder = null;
        if (view == null) {
            holder = new ItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_wallet_inout, null);
            holder.titleText = (TextView) view.findViewById(R.id.tv_wallet_inout_month);
            holder.container = (RelativeLayout) view.findViewById(R.id.rl_wallet_inout_container);
            holder.primaryText = (TextView) view.findViewById(R.id.tv_wallet_inout_md);
            holder.secondaryText = (TextView) view.findViewById(R.id.tv_wallet_inout_hm);
            holder.tertiaryText = (TextView) view.findViewById(R.id.tv_wallet_inout_sum);
            holder.quaternaryText = (TextView) view.findViewById(R.id.tv_wallet_inout_source);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_wallet_inout_icon);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        WalletBean walletBean = walletBeans.get(i);
        // Headers hide the detail container, and transaction rows show it again below, since both
        // kinds of row use the same layout.
        if (walletBean.type == 1) {
            holder.titleText.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
            holder.titleText.setText(walletBean.month);
            holder.container.setVisibility(View.GONE);
        } else {
            // walletDealDetailBean and its dealSource must be non-null on non-header rows.
            // TextUtils.equals accepts null, so a null id matches none of the codes and gets the
            // default icon.
            String dealSource = walletBean.walletDealDetailBean.dealSource.id;
            if (TextUtils.equals(dealSource, "ALI_PAY")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_alipay));
            } else if (TextUtils.equals(dealSource, "CREDITCARDPAYMENT")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_creditcard));
            } else if (TextUtils.equals(dealSource, "E_MARKET")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_emarket));
            } else if (TextUtils.equals(dealSource, "INTERNAL")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_internal));
            } else if (TextUtils.equals(dealSource, "LIFEEXPENDS")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_life));
            } else if (TextUtils.equals(dealSource, "REFUND")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_refund));
            } else if (TextUtils.equals(dealSource, "TAXI")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_taxi));
            } else if (TextUtils.equals(dealSource, "WECHAT_PAY")) {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_wechatpay));
            } else {
                // Any id outside the listed codes gets the default icon.
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_default));
            }
            holder.primaryText.setText(DateUtil.monthDay(walletBean.walletDealDetailBean.date));
            holder.secondaryText.setText(DateUtil.hourMinute(walletBean.walletDealDetailBean.date));
            // dealType must be non-null. When it equals this literal the amount gets a leading +,
            // and any other value gets -.
            if (walletBean.walletDealDetailBean.dealType.equals("收入")) {
                // Example: an amount of 25.00 reads +25.00 here and -25.00 on the other branch.
                holder.tertiaryText.setText("+" + walletBean.walletDealDetailBean.amount);
            } else {
                holder.tertiaryText.setText("-" + walletBean.walletDealDetailBean.amount);
            }
            // Shows the source object's dealSource text, not its id.
            holder.quaternaryText.setText(walletBean.walletDealDetailBean.dealSource.dealSource);
            holder.container.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public int getItemViewType(int i) {
        return walletBeans.get(i).type;
    }

    @Override
    public boolean isItemViewTypePinned(int i) {
        // Only the value 1, the header type, counts as pinned.
        return i == 1;
    }
}
