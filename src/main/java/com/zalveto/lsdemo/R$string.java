/*
 * Maps each string resource name to an int. The declarations follow the character-code order of
 * the names, with the uppercase UM names before every lowercase one, but the values follow a
 * separate order. The 124 values are distinct and together cover every integer from 2131296256 to
 * 2131296379, so any number in that range names exactly one field here. Java inlines each static
 * final int into the classes that read it, so those classes must be recompiled to see a changed
 * value.
 */
package com.zalveto.lsdemo;

/**
 * A final class of constants only; because each field is a compile-time constant, reading one
 * neither runs setup code nor even initialises this class.
 */
public final class R$string {
    /**
     * Declaration position says nothing about value: UMAppUpdate is 2131296374, while the next
     * line, UMBreak_Network, is 2131296366, eight lower, so a value cannot be found by counting
     * lines and must be matched field by field.
     */
    public static final int UMAppUpdate = 2131296374;
    public static final int UMBreak_Network = 2131296366;
    public static final int UMDialog_InstallAPK = 2131296378;
    public static final int UMGprsCondition = 2131296372;
    public static final int UMIgnore = 2131296376;
    public static final int UMNewVersion = 2131296368;
    public static final int UMNotNow = 2131296375;
    public static final int UMTargetSize = 2131296371;
    public static final int UMToast_IsUpdating = 2131296377;
    public static final int UMUpdateCheck = 2131296379;
    public static final int UMUpdateContent = 2131296369;
    public static final int UMUpdateNow = 2131296373;
    public static final int UMUpdateSize = 2131296370;
    public static final int UMUpdateTitle = 2131296367;
    /**
     * 'U' (85) sorts before 'a' (97), which is why about_us, the first lowercase name, follows the
     * fourteen UM entries; those UM entries alone occupy the top fourteen values, 2131296366 to
     * 2131296379.
     */
    public static final int about_us = 2131296281;
    public static final int announcement_hint = 2131296349;
    public static final int app_name = 2131296274;
    public static final int approval_message_hint = 2131296348;
    public static final int approval_record_hint = 2131296347;
    public static final int approval_taxi_hint = 2131296346;
    public static final int begin_address = 2131296284;
    public static final int btn_call_car = 2131296311;
    public static final int btn_call_taxi = 2131296310;
    public static final int bus = 2131296288;
    public static final int cancel = 2131296309;
    public static final int car = 2131296287;
    public static final int car_waiting = 2131296302;
    public static final int channel_name = 2131296276;
    public static final int didi_tel = 2131296312;
    public static final int end_address = 2131296285;
    public static final int folder_all = 2131296264;
    public static final int generic_error = 2131296331;
    public static final int generic_server_down = 2131296330;
    public static final int hello_world = 2131296275;
    public static final int home_dialog_hint = 2131296313;
    public static final int home_nav_life = 2131296278;
    public static final int home_nav_main = 2131296277;
    public static final int home_nav_minecenter = 2131296280;
    public static final int home_nav_tools = 2131296279;
    public static final int listview_default_hint = 2131296343;
    public static final int loading = 2131296320;
    public static final int location_curcity = 2131296333;
    public static final int location_gps_fail = 2131296334;
    public static final int more = 2131296319;
    public static final int msg_amount_limit = 2131296267;
    public static final int msg_no_camera = 2131296266;
    public static final int no_internet = 2131296329;
    public static final int no_more_data_agree = 2131296323;
    public static final int no_more_data_cancel = 2131296326;
    public static final int no_more_data_mydone = 2131296328;
    public static final int no_more_data_mywait = 2131296327;
    public static final int no_more_data_refuse = 2131296324;
    public static final int no_more_data_wait = 2131296325;
    public static final int notice_text = 2131296305;
    public static final int ok = 2131296308;
    public static final int pay_error = 2131296303;
    public static final int pay_result_callback_msg = 2131296307;
    public static final int pay_result_tip = 2131296306;
    public static final int payorder_balance = 2131296338;
    public static final int payorder_froget_pwd = 2131296340;
    public static final int payorder_psw = 2131296339;
    public static final int payway_ok = 2131296337;
    public static final int payway_order_no = 2131296335;
    public static final int payway_sum = 2131296336;
    public static final int permission_camera = 2131296345;
    public static final int permission_title = 2131296344;
    /**
     * The eight pickerview_ strings hold the lowest values, 2131296256 to 2131296263, but in a
     * different order from their names: by last three digits, cancel is 256, submit 257, year 258,
     * month 259, day 260, hours 261, minutes 262 and seconds 263.
     */
    public static final int pickerview_cancel = 2131296256;
    public static final int pickerview_day = 2131296260;
    public static final int pickerview_hours = 2131296261;
    public static final int pickerview_minutes = 2131296262;
    public static final int pickerview_month = 2131296259;
    public static final int pickerview_seconds = 2131296263;
    public static final int pickerview_submit = 2131296257;
    public static final int pickerview_year = 2131296258;
    public static final int preview = 2131296265;
    /**
     * pull_to_refresh is 2131296314, far from the six pull_to_refresh_*_label entries at
     * 2131296268 to 2131296273, so names sharing a prefix need not have neighbouring values;
     * pullup_to_load sorts after all of them because '_' comes before 'u'.
     */
    public static final int pull_to_refresh = 2131296314;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131296271;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296273;
    public static final int pull_to_refresh_from_bottom_release_label = 2131296272;
    public static final int pull_to_refresh_pull_label = 2131296268;
    public static final int pull_to_refresh_refreshing_label = 2131296270;
    public static final int pull_to_refresh_release_label = 2131296269;
    public static final int pullup_to_load = 2131296321;
    public static final int refresh_fail = 2131296318;
    public static final int refresh_succeed = 2131296317;
    public static final int refreshing = 2131296316;
    public static final int release_to_load = 2131296322;
    public static final int release_to_refresh = 2131296315;
    public static final int return_home = 2131296301;
    public static final int see_car_fare = 2131296289;
    public static final int start_car = 2131296290;
    public static final int taix = 2131296286;
    public static final int tb_munion_tip_download_prefix = 2131296350;
    public static final int transferamount_text1 = 2131296341;
    public static final int transferamount_text2 = 2131296342;
    /**
     * The fifteen umeng_common_ entries fill 2131296351 to 2131296365 with no gaps, though their
     * declaration order mixes the values; for example, action_cancel at 2131296355 is declared
     * before action_continue at 2131296354.
     */
    public static final int umeng_common_action_cancel = 2131296355;
    public static final int umeng_common_action_continue = 2131296354;
    public static final int umeng_common_action_info_exist = 2131296351;
    public static final int umeng_common_action_pause = 2131296353;
    public static final int umeng_common_download_failed = 2131296361;
    public static final int umeng_common_download_finish = 2131296362;
    public static final int umeng_common_download_notification_prefix = 2131296356;
    public static final int umeng_common_icon = 2131296365;
    public static final int umeng_common_info_interrupt = 2131296352;
    public static final int umeng_common_network_break_alert = 2131296360;
    public static final int umeng_common_patch_finish = 2131296363;
    public static final int umeng_common_pause_notification_prefix = 2131296357;
    public static final int umeng_common_silent_download_finish = 2131296364;
    public static final int umeng_common_start_download_notification = 2131296358;
    public static final int umeng_common_start_patch_notification = 2131296359;
    public static final int usecar_cancel = 2131296300;
    public static final int usecar_hint1 = 2131296292;
    public static final int usecar_hint2 = 2131296293;
    public static final int usecar_hint3 = 2131296294;
    public static final int usecar_now = 2131296282;
    public static final int usecar_reservation = 2131296283;
    public static final int user_cancel_pay = 2131296304;
    public static final int viewpager_indicator = 2131296332;
    public static final int yuyue_agin = 2131296299;
    public static final int yuyue_car = 2131296291;
    public static final int yuyue_fail = 2131296297;
    public static final int yuyue_fail_hint = 2131296298;
    public static final int yuyue_success = 2131296295;
    /**
     * This is last by spelling but not by value: yuyue_success_hint is 2131296296, while the
     * highest value in the class, 2131296379, belongs to UMUpdateCheck.
     */
    public static final int yuyue_success_hint = 2131296296;
}
