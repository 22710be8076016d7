/*
 * Picker entry for the day level. Only name is exposed, through getPickerText, and
 * CarTimePickListener compares it with the day options' values; id, description and detail are
 * stored but not read here.
 */
package com.zalveto.lsdemo;

import com.dong.pickerview.model.PickerItem;

class CarTimePickerItem implements PickerItem {
    private String description;
    private String detail;
    private long id;
    private String name;
    final ToolsApplyCarUniqueDriverActivityBak activity;

    public CarTimePickerItem(ToolsApplyCarUniqueDriverActivityBak toolsApplyCarUniqueDriverActivityBak, long id, String name, String description, String detail) {
        this.activity = toolsApplyCarUniqueDriverActivityBak;
        this.id = id;
        this.name = name;
        this.description = description;
        this.detail = detail;
    }

    @Override
    public String getPickerText() {
        return this.name;
    }
}
