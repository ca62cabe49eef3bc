/*
 * Collects the integer ids of views within the library's layouts as public static final int
 * compile-time constants in one final class, so any reader gets them copied in at compile time.
 * Values are not declared in numeric order, and across the class they range from 2131296256 to
 * 2131296401. Some names differ only in letter case yet hold different values, so a reader must
 * use the exact spelling.
 */
package com.lanvofen.android.keno.lib;

/**
 * Resource ids of the views in the library's layouts.
 */
public final class KenoViewIds {

    /**
     * These five take the consecutive values 2131296306 to 2131296310 in the order they are
     * declared.
     */
    public static final int tooBar = 2131296306;
    public static final int previous = 2131296307;
    public static final int next = 2131296308;
    public static final int refresh = 2131296309;
    public static final int action = 2131296310;

    /**
     * Declared out of numeric order: openBetRecords is 2131296300, betRecords 2131296301 and
     * winRecords 2131296302.
     */
    public static final int openBetRecords = 2131296300;
    public static final int winRecords = 2131296302;
    public static final int betRecords = 2131296301;
    public static final int maskView = 2131296328;

    /**
     * chipN equals chip1 plus N minus 1, from 2131296366 to 2131296370; doneButton at 2131296373
     * does not follow on, since betLimit (2131296371) and editText (2131296372) lie between.
     */
    public static final int chip1 = 2131296366;
    public static final int chip2 = 2131296367;
    public static final int chip3 = 2131296368;
    public static final int chip4 = 2131296369;
    public static final int chip5 = 2131296370;
    public static final int doneButton = 2131296373;

    public static final int line = 2131296323;
    public static final int betDetail = 2131296324;

    public static final int button = 2131296377;
    public static final int button2 = 2131296378;

    /**
     * The first five here run downward: winMoney 2131296320, betMoney 2131296319, validMoney
     * 2131296318, then platform 2131296317 below date 2131296316.
     */
    public static final int winMoney = 2131296320;
    public static final int betMoney = 2131296319;
    public static final int validMoney = 2131296318;
    public static final int date = 2131296316;
    public static final int platform = 2131296317;
    public static final int drawTime = 2131296395;
    public static final int drawDetail = 2131296396;
    public static final int betTime = 2131296325;
    
    public static final int user_panel_general_cell_layout = 2131296393;
    public static final int issueNo = 2131296394;
    public static final int nameTextView = 2131296390;
    public static final int balanceTextView = 2131296391;
    public static final int dayCount = 2131296321;
    public static final int switch1 = 2131296389;
    /**
     * drawNumbers is 2131296397 and drawNumber1 to drawNumber4 follow as 2131296398 to 2131296401,
     * the highest value in the class.
     */
    public static final int drawNumbers = 2131296397;
    public static final int drawNumber1 = 2131296398;
    public static final int drawNumber2 = 2131296399;
    public static final int drawNumber3 = 2131296400;
    public static final int drawNumber4 = 2131296401;

    /**
     * overUnder (2131296349) is one below oddEvenLayout although declared after it; from
     * comboLayout to centerLine the values then rise by one each, 2131296351 to 2131296360.
     */
    public static final int oddEvenLayout = 2131296350;
    public static final int overUnder = 2131296349;
    public static final int comboLayout = 2131296351;
    public static final int rowsLayout = 2131296352;
    public static final int roadViewLayout = 2131296353;
    public static final int wheelView = 2131296354;
    public static final int roadViewScroll = 2131296355;
    public static final int roadView = 2131296356;
    public static final int arrow = 2131296357;
    public static final int line1 = 2131296358;
    public static final int line2 = 2131296359;
    public static final int centerLine = 2131296360;
    public static final int chipsLayout = 2131296365;
    /**
     * number, placeHolder, sum and words are out of order: words is the lowest at 2131296361, then
     * number, sum and placeHolder up to 2131296364.
     */
    public static final int number = 2131296362;
    public static final int placeHolder = 2131296364;
    public static final int sum = 2131296363;
    public static final int words = 2131296361;
    public static final int betLimit = 2131296371;
    public static final int betOrderNo = 2131296374;
    public static final int typeTextView = 2131296375;
    public static final int detailTextView = 2131296275;
    public static final int textView = 2131296271;
    public static final int scrollView = 2131296273;
    public static final int editText = 2131296372;
    /**
     * From drawPager (2131296348) down to itemName (2131296337) the values fall by one per line,
     * except that currentIssue (2131296341) comes below lastFirstIssue and lastSecondIssue.
     */
    public static final int drawPager = 2131296348;
    public static final int cityBackground = 2131296347;
    public static final int cityTitle = 2131296346;
    public static final int issueIndicator = 2131296345;
    public static final int issueIndicatorLayout = 2131296344;
    public static final int lastFirstIssue = 2131296342;
    public static final int lastSecondIssue = 2131296343;
    public static final int currentIssue = 2131296341;
    public static final int issueLayout = 2131296340;
    public static final int spotlight = 2131296339;
    public static final int oddsButton = 2131296338;
    public static final int itemName = 2131296337;
    /**
     * tv_wallet to imv_indicator rise by one from 2131296331 to 2131296336.
     */
    public static final int tv_wallet = 2131296331;
    public static final int tv_balance = 2131296332;
    public static final int tv_level = 2131296333;
    public static final int tv_min = 2131296334;
    public static final int tv_max = 2131296335;
    public static final int imv_indicator = 2131296336;
    
