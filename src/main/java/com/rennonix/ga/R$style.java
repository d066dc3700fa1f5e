/*
 * Declares 628 public static final int fields in one class and nothing else: there are no methods,
 * no instance state and no code that runs beyond class initialisation, so every use is a read of a
 * fixed number. Each field is a constant variable in Java's sense, so a class that names one
 * copies the value into itself, and a changed value here only reaches code rebuilt against it. The
 * values span 2131361792 to 2131362419, a range that holds exactly 628 integers. The fields are
 * sorted by name by character code, while the values follow their own order, so a field's position
 * in the listing says nothing about its size.
 */
package com.rennonix.ga;

/**
 * The class is final and holds only static fields, so callers reach each value through the class
 * name; for example R$style.Card yields 2131361990. The dollar sign is an ordinary identifier
 * character in Java, so that expression needs no special handling. Because every field is a
 * constant expression, each one may also serve as a case label in a switch over an int.
 */
public final class R$style {
    /**
     * Opens a run of consecutive values: AirTicketDialog is 2131361919, AirTicketTitle below is
     * 2131361920, and the Alert, Anim, Area and Backable entries continue one by one up to
     * BackableSearchBarBackButton at 2131361938, twenty values for twenty lines. Nothing in this
     * class gives meaning to the gap or order between two values, so code should compare them only
     * for equality.
     */
    public static final int AirTicketDialog = 2131361919;
    public static final int AirTicketTitle = 2131361920;
    public static final int AlertDialog_AppCompat = 2131361921;
    public static final int AlertDialog_AppCompat_Light = 2131361922;
    public static final int AnimBottom = 2131361923;
    public static final int AnimBottomInTopOut = 2131361924;
    public static final int AnimFade = 2131361925;
    public static final int AnimTop = 2131361926;
    public static final int Anim_style = 2131361927;
    public static final int Animation_AppCompat_Dialog = 2131361928;
    public static final int Animation_AppCompat_DropDownUp = 2131361929;
    public static final int AreaDividerSmallStyle = 2131361930;
    public static final int AreaItemArrowStyle = 2131361931;
    public static final int AreaItemHaveDividerTextStyle = 2131361932;
    public static final int AreaItemStyle = 2131361933;
    public static final int AreaItemTopStyle = 2131361934;
    public static final int AreaSectionLargeTextStyle = 2131361935;
    public static final int AreaSectionTextStyle = 2131361936;
    public static final int BackableSearchBar = 2131361937;
    public static final int BackableSearchBarBackButton = 2131361938;
    /**
     * Base_AlertDialog_AppCompat takes 2131361939, one above BackableSearchBarBackButton, and the
     * run carries on through Base_DialogWindowTitleBackground_AppCompat at 2131361944, five lines
     * down.
     */
    public static final int Base_AlertDialog_AppCompat = 2131361939;
    public static final int Base_AlertDialog_AppCompat_Light = 2131361940;
    public static final int Base_Animation_AppCompat_Dialog = 2131361941;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131361942;
    public static final int Base_DialogWindowTitle_AppCompat = 2131361943;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131361944;
    /**
     * Here listing order and value order part. The line above holds 2131361944 and this one holds
     * 2131361841, which is 103 lower, because this entry and many of the Base_TextAppearance
     * entries below lie in a lower block of values that starts at 2131361792.
     */
    public static final int Base_TextAppearance_AppCompat = 2131361841;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131361842;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131361843;
    /**
     * Base_TextAppearance_AppCompat_Button sits lower again at 2131361818, below its neighbours at
     * 2131361843 and 2131361844, so even entries that share one name prefix do not share one run
     * of values.
     */
    public static final int Base_TextAppearance_AppCompat_Button = 2131361818;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131361844;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131361845;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131361846;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131361847;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131361848;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131361849;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131361797;
    public static final int Base_TextAppearance_AppCompat_Large = 2131361850;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131361798;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131361851;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131361852;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131361853;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131361799;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131361854;
    /**
     * Base_TextAppearance_AppCompat_SearchResult holds 2131361945, the value right after
     * Base_DialogWindowTitleBackground_AppCompat at 2131361944 nineteen lines up. The upper block
     * resumes here, and the next line jumps back down to 2131361855.
     */
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131361945;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131361855;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131361856;
    public static final int Base_TextAppearance_AppCompat_Small = 2131361857;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131361800;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131361858;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131361801;
    public static final int Base_TextAppearance_AppCompat_Title = 2131361859;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131361802;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131361860;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131361861;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131361862;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131361863;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131361864;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131361865;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131361866;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131361867;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131361915;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131361946;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131361868;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131361869;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131361870;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131361871;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131361947;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131361872;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131361873;
    /**
     * Base_ThemeOverlay_AppCompat is listed before the Base_Theme_ entries, since 'O' sorts before
     * '_', but it holds 2131361956, one above Base_Theme_AppCompat_Light_Dialog_MinWidth at
     * 2131361955. In value order the upper-block Base_Theme_ values 2131361948 to 2131361955 come
     * first, and the ThemeOverlay family follows them up to 2131361960.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131361956;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131361957;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131361958;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131361959;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131361960;
    public static final int Base_Theme_AppCompat = 2131361874;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131361948;
    public static final int Base_Theme_AppCompat_Dialog = 2131361803;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge at 2131361794 and
     * Base_Theme_AppCompat_Light_DialogWhenLarge at 2131361795 hold the third and fourth smallest
     * values in the class, after 2131361792 and 2131361793.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131361794;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131361949;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131361950;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131361951;
    public static final int Base_Theme_AppCompat_Light = 2131361875;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131361952;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131361804;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131361795;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131361953;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131361954;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131361955;
    /**
     * The Base_V11 and Base_V12 entries take 2131361805, 2131361806, 2131361814 and 2131361815,
     * all from the lower block. The Base_V7 entries further down take 2131361961 to 2131361966
     * from the upper block instead.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131361805;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131361806;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131361814;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131361815;
    public static final int Base_V21_Theme_AppCompat = 2131361876;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131361877;
    public static final int Base_V21_Theme_AppCompat_Light = 2131361878;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131361879;
    public static final int Base_V22_Theme_AppCompat = 2131361913;
    public static final int Base_V22_Theme_AppCompat_Light = 2131361914;
    public static final int Base_V23_Theme_AppCompat = 2131361916;
    public static final int Base_V23_Theme_AppCompat_Light = 2131361917;
    /**
     * Base_V7_Theme_AppCompat at 2131361961 picks up right after Base_ThemeOverlay_AppCompat_Light
     * at 2131361960, and the six Base_V7 entries then run without a gap to 2131361966.
     */
    public static final int Base_V7_Theme_AppCompat = 2131361961;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131361962;
    public static final int Base_V7_Theme_AppCompat_Light = 2131361963;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131361964;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131361965;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131361966;
    /**
     * Base_Widget_AppCompat_ActionBar continues the upper run at 2131361967, yet ActionBar_TabText
     * three lines below drops to 2131361880. Entries of one family can therefore be split across
     * both blocks.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131361967;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131361968;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131361969;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131361880;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131361881;
    public static final int Base_Widget_AppCompat_ActionButton = 2131361882;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131361883;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131361884;
    public static final int Base_Widget_AppCompat_ActionMode = 2131361970;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131361971;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131361816;
    public static final int Base_Widget_AppCompat_Button = 2131361885;
    /**
     * Base_Widget_AppCompat_ButtonBar is listed before Button_Borderless, since 'B' sorts before
     * '_'. Its value, 2131361889, comes after Button_Small at 2131361888, so in value order the
     * Button_Borderless and Button_Small entries come before it.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131361889;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131361973;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131361886;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131361887;
    /**
     * Base_Widget_AppCompat_Button_ButtonBar_AlertDialog takes 2131361972, while
     * Base_Widget_AppCompat_ButtonBar_AlertDialog, listed three lines earlier, takes 2131361973,
     * one higher. Two nearby names built from similar words may therefore sit in either order by
     * value.
     */
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131361972;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131361918;
    public static final int Base_Widget_AppCompat_Button_Small = 2131361888;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131361890;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131361891;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131361974;
    /**
     * Base_Widget_AppCompat_DrawerArrowToggle holds 2131361792, the smallest value in the class.
     * Base_Widget_AppCompat_DrawerArrowToggle_Common on the next line holds 2131361975 from the
     * upper block, 183 higher.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131361792;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131361975;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131361892;
    public static final int Base_Widget_AppCompat_EditText = 2131361817;
    public static final int Base_Widget_AppCompat_ImageButton = 2131361893;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131361976;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131361977;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131361978;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131361894;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131361895;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131361896;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131361897;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131361898;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131361899;
    public static final int Base_Widget_AppCompat_ListView = 2131361900;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131361901;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131361902;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131361903;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131361904;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131361979;
    /**
     * Base_Widget_AppCompat_ProgressBar and its Horizontal variant take 2131361807 and 2131361808
     * in the lower block. They fall between the Base_V11 light dialog value 2131361806 and
     * Platform_AppCompat at 2131361809.
     */
    public static final int Base_Widget_AppCompat_ProgressBar = 2131361807;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131361808;
    public static final int Base_Widget_AppCompat_RatingBar = 2131361905;
    public static final int Base_Widget_AppCompat_SearchView = 2131361980;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131361981;
    public static final int Base_Widget_AppCompat_SeekBar = 2131361906;
    public static final int Base_Widget_AppCompat_Spinner = 2131361907;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131361796;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131361908;
    public static final int Base_Widget_AppCompat_Toolbar = 2131361982;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131361909;
    public static final int Base_Widget_Design_TabLayout = 2131361983;
    /**
     * BlackTextShadow at 2131361984 follows Base_Widget_Design_TabLayout at 2131361983. From here
     * down to the Platform_ entries the values mostly climb with the listing, so a run of adjacent
     * lines usually maps to a run of adjacent numbers.
     */
    public static final int BlackTextShadow = 2131361984;
    public static final int Button = 2131361985;
    public static final int Button_White = 2131361986;
    public static final int CarContentSmallParent = 2131361987;
    public static final int CarSubTitle = 2131361988;
    public static final int CarTitle = 2131361989;
    /**
     * Card holds 2131361990, but the next line, CardContentBody, holds 2131361993. The two values
     * in between go to Card_NoMargin and Card_NotCard further down, so in value order a name's
     * underscore-extended siblings follow it directly, even though the listing puts them after
     * CardView_Light.
     */
    public static final int Card = 2131361990;
    public static final int CardContentBody = 2131361993;
    public static final int CardContentFooter = 2131361994;
    public static final int CardContentHeader = 2131361995;
    public static final int CardContentHeader_NormalHeight = 2131361996;
    public static final int CardContentListItem = 2131361997;
    public static final int CardContentTips = 2131361998;
    public static final int CardContentTips_Gray = 2131361999;
    public static final int CardShadow = 2131362000;
    public static final int CardShadow_Small = 2131362001;
    public static final int CardTextLarge = 2131362002;
    public static final int CardTextLarge_Footer = 2131362003;
    public static final int CardTextLarge_Header = 2131362004;
    /**
     * CardView, CardView_Dark and CardView_Light take 2131362005 to 2131362007, after
     * CardTextLarge_Header at 2131362004, and CatalogSinkText continues at 2131362008. This
     * stretch matches the listing once Card_NoMargin and Card_NotCard are set aside.
     */
    public static final int CardView = 2131362005;
    public static final int CardView_Dark = 2131362006;
    public static final int CardView_Light = 2131362007;
    public static final int Card_NoMargin = 2131361991;
    public static final int Card_NotCard = 2131361992;
    public static final int CatalogSinkText = 2131362008;
    public static final int CatalogSmallText = 2131362009;
    /**
     * Left and Right variants take adjacent values where both are listed, for example
     * ChattingImgLeft at 2131362019 and ChattingImgRight at 2131362020, or ChattingTextLeft at
     * 2131362042 and ChattingTextRight at 2131362043. ChannelChattingNiceNameLeft at 2131362012 is
     * followed directly by ChannelChattingTextLeft at 2131362013.
     */
    public static final int ChannelChattingImgLeft = 2131362010;
    public static final int ChannelChattingImgRight = 2131362011;
    public static final int ChannelChattingNiceNameLeft = 2131362012;
    public static final int ChannelChattingTextLeft = 2131362013;
    public static final int ChannelChattingTextRight = 2131362014;
    public static final int ChatSystemExtContent = 2131362015;
    public static final int ChatSystemExtWrapper = 2131362016;
    public static final int ChattingExtLeft = 2131362017;
    public static final int ChattingExtRight = 2131362018;
    public static final int ChattingImgLeft = 2131362019;
    public static final int ChattingImgRight = 2131362020;
    public static final int ChattingItemLeft = 2131362021;
    public static final int ChattingItemRight = 2131362022;
    public static final int ChattingLongClickDialogDivider = 2131362023;
    public static final int ChattingLongClickDialogItemText = 2131362024;
    public static final int ChattingNiceNameLeft = 2131362025;
    public static final int ChattingNiceNameRight = 2131362026;
    public static final int ChattingNoDisturbText = 2131362027;
    public static final int ChattingOfficialBunchMsg = 2131362028;
    public static final int ChattingOfficialBunchMsgContentText = 2131362029;
    public static final int ChattingOfficialBunchMsgTitleText = 2131362030;
    public static final int ChattingOfficialInstallMsg = 2131362031;
    public static final int ChattingOfficialMsgBottomTitleHolder = 2131362032;
    public static final int ChattingOfficialMsgContentText = 2131362033;
    public static final int ChattingOfficialMsgReadAllText = 2131362034;
    public static final int ChattingOfficialMsgSmallImage = 2131362035;
    public static final int ChattingOfficialMsgSmallTitleHolder = 2131362036;
    public static final int ChattingOfficialMsgTimeText = 2131362037;
    public static final int ChattingOfficialMsgTitleHolder = 2131362038;
    public static final int ChattingOfficialMsgTitleImage = 2131362039;
    public static final int ChattingOfficialSingleMsg = 2131362040;
    public static final int ChattingOfficialSingleMsgTitleText = 2131362041;
    public static final int ChattingTextLeft = 2131362042;
    public static final int ChattingTextRight = 2131362043;
    public static final int ChattingTime = 2131362044;
    public static final int ChattingTimeLine = 2131362045;
    public static final int ChattingVoiceLeft = 2131362046;
    public static final int ChattingVoiceRight = 2131362047;
    public static final int CircleMessageBunchItemDivideLine = 2131362048;
    public static final int CircleMessageBunchTitle = 2131362049;
    public static final int CircleMessageContentItem = 2131362050;
    public static final int CircleMessageIcon = 2131362051;
    public static final int CommentPhotoUploadGrid = 2131362052;
    public static final int CommonItemTitleText = 2131362053;
    public static final int CommonLineDivider_Large = 2131362054;
    public static final int CommonLineDivider_Normal = 2131362055;
    public static final int CommonLineDivider_Small = 2131362056;
    public static final int CommonQuitBtn = 2131362057;
    public static final int ContactHead = 2131362058;
    public static final int ContactListItem = 2131362059;
    public static final int ContactNick = 2131362060;
    public static final int ContactSearchInviteItem = 2131362061;
    public static final int ContactSection = 2131362062;
    public static final int ContactSideBar = 2131362063;
    public static final int DialogAvRoom = 2131362064;
    public static final int DialogFullStyle = 2131362065;
    public static final int DialogFullStyleAnimBottom = 2131362066;
    public static final int DialogFullStyleAnimTop = 2131362067;
    public static final int DialogStyle = 2131362068;
    public static final int DialogStyleAnimBottom = 2131362069;
    public static final int DialogStyleAnimTop = 2131362070;
    public static final int DialogVoiceStyle = 2131362071;
    public static final int DropDownListView = 2131362072;
    public static final int ExperienceBar = 2131362073;
    public static final int FloatAirTicketContainer = 2131362074;
    public static final int FloatAirTicketContainer_Left = 2131362075;
    public static final int FloatAirTicketContainer_Right = 2131362076;
    /**
     * FloatChatItem at 2131362077 starts 23 entries, through FloatChatItemUserClass at 2131362099,
     * whose values rise by one per line with no gap. Any entry here equals the start value plus
     * its distance in lines; for example, FloatChatItemPortrait, 14 lines on, is 2131362091.
     */
    public static final int FloatChatItem = 2131362077;
    public static final int FloatChatItemContent = 2131362078;
    public static final int FloatChatItemContent_Left = 2131362079;
    public static final int FloatChatItemContent_Left_Ext = 2131362080;
    public static final int FloatChatItemContent_Left_Text = 2131362081;
    public static final int FloatChatItemContent_Left_Voice = 2131362082;
    public static final int FloatChatItemContent_Right = 2131362083;
    public static final int FloatChatItemContent_Right_Ext = 2131362084;
    public static final int FloatChatItemContent_Right_Text = 2131362085;
    public static final int FloatChatItemContent_Right_Voice = 2131362086;
    public static final int FloatChatItemGuildAsstContent = 2131362087;
    public static final int FloatChatItemNickName = 2131362088;
    public static final int FloatChatItemNickName_Left = 2131362089;
    public static final int FloatChatItemNickName_Right = 2131362090;
    public static final int FloatChatItemPortrait = 2131362091;
    public static final int FloatChatItemPortrait_Left = 2131362092;
    public static final int FloatChatItemPortrait_Right = 2131362093;
    public static final int FloatChatItemResendButton = 2131362094;
    public static final int FloatChatItemResendButtonLeft = 2131362095;
    public static final int FloatChatItemResendButtonRight = 2131362096;
    public static final int FloatChatItemSystemContent = 2131362097;
    public static final int FloatChatItemTime = 2131362098;
    public static final int FloatChatItemUserClass = 2131362099;
    public static final int FloatChatSystemExtWrapper = 2131362100;
    public static final int FloatMainMenuItem = 2131362101;
    public static final int FloatSmallProgressBar = 2131362102;
    public static final int FloatSmallProgressBarLeft = 2131362103;
    public static final int FloatSmallProgressBarRight = 2131362104;
    public static final int FloatTTProgressBar = 2131362105;
    /**
     * FloatText begins 43 entries, through FloatText_Small_Yellow_F2 at 2131362148, valued from
     * 2131362106 upward, one per line. For example, FloatText_Medium, 18 lines on, is 2131362124,
     * and FloatText_Small, 31 lines on, is 2131362137.
     */
    public static final int FloatText = 2131362106;
    public static final int FloatText_ExtraLarge = 2131362107;
    public static final int FloatText_ExtraLarge_Black = 2131362108;
    public static final int FloatText_ExtraSmall = 2131362109;
    public static final int FloatText_ExtraSmall_Green = 2131362110;
    public static final int FloatText_ExtraSmall_LightGray = 2131362111;
    public static final int FloatText_ExtraSmall_MidGray = 2131362112;
    public static final int FloatText_ExtraSmall_White = 2131362113;
    public static final int FloatText_Fine = 2131362114;
    public static final int FloatText_Fine_LightGray = 2131362115;
    public static final int FloatText_Fine_MidGray = 2131362116;
    public static final int FloatText_Large = 2131362117;
    public static final int FloatText_Large_GraySelector = 2131362118;
    public static final int FloatText_Large_Green = 2131362119;
    public static final int FloatText_Large_GreenSelector = 2131362120;
    public static final int FloatText_Large_LightGray = 2131362121;
    public static final int FloatText_Large_NewGreen = 2131362122;
    public static final int FloatText_Large_White = 2131362123;
    public static final int FloatText_Medium = 2131362124;
    public static final int FloatText_Medium_Black = 2131362125;
    public static final int FloatText_Medium_GrayButton = 2131362126;
    public static final int FloatText_Medium_GraySelector = 2131362127;
    public static final int FloatText_Medium_Green = 2131362128;
    public static final int FloatText_Medium_Green48 = 2131362129;
    public static final int FloatText_Medium_GreenSelector = 2131362130;
    public static final int FloatText_Medium_Input = 2131362131;
    public static final int FloatText_Medium_LightGray = 2131362132;
    public static final int FloatText_Medium_MidGray = 2131362133;
    public static final int FloatText_Medium_NewDeepGray = 2131362134;
    public static final int FloatText_Medium_Red = 2131362135;
    public static final int FloatText_Medium_White = 2131362136;
    public static final int FloatText_Small = 2131362137;
    public static final int FloatText_Small_Black = 2131362138;
    public static final int FloatText_Small_Blue = 2131362139;
    public static final int FloatText_Small_Gray_F1 = 2131362140;
    public static final int FloatText_Small_Gray_F2 = 2131362141;
    public static final int FloatText_Small_Gray_F3 = 2131362142;
    public static final int FloatText_Small_MidGray = 2131362143;
    public static final int FloatText_Small_NewDeepGray = 2131362144;
    public static final int FloatText_Small_Red = 2131362145;
    public static final int FloatText_Small_White = 2131362146;
    public static final int FloatText_Small_Yellow = 2131362147;
    public static final int FloatText_Small_Yellow_F2 = 2131362148;
    public static final int FlowStatusButton = 2131362149;
    /**
     * GameCircle is 2131362150, and the next line, GameCircleTabLayout, is 2131362162. The eleven
     * GameCircle_ entries listed after GameCircleTopicInfoCard fill 2131362151 to 2131362161,
     * which is why the gap here is twelve.
     */
    public static final int GameCircle = 2131362150;
    public static final int GameCircleTabLayout = 2131362162;
    public static final int GameCircleTopicInfoCard = 2131362163;
    public static final int GameCircle_TitleBarBackground = 2131362151;
    public static final int GameCircle_TitleText = 2131362152;
    public static final int GameCircle_TitleText_Large = 2131362153;
    public static final int GameCircle_TitleText_Large_Black = 2131362154;
    public static final int GameCircle_TitleText_Large_Green = 2131362155;
    public static final int GameCircle_TitleText_Large_White = 2131362156;
    public static final int GameCircle_TitleText_Mid = 2131362157;
    public static final int GameCircle_TitleText_Mid_DeepGray = 2131362158;
    public static final int GameCircle_TitleText_Mid_White = 2131362159;
    public static final int GameCircle_TitleText_Small = 2131362160;
    public static final int GameCircle_TitleText_Small_Black = 2131362161;
    public static final int GiftPackageItemContent = 2131362164;
    public static final int GiftPackageItemIcon = 2131362165;
    public static final int GiftPackageItemText = 2131362166;
    public static final int GoddessSignUpAttrEditTextRight = 2131362167;
    public static final int GoddessSignUpAttrTextLeft = 2131362168;
    public static final int GoddessSignUpAttrTextRight = 2131362169;
    public static final int GoddessUploadImageGrid = 2131362170;
    public static final int GuildCardDivider = 2131362171;
    public static final int GuildCreationFiled = 2131362172;
    public static final int GuildCreationFiledName = 2131362173;
    public static final int GuildGroupManagerItemStyle = 2131362174;
    public static final int GuildManageCard = 2131362175;
    public static final int GuildManageCatalog = 2131362176;
    public static final int GuildManageDoubleItem = 2131362177;
    public static final int GuildManageSingleItem = 2131362178;
    public static final int GuildManageSubText = 2131362179;
    public static final int GuildManageTitle = 2131362180;
    public static final int GuildManagerItemTitleText = 2131362181;
    public static final int GuildMemberManageGroupOwnerPermissionItem = 2131362182;
    public static final int HomeTab = 2131362183;
    public static final int HotGamesDialogGrid = 2131362184;
    public static final int HotGamesGrid = 2131362185;
    public static final int InterestGroupInfoContainerStyle = 2131362186;
    public static final int InterestGroupInfoTextStyle = 2131362187;
    public static final int InterestGroupItemTitle = 2131362188;
    public static final int InterestGroupItemTitleSub = 2131362189;
    public static final int LevelStyle = 2131362190;
    public static final int ListView = 2131362191;
    public static final int MessageTabLayout = 2131362192;
    public static final int ModifyPwdTextStyle = 2131362193;
    public static final int MyProgressBar = 2131362194;
    public static final int NewContactAccount = 2131362195;
    public static final int NewContactHead = 2131362196;
    public static final int NewContactNick = 2131362197;
    public static final int NewContactSource = 2131362198;
    public static final int NewContactStatus = 2131362199;
    public static final int NewGameCircleItemSub = 2131362200;
    public static final int NewGameCircleItemTitle = 2131362201;
    public static final int NoticeDes = 2131362202;
    public static final int OffacctMenuText = 2131362203;
    public static final int PhotoUploadGrid = 2131362204;
    public static final int PictureChoseCountTv = 2131362205;
    /**
     * Platform_AppCompat at 2131361809 returns to the lower block. The Platform_ entries scatter
     * across that block, with Platform_ThemeOverlay_AppCompat_Light at 2131361912 directly above
     * Platform_V11_AppCompat at 2131361811, so neighbouring lines here can differ by about a
     * hundred.
     */
    public static final int Platform_AppCompat = 2131361809;
    public static final int Platform_AppCompat_Light = 2131361810;
    public static final int Platform_ThemeOverlay_AppCompat = 2131361910;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131361911;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131361912;
    public static final int Platform_V11_AppCompat = 2131361811;
    public static final int Platform_V11_AppCompat_Light = 2131361812;
    public static final int Platform_V14_AppCompat = 2131361819;
    public static final int Platform_V14_AppCompat_Light = 2131361820;
    public static final int Platform_Widget_AppCompat_Spinner = 2131361813;
    public static final int PopupMenu = 2131362206;
    public static final int PopupMenuItem = 2131362207;
    public static final int PopupMenuItemICONSmall = 2131362208;
    public static final int ProgressBar = 2131362209;
    public static final int ProgressBarHorizontal = 2131362210;
    public static final int ProgressLoading = 2131362211;
    public static final int RedGiftPackageTextShadow = 2131362212;
    public static final int RedPointText = 2131362213;
    /**
     * The RtlOverlay entries hold 2131361827 to 2131361838, and the two RtlUnderlay entries hold
     * 2131361839 and 2131361840. Together this group forms one unbroken lower-block run of 14
     * values, though not in listing order.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131361827;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131361828;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131361829;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131361830;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131361831;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131361832;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the Search_DropDown entries,
     * as 'V' sorts before '_', but it holds 2131361838, one past Search_DropDown_Text at
     * 2131361837.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131361838;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131361833;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131361834;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131361835;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131361836;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131361837;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131361839;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131361840;
    public static final int SearchBar = 2131362214;
    public static final int SearchButton = 2131362215;
    public static final int SearchButton_BackableSearchSearchButton = 2131362216;
    public static final int SearchContactWayClickArea = 2131362217;
    public static final int SearchContactWayICON = 2131362218;
    public static final int SearchContactWayItem = 2131362219;
    public static final int SearchEdit = 2131362220;
    public static final int SearchIcon = 2131362221;
    public static final int SearchInput = 2131362222;
    public static final int SearchInput_BackableSearchBarInput = 2131362223;
    public static final int SearchPanel = 2131362224;
    public static final int SecondLevelTitleBarRightButton = 2131362225;
    public static final int SettingSwitch = 2131362226;
    public static final int SetupMenuItemTitle = 2131362227;
    public static final int SignUpUserTitleTextStyle = 2131362228;
    public static final int SmallProgressBar = 2131362229;
    public static final int SummeryProgressBar = 2131362230;
    public static final int TTBlueTextStyle = 2131362231;
    public static final int TTGreenTextStyle = 2131362232;
    public static final int TTLargeButtonContainer = 2131362233;
    public static final int TTLargeWhiteButton = 2131362234;
    public static final int TTLoginInputHintStyle = 2131362235;
    public static final int TTLoginProblemContentStyle = 2131362236;
    public static final int TTLoginProblemMethodTitle = 2131362237;
    public static final int TTNoTitleDialogStyle = 2131362238;
    public static final int TabLayout_Tab = 2131362239;
    public static final int TeamVoiceJoniButton = 2131362240;
    /**
     * TextAppearance_AppCompat opens 44 entries valued 2131362241 to 2131362284, one per line.
     * This differs from the Base_TextAppearance_AppCompat entries above, whose values are split
     * between the two blocks.
     */
    public static final int TextAppearance_AppCompat = 2131362241;
    public static final int TextAppearance_AppCompat_Body1 = 2131362242;
    public static final int TextAppearance_AppCompat_Body2 = 2131362243;
    public static final int TextAppearance_AppCompat_Button = 2131362244;
    public static final int TextAppearance_AppCompat_Caption = 2131362245;
    public static final int TextAppearance_AppCompat_Display1 = 2131362246;
    public static final int TextAppearance_AppCompat_Display2 = 2131362247;
    public static final int TextAppearance_AppCompat_Display3 = 2131362248;
    public static final int TextAppearance_AppCompat_Display4 = 2131362249;
    public static final int TextAppearance_AppCompat_Headline = 2131362250;
    public static final int TextAppearance_AppCompat_Inverse = 2131362251;
    public static final int TextAppearance_AppCompat_Large = 2131362252;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131362253;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131362254;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131362255;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131362256;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131362257;
    public static final int TextAppearance_AppCompat_Medium = 2131362258;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131362259;
    public static final int TextAppearance_AppCompat_Menu = 2131362260;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131362261;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131362262;
    public static final int TextAppearance_AppCompat_Small = 2131362263;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131362264;
    public static final int TextAppearance_AppCompat_Subhead = 2131362265;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131362266;
    public static final int TextAppearance_AppCompat_Title = 2131362267;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131362268;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131362269;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131362270;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131362271;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131362272;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131362273;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131362274;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131362275;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131362276;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131362277;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131362278;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131362279;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131362280;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131362281;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131362282;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131362283;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131362284;
    /**
     * The seven TextAppearance_Design entries run from 2131362285 to 2131362291, straight after
     * TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131362284.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131362285;
    public static final int TextAppearance_Design_Counter = 2131362286;
    public static final int TextAppearance_Design_Counter_Overflow = 2131362287;
    public static final int TextAppearance_Design_Error = 2131362288;
    public static final int TextAppearance_Design_Hint = 2131362289;
    public static final int TextAppearance_Design_Snackbar_Message = 2131362290;
    public static final int TextAppearance_Design_Tab = 2131362291;
    /**
     * TextAppearance_GA and its 17 variants run from 2131362292 to 2131362309, directly after
     * TextAppearance_Design_Tab at 2131362291.
     */
    public static final int TextAppearance_GA = 2131362292;
    public static final int TextAppearance_GA_ExtraSmall = 2131362293;
    public static final int TextAppearance_GA_ExtraSmall_DarkGray = 2131362294;
    public static final int TextAppearance_GA_ExtraSmall_LightGray = 2131362295;
    public static final int TextAppearance_GA_Large = 2131362296;
    public static final int TextAppearance_GA_Large_Black = 2131362297;
    public static final int TextAppearance_GA_Large_Black_DeepGray = 2131362298;
    public static final int TextAppearance_GA_Large_MidGray = 2131362299;
    public static final int TextAppearance_GA_Medium = 2131362300;
    public static final int TextAppearance_GA_Medium_Black = 2131362301;
    public static final int TextAppearance_GA_Medium_DeepGray = 2131362302;
    public static final int TextAppearance_GA_Medium_Gray = 2131362303;
    public static final int TextAppearance_GA_Medium_LightGray = 2131362304;
    public static final int TextAppearance_GA_Medium_MidGray = 2131362305;
    public static final int TextAppearance_GA_Small = 2131362306;
    public static final int TextAppearance_GA_Small_DarkGray = 2131362307;
    public static final int TextAppearance_GA_SuperLarge = 2131362308;
    public static final int TextAppearance_GA_SuperLarge_DeepGray = 2131362309;
    /**
     * The five TextAppearance_StatusBar entries jump back to 2131361821 through 2131361825.
     * TextAppearance_Widget_AppCompat_ExpandedMenu_Item below resumes at 2131362310, one above
     * TextAppearance_GA_SuperLarge_DeepGray.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131361821;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131361822;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131361823;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131361824;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131361825;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131362310;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131362311;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131362312;
    /**
     * ThemeOverlay_AppCompat holds 2131362336, 23 above Theme_AppCompat at 2131362313 five lines
     * down. As with the Base_ pair, the Theme_ family takes its values first, and the ThemeOverlay
     * family follows, ending at 2131362340.
     */
    public static final int ThemeOverlay_AppCompat = 2131362336;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131362337;
    public static final int ThemeOverlay_AppCompat_Dark = 2131362338;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131362339;
    public static final int ThemeOverlay_AppCompat_Light = 2131362340;
    public static final int Theme_AppCompat = 2131362313;
    public static final int Theme_AppCompat_CompactMenu = 2131362314;
    public static final int Theme_AppCompat_Dialog = 2131362315;
    /**
     * Theme_AppCompat_DialogWhenLarge is listed before Dialog_Alert, yet it holds 2131362318,
     * after Dialog_Alert at 2131362316 and Dialog_MinWidth at 2131362317. The Light variants
     * repeat the pattern, with 2131362324 placed after 2131362322 and 2131362323.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131362318;
    public static final int Theme_AppCompat_Dialog_Alert = 2131362316;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131362317;
    public static final int Theme_AppCompat_Light = 2131362319;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131362320;
    public static final int Theme_AppCompat_Light_Dialog = 2131362321;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131362324;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131362322;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131362323;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131362325;
    public static final int Theme_AppCompat_NoActionBar = 2131362326;
    /**
     * Theme_GA stands apart at 2131361826 in the lower block. Its neighbours,
     * Theme_AppCompat_NoActionBar and Theme_GA_AppBarOverlay, hold the consecutive values
     * 2131362326 and 2131362327.
     */
    public static final int Theme_GA = 2131361826;
    public static final int Theme_GA_AppBarOverlay = 2131362327;
    public static final int Theme_GA_AppSplash = 2131362328;
    public static final int Theme_GA_ListPopupWindow = 2131362329;
    public static final int Theme_GA_NoTitleBar = 2131362330;
    public static final int Theme_GA_PhotoShowing = 2131362331;
    public static final int Theme_GA_PopupOverlay = 2131362332;
    public static final int Theme_GA_Translucent = 2131362333;
    public static final int Theme_Light_NoTitleBar_NoBackground = 2131362334;
    public static final int Theme_Transparent = 2131362335;
    /**
     * TitleBarLogoSplit at 2131362341 follows ThemeOverlay_AppCompat_Light at 2131362340, and the
     * next two entries continue to 2131362343 before the Widget_ entries begin.
     */
    public static final int TitleBarLogoSplit = 2131362341;
    public static final int UserInfoModify = 2131362342;
    public static final int WebViewProgressBar = 2131362343;
    /**
     * Widget_AppCompat_ActionBar starts the Widget_AppCompat entries at 2131362344. They run
     * through Widget_AppCompat_Toolbar_Button_Navigation at 2131362411, 68 values for 68 lines,
     * though not all in line order.
     */
    public static final int Widget_AppCompat_ActionBar = 2131362344;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131362345;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131362346;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131362347;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131362348;
    public static final int Widget_AppCompat_ActionButton = 2131362349;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131362350;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131362351;
    public static final int Widget_AppCompat_ActionMode = 2131362352;
    public static final int Widget_AppCompat_ActivityChooserView = 2131362353;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131362354;
    public static final int Widget_AppCompat_Button = 2131362355;
    /**
     * Widget_AppCompat_ButtonBar holds 2131362361, after the five Button_ entries at 2131362356 to
     * 2131362360, even though it is listed before them. ButtonBar_AlertDialog then takes
     * 2131362362.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131362361;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131362362;
    public static final int Widget_AppCompat_Button_Borderless = 2131362356;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131362357;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131362358;
    public static final int Widget_AppCompat_Button_Colored = 2131362359;
    public static final int Widget_AppCompat_Button_Small = 2131362360;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131362363;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131362364;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131362365;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131362366;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131362367;
    public static final int Widget_AppCompat_EditText = 2131362368;
    public static final int Widget_AppCompat_ImageButton = 2131362369;
    public static final int Widget_AppCompat_Light_ActionBar = 2131362370;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131362371;
    /**
     * The _Inverse variants sit right after their base names in value. For example,
     * Widget_AppCompat_Light_ActionBar_Solid is 2131362371 and Solid_Inverse is 2131362372, and
     * TabBar is 2131362373 with TabBar_Inverse at 2131362374.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131362372;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131362373;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131362374;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131362375;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131362376;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131362377;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131362378;
    public static final int Widget_AppCompat_Light_ActionButton = 2131362379;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131362380;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131362381;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131362382;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131362383;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131362384;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131362385;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131362386;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131362387;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131362388;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131362389;
    public static final int Widget_AppCompat_Light_SearchView = 2131362390;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131362391;
    public static final int Widget_AppCompat_ListPopupWindow = 2131362392;
    public static final int Widget_AppCompat_ListView = 2131362393;
    public static final int Widget_AppCompat_ListView_DropDown = 2131362394;
    public static final int Widget_AppCompat_ListView_Menu = 2131362395;
    public static final int Widget_AppCompat_PopupMenu = 2131362396;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131362397;
    public static final int Widget_AppCompat_PopupWindow = 2131362398;
    public static final int Widget_AppCompat_ProgressBar = 2131362399;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131362400;
    public static final int Widget_AppCompat_RatingBar = 2131362401;
    public static final int Widget_AppCompat_SearchView = 2131362402;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131362403;
    public static final int Widget_AppCompat_SeekBar = 2131362404;
    public static final int Widget_AppCompat_Spinner = 2131362405;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131362406;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131362407;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131362408;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131362409;
    public static final int Widget_AppCompat_Toolbar = 2131362410;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131362411;
    /**
     * The Widget_Design entries from AppBarLayout at 2131362412 to TextInputLayout at 2131362419
     * run one per line, except Widget_Design_TabLayout, which sits in the lower block.
     */
    public static final int Widget_Design_AppBarLayout = 2131362412;
    public static final int Widget_Design_CollapsingToolbar = 2131362413;
    public static final int Widget_Design_CoordinatorLayout = 2131362414;
    public static final int Widget_Design_FloatingActionButton = 2131362415;
    public static final int Widget_Design_NavigationView = 2131362416;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131362417;
    public static final int Widget_Design_Snackbar = 2131362418;
    /**
     * Widget_Design_TabLayout holds 2131361793, the second smallest value, one above
     * Base_Widget_AppCompat_DrawerArrowToggle at 2131361792. Base_Widget_Design_TabLayout holds
     * 2131361983 in the upper block instead.
     */
    public static final int Widget_Design_TabLayout = 2131361793;
    /**
     * Widget_Design_TextInputLayout holds 2131362419, the largest value here. It is positive and
     * leaves 16121228 below Integer.MAX_VALUE at 2147483647, and any two values here differ by at
     * most 627, so plain int comparison and subtraction between them cannot overflow.
     */
    public static final int Widget_Design_TextInputLayout = 2131362419;
}
