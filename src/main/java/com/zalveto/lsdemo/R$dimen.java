/*
 * Maps thirty dimension resource names to int identifiers that fill 2131165184 through 2131165213.
 * Each one must be resolved to a size through the resources and cannot be used directly as a pixel
 * count.
 */
package com.zalveto.lsdemo;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165190;
    public static final int activity_vertical_margin = 2131165199;
    public static final int activity_yuer_radius = 2131165213;
    public static final int attention_text_size = 2131165205;
    /**
     * The custom_ev_ set has three entries (2131165210 to 2131165212), while default_ev_ has four
     * (2131165206 to 2131165209). There is no custom_ev_password_radius.
     */
    public static final int custom_ev_border_radius = 2131165211;
    public static final int custom_ev_border_width = 2131165210;
    public static final int custom_ev_password_width = 2131165212;
    public static final int default_ev_border_radius = 2131165207;
    public static final int default_ev_border_width = 2131165206;
    public static final int default_ev_password_radius = 2131165209;
    public static final int default_ev_password_width = 2131165208;
    public static final int folder_cover_size = 2131165193;
    public static final int header_footer_left_right_padding = 2131165197;
    public static final int header_footer_top_bottom_padding = 2131165198;
    public static final int image_size = 2131165191;
    public static final int indicator_corner_radius = 2131165195;
    public static final int indicator_internal_padding = 2131165196;
    public static final int indicator_right_padding = 2131165194;
    /**
     * The text sizes run micro, small, middle, medium, large, attention at 2131165200 through
     * 2131165205. middle_text_size and medium_text_size are separate entries.
     */
    public static final int large_text_size = 2131165204;
    public static final int medium_text_size = 2131165203;
    public static final int micro_text_size = 2131165200;
    public static final int middle_text_size = 2131165202;
    /**
     * pickerview_textsize (2131165189) is a dimension identifier and differs from the attribute
     * R$attr.pickerview_textSize (2130771969).
     */
    public static final int pickerview_textsize = 2131165189;
    public static final int pickerview_topbar_btn_textsize = 2131165187;
    public static final int pickerview_topbar_height = 2131165184;
    public static final int pickerview_topbar_paddingleft = 2131165185;
    public static final int pickerview_topbar_paddingright = 2131165186;
    public static final int pickerview_topbar_title_textsize = 2131165188;
    public static final int small_text_size = 2131165201;
    public static final int space_size = 2131165192;
}
