/*
 * Maps sixty-four color resource names to int identifiers that fill 2131099648 through 2131099711
 * with no repeats. Each value names a color entry and is not itself a color. It has to be resolved
 * through the resources before use, because the raw int passed where a color is expected would not
 * give the named color. The values follow groups such as pickerview_, status bar and approval
 * states rather than the alphabetical declaration order.
 */
package com.zalveto.lsdemo;

public final class R$color {
    public static final int actionbar_bg = 2131099672;
    public static final int bgColor_overlay = 2131099655;
    public static final int black = 2131099681;
    public static final int blue = 2131099687;
    public static final int btn_select_color = 2131099671;
    public static final int bzdialog_btn = 2131099693;
    public static final int car_hint_color = 2131099662;
    public static final int car_text_color = 2131099694;
    public static final int cutting_line = 2131099665;
    public static final int default_ev_border_color = 2131099668;
    public static final int default_ev_password_color = 2131099669;
    public static final int default_text_color = 2131099696;
    public static final int fllow_line_color = 2131099658;
    public static final int folder_text_color = 2131099697;
    /**
     * The four from_me_ entries take 2131099676 to 2131099679 in the order agree, transmit,
     * refuse, wait. R$drawable has its own approval record backgrounds with different values.
     */
    public static final int from_me_agree = 2131099676;
    public static final int from_me_refuse = 2131099678;
    public static final int from_me_transmit = 2131099677;
    public static final int from_me_wait = 2131099679;
    public static final int global_red = 2131099664;
    /**
     * The gray family has the values 2131099683 (gray_light), 2131099684 (gray_dark), 2131099685
     * (gray) and 2131099686 (gray_font), so their numeric order differs from the listing.
     */
    public static final int gray = 2131099685;
    public static final int gray_dark = 2131099684;
    public static final int gray_font = 2131099686;
    public static final int gray_light = 2131099683;
    public static final int griditems_bg = 2131099698;
    public static final int guide_text_color = 2131099661;
    public static final int home_griditems_bg = 2131099699;
    public static final int home_normal_text_color = 2131099667;
    public static final int home_select_text_color = 2131099666;
    public static final int light_blue = 2131099689;
    public static final int light_green = 2131099692;
    public static final int login_btn_normal_bg = 2131099700;
    public static final int login_btn_select_bg = 2131099701;
    public static final int main_bg_color = 2131099659;
    public static final int main_text_color = 2131099660;
    public static final int nav_txt_color = 2131099702;
    public static final int pearl = 2131099690;
    /**
     * The seven pickerview_ colors hold the lowest values in the class, 2131099648 to 2131099654.
     * The three wheelview text colors end the run in the order out, center, divider.
     */
    public static final int pickerview_bg_topbar = 2131099650;
    public static final int pickerview_timebtn_nor = 2131099648;
    public static final int pickerview_timebtn_pre = 2131099649;
    public static final int pickerview_topbar_title = 2131099651;
    public static final int pickerview_wheelview_textcolor_center = 2131099653;
    public static final int pickerview_wheelview_textcolor_divider = 2131099654;
    public static final int pickerview_wheelview_textcolor_out = 2131099652;
    public static final int pink = 2131099682;
    /**
     * The nine rectangle_radius_ entries form the top of the range, 2131099703 to 2131099711, and
     * their values ascend in declaration order.
     */
    public static final int rectangle_radius_bottom_gray = 2131099703;
    public static final int rectangle_radius_bottom_left_gray = 2131099704;
    public static final int rectangle_radius_bottom_left_white = 2131099705;
    public static final int rectangle_radius_bottom_right_gray = 2131099706;
    public static final int rectangle_radius_bottom_right_white = 2131099707;
    public static final int rectangle_radius_bottom_white = 2131099708;
    public static final int rectangle_radius_gray = 2131099709;
    public static final int rectangle_radius_top_white = 2131099710;
    public static final int rectangle_radius_white = 2131099711;
    public static final int red = 2131099691;
    public static final int selected_color = 2131099670;
    /**
     * statusbar_bg and statusbar_bg_tm are separate entries, 2131099673 and 2131099674.
     */
    public static final int statusbar_bg = 2131099673;
    public static final int statusbar_bg_tm = 2131099674;
    public static final int tb_munion_item_force = 2131099695;
    public static final int text_gray_color = 2131099657;
    /**
     * top_title_color here (2131099656) and R$drawable.top_title_color (2130837749) share a name
     * but are different identifiers, so the class prefix decides which resource is meant.
     */
    public static final int top_title_color = 2131099656;
    /**
     * transparent (2131099675) is a color identifier and is distinct from
     * R$drawable.transparent_bg (2130837748).
     */
    public static final int transparent = 2131099675;
    public static final int underline_color = 2131099663;
    public static final int white = 2131099680;
    public static final int yellow = 2131099688;
}
