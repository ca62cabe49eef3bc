/*
 * Declares integer constants that name color resources, one per field. Other code passes these
 * values around as lookup ids. Values run consecutively from 0x7f080000 in declaration order up to
 * 0x7f080042. At the end, the state-list entry holds 0x7f080043 even though it is declared after
 * the two market entries at 0x7f080044 and 0x7f080045. Every value is distinct, so code that
 * compares or switches on these ints can tell any two of them apart.
 */
package com.lanvofen.android.keno.lib;

public final class ColorResources {
    /**
     * Entries from 0x7f080000 through 0x7f08003F are in alphabetical order of name. From
     * black_text_color onward, that order no longer holds.
     */
    public static final int alp_42447968_pattern_path_dark = 0x7f080000;
    public static final int alp_42447968_pattern_path_light = 0x7f080001;
    /**
     * The dark, light and item_line entries come in black and white pairs with adjacent values.
     * For example, dark_black_color is 0x7f080002 and dark_white_color is 0x7f080003.
     */
    public static final int dark_black_color = 0x7f080002;
    public static final int dark_white_color = 0x7f080003;
    public static final int default_tint_color = 0x7f080004;
    public static final int default_tint_disable = 0x7f080005;
    public static final int default_tint_highlight = 0x7f080006;
    public static final int default_tint_selected = 0x7f080007;
    public static final int home_grid_disable_color = 0x7f080008;
    public static final int item_line_black_color = 0x7f080009;
    public static final int item_line_white_color = 0x7f08000A;
    public static final int light_black_color = 0x7f08000B;
    public static final int light_white_color = 0x7f08000C;
    public static final int limit_selector_gray_color = 0x7f08000D;
    public static final int list_add_market_cell_background = 0x7f08000E;
    public static final int login_container_line_color = 0x7f08000F;
    public static final int open_bet_cell_current_color = 0x7f080010;
    public static final int open_bet_cell_other_color = 0x7f080011;
    /**
     * The road_view constants take ten values in a row, from 0x7f080012 through 0x7f08001B, in
     * alphabetical order of name.
     */
    public static final int road_view_black_shadow = 0x7f080012;
    public static final int road_view_black_text = 0x7f080013;
    public static final int road_view_earth = 0x7f080014;
    public static final int road_view_fire = 0x7f080015;
    public static final int road_view_king = 0x7f080016;
    public static final int road_view_line_color = 0x7f080017;
    public static final int road_view_water = 0x7f080018;
    public static final int road_view_white_shadow = 0x7f080019;
    public static final int road_view_white_text = 0x7f08001A;
    public static final int road_view_wood = 0x7f08001B;
    /**
     * The transparent_black suffix steps by 5 from 10 to 90 while the value steps by one. Suffix n
     * therefore maps to 0x7f08001C + (n - 10) / 5. For example, transparent_black_50 is 0x7f08001C
     * + 8 = 0x7f080024.
     */
    public static final int transparent_black_10 = 0x7f08001C;
    public static final int transparent_black_15 = 0x7f08001D;
    public static final int transparent_black_20 = 0x7f08001E;
    public static final int transparent_black_25 = 0x7f08001F;
    public static final int transparent_black_30 = 0x7f080020;
    public static final int transparent_black_35 = 0x7f080021;
    public static final int transparent_black_40 = 0x7f080022;
    public static final int transparent_black_45 = 0x7f080023;
    public static final int transparent_black_50 = 0x7f080024;
    public static final int transparent_black_55 = 0x7f080025;
    public static final int transparent_black_60 = 0x7f080026;
    public static final int transparent_black_65 = 0x7f080027;
    public static final int transparent_black_70 = 0x7f080028;
    public static final int transparent_black_75 = 0x7f080029;
    public static final int transparent_black_80 = 0x7f08002A;
    public static final int transparent_black_85 = 0x7f08002B;
    public static final int transparent_black_90 = 0x7f08002C;
    public static final int transparent_black_shadow_color = 0x7f08002D;
    /**
     * The transparent_white series repeats the black layout with 0x12 added to each value. For
     * example, transparent_white_50 is 0x7f080024 + 0x12 = 0x7f080036.
     */
    public static final int transparent_white_10 = 0x7f08002E;
    public static final int transparent_white_15 = 0x7f08002F;
    public static final int transparent_white_20 = 0x7f080030;
    public static final int transparent_white_25 = 0x7f080031;
    public static final int transparent_white_30 = 0x7f080032;
    public static final int transparent_white_35 = 0x7f080033;
    public static final int transparent_white_40 = 0x7f080034;
    public static final int transparent_white_45 = 0x7f080035;
    public static final int transparent_white_50 = 0x7f080036;
    public static final int transparent_white_55 = 0x7f080037;
    public static final int transparent_white_60 = 0x7f080038;
    public static final int transparent_white_65 = 0x7f080039;
    public static final int transparent_white_70 = 0x7f08003A;
    public static final int transparent_white_75 = 0x7f08003B;
    public static final int transparent_white_80 = 0x7f08003C;
    public static final int transparent_white_85 = 0x7f08003D;
    public static final int transparent_white_90 = 0x7f08003E;
    public static final int transparent_white_shadow_color = 0x7f08003F;
    public static final int black_text_color = 0x7f080040;
    public static final int btn_color_holo_blue_dark = 0x7f080041;
    public static final int default_text_color = 0x7f080042;
    /**
     * This value skips 0x7f080043 because default_tint_color_state_list, declared below, holds it.
     * Values stay distinct even though declaration order no longer matches numeric order.
     */
    public static final int market_bet_item_odds = 0x7f080044;
    public static final int market_bet_item_text_color = 0x7f080045;
    /**
     * This constant is declared last but is numbered between default_text_color (0x7f080042) and
     * market_bet_item_odds (0x7f080044). The highest value in the class is 0x7f080045, so a new
     * constant needs a value not already taken.
     */
    public static final int default_tint_color_state_list = 0x7f080043;
}
