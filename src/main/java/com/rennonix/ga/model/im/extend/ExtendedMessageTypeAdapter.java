/*
 * Gson type adapter that writes the ExtendedMessage hierarchy as a flat JSON object and rebuilds
 * the matching subclass on read. write always emits messageType, account and content, then adds
 * extra keys chosen by the runtime subclass. read first loads every key into a string map, then
 * switches on messageType to pick a factory and parses the numeric fields that factory needs, so
 * key order in the JSON does not matter. Numbers written by write come back as strings and are
 * turned into ints with Integer.parseInt.
 */
package com.rennonix.ga.model.im.extend;

import com.rennonix.ga.base.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class ExtendedMessageTypeAdapter extends TypeAdapter<ExtendedMessage> {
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
    public void write(JsonWriter out, ExtendedMessage value)
            throws IOException {
        out.beginObject();

        // the following fields are always written
        out.name(MESSAGE_TYPE).value(value.getMessageType());
        out.name(ACCOUNT).value(value.getAccount());
        out.name(CONTENT).value(value.getContent());

        // The instanceof chain decides which extra keys appear; a subclass not listed here, such
        // as ExtendedEmptyMessage, is written with only the three common keys.
        if (value instanceof RedPackageMessage) {
            out.name(GIFT_ID).value(((RedPackageMessage) value).getGiftId());
            out.name(RED_PACKAGE_ID).value(((RedPackageMessage) value).getRedPackageId());
            out.name(RED_PACKAGE_TITLE).value(((RedPackageMessage) value).getGiftTitle());
        } else if (value instanceof NameCardMessage) {
            out.name(NAME).value(((NameCardMessage) value).getName());
            // The account ID goes under the id key, which read passes back to
            // NameCardMessage.create in the same argument position.
            out.name(GUILD_ID).value(((NameCardMessage) value).getAccountID());
            out.name(ACCOUNT_ALIAS).value(((NameCardMessage) value).getAccountAlias());
        } else if (value instanceof GameCircleDetailMessage) {
            out.name(GAME_CIRCLE_ICON).value(((GameCircleDetailMessage) value).iconUrl);
            out.name(GAME_CIRCLE_ID).value(((GameCircleDetailMessage) value).circleId);
            out.name(GAME_CIRCLE_TOPIC_ID).value(((GameCircleDetailMessage) value).topicId);
            out.name(GAME_CIRCLE_TOPIC_TYPE).value(((GameCircleDetailMessage) value).topicType);
        } else if (value instanceof ShareMessage) {
            out.name(SHARE_LINK).value(((ShareMessage) value).link);
            out.name(SHARE_IMAGE_URL).value(((ShareMessage) value).imageUrl);
            out.name(SHARE_TYPE).value(((ShareMessage) value).shareType);
        }

        out.endObject();
    }

    @Override
    public ExtendedMessage read(JsonReader in)
            throws IOException {
        // A later duplicate key overwrites an earlier one.
        Map<String, String> parameterMap = new HashMap<>();

        in.beginObject();
        while (in.hasNext()) {
            String key = in.nextName();
            // nextString returns a number token in string form, so numeric values such as
            // messageType 2 are accepted; a boolean, null, array or nested object value makes it
            // throw IllegalStateException instead.
            String value = in.nextString();

            parameterMap.put(key, value);
        }
        in.endObject();

        int messageType;
        try {
            // A missing messageType hands parseInt a null string, which also throws
            // NumberFormatException, so a message without a valid type is read as null rather than
            // as an empty message.
            messageType = Integer.parseInt(parameterMap.get(MESSAGE_TYPE));
        } catch (NumberFormatException e) {
            return null;
        }

        switch (messageType) {
            case ExtendedMessage.PERSONAL_NAME_CARD_MESSAGE:
            // Personal and guild cards share one subclass; the type code passed through keeps them
            // apart.
            case ExtendedMessage.GUILD_NAME_CARD_MESSAGE: {
                return NameCardMessage.create(messageType, parameterMap.get(ACCOUNT),
                        parameterMap.get(CONTENT), parameterMap.get(NAME), parameterMap.get(GUILD_ID),
                        parameterMap.get(ACCOUNT_ALIAS));
            }
            case ExtendedMessage.RED_GIFT_PACKAGE_MESSAGE: {
                int giftId = 0;
                int packageId = 0;

                // Both ids start at 0 and are parsed in order, so one failure skips the rest: with
                // giftId 12 and a missing redPackageId the message gets giftId 12 and packageId 0,
                // while a bad giftId leaves both at 0.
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

                // Same behaviour as the red package case: a failed parse leaves that field and
                // every later one at 0.
                try {
                    circleId = Integer.parseInt(parameterMap.get(GAME_CIRCLE_ID));
                    topicId = Integer.parseInt(parameterMap.get(GAME_CIRCLE_TOPIC_ID));
                    topicType = Integer.parseInt(parameterMap.get(GAME_CIRCLE_TOPIC_TYPE));
                } catch (NumberFormatException e) {
                    Log.w(TAG, "e = ", e);
                }

                // Missing string keys such as iconUrl arrive as null, since the map returns null
                // for absent keys.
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
            default: {
                // An unknown code keeps its type, account and content, so the message can still be
                // written back with the three common keys.
                Log.w(TAG, "parse this message as empty message. type = " + messageType);
                return new ExtendedEmptyMessage(messageType, parameterMap.get(ACCOUNT), parameterMap.get(CONTENT));
            }
        }
    }
}
