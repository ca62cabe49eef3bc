/*
 * Maps each name to a fixed int in the same form as the dimension constants: static final literals
 * that the compiler copies into every class reading them. All values share the upper half 0x7f02,
 * and the lower half runs without gaps from 0x0000 to 0x00a4, one step per field. The 165 values
 * are therefore distinct, and none falls in the 0x7f0a range used by the dimension constants.
 * Fields appear in ASCII name order. As a result, some numbered families can be reached by adding
 * an offset to their first member, and others cannot.
 */
package com.lanvofen.android.keno.lib;

/**
 * Holds no methods or instance data. Because the fields are constant expressions, they can also
 * act as case labels, where a duplicated value would fail to compile.
 */
public final class DrawableRes {
    /**
     * Base of the sequence, and each field adds its zero-based position. bg_0 is nineteenth in the
     * list, so its value is 0x7f020000 + 18 = 0x7f020012.
     */
    public static final int alp_42447968_btn_code_lock_default_holo_dark = 0x7f020000;
    public static final int alp_42447968_btn_code_lock_default_holo_light = 0x7f020001;
    public static final int alp_42447968_btn_code_lock_touched_holo_dark = 0x7f020002;
    public static final int alp_42447968_btn_code_lock_touched_holo_light = 0x7f020003;
    public static final int alp_42447968_ic_action_lockpattern_dark = 0x7f020004;
    public static final int alp_42447968_ic_action_lockpattern_light = 0x7f020005;
    public static final int alp_42447968_indicator_code_lock_point_area_default_holo_dark = 0x7f020006;
    public static final int alp_42447968_indicator_code_lock_point_area_default_holo_light = 0x7f020007;
    public static final int aosp_background_holo_dark = 0x7f020008;
    public static final int aosp_background_holo_light = 0x7f020009;
    public static final int aosp_dialog_full_holo_dark = 0x7f02000a;
    public static final int aosp_dialog_full_holo_light = 0x7f02000b;
    public static final int aosp_indicator_code_lock_drag_direction_green_up = 0x7f02000c;
    public static final int aosp_indicator_code_lock_drag_direction_red_up = 0x7f02000d;
    public static final int aosp_indicator_code_lock_point_area_blue_holo = 0x7f02000e;
    public static final int aosp_indicator_code_lock_point_area_green_holo = 0x7f02000f;
    public static final int aosp_indicator_code_lock_point_area_red_holo = 0x7f020010;
    public static final int background_popover = 0x7f020011;
    /**
     * bg_0 to bg_9 sit at 0x12 to 0x1b in digit order, so bg_0 + n gives bg_n for n from 0 to 9.
     * An offset of n = 10 lands on bg_city_1 instead.
     */
    public static final int bg_0 = 0x7f020012;
    public static final int bg_1 = 0x7f020013;
    public static final int bg_2 = 0x7f020014;
    public static final int bg_3 = 0x7f020015;
    public static final int bg_4 = 0x7f020016;
    public static final int bg_5 = 0x7f020017;
    public static final int bg_6 = 0x7f020018;
    public static final int bg_7 = 0x7f020019;
    public static final int bg_8 = 0x7f02001a;
    public static final int bg_9 = 0x7f02001b;
    /**
     * bg_city_1 to bg_city_7 (0x1c to 0x22) and bg_city_title_1 to bg_city_title_7 (0x23 to 0x29)
     * are each contiguous from suffix 1. So bg_city_1 + (k - 1) gives the entry for k from 1 to 7,
     * and k = 8 reaches bg_city_title_1.
     */
    public static final int bg_city_1 = 0x7f02001c;
    public static final int bg_city_2 = 0x7f02001d;
    public static final int bg_city_3 = 0x7f02001e;
    public static final int bg_city_4 = 0x7f02001f;
    public static final int bg_city_5 = 0x7f020020;
    public static final int bg_city_6 = 0x7f020021;
    public static final int bg_city_7 = 0x7f020022;
    public static final int bg_city_title_1 = 0x7f020023;
    public static final int bg_city_title_2 = 0x7f020024;
    public static final int bg_city_title_3 = 0x7f020025;
    public static final int bg_city_title_4 = 0x7f020026;
    public static final int bg_city_title_5 = 0x7f020027;
    public static final int bg_city_title_6 = 0x7f020028;
    public static final int bg_city_title_7 = 0x7f020029;
    public static final int bg_home_grid_shadow = 0x7f02002a;
    public static final int bg_issue_tab = 0x7f02002b;
    public static final int bg_issue_tab_indicator = 0x7f02002c;
    public static final int bg_launcher = 0x7f02002d;
    public static final int bg_login_container = 0x7f02002e;
    public static final int bg_market_bet = 0x7f02002f;
    public static final int bg_market_bet_item = 0x7f020030;
    public static final int bg_market_input = 0x7f020031;
    public static final int bg_market_input_edit = 0x7f020032;
    public static final int bg_market_progress = 0x7f020033;
    public static final int bg_oval = 0x7f020034;
    public static final int bg_progress_bar = 0x7f020035;
    public static final int bg_progress_hud = 0x7f020036;
    public static final int bg_reporter_footer = 0x7f020037;
    public static final int bg_road = 0x7f020038;
    public static final int bg_road_mask = 0x7f020039;
    public static final int bg_tool_bar = 0x7f02003a;
    /**
     * The four arrows take 0x3b to 0x3e in name order: down, left, right, up.
     */
    public static final int btn_arrow_down = 0x7f02003b;
    public static final int btn_arrow_left = 0x7f02003c;
    public static final int btn_arrow_right = 0x7f02003d;
    public static final int btn_arrow_up = 0x7f02003e;
    public static final int btn_chip = 0x7f02003f;
    public static final int btn_chip_normal = 0x7f020040;
    public static final int btn_chip_selected = 0x7f020041;
    public static final int btn_contact = 0x7f020042;
    public static final int btn_contact_normal = 0x7f020043;
    public static final int btn_expand = 0x7f020044;
    public static final int btn_home_grid = 0x7f020045;
    public static final int btn_login = 0x7f020046;
    public static final int btn_login_normal = 0x7f020047;
    public static final int btn_login_pressed = 0x7f020048;
    public static final int btn_logout = 0x7f020049;
    public static final int btn_logout_normal = 0x7f02004a;
    public static final int btn_logout_pressed = 0x7f02004b;
    public static final int btn_market_input_done = 0x7f02004c;
    public static final int btn_refresh = 0x7f02004d;
    public static final int btn_skin_grid = 0x7f02004e;
    public static final int btn_skin_selected = 0x7f02004f;
    public static final int button_bar_action = 0x7f020050;
    public static final int button_bar_next = 0x7f020051;
    public static final int button_bar_previous = 0x7f020052;
    public static final int button_bar_refresh = 0x7f020053;
    public static final int button_bar_stop = 0x7f020054;
    public static final int check_mark = 0x7f020055;
    public static final int content_discard = 0x7f020056;
    public static final int default_ptr_flip = 0x7f020057;
    public static final int default_ptr_rotate = 0x7f020058;
    public static final int fg_progress_bar = 0x7f020059;
    /**
     * Name order puts gray_spinner_10 and gray_spinner_11 straight after gray_spinner_1, so the
     * suffix is not the offset. gray_spinner_0 + 2 is 0x7f02005c, which is gray_spinner_10, while
     * gray_spinner_2 is 0x7f02005e. Only suffixes 0 and 1 match their offsets; suffixes 2 to 9 sit
     * at suffix + 2.
     */
    public static final int gray_spinner_0 = 0x7f02005a;
    public static final int gray_spinner_1 = 0x7f02005b;
    public static final int gray_spinner_10 = 0x7f02005c;
    public static final int gray_spinner_11 = 0x7f02005d;
    public static final int gray_spinner_2 = 0x7f02005e;
    public static final int gray_spinner_3 = 0x7f02005f;
    public static final int gray_spinner_4 = 0x7f020060;
    public static final int gray_spinner_5 = 0x7f020061;
    public static final int gray_spinner_6 = 0x7f020062;
    public static final int gray_spinner_7 = 0x7f020063;
    public static final int gray_spinner_8 = 0x7f020064;
    public static final int gray_spinner_9 = 0x7f020065;
    /**
     * guide_1 to guide_3 are contiguous at 0x66 to 0x68, so guide_1 + (k - 1) gives guide_k.
     */
    public static final int guide_1 = 0x7f020066;
    public static final int guide_2 = 0x7f020067;
    public static final int guide_3 = 0x7f020068;
    public static final int home_grid_cell_progress = 0x7f020069;
    public static final int ic_01 = 0x7f02006a;
    public static final int ic_02 = 0x7f02006b;
    public static final int ic_03 = 0x7f02006c;
    public static final int ic_04 = 0x7f02006d;
    public static final int ic_android = 0x7f02006e;
    public static final int ic_apple = 0x7f02006f;
    public static final int ic_ball = 0x7f020070;
    public static final int ic_bank = 0x7f020071;
    public static final int ic_error = 0x7f020072;
    public static final int ic_keno = 0x7f020073;
    public static final int ic_launcher = 0x7f020074;
    public static final int ic_logo = 0x7f020075;
    public static final int ic_market_input_arrow = 0x7f020076;
    public static final int ic_setting = 0x7f020077;
    public static final int ic_stat_logo = 0x7f020078;
    public static final int ic_success = 0x7f020079;
    public static final int ic_user = 0x7f02007a;
    public static final int ic_web = 0x7f02007b;
    public static final int icon_popover_arrow_down = 0x7f02007c;
    public static final int icon_popover_arrow_left = 0x7f02007d;
    public static final int icon_popover_arrow_right = 0x7f02007e;
    public static final int icon_popover_arrow_up = 0x7f02007f;
    public static final int indicator_arrow = 0x7f020080;
    public static final int indicator_bg_bottom = 0x7f020081;
    public static final int indicator_bg_top = 0x7f020082;
    public static final int issue_tab_indicator = 0x7f020083;
    /**
     * num_0 to num_9 occupy 0x84 to 0x8d in digit order, so num_0 + d gives the entry for digit d
     * from 0 to 9. num_colon follows at 0x8e, one past num_9.
     */
    public static final int num_0 = 0x7f020084;
    public static final int num_1 = 0x7f020085;
    public static final int num_2 = 0x7f020086;
    public static final int num_3 = 0x7f020087;
    public static final int num_4 = 0x7f020088;
    public static final int num_5 = 0x7f020089;
    public static final int num_6 = 0x7f02008a;
    public static final int num_7 = 0x7f02008b;
    public static final int num_8 = 0x7f02008c;
    public static final int num_9 = 0x7f02008d;
    public static final int num_colon = 0x7f02008e;
    public static final int reporter_shadow = 0x7f02008f;
    /**
     * Same layout as gray_spinner_. Suffixes 0 and 1 sit at 0x90 and 0x91, then 10 and 11 at 0x92
     * and 0x93, and suffix n from 2 to 9 at 0x90 + n + 2. So spinner_0 + 12 already reaches
     * spotlight at 0x9c.
     */
    public static final int spinner_0 = 0x7f020090;
    public static final int spinner_1 = 0x7f020091;
    public static final int spinner_10 = 0x7f020092;
    public static final int spinner_11 = 0x7f020093;
    public static final int spinner_2 = 0x7f020094;
    public static final int spinner_3 = 0x7f020095;
    public static final int spinner_4 = 0x7f020096;
    public static final int spinner_5 = 0x7f020097;
    public static final int spinner_6 = 0x7f020098;
    public static final int spinner_7 = 0x7f020099;
    public static final int spinner_8 = 0x7f02009a;
    public static final int spinner_9 = 0x7f02009b;
    public static final int spotlight = 0x7f02009c;
    public static final int sym_plus = 0x7f02009d;
    public static final int table_next = 0x7f02009e;
    public static final int table_next_selected = 0x7f02009f;
    public static final int top_bar_back_indicator = 0x7f0200a0;
    public static final int wheel_bg = 0x7f0200a1;
    public static final int wheel_bottom_shadow = 0x7f0200a2;
    public static final int wheel_top_shadow = 0x7f0200a3;
    /**
     * Last entry. Its lower half, 0x00a4, is 164, giving 165 fields numbered 0 through 164, and a
     * field appended after it would take 0x7f0200a5.
     */
    public static final int wheel_val = 0x7f0200a4;

}
