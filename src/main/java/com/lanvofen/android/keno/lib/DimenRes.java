/*
 * Maps each name to a fixed int, so callers refer to the number by name instead of writing it out.
 * All values share the upper half 0x7f0a. The lower half starts at 0x0000 and rises by one with
 * each field, so no two fields are equal. Each field is static, final and set from a literal,
 * which makes it a compile-time constant that the Java compiler copies into any class reading it.
 * A changed value therefore reaches those classes only when they are recompiled.
 */
package com.lanvofen.android.keno.lib;

/**
 * Has no methods or instance state, so reading a field is its whole use. Because the fields are
 * constant expressions, they can also serve as switch case labels, where two equal values would
 * not compile.
 */
public final class DimenRes {
    /**
     * Base of the sequence. A field's value is 0x7f0a0000 plus its zero-based position in the
     * list, so activity_vertical_margin, second in the list, is 0x7f0a0001. Names run in ASCII
     * order, so slotting a new name into place mid-list would push every later value up by one.
     * Giving it a value already in use would make two names equal.
     */
    public static final int activity_horizontal_margin = 0x7f0a0000;
    public static final int activity_vertical_margin = 0x7f0a0001;
    public static final int alp_42447968_lockpatternview_size = 0x7f0a0002;
    public static final int alp_42447968_separator_size = 0x7f0a0003;
    public static final int badge_horizontal_margin = 0x7f0a0004;
    public static final int badge_vertical_margin = 0x7f0a0005;
    public static final int bet_month_reporter_cell_height = 0x7f0a0006;
    public static final int bet_month_reporter_date_width = 0x7f0a0007;
    public static final int bet_month_reporter_footer_day_text_size = 0x7f0a0008;
    public static final int bet_month_reporter_icon_size = 0x7f0a0009;
    /**
     * First value written with a hex letter: 0x000A is 10, the eleventh field when
     * activity_horizontal_margin counts as 0.
     */
    public static final int bet_month_reporter_single_date_width = 0x7f0a000A;
    public static final int delete_drop_zone_view_height = 0x7f0a000B;
    public static final int drag_drop_horizontal_margin = 0x7f0a000C;
    public static final int drag_drop_top_margin = 0x7f0a000D;
    public static final int drag_drop_vertical_margin = 0x7f0a000E;
    /**
     * This pair, at 0x0F and 0x10, spans the point where the lower half moves from one significant
     * hex digit to two.
     */
    public static final int header_footer_left_right_padding = 0x7f0a000F;
    public static final int header_footer_top_bottom_padding = 0x7f0a0010;
    public static final int home_grid_cell_height = 0x7f0a0011;
    public static final int home_grid_cell_padding_bottom = 0x7f0a0012;
    public static final int home_grid_cell_padding_left = 0x7f0a0013;
    public static final int home_grid_cell_padding_right = 0x7f0a0014;
    public static final int home_grid_cell_padding_top = 0x7f0a0015;
    public static final int home_grid_cell_width = 0x7f0a0016;
    public static final int icon_size = 0x7f0a0017;
    public static final int indicator_corner_radius = 0x7f0a0018;
    public static final int indicator_internal_padding = 0x7f0a0019;
    public static final int indicator_right_padding = 0x7f0a001A;
    public static final int issue_tab_indicator_size = 0x7f0a001B;
    public static final int issue_tab_size = 0x7f0a001C;
    public static final int issue_tab_text_size = 0x7f0a001D;
    public static final int line_width = 0x7f0a001E;
    /**
     * Like every value here, this one is positive as a Java int. 0x7f0a001F is 2131361823, below
     * Integer.MAX_VALUE of 2147483647, because the leading hex digit is 7.
     */
    public static final int line_width_negative = 0x7f0a001F;
    public static final int list_activity_top_margin = 0x7f0a0020;
    public static final int list_cell_height = 0x7f0a0021;
    public static final int list_cell_horizontal_margin = 0x7f0a0022;
    public static final int login_container_line_width = 0x7f0a0023;
    public static final int login_level_width = 0x7f0a0024;
    /**
     * The market_bet_ names form one unbroken block of 23 values, from 0x25 to 0x3B.
     */
    public static final int market_bet_issue_indicator_height = 0x7f0a0025;
    /**
     * The seven market_bet_item_1_ fields take 0x26 to 0x2C and come before the eight plain
     * market_bet_item_ fields at 0x2D to 0x34, because the character 1 sorts ahead of every
     * lowercase letter.
     */
    public static final int market_bet_item_1_bet_size = 0x7f0a0026;
    public static final int market_bet_item_1_bottom_margin = 0x7f0a0027;
    public static final int market_bet_item_1_left_margin = 0x7f0a0028;
    public static final int market_bet_item_1_name_size = 0x7f0a0029;
    public static final int market_bet_item_1_odds_size = 0x7f0a002A;
    public static final int market_bet_item_1_right_margin = 0x7f0a002B;
    public static final int market_bet_item_1_top_margin = 0x7f0a002C;
    public static final int market_bet_item_bet_size = 0x7f0a002D;
    public static final int market_bet_item_bottom_margin = 0x7f0a002E;
    public static final int market_bet_item_height = 0x7f0a002F;
    public static final int market_bet_item_left_margin = 0x7f0a0030;
    public static final int market_bet_item_name_size = 0x7f0a0031;
    public static final int market_bet_item_odds_size = 0x7f0a0032;
    public static final int market_bet_item_right_margin = 0x7f0a0033;
    public static final int market_bet_item_top_margin = 0x7f0a0034;
    public static final int market_bet_progress_bar_height = 0x7f0a0035;
    public static final int market_bet_road_margin = 0x7f0a0036;
    public static final int market_bet_road_size = 0x7f0a0037;
    public static final int market_bet_spotlight_size = 0x7f0a0038;
    public static final int market_bet_wheel_height = 0x7f0a0039;
    public static final int market_bet_wheel_margin = 0x7f0a003A;
    public static final int market_bet_wheel_width = 0x7f0a003B;
    public static final int market_city_background_height = 0x7f0a003C;
    public static final int market_city_background_width = 0x7f0a003D;
    public static final int market_city_title_height = 0x7f0a003E;
    public static final int market_city_title_width = 0x7f0a003F;
    /**
     * The market_input_ block starts here at 0x40, which is 64, and runs through 0x4D, fourteen
     * values in all.
     */
    public static final int market_input_chip_button_text_padding = 0x7f0a0040;
    public static final int market_input_chip_height = 0x7f0a0041;
    public static final int market_input_chip_text_size = 0x7f0a0042;
    public static final int market_input_chip_top_margin = 0x7f0a0043;
    public static final int market_input_chip_width = 0x7f0a0044;
    public static final int market_input_done_height = 0x7f0a0045;
    public static final int market_input_done_text_padding = 0x7f0a0046;
    public static final int market_input_done_text_size = 0x7f0a0047;
    public static final int market_input_edit_height = 0x7f0a0048;
    public static final int market_input_edit_margin_top = 0x7f0a0049;
    public static final int market_input_edit_text_size = 0x7f0a004A;
    public static final int market_input_height = 0x7f0a004B;
    public static final int market_input_tip_margin_top = 0x7f0a004C;
    public static final int market_input_tip_text_size = 0x7f0a004D;
    public static final int market_record_line_margin = 0x7f0a004E;
    public static final int market_record_sum_margin_bottom = 0x7f0a004F;
    public static final int market_record_sum_margin_right = 0x7f0a0050;
    public static final int market_record_sum_margin_top = 0x7f0a0051;
    public static final int market_record_sum_text_size = 0x7f0a0052;
    public static final int market_record_title_text_size = 0x7f0a0053;
    public static final int market_record_title_top_margin = 0x7f0a0054;
    public static final int market_record_word_margin_top = 0x7f0a0055;
    /**
     * The en entry is a single value, while the zh entries are split into X and Y. Together the
     * three take 0x56, 0x57 and 0x58.
     */
    public static final int market_road_view_en_offset = 0x7f0a0056;
    public static final int market_road_view_zh_offsetX = 0x7f0a0057;
    public static final int market_road_view_zh_offsetY = 0x7f0a0058;
    public static final int market_wheel_text_size = 0x7f0a0059;
    public static final int market_wheel_textview_height = 0x7f0a005A;
    public static final int open_bet_money_width = 0x7f0a005B;
    public static final int open_bet_order_no_width = 0x7f0a005C;
    public static final int open_bet_time_width = 0x7f0a005D;
    public static final int record_animated_text_middle_margin = 0x7f0a005E;
    public static final int record_animated_text_side_margin = 0x7f0a005F;
    public static final int record_animated_text_size = 0x7f0a0060;
    public static final int record_ball_margin = 0x7f0a0061;
    public static final int record_ball_text_size = 0x7f0a0062;
    public static final int record_word_margin_right = 0x7f0a0063;
    public static final int record_word_text_size = 0x7f0a0064;
    /**
     * The reporter_ block spans ten consecutive values, 0x65 to 0x6E.
     */
    public static final int reporter_cell_height = 0x7f0a0065;
    public static final int reporter_cell_text_size = 0x7f0a0066;
    public static final int reporter_footer_height = 0x7f0a0067;
    public static final int reporter_header_bottom_padding = 0x7f0a0068;
    public static final int reporter_header_size = 0x7f0a0069;
    public static final int reporter_horizontal_margin = 0x7f0a006A;
    public static final int reporter_list_view_top_margin = 0x7f0a006B;
    public static final int reporter_min_height = 0x7f0a006C;
    public static final int reporter_title_size = 0x7f0a006D;
    public static final int reporter_title_text_size = 0x7f0a006E;
    public static final int road_view_grid_height = 0x7f0a006F;
    public static final int road_view_grid_width = 0x7f0a0070;
    public static final int road_view_line_width = 0x7f0a0071;
    public static final int road_view_text_size = 0x7f0a0072;
    public static final int skins_grid_cell_height = 0x7f0a0073;
    public static final int skins_grid_cell_vertical_margin = 0x7f0a0074;
    public static final int skins_grid_cell_width = 0x7f0a0075;
    public static final int tool_bar_padding = 0x7f0a0076;
    public static final int tool_bar_size = 0x7f0a0077;
    public static final int top_bar_button_min_size = 0x7f0a0078;
    public static final int top_bar_button_text_size = 0x7f0a0079;
    public static final int top_bar_left_arrow_height = 0x7f0a007A;
    public static final int top_bar_left_arrow_width = 0x7f0a007B;
    public static final int top_bar_padding = 0x7f0a007C;
    public static final int top_bar_title_text_size = 0x7f0a007D;
    public static final int user_panel_button_font_size = 0x7f0a007E;
    public static final int user_panel_button_height = 0x7f0a007F;
    /**
     * Lower half 0x0080 is 128. The wheel_ fields run from 0x80 to 0x84, and the win_reporter_
     * fields fill the remaining slots to the end.
     */
    public static final int wheel_inner_line_margin = 0x7f0a0080;
    public static final int wheel_inner_line_padding = 0x7f0a0081;
    public static final int wheel_inner_line_width = 0x7f0a0082;
    public static final int wheel_radius = 0x7f0a0083;
    public static final int wheel_stroke_width = 0x7f0a0084;
    public static final int win_reporter_issue_no_width = 0x7f0a0085;
    public static final int win_reporter_numbers_margin = 0x7f0a0086;
    public static final int win_reporter_numbers_text_size = 0x7f0a0087;
    public static final int win_reporter_numbers_width = 0x7f0a0088;
    public static final int win_reporter_text_margin = 0x7f0a0089;
    /**
     * Last entry. Its lower half, 0x008A, is 138, so the class holds 139 fields numbered 0 through
     * 138, and a field appended after it would take 0x7f0a008B.
     */
    public static final int win_reporter_time_width = 0x7f0a008A;
}
