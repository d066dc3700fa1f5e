/*
 * Gives each layout of the app a compile-time int id, the number that Android calls such as
 * Activity.setContentView(int) and LayoutInflater.inflate(int, ViewGroup) take to pick a layout.
 * There are no methods and no mutable state, so no call order matters; the only coupling is that
 * each number must agree with the packaged resource table. The values run from 0x7f030000 to
 * 0x7f030341, each one above the field listed before it, which gives 834 layouts with no gaps and
 * no repeats. Java resolves reads of these constants at compile time, so a changed value reaches
 * only the classes that are compiled again against it.
 */
package com.rennonix.ga;

/**
 * Layout resource ids for the package com.rennonix.ga, one int per layout file. Each value packs
 * three fields as 0xPPTTEEEE: PP is the package byte 0x7f, TT is the resource type byte (0x03 for
 * every field here), and EEEE is the entry index within that type. Every value must equal the id
 * of the layout with the same name in the resource table packed with the app. Android resolves a
 * layout only by this number, so a mismatched value either inflates a different layout or throws
 * Resources.NotFoundException. The field name must stay exactly equal to the layout file's name,
 * spelling included, because that name is what ties the two together. The class only holds
 * constants and is never instantiated.
 */
public final class R$layout {

    /**
     * Lowest value in the group, and a worked decode of the packing: 0x7f030000 >>> 24 is 0x7f,
     * (0x7f030000 >>> 16) & 0xff is 0x03, and 0x7f030000 & 0xffff is 0, so this is entry 0.
     * Printed as a decimal int it reads 2130903040, and every other field here equals 2130903040
     * plus its entry index. The top bit of 0x7f is clear, so all of these values are positive
     * ints. None of them is 0, which Android uses to mean no resource.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    /**
     * Entry 1, one above the field listed before it. The whole class keeps that step of exactly
     * one, so a field's entry index is also its position in the listing, counted from zero. To
     * find which field a logged id names, subtract 0x7f030000 and count that many fields down from
     * the top. For this value the difference is 1, which lands on the second field.
     */
    public static final int abc_action_bar_up_container = 0x7f030001;
    /**
     * The enclosing class has '$' in its name as an ordinary identifier character, so source code
     * reaches these fields as R$layout.abc_action_bar_view_list_nav_layout. The dotted form
     * R.layout would instead look for a nested class named layout inside a class named R. The
     * binary name com.rennonix.ga.R$layout is the same one that such a nested class would get, so
     * the two would share one class name.
     */
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    /**
     * Entry 0x09, the last index with one significant hex digit. The next field is 0x7f03000a, not
     * 0x7f030010, because EEEE counts in base 16 and one more than ...09 is ...0a. Writing ...10
     * out of decimal habit would skip six indices, 0x0a through 0x0f. That would break the
     * one-step run that lets an index be read from a field's position.
     */
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * Entry 0x19, which is 25 in decimal and 2130903065 as a full decimal int. The 25 fields above
     * it, entries 0 through 24, are exactly the names that begin with abc_, so the activity_ names
     * start at this index. No prefix has its own reserved block of numbers; the run simply
     * continues from one name to the next.
     */
    public static final int activity_av = 0x7f030019;
    /**
     * When this field and the packaged table agree, Resources.getResourceEntryName(0x7f03001a)
     * returns "activity_channel_chatting_main" and getResourceTypeName returns "layout". Those two
     * calls check a field at run time after it has been edited. For an id that the table does not
     * hold, both calls throw, which shows that the number here no longer matches the table.
     */
    public static final int activity_channel_chatting_main = 0x7f03001a;
    public static final int activity_channel_room_create = 0x7f03001b;
    public static final int activity_chat_image = 0x7f03001c;
    public static final int activity_chatting_imageshower = 0x7f03001d;
    public static final int activity_chatting_main = 0x7f03001e;
    public static final int activity_checkin = 0x7f03001f;
    public static final int activity_commission = 0x7f030020;
    public static final int activity_contact_interest_group = 0x7f030021;
    public static final int activity_crop_image = 0x7f030022;
    public static final int activity_delete_friend = 0x7f030023;
    /**
     * Each field is a constant variable, so it can serve as a case label in a switch on an int id.
     * Java rejects duplicate case labels, and no two fields here share a value, so any set of
     * these constants can appear in one switch. If this field were given 0x7f030023, the value
     * that activity_delete_friend already holds, such a switch would fail to compile and both
     * names would open the same layout.
     */
    public static final int activity_dialog_test = 0x7f030024;
    public static final int activity_draw_gift_red_package_detail = 0x7f030025;
    public static final int activity_game_circle_detail = 0x7f030026;
    public static final int activity_game_circle_info_flow = 0x7f030027;
    public static final int activity_game_circle_list = 0x7f030028;
    public static final int activity_game_circle_message = 0x7f030029;
    public static final int activity_game_circle_publish = 0x7f03002a;
    public static final int activity_game_circles_my_flow = 0x7f03002b;
    public static final int activity_game_circles_top_game = 0x7f03002c;
    public static final int activity_game_search = 0x7f03002d;
    public static final int activity_gift_package_apply_hall = 0x7f03002e;
    public static final int activity_gift_package_apply_record = 0x7f03002f;
    /**
     * Entry 0x30 is 48, not 30, because each EEEE digit is hexadecimal: 3 × 16 + 0 = 48. Counting
     * by position agrees, since 48 fields are listed above this one. Reading the digits as decimal
     * while matching a logged id by hand would land 18 fields too early, on
     * activity_chatting_main, which holds 0x1e, that is, 30.
     */
    public static final int activity_gift_package_detail = 0x7f030030;
    public static final int activity_goddess_sign_up_layout = 0x7f030031;
    public static final int activity_groupcontact = 0x7f030032;
    public static final int activity_guild_album = 0x7f030033;
    public static final int activity_guild_album_create = 0x7f030034;
    public static final int activity_guild_album_info = 0x7f030035;
    public static final int activity_guild_album_photo_detail = 0x7f030036;
    public static final int activity_guild_album_photo_show = 0x7f030037;
    public static final int activity_guild_album_select = 0x7f030038;
    public static final int activity_guild_album_upload = 0x7f030039;
    public static final int activity_guild_apply = 0x7f03003a;
    public static final int activity_guild_assistant = 0x7f03003b;
    public static final int activity_guild_brief_modify = 0x7f03003c;
    public static final int activity_guild_create = 0x7f03003d;
    public static final int activity_guild_game_group_delete = 0x7f03003e;
    /**
     * Similar names do not mean nearby ids. This entry is 0x3f (63), while
     * fragment_guild_game_list is 0x162 (354) and item_guild_game_list is 0x26b (619). All three
     * are valid layout ids, so passing one where another was meant still compiles and inflates a
     * layout. Only the name written at the call site picks which of the three is used.
     */
    public static final int activity_guild_game_list = 0x7f03003f;
    public static final int activity_guild_game_member_download_list = 0x7f030040;
    public static final int activity_guild_gift = 0x7f030041;
    public static final int activity_guild_gift_detail = 0x7f030042;
    public static final int activity_guild_gift_house = 0x7f030043;
    public static final int activity_guild_gift_package_depot = 0x7f030044;
    public static final int activity_guild_group = 0x7f030045;
    public static final int activity_guild_group_create = 0x7f030046;
    public static final int activity_guild_group_detail = 0x7f030047;
    public static final int activity_guild_group_manage = 0x7f030048;
    public static final int activity_guild_guildmember = 0x7f030049;
    public static final int activity_guild_handle = 0x7f03004a;
    public static final int activity_guild_home = 0x7f03004b;
    public static final int activity_guild_info_detail = 0x7f03004c;
    public static final int activity_guild_manage_groud_delect = 0x7f03004d;
    public static final int activity_guild_member_admin = 0x7f03004e;
    public static final int activity_guild_member_setting = 0x7f03004f;
    public static final int activity_guild_notice = 0x7f030050;
    public static final int activity_guild_notice_create = 0x7f030051;
    public static final int activity_guild_quit = 0x7f030052;
    public static final int activity_guild_recruit_publish = 0x7f030053;
    public static final int activity_guild_rightsmanage = 0x7f030054;
    public static final int activity_guild_verify = 0x7f030055;
    public static final int activity_header_layout = 0x7f030056;
    /**
     * Resources.getIdentifier("activity_home", "layout", packageName) looks the id up by name at
     * run time. When this field and the table agree, it returns 0x7f030057 (87 as an index), the
     * same as this field. For a name the table lacks it returns 0, and 0 never equals any field
     * here, so comparing the looked-up value with the field shows whether the two have drifted
     * apart.
     */
    public static final int activity_home = 0x7f030057;
    public static final int activity_home_page_guide_page = 0x7f030058;
    public static final int activity_interest_group_contact = 0x7f030059;
    public static final int activity_interest_group_create = 0x7f03005a;
    public static final int activity_interest_group_details = 0x7f03005b;
    public static final int activity_interest_group_list = 0x7f03005c;
    public static final int activity_interest_group_name = 0x7f03005d;
    public static final int activity_interest_group_recommend = 0x7f03005e;
    public static final int activity_interest_group_search = 0x7f03005f;
    public static final int activity_internal_lab = 0x7f030060;
    public static final int activity_invite_game_friend = 0x7f030061;
    public static final int activity_invite_join_guild = 0x7f030062;
    public static final int activity_lab_diagnosis = 0x7f030063;
    public static final int activity_lab_handle_progress = 0x7f030064;
    public static final int activity_load_dex = 0x7f030065;
    public static final int activity_login_problem = 0x7f030066;
    public static final int activity_mission_web_view = 0x7f030067;
    public static final int activity_my_gift_package = 0x7f030068;
    public static final int activity_my_guild_group = 0x7f030069;
    public static final int activity_new_contact = 0x7f03006a;
    public static final int activity_new_game = 0x7f03006b;
    public static final int activity_nodata_tip = 0x7f03006c;
    public static final int activity_note_detail = 0x7f03006d;
    public static final int activity_picture_pager = 0x7f03006e;
    public static final int activity_plugin_test = 0x7f03006f;
    public static final int activity_red_gift_package_detail = 0x7f030070;
    public static final int activity_red_gift_package_fetch_detail = 0x7f030071;
    public static final int activity_search_contact = 0x7f030072;
    public static final int activity_seek_guild = 0x7f030073;
    public static final int activity_select_contact = 0x7f030074;
    public static final int activity_send_guild_red_gift_package = 0x7f030075;
    public static final int activity_setup = 0x7f030076;
    public static final int activity_signture_modify = 0x7f030077;
    /**
     * Entry 0x78, which is 120 in decimal, so the full id printed as a decimal int is 2130903040 +
     * 120 = 2130903160. To turn such a number back into a field, subtract 2130903040, convert the
     * 120 that is left to hex, 0x78, and find the value that ends in 0078.
     */
    public static final int activity_splash = 0x7f030078;
    public static final int activity_title_base_layout = 0x7f030079;
    public static final int activity_titlebartest = 0x7f03007a;
    public static final int activity_user_complete = 0x7f03007b;
    public static final int activity_user_detail = 0x7f03007c;
    public static final int activity_user_forget = 0x7f03007d;
    public static final int activity_user_forget_verify = 0x7f03007e;
    public static final int activity_user_info = 0x7f03007f;
    public static final int activity_user_info_addfriend_verify = 0x7f030080;
    public static final int activity_user_info_head_icon = 0x7f030081;
    public static final int activity_user_info_modify = 0x7f030082;
    public static final int activity_user_info_modify_account = 0x7f030083;
    public static final int activity_user_info_modify_nickname = 0x7f030084;
    public static final int activity_user_info_modify_remark = 0x7f030085;
    public static final int activity_user_info_modify_sex = 0x7f030086;
    public static final int activity_user_info_modify_signture = 0x7f030087;
    public static final int activity_user_info_qrcode = 0x7f030088;
    /**
     * Entry 0x89, which is 137. Code that reads this field gets the literal 0x7f030089 when it is
     * compiled. If the value here changed, a class built earlier would keep passing 0x7f030089
     * until it too was rebuilt. A reflective read through Field.getInt, by contrast, returns
     * whatever value this class holds at run time, so the two kinds of reader can disagree after a
     * partial rebuild.
     */
    public static final int activity_user_login = 0x7f030089;
    public static final int activity_user_login_new = 0x7f03008a;
    public static final int activity_user_relogin = 0x7f03008b;
    public static final int activity_user_relogin_new = 0x7f03008c;
    public static final int activity_user_resetpwd = 0x7f03008d;
    public static final int activity_user_signup = 0x7f03008e;
    public static final int activity_user_signup_exist_phone = 0x7f03008f;
    public static final int activity_user_signup_summer = 0x7f030090;
    public static final int activity_user_signup_verify = 0x7f030091;
    public static final int activity_user_signup_verify_new = 0x7f030092;
    public static final int activity_volley_test = 0x7f030093;
    public static final int activity_webview = 0x7f030094;
    /**
     * The activity_ names end at entry 0x94 (148), and this field follows at 0x95 (149). The
     * numbering carries on across the change of prefix with no gap. Code that tests whether an id
     * is an activity_ layout by comparing it with a numeric bound is therefore tied to the present
     * order of names.
     */
    public static final int adapter_chatting_face = 0x7f030095;
    public static final int card_red_package_gift_package = 0x7f030096;
    public static final int channel_chatting_popup_window = 0x7f030097;
    public static final int channel_content_member_popupwindow = 0x7f030098;
    public static final int channel_content_member_popupwindow_float = 0x7f030099;
    public static final int chatting_emoticons_layout = 0x7f03009a;
    public static final int chatting_menus_layout = 0x7f03009b;
    public static final int circle_sort_menu_list = 0x7f03009c;
    public static final int comment_with_picture_popup_window = 0x7f03009d;
    public static final int common_fragment_container = 0x7f03009e;
    public static final int contact_select_activity = 0x7f03009f;
    public static final int contact_select_header = 0x7f0300a0;
    public static final int contact_select_titlebar = 0x7f0300a1;
    public static final int content_root_warning_dialog_view = 0x7f0300a2;
    public static final int country_layout = 0x7f0300a3;
    public static final int custom_activity_title_bar = 0x7f0300a4;
    /**
     * Entry 0xa5 = 10 × 16 + 5 = 165. The eleven design_ fields that start here run from 0xa5
     * through 0xaf without a break, and eleven is also the count you get from 0xaf − 0xa5 + 1.
     * Each of them is one above the field before it, like every other stretch of this class.
     */
    public static final int design_layout_snackbar = 0x7f0300a5;
    public static final int design_layout_snackbar_include = 0x7f0300a6;
    public static final int design_layout_tab_icon = 0x7f0300a7;
    public static final int design_layout_tab_text = 0x7f0300a8;
    public static final int design_menu_item_action_area = 0x7f0300a9;
    public static final int design_navigation_item = 0x7f0300aa;
    public static final int design_navigation_item_header = 0x7f0300ab;
    public static final int design_navigation_item_separator = 0x7f0300ac;
    public static final int design_navigation_item_subheader = 0x7f0300ad;
    public static final int design_navigation_menu = 0x7f0300ae;
    public static final int design_navigation_menu_item = 0x7f0300af;
    public static final int dialog_av_room_my_games = 0x7f0300b0;
    public static final int dialog_base_edittext = 0x7f0300b1;
    public static final int dialog_call_in = 0x7f0300b2;
    public static final int dialog_channel_confirm = 0x7f0300b3;
    public static final int dialog_chatting_item_longclick = 0x7f0300b4;
    public static final int dialog_chatting_item_longclick_dismiss_title = 0x7f0300b5;
    public static final int dialog_chatting_voice_record = 0x7f0300b6;
    public static final int dialog_checkingcode_edittest = 0x7f0300b7;
    public static final int dialog_choose_game_list = 0x7f0300b8;
    public static final int dialog_commission_service = 0x7f0300b9;
    public static final int dialog_copy = 0x7f0300ba;
    public static final int dialog_delete_channel_room = 0x7f0300bb;
    public static final int dialog_double_edittext = 0x7f0300bc;
    public static final int dialog_float_setting_by_android_m = 0x7f0300bd;
    public static final int dialog_game_circle_comment_item = 0x7f0300be;
    public static final int dialog_game_circle_item_operation = 0x7f0300bf;
    public static final int dialog_game_circle_notice_delete = 0x7f0300c0;
    public static final int dialog_game_circle_operation = 0x7f0300c1;
    public static final int dialog_game_circle_operation_footer = 0x7f0300c2;
    public static final int dialog_gift_get_fail = 0x7f0300c3;
    public static final int dialog_gift_get_success = 0x7f0300c4;
    public static final int dialog_goddess_image_require = 0x7f0300c5;
    public static final int dialog_interest_group_edit_face = 0x7f0300c6;
    public static final int dialog_item_game_circle_operation = 0x7f0300c7;
    public static final int dialog_item_select_text = 0x7f0300c8;
    public static final int dialog_list_select = 0x7f0300c9;
    /**
     * Entry 0xca = 202, so this id reads as 2130903242 in decimal. An id like this means something
     * only alongside the table it was matched against. If the number is stored, for example in
     * preferences or a saved instance state, and read back after the values here have been
     * renumbered, it can name a different layout or none at all.
     */
    public static final int dialog_loading = 0x7f0300ca;
    public static final int dialog_message_item_longclick = 0x7f0300cb;
    public static final int dialog_new_alert_confirm = 0x7f0300cc;
    public static final int dialog_new_edit_alert_confirm = 0x7f0300cd;
    public static final int dialog_picture_choose_enter_fragment = 0x7f0300ce;
    public static final int dialog_recharge_lottery = 0x7f0300cf;
    public static final int dialog_recruit_operation_report = 0x7f0300d0;
    public static final int dialog_recruit_pulish_helper = 0x7f0300d1;
    public static final int dialog_red_packet_gift = 0x7f0300d2;
    public static final int dialog_send_red_gift = 0x7f0300d3;
    public static final int dialog_signup_confirm = 0x7f0300d4;
    public static final int dialog_signup_verify_phone = 0x7f0300d5;
    public static final int dialog_signup_verify_phone_error = 0x7f0300d6;
    public static final int dialog_small_sub_content = 0x7f0300d7;
    public static final int dialog_team_voice_quit_fragment = 0x7f0300d8;
    public static final int dialog_tempgroup_changename = 0x7f0300d9;
    public static final int dialog_tempgroup_exist_confirm = 0x7f0300da;
    public static final int dialog_user_medal = 0x7f0300db;
    public static final int dialog_verify_error = 0x7f0300dc;
    public static final int dialog_verify_timeout = 0x7f0300dd;
    public static final int emoticons_grid = 0x7f0300de;
    public static final int emoticons_item = 0x7f0300df;
    public static final int emoticons_layout = 0x7f0300e0;
    public static final int empty_download_listview = 0x7f0300e1;
    public static final int empty_listview = 0x7f0300e2;
    public static final int fail_list_loading = 0x7f0300e3;
    public static final int fgm_user_signup_exist_phone = 0x7f0300e4;
    public static final int float_alert_dialog_view = 0x7f0300e5;
    public static final int float_alert_view = 0x7f0300e6;
    public static final int float_button_popup_view = 0x7f0300e7;
    public static final int float_call_in_container = 0x7f0300e8;
    public static final int float_channel_deleted = 0x7f0300e9;
    public static final int float_channel_empty_view = 0x7f0300ea;
    public static final int float_channel_list_view = 0x7f0300eb;
    public static final int float_channel_recent_contact_list_view = 0x7f0300ec;
    public static final int float_channel_view_container = 0x7f0300ed;
    public static final int float_chat_item_bc_msg = 0x7f0300ee;
    public static final int float_chat_item_guild_join_msg = 0x7f0300ef;
    public static final int float_chat_item_guild_msg = 0x7f0300f0;
    public static final int float_chat_item_send_status_layout = 0x7f0300f1;
    public static final int float_chat_item_time_layout = 0x7f0300f2;
    public static final int float_chat_item_user_layout = 0x7f0300f3;
    public static final int float_chat_view_container = 0x7f0300f4;
    public static final int float_chat_view_list_view = 0x7f0300f5;
    public static final int float_chat_view_msg_item_left = 0x7f0300f6;
    public static final int float_confirm_dialog_popup_window = 0x7f0300f7;
    public static final int float_delete_popup_view = 0x7f0300f8;
    public static final int float_dialog_channel_navi_confirm = 0x7f0300f9;
    public static final int float_dialog_new_alert_confirm = 0x7f0300fa;
    public static final int float_dialog_new_alert_confirm_no_title_single = 0x7f0300fb;
    public static final int float_flush_view = 0x7f0300fc;
    public static final int float_image_detail_view = 0x7f0300fd;
    public static final int float_image_gallery_item = 0x7f0300fe;
    /**
     * Entry 0xff (255) fills the low byte of EEEE. The next field, float_item_channel, is
     * 0x7f030100 (256, or 2130903296 in decimal). The carry goes into the upper byte of the 16-bit
     * entry field, not into the type byte, so id & 0xffff is still the index and (id >>> 16) &
     * 0xff is still 0x03.
     */
    public static final int float_input_channel_room_password = 0x7f0300ff;
    public static final int float_item_channel = 0x7f030100;
    public static final int float_item_channel_msg = 0x7f030101;
    public static final int float_item_channel_msg_air_ticket = 0x7f030102;
    public static final int float_item_channel_msg_system = 0x7f030103;
    public static final int float_item_channel_section = 0x7f030104;
    public static final int float_item_chat_accept_call_in_msg_left = 0x7f030105;
    public static final int float_item_chat_accept_call_in_msg_right = 0x7f030106;
    public static final int float_item_chat_air_ticket_msg_left = 0x7f030107;
    public static final int float_item_chat_air_ticket_msg_right = 0x7f030108;
    public static final int float_item_chat_call_in_msg = 0x7f030109;
    public static final int float_item_chat_exp_msg_left = 0x7f03010a;
    public static final int float_item_chat_exp_msg_right = 0x7f03010b;
    public static final int float_item_chat_ext_msg_left = 0x7f03010c;
    public static final int float_item_chat_ext_msg_right = 0x7f03010d;
    public static final int float_item_chat_img_msg_left = 0x7f03010e;
    public static final int float_item_chat_img_msg_right = 0x7f03010f;
    public static final int float_item_chat_system_message = 0x7f030110;
    public static final int float_item_chat_team_voice_msg = 0x7f030111;
    public static final int float_item_chat_text_msg_left = 0x7f030112;
    public static final int float_item_chat_text_msg_not_support_left = 0x7f030113;
    public static final int float_item_chat_text_msg_not_support_right = 0x7f030114;
    public static final int float_item_chat_text_msg_right = 0x7f030115;
    public static final int float_item_chat_voice_msg_left = 0x7f030116;
    public static final int float_item_chat_voice_msg_right = 0x7f030117;
    public static final int float_item_chatting_system_ext_msg = 0x7f030118;
    public static final int float_item_group_join = 0x7f030119;
    public static final int float_item_guild_ass_gift_pkg = 0x7f03011a;
    public static final int float_item_guild_asst_apply_join = 0x7f03011b;
    public static final int float_item_guild_asst_nominate = 0x7f03011c;
    public static final int float_item_guild_asst_notify = 0x7f03011d;
    public static final int float_item_guild_asst_quit = 0x7f03011e;
    public static final int float_loading_layout = 0x7f03011f;
    public static final int float_main_view_message_list_title = 0x7f030120;
    public static final int float_message_view_item = 0x7f030121;
    public static final int float_more_menu_item = 0x7f030122;
    public static final int float_personal_channel_list_view = 0x7f030123;
    public static final int float_popup_view_button_layout = 0x7f030124;
    public static final int float_setting_view = 0x7f030125;
    public static final int float_single_button_popup_view = 0x7f030126;
    public static final int float_team_voice_room_container = 0x7f030127;
    public static final int float_tips_view_container = 0x7f030128;
    public static final int float_toast_view = 0x7f030129;
    public static final int float_view_main_menu = 0x7f03012a;
    public static final int float_view_main_menu_new = 0x7f03012b;
    /**
     * Entry 0x12c = 256 + 32 + 12 = 300, so three hex digits of EEEE are now in use. The field is
     * 16 bits wide, so the index can go up to 0xffff, which is 65535. That leaves space for 65536
     * layouts in this type before an index would spill into the type byte.
     */
    public static final int fragment_activity_browser = 0x7f03012c;
    public static final int fragment_base_dialog = 0x7f03012d;
    public static final int fragment_channel_chatting_titlebar = 0x7f03012e;
    public static final int fragment_channel_game_tab = 0x7f03012f;
    public static final int fragment_channel_member_list = 0x7f030130;
    public static final int fragment_channel_quit = 0x7f030131;
    public static final int fragment_chat_image = 0x7f030132;
    public static final int fragment_chatting_offacct_menu = 0x7f030133;
    public static final int fragment_chatting_pushpin = 0x7f030134;
    public static final int fragment_chatting_titlebar = 0x7f030135;
    public static final int fragment_circle_banner = 0x7f030136;
    public static final int fragment_circle_detail = 0x7f030137;
    public static final int fragment_circle_official_msg = 0x7f030138;
    public static final int fragment_commission_info = 0x7f030139;
    public static final int fragment_contact_main = 0x7f03013a;
    public static final int fragment_download = 0x7f03013b;
    public static final int fragment_draw_red_gift_package = 0x7f03013c;
    /**
     * These three consecutive entries, 0x13d, 0x13e and 0x13f (317, 318 and 319), are three
     * separate layouts. Because their names share a prefix they sit next to each other, but the
     * resource lookup matches the whole id and never falls back from one of these names to
     * another. A caller that chooses among them has to pass a different int for each one.
     */
    public static final int fragment_float_setting_tips = 0x7f03013d;
    public static final int fragment_float_setting_tips_miui = 0x7f03013e;
    public static final int fragment_float_setting_tips_miui_new = 0x7f03013f;
    public static final int fragment_float_tips_dialog = 0x7f030140;
    public static final int fragment_game_circle_detail = 0x7f030141;
    public static final int fragment_game_circle_enterance = 0x7f030142;
    public static final int fragment_game_circle_info_flow = 0x7f030143;
    public static final int fragment_game_circle_info_flow_footer = 0x7f030144;
    public static final int fragment_game_circle_interest_group = 0x7f030145;
    public static final int fragment_game_circle_main = 0x7f030146;
    public static final int fragment_game_circle_notice = 0x7f030147;
    public static final int fragment_game_circle_topic = 0x7f030148;
    public static final int fragment_game_circle_topic_list = 0x7f030149;
    public static final int fragment_game_circle_topic_list_footer = 0x7f03014a;
    public static final int fragment_game_circle_welfare_activity = 0x7f03014b;
    public static final int fragment_game_circles = 0x7f03014c;
    public static final int fragment_game_circles_top_game = 0x7f03014d;
    public static final int fragment_game_cirlce_recommand = 0x7f03014e;
    public static final int fragment_game_guild_list = 0x7f03014f;
    public static final int fragment_game_search_main = 0x7f030150;
    public static final int fragment_group_admin_permission = 0x7f030151;
    public static final int fragment_group_admin_show_permission = 0x7f030152;
    public static final int fragment_group_overview_manage = 0x7f030153;
    public static final int fragment_guild_album = 0x7f030154;
    public static final int fragment_guild_album_news = 0x7f030155;
    public static final int fragment_guild_album_photo_show = 0x7f030156;
    public static final int fragment_guild_apply = 0x7f030157;
    public static final int fragment_guild_broadcast = 0x7f030158;
    public static final int fragment_guild_channel = 0x7f030159;
    public static final int fragment_guild_channel_room_manage = 0x7f03015a;
    public static final int fragment_guild_check_in_overview = 0x7f03015b;
    public static final int fragment_guild_create_main = 0x7f03015c;
    public static final int fragment_guild_find_gift = 0x7f03015d;
    public static final int fragment_guild_functions_entrance = 0x7f03015e;
    public static final int fragment_guild_game_add = 0x7f03015f;
    public static final int fragment_guild_game_delete = 0x7f030160;
    public static final int fragment_guild_game_home = 0x7f030161;
    public static final int fragment_guild_game_list = 0x7f030162;
    public static final int fragment_guild_game_list_empty = 0x7f030163;
    public static final int fragment_guild_game_list_new = 0x7f030164;
    public static final int fragment_guild_game_list_not_match = 0x7f030165;
    public static final int fragment_guild_game_modify = 0x7f030166;
    public static final int fragment_guild_game_search_content = 0x7f030167;
    public static final int fragment_guild_group = 0x7f030168;
    public static final int fragment_guild_group_categroy_sort = 0x7f030169;
    public static final int fragment_guild_group_create = 0x7f03016a;
    public static final int fragment_guild_group_detail = 0x7f03016b;
    public static final int fragment_guild_group_manage = 0x7f03016c;
    public static final int fragment_guild_group_manage_add = 0x7f03016d;
    public static final int fragment_guild_group_manage_config = 0x7f03016e;
    public static final int fragment_guild_group_manage_mute = 0x7f03016f;
    public static final int fragment_guild_group_member_add = 0x7f030170;
    public static final int fragment_guild_group_member_list = 0x7f030171;
    public static final int fragment_guild_group_mycard = 0x7f030172;
    public static final int fragment_guild_group_overview = 0x7f030173;
    public static final int fragment_guild_group_tab_channel_room = 0x7f030174;
    public static final int fragment_guild_home = 0x7f030175;
    public static final int fragment_guild_info = 0x7f030176;
    public static final int fragment_guild_info_main = 0x7f030177;
    public static final int fragment_guild_level = 0x7f030178;
    public static final int fragment_guild_main = 0x7f030179;
    public static final int fragment_guild_manager_list = 0x7f03017a;
    public static final int fragment_guild_member_admin_permission = 0x7f03017b;
    public static final int fragment_guild_member_entrance = 0x7f03017c;
    public static final int fragment_guild_member_group_admin_setting = 0x7f03017d;
    public static final int fragment_guild_member_group_owner_permission_footerview = 0x7f03017e;
    public static final int fragment_guild_member_group_owner_setting = 0x7f03017f;
    public static final int fragment_guild_member_overview = 0x7f030180;
    public static final int fragment_guild_new_gift = 0x7f030181;
    public static final int fragment_guild_notice = 0x7f030182;
    public static final int fragment_guild_other_album = 0x7f030183;
    public static final int fragment_guild_other_game = 0x7f030184;
    public static final int fragment_guild_other_home = 0x7f030185;
    public static final int fragment_guild_other_intro = 0x7f030186;
    public static final int fragment_guild_other_president = 0x7f030187;
    public static final int fragment_guild_overview_dissolution_manage = 0x7f030188;
    public static final int fragment_guild_overview_game_manage = 0x7f030189;
    public static final int fragment_guild_overview_gift_manage = 0x7f03018a;
    public static final int fragment_guild_overview_information_manage = 0x7f03018b;
    public static final int fragment_guild_overview_member_manage = 0x7f03018c;
    public static final int fragment_guild_quit = 0x7f03018d;
    public static final int fragment_guild_recruit_topic_empty_view = 0x7f03018e;
    public static final int fragment_guild_recruit_topic_list = 0x7f03018f;
    public static final int fragment_guild_recruit_topic_list_footer = 0x7f030190;
    public static final int fragment_guild_recruit_topic_list_header = 0x7f030191;
    public static final int fragment_guild_retroactive = 0x7f030192;
    public static final int fragment_guild_search = 0x7f030193;
    public static final int fragment_guild_search_base_info = 0x7f030194;
    public static final int fragment_guild_search_content = 0x7f030195;
    public static final int fragment_guild_search_list = 0x7f030196;
    public static final int fragment_guild_verify = 0x7f030197;
    public static final int fragment_happy_city = 0x7f030198;
    public static final int fragment_home_game_tab = 0x7f030199;
    public static final int fragment_hot_games = 0x7f03019a;
    public static final int fragment_icon_list = 0x7f03019b;
    public static final int fragment_im_config = 0x7f03019c;
    public static final int fragment_interest_group_description = 0x7f03019d;
    public static final int fragment_interest_group_game_hot = 0x7f03019e;
    public static final int fragment_interest_group_info = 0x7f03019f;
    public static final int fragment_interest_group_member_list = 0x7f0301a0;
    public static final int fragment_interest_group_search = 0x7f0301a1;
    public static final int fragment_interest_group_verify = 0x7f0301a2;
    public static final int fragment_invite_login_guild_overview_manage = 0x7f0301a3;
    public static final int fragment_invite_toast = 0x7f0301a4;
    public static final int fragment_masterpiece_game_area = 0x7f0301a5;
    public static final int fragment_menu_dialog = 0x7f0301a6;
    public static final int fragment_message = 0x7f0301a7;
    public static final int fragment_message_list_view_activity_header = 0x7f0301a8;
    public static final int fragment_message_main = 0x7f0301a9;
    public static final int fragment_message_user_channel = 0x7f0301aa;
    public static final int fragment_mission_finish = 0x7f0301ab;
    public static final int fragment_mission_welcome = 0x7f0301ac;
    public static final int fragment_msg_block = 0x7f0301ad;
    public static final int fragment_my_game_circle = 0x7f0301ae;
    public static final int fragment_my_game_circle_recommendation = 0x7f0301af;
    public static final int fragment_my_gift_package = 0x7f0301b0;
    public static final int fragment_my_guild_group_overview = 0x7f0301b1;
    public static final int fragment_myself = 0x7f0301b2;
    public static final int fragment_new_game_area = 0x7f0301b3;
    public static final int fragment_offacct_info_operation_dialog = 0x7f0301b4;
    public static final int fragment_official_account_info = 0x7f0301b5;
    public static final int fragment_official_msg = 0x7f0301b6;
    public static final int fragment_picture = 0x7f0301b7;
    public static final int fragment_picture_bucket = 0x7f0301b8;
    public static final int fragment_red_gift_package = 0x7f0301b9;
    public static final int fragment_red_gift_package_fetch_detail = 0x7f0301ba;
    public static final int fragment_search_contact = 0x7f0301bb;
    public static final int fragment_setup_about = 0x7f0301bc;
    public static final int fragment_setup_common = 0x7f0301bd;
    public static final int fragment_setup_floatvoice = 0x7f0301be;
    public static final int fragment_setup_floatvoice_help = 0x7f0301bf;
    public static final int fragment_setup_floatvoice_welcome = 0x7f0301c0;
    public static final int fragment_setup_friendverify = 0x7f0301c1;
    public static final int fragment_setup_gamefloat = 0x7f0301c2;
    public static final int fragment_setup_help = 0x7f0301c3;
    public static final int fragment_setup_modifypwd = 0x7f0301c4;
    public static final int fragment_setup_newsremind = 0x7f0301c5;
    public static final int fragment_setup_nodistrub = 0x7f0301c6;
    public static final int fragment_sort_game_circle = 0x7f0301c7;
    public static final int fragment_team_voice_game_tab = 0x7f0301c8;
    public static final int fragment_team_voice_room_container = 0x7f0301c9;
    public static final int fragment_team_voice_temp_group_add_guide_page = 0x7f0301ca;
    public static final int fragment_tempgroup_add = 0x7f0301cb;
    public static final int fragment_tempgroup_config = 0x7f0301cc;
    public static final int fragment_top_game_area = 0x7f0301cd;
    public static final int fragment_user_bind_phone_input = 0x7f0301ce;
    public static final int fragment_user_bind_phone_verify_reseted_password = 0x7f0301cf;
    public static final int fragment_user_bind_phone_verify_unset_password = 0x7f0301d0;
    public static final int fragment_user_channel_search_home = 0x7f0301d1;
    public static final int fragment_user_channel_search_main = 0x7f0301d2;
    public static final int fragment_user_medal = 0x7f0301d3;
    public static final int fragment_user_phone_bind = 0x7f0301d4;
    public static final int fragment_user_phone_bind_success = 0x7f0301d5;
    public static final int fragment_user_signup_thirdparty = 0x7f0301d6;
    public static final int fragment_waiting = 0x7f0301d7;
    public static final int fragment_welcome_app = 0x7f0301d8;
    public static final int game_circle_menu_item = 0x7f0301d9;
    public static final int game_circle_name_card_view = 0x7f0301da;
    public static final int game_circle_topic_title_bar = 0x7f0301db;
    public static final int game_gift_package_apply_item = 0x7f0301dc;
    public static final int gift_package_apply_button = 0x7f0301dd;
    public static final int gift_package_apply_hall_header = 0x7f0301de;
    public static final int gift_package_apply_hall_item = 0x7f0301df;
    public static final int gift_package_apply_record_item = 0x7f0301e0;
    public static final int header_add_contacts = 0x7f0301e1;
    public static final int header_gc_section_title = 0x7f0301e2;
    public static final int header_voice_ball = 0x7f0301e3;
    public static final int holder_float_personal_channel_list = 0x7f0301e4;
    public static final int holder_search_game_result = 0x7f0301e5;
    public static final int holder_search_user_channel = 0x7f0301e6;
    public static final int holder_search_user_channel_result = 0x7f0301e7;
    public static final int holder_top_game = 0x7f0301e8;
    public static final int image_pick_popup_item = 0x7f0301e9;
    public static final int image_pick_popup_view = 0x7f0301ea;
    public static final int include_channel_chatting_input = 0x7f0301eb;
    public static final int include_channel_chatting_item_medal = 0x7f0301ec;
    public static final int include_chatting_face_view = 0x7f0301ed;
    public static final int include_chatting_input = 0x7f0301ee;
    public static final int include_chatting_item_medal = 0x7f0301ef;
    public static final int include_chatting_item_time = 0x7f0301f0;
    public static final int include_chatting_item_user_face_left = 0x7f0301f1;
    public static final int include_chatting_item_user_face_right = 0x7f0301f2;
    public static final int include_guild_member_appoint_permission_head = 0x7f0301f3;
    public static final int include_guild_member_info_head = 0x7f0301f4;
    public static final int include_item_channel_manage = 0x7f0301f5;
    public static final int include_thirdparty_login = 0x7f0301f6;
    /**
     * First of the item_ fields, at entry 0x1f7 (503). They run up to item_web_view_more_menu at
     * 0x2c7 (711), and 711 − 503 + 1 = 209 fields, which is the number of item_ names listed. A
     * range test such as id >= item_abs_guild_group_list_section && id <= item_web_view_more_menu
     * works only while every item_ name keeps sorting into that one unbroken block.
     */
    public static final int item_abs_guild_group_list_section = 0x7f0301f7;
    public static final int item_av_room_my_games = 0x7f0301f8;
    public static final int item_av_room_user = 0x7f0301f9;
    public static final int item_av_user_list = 0x7f0301fa;
    public static final int item_backable_search_bar = 0x7f0301fb;
    public static final int item_best_game_header = 0x7f0301fc;
    public static final int item_call_in_dialog = 0x7f0301fd;
    public static final int item_channel_air_ticket_msg_left = 0x7f0301fe;
    public static final int item_channel_air_ticket_msg_right = 0x7f0301ff;
    /**
     * Here the index first needs more than eight bits. 0x7f0301ff & 0xff gives 0xff, but
     * 0x7f030200 & 0xff gives 0x00, which is the same result as for entry 0. Decoding must
     * therefore mask with 0xffff, which gives 0x200, that is, 512, to tell this field apart from
     * abc_action_bar_title_item.
     */
    public static final int item_channel_chatting_system_text = 0x7f030200;
    public static final int item_channel_chatting_text_msg_left = 0x7f030201;
    public static final int item_channel_chatting_text_msg_right = 0x7f030202;
    public static final int item_channel_free_mode_manager = 0x7f030203;
    public static final int item_channel_manager = 0x7f030204;
    public static final int item_channel_member_list = 0x7f030205;
    public static final int item_channel_room_list = 0x7f030206;
    public static final int item_channel_room_tab_list = 0x7f030207;
    public static final int item_chatting_accept_call_in_msg_left = 0x7f030208;
    public static final int item_chatting_accept_call_in_msg_right = 0x7f030209;
    public static final int item_chatting_air_ticket_msg_left = 0x7f03020a;
    public static final int item_chatting_air_ticket_msg_right = 0x7f03020b;
    public static final int item_chatting_bc_msg_left = 0x7f03020c;
    public static final int item_chatting_bc_msg_right = 0x7f03020d;
    public static final int item_chatting_call_in_msg = 0x7f03020e;
    public static final int item_chatting_exp_msg_left = 0x7f03020f;
    public static final int item_chatting_exp_msg_right = 0x7f030210;
    public static final int item_chatting_ext_msg_left = 0x7f030211;
    public static final int item_chatting_ext_msg_right = 0x7f030212;
    public static final int item_chatting_face = 0x7f030213;
    public static final int item_chatting_group_join_msg = 0x7f030214;
    public static final int item_chatting_guild_msg = 0x7f030215;
    public static final int item_chatting_img_msg_left = 0x7f030216;
    public static final int item_chatting_img_msg_right = 0x7f030217;
    public static final int item_chatting_menu = 0x7f030218;
    public static final int item_chatting_official_bunch_msg = 0x7f030219;
    public static final int item_chatting_official_single_msg = 0x7f03021a;
    public static final int item_chatting_system_ext_msg = 0x7f03021b;
    public static final int item_chatting_system_text = 0x7f03021c;
    public static final int item_chatting_team_voice_msg = 0x7f03021d;
    /**
     * This pair sits at 0x21e (542) and 0x21f (543), one apart. That is not a rule for left/right
     * pairs. float_item_chat_text_msg_left is 0x112 and float_item_chat_text_msg_right is 0x115,
     * with the two not_support entries between them. Working out a right id by adding 1 to a left
     * id gives the wrong layout in that case, so each id should come from its own field.
     */
    public static final int item_chatting_text_msg_left = 0x7f03021e;
    public static final int item_chatting_text_msg_right = 0x7f03021f;
    public static final int item_chatting_voice_msg_left = 0x7f030220;
    public static final int item_chatting_voice_msg_right = 0x7f030221;
    public static final int item_check_in = 0x7f030222;
    public static final int item_checkin_list = 0x7f030223;
    public static final int item_circle_chatting_official_single_msg = 0x7f030224;
    public static final int item_circle_detail_game_info = 0x7f030225;
    public static final int item_circle_game_notice = 0x7f030226;
    public static final int item_circle_list = 0x7f030227;
    public static final int item_circle_official_bunch_msg = 0x7f030228;
    public static final int item_circle_official_install_msg = 0x7f030229;
    public static final int item_circle_official_msg_head = 0x7f03022a;
    public static final int item_circle_sort_menu = 0x7f03022b;
    public static final int item_common_info = 0x7f03022c;
    public static final int item_common_selected_upload_image = 0x7f03022d;
    public static final int item_contact_interest_group = 0x7f03022e;
    public static final int item_contact_main = 0x7f03022f;
    public static final int item_contact_new_contact = 0x7f030230;
    public static final int item_contact_search_bar = 0x7f030231;
    public static final int item_contact_search_result = 0x7f030232;
    public static final int item_dialog_edit = 0x7f030233;
    public static final int item_dialog_list = 0x7f030234;
    public static final int item_dialog_text = 0x7f030235;
    public static final int item_download = 0x7f030236;
    public static final int item_empty_item = 0x7f030237;
    public static final int item_failed_info_flow_view = 0x7f030238;
    public static final int item_float_call_in_popup_window = 0x7f030239;
    public static final int item_float_channel_admin_member = 0x7f03023a;
    public static final int item_float_channel_free_mode_manager = 0x7f03023b;
    public static final int item_float_chat_more_function = 0x7f03023c;
    public static final int item_float_entry_view = 0x7f03023d;
    public static final int item_float_team_voice_room_pager = 0x7f03023e;
    public static final int item_float_team_voice_user = 0x7f03023f;
    public static final int item_game_chosen_dialog_grid = 0x7f030240;
    public static final int item_game_circle_detail = 0x7f030241;
    public static final int item_game_circle_photo_grid = 0x7f030242;
    public static final int item_game_circle_section = 0x7f030243;
    public static final int item_game_circle_topic_info_flow = 0x7f030244;
    public static final int item_game_circle_topic_top_info_flow = 0x7f030245;
    public static final int item_game_manager_add_game = 0x7f030246;
    public static final int item_game_recruit_info_flow = 0x7f030247;
    public static final int item_game_search = 0x7f030248;
    public static final int item_game_server = 0x7f030249;
    /**
     * item_game_circle_detail (0x241, 577) and this field (0x24a, 586) differ by only one
     * underscore, yet they are separate entries nine apart. Both are valid layout ids, so using
     * the wrong one still compiles and inflates without an error. Only the exact spelling at the
     * call site decides which layout appears.
     */
    public static final int item_gamecircle_detail = 0x7f03024a;
    public static final int item_gamecircle_detail_comment = 0x7f03024b;
    public static final int item_gamecircle_detail_user = 0x7f03024c;
    public static final int item_goddess_game_chosen_grid_function = 0x7f03024d;
    public static final int item_goddess_game_chosen_grid_normal = 0x7f03024e;
    public static final int item_goddess_sign_up_images_chosen_grid = 0x7f03024f;
    public static final int item_grid_album = 0x7f030250;
    public static final int item_grid_game_circle_notice_list_photo = 0x7f030251;
    public static final int item_grid_game_circle_recommend = 0x7f030252;
    public static final int item_grid_guild_album_detail_photo = 0x7f030253;
    public static final int item_grid_guild_album_detail_photo_footer = 0x7f030254;
    public static final int item_grid_guild_home_other_album_photo = 0x7f030255;
    public static final int item_group_member_manager_add = 0x7f030256;
    public static final int item_group_overview_section = 0x7f030257;
    public static final int item_guild_album = 0x7f030258;
    public static final int item_guild_album_dynamic = 0x7f030259;
    public static final int item_guild_album_image_grid = 0x7f03025a;
    public static final int item_guild_album_news = 0x7f03025b;
    public static final int item_guild_album_news_image = 0x7f03025c;
    public static final int item_guild_album_photo_detail_header = 0x7f03025d;
    public static final int item_guild_album_select_footer = 0x7f03025e;
    public static final int item_guild_album_selected_upload_image = 0x7f03025f;
    public static final int item_guild_apply = 0x7f030260;
    public static final int item_guild_asst = 0x7f030261;
    public static final int item_guild_asst_apply_join = 0x7f030262;
    public static final int item_guild_asst_gift_pkg = 0x7f030263;
    public static final int item_guild_asst_nominate = 0x7f030264;
    public static final int item_guild_asst_notify = 0x7f030265;
    public static final int item_guild_asst_quit = 0x7f030266;
    public static final int item_guild_broadcast_histroy = 0x7f030267;
    public static final int item_guild_check_in = 0x7f030268;
    public static final int item_guild_circle_selected_upload_image = 0x7f030269;
    public static final int item_guild_game_delete = 0x7f03026a;
    public static final int item_guild_game_list = 0x7f03026b;
    public static final int item_guild_game_list_footer = 0x7f03026c;
    public static final int item_guild_game_manager = 0x7f03026d;
    public static final int item_guild_game_manager_add = 0x7f03026e;
    public static final int item_guild_game_member_download = 0x7f03026f;
    public static final int item_guild_game_modify = 0x7f030270;
    public static final int item_guild_gift = 0x7f030271;
    public static final int item_guild_gift_find_header = 0x7f030272;
    public static final int item_guild_gift_header = 0x7f030273;
    public static final int item_guild_gift_package = 0x7f030274;
    public static final int item_guild_group = 0x7f030275;
    public static final int item_guild_group_game_list = 0x7f030276;
    public static final int item_guild_group_icon = 0x7f030277;
    public static final int item_guild_group_leader_add = 0x7f030278;
    public static final int item_guild_group_list = 0x7f030279;
    public static final int item_guild_group_list_in_manage = 0x7f03027a;
    public static final int item_guild_group_manage_delete = 0x7f03027b;
    public static final int item_guild_group_manager = 0x7f03027c;
    public static final int item_guild_group_member = 0x7f03027d;
    public static final int item_guild_group_member_conroller_list = 0x7f03027e;
    public static final int item_guild_group_member_list = 0x7f03027f;
    public static final int item_guild_group_mute_member = 0x7f030280;
    public static final int item_guild_guildmember = 0x7f030281;
    public static final int item_guild_handle = 0x7f030282;
    public static final int item_guild_member = 0x7f030283;
    public static final int item_guild_member_add = 0x7f030284;
    public static final int item_guild_member_admin = 0x7f030285;
    public static final int item_guild_member_admin_permission = 0x7f030286;
    public static final int item_guild_member_admin_permission_double = 0x7f030287;
    public static final int item_guild_member_group_owner_setting = 0x7f030288;
    public static final int item_guild_notice = 0x7f030289;
    public static final int item_guild_notice_type_desc = 0x7f03028a;
    public static final int item_guild_other_game = 0x7f03028b;
    public static final int item_guild_recruit_topic_info_flow = 0x7f03028c;
    public static final int item_guild_rightsmanage = 0x7f03028d;
    public static final int item_guild_search = 0x7f03028e;
    public static final int item_guild_search_bar = 0x7f03028f;
    public static final int item_guild_search_game = 0x7f030290;
    public static final int item_guild_search_game_recommend = 0x7f030291;
    public static final int item_guild_search_large = 0x7f030292;
    public static final int item_guildgroup_contact = 0x7f030293;
    public static final int item_home_best_game_grid = 0x7f030294;
    public static final int item_home_best_game_header = 0x7f030295;
    public static final int item_hot_searched_game = 0x7f030296;
    public static final int item_icon_list_dialog_fragment = 0x7f030297;
    public static final int item_image_dialog_content = 0x7f030298;
    public static final int item_image_grid = 0x7f030299;
    public static final int item_image_preview_dialog_content = 0x7f03029a;
    public static final int item_interest_group = 0x7f03029b;
    public static final int item_interest_group_contact = 0x7f03029c;
    public static final int item_interest_group_create = 0x7f03029d;
    public static final int item_interest_group_game = 0x7f03029e;
    public static final int item_interest_group_member_icon = 0x7f03029f;
    public static final int item_interest_group_member_list = 0x7f0302a0;
    public static final int item_interest_group_setion = 0x7f0302a1;
    public static final int item_interest_search_games = 0x7f0302a2;
    public static final int item_list_album_info = 0x7f0302a3;
    public static final int item_lottery_dialog = 0x7f0302a4;
    public static final int item_menu_dialog_item = 0x7f0302a5;
    public static final int item_message_list = 0x7f0302a6;
    public static final int item_mute_member = 0x7f0302a7;
    public static final int item_my_first_gift = 0x7f0302a8;
    public static final int item_my_game_circle = 0x7f0302a9;
    public static final int item_my_game_circle_list = 0x7f0302aa;
    public static final int item_my_game_circle_recommend = 0x7f0302ab;
    public static final int item_my_game_circle_sort_list = 0x7f0302ac;
    public static final int item_my_gift_package = 0x7f0302ad;
    public static final int item_my_group = 0x7f0302ae;
    public static final int item_new_game_circle = 0x7f0302af;
    public static final int item_offacct_popup_menu = 0x7f0302b0;
    public static final int item_operation_game_list = 0x7f0302b1;
    public static final int item_picture_bucket = 0x7f0302b2;
    public static final int item_picture_camera = 0x7f0302b3;
    public static final int item_picture_image_grid = 0x7f0302b4;
    public static final int item_picture_pager_image = 0x7f0302b5;
    public static final int item_popup_menu_item_with_small_icon = 0x7f0302b6;
    public static final int item_progress_message = 0x7f0302b7;
    public static final int item_recommend_game_circle = 0x7f0302b8;
    public static final int item_setup_gamefloat = 0x7f0302b9;
    public static final int item_setup_gamefloat_checkbox = 0x7f0302ba;
    public static final int item_share_sdk_flatfrom = 0x7f0302bb;
    public static final int item_simple_desc = 0x7f0302bc;
    public static final int item_sort_guild_group = 0x7f0302bd;
    public static final int item_space = 0x7f0302be;
    public static final int item_tempgroup_add = 0x7f0302bf;
    public static final int item_tempgroup_config_member = 0x7f0302c0;
    public static final int item_tempgroup_contact = 0x7f0302c1;
    public static final int item_text_wheel = 0x7f0302c2;
    public static final int item_top_game = 0x7f0302c3;
    public static final int item_user_detail_game = 0x7f0302c4;
    public static final int item_user_detail_interest_group = 0x7f0302c5;
    public static final int item_user_medal = 0x7f0302c6;
    public static final int item_web_view_more_menu = 0x7f0302c7;
    public static final int lab_item_plain_text = 0x7f0302c8;
    public static final int layout_air_ticket = 0x7f0302c9;
    public static final int layout_channel_change_mode = 0x7f0302ca;
    public static final int layout_chat_item_send_status = 0x7f0302cb;
    public static final int layout_clean_cache = 0x7f0302cc;
    public static final int layout_float_air_ticket = 0x7f0302cd;
    public static final int layout_float_chat_dialog = 0x7f0302ce;
    public static final int layout_float_three_menu_chat_dialog = 0x7f0302cf;
    public static final int layout_game_circle_item_comment = 0x7f0302d0;
    public static final int layout_linkable_view = 0x7f0302d1;
    public static final int layout_list_view_loading_header_footer = 0x7f0302d2;
    public static final int layout_recent_image_bubble_content = 0x7f0302d3;
    public static final int layout_summer_progress_view = 0x7f0302d4;
    public static final int list_foot_count = 0x7f0302d5;
    public static final int list_foot_delete_button = 0x7f0302d6;
    public static final int list_header_gamecircle_detail_comment = 0x7f0302d7;
    public static final int list_header_gamecircle_detail_user = 0x7f0302d8;
    public static final int list_header_guild_game_delete = 0x7f0302d9;
    public static final int list_section_search_guild = 0x7f0302da;
    public static final int list_view_header_search = 0x7f0302db;
    public static final int list_view_header_title = 0x7f0302dc;
    public static final int listview_item_end = 0x7f0302dd;
    public static final int loading_view = 0x7f0302de;
    public static final int lv_footview_groupcontact = 0x7f0302df;
    public static final int lv_header_float_voice_help = 0x7f0302e0;
    public static final int lv_header_float_voice_setting = 0x7f0302e1;
    /**
     * Entry 0x2e2 = 512 + 224 + 2 = 738, which reads as 2130903778 in decimal. The short name has
     * no special standing in the lookup: it resolves through the same id scheme as every other
     * field, and its place in the run comes from where "main" falls among the other names.
     */
    public static final int main = 0x7f0302e2;
    public static final int menu_home_add = 0x7f0302e3;
    public static final int menu_home_setup = 0x7f0302e4;
    public static final int menu_image_save = 0x7f0302e5;
    public static final int menu_item_image_text = 0x7f0302e6;
    public static final int menu_user_detail_setup = 0x7f0302e7;
    public static final int menu_web_more = 0x7f0302e8;
    public static final int message_list_head_void_ball_and_contacts = 0x7f0302e9;
    public static final int message_listview_head = 0x7f0302ea;
    public static final int mission_text = 0x7f0302eb;
    public static final int more_contact_header = 0x7f0302ec;
    public static final int more_group_contact_header = 0x7f0302ed;
    public static final int more_group_header = 0x7f0302ee;
    public static final int more_guild_contact_header = 0x7f0302ef;
    public static final int more_guild_group_header = 0x7f0302f0;
    public static final int more_recent_contact_header = 0x7f0302f1;
    public static final int more_temp_group_header = 0x7f0302f2;
    /**
     * Start of nine notification_ fields, 0x2f3 through 0x2fb (755 to 763). To count a run,
     * subtract the first value from the last and add one: 0x7f0302fb − 0x7f0302f3 = 8, and 8 + 1
     * gives nine. They carry the same package byte 0x7f as the rest of this class, so they resolve
     * in this app's own table.
     */
    public static final int notification_expanded_view = 0x7f0302f3;
    public static final int notification_media_action = 0x7f0302f4;
    public static final int notification_media_cancel_action = 0x7f0302f5;
    public static final int notification_template_big_media = 0x7f0302f6;
    public static final int notification_template_big_media_narrow = 0x7f0302f7;
    public static final int notification_template_lines = 0x7f0302f8;
    public static final int notification_template_media = 0x7f0302f9;
    public static final int notification_template_part_chronometer = 0x7f0302fa;
    public static final int notification_template_part_time = 0x7f0302fb;
    public static final int plugin_navigation_activity = 0x7f0302fc;
    public static final int plugin_test_item = 0x7f0302fd;
    public static final int pop_view = 0x7f0302fe;
    public static final int popup_menu_simple = 0x7f0302ff;
    /**
     * Entry 0x300 = 3 × 256 = 768. This is the third time the index reaches a multiple of 256,
     * after 0x100 and 0x200. At each such point the low byte of EEEE goes back to 00 while the
     * upper byte goes up by one. The type byte 0x03 stays as it is.
     */
    public static final int popup_user_medal = 0x7f030300;
    public static final int popup_window_callin = 0x7f030301;
    public static final int popup_window_choose_text_wheel = 0x7f030302;
    public static final int popup_window_game_server = 0x7f030303;
    public static final int popup_window_list_view = 0x7f030304;
    public static final int popup_window_menu_item = 0x7f030305;
    public static final int popup_window_select_city = 0x7f030306;
    public static final int popup_window_viewpager = 0x7f030307;
    /**
     * The three pull_to_refresh_header entries sit at 0x308, 0x309 and 0x30a (776, 777 and 778).
     * The image entry falls between horizontal and vertical because that is the alphabetical order
     * of the three names. Being close in number says nothing about how alike the layouts are.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f030308;
    public static final int pull_to_refresh_header_image = 0x7f030309;
    public static final int pull_to_refresh_header_vertical = 0x7f03030a;
    public static final int radio_btn_tab_happy_city = 0x7f03030b;
    public static final int red_gift_package_fetch_detail_item = 0x7f03030c;
    public static final int search_view_personal_channel = 0x7f03030d;
    public static final int second_level_activity_title_bar = 0x7f03030e;
    public static final int select_dialog_item_material = 0x7f03030f;
    public static final int select_dialog_multichoice_material = 0x7f030310;
    public static final int select_dialog_singlechoice_material = 0x7f030311;
    public static final int share_channel_platform_view = 0x7f030312;
    public static final int share_platform_view = 0x7f030313;
    public static final int sort_list_array_dialog_preference = 0x7f030314;
    public static final int start_new_chat_header = 0x7f030315;
    /**
     * Entry 0x316 = 768 + 22 = 790, which is 2130903830 in decimal. Names with prefixes such as
     * support_, abc_ and design_ are mixed in among the app's other names and take indices from
     * the same single run. They carry the same package byte, so they are looked up in this app's
     * table like every other field.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f030316;
    public static final int tab_game_circle_message = 0x7f030317;
    public static final int team_voice_room_users = 0x7f030318;
    public static final int test_video_view = 0x7f030319;
    public static final int title_bar_double_state = 0x7f03031a;
    public static final int title_bar_empty = 0x7f03031b;
    public static final int title_bar_simple_image_button = 0x7f03031c;
    public static final int titlebar_center_title = 0x7f03031d;
    public static final int titlebar_chatting = 0x7f03031e;
    public static final int titlebar_common = 0x7f03031f;
    public static final int titlebar_common_white = 0x7f030320;
    public static final int titlebar_guild_album = 0x7f030321;
    public static final int titlebar_guild_album_show = 0x7f030322;
    public static final int titlebar_guild_gift = 0x7f030323;
    public static final int titlebar_guild_member = 0x7f030324;
    public static final int titlebar_home = 0x7f030325;
    public static final int titlebar_image_text_right_button = 0x7f030326;
    public static final int titlebar_picture_image_pager_shower = 0x7f030327;
    public static final int titlebar_picture_image_shower = 0x7f030328;
    public static final int titlebar_setup = 0x7f030329;
    public static final int titlebar_user_detail = 0x7f03032a;
    public static final int titlebar_user_detail_addfrind_verify = 0x7f03032b;
    public static final int titlebar_web_center_title = 0x7f03032c;
    public static final int topic_info_footer_layout = 0x7f03032d;
    public static final int view_av_room_status_bar = 0x7f03032e;
    public static final int view_guild_album_photo_upload = 0x7f03032f;
    public static final int view_guild_album_photo_upload_manage = 0x7f030330;
    public static final int view_interest_group_recomment_list_empty = 0x7f030331;
    public static final int view_level = 0x7f030332;
    public static final int view_like = 0x7f030333;
    public static final int view_message_tab = 0x7f030334;
    public static final int view_my_game_ciclrs = 0x7f030335;
    public static final int view_search = 0x7f030336;
    public static final int view_search_head = 0x7f030337;
    public static final int view_status_button = 0x7f030338;
    public static final int view_summer_progress = 0x7f030339;
    public static final int view_team_voice_status_bar_container = 0x7f03033a;
    public static final int view_team_voice_status_global_bar = 0x7f03033b;
    public static final int view_team_voice_user_grid = 0x7f03033c;
    /**
     * Entry 0x33d (829), while activity_title_base_layout is 0x79 (121), so the two are 708
     * indices apart, or 0x2c4. The names differ only in their first word, but they are separate
     * layouts, and each call site has to name the one it wants.
     */
    public static final int view_title_base_layout = 0x7f03033d;
    public static final int viewpager_homepage_guidepage = 0x7f03033e;
    public static final int widget_form_item = 0x7f03033f;
    public static final int widget_popupwindow_list = 0x7f030340;
    /**
     * Highest entry, 0x341 = 833, so the class holds 834 layout ids, and this one reads as
     * 2130903873 in decimal. A layout added after this one would follow the pattern at 0x7f030342.
     * Placing a new name between existing ones while keeping the one-step run would push every
     * later value up by one, and each pushed value would again have to match the table.
     */
    public static final int xlistview_header = 0x7f030341;
}
