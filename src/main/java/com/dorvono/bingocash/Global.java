/*
 * Holds, as static constants, the server endpoint URLs the screens post to and the form and JSON
 * key names those requests and responses use. Screens reach them through a Global field that is
 * never assigned. That works because Java resolves static fields by type, not by instance. Only
 * the URLs built from MAIN_URL follow the bingocash.server property; the rest are fixed literals,
 * so pointing the app at another server means changing both kinds.
 */
package com.dorvono.bingocash;

public class Global {
    /**
     * The base of the server URLs that the screens call, read from the system property
     * bingocash.server when Global loads.
     */
    private static final String MAIN_URL = System.getProperty("bingocash.server", "https://quiz-server.example/app/");
    public static final String ADD_AMOUNT =  "https://quiz-server.example/app/quiz_add_amount.php";
    public static final String ADMOB_URL = "https://quiz-server.example/app/admob.php";
    /**
     * Read with getBoolean on the chat-add, buy and question responses. If the key is missing, that
     * throws JSONException.
     */
    public static final String ERROR = "error";
    public static final String FACEBOOK_URL = "https://t.me/joinchat/INVITE_CODE";
    public static final String LOAD_URL = "https://quiz-server.example/app/quiz_load.php";
    public static final String LOGIN_GET_URL = "https://quiz-server.example/app/user_login_get.php";
    public static final String LOGIN_POST_URL ="https://quiz-server.example/app/user_login_post.php";
    public static final String MESSAGE = "message";
    public static final String MONEY_LIST_URL = "https://quiz-server.example/app/money_list.php";
    /**
     * Ends at id= so callers append a package name; InviteActivity adds getPackageName() to build
     * the store link in its share text.
     */
    public static final String APK_URL = "https://play.google.com/store/apps/details?id=";
    public static final String TOP_LIST_URL = "https://quiz-server.example/app/top3.php";
    public static final String NOTIFICATION_LIST_URL = "https://quiz-server.example/app/notification.php";
    public static final String TICK_LIST_URL = "https://quiz-server.example/app/tick_list.php";
    /**
     * MAIN_URL is read at run time, so this and the other MAIN_URL-based URLs are computed when
     * Global initializes. The plain literals, by contrast, are compile-time constants copied into
     * the classes that use them.
     */
    public static final String CHAT_LIST_URL = MAIN_URL + "chat_load.php";
    public static final String CHAT_ADD = MAIN_URL + "chat_add.php";
    public static final String PAYMENT_HISTORY_URL = "https://quiz-server.example/app/payment_history.php";
    public static final String URL = "https://quiz-server.example/app/quiz_check.php";
    public static final String BANNER_LIST_URL = "https://quiz-server.example/app/banner_list.php";
    public static final String BUY_ADD_URL = MAIN_URL + "buy_add.php";
    public static final String QUES_ADD_URL = MAIN_URL + "add_ques.php";
    public static final String UPDATE_LINK_URL ="https://play.google.com/store/apps/details?id=";

    /**
     * Sent under APP_API_TAG with every chat request shown, both when loading the list and when
     * adding a message.
     */
    public static final String APP_API = "1506";
    public static final String APP_UPDATE_TAG ="android_update";
    public static final String SLIDER_LINK ="android_link";
    public static final String UNIQ_ID_TAG = "android_id";
    public static final String NAME_TAG = "android_name";
    /**
     * Used both as the request key for the sender's photo URL when adding a chat message and as
     * the key read from each row of the loaded chat list.
     */
    public static final String PROFILE_PHOTO_TAG = "android_photo_url";
    public static final String RANDOM_REFER_CODE_TAG = "android_random_refer";
    public static final String REFER_TAG = "android_refer";
    /**
     * Same string as STATUS_TAG, so a request map that put both would keep only the later value.
     */
    public static final String USER_STATUS_TAG = "android_status";
    public static final String USER_STATUS ="ACTIVE";
    /**
     * Key for the message text in both directions of the chat exchange, paired with NOTIFY_DATE
     * for the day it was sent.
     */
    public static final String NOTIFY_MSG = "android_msg";
    /**
     * Same string as DATE_TAG, so a map that put both would keep only the later value.
     */
    public static final String NOTIFY_DATE = "android_date";
    public static final String BDT_RATE_TAG = "android_bdt_rate";
    public static final String POINT_RATE_TAG = "android_point_rate";
    public static final String PAYMENT_NUMBER_TAG = "android_payment_number";
    public static final String PAYMENT_IAMGEVIEW_TAG = "android_payment_image";
    public static final String NUMBER_TAG = "android_number";
    public static final String LIFETIME_MONEY_TAG = "android_lifetime_money";
    public static final String LIFETIME_SPIN_TAG = "android_lifetime_spin";
    public static final String LIFETIME_TICK_TAG = "android_lifetime_tick";
    public static final String STATUS_TAG = "android_status";
    public static final String APP_API_TAG = "android_api";
    public static final String QUES_ADD_TAG = "android_ques_add";
    public static final String REPORT_ADD_TAG ="android_report";
    public static final String ANS_ADD_TAG ="android_ans_add";
    public static final String AMOUNT_TAG = "android_amount";
    public static final String AMOUNT_CONVERT_TAG = "android_convert";
    public static final String METHOD_TAG = "android_method";
    public static final String DATE_TAG = "android_date";
    public static final String PAYMENT_AMOUNT_TAG = "android_payment_amount";
    public static final String PAYMENT_DATE_TAG = "android_payment_date";
    public static final String PAYMENT_PENDING_TAG = "android_payment_pending";
    public static final String SPIN_AMOUNT_TAG = "android_spin";


    public static final String REPORT_ADD_URL = MAIN_URL + "report.php";


    public static final String REDEEM_AMOUNT_INSERT_URL = "https://quiz-server.example/app/withdraw.php";

    public static final String GET_AMOUNT = "https://quiz-server.example/app/get_amount.php";

    public static final String HOWTO_URL =MAIN_URL + "howto.php";
    public static final String APP_ADMIN_URL = "https://quiz-server.example/app/app_admin.php";
    public static final String SPIN_AMOUNT ="https://quiz-server.example/app/spin_add_amount.php";

    public static final String GET_SPIN_AMOUNT ="https://quiz-server.example/app/get_spin.php";

    public static final String ADD_SPIN_AMOUNT ="https://quiz-server.example/app/add_spin_amount.php";
    public static final String ADD_CORRECT_TICK ="https://quiz-server.example/app/add_correct_tick.php";
    public static final String VPN_URL ="http://ip-api.com/json/";
    public static final String GET_TRACK_URL ="https://quiz-server.example/app/get_track.php";
    public static final String LIVE_LIST_URL ="https://quiz-server.example/app/live_list.php";
    public static final String INTERSIAL_ADMOB_TAG ="android_admob_intersial";
    public static final String VIDEO_ADMOB_TAG ="android_admob_video";
    public static final String VPN_LINK ="https://play.google.com/store/apps/details?id=com.fast.free.unblock.secure.vpn";

}
