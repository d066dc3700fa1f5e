/*
 * Nests four IEventHandler listeners for contact events. Most of the callbacks take a list of
 * contact id strings, and the temp group and interest group callbacks also pass a group id.
 */
package com.rennonix.ga.service.util;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

public interface GenericContactEvent {
    public interface ContactChange extends IEventHandler {
        void onContactNew(List<String> contactIds);
        void onContactChange(List<String> contactIds);
        void onContactRemove(List<String> contactIds);
    }

    public interface IContactConfig extends IEventHandler {
        /**
         * A single int config comes with the whole list of contact ids.
         */
        void onConfigchange(List<String> contactIds, int config);
    }

    public interface ITempGroupContact extends IEventHandler {
        void onNewTempGroupContact(List<String> contactIds, String groupId);
    }

    /**
     * 兴趣群组扩展
     */
    public interface InterestGroupContactChange extends IEventHandler {
        /**
         * Unlike the other callbacks here, this one passes a single contact id rather than a list.
         */
        void onNewInterestGroupContact(String contactId, String groupId);
    }
}