    public static final int versionName = 2131296272;
    public static final int privacy = 2131296274;
    public static final int copyright = 2131296276;

    public static final int refreshImageView = 2131296296;
    public static final int marketImageView = 2131296376;
    public static final int marketSpinner = 2131296298;


    public static final int popoverContainer = 2131296267;

    public static final int fl_inner = 2131296382;

    /**
     * The four top_bar ids are consecutive, 2131296277 to 2131296280; of the progress hud ids the
     * image view (2131296380) sits between the progress bar and the text view.
     */
    public static final int top_bar_layout = 2131296277;
    public static final int top_bar_left_view = 2131296278;
    public static final int top_bar_title_view = 2131296279;
    public static final int top_bar_right_view = 2131296280;
    public static final int pgb_progress_hud = 2131296379;
    public static final int tv_progress_hud = 2131296381;
    public static final int imv_progress_hud = 2131296380;

    public static final int title = 2131296329;
    public static final int subtitle = 2131296330;
    public static final int backButton = 2131296326;

    public static final int progressBar = 2131296327;
    /**
     * listView (2131296281) is one below relativeLayout, while newListView is far off at
     * 2131296322.
     */
    public static final int relativeLayout = 2131296282;
    public static final int listView = 2131296281;
    public static final int newListView = 2131296322;

    public static final int balanceButton = 2131296297;
    /**
     * webview (2131296269) and webView (2131296305) are different ids; likewise scrollView
     * (2131296273) and scrollview (2131296268).
     */
    public static final int webview = 2131296269;
    public static final int webView = 2131296305;
    public static final int guidePager = 2131296291;

    public static final int left = 2131296292;
    public static final int right = 2131296293;

    public static final int btn_login_login = 2131296288;
    public static final int sw_login_autologin = 2131296287;
    public static final int imv_login_launcher = 2131296294;

    /**
     * Each edit field id is one below the text view declared just before it: edt_login_acctount
     * 2131296283 under textView2, edt_login_password 2131296285 under textView3.
     */
    public static final int textView2 = 2131296284;
    public static final int edt_login_acctount = 2131296283;
    public static final int textView3 = 2131296286;
    public static final int edt_login_password = 2131296285;

    /**
     * header, footer and body are not consecutive: 2131296295, 2131296299 and 2131296304.
     */
    public static final int header = 2131296295;
    public static final int body = 2131296304;
    public static final int footer = 2131296299;

    public static final int backAction = 2131296303;


    public static final int gridview = 2131296266;
    public static final int imageView = 2131296270;
    /**
     * The five alp_42447968 view ids are consecutive, 2131296311 to 2131296315, with textview_info
     * lowest although declared second.
     */
    public static final int alp_42447968_viewgroup_footer = 2131296312;
    public static final int alp_42447968_textview_info = 2131296311;
    public static final int alp_42447968_view_lock_pattern = 2131296313;
    public static final int alp_42447968_button_cancel = 2131296314;
    public static final int alp_42447968_button_confirm = 2131296315;

    /**
     * This block holds the ten lowest values in the class, 2131296256 to 2131296265, spread out of
     * declaration order: disabled is the smallest and customProgressFlip the largest.
     */
    public static final int both = 2131296259;
    public static final int flip = 2131296264;
    public static final int pullFromStart = 2131296257;
    public static final int pullFromEnd = 2131296258;
    public static final int customProgressFlip = 2131296265;
    public static final int rotate = 2131296263;
    public static final int scrollview = 2131296268;
    public static final int pullDownFromTop = 2131296261;
    public static final int pullUpFromBottom = 2131296262;
    public static final int manualOnly = 2131296260;
    public static final int disabled = 2131296256;
    /**
     * These run 2131296383 to 2131296388 apart from textView5 at 2131296392; switch1, at
     * 2131296389, comes right after pull_to_refresh_sub_text.
     */
    public static final int pull_to_refresh_image = 2131296383;
    public static final int pull_to_refresh_progress_custom = 2131296384;
    public static final int pull_to_refresh_progress = 2131296385;
    public static final int refresh_bg = 2131296386;
    public static final int textView5 = 2131296392;
    public static final int pull_to_refresh_text = 2131296387;
    public static final int pull_to_refresh_sub_text = 2131296388;
    
}
