// Stand-in for the pickerview library's PickerItem (com.dong.pickerview.model): an option that supplies its own text.
package com.dong.pickerview.model;

public interface PickerItem {
    String getPickerText();
}
