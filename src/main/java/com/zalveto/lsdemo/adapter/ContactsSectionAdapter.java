/*
 * Shows contacts in a list where each ContactsUserBean is either a section header (type 1) or a
 * contact row. A header shows its sortLetters on gray, and a contact row shows its name; both
 * carry a check box that reflects isSelect. The bean's type is returned as the view type, so the
 * list recycles header views only for headers and contact views only for contacts.
 */
package com.zalveto.lsdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalveto.lsdemo.R;
import com.zalveto.lsdemo.model.bean.ContactsUserBean;
import com.zalveto.lsdemo.util.TextCheckHolder;
import com.zalveto.lsdemo.view.SectionAdapter;

import java.util.List;

public class ContactsSectionAdapter extends BaseAdapter implements SectionAdapter {
    private Context context;
    private List<ContactsUserBean> contacts;

    public ContactsSectionAdapter(Context context, List<ContactsUserBean> contacts) {
        this.context = context;
        this.contacts = contacts;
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
    public int getViewTypeCount() {
        // With two view types, every type value must be 0 or 1, because Android requires
        // getItemViewType to stay below this count.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextCheckHolder holder = null;
        if (view == null) {
            holder = new TextCheckHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_text_check, null);
            holder.labelText = (TextView) view.findViewById(R.id.tv_text_check_value);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_text_value);
            view.setTag(holder);
        } else {
            holder = (TextCheckHolder) view.getTag();
        }
        ContactsUserBean contactsUserBean = contacts.get(i);
        if (contactsUserBean.type == 1) {
            view.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
            holder.labelText.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
            holder.labelText.setText(contacts.get(i).sortLetters);
        } else {
            holder.labelText.setText(contacts.get(i).name);
        }
        // Uses the check box's selected state. It is set on both branches so that a recycled row
        // drops the old state.
        if (contactsUserBean.isSelect) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }
        return view;
    }

    @Override
    public int getItemViewType(int i) {
        return contacts.get(i).type;
    }

    @Override
    public boolean isItemViewTypePinned(int i) {
        // Only the value 1, the header type, counts as pinned.
        return i == 1;
    }
}
