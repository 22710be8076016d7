/*
 * Holds int identifiers for animation resources, one constant per name. The twelve values run
 * consecutively from 2130968576 to 2130968587, in the same order as the alphabetically listed
 * names.
 */
package com.zalveto.lsdemo;

public final class R$anim {
    public static final int loading_anim = 2130968576;
    public static final int my_rotate = 2130968577;
    public static final int progress_round = 2130968578;
    public static final int reverse_anim = 2130968579;
    public static final int reverse_anim2 = 2130968580;
    public static final int rotating = 2130968581;
    public static final int slide_in_bottom = 2130968582;
    public static final int slide_in_from_bottom = 2130968583;
    public static final int slide_in_from_top = 2130968584;
    public static final int slide_out_bottom = 2130968585;
    public static final int slide_out_to_bottom = 2130968586;
    public static final int slide_out_to_top = 2130968587;
}
