/*
 * Persists a GuildDetailInfo into SimpleCache as eleven separate "guild/…" entries and reads them
 * back into a caller-supplied GuildDetailInfo, so each part can be saved and loaded on its own.
 * General and numbers data go in as JsonObjects of plain properties. Notice, group orders, games
 * and red points are first turned into JSON text by Gson and stored as string properties, then
 * decoded on load with the type-token classes. Check-in values are stored as bare ints or a list.
 * Each loader fills only the fields of its own entry, and clearGuildInfo removes all eleven keys
 * the save methods write.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.group.GroupOrder;
import com.rennonix.ga.model.guild.GuildCheckinInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildNoticeInfo;

import java.util.List;
import java.util.Set;

public class GuildInfoCache {

    private static final String TAG = GuildInfoCache.class.getSimpleName();

    /**
     * Writes only the general, extra and game entries; red points, numbers and the check-in values
     * need their own save calls, so after saveAll alone those entries keep their earlier contents.
     */
    public void saveAll(GuildDetailInfo info) {
        saveGeneralInfo(info);
        saveExtraInfo(info);
        saveGameInfo(info);
    }

    /**
     * Every property name here is read back by name in loadGeneralInfo, which calls get() with no
     * presence check, so renaming a key on one side only makes loading fail on that key.
     */
    public void saveGeneralInfo(GuildDetailInfo info) {
        JsonObject guildGeneralInfo = new JsonObject();
        guildGeneralInfo.addProperty("guildId", info.guildId);
        guildGeneralInfo.addProperty("guildDisplayId", info.guildDisplayId);
        guildGeneralInfo.addProperty("guildName", info.guildName);
        guildGeneralInfo.addProperty("desc", info.desc);
        guildGeneralInfo.addProperty("gameLimit", info.gameLimit);
        guildGeneralInfo.addProperty("createDate", info.createDate);
        guildGeneralInfo.addProperty("myRole", info.myRole);
        guildGeneralInfo.addProperty("needVerify", info.needVerify);
        guildGeneralInfo.addProperty("guildPrefix", info.guildPrefix);
        guildGeneralInfo.addProperty("manifesto", info.manifesto);
        guildGeneralInfo.addProperty("guildGroupId", info.guildGroupId);
        SimpleCache.put("guild/GuildGeneralInfo", guildGeneralInfo);
    }

    public void saveExtraInfo(GuildDetailInfo info) {
        Gson encoder = new Gson();
        JsonObject guildExtraInfo = new JsonObject();
        guildExtraInfo.addProperty("faceMD5", info.faceMD5);
        // A null notice goes in through addProperty as JSON null; otherwise the notice is stored
        // as its Gson JSON text inside a string property.
        guildExtraInfo.addProperty("notice", info.notice == null ? null : encoder.toJson(info.notice));
        // Gson turns a null list into the text "null", so this property is always a non-empty
        // string; loadExtraInfo passes that text to fromJson, which gives back a null list.
        guildExtraInfo.addProperty("groupOrderList", encoder.toJson(info.getGroupOrderList()));
        SimpleCache.put("guild/GuildExtraInfo", guildExtraInfo);
    }

    public void saveGameInfo(GuildDetailInfo info) {
        Gson encoder = new Gson();
        JsonObject guildGameInfo = new JsonObject();
        // Same encoding as the group orders: an empty list is stored as the text "[]" and decodes
        // back to an empty list, while a null list is stored as "null".
        guildGameInfo.addProperty("gameList", encoder.toJson(info.getGameList()));
        SimpleCache.put("guild/GuildGameInfo", guildGameInfo);
    }

    public void saveRedPointInfo(GuildDetailInfo info) {
        Gson encoder = new Gson();
        JsonObject guildRedPointInfo = new JsonObject();
        // The set is kept as JSON text; loadRedPointInfo needs RedPointSetToken so the numbers
        // come back as Integer elements.
        guildRedPointInfo.addProperty("redPointSet", encoder.toJson(info.getRedPointSet()));
        SimpleCache.put("guild/GuildRedPointInfo", guildRedPointInfo);
    }

    public void saveNumbersInfo(GuildDetailInfo info) {
        JsonObject guildNumbersInfo = new JsonObject();
        guildNumbersInfo.addProperty("memberCount", info.memberCount);
        guildNumbersInfo.addProperty("giftCount", info.giftCount);
        SimpleCache.put("guild/GuildNumbersInfo", guildNumbersInfo);
    }

    public void saveSupplementCheckDays(GuildDetailInfo info) {
        // Stored as a bare int under its own key rather than inside a JsonObject, so the matching
        // loader reads it back with Integer.class.
        SimpleCache.put("guild/MySuppleCheckDays", info.supplementCheckInDays);
    }

    public void saveSupplementCheckDaysPrice(GuildDetailInfo info) {
        SimpleCache.put("guild/MySuppleCheckDaysPrice", info.supplementCheckInPrice);
    }

    public void saveSupplementedCheckDays(GuildDetailInfo info) {
        SimpleCache.put("guild/MySuppledCheckDays", info.supplementedCheckInDays);
    }

    public void saveMyCheckDays(GuildDetailInfo info) {
        SimpleCache.put("guild/MyCheckDays", info.myCheckinDays);
    }

    /**
     * Writes the four check-in day values under four independent keys; each call only puts one
     * value, so their order does not matter.
     */
    public void saveCheckInDays(GuildDetailInfo info) {
        saveMyCheckDays(info);
        saveSupplementCheckDays(info);
        saveSupplementCheckDaysPrice(info);
        saveSupplementedCheckDays(info);
    }

    public void saveCheckInCount(GuildDetailInfo info) {
        SimpleCache.put("guild/CheckInCount", info.checkInCount);
    }

    public void saveCheckInList(GuildDetailInfo info) {
        // The list object is handed to SimpleCache as is; loadCheckInList asks for it back with
        // the List<GuildCheckinInfo> type from CheckInListToken.
        SimpleCache.put("guild/CheckInList", info.topCheckinList);
    }

    public void loadGeneralInfo(GuildDetailInfo info) {
        // With no stored entry the fields of info keep whatever values they already had; only a
        // warning is logged.
        JsonObject guildGeneralInfo = (JsonObject) SimpleCache.get("guild/GuildGeneralInfo", JsonObject.class);
        if (guildGeneralInfo == null) {
            Log.w(TAG, "have no general info");
        } else {
            Log.d(TAG, "getGuildGeneralInfo " + guildGeneralInfo.toString());
            // Each key is expected to hold a non-null value of the converted type; a property
            // stored as JSON null for a null field makes the getAs call throw.
            info.guildId = guildGeneralInfo.get("guildId").getAsLong();
            info.guildDisplayId = guildGeneralInfo.get("guildDisplayId").getAsLong();
            info.guildName = guildGeneralInfo.get("guildName").getAsString();
            info.desc = guildGeneralInfo.get("desc").getAsString();
            info.gameLimit = guildGeneralInfo.get("gameLimit").getAsInt();
            info.createDate = guildGeneralInfo.get("createDate").getAsLong();
            info.myRole = guildGeneralInfo.get("myRole").getAsInt();
            info.needVerify = guildGeneralInfo.get("needVerify").getAsBoolean();
            info.guildPrefix = guildGeneralInfo.get("guildPrefix").getAsString();
            info.manifesto = guildGeneralInfo.get("manifesto").getAsString();
            info.guildGroupId = guildGeneralInfo.get("guildGroupId").getAsLong();
        }
    }

    public void loadExtraInfo(GuildDetailInfo info) {
        Gson encoder = new Gson();
        JsonObject guildExtraInfo = (JsonObject) SimpleCache.get("guild/GuildExtraInfo", JsonObject.class);
        if (guildExtraInfo == null) {
            Log.w(TAG, "have no extra info");
        } else {
            Log.d(TAG, "getGuildExtraInfo " + guildExtraInfo.toString());
            info.faceMD5 = guildExtraInfo.get("faceMD5").getAsString();
            JsonElement noticeValue = guildExtraInfo.get("notice");
            // The object kept in memory holds a null notice as JSON null; read back from the table
            // the entry is missing.
            String noticeString = noticeValue == null || noticeValue.isJsonNull() ? null : noticeValue.getAsString();
            // A missing entry, a null or an empty string gives a null notice, and no decode is attempted.
            info.notice = TextUtils.isEmpty(noticeString) ? null : encoder.fromJson(noticeString, GuildNoticeInfo.class);
            JsonElement groupOrderListValue = guildExtraInfo.get("groupOrderList");
            // Unlike the notice, no JSON-null check is made here, since saveExtraInfo always
            // writes toJson text for this key; only a missing property gives null.
            String groupOrderListString = groupOrderListValue == null ? null : groupOrderListValue.getAsString();
            // Example: the stored text "null" is not empty, so it goes to fromJson, which returns
            // null; "[]" yields an empty list; only an absent or empty string skips decoding.
            if (TextUtils.isEmpty(groupOrderListString)) {
                info.setGroupOrderList(null);
            } else {
                // The token's getType() supplies List<GroupOrder>, so Gson builds GroupOrder
                // elements instead of generic maps.
                info.setGroupOrderList((List<GroupOrder>) encoder.fromJson(groupOrderListString, new GroupOrderListToken(this).getType()));
            }
        }
    }

    public void loadGameInfo(GuildDetailInfo info) {
        Gson encoder = new Gson();
        JsonObject guildGameInfo = (JsonObject) SimpleCache.get("guild/GuildGameInfo", JsonObject.class);
        if (guildGameInfo == null) {
            Log.w(TAG, "have no game info");
        } else {
            Log.d(TAG, "getGuildGameInfo " + guildGameInfo.toString());
            JsonElement gameListValue = guildGameInfo.get("gameList");
            String gameListString = gameListValue == null ? null : gameListValue.getAsString();
            // Same decode rule as the group order list: absent or empty text clears the list,
            // anything else is decoded with the List<Game> type from GameListToken.
            if (TextUtils.isEmpty(gameListString)) {
                info.setGameList(null);
            } else {
                info.setGameList((List<Game>) encoder.fromJson(gameListString, new GameListToken(this).getType()));
            }
        }
    }

    public void loadRedPointInfo(GuildDetailInfo info) {
        Gson encoder = new Gson();
        JsonObject guildRedPointInfo = (JsonObject) SimpleCache.get("guild/GuildRedPointInfo", JsonObject.class);
        if (guildRedPointInfo == null) {
            Log.w(TAG, "have no red point info");
        } else {
            JsonElement redPointSetValue = guildRedPointInfo.get("redPointSet");
            String redPointSetString = redPointSetValue == null ? null : redPointSetValue.getAsString();

            // An empty or absent string clears the set; JSON text such as [3,7] decodes to a
            // Set<Integer> holding 3 and 7.
            if (TextUtils.isEmpty(redPointSetString)) {
                info.setRedPointSet(null);
            } else {
                info.setRedPointSet((Set<Integer>) encoder.fromJson(redPointSetString, new RedPointSetToken(this).getType()));
            }
        }
    }

    public void loadNumbersInfo(GuildDetailInfo info) {
        // A missing entry keeps the current memberCount and giftCount; a present entry must hold
        // both keys.
        JsonObject guildNumbersInfo = (JsonObject) SimpleCache.get("guild/GuildNumbersInfo", JsonObject.class);
        if (guildNumbersInfo == null) {
            Log.w(TAG, "have no numbers info");
        } else {
            info.memberCount = guildNumbersInfo.get("memberCount").getAsInt();
            info.giftCount = guildNumbersInfo.get("giftCount").getAsInt();
        }
    }

    /**
     * Loads the four check-in day values that saveCheckInDays writes; each reads its own key, so
     * the order does not matter.
     */
    public void loadCheckInDays(GuildDetailInfo d) {
        loadMyCheckDays(d);
        loadSupplementCheckDays(d);
        loadSupplementCheckDaysPrice(d);
        loadSupplementedCheckDays(d);
    }

    public void loadMyCheckDays(GuildDetailInfo d) {
        Integer myCheckinDays = (Integer) SimpleCache.get("guild/MyCheckDays", Integer.class);
        // Unlike the JsonObject loaders, a missing key resets the field to 0 instead of keeping
        // the old value, so after clearGuildInfo these counts read as 0.
        d.myCheckinDays = myCheckinDays == null ? 0 : myCheckinDays.intValue();
    }

    public void loadSupplementCheckDays(GuildDetailInfo d) {
        Integer myCheckinDays = (Integer) SimpleCache.get("guild/MySuppleCheckDays", Integer.class);
        d.supplementCheckInDays = myCheckinDays == null ? 0 : myCheckinDays.intValue();
    }

    public void loadSupplementCheckDaysPrice(GuildDetailInfo d) {
        Integer priceOfSupplementCheckInDay = (Integer) SimpleCache.get("guild/MySuppleCheckDaysPrice", Integer.class);
        d.supplementCheckInPrice = priceOfSupplementCheckInDay == null ? 0 : priceOfSupplementCheckInDay.intValue();
    }

    public void loadSupplementedCheckDays(GuildDetailInfo d) {
        Integer myCheckinDays = (Integer) SimpleCache.get("guild/MySuppledCheckDays", Integer.class);
        d.supplementedCheckInDays = myCheckinDays == null ? 0 : myCheckinDays.intValue();
    }

    public void loadCheckInCount(GuildDetailInfo d) {
        Integer count = (Integer) SimpleCache.get("guild/CheckInCount", Integer.class);
        d.checkInCount = count == null ? 0 : count.intValue();
    }

    public void loadCheckInList(GuildDetailInfo d) {
        // SimpleCache is asked with a full generic Type here rather than a class; the result,
        // including null when nothing is stored, is set directly, so a missing entry clears the
        // list.
        List<GuildCheckinInfo> checkinList = (List) SimpleCache.get("guild/CheckInList", new CheckInListToken(this).getType());
        d.setCheckInList(checkinList);
    }

    /**
     * Removes the same eleven keys the save methods use; a key added to a save method has to be
     * added here too or it survives a clear.
     */
    public void clearGuildInfo() {
        Log.i(TAG, "cleanGuildInfo");
        SimpleCache.remove("guild/GuildGeneralInfo");
        SimpleCache.remove("guild/GuildExtraInfo");
        SimpleCache.remove("guild/GuildGameInfo");
        SimpleCache.remove("guild/GuildRedPointInfo");
        SimpleCache.remove("guild/GuildNumbersInfo");
        SimpleCache.remove("guild/MyCheckDays");
        SimpleCache.remove("guild/CheckInCount");
        SimpleCache.remove("guild/CheckInList");
        SimpleCache.remove("guild/MySuppleCheckDays");
        SimpleCache.remove("guild/MySuppleCheckDaysPrice");
        SimpleCache.remove("guild/MySuppledCheckDays");
    }

}
