/*
 * Records which games a guild member has downloaded. The user id comes from the protobuf's kind,
 * and each int value is boxed into a list.
 */
package com.rennonix.ga.model.game;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntList;

public class GuildMemberGameDownloadInfo {
    public int uid;
    public List<Integer> gameIdList;

    public GuildMemberGameDownloadInfo(IntList intListPb) {
        uid = intListPb.kind;
        // With a null value array gameIdList stays null rather than empty, so readers must check
        // it.
        if (intListPb.values != null) {
            gameIdList = new ArrayList<>();

            for (final int i : intListPb.values) {
                gameIdList.add(i);
            }
        }
    }

}
