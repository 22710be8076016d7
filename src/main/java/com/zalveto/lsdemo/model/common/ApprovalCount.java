/*
 * ActiveAndroid model for table ShenpiDao holding a single text Total column.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ShenpiDao")
public class ApprovalCount extends Model {

    @Column(name = "Total")
    public String total;
}
