package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class ContactRequests {
    final ContactManager owner;

    ContactRequests(ContactManager paramContactManager) {
        this.owner = paramContactManager;
    }

    /**
     * If the send fails and a callback exists, the callback gets the send's return code at once.
     * In every other case the callback is stored under that code to await the response.
     */
    void addContact(String account, String remark, ResultCallback callback) {
        AddContactRequest req = owner.getProtoReq(AddContactRequest.class);
        req.account = account;
        req.remark = remark;
        int i = ManagerProxy.getManager(INetworkManager.class).send(30, req);
        if (owner.isRequestFail(i) && callback != null) {
            callback.onResult(i, null);
        } else {
            owner.addCallback(Integer.valueOf(i), callback);
        }
    }

    final void onAddContactResponse(byte[] paramArrayOfByte, ResultCallback callback) {
        AddContactResponse localAddContactResponse = owner.parseRespData(AddContactResponse.class, paramArrayOfByte, callback);
        if (localAddContactResponse != null) {
            String message = localAddContactResponse.baseResp.message;
            int result = localAddContactResponse.baseResp.code;
            Log.d(ContactManager.TAG, "add contact ret %d message %s", new Object[]{Integer.valueOf(result), message});
            if (callback != null) {
                callback.onResult(result, message);
            }
        }
    }

    void deleteContact(String paramString, ResultCallback callback) {
        DeleteContactRequest req = owner.getProtoReq(DeleteContactRequest.class);
        req.account = paramString;
        int i = ManagerProxy.getManager(INetworkManager.class).send(24, req);
        if (owner.isRequestFail(i) && callback != null) {
            callback.onResult(i, null);
        } else {
            owner.addCallback(Integer.valueOf(i), callback);
        }
    }

    void onDeleteContactResponse(byte[] paramArrayOfByte, ResultCallback callback) {
        DeleteContactResponse localDeleteContactResponse = owner.parseRespData(DeleteContactResponse.class, paramArrayOfByte, callback);
        if (localDeleteContactResponse != null) {
            int result = localDeleteContactResponse.baseResp.code;
            String message = localDeleteContactResponse.baseResp.message;
            // The cache and listeners change only on code 0. The removal event fires before the
            // sorted list event. The callback always gets the server result.
            if (result == 0) {
                owner.cache.removeContact(localDeleteContactResponse.account);
                List<String> localList = new ArrayList<String>();
                localList.add(localDeleteContactResponse.account);
                owner.notifier.notifyContactRemoved(localList);
                owner.notifier.notifyContactListChanged(owner.cache.getSortedContacts());
            }
            if (callback != null) {
                callback.onResult(result, message);
            }
        }
    }

    void verifyContact(String paramString1, boolean paramboolean, String paramString2, ResultCallback callback) {
        VerifyContactRequest req = owner.getProtoReq(VerifyContactRequest.class);
        req.text = paramString1;
        req.enabled = paramboolean;
        req.extra = paramString2;
        int i = ManagerProxy.getManager(INetworkManager.class).send(31, req);
        if (owner.isRequestFail(i) && callback != null) {
            callback.onResult(i, null);
        } else {
            owner.addCallback(Integer.valueOf(i), callback);
        }
    }

    final void onVerifyContactResponse(byte[] paramArrayOfByte, ResultCallback callback) {
        VerifyContactResponse localVerifyContactResponse  = owner.parseRespData(VerifyContactResponse.class, paramArrayOfByte, callback);
        if (localVerifyContactResponse != null) {
            int result = localVerifyContactResponse.header.code;
            String message = localVerifyContactResponse.header.message;
            Log.d(ContactManager.TAG, "verifyContact resp ret: %d error message: %s", new Object[]{Integer.valueOf(result), message});
            // Both 0 and -401 remove the pending new contact. Other codes leave it.
            if ((result == -401) || (result == 0)) {
                owner.dao.deleteNewContact(localVerifyContactResponse.label, new DeleteNewContactCallback(owner, localVerifyContactResponse.label));
            }
            if (callback != null) {
                callback.onResult(result, message);
            }
        }
    }

    /**
     * paramString2 must not be null, because it is trimmed before the blank check. No callback is
     * kept, so the result is not reported back here.
     */
    void setContactRemark(String paramString1, String paramString2) {
        SetContactRemarkRequest req = owner.getProtoReq(SetContactRemarkRequest.class);
        req.account = paramString1;
        paramString2 = paramString2.trim();
        // a blank remark is sent as a single space
        if (paramString2.equals("")) {
            paramString2 = " ";
        }
        req.remark = paramString2;
        owner.sendRequest(33, req);
    }

    void setContactSetting(String account, boolean value, ResultCallback callback) {
        SetContactSettingRequest req = owner.getProtoReq(SetContactSettingRequest.class);
        req.account = account;
        req.value = value;
        int i = ManagerProxy.getManager(INetworkManager.class).send(34, req);
        if (owner.isRequestFail(i) && callback != null) {
            callback.onResult(i, null);
        } else {
            owner.addCallback(Integer.valueOf(i), callback);
        }
    }

    void searchContact(String paramString, ResultCallback callback) {
        SearchContactRequest req = owner.getProtoReq(SearchContactRequest.class);
        // The keyword must not be null. It is sent lowercased and trimmed.
        req.keyword = paramString.toLowerCase().trim();
        int i = ManagerProxy.getManager(INetworkManager.class).send(36, req);
        if (owner.isRequestFail(i) && callback != null) {
            callback.onResult(i, null);
        } else {
            owner.addCallback(Integer.valueOf(i), callback);
        }
    }

    void onSearchContactResponse(byte[] paramArrayOfByte, ResultCallback callback) {
        SearchContactResponse localSearchContactResponse = owner.parseRespData(SearchContactResponse.class, paramArrayOfByte, callback);
        if (localSearchContactResponse != null) {
            int i = localSearchContactResponse.baseResp.code;
            String str = localSearchContactResponse.baseResp.message;
            // Results are converted whatever the response code is, and reach the callback as its
            // single data item.
            List<SimpleContactInfo> results = ContactConverter.toSearchResults(localSearchContactResponse.contacts);
            if (callback != null) {
                callback.onResult(i, str, results);
            }
        }
    }

    void onGetContactsResponse(byte[] paramArrayOfByte, ResultCallback callback) {
        GetContactsResponse localGetContactsResponse = owner.parseRespData(GetContactsResponse.class, paramArrayOfByte, callback);
        if (localGetContactsResponse != null) {
            // A response without baseResp is reported as -100003 with an empty message.
            if (localGetContactsResponse.baseResp == null) {
                if (callback != null) {
                    callback.onResult(-100003, "");
                }
            } else {
                int i = localGetContactsResponse.baseResp.code;
                String str = localGetContactsResponse.baseResp.message;
                List<ContactInfo> localList = new ArrayList<ContactInfo>();
                ContactItem[] arrayOfContactItem = localGetContactsResponse.items;
                // items must not be null. Each entry is converted in order.
                for (ContactItem contactItem : arrayOfContactItem) {
                    ContactInfo contactInfo = ContactConverter.convert(contactItem);
                    localList.add(contactInfo);
                }
                if (callback != null) {
                    // The converted list reaches the callback as the single vararg.
                    callback.onResult(i, str, new Object[]{localList});
                }
            }
        }
    }

    void syncContactSetting(String paramString, boolean paramboolean) {
        SyncContactSettingRequest req = owner.getProtoReq(SyncContactSettingRequest.class);
        req.account = paramString;
        req.value = paramboolean;
        // The return code is ignored, so a failed send is not reported.
        ManagerProxy.getManager(INetworkManager.class).send(35, req);
    }

}
