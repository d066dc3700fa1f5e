/*
 * Integer identifiers for array resources, used with Android's resource lookup to fetch an array
 * the app defines. Every entry shares package byte 0x7f and type byte 0x0c, and the low 16 bits
 * count up from zero.
 */
package com.rennonix.ga;

public final class R$array {
		/**
		 * First entry, index 0: package 0x7f, type 0x0c, entry 0x0000.
		 */
		public static final int array_guild_group_verify = 0x7f0c0000;
		public static final int array_interest_group_veriy = 0x7f0c0001;
		public static final int contact_invite_qq_list = 0x7f0c0002;
		public static final int contact_invite_wechat_list = 0x7f0c0003;
		public static final int game_cirlce_list_section = 0x7f0c0004;
		public static final int group_admin_setting_menu_array = 0x7f0c0005;
		public static final int group_manage_menu_array = 0x7f0c0006;
		public static final int guild_admin_manage_array = 0x7f0c0007;
		public static final int guild_album_detail_menu_array = 0x7f0c0008;
		public static final int guild_album_menu_array = 0x7f0c0009;
		public static final int guild_game_manage_array = 0x7f0c000a;
		public static final int guild_game_url_menu_array = 0x7f0c000b;
		public static final int guild_group_owner_manage_array = 0x7f0c000c;
		public static final int guild_group_role = 0x7f0c000d;
		public static final int guild_verify = 0x7f0c000e;
		public static final int logout_menu_items = 0x7f0c000f;
		public static final int normal_faces_drawable = 0x7f0c0010;
		public static final int normal_faces_name_zh_cn = 0x7f0c0011;
		public static final int recruit_platform_string_array = 0x7f0c0012;
		public static final int report_action_array = 0x7f0c0013;
		public static final int tt_faces_drawable = 0x7f0c0014;
		public static final int tt_faces_name_zh_cn = 0x7f0c0015;
		/**
		 * Final index 0x16, giving 23 IDs from 0x7f0c0000 through 0x7f0c0016 with no gaps.
		 */
		public static final int white_list_packages = 0x7f0c0016;
	}
