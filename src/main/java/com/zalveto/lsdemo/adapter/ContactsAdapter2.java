/*
 * Shows contacts as single-line item_text rows, one row per ContactsUserBean. Selected contacts
 * are drawn on blue and the rest on a white selector background. setContacts swaps in a new list
 * and triggers a redraw.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ContactsUserBean;
import com.zalveto.lsdemo.util.ValueHolder;

import java.util.List;

public class ContactsAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private List<ContactsUserBean> contacts;

    private LayoutInflater inflater;

    public ContactsAdapter2(Context context, List<ContactsUserBean> contacts) {
        this.context = context;
        this.contacts = contacts;
        inflater = LayoutInflater.from(this.context);
    }

    public void setContacts(List<ContactsUserBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ValueHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_text, null);
            holder = new ValueHolder();
            holder.valueText = (TextView) view.findViewById(R.id.tv_item_value);
            view.setTag(holder);
        } else {
            holder = (ValueHolder) view.getTag();
        }
        // The background is set on both branches, so a recycled row never keeps the previous
        // contact's selection colour.
        boolean select = contacts.get(i).isSelect;
        if (select) {
            view.setBackgroundColor(context.getResources().getColor(R.color.blue));
        } else {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_white_item_selector_fill));
        }
        holder.valueText.setText(contacts.get(i).name);
        return view;
    }
}
