package com.rennonix.ga.model.im.extend;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.sa;
import unnamed.we;
import unnamed.wh;

/**
 * Stores an ExtendedMessage as a flat object. The common fields come first, then the
 * subclass-specific fields.
 */
public class ExtendedMessageTypeAdapter extends sa<ExtendedMessage> {
    private static final String TAG = ExtendedMessageTypeAdapter.class.getSimpleName();
    private static final String MESSAGE_TYPE = "messageType";
    private static final String ACCOUNT = "account";
    private static final String CONTENT = "content";
    private static final String NAME = "name";
    private static final String GUILD_ID = "id";
    private static final String ACCOUNT_ALIAS = "accountAlias";
    private static final String GIFT_ID = "giftId";
    private static final String RED_PACKAGE_ID = "redPackageId";
    private static final String RED_PACKAGE_TITLE = "title";
    private static final String GAME_CIRCLE_ICON = "iconUrl";
    private static final String GAME_CIRCLE_ID = "circleId";
    private static final String GAME_CIRCLE_TOPIC_ID = "topicId";
    private static final String GAME_CIRCLE_TOPIC_TYPE = "topicType";
    private static final String SHARE_LINK = "link";
    private static final String SHARE_TYPE = "shareType";
    private static final String SHARE_IMAGE_URL = "imageUrl";

    @Override
    public void write(wh out, ExtendedMessage value)
            throws IOException {
        out.d();

        // the following fields are always written
        out.a(MESSAGE_TYPE).a(value.getMessageType());
        out.a(ACCOUNT).b(value.getAccount());
        out.a(CONTENT).b(value.getContent());

        // Extra fields depend on the runtime class, not messageType. Another subclass, or a base
        // instance, writes only the three common fields.
        if (value instanceof RedPackageMessage) {
            out.a(GIFT_ID).a(((RedPackageMessage) value).getRedPackageId());
            out.a(RED_PACKAGE_ID).a(((RedPackageMessage) value).getGiftId());
            out.a(RED_PACKAGE_TITLE).b(((RedPackageMessage) value).getGiftTitle());
        } else if (value instanceof NameCardMessage) {
            out.a(NAME).b(((NameCardMessage) value).getName());
            out.a(GUILD_ID).b(((NameCardMessage) value).getAccountID());
            out.a(ACCOUNT_ALIAS).b(((NameCardMessage) value).getAccountAlias());
        } else if (value instanceof GameCircleDetailMessage) {
            out.a(GAME_CIRCLE_ICON).b(((GameCircleDetailMessage) value).iconUrl);
            out.a(GAME_CIRCLE_ID).a(((GameCircleDetailMessage) value).circleId);
            out.a(GAME_CIRCLE_TOPIC_ID).a(((GameCircleDetailMessage) value).topicId);
            out.a(GAME_CIRCLE_TOPIC_TYPE).a(((GameCircleDetailMessage) value).topicType);
        } else if (value instanceof ShareMessage) {
            out.a(SHARE_LINK).b(((ShareMessage) value).link);
            out.a(SHARE_IMAGE_URL).b(((ShareMessage) value).imageUrl);
            out.a(SHARE_TYPE).a(((ShareMessage) value).shareType);
        }

        out.e();
    }

    @Override
    public ExtendedMessage read(we in)
            throws IOException {
        // Every value is kept as a string keyed by name. A repeated key keeps its last value, and
        // unknown keys are collected but ignored.
        Map<String, String> parameterMap = new HashMap<>();

        in.c();
        while (in.e()) {
            String key = in.g();
            String value = in.h();

            parameterMap.put(key, value);
        }
        in.d();

        int messageType;
        // Integer.parseInt throws NumberFormatException for a null string too, so a missing or
        // non-numeric messageType makes the whole message null.
        try {
            messageType = Integer.parseInt(parameterMap.get(MESSAGE_TYPE));
        } catch (NumberFormatException e) {
            return null;
        }

        switch (messageType) {
            case ExtendedMessage.PERSONAL_NAME_CARD_MESSAGE:
            case ExtendedMessage.GUILD_NAME_CARD_MESSAGE: {
                return NameCardMessage.create(messageType, parameterMap.get(ACCOUNT),
                        parameterMap.get(CONTENT), parameterMap.get(NAME), parameterMap.get(GUILD_ID),
                        parameterMap.get(ACCOUNT_ALIAS));
            }
            case ExtendedMessage.RED_GIFT_PACKAGE_MESSAGE: {
                int giftId = 0;
                int packageId = 0;

                // Both ids share one try, so failing on the first leaves the second at 0 even if
                // it is valid. For example, giftId "x" with redPackageId "7" gives 0 and 0.
                try {
                    giftId = Integer.parseInt(parameterMap.get(GIFT_ID));
                    packageId = Integer.parseInt(parameterMap.get(RED_PACKAGE_ID));
                } catch (NumberFormatException e) {
                    Log.w(TAG, "e = ", e);
                }

                return RedPackageMessage.create(messageType, parameterMap.get(ACCOUNT), parameterMap.get(CONTENT),
                        giftId, packageId, parameterMap.get(RED_PACKAGE_TITLE));
            }
            case ExtendedMessage.GAMECIRCLE_DETAIL_MESSAGE: {
                int circleId = 0;
                int topicId = 0;
                int topicType = 0;

                // Parsing stops at the first bad value and later ids stay 0. For example, circleId
                // "3" with topicId "" gives 3, 0, 0.
                try {
                    circleId = Integer.parseInt(parameterMap.get(GAME_CIRCLE_ID));
                    topicId = Integer.parseInt(parameterMap.get(GAME_CIRCLE_TOPIC_ID));
                    topicType = Integer.parseInt(parameterMap.get(GAME_CIRCLE_TOPIC_TYPE));
                } catch (NumberFormatException e) {
                    Log.w(TAG, "e = ", e);
                }

                return GameCircleDetailMessage.create(messageType, parameterMap.get(ACCOUNT), parameterMap.get(CONTENT),
                        parameterMap.get(GAME_CIRCLE_ICON), circleId, topicId, topicType);
            }
            case ExtendedMessage.SHARE_MESSAGE_INTERNAL: {
                int shareType = 0;

                try {
                    shareType = Integer.parseInt(parameterMap.get(SHARE_TYPE));
                } catch (NumberFormatException e) {
                    Log.w(TAG, "e = ", e);
                }

                return ShareMessage.create(messageType, parameterMap.get(ACCOUNT), parameterMap.get(CONTENT),
                        parameterMap.get(SHARE_LINK), parameterMap.get(SHARE_IMAGE_URL), shareType);
            }
            // Unrecognised types still produce a message rather than null, keeping only account
            // and content.
            default: {
                Log.w(TAG, "parse this message as empty message. type = " + messageType);
                return new ExtendedEmptyMessage(messageType, parameterMap.get(ACCOUNT), parameterMap.get(CONTENT));
            }
        }
    }
}
