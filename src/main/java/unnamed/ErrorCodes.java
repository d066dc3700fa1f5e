/*
 * Turns a numeric result code into a user-facing message through a single switch. Almost every
 * case loads a string resource through ResourceHelper. Several codes share a resource, and one
 * case uses an inline literal. Any code not listed, including 0 and every positive code, falls to
 * the default, which formats a generic message with the code number.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

public class ErrorCodes {

    /**
     * Resources are looked up on every call, so the text follows the current resource
     * configuration; every branch assigns codeStr.
     */
    public static String getErrorMessage(int code) {
        // The empty start value is always overwritten, because every case and the default assign
        // it before break.
        String codeStr = "";
        switch (code) {
            // The only case that returns an inline escaped literal instead of a resource lookup.
            case -100801:
                codeStr = "\u4f60\u7684\u624b\u673a\u673a\u578b\u6682\u4e0d\u652f\u6301\u5f00\u9ed1\u8bed\u97f3\u529f\u80fd\uff0c\u6211\u4eec\u6b63\u5728\u52aa\u529b\u4f18\u5316\u4e2d\uff0c\u7b49\u7740\u6211\u4eec\u7684\u597d\u6d88\u606f\u5427\uff5e";
                break;
            // Image upload and image processing failures, -100701 and -100700.
            case -100701:
                codeStr = ResourceHelper.getString(R.string.err_image_upload_failed);
                break;
            case -100700:
                codeStr = ResourceHelper.getString(R.string.err_image_process_failed);
                break;
            // Game package codes: -100601 for a failed download, -100600 for a missing install
            // package.
            case -100601:
                codeStr = ResourceHelper.getString(R.string.err_game_download_failed);
                break;
            case -100600:
                codeStr = ResourceHelper.getString(R.string.err_install_package_missing);
                break;
            // File-related local codes; -100201 maps to the file-not-found resource.
            case -100202:
                codeStr = ResourceHelper.getString(R.string.err_local_code_100202);
                break;
            case -100201:
                codeStr = ResourceHelper.getString(R.string.err_file_not_found);
                break;
            case -100100:
                codeStr = ResourceHelper.getString(R.string.err_local_code_100100);
                break;
            // Client-side codes from -100011 to -100001. -100002 has no case, so it falls to the
            // default and shows the formatted number.
            case -100011:
                codeStr = ResourceHelper.getString(R.string.err_image_decode_failed);
                break;
            case -100010:
                codeStr = ResourceHelper.getString(R.string.err_request_in_progress);
                break;
            case -100009:
                codeStr = ResourceHelper.getString(R.string.err_file_read_failed);
                break;
            case -100008:
                codeStr = ResourceHelper.getString(R.string.err_not_logged_in);
                break;
            case -100007:
                codeStr = ResourceHelper.getString(R.string.err_network_service_unavailable);
                break;
            case -100006:
                codeStr = ResourceHelper.getString(R.string.err_local_data_failed);
                break;
            case -100005:
                codeStr = ResourceHelper.getString(R.string.err_def_network);
                break;
            case -100004:
                codeStr = ResourceHelper.getString(R.string.err_invalid_parameter);
                break;
            case -100003:
                codeStr = ResourceHelper.getString(R.string.err_response_parse_failed);
                break;
            case -100001:
                codeStr = ResourceHelper.getString(R.string.err_request_timeout);
                break;
            // Seventeen codes, -10017 through -10001, fall through to one shared server-busy
            // message. For example, -10009 gives the same text as -10001.
            case -10017:
            case -10016:
            case -10015:
            case -10014:
            case -10013:
            case -10012:
            case -10011:
            case -10010:
            case -10009:
            case -10008:
            case -10007:
            case -10006:
            case -10005:
            case -10004:
            case -10003:
            case -10002:
            case -10001:
                codeStr = ResourceHelper.getString(R.string.err_server_busy);
                break;
            // Circle publish codes from -1015 to -1009. -1012 has no case and goes to the default.
            case -1015:
                codeStr = ResourceHelper.getString(R.string.err_circle_publish_code_1015);
                break;
            case -1014:
                codeStr = ResourceHelper.getString(R.string.err_circle_publish_code_1014);
                break;
            case -1013:
                codeStr = ResourceHelper.getString(R.string.err_circle_publish_code_1013);
                break;
            case -1011:
                codeStr = ResourceHelper.getString(R.string.err_circle_publish_code_1011);
                break;
            case -1010:
                codeStr = ResourceHelper.getString(R.string.err_circle_publish_code_1010);
                break;
            case -1009:
                codeStr = ResourceHelper.getString(R.string.err_circle_publish_code_1009);
                break;
            // Request codes from -918 to -900. -911 has no case and goes to the default.
            case -918:
                codeStr = ResourceHelper.getString(R.string.err_request_code_918);
                break;
            case -917:
                codeStr = ResourceHelper.getString(R.string.err_request_code_917);
                break;
            case -916:
                codeStr = ResourceHelper.getString(R.string.err_request_code_916);
                break;
            case -915:
                codeStr = ResourceHelper.getString(R.string.err_request_code_915);
                break;
            case -914:
                codeStr = ResourceHelper.getString(R.string.err_request_code_914);
                break;
            case -913:
                codeStr = ResourceHelper.getString(R.string.err_request_code_913);
                break;
            case -912:
                codeStr = ResourceHelper.getString(R.string.err_request_code_912);
                break;
            case -910:
                codeStr = ResourceHelper.getString(R.string.err_request_code_910);
                break;
            case -909:
                codeStr = ResourceHelper.getString(R.string.err_request_code_909);
                break;
            case -908:
                codeStr = ResourceHelper.getString(R.string.err_request_code_908);
                break;
            case -907:
                codeStr = ResourceHelper.getString(R.string.err_request_code_907);
                break;
            case -906:
                codeStr = ResourceHelper.getString(R.string.err_request_code_906);
                break;
            case -905:
                codeStr = ResourceHelper.getString(R.string.err_request_code_905);
                break;
            case -904:
                codeStr = ResourceHelper.getString(R.string.err_request_code_904);
                break;
            case -903:
                codeStr = ResourceHelper.getString(R.string.err_request_code_903);
                break;
            case -902:
                codeStr = ResourceHelper.getString(R.string.err_request_code_902);
                break;
            case -901:
                codeStr = ResourceHelper.getString(R.string.err_request_code_901);
                break;
            case -900:
                codeStr = ResourceHelper.getString(R.string.err_request_code_900);
                break;
            // Request codes -804 to -800, each with its own resource.
            case -804:
                codeStr = ResourceHelper.getString(R.string.err_request_code_804);
                break;
            case -803:
                codeStr = ResourceHelper.getString(R.string.err_request_code_803);
                break;
            case -802:
                codeStr = ResourceHelper.getString(R.string.err_request_code_802);
                break;
            case -801:
                codeStr = ResourceHelper.getString(R.string.err_request_code_801);
                break;
            case -800:
                codeStr = ResourceHelper.getString(R.string.err_request_code_800);
                break;
            // Only -702 and -700 are mapped here; -701 goes to the default.
            case -702:
                codeStr = ResourceHelper.getString(R.string.err_request_code_702);
                break;
            case -700:
                codeStr = ResourceHelper.getString(R.string.err_request_code_700);
                break;
            // Game codes; -600 uses the game-not-found resource, which -528 also uses.
            case -601:
                codeStr = ResourceHelper.getString(R.string.err_game_code_601);
                break;
            case -600:
                codeStr = ResourceHelper.getString(R.string.err_game_not_found);
                break;
            // Guild codes from -539 to -500. -538 is absent, and -528 and -511 reuse resources
            // whose names are not guild-specific.
            case -539:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_539);
                break;
            case -537:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_537);
                break;
            case -536:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_536);
                break;
            case -535:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_535);
                break;
            case -534:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_534);
                break;
            case -533:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_533);
                break;
            case -532:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_532);
                break;
            case -531:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_531);
                break;
            case -530:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_530);
                break;
            case -529:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_529);
                break;
            // Shares err_game_not_found with -600, so both codes show the same text.
            case -528:
                codeStr = ResourceHelper.getString(R.string.err_game_not_found);
                break;
            case -527:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_527);
                break;
            case -526:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_526);
                break;
            case -525:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_525);
                break;
            case -524:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_524);
                break;
            case -523:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_523);
                break;
            case -522:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_522);
                break;
            case -521:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_521);
                break;
            case -520:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_520);
                break;
            case -519:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_519);
                break;
            case -518:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_518);
                break;
            case -517:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_517);
                break;
            case -516:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_516);
                break;
            case -515:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_515);
                break;
            case -514:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_514);
                break;
            case -513:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_513);
                break;
            case -512:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_512);
                break;
            // Uses the group-not-exist resource instead of a guild-numbered one.
            case -511:
                codeStr = ResourceHelper.getString(R.string.err_group_not_exist);
                break;
            case -510:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_510);
                break;
            case -509:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_509);
                break;
            case -508:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_508);
                break;
            case -507:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_507);
                break;
            case -506:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_506);
                break;
            case -505:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_505);
                break;
            case -504:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_504);
                break;
            case -503:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_503);
                break;
            case -502:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_502);
                break;
            case -501:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_501);
                break;
            case -500:
                codeStr = ResourceHelper.getString(R.string.err_guild_code_500);
                break;
            // Contact codes from -407 to -401; -401 reports that the contact is already a friend.
            case -407:
                codeStr = ResourceHelper.getString(R.string.err_contact_code_407);
                break;
            case -406:
                codeStr = ResourceHelper.getString(R.string.err_contact_code_406);
                break;
            case -405:
                codeStr = ResourceHelper.getString(R.string.err_contact_code_405);
                break;
            case -404:
                codeStr = ResourceHelper.getString(R.string.err_contact_code_404);
                break;
            case -403:
                codeStr = ResourceHelper.getString(R.string.err_contact_code_403);
                break;
            case -402:
                codeStr = ResourceHelper.getString(R.string.err_contact_code_402);
                break;
            case -401:
                codeStr = ResourceHelper.getString(R.string.err_contact_already_friend);
                break;
            // Message codes from -215 to -201. Several have named resources, such as sender muted
            // (-213), not a group member (-210) and peer not a friend (-202).
            case -215:
                codeStr = ResourceHelper.getString(R.string.err_message_code_215);
                break;
            case -214:
                codeStr = ResourceHelper.getString(R.string.err_message_code_214);
                break;
            case -213:
                codeStr = ResourceHelper.getString(R.string.err_message_sender_muted);
                break;
            case -212:
                codeStr = ResourceHelper.getString(R.string.err_message_code_212);
                break;
            case -211:
                codeStr = ResourceHelper.getString(R.string.err_message_code_211);
                break;
            case -210:
                codeStr = ResourceHelper.getString(R.string.err_message_not_group_member);
                break;
            case -209:
                codeStr = ResourceHelper.getString(R.string.err_message_code_209);
                break;
            case -208:
                codeStr = ResourceHelper.getString(R.string.err_message_code_208);
                break;
            case -207:
                codeStr = ResourceHelper.getString(R.string.err_message_code_207);
                break;
            case -206:
                codeStr = ResourceHelper.getString(R.string.err_attachment_download_failed);
                break;
            case -205:
                codeStr = ResourceHelper.getString(R.string.err_attachment_not_found);
                break;
            case -204:
                codeStr = ResourceHelper.getString(R.string.err_message_code_204);
                break;
            case -203:
                codeStr = ResourceHelper.getString(R.string.err_message_code_203);
                break;
            case -202:
                codeStr = ResourceHelper.getString(R.string.err_message_peer_not_friend);
                break;
            case -201:
                codeStr = ResourceHelper.getString(R.string.err_message_code_201);
                break;
            // Account and verification codes from -115 to -101, including wrong password (-104)
            // and account not found (-103).
            case -115:
                codeStr = ResourceHelper.getString(R.string.err_phone_already_registered);
                break;
            case -114:
                codeStr = ResourceHelper.getString(R.string.err_verify_code_already_sent);
                break;
            case -113:
                codeStr = ResourceHelper.getString(R.string.err_account_code_113);
                break;
            case -112:
                codeStr = ResourceHelper.getString(R.string.err_account_code_112);
                break;
            case -111:
                codeStr = ResourceHelper.getString(R.string.err_account_code_111);
                break;
            case -110:
                codeStr = ResourceHelper.getString(R.string.err_verify_code_wrong_too_many);
                break;
            case -109:
                codeStr = ResourceHelper.getString(R.string.err_account_code_109);
                break;
            case -108:
                codeStr = ResourceHelper.getString(R.string.err_verify_code_wrong);
                break;
            case -107:
                codeStr = ResourceHelper.getString(R.string.err_account_code_107);
                break;
            case -106:
                codeStr = ResourceHelper.getString(R.string.err_account_code_106);
                break;
            case -105:
                codeStr = ResourceHelper.getString(R.string.err_account_code_105);
                break;
            case -104:
                codeStr = ResourceHelper.getString(R.string.err_password_wrong);
                break;
            case -103:
                codeStr = ResourceHelper.getString(R.string.err_account_not_exist);
                break;
            case -102:
                codeStr = ResourceHelper.getString(R.string.err_account_code_102);
                break;
            case -101:
                codeStr = ResourceHelper.getString(R.string.err_account_code_101);
                break;
            case -11:
                codeStr = ResourceHelper.getString(R.string.err_session_expired);
                break;
            // Shares the server-busy resource with the -10017 to -10001 range.
            case -2:
                codeStr = ResourceHelper.getString(R.string.err_server_busy);
                break;
            // The code is boxed and passed as the format argument; for example, 12345 is inserted
            // into err_unknown_code_format.
            default:
                codeStr = ResourceHelper.getString(R.string.err_unknown_code_format, Integer.valueOf(code));
                break;
        }
        return codeStr;
    }
}
