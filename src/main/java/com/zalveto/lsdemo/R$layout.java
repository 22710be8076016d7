/*
 * Maps each layout name to a distinct int. The names are declared in name order, and the values
 * rise by exactly one per line, from 2130903040 for the first name to 2130903192 for the last, so
 * the 153 names fill that range with no gaps or repeats. Code refers to a layout through one of
 * these fields rather than through its number. Every field is a static final int set to a literal,
 * so Java copies the number into each class that reads it at compile time, and a changed value
 * reaches those classes only once they are recompiled.
 */
package com.zalveto.lsdemo;

/**
 * Holds only constants and no methods, so nothing has to be set up or called in any order before a
 * field is read, and being final the class cannot be subclassed.
 */
public final class R$layout {
    /**
     * This is the base of the run: a field's value is 2130903040 plus its zero-based position
     * among the declarations, so activity_home, the seventeenth name, is 2130903040 + 16 =
     * 2130903056.
     */
    public static final int activity_apply_car = 2130903040;
    public static final int activity_apply_others = 2130903041;
    public static final int activity_approval_main = 2130903042;
    public static final int activity_approval_record_from_me_detail = 2130903043;
    public static final int activity_approval_record_from_me_main = 2130903044;
    public static final int activity_approval_record_my_approval_detail = 2130903045;
    public static final int activity_approval_record_my_approval_main = 2130903046;
    public static final int activity_baidumap_overlay = 2130903047;
    public static final int activity_calling_car = 2130903048;
    public static final int activity_calling_suc_car = 2130903049;
    public static final int activity_carcity = 2130903050;
    public static final int activity_companylist = 2130903051;
    public static final int activity_default = 2130903052;
    public static final int activity_exceptionreport = 2130903053;
    public static final int activity_guide = 2130903054;
    public static final int activity_guide_pager_item = 2130903055;
    public static final int activity_home = 2130903056;
    public static final int activity_locationcity = 2130903057;
    public static final int activity_login = 2130903058;
    public static final int activity_message = 2130903059;
    public static final int activity_mine_my_account = 2130903060;
    public static final int activity_mine_settings = 2130903061;
    public static final int activity_payorder = 2130903062;
    public static final int activity_payway = 2130903063;
    public static final int activity_search = 2130903064;
    public static final int activity_select_pic = 2130903065;
    public static final int activity_sepcial_car = 2130903066;
    public static final int activity_sepcial_car_validate_phone = 2130903067;
    public static final int activity_settings_about = 2130903068;
    public static final int activity_settings_clear = 2130903069;
    public static final int activity_settings_options = 2130903070;
    public static final int activity_settings_options_detail = 2130903071;
    public static final int activity_special_car_rules = 2130903072;
    public static final int activity_splash = 2130903073;
    public static final int activity_taxi_orderlist = 2130903074;
    public static final int activity_test = 2130903075;
    public static final int activity_tools_apply_car_unique_driver = 2130903076;
    /**
     * A name that extends another, with no other name between them, sorts directly after it, so
     * this one gets 2130903077, one above activity_tools_apply_car_unique_driver;
     * layout_dialog_viewbak and activity_webview_life follow the same rule.
     */
    public static final int activity_tools_apply_car_unique_driverbak = 2130903077;
    public static final int activity_tools_apply_go_out = 2130903078;
    public static final int activity_tools_apply_leave = 2130903079;
    public static final int activity_tools_apply_work_over_time = 2130903080;
    public static final int activity_tools_car_main = 2130903081;
    public static final int activity_tools_check = 2130903082;
    public static final int activity_tools_check_on_work_record = 2130903083;
    public static final int activity_tools_check_rules = 2130903084;
    public static final int activity_tools_check_salary = 2130903085;
    public static final int activity_tools_company_announcement = 2130903086;
    public static final int activity_tools_company_announcement_detail = 2130903087;
    public static final int activity_tools_contacts = 2130903088;
    public static final int activity_tools_team_meals = 2130903089;
    public static final int activity_transferamount = 2130903090;
    public static final int activity_wallet = 2130903091;
    public static final int activity_webview = 2130903092;
    public static final int activity_webview_life = 2130903093;
    /**
     * Ordering is by character code, not by word: apply_leave_kind_item comes after every
     * activity_ name because 'p' follows 'c', and it picks up at 2130903094 where the activity_
     * block ends at 2130903093.
     */
    public static final int apply_leave_kind_item = 2130903094;
    public static final int baidumap = 2130903095;
    public static final int choose_time_five = 2130903096;
    public static final int cmp_customer_actionbar = 2130903097;
    public static final int customer_notitfication_layout = 2130903098;
    public static final int customprogressdialog = 2130903099;
    public static final int dialog_select_date = 2130903100;
    public static final int dialog_select_date_five = 2130903101;
    public static final int dialog_select_gender = 2130903102;
    public static final int dialog_select_gender_item = 2130903103;
    public static final int dialog_show_person = 2130903104;
    /**
     * fragment_approval_record_from_me_agree is 2130903105, which is 2130903040 + 65, making it
     * the sixty-sixth name; the four from_me fragments then run agree, cancel, refuse, wait by
     * spelling, at 2130903105 to 2130903108.
     */
    public static final int fragment_approval_record_from_me_agree = 2130903105;
    public static final int fragment_approval_record_from_me_cancel = 2130903106;
    public static final int fragment_approval_record_from_me_refuse = 2130903107;
    public static final int fragment_approval_record_from_me_wait = 2130903108;
    public static final int fragment_approval_record_my_approval_wait = 2130903109;
    public static final int fragment_approval_record_yi_shen_pi = 2130903110;
    public static final int fragment_cycleplay = 2130903111;
    public static final int fragment_home = 2130903112;
    public static final int fragment_life = 2130903113;
    public static final int fragment_mine = 2130903114;
    public static final int fragment_multi_image = 2130903115;
    public static final int fragment_tools = 2130903116;
    public static final int fragment_unique_car_bus = 2130903117;
    public static final int fragment_unique_car_personal = 2130903118;
    public static final int fragment_unique_car_taxi = 2130903119;
    public static final int grid_item_picture = 2130903120;
    public static final int gridview_approval_persons = 2130903121;
    public static final int gridview_approval_record_from_me_detail_pic = 2130903122;
    /**
     * Numbered suffixes sort as characters, so gridview_home_ad_sty1 through sty5 take 2130903123
     * to 2130903127 in step with their digits; this only holds while each suffix is a single
     * digit, since a two-digit suffix starting with 1 would sort before 2.
     */
    public static final int gridview_home_ad_sty1 = 2130903123;
    public static final int gridview_home_ad_sty2 = 2130903124;
    public static final int gridview_home_ad_sty3 = 2130903125;
    public static final int gridview_home_ad_sty4 = 2130903126;
    public static final int gridview_home_ad_sty5 = 2130903127;
    public static final int gridview_home_advert = 2130903128;
    public static final int gridview_home_eight_fuction = 2130903129;
    public static final int gridview_leave_pic = 2130903130;
    public static final int gridview_life_frag_item = 2130903131;
    public static final int gridview_my_approval_show_person_item = 2130903132;
    public static final int gridview_tools = 2130903133;
    public static final int gridview_work_record_calendar_view = 2130903134;
    public static final int hint_dialog_view = 2130903135;
    public static final int home_yu_e_01 = 2130903136;
    public static final int home_yu_e_02 = 2130903137;
    public static final int image_detail_fragment = 2130903138;
    public static final int image_detail_pager = 2130903139;
    public static final int include_pickerview_topbar = 2130903140;
    public static final int include_topcontainer = 2130903141;
    public static final int include_topcontainer_webview = 2130903142;
    public static final int item_input_pwd = 2130903143;
    /**
     * An underscore sorts before any lowercase letter, so item_location_curcity (2130903144) comes
     * before item_locationcity (2130903145), even though the second name is shorter.
     */
    public static final int item_location_curcity = 2130903144;
    public static final int item_locationcity = 2130903145;
    public static final int item_message = 2130903146;
    public static final int item_pic_show = 2130903147;
    public static final int item_search_place = 2130903148;
    public static final int item_select_person = 2130903149;
    public static final int item_taxi_order = 2130903150;
    public static final int item_wallet = 2130903151;
    public static final int layout_basepickerview = 2130903152;
    public static final int layout_dialog_view = 2130903153;
    public static final int layout_dialog_viewbak = 2130903154;
    public static final int layout_tools_apply = 2130903155;
    /**
     * list_dir_item opens the list_ group at 2130903156, and every list_ name precedes the
     * listview_ names because '_' sorts before 'v', so the first listview_ entry gets 2130903160,
     * right after list_item_image at 2130903159.
     */
    public static final int list_dir_item = 2130903156;
    public static final int list_item_camera = 2130903157;
    public static final int list_item_folder = 2130903158;
    public static final int list_item_image = 2130903159;
    public static final int listview_approval_record_both_detail_record_adapter = 2130903160;
    public static final int listview_approval_record_from_me_main = 2130903161;
    public static final int listview_approval_record_my_approval_adapter_done = 2130903162;
    public static final int listview_approval_record_my_approval_adapter_wait = 2130903163;
    public static final int listview_check_salary = 2130903164;
    public static final int listview_contacts_department = 2130903165;
    public static final int listview_contacts_persons = 2130903166;
    public static final int listview_life_frag = 2130903167;
    public static final int listview_settings_options = 2130903168;
    public static final int listview_tools_apply_car_main_show_adapter = 2130903169;
    public static final int listview_tools_check_rules = 2130903170;
    public static final int listview_tools_company_announcement = 2130903171;
    /**
     * '_' sorts before 'm', which puts pay_result (2130903172) directly ahead of payment_list_item
     * (2130903173).
     */
    public static final int pay_result = 2130903172;
    public static final int payment_list_item = 2130903173;
    public static final int pickerview_options = 2130903174;
    public static final int pickerview_time = 2130903175;
    public static final int pull_to_refresh_header_horizontal = 2130903176;
    public static final int pull_to_refresh_header_vertical = 2130903177;
    public static final int salary_month_item = 2130903178;
    public static final int softupdate_progress = 2130903179;
    /**
     * Prefixed names get no separate range: tb_munion_aditem and the two umeng_ entries take
     * 2130903180 to 2130903182 purely by spelling, between softupdate_progress and
     * update_download_notification_layout.
     */
    public static final int tb_munion_aditem = 2130903180;
    public static final int umeng_common_download_notification = 2130903181;
    public static final int umeng_update_dialog = 2130903182;
    public static final int update_download_notification_layout = 2130903183;
    public static final int view_announcement_record = 2130903184;
    public static final int view_approval_record = 2130903185;
    public static final int view_default_listview = 2130903186;
    public static final int view_message_record = 2130903187;
    public static final int view_popwindow = 2130903188;
    public static final int view_unique_driver = 2130903189;
    /**
     * Order follows spelling rather than any meaning of the words, so what_new_four (2130903190)
     * precedes what_new_one (2130903191).
     */
    public static final int what_new_four = 2130903190;
    public static final int what_new_one = 2130903191;
    /**
     * This is the top of the run: what_new_two is 2130903192, 152 above the first value, which
     * confirms 153 consecutive values; a number above this or below 2130903040 matches no field
     * here.
     */
    public static final int what_new_two = 2130903192;
}
