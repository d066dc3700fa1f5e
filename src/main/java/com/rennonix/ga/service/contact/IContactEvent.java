package com.rennonix.ga.service.contact;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.Contact;
import unnamed.ContactDetail;
import unnamed.ContactSetting;
import unnamed.NewContact;

/**
 * This outer interface does not extend IEventHandler and only groups handlers; implement the
 * nested types.
 */
public interface IContactEvent {

    public interface ContactListEvent extends IEventHandler {
        public void onContactListLoadBegin();
        public void onContactListLoadComplete();
    }

    /**
     * Each callback receives a whole updated list; the blocked list parameter, despite its
     * handler-like name, is a List of Contact.
     */
    public interface ContactListChangeHandler extends IEventHandler {

        /**
         * 通讯录更新
         *
         * @param contactList 通讯录列表
         */
        public void onContactListChange(List<Contact> contactList);

        /**
         * 新朋友更新
         * @param newContactList 新朋友列表
         */
        public void onNewContactListChange(List<NewContact> newContactList);

        /**
         * 被屏蔽的联系人更新
         * @param onBandedContactHandler 被屏蔽的联系人
         */
        public void onBandedContactListChange(List<Contact> onBandedContactHandler);
    }

    public interface ContactSettingChangeHandler extends IEventHandler {

        /**
         * 单个联系人设置更新
         * @param account
         * @param contactSetting
         */
        public void onContactSettingChange(String account, ContactSetting contactSetting);
    }

    public interface ContactDetailChangeHandler extends IEventHandler {

        /**
         * 联系人细节信息变化回调
         * @param account
         * @param contactDetail
         */
        public void onContactDetailChange(String account, ContactDetail contactDetail);
    }

    /**
     * Unread and read notices carry no arguments.
     */
    public interface NewContactNotice extends IEventHandler {

        public void onNewContactUnread();

        public void onNewContactRead();
    }
}
