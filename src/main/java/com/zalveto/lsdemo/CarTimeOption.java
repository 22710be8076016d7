/*
 * Holds a label/value pair for one day choice. CarTimePickListener compares getValue with the
 * picked day text and uses getLabel as the date prefix of departureTime.
 */
package com.zalveto.lsdemo;

class CarTimeOption {
    private String label;
    private String value;
    final ToolsApplyCarUniqueDriverActivityBak activity;

    public CarTimeOption(ToolsApplyCarUniqueDriverActivityBak toolsApplyCarUniqueDriverActivityBak, String label, String value) {
        this.activity = toolsApplyCarUniqueDriverActivityBak;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }
}
