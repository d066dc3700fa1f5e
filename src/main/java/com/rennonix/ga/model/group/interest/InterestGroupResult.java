/*
 * Turns a list response into InterestGroupContact objects with its reason string, from either of
 * two response types.
 */
package com.rennonix.ga.model.group.interest;

import java.util.ArrayList;
import java.util.List;

import unnamed.NamedItemList;
import unnamed.InterestGroupListResponsePb;

public class InterestGroupResult {
    public List<InterestGroupContact> groupContactList = new ArrayList<InterestGroupContact>();
    public String reason = "";

    /**
     * Each item is wrapped in a new contact in order; a null response leaves an empty list and an
     * empty reason.
     */
    public InterestGroupResult(NamedItemList data) {
        if (data != null) {
            reason = data.name;
            for (int i = 0; i < data.items.length; i++) {
                groupContactList.add(new InterestGroupContact(data.items[i]));
            }
        }
    }

    /**
     * Same flow for the group list response, taking its reason and its groups array.
     */
    public InterestGroupResult(InterestGroupListResponsePb data) {
        if (data != null) {
            reason = data.reason;
            for (int i = 0; i < data.groups.length; i++) {
                groupContactList.add(new InterestGroupContact(data.groups[i]));
            }
        }
    }
}
