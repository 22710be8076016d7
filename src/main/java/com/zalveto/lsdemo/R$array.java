/*
 * Maps four array resource names to int identifiers. The values 2131492864 to 2131492867 are
 * distinct, but they do not follow the order in which the names are listed.
 */
package com.zalveto.lsdemo;

public final class R$array {
    public static final int apply_leave_multiline_radiogroup = 2131492866;
    public static final int apply_other_multiline_radiogroup = 2131492867;
    public static final int citys = 2131492864;
    public static final int salary_item_text = 2131492865;
}
