/*
 * Holds one int per named entry as public static final fields, with distinct values from
 * 2131558400 to 2131558671 that rise in the order the names sort by character code. Some fields
 * get their value where they are declared. The rest are blank finals that get their value once, in
 * the static block at the end. Callers only read these fields; nothing here computes or changes
 * them after class initialization.
 */
package com.lanvofen.android.keno.lib;

/**
 * Holds constants only and has no methods. The two kinds of field act differently for callers. A
 * field initialized where it is declared is a constant variable: javac copies its value into every
 * class that reads it, and it can label a switch case. A field assigned in the static block is
 * read at run time, which makes this class initialize on first access, and it cannot be a case
 * label.
 */
public final class ResourceStrings {
   /**
    * Blank final that gets 2131558400, the lowest value in the class, at the top of the static
    * block. Leaving a blank final unassigned there, or assigning it twice, is a compile error.
    */
   public static final int about;
   public static final int about_clause_url;
   /**
    * Initialized in place with 2131558402, so readers inline it; if this value changes, every
    * class that uses it must be recompiled or it keeps the old number.
    */
   public static final int account = 2131558402;
   /**
    * The alp_42447968_ entries take the unbroken run 2131558403 to 2131558426 in name order, and
    * all of them are fixed at declaration.
    */
   public static final int alp_42447968_cmd_confirm = 2131558403;
   public static final int alp_42447968_cmd_continue = 2131558404;
   public static final int alp_42447968_cmd_forgot_pattern = 2131558405;
   public static final int alp_42447968_cmd_retry = 2131558406;
   public static final int alp_42447968_loading = 2131558407;
   public static final int alp_42447968_lockscreen_access_pattern_cell_added = 2131558408;
   public static final int alp_42447968_lockscreen_access_pattern_cleared = 2131558409;
   public static final int alp_42447968_lockscreen_access_pattern_detected = 2131558410;
   public static final int alp_42447968_lockscreen_access_pattern_start = 2131558411;
   public static final int alp_42447968_msg_connect_4dots = 2131558412;
   public static final int alp_42447968_msg_draw_an_unlock_pattern = 2131558413;
   public static final int alp_42447968_msg_draw_pattern_to_unlock = 2131558414;
   public static final int alp_42447968_msg_pattern_recorded = 2131558415;
   public static final int alp_42447968_msg_redraw_pattern_to_confirm = 2131558416;
   public static final int alp_42447968_msg_release_finger_when_done = 2131558417;
   public static final int alp_42447968_msg_try_again = 2131558418;
   public static final int alp_42447968_msg_your_new_unlock_pattern = 2131558419;
   public static final int alp_42447968_pkey_display_captcha_wired_dots = 2131558420;
   public static final int alp_42447968_pkey_display_max_retries = 2131558421;
   public static final int alp_42447968_pkey_display_min_wired_dots = 2131558422;
   public static final int alp_42447968_pkey_display_stealth_mode = 2131558423;
   public static final int alp_42447968_pkey_sys_auto_save_pattern = 2131558424;
   public static final int alp_42447968_pkey_sys_encrypter_class = 2131558425;
   public static final int alp_42447968_pkey_sys_pattern = 2131558426;
   /**
    * api_url through auto_login are blank finals set to 2131558427 to 2131558430. back, at
    * 2131558431, falls between them and bet at 2131558432, so both kinds of field share one rising
    * sequence.
    */
   public static final int api_url;
   public static final int app_name;
   public static final int attention;
   public static final int auto_login;
   public static final int back = 2131558431;
   public static final int bet;
   public static final int bet_detail = 2131558433;
   public static final int bet_failure;
   public static final int bet_money = 2131558435;
   public static final int bet_month_reporter_bet_money = 2131558436;
   /**
    * The bet_month_reporter_ entries run from 2131558436 to 2131558440. day_count and title are
    * set in the static block and the others at declaration. Moving a field from one kind to the
    * other changes whether callers inline it, not its value.
    */
   public static final int bet_month_reporter_day_count;
   public static final int bet_month_reporter_title;
   public static final int bet_month_reporter_valid_money = 2131558439;
   public static final int bet_month_reporter_win_money = 2131558440;
   public static final int bet_order_no = 2131558441;
   public static final int bet_order_number_fmt;
   public static final int bet_record_unit_cancel;
   public static final int bet_record_unit_wait;
   public static final int bet_reporter_bet_money = 2131558445;
   public static final int bet_reporter_title;
   public static final int bet_reporter_total = 2131558447;
   public static final int bet_reporter_win_money = 2131558448;
   public static final int bet_success;
   public static final int bet_time = 2131558450;
   public static final int cancel;
   /**
    * The eight category_ constants fill 2131558452 to 2131558459 with no gap, and all of them are
    * inlined by readers.
    */
   public static final int category_big_small = 2131558452;
   public static final int category_five_elements = 2131558453;
   public static final int category_multiple_options = 2131558454;
   public static final int category_odd_even = 2131558455;
   public static final int category_odds_evens = 2131558456;
   public static final int category_parlay = 2131558457;
   public static final int category_parlay_combination = 2131558458;
   public static final int category_up_down = 2131558459;
   public static final int change_limit;
   public static final int change_limit_msg;
   public static final int check_update;
   public static final int closed;
   /**
    * No field in the class holds 2131558465, so the rising sequence skips one number between this
    * field and the next.
    */
   public static final int com_haibison_android_lockpattern_LockPatternActivity = 2131558464;
   /**
    * Names ending in an underscore are used as they stand. Each still has its own value, and these
    * run from 2131558466 to 2131558473 in name order.
    */
   public static final int com_lanvofen_android_keno_lib_activity_AboutActivity_ = 2131558466;
   public static final int com_lanvofen_android_keno_lib_activity_AddMarketActivity = 2131558467;
   public static final int com_lanvofen_android_keno_lib_activity_HomeActivity_ = 2131558468;
   public static final int com_lanvofen_android_keno_lib_activity_LimitSelectorActivity_ = 2131558469;
   public static final int com_lanvofen_android_keno_lib_activity_LoginActivityImp_ = 2131558470;
   public static final int com_lanvofen_android_keno_lib_activity_MarketActivity_ = 2131558471;
   public static final int com_lanvofen_android_keno_lib_activity_SettingActivity = 2131558472;
   public static final int com_lanvofen_android_keno_lib_activity_UserPanelActivity = 2131558473;
   public static final int contact_url;
   public static final int copyright = 2131558475;
   public static final int deposit_title;
   public static final int deposit_url;
   public static final int description = 2131558478;
   public static final int downloading;
   /**
    * Each element_ name is paired with an element_..._short name that holds the next value up. For
    * example, element_be is 2131558480 and element_be_short is 2131558481. The pairs run from
    * 2131558480 to 2131558545.
    */
   public static final int element_be;
   public static final int element_be_short;
   public static final int element_big;
   public static final int element_big_short;
   public static final int element_bo;
   public static final int element_bo_short;
   public static final int element_down;
   /**
    * This is the only element_ field fixed at declaration. Its partner element_down gets
    * 2131558486 in the static block, so readers inline this one but read the rest of the group at
    * run time.
    */
   public static final int element_down_short = 2131558487;
   public static final int element_earth;
   public static final int element_earth_short;
   public static final int element_even;
   public static final int element_even_short;
   public static final int element_evens;
   public static final int element_evens_short;
   public static final int element_fire;
   public static final int element_fire_short;
   public static final int element_gold;
   public static final int element_gold_short;
   public static final int element_odd;
   public static final int element_odd_short;
   public static final int element_odds;
   public static final int element_odds_short;
   public static final int element_p1h1;
   public static final int element_p1h1_short;
   public static final int element_p2h2;
   public static final int element_p2h2_short;
   public static final int element_p3h2;
   public static final int element_p3h2_short;
   public static final int element_p3h3;
   public static final int element_p3h3_short;
   public static final int element_p4h2;
   public static final int element_p4h2_short;
   public static final int element_p4h3;
   public static final int element_p4h3_short;
   public static final int element_p4h4;
   public static final int element_p4h4_short;
   public static final int element_p5h3;
   public static final int element_p5h3_short;
   public static final int element_p5h4;
   public static final int element_p5h4_short;
   public static final int element_p5h5;
   public static final int element_p5h5_short;
   public static final int element_parlay2;
   public static final int element_parlay2_short;
   public static final int element_parlay3;
   public static final int element_parlay3_short;
   public static final int element_parlay4;
   public static final int element_parlay4_short;
   public static final int element_se;
   public static final int element_se_short;
   public static final int element_small;
   public static final int element_small_short;
   public static final int element_so;
   public static final int element_so_short;
   public static final int element_tie_bs;
   public static final int element_tie_bs_short;
   public static final int element_tie_oe;
   public static final int element_tie_oe_short;
   public static final int element_tie_ud;
   public static final int element_tie_ud_short;
   public static final int element_up;
   public static final int element_up_short;
   public static final int element_water;
   public static final int element_water_short;
   public static final int element_wood;
   public static final int element_wood_short;
   /**
    * The error_ group spans 2131558546 to 2131558556. error_logout_failure and
    * error_respond_failure are inlined; the others get their values in the static block.
    */
   public static final int error;
   public static final int error_balance_insufficient;
   public static final int error_login_failure;
   public static final int error_logout_failure = 2131558549;
   public static final int error_market_unavailabe;
   public static final int error_market_unbetting;
   public static final int error_request_failure;
   public static final int error_respond_failure = 2131558553;
   public static final int error_respond_invalid;
   public static final int error_response_is_nil;
   public static final int error_session_breakout;
   /**
    * The sequence jumps here from 2131558556 to 2131558560, and no field holds 2131558557 to
    * 2131558559.
    */
   public static final int initialize_success;
   public static final int initialized_lang;
   public static final int initializing;
   public static final int issue_state_current_format;
   public static final int issue_state_drawing;
   public static final int issue_state_paid;
   public static final int issue_state_paying;
   public static final int lastest_version;
   public static final int limit_selector_cell_max_fmt;
   public static final int limit_selector_cell_min_fmt;
   public static final int limit_selector_select_failure;
   public static final int limit_selector_wallet = 2131558571;
   public static final int loading;
   public static final int lock_pattern;
   public static final int lock_pattern_initialize_message;
   /**
    * Names sort by character code, and the underscore comes before lowercase letters. That is why
    * login_success (2131558577) comes before loging_in (2131558578).
    */
   public static final int login = 2131558575;
   public static final int login_copyright = 2131558576;
   public static final int login_success;
   public static final int loging_in;
   public static final int loging_out;
   public static final int logout = 2131558580;
   public static final int logout_success;
   public static final int market_almost_closed = 2131558582;
   /**
    * Each market_ name has a market_short_ counterpart, but unlike the element_ pairs they are not
    * adjacent. market_australia is 2131558583, while market_short_australia is 2131558599, because
    * the short names sort together after market_record_.
    */
   public static final int market_australia;
   public static final int market_beijing;
   public static final int market_bet_confirm_fmt;
   public static final int market_bet_confirm_title;
   public static final int market_canada;
   public static final int market_input_done = 2131558588;
   public static final int market_input_limit_fmt;
   public static final int market_input_manual = 2131558590;
   public static final int market_input_win_fmt;
   public static final int market_korea;
   public static final int market_malta;
   public static final int market_never_down;
   public static final int market_never_up;
   public static final int market_record_draw_result = 2131558596;
   public static final int market_record_sum_fmt;
   public static final int market_record_waiting_draw = 2131558598;
   public static final int market_short_australia;
   public static final int market_short_beijing;
   public static final int market_short_canada;
   public static final int market_short_korea;
   public static final int market_short_malta;
   public static final int market_short_slovakia;
   public static final int market_short_western_canada;
   public static final int market_slovakia;
   public static final int market_western_canada;
   public static final int notification_utils_ticker;
   public static final int notification_utils_time_format;
   public static final int ok;
   public static final int online_chat;
   public static final int open_bet_current_market;
   public static final int open_bet_other_marke;
   public static final int open_bet_reporter_title;
   public static final int password = 2131558615;
   public static final int platform_android = 2131558616;
   public static final int platform_ipad = 2131558617;
   public static final int platform_iphone = 2131558618;
   public static final int platform_web = 2131558619;
   public static final int privacy;
   public static final int privacy_item = 2131558621;
   /**
    * The pull_to_refresh_ and pull_up_ entries take 2131558622 to 2131558628, all fixed at
    * declaration. from_bottom sorts before pull, so those three come first.
    */
   public static final int pull_to_refresh_from_bottom_pull_label = 2131558622;
   public static final int pull_to_refresh_from_bottom_refreshing_label = 2131558623;
   public static final int pull_to_refresh_from_bottom_release_label = 2131558624;
   public static final int pull_to_refresh_pull_label = 2131558625;
   public static final int pull_to_refresh_refreshing_label = 2131558626;
   public static final int pull_to_refresh_release_label = 2131558627;
   public static final int pull_up_to_load_more = 2131558628;
   public static final int push_notification;
   /**
    * road_5_e, road_b_s and road_o_e are 2131558630 to 2131558632. The next value in use is
    * 2131558635, for sound, so no field holds 2131558633 or 2131558634.
    */
   public static final int road_5_e;
   public static final int road_b_s;
   public static final int road_o_e;
   public static final int sound;
   public static final int sure;
   public static final int system_notify;
   public static final int time = 2131558638;
   public static final int title_activity_about;
   public static final int title_activity_add_market;
   public static final int title_activity_limit_selector;
   public static final int title_activity_setting;
   public static final int title_activity_user_panel;
   public static final int today;
   public static final int transfer_title;
   public static final int transfer_url;
   public static final int update_alert_button_cancel;
   public static final int update_alert_button_skip;
   public static final int update_alert_button_update;
   public static final int update_alert_message_format;
   public static final int update_alert_title;
   public static final int update_alert_whatsnew_format;
   public static final int update_balance_failure;
   public static final int update_download_failed_fmt;
   public static final int update_notify_description_fmt;
   public static final int update_notify_title_fmt;
   public static final int update_to;
   public static final int update_url;
   /**
    * use_our_skin (2131558659) comes before user_panel_account (2131558660) because the underscore
    * sorts before the letter r.
    */
   public static final int use_our_skin = 2131558659;
   public static final int user_panel_account = 2131558660;
   public static final int user_panel_balance = 2131558661;
   public static final int user_panel_currency = 2131558662;
   public static final int warn = 2131558663;
   public static final int win_reporter_canceled;
   public static final int win_reporter_draw_detail = 2131558665;
   public static final int win_reporter_draw_numbers = 2131558666;
   public static final int win_reporter_group_fmt;
   public static final int win_reporter_issue_no = 2131558668;
   public static final int win_reporter_title;
   public static final int withdraw_title;
   /**
    * Holds the highest value in the class, 2131558671, assigned on the last line of the static
    * block.
    */
   public static final int withdraw_url;

