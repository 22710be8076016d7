/*
 * Maps 246 drawable resource names to int identifiers. From act_splash to yuan the values climb by
 * one per declaration, 2130837504 through 2130837747, so an entry's value is 2130837504 plus its
 * zero-based position. For example, ic_launcher is the 78th field, index 77, giving 2130837581.
 * The last two declarations break the pattern: transparent_bg holds 2130837748 and top_title_color
 * holds 2130837749, although they are listed in the other order.
 */
package com.zalveto.lsdemo;

public final class R$drawable {
    public static final int act_splash = 2130837504;
    public static final int action_btn = 2130837505;
    /**
     * The action sheet backgrounds come as normal and pressed pairs for four positions (bottom,
     * middle, single, top) at 2130837506 through 2130837513.
     */
    public static final int actionsheet_bottom_normal = 2130837506;
    public static final int actionsheet_bottom_pressed = 2130837507;
    public static final int actionsheet_middle_normal = 2130837508;
    public static final int actionsheet_middle_pressed = 2130837509;
    public static final int actionsheet_single_normal = 2130837510;
    public static final int actionsheet_single_pressed = 2130837511;
    public static final int actionsheet_top_normal = 2130837512;
    public static final int actionsheet_top_pressed = 2130837513;
    public static final int aiplay_icon = 2130837514;
    /**
     * apply_leave_kind_item_bg (2130837515) is followed by the select and un-select pair at
     * 2130837516 and 2130837517.
     */
    public static final int apply_leave_kind_item_bg = 2130837515;
    public static final int apply_leave_king_item_select = 2130837516;
    public static final int apply_leave_king_item_un_select = 2130837517;
    public static final int approval_default_icon = 2130837518;
    public static final int approval_from_me = 2130837519;
    /**
     * The four approval record backgrounds take 2130837520 (agree), 2130837521 (refuse),
     * 2130837522 (send_other) and 2130837523 (wait). These are drawable identifiers, unrelated in
     * value to R$color's from_me_ entries.
     */
    public static final int approval_from_me_detail_record_bg_agree = 2130837520;
    public static final int approval_from_me_detail_record_bg_refuse = 2130837521;
    public static final int approval_from_me_detail_record_bg_send_other = 2130837522;
    public static final int approval_from_me_detail_record_bg_wait = 2130837523;
    public static final int approval_my_approval_detail_show_bg_item = 2130837524;
    public static final int approval_my_approvaled = 2130837525;
    public static final int approval_persons_gridview_item = 2130837526;
    public static final int approval_record_faqi_detail_shenpi_jilu_state = 2130837527;
    public static final int asv = 2130837528;
    public static final int asy = 2130837529;
    public static final int bd_location_icon = 2130837530;
    public static final int beizhipay_icon = 2130837531;
    public static final int btn_back = 2130837532;
    public static final int btn_bus_top = 2130837533;
    public static final int btn_car_top = 2130837534;
    public static final int btn_check_in_or_not_checked = 2130837535;
    public static final int btn_check_in_or_out_unchecked = 2130837536;
    public static final int btn_gray = 2130837537;
    public static final int btn_login_forget_pwd_send_validate = 2130837538;
    public static final int btn_orange_bg = 2130837539;
    public static final int btn_red_bg = 2130837540;
    /**
     * btn_selected (2130837541) and btn_unselected (2130837543) are not adjacent. btn_taxi_top
     * takes 2130837542 between them, because values follow listing position, not pairing.
     */
    public static final int btn_selected = 2130837541;
    public static final int btn_taxi_top = 2130837542;
    public static final int btn_unselected = 2130837543;
    public static final int car_address_list_icon = 2130837544;
    public static final int car_bg = 2130837545;
    public static final int car_cost_icon = 2130837546;
    public static final int car_icon_disclosure_icon = 2130837547;
    public static final int car_location_icon = 2130837548;
    public static final int car_location_map_icon = 2130837549;
    /**
     * The three star icons sit at 2130837550 (empty), 2130837551 (fill) and 2130837552 (half).
     */
    public static final int car_star_empty_icon = 2130837550;
    public static final int car_star_fill_icon = 2130837551;
    public static final int car_star_half_icon = 2130837552;
    public static final int car_tel_icon = 2130837553;
    public static final int car_top_car_icon = 2130837554;
    public static final int car_top_taxi_icon = 2130837555;
    /**
     * check_checked and check_normal are 2130837556 and 2130837557. A separate pair, default_check
     * and default_check_s, follows at 2130837561 and 2130837562.
     */
    public static final int check_checked = 2130837556;
    public static final int check_normal = 2130837557;
    public static final int city_arrows_icon = 2130837558;
    public static final int color_menubutton = 2130837559;
    public static final int contacts_department_select = 2130837560;
    public static final int default_check = 2130837561;
    public static final int default_check_s = 2130837562;
    public static final int default_error = 2130837563;
    /**
     * default_ptr_flip and default_ptr_rotate take 2130837564 and 2130837565.
     */
    public static final int default_ptr_flip = 2130837564;
    public static final int default_ptr_rotate = 2130837565;
    public static final int denglu_qq = 2130837566;
    public static final int denglu_weixin = 2130837567;
    public static final int dir_choose = 2130837568;
    public static final int dotted_line = 2130837569;
    /**
     * guide1 to guide4 occupy 2130837570 to 2130837573, and guide_pageb_btn_bg follows at
     * 2130837574. That makes guide1 + 3 equal guide4 only because of these literal values.
     */
    public static final int guide1 = 2130837570;
    public static final int guide2 = 2130837571;
    public static final int guide3 = 2130837572;
    public static final int guide4 = 2130837573;
    public static final int guide_pageb_btn_bg = 2130837574;
    /**
     * The left and right hint dialog backgrounds are 2130837575 and 2130837576.
     */
    public static final int hint_dialog_select_left = 2130837575;
    public static final int hint_dialog_select_right = 2130837576;
    public static final int home_bg_money = 2130837577;
    public static final int home_btn_contacts = 2130837578;
    public static final int home_user_info_style = 2130837579;
    public static final int ic_back_light = 2130837580;
    public static final int ic_launcher = 2130837581;
    public static final int ic_menu_back = 2130837582;
    public static final int icon_add_color = 2130837583;
    public static final int icon_address_selected = 2130837584;
    public static final int icon_begin_address = 2130837585;
    public static final int icon_bus_gray = 2130837586;
    public static final int icon_calendar_position = 2130837587;
    public static final int icon_car_blue = 2130837588;
    public static final int icon_car_gray = 2130837589;
    public static final int icon_character = 2130837590;
    public static final int icon_del_color = 2130837591;
    /**
     * icon_down_arrow (2130837592) and icon_up_arrow (2130837601) are nine apart because the
     * values follow the alphabetical listing. Code should name each constant rather than derive
     * one from the other.
     */
    public static final int icon_down_arrow = 2130837592;
    public static final int icon_end_address = 2130837593;
    public static final int icon_right_arrow = 2130837594;
    public static final int icon_select_top = 2130837595;
    /**
     * The failure and success icons are 2130837596 and 2130837597.
     */
    public static final int icon_taix_fail = 2130837596;
    public static final int icon_taix_success = 2130837597;
    public static final int icon_tel = 2130837598;
    public static final int icon_tel1 = 2130837599;
    public static final int icon_time1 = 2130837600;
    public static final int icon_up_arrow = 2130837601;
    /**
     * The left and right year arrows are 2130837602 and 2130837603.
     */
    public static final int icon_year_arrow_left = 2130837602;
    public static final int icon_year_arrow_right = 2130837603;
    /**
     * indicator_arrow, indicator_bg_bottom and indicator_bg_top are 2130837604 to 2130837606.
     * selector_indicator (2130837678) and text_indicator (2130837702) lie elsewhere in the range.
     */
    public static final int indicator_arrow = 2130837604;
    public static final int indicator_bg_bottom = 2130837605;
    public static final int indicator_bg_top = 2130837606;
    public static final int iv_default = 2130837607;
    public static final int layout_bg = 2130837608;
    public static final int life_frag_bg = 2130837609;
    public static final int life_frag_gridview_bg = 2130837610;
    public static final int life_frag_gridview_bg_item = 2130837611;
    /**
     * The twelve loading frames take 2130837612 to 2130837623 in order, and loading_bg follows at
     * 2130837624. For example, loading_01 + 11 gives 2130837623, which is loading_12, but that
     * arithmetic holds only because of these literals.
     */
    public static final int loading_01 = 2130837612;
    public static final int loading_02 = 2130837613;
    public static final int loading_03 = 2130837614;
    public static final int loading_04 = 2130837615;
    public static final int loading_05 = 2130837616;
    public static final int loading_06 = 2130837617;
    public static final int loading_07 = 2130837618;
    public static final int loading_08 = 2130837619;
    public static final int loading_09 = 2130837620;
    public static final int loading_10 = 2130837621;
    public static final int loading_11 = 2130837622;
    public static final int loading_12 = 2130837623;
    public static final int loading_bg = 2130837624;
    public static final int login_beizhi_icon = 2130837625;
    public static final int login_btn_select = 2130837626;
    public static final int login_input_style = 2130837627;
    public static final int login_nav_back_btn = 2130837628;
    /**
     * The nine my_wallet_ icons run from 2130837629 (car) to 2130837637 (wx).
     */
    public static final int my_wallet_car_icon = 2130837629;
    public static final int my_wallet_default_icon = 2130837630;
    public static final int my_wallet_ds_icon = 2130837631;
    public static final int my_wallet_flj_icon = 2130837632;
    public static final int my_wallet_iplay_icon = 2130837633;
    public static final int my_wallet_shjf_icon = 2130837634;
    public static final int my_wallet_tk_icon = 2130837635;
    public static final int my_wallet_visa_icon = 2130837636;
    public static final int my_wallet_wx_icon = 2130837637;
    public static final int nav_back_btn = 2130837638;
    public static final int nav_close_btn = 2130837639;
    public static final int news_default_icon = 2130837640;
    /**
     * The seven personal_icon_ entries run from 2130837641 (address) to 2130837647 (welfare).
     */
    public static final int personal_icon_address = 2130837641;
    public static final int personal_icon_my_account = 2130837642;
    public static final int personal_icon_my_order = 2130837643;
    public static final int personal_icon_news = 2130837644;
    public static final int personal_icon_set = 2130837645;
    public static final int personal_icon_shopping_cart = 2130837646;
    public static final int personal_icon_welfare = 2130837647;
    public static final int pic_dir = 2130837648;
    public static final int pickphotos_to_camera_normal = 2130837649;
    public static final int preloader_3 = 2130837650;
    /**
     * The eight progress frames take 2130837651 to 2130837658, one per step.
     */
    public static final int progress_1 = 2130837651;
    public static final int progress_2 = 2130837652;
    public static final int progress_3 = 2130837653;
    public static final int progress_4 = 2130837654;
    public static final int progress_5 = 2130837655;
    public static final int progress_6 = 2130837656;
    public static final int progress_7 = 2130837657;
    public static final int progress_8 = 2130837658;
    public static final int qingjiatiao = 2130837659;
    /**
     * This radio (2130837660) is a drawable identifier and differs from the attribute R$attr.radio
     * (2130772025), although the names match.
     */
    public static final int radio = 2130837660;
    public static final int radiogroup_apply_leave_bg = 2130837661;
    public static final int ratingstars = 2130837662;
    public static final int rectangle_radius_bottom_select = 2130837663;
    public static final int rectangle_radius_select = 2130837664;
    /**
     * redenvelope_checked and redenvelope_no_checked are 2130837665 and 2130837666.
     */
    public static final int redenvelope_checked = 2130837665;
    public static final int redenvelope_no_checked = 2130837666;
    public static final int refreshing = 2130837667;
    /**
     * salary_month_item_bg, salary_month_item_select and salary_month_item_un_select take
     * 2130837668 to 2130837670.
     */
    public static final int salary_month_item_bg = 2130837668;
    public static final int salary_month_item_select = 2130837669;
    public static final int salary_month_item_un_select = 2130837670;
    public static final int see_car_fare_bg = 2130837671;
    public static final int select_calendar = 2130837672;
    /**
     * The four select_home_ entries are 2130837673 (home), 2130837674 (life), 2130837675 (mine)
     * and 2130837676 (tools).
     */
    public static final int select_home_home = 2130837673;
    public static final int select_home_life = 2130837674;
    public static final int select_home_mine = 2130837675;
    public static final int select_home_tools = 2130837676;
    public static final int select_pic_pic_adapter_check = 2130837677;
    public static final int selector_indicator = 2130837678;
    public static final int selector_pickerview_btn = 2130837679;
    public static final int sendrenvelope_send_icon = 2130837680;
    public static final int shape_nav_indicator = 2130837681;
    /**
     * The five slt_as_ios7_ entries run from 2130837682 (cancel) through 2130837686 (other top),
     * with bottom, middle and single between them.
     */
    public static final int slt_as_ios7_cancel_bt = 2130837682;
    public static final int slt_as_ios7_other_bt_bottom = 2130837683;
    public static final int slt_as_ios7_other_bt_middle = 2130837684;
    public static final int slt_as_ios7_other_bt_single = 2130837685;
    public static final int slt_as_ios7_other_bt_top = 2130837686;
    public static final int special_car_select_car_iv = 2130837687;
    public static final int special_car_select_car_tv = 2130837688;
    public static final int special_car_show_money_bg = 2130837689;
    public static final int special_car_validate_phone_validate_btn_bg = 2130837690;
    public static final int spinner_bg = 2130837691;
    /**
     * The tabbar_home_ entries come as normal and pressed pairs for btn, life, personal and tool,
     * at 2130837692 through 2130837699.
     */
    public static final int tabbar_home_btn_normal = 2130837692;
    public static final int tabbar_home_btn_pressed = 2130837693;
    public static final int tabbar_home_life_normal = 2130837694;
    public static final int tabbar_home_life_pressed = 2130837695;
    public static final int tabbar_home_personal_normal = 2130837696;
    public static final int tabbar_home_personal_pressed = 2130837697;
    public static final int tabbar_home_tool_normal = 2130837698;
    public static final int tabbar_home_tool_pressed = 2130837699;
    public static final int tb_munion_icon = 2130837700;
    public static final int tb_munion_item_selector = 2130837701;
    public static final int text_indicator = 2130837702;
    public static final int tmp0000 = 2130837703;
    public static final int tmp1111 = 2130837704;
    public static final int tmp222 = 2130837705;
    public static final int tools_kind_adapter_item_bg = 2130837706;
    public static final int tools_taxi_select_icon = 2130837707;
    public static final int transferamount_select_bg = 2130837708;
    public static final int try_now = 2130837709;
    /**
     * The twenty-four entries from here through 2130837733 share one name prefix and sit in one
     * unbroken block of the range.
     */
    public static final int umeng_common_gradient_green = 2130837710;
    public static final int umeng_common_gradient_orange = 2130837711;
    public static final int umeng_common_gradient_red = 2130837712;
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130837713;
    public static final int umeng_update_btn_check_off_holo_light = 2130837714;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837715;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130837716;
    public static final int umeng_update_btn_check_on_holo_light = 2130837717;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837718;
    public static final int umeng_update_button_cancel_bg_focused = 2130837719;
    public static final int umeng_update_button_cancel_bg_normal = 2130837720;
    public static final int umeng_update_button_cancel_bg_selector = 2130837721;
    public static final int umeng_update_button_cancel_bg_tap = 2130837722;
    public static final int umeng_update_button_check_selector = 2130837723;
    public static final int umeng_update_button_close_bg_selector = 2130837724;
    public static final int umeng_update_button_ok_bg_focused = 2130837725;
    public static final int umeng_update_button_ok_bg_normal = 2130837726;
    public static final int umeng_update_button_ok_bg_selector = 2130837727;
    public static final int umeng_update_button_ok_bg_tap = 2130837728;
    public static final int umeng_update_close_bg_normal = 2130837729;
    public static final int umeng_update_close_bg_tap = 2130837730;
    public static final int umeng_update_dialog_bg = 2130837731;
    public static final int umeng_update_title_bg = 2130837732;
    public static final int umeng_update_wifi_disable = 2130837733;
    public static final int unpiue_car_normal_bg_icon = 2130837734;
    public static final int unpiue_car_pop_windoe_bg = 2130837735;
    public static final int unpiue_car_select_bg = 2130837736;
    public static final int unpiue_car_select_bg_icon = 2130837737;
    public static final int user_check_btn_bg = 2130837738;
    public static final int webview_error = 2130837739;
    public static final int weixinpay_icon = 2130837740;
    /**
     * The plain and datepicker wheel variants alternate by value: wheel_bg 2130837741,
     * wheel_bg_datepicker 2130837742, wheel_val 2130837743, wheel_val_datepicker 2130837744.
     */
    public static final int wheel_bg = 2130837741;
    public static final int wheel_bg_datepicker = 2130837742;
    public static final int wheel_val = 2130837743;
    public static final int wheel_val_datepicker = 2130837744;
    public static final int work_over_time_togglebutton = 2130837745;
    public static final int wwwwww = 2130837746;
    public static final int yuan = 2130837747;
    /**
     * Listed after yuan yet holding the highest value, 2130837749. It shares its name with
     * R$color.top_title_color, which is a different identifier.
     */
    public static final int top_title_color = 2130837749;
    /**
     * Holds 2130837748, one below the entry listed just above it. This makes it one of only two
     * values here that do not ascend with declaration order.
     */
    public static final int transparent_bg = 2130837748;
}
