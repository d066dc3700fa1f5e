package com.rennonix.ga.service.contact;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.AdminPermissionInfo;
import unnamed.CloneableConfig;
import unnamed.ContactInfo;
import unnamed.RecentContact;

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
     * handler-like name, is a List of ContactInfo.
     */
    public interface ContactListChangeHandler extends IEventHandler {

        /**
         * 通讯录更新
         *
         * @param contactList 通讯录列表
         */
        public void onContactListChange(List<ContactInfo> contactList);

        /**
         * 新朋友更新
         * @param newContactList 新朋友列表
         */
        public void onNewContactListChange(List<RecentContact> newContactList);

        /**
         * 被屏蔽的联系人更新
         * @param onBandedContactHandler 被屏蔽的联系人
         */
        public void onBandedContactListChange(List<ContactInfo> onBandedContactHandler);
    }

    public interface ContactSettingChangeHandler extends IEventHandler {

        /**
         * 单个联系人设置更新
         * @param account
         * @param contactSetting
         */
        public void onContactSettingChange(String account, CloneableConfig contactSetting);
    }

    public interface ContactDetailChangeHandler extends IEventHandler {

        /**
         * 联系人细节信息变化回调
         * @param account
         * @param contactDetail
         */
        public void onContactDetailChange(String account, AdminPermissionInfo contactDetail);
    }

    /**
     * Unread and read notices carry no arguments.
     */
    public interface NewContactNotice extends IEventHandler {

        public void onNewContactUnread();

        public void onNewContactRead();
    }
}