   static {
      // Assigns each blank final exactly once, in the same name order as the declarations. A
      // reader in another class triggers this block before it gets one of these values, so it sees
      // the assigned number rather than 0.
      about = 2131558400;
      about_clause_url = 2131558401;
      api_url = 2131558427;
      app_name = 2131558428;
      attention = 2131558429;
      auto_login = 2131558430;
      bet = 2131558432;
      bet_failure = 2131558434;
      bet_month_reporter_day_count = 2131558437;
      bet_month_reporter_title = 2131558438;
      bet_order_number_fmt = 2131558442;
      bet_record_unit_cancel = 2131558443;
      bet_record_unit_wait = 2131558444;
      bet_reporter_title = 2131558446;
      bet_success = 2131558449;
      cancel = 2131558451;
      change_limit = 2131558460;
      change_limit_msg = 2131558461;
      check_update = 2131558462;
      closed = 2131558463;
      contact_url = 2131558474;
      deposit_title = 2131558476;
      deposit_url = 2131558477;
      downloading = 2131558479;
      // The element_ assignments pass over element_down_short, which already has its value from
      // its declaration. Assigning it here as well would not compile.
      element_be = 2131558480;
      element_be_short = 2131558481;
      element_big = 2131558482;
      element_big_short = 2131558483;
      element_bo = 2131558484;
      element_bo_short = 2131558485;
      element_down = 2131558486;
      element_earth = 2131558488;
      element_earth_short = 2131558489;
      element_even = 2131558490;
      element_even_short = 2131558491;
      element_evens = 2131558492;
      element_evens_short = 2131558493;
      element_fire = 2131558494;
      element_fire_short = 2131558495;
      element_gold = 2131558496;
      element_gold_short = 2131558497;
      element_odd = 2131558498;
      element_odd_short = 2131558499;
      element_odds = 2131558500;
      element_odds_short = 2131558501;
      element_p1h1 = 2131558502;
      element_p1h1_short = 2131558503;
      element_p2h2 = 2131558504;
      element_p2h2_short = 2131558505;
      element_p3h2 = 2131558506;
      element_p3h2_short = 2131558507;
      element_p3h3 = 2131558508;
      element_p3h3_short = 2131558509;
      element_p4h2 = 2131558510;
      element_p4h2_short = 2131558511;
      element_p4h3 = 2131558512;
      element_p4h3_short = 2131558513;
      element_p4h4 = 2131558514;
      element_p4h4_short = 2131558515;
      element_p5h3 = 2131558516;
      element_p5h3_short = 2131558517;
      element_p5h4 = 2131558518;
      element_p5h4_short = 2131558519;
      element_p5h5 = 2131558520;
      element_p5h5_short = 2131558521;
      element_parlay2 = 2131558522;
      element_parlay2_short = 2131558523;
      element_parlay3 = 2131558524;
      element_parlay3_short = 2131558525;
      element_parlay4 = 2131558526;
      element_parlay4_short = 2131558527;
      element_se = 2131558528;
      element_se_short = 2131558529;
      element_small = 2131558530;
      element_small_short = 2131558531;
      element_so = 2131558532;
      element_so_short = 2131558533;
      element_tie_bs = 2131558534;
      element_tie_bs_short = 2131558535;
      element_tie_oe = 2131558536;
      element_tie_oe_short = 2131558537;
      element_tie_ud = 2131558538;
      element_tie_ud_short = 2131558539;
      element_up = 2131558540;
      element_up_short = 2131558541;
      element_water = 2131558542;
      element_water_short = 2131558543;
      element_wood = 2131558544;
      element_wood_short = 2131558545;
      error = 2131558546;
      error_balance_insufficient = 2131558547;
      error_login_failure = 2131558548;
      error_market_unavailabe = 2131558550;
      error_market_unbetting = 2131558551;
      error_request_failure = 2131558552;
      error_respond_invalid = 2131558554;
      error_response_is_nil = 2131558555;
      error_session_breakout = 2131558556;
      initialize_success = 2131558560;
      initialized_lang = 2131558561;
      initializing = 2131558562;
      issue_state_current_format = 2131558563;
      issue_state_drawing = 2131558564;
      issue_state_paid = 2131558565;
      issue_state_paying = 2131558566;
      lastest_version = 2131558567;
      limit_selector_cell_max_fmt = 2131558568;
      limit_selector_cell_min_fmt = 2131558569;
      limit_selector_select_failure = 2131558570;
      loading = 2131558572;
      lock_pattern = 2131558573;
      lock_pattern_initialize_message = 2131558574;
      login_success = 2131558577;
      loging_in = 2131558578;
      loging_out = 2131558579;
      logout_success = 2131558581;
      market_australia = 2131558583;
      market_beijing = 2131558584;
      market_bet_confirm_fmt = 2131558585;
      market_bet_confirm_title = 2131558586;
      market_canada = 2131558587;
      market_input_limit_fmt = 2131558589;
      market_input_win_fmt = 2131558591;
      market_korea = 2131558592;
      market_malta = 2131558593;
      market_never_down = 2131558594;
      market_never_up = 2131558595;
      market_record_sum_fmt = 2131558597;
      market_short_australia = 2131558599;
      market_short_beijing = 2131558600;
      market_short_canada = 2131558601;
      market_short_korea = 2131558602;
      market_short_malta = 2131558603;
      market_short_slovakia = 2131558604;
      market_short_western_canada = 2131558605;
      market_slovakia = 2131558606;
      market_western_canada = 2131558607;
      notification_utils_ticker = 2131558608;
      notification_utils_time_format = 2131558609;
      ok = 2131558610;
      online_chat = 2131558611;
      open_bet_current_market = 2131558612;
      open_bet_other_marke = 2131558613;
      open_bet_reporter_title = 2131558614;
      privacy = 2131558620;
      push_notification = 2131558629;
      road_5_e = 2131558630;
      road_b_s = 2131558631;
      road_o_e = 2131558632;
      sound = 2131558635;
      sure = 2131558636;
      system_notify = 2131558637;
      title_activity_about = 2131558639;
      title_activity_add_market = 2131558640;
      title_activity_limit_selector = 2131558641;
      title_activity_setting = 2131558642;
      title_activity_user_panel = 2131558643;
      today = 2131558644;
      transfer_title = 2131558645;
      transfer_url = 2131558646;
      update_alert_button_cancel = 2131558647;
      update_alert_button_skip = 2131558648;
      update_alert_button_update = 2131558649;
      update_alert_message_format = 2131558650;
      update_alert_title = 2131558651;
      update_alert_whatsnew_format = 2131558652;
      update_balance_failure = 2131558653;
      update_download_failed_fmt = 2131558654;
      update_notify_description_fmt = 2131558655;
      update_notify_title_fmt = 2131558656;
      update_to = 2131558657;
      update_url = 2131558658;
      win_reporter_canceled = 2131558664;
      win_reporter_group_fmt = 2131558667;
      win_reporter_title = 2131558669;
      withdraw_title = 2131558670;
      withdraw_url = 2131558671;
   }
}
