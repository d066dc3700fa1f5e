/*
 * Holds a flat table of int constants, one per named string, which other code passes wherever a
 * string is looked up by numeric identifier instead of by its text. There are no methods and no
 * state beyond these static final fields, so callers just read a field and there is no call order
 * to keep. Every field is a primitive initialised from a literal, which makes it a constant
 * variable in Java terms. The compiler therefore copies each value into every class that reads it,
 * so a changed value reaches callers only after they are recompiled too.
 */
package com.rennonix.ga.service;

/**
 * Declared final so it cannot be subclassed. It has no explicit constructor, so Java supplies a
 * public no-argument one, but nothing needs an instance because all members are static. The name
 * R$string is used as it stands and must match what callers compile against.
 */
public final class R$string {
    /**
     * Callers must refer to the field, never to a copied literal such as 2131165207. A literal
     * copy keeps the old number if this value is ever changed, and nothing in the code ties a
     * number to its name. All values here lie between 2131165184 and 2131167287, so every one is
     * positive and well inside the int range.
     */
    public static final int app_name = 2131165207;
    /**
     * status_bar_notification_info_overflow holds 2131165203, one above the highest abc_ field
     * below (abc_toolbar_collapse_description, 2131165202). It sits directly after that numeric
     * run even though it is declared far from it.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
    public static final int str_err_cannot_download_attachment = 2131167072;
    /**
     * These err_def_ fields and the other err_ fields further down share no common numeric block.
     * err_def_network is 2131165921, while str_err_cannot_download_attachment above is 2131167072,
     * so an error cannot be recognised by testing a value against a range.
     */
    public static final int err_def_network = 2131165921;
    public static final int err_def_params_phone = 2131165924;
    public static final int str_err_download_attachment_timeout = 2131167073;
    public static final int download_start_tips = 2131165773;
    public static final int download_install_tips = 2131165760;
    public static final int download_restart = 2131165767;
    /**
     * Declaration order does not follow numeric order. download_tips_for_mobile_not_resume holds
     * 2131165777, while the next field, download_tips_for_invalid_md5, holds 2131165776, so no
     * field's value may be inferred from its neighbour.
     */
    public static final int download_tips_for_mobile_not_resume = 2131165777;
    public static final int download_tips_for_invalid_md5 = 2131165776;
    public static final int download_has_game_update_notify_content = 2131165755;
    public static final int download_has_more_game_update_notify_title_format = 2131165758;
    public static final int download_has_more_game_update_notify_content_format = 2131165757;
    public static final int download_not_an_apk_game_error_tips = 2131165762;
    public static final int download_not_an_apk_game_error_guild_tips = 2131165761;
    /**
     * Since every value is a compile-time constant expression, these fields can serve as case
     * labels in a switch over an int identifier. Java rejects a switch with two labels of equal
     * value, so any field added for that use needs a value not shared with another label in the
     * same switch.
     */
    public static final int download_game_progress_msg_format = 2131165751;
    public static final int download_percent_total_size = 2131165765;
    public static final int download_speed = 2131165771;
    public static final int download_game_pause_format = 2131165749;
    public static final int download_game_progress_format = 2131165750;
    public static final int download_game_failed = 2131165745;
    public static final int download_game_retry_tips = 2131165753;
    public static final int download_game_failed_title_format = 2131165748;
    public static final int download_game_failed_msg_format = 2131165746;
    public static final int download_game_success_msg_format = 2131165754;
    public static final int download_game_restart_format = 2131165752;
    public static final int download_game_failed_no_enough_space = 2131165747;
    /**
     * The identifier download_has_game_update_notify_tile_format must keep exactly this spelling.
     * Renaming it breaks every class compiled against it, even though the value 2131165756 would
     * stay the same.
     */
    public static final int download_has_game_update_notify_tile_format = 2131165756;
    public static final int err_invalid_apk_file = 2131165936;
    public static final int err_voice_file_not_found = 2131165939;
    public static final int err_voice_unknown_error = 2131165940;
    /**
     * notification_content (2131166726) and notification_new_contact (2131166727) are consecutive.
     * notification_new_contact_title, declared much further down, continues the run at 2131166728.
     */
    public static final int notification_content = 2131166726;
    public static final int notification_new_contact = 2131166727;
    public static final int face = 2131165960;
    public static final int chatting_err_muted = 2131165493;
    public static final int chatting_err_not_group_member = 2131165495;
    public static final int chatting_err_not_friend = 2131165494;
    /**
     * The 23 show_content_ fields fill every value from 2131167019 to 2131167041 exactly once:
     * 2131167041 - 2131167019 + 1 = 23. string_invite_to_guild_content, declared among them at
     * 2131167083, falls outside that run.
     */
    public static final int show_content_nonsupport_message = 2131167034;
    public static final int show_content_unknown_message = 2131167039;
    public static final int show_content_picture = 2131167036;
    public static final int show_content_voice = 2131167041;
    public static final int show_content_video = 2131167040;
    public static final int show_content_gift_packet_apply_notification = 2131167022;
    public static final int show_content_share = 2131167038;
    public static final int show_content_game_circle_detail = 2131167021;
    public static final int show_content_group_quit = 2131167023;
    public static final int show_content_guild_bc = 2131167025;
    public static final int show_content_guild_name_card = 2131167031;
    public static final int show_content_red_gift_package = 2131167037;
    public static final int show_content_join_group_apply = 2131167033;
    public static final int show_content_personal_name_card = 2131167035;
    public static final int show_content_guild_group_admin = 2131167026;
    public static final int show_content_guild_group_join = 2131167027;
    public static final int show_content_guild_group_owner = 2131167028;
    public static final int string_invite_to_guild_content = 2131167083;
    /**
     * The show_content_ fields after the interruption keep filling gaps in the same run.
     * show_content_guild_admin takes 2131167024, which lies between show_content_group_quit
     * (2131167023) and show_content_guild_bc (2131167025) declared above.
     */
    public static final int show_content_guild_admin = 2131167024;
    public static final int show_content_guild_join_notification = 2131167030;
    public static final int show_content_guild_join = 2131167029;
    public static final int show_content_guild_quit = 2131167032;
    public static final int show_content_appoint_notification = 2131167020;
    public static final int show_content_air_ticket = 2131167019;
    public static final int str_off_acct = 2131167077;
    /**
     * The 19 abc_ fields here and just below cover every value from 2131165184 to 2131165202
     * exactly once. appbar_scrolling_view_behavior, declared among them, holds 2131165328 and lies
     * outside that run.
     */
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int appbar_scrolling_view_behavior = 2131165328;
    /**
     * The abc_searchview_description_ fields are declared as search, query, clear, submit, voice
     * but numbered 2131165197, 2131165196, 2131165195, 2131165198, 2131165199. Code must pick them
     * by name, not by offset from one another.
     */
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    /**
     * finish (2131165216) and character_counter_pattern (2131165479) are declared next to each
     * other but are unrelated in value.
     */
    public static final int finish = 2131165216;
    public static final int character_counter_pattern = 2131165479;
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_toolbar_collapse_description = 2131165202;
    /**
     * The share-target fields in this block take values between 2131165208 and 2131165294. Those
     * values interleave with fields declared later: cancel, further down, holds 2131165209,
     * between bluetooth (2131165208) and douban (2131165210).
     */
    public static final int wechat_client_inavailable = 2131165278;
    public static final int wechatmoments = 2131165280;
    public static final int wechat = 2131165277;
    public static final int wechatfavorite = 2131165279;
    public static final int sohumicroblog = 2131165268;
    public static final int mingdao = 2131165239;
    public static final int yixinmoments = 2131165293;
    public static final int facebook = 2131165214;
    public static final int whatsapp = 2131165283;
    public static final int evernote = 2131165213;
    public static final int dropbox = 2131165211;
    public static final int pinterest = 2131165243;
    public static final int renren = 2131165252;
    public static final int instagram = 2131165221;
    public static final int sinaweibo = 2131165267;
    public static final int neteasemicroblog = 2131165242;
    public static final int tencentweibo = 2131165270;
    public static final int sohusuishenkan = 2131165269;
    public static final int douban = 2131165210;
    public static final int linkedin = 2131165237;
    public static final int kaixin = 2131165230;
    public static final int facebookmessenger = 2131165215;
    public static final int youdao = 2131165294;
    public static final int googleplus = 2131165220;
    public static final int tt = 2131165271;
    public static final int pocket = 2131165245;
    public static final int instapaper = 2131165225;
    public static final int twitter = 2131165273;
    public static final int flickr = 2131165217;
    public static final int shortmessage = 2131165266;
    public static final int email = 2131165212;
    public static final int foursquare = 2131165218;
    public static final int vkontakte = 2131165275;
    public static final int bluetooth = 2131165208;
    public static final int tumblr = 2131165272;
    public static final int yixin = 2131165291;
    public static final int kakaotalk = 2131165233;
    public static final int qq = 2131165247;
    public static final int qzone = 2131165249;
    public static final int line = 2131165235;
    /**
     * Each *_client_inavailable field must be read directly, not computed from its base field. qq
     * to qq_client_inavailable is +1 (2131165247 to 2131165248), but googleplus is 2131165220
     * while google_plus_client_inavailable is 2131165219, which is -1, and the two names are
     * spelled differently.
     */
    public static final int qq_client_inavailable = 2131165248;
    public static final int yixin_client_inavailable = 2131165292;
    public static final int kakaotalk_client_inavailable = 2131165234;
    public static final int line_client_inavailable = 2131165236;
    public static final int kakaostory = 2131165231;
    public static final int kakaostory_client_inavailable = 2131165232;
    public static final int google_plus_client_inavailable = 2131165219;
    public static final int pinterest_client_inavailable = 2131165244;
    public static final int instagram_client_inavailable = 2131165222;
    public static final int whatsapp_client_inavailable = 2131165284;
    public static final int list_friends = 2131165238;
    public static final int multi_share = 2131165241;
    public static final int select_a_friend = 2131165253;
    public static final int use_login_button = 2131165274;
    public static final int cancel = 2131165209;
    /**
     * instapager_login_html and instapager_email_or_password_incorrect are spelled with "pager",
     * unlike the instapaper_ fields around them. Callers must use each name as written.
     */
    public static final int instapager_login_html = 2131165224;
    public static final int instapaper_pwd = 2131165229;
    public static final int instapaper_email = 2131165226;
    public static final int instapaper_logining = 2131165228;
    public static final int instapaper_login = 2131165227;
    public static final int instapager_email_or_password_incorrect = 2131165223;
    public static final int shake2share = 2131165255;
    public static final int share_canceled = 2131165257;
    public static final int mingdao_share_content = 2131165240;
    public static final int share = 2131165256;
    public static final int share_to = 2131165260;
    public static final int share_to_mingdao = 2131165261;
    public static final int share_to_qzone = 2131165263;
    public static final int share_to_qq = 2131165262;
    public static final int share_to_qzone_default = 2131165264;
    public static final int share_completed = 2131165258;
    public static final int share_failed = 2131165259;
    public static final int sharing = 2131165265;
    public static final int select_one_plat_at_least = 2131165254;
    /**
     * The six xlistview_ fields fill 2131165285 through 2131165290 with no gaps. Their declaration
     * order is header normal, ready, loading, then footer normal, ready, then header last time,
     * which differs from the numeric order.
     */
    public static final int xlistview_header_hint_normal = 2131165288;
    public static final int xlistview_header_hint_ready = 2131165289;
    public static final int xlistview_header_hint_loading = 2131165287;
    public static final int xlistview_footer_hint_normal = 2131165285;
    public static final int xlistview_footer_hint_ready = 2131165286;
    public static final int xlistview_header_last_time = 2131165290;
    /**
     * pull_to_refresh (2131165246), refreshing (2131165250) and release_to_refresh (2131165251)
     * are not consecutive. qzone and qq_client_inavailable, declared earlier, sit between them in
     * value.
     */
    public static final int pull_to_refresh = 2131165246;
    public static final int refreshing = 2131165250;
    public static final int release_to_refresh = 2131165251;
    public static final int website = 2131165276;
    public static final int weibo_oauth_regiseter = 2131165281;
    public static final int weibo_upload_content = 2131165282;
    /**
     * The chatting_ fields here (2131165490, 2131165497, 2131165498) belong to the same numeric
     * neighbourhood as chatting_err_muted (2131165493) and its siblings. Those are declared much
     * higher up, so related fields are not grouped by position in the file.
     */
    public static final int chatting_default_group_title = 2131165490;
    public static final int call_in_default_members = 2131165392;
    public static final int team_voice_call_in_page_number = 2131167115;
    public static final int chatting_group = 2131165497;
    public static final int chatting_group_title = 2131165498;
    public static final int team_voice_before_minutes_format = 2131167112;
    public static final int team_voice_sent_call_in = 2131167137;
    public static final int call_in_members_epilogue = 2131165395;
    public static final int team_voice_accept_call_in = 2131167110;
    /**
     * The six permission_type_ fields fill 2131166795 through 2131166800 with no gaps.
     * permission_type_gift_package, declared fifth, holds the lowest value, and
     * permission_type_unknown, declared last, holds the highest.
     */
    public static final int permission_type_guild_base = 2131166796;
    public static final int permission_type_guild_game = 2131166797;
    public static final int permission_type_guild_group = 2131166798;
    public static final int permission_type_staff_appointment = 2131166799;
    public static final int permission_type_gift_package = 2131166795;
    public static final int permission_type_unknown = 2131166800;
    /**
     * The remaining permission_ fields span 2131166746 to 2131166802 but leave gaps in that span,
     * for example 2131166761 and 2131166763. A value inside the range is therefore not guaranteed
     * to be one of these fields.
     */
    public static final int permission_setting_join_group_apply_verify = 2131166793;
    public static final int permission_minor_desc_modify_guild_info = 2131166782;
    public static final int permission_modify_guild_info = 2131166787;
    public static final int permission_minor_desc_manage_guild_album = 2131166779;
    public static final int permission_manage_guild_album = 2131166770;
    public static final int permission_minor_desc_appoint_or_dismiss_main_group_admin = 2131166777;
    public static final int permission_appoint_or_dismiss_main_group_admin = 2131166752;
    public static final int permission_assemble_child_group_member_at_war = 2131166753;
    public static final int permission_assemble_main_group_member = 2131166754;
    public static final int permission_apply_guild_gift_package = 2131166748;
    public static final int permission_manage_child_group_minor_desc = 2131166769;
    public static final int permission_manage_child_group = 2131166767;
    public static final int permission_manage_child_group_chatting = 2131166768;
    public static final int permission_manage_main_group_chatting = 2131166773;
    public static final int permission_verify_join_guild_apply = 2131166802;
    public static final int permission_verify_join_child_group_apply = 2131166801;
    public static final int permission_give_guild_gift_package = 2131166762;
    public static final int permission_modify_child_group_member_card = 2131166783;
    public static final int permission_rename_child_group = 2131166792;
    public static final int permission_create_child_group = 2131166756;
    public static final int permission_remove_child_group_member = 2131166790;
    public static final int permission_delete_child_group = 2131166758;
    public static final int permission_appoint_or_dismiss_child_group_keeper = 2131166750;
    public static final int permission_publish_pin_broadcast = 2131166789;
    public static final int permission_appoint_or_dismiss_child_group_admin = 2131166749;
    public static final int permission_manage_guild_notice = 2131166772;
    public static final int permission_minor_desc_modify_guild_game_order = 2131166781;
    public static final int permission_modify_guild_game_order = 2131166786;
    public static final int permission_modify_guild_game_download_link = 2131166785;
    public static final int permission_minor_desc_modify_guild_game_download_link = 2131166780;
    public static final int permission_minor_desc_manage_child_group_member = 2131166778;
    public static final int permission_modify_group_member_card = 2131166784;
    public static final int permission_sort_game_group = 2131166794;
    public static final int permission_publish_guild_game_strategy = 2131166788;
    public static final int permission_add_guild_game = 2131166746;
    public static final int permission_manage_guild_game_package = 2131166771;
    public static final int permission_delete_guild_game = 2131166759;
    public static final int permission_add_member_to_group = 2131166747;
    public static final int permission_minor_desc_appoint_or_dismiss_guild_admin = 2131166776;
    public static final int permission_appoint_or_dismiss_guild_admin = 2131166751;
    public static final int permission_create_or_delete_child_group = 2131166757;
    public static final int permission_award_member_title = 2131166755;
    public static final int permission_minor_desc_appoint_or_dismiss_child_group_admin = 2131166774;
    public static final int permission_minor_desc_appoint_or_dismiss_child_group_owner = 2131166775;
    public static final int permission_remove_guild_member = 2131166791;
    /**
     * permission_denied (2131166760) falls inside the permission_ numeric span even though its
     * name does not describe a single permission. A range test would count it with the others.
     */
    public static final int permission_denied = 2131166760;
    public static final int notification_new_contact_title = 2131166728;
    /**
     * download_start_is_downloading (2131165772), download_start_tips (2131165773, declared near
     * the top) and download_start_tips_in_download_page (2131165774) are consecutive in value
     * despite being declared far apart.
     */
    public static final int download_start_is_downloading = 2131165772;
    public static final int download_start_tips_in_download_page = 2131165774;
    public static final int interest_group_create_success_sys_message = 2131166563;
    public static final int interest_group = 2131166554;
    /**
     * red_packet_guild_buff_format (2131166941) and red_packet_buff_not_in_guild (2131166939)
     * differ by two and are declared in the reverse of their numeric order.
     */
    public static final int red_packet_guild_buff_format = 2131166941;
    public static final int red_packet_buff_not_in_guild = 2131166939;
    /**
     * tt_voice holds 2131167287, the largest value in the table. tt_activity holds 2131167284.
     */
    public static final int tt_voice = 2131167287;
    public static final int tt_activity = 2131167284;
    public static final int guild_handle_apply = 2131166297;
    public static final int guild_assistant = 2131166143;
    public static final int float_window_running_notice = 2131166011;
    public static final int black_list_packages = 2131165359;
    /**
     * The team_voice_call_in_ fields form the run 2131167113 (answer), 2131167114 (ignore),
     * 2131167115 (page_number, declared much higher up) and 2131167116 (title).
     * team_voice_accept_call_in (2131167110) and team_voice_before_minutes_format (2131167112) sit
     * just below that run, and team_voice_sent_call_in (2131167137) sits well above it.
     */
    public static final int team_voice_call_in_title = 2131167116;
    public static final int team_voice_call_in_ignore = 2131167114;
    public static final int team_voice_call_in_answer = 2131167113;
}
