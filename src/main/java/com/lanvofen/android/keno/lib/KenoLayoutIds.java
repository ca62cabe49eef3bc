/*
 * Gathers the integer resource ids of the library's layouts as public static final int constants
 * in one final class, with no methods and no state beyond these values. Because each value is a
 * compile-time constant, the compiler copies it into every class that reads it, so a changed value
 * only takes effect once those classes are recompiled. The constants can also serve as case labels
 * in a switch, where two equal values would be a compile error.
 */
package com.lanvofen.android.keno.lib;

/**
 * Resource ids of the library's layouts.
 */
public final class KenoLayoutIds {

    /**
     * Declaration order here is not numeric order: the values rise with the alphabetical order of
     * the names across the whole class, so activity_about is 2130903040, activity_home 2130903041
     * and activity_home_top, declared near the end, 2130903042.
     */
    public static final int activity_home = 2130903041;
    public static final int activity_login = 2130903044;
    public static final int activity_about = 2130903040;
    public static final int activity_limit_selector = 2130903043;
    public static final int activity_market = 2130903045;
    public static final int activity_web_view = 2130903046;

    /**
     * The cell, empty and footer variants take 2130903050 to 2130903052, just below the layout id
     * itself at 2130903053, because their names sort before it.
     */
    public static final int bet_month_reporter_layout = 2130903053;
    public static final int bet_month_reporter_cell = 2130903050;
    public static final int bet_month_reporter_empty = 2130903051;
    public static final int bet_month_reporter_footer = 2130903052;
    /**
     * At 2130903094 this value sits between open_bet_layout (2130903093) and progress_hud
     * (2130903095), far from the reporter ids around it in the source.
     */
    public static final int panel_buttons = 2130903094;
    
    /**
     * Same pattern as the month reporter: cell 2130903054 and footer 2130903055 come before the
     * layout at 2130903056.
     */
    public static final int bet_reporter_layout = 2130903056;
    public static final int bet_reporter_cell = 2130903054;
    public static final int bet_reporter_footer = 2130903055;

    public static final int win_reporter_layout = 2130903118;
    public static final int win_reporter_cell = 2130903117;

    /**
     * Within this block the values jump in both directions, for example market_bet_layout at
     * 2130903088 is followed by market_bet_clock_layout at 2130903068.
     */
    public static final int wheel_text_view = 2130903114;
    public static final int market_spinner_title = 2130903091;
    public static final int market_bet_layout = 2130903088;
    public static final int market_bet_clock_layout = 2130903068;
    public static final int market_input_layout = 2130903090;
    public static final int market_bet_record_layout = 2130903089;
    public static final int record_ball = 2130903099;
    public static final int record_word = 2130903100;
    public static final int record_animated_text = 2130903098;
    public static final int list_blank_cell = 2130903066;
    public static final int open_bet_layout = 2130903093;
    public static final int open_bet_cell = 2130903092;
    public static final int button_chip = 2130903059;
    public static final int white_horizontal_line = 2130903115;
    public static final int white_vertical_line = 2130903116;
    public static final int black_horizontal_line = 2130903057;
    public static final int black_vertical_line = 2130903058;
    /**
     * The single item and its three _2 variants take the consecutive values 2130903069 to
     * 2130903072 in the alphabetical order of the suffixes left, middle and right.
     */
    public static final int market_bet_item_1 = 2130903069;
    public static final int market_bet_item_2_left = 2130903070;
    public static final int market_bet_item_2_middle = 2130903071;
    public static final int market_bet_item_2_right = 2130903072;

    /**
     * The _left and _right item ids are 2130903075 and 2130903084, with the line, money, name and
     * odds variants numbered in between or just around them by name order.
     */
    public static final int market_bet_item_left = 2130903075;
    public static final int market_bet_item_right = 2130903084;
    public static final int market_bet_item_white_horizontal_line = 2130903086;
    public static final int market_bet_item_white_vertical_line = 2130903087;
    public static final int market_bet_item_black_horizontal_line = 2130903073;
    public static final int market_bet_item_black_vertical_line = 2130903074;
    public static final int market_bet_item_name_1 = 2130903079;
    public static final int market_bet_item_name_2 = 2130903080;

    public static final int market_bet_item_money = 2130903076;
    public static final int market_bet_item_money_1 = 2130903077;
    public static final int market_bet_item_odds = 2130903081;
    public static final int market_bet_item_odds_1 = 2130903082;
    public static final int market_bet_item_odds_2 = 2130903083;
    public static final int market_bet_item_spotlight = 2130903085;
    public static final int market_bet_item_name = 2130903078;
    public static final int limit_selector_cell = 2130903064;
    public static final int limit_selector_bottom = 2130903063;
    public static final int issue_textview = 2130903062;

    /**
     * These three alp_42447968 ids are consecutive: the one ending in _land is 2130903048, one
     * above the plain activity id declared after it at 2130903047, and the view id is 2130903049.
     */
    public static final int alp_42447968_lock_pattern_activity_land = 2130903048;

    public static final int alp_42447968_lock_pattern_activity = 2130903047;

    public static final int alp_42447968_lock_pattern_view = 2130903049;

    public static final int home_grid_cell = 2130903060;
    public static final int home_grid_plus = 2130903061;

    public static final int user_info = 2130903112;

    public static final int top_bar_left = 2130903109;
    public static final int top_bar_right = 2130903110;
    public static final int top_bar_title = 2130903111;

    public static final int list_add_market_cell = 2130903065;

    public static final int user_panel_general_cell = 2130903113;
    public static final int setting_cell_1 = 2130903105;
    public static final int setting_cell_2 = 2130903106;

    public static final int top_bar = 2130903108;

    public static final int progress_hud = 2130903095;

    public static final int pull_to_refresh_header_horizontal = 2130903096;
    public static final int pull_to_refresh_header_vertical = 2130903097;

    public static final int reporter_footer = 2130903101;
    public static final int reporter_loading = 2130903102;
    public static final int reporter_title = 2130903103;
    public static final int reporter_title_line = 2130903104;
    /**
     * Though declared next to the reporter ids, its value lies at the start of the range, between
     * activity_home and activity_limit_selector.
     */
    public static final int activity_home_top = 2130903042;
    public static final int lock_pattern_title = 2130903067;

    /**
     * With this last constant the 79 values fill every integer from 2130903040 to 2130903118
     * exactly once, so a new constant that reuses one of them would give two names the same layout
     * id.
     */
    public static final int skins_grid = 2130903107;


}
