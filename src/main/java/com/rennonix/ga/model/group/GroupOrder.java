/*
 * Keeps one game id with an ordered list of group ids, copied out of the protocol record into a
 * serializable list.
 */
package com.rennonix.ga.model.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.GroupOrderPb;

public class GroupOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private int gameId;
    private List<Integer> groupIds;
    
    public GroupOrder(GroupOrderPb data) {
        gameId = data.gameId;
        groupIds = new ArrayList<>();
        // Each primitive array element is boxed into the new list, keeping the record's order.
        for(int i = 0; i < data.groupIds.length; ++i) {
            groupIds.add(data.groupIds[i]);
        }
    }
    
    /**
     * Returns the live list, so callers that change it change this order too.
     */
    public List<Integer> getGroupId() {
        return groupIds;
    }
    
    public int getGameId() {
        return gameId;
    }
}
