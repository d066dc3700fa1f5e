/*
 * Refreshes a guild detail model by copying fields from server data objects into state inherited
 * from GuildDetailInfo. update(bundle) hands each of five sections of one bundle to its own
 * updater, and each updater ignores a null section, so a partial bundle refreshes only the parts
 * it carries. Check-in data and the game list have separate entry points, updateCheckIn and
 * updateGameList, that can be called on their own outside the bundle-based refresh.
 */
package com.rennonix.ga.model.guild;

import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.group.GroupOrder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheEntryInfo;
import unnamed.Group;
import unnamed.GuildDetailBundle;
import unnamed.CheckInInfo;
import unnamed.ItemCollection;
import unnamed.NamedGroup;
import unnamed.NumbersInfo;
import unnamed.ProfileRecord;
import unnamed.RedPointInfo;

public class MyGuildDetailInfo extends GuildDetailInfo {
    public MyGuildDetailInfo() {
    }

    public MyGuildDetailInfo(ProfileRecord profile) {
        super(profile);
    }

    /**
     * Starts from the no-argument state and fills it from the bundle; the bundle itself must be
     * non-null, since update reads its fields directly.
     */
    public MyGuildDetailInfo(GuildDetailBundle bundle) {
        this();
        update(bundle);
    }

    /**
     * Counts and supplement values are always overwritten, but the ranking list is replaced only
     * when the incoming list has entries; a null or empty list leaves the previous ranking in
     * place unless the new total is zero. checkInInfo must be non-null.
     */
    public void updateCheckIn(CheckInInfo checkInInfo) {
        checkInCount = checkInInfo.checkInCount;
        myCheckinDays = checkInInfo.myCheckinDays;
        supplementCheckInDays = checkInInfo.supplementCheckInDays;
        supplementCheckInPrice = checkInInfo.supplementCheckInPrice;
        supplementedCheckInDays = checkInInfo.supplementedCheckInDays;
        if (checkInInfo.checkinList == null || checkInInfo.checkinList.length == 0) {
            if (checkInCount == 0) {//没有签到排名且签到总数为0时，清空排名列表
                topCheckinList.clear();
                topCheckinList = new ArrayList<>();
            }
        } else {
            // Cleared before filling so the ranking holds only the new entries, one
            // GuildCheckinInfo per Group, in incoming order.
            topCheckinList.clear();
            for (Group group : checkInInfo.checkinList) {
                topCheckinList.add(new GuildCheckinInfo(group));
            }
        }

    }

    public void update(GuildDetailBundle bundle) {
        updateGeneralInfo(bundle.generalInfo);
        updateExtraInfo(bundle.extraInfo);
        updateGameInfo(bundle.gameInfo);
        updateRedPointInfo(bundle.redPointInfo);
        updateNumbersInfo(bundle.numbersInfo);
    }

    public void updateGeneralInfo(CacheEntryInfo generalInfo) {
        if (generalInfo != null) {
            guildGroupId = generalInfo.offset;
            guildId = generalInfo.type;
            guildDisplayId = generalInfo.subtype;
            guildName = generalInfo.name;
            desc = generalInfo.label;
            gameLimit = generalInfo.limit;
            createDate = generalInfo.count;
            myRole = generalInfo.flags;
            needVerify = generalInfo.enabled;
            guildPrefix = generalInfo.title;
            manifesto = generalInfo.summary;
        }
    }

    public void updateExtraInfo(NamedGroup extraInfo) {
        if (extraInfo != null) {
            faceMD5 = extraInfo.name;
            // A missing details block sets the notice to null, whereas a missing items array
            // leaves the existing group order list untouched.
            if (extraInfo.details != null) {
                notice = new GuildNoticeInfo(extraInfo.details);
            } else {
                notice = null;
            }
            if (extraInfo.items != null) {
                groupOrderList.clear();
                for (int i = 0; i < extraInfo.items.length; ++i) {
                    GroupOrder order = new GroupOrder(extraInfo.items[i]);
                    groupOrderList.add(order);
                }
            }
        }
    }

    public void updateGameInfo(ItemCollection gameInfo) {
        if (gameInfo != null) {
            // The list is replaced with a fresh one even when elements is null, so a present
            // section with no elements ends up as an empty game list; a null section keeps the old
            // list.
            gameList = new ArrayList<>();
            if (gameInfo.elements != null) {
                for (int i = 0; i < gameInfo.elements.length; ++i) {
                    gameList.add(new Game(gameInfo.elements[i]));
                }
            }
        }
    }

    /**
     * Unlike updateGameInfo, this empties and refills the existing list object in place, so any
     * holder of that list sees the change; a null argument leaves it empty.
     */
    public void updateGameList(List<Game> list) {
        gameList.clear();
        if (list != null) {
            gameList.addAll(list);
        }
    }

    public void updateRedPointInfo(RedPointInfo redPointInfo) {
        if (redPointInfo != null) {
            // A present section with a null redPoints array clears all red points, while a null
            // section keeps them.
            redPointSet.clear();
            if (redPointInfo.redPoints != null) {
                for (int i : redPointInfo.redPoints) {
                    redPointSet.add(i);
                }
            }
        }
    }

    public void updateNumbersInfo(NumbersInfo numbersInfo) {
        if (numbersInfo != null) {
            memberCount = numbersInfo.memberCount;
            giftCount = numbersInfo.giftCount;
        }
    }
}
