/*
 * Holds int constants for named styles, each set at declaration, so any class that reads them
 * inlines them. Values lie from 2131623936 to 2131623965, each used once, except 2131623957, which
 * no field holds.
 */
package com.lanvofen.android.keno.lib;

public final class ResourceStyles {
   public static final int AOSP_DialogWindowTitle = 2131623936;
   public static final int ActionBarStyle = 2131623937;
   /**
    * Field order here is not value order. The BaseThemeHelper_ fields (2131623943 to 2131623947)
    * are declared before the BaseTheme_ fields (2131623938 to 2131623942) yet hold higher values.
    */
   public static final int Alp_42447968_BaseThemeHelper_Dark = 2131623943;
   public static final int Alp_42447968_BaseThemeHelper_Dialog_Dark = 2131623944;
   public static final int Alp_42447968_BaseThemeHelper_Dialog_Light = 2131623945;
   public static final int Alp_42447968_BaseThemeHelper_Light = 2131623946;
   public static final int Alp_42447968_BaseThemeHelper_Light_DarkActionBar = 2131623947;
   public static final int Alp_42447968_BaseTheme_Dark = 2131623938;
   public static final int Alp_42447968_BaseTheme_Dialog_Dark = 2131623939;
   public static final int Alp_42447968_BaseTheme_Dialog_Light = 2131623940;
   public static final int Alp_42447968_BaseTheme_Light = 2131623941;
   public static final int Alp_42447968_BaseTheme_Light_DarkActionBar = 2131623942;
   public static final int Alp_42447968_Theme_Dark = 2131623948;
   public static final int Alp_42447968_Theme_Dialog_Dark = 2131623949;
   public static final int Alp_42447968_Theme_Dialog_Light = 2131623950;
   public static final int Alp_42447968_Theme_Light = 2131623951;
   public static final int Alp_42447968_Theme_Light_DarkActionBar = 2131623952;
   public static final int AppTheme = 2131623953;
   public static final int AppTheme_NoActionBar = 2131623954;
   public static final int LockPatternActionBarStyle = 2131623955;
   public static final int LockPatternThem = 2131623956;
   public static final int ProgressHUD = 2131623958;
   public static final int ReporterHeaderTextStyle = 2131623959;
   public static final int TextShadow = 2131623960;
   public static final int TextShadow_BlackTextWhite30 = 2131623961;
   public static final int TextShadow_WhiteTextBlack30 = 2131623962;
   public static final int TitleTextStyle = 2131623963;
   public static final int alp_42447968_button_bar_button_style = 2131623964;
   public static final int alp_42447968_button_bar_style = 2131623965;
}
