/*
 * Holds one attendance entry as strings, including coordinates and mac and wifi values that each
 * have an off variant, plus the record passed in.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelToolsCheckOnWorkRecord$Attens {
    public String close_mark;
    public String id;
    public String latitude;
    public String longitude;
    public String mac;
    public String mac_off;
    public String wifi;
    public String wifi_off;
    public String work_mark;
    final ModelToolsCheckOnWorkRecord this$0;
    
    public ModelToolsCheckOnWorkRecord$Attens(final ModelToolsCheckOnWorkRecord record) {
        this.this$0 = record;
    }
}
