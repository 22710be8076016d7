// Stand-in for the pickerview library's OptionsPickerView (com.dong.pickerview): up to three linked NumberPicker columns in a dialog.
package com.dong.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dong.pickerview.model.PickerItem;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final NumberPicker[] columns = new NumberPicker[3];
    private ArrayList<?> options1;
    private ArrayList<? extends ArrayList<?>> options2;
    private ArrayList<? extends ArrayList<? extends ArrayList<?>>> options3;
    private boolean linkage;
    private final boolean[] cyclic = new boolean[3];
    private final int[] selected = new int[3];
    private String title;
    private OptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /** The second and third lists hold one list per choice above them when linkage is true. */
    public void setPicker(ArrayList<?> options1, ArrayList<? extends ArrayList<?>> options2,
                          ArrayList<? extends ArrayList<? extends ArrayList<?>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void setOnoptionsSelectListener(OptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (linkage) {
                        fill(column + 1, 0);
                    }
                }
            });
            row.addView(columns[i], new LinearLayout.LayoutParams(0, -2, 1f));
        }
        fill(0, selected[0]);
        fill(1, selected[1]);
        fill(2, selected[2]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelected(columns[0].getValue(), columns[1].getValue(), columns[2].getValue());
                        }
                    }
                });
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /** Loads column i (and the columns after it) for the current choices, selecting index value. */
    private void fill(int i, int value) {
        if (i > 2) {
            return;
        }
        List<?> items = items(i);
        NumberPicker p = columns[i];
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int k = 0; k < items.size(); k++) {
            Object o = items.get(k);
            labels[k] = o instanceof PickerItem ? ((PickerItem) o).getPickerText() : String.valueOf(o);
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(labels.length - 1);
        p.setDisplayedValues(labels);
        p.setValue(Math.min(Math.max(value, 0), labels.length - 1));
        p.setWrapSelectorWheel(cyclic[i]);
        p.setVisibility((i == 0 ? options1 : i == 1 ? options2 : options3) == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        if (linkage) {
            fill(i + 1, 0);
        }
    }

    private List<?> items(int i) {
        List<?> list = i == 0 ? options1 : i == 1 ? options2 : options3;
        for (int k = 0; k < i && list != null; k++) {
            int at = columns[k].getValue();
            list = at < list.size() ? (List<?>) list.get(at) : null;
        }
        return list != null ? list : new ArrayList<Object>();
    }
}
