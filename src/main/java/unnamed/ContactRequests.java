/*
 * Builds contact requests with owner.getProtoReq, sends them through INetworkManager with a
 * numeric command, and parses the replies with owner.parseRespData. Most senders share one
 * pattern: when owner.isRequestFail judges the returned value a failure and a callback exists,
 * that callback gets the value at once; otherwise the callback is stored with owner.addCallback
 * under the returned value. Response handlers change the cache or database only on the codes they
 * accept, then pass the server code and message to the callback. setContactRemark and
 * syncContactSetting keep no callback.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class ContactRequests {
    final ContactManager owner;

    ContactRequests(ContactManager owner) {
        this.owner = owner;
    }

    void addContact(String account, String remark, ResultCallback callback) {
        AddContactRequest req = owner.getProtoReq(AddContactRequest.class);
        req.account = account;
        req.remark = remark;
        int ret = ManagerProxy.getManager(INetworkManager.class).send(30, req);
        if (owner.isRequestFail(ret) && callback != null) {
            callback.onResult(ret, null);
        } else {
            owner.addCallback(Integer.valueOf(ret), callback);
        }
    }

    final void onAddContactResponse(byte[] data, ResultCallback callback) {
        // parseRespData also receives the callback; a null result ends this handler without
        // calling it here.
        AddContactResponse resp = owner.parseRespData(AddContactResponse.class, data, callback);
        if (resp != null) {
            String message = resp.baseResp.message;
            int result = resp.baseResp.code;
            Log.d(ContactManager.TAG, "add contact ret %d message %s", new Object[]{Integer.valueOf(result), message});
            // Adding leaves the cache untouched; only the code and message are reported.
            if (callback != null) {
                callback.onResult(result, message);
            }
        }
    }

    void deleteContact(String account, ResultCallback callback) {
        DeleteContactRequest req = owner.getProtoReq(DeleteContactRequest.class);
        req.account = account;
        int ret = ManagerProxy.getManager(INetworkManager.class).send(24, req);
        if (owner.isRequestFail(ret) && callback != null) {
            callback.onResult(ret, null);
        } else {
            owner.addCallback(Integer.valueOf(ret), callback);
        }
    }

    void onDeleteContactResponse(byte[] data, ResultCallback callback) {
        DeleteContactResponse resp = owner.parseRespData(DeleteContactResponse.class, data, callback);
        if (resp != null) {
            int result = resp.baseResp.code;
            String message = resp.baseResp.message;
            // Only code 0 removes the account, and the removal comes before the notifications, so
            // the sorted list sent next no longer holds it. The callback gets the code whatever it
            // is.
            if (result == 0) {
                owner.cache.removeContact(resp.account);
                List<String> accounts = new ArrayList<String>();
                accounts.add(resp.account);
                owner.notifier.notifyContactRemoved(accounts);
                owner.notifier.notifyContactListChanged(owner.cache.getSortedContacts());
            }
            if (callback != null) {
                callback.onResult(result, message);
            }
        }
    }

    void verifyContact(String account, boolean allow, String remark, ResultCallback callback) {
        VerifyContactRequest req = owner.getProtoReq(VerifyContactRequest.class);
        req.text = account;
        req.enabled = allow;
        req.extra = remark;
        int ret = ManagerProxy.getManager(INetworkManager.class).send(31, req);
        if (owner.isRequestFail(ret) && callback != null) {
            callback.onResult(ret, null);
        } else {
            owner.addCallback(Integer.valueOf(ret), callback);
        }
    }

    final void onVerifyContactResponse(byte[] data, ResultCallback callback) {
        VerifyContactResponse resp = owner.parseRespData(VerifyContactResponse.class, data, callback);
        if (resp != null) {
            // This response carries its code in header rather than baseResp.
            int result = resp.header.code;
            String message = resp.header.message;
            Log.d(ContactManager.TAG, "verifyContact resp ret: %d error message: %s", new Object[]{Integer.valueOf(result), message});
            // Codes 0 and -401 both delete the new-contact entry named by resp.label, and
            // DeleteNewContactCallback then drops it from the cached groups. The caller's callback
            // below does not wait for that database result.
            if ((result == -401) || (result == 0)) {
                owner.dao.deleteNewContact(resp.label, new DeleteNewContactCallback(owner, resp.label));
            }
            if (callback != null) {
                callback.onResult(result, message);
            }
        }
    }

    /**
     * remark must not be null, because it is trimmed before the blank check. No callback is
     * kept, so the result is not reported back here.
     */
    void setContactRemark(String account, String remark) {
        SetContactRemarkRequest req = owner.getProtoReq(SetContactRemarkRequest.class);
        req.account = account;
        remark = remark.trim();
        // a blank remark is sent as a single space
        if (remark.equals("")) {
            remark = " ";
        }
        req.remark = remark;
        owner.sendRequest(33, req);
    }

    void setContactSetting(String account, boolean value, ResultCallback callback) {
        SetContactSettingRequest req = owner.getProtoReq(SetContactSettingRequest.class);
        req.account = account;
        req.value = value;
        int ret = ManagerProxy.getManager(INetworkManager.class).send(34, req);
        if (owner.isRequestFail(ret) && callback != null) {
            callback.onResult(ret, null);
        } else {
            owner.addCallback(Integer.valueOf(ret), callback);
        }
    }

    void searchContact(String keyword, ResultCallback callback) {
        SearchContactRequest req = owner.getProtoReq(SearchContactRequest.class);
        // keyword must be non-null; it is lowercased and then trimmed, so "  Bob " is sent as
        // "bob".
        req.keyword = keyword.toLowerCase().trim();
        int ret = ManagerProxy.getManager(INetworkManager.class).send(36, req);
        if (owner.isRequestFail(ret) && callback != null) {
            callback.onResult(ret, null);
        } else {
            owner.addCallback(Integer.valueOf(ret), callback);
        }
    }

    void onSearchContactResponse(byte[] data, ResultCallback callback) {
        SearchContactResponse resp = owner.parseRespData(SearchContactResponse.class, data, callback);
        if (resp != null) {
            int result = resp.baseResp.code;
            String message = resp.baseResp.message;
            // Results are converted whatever the response code is, and reach the callback as its
            // single data item.
            List<SimpleContactInfo> results = ContactConverter.toSearchResults(resp.contacts);
            if (callback != null) {
                callback.onResult(result, message, results);
            }
        }
    }

    void onGetContactsResponse(byte[] data, ResultCallback callback) {
        GetContactsResponse resp = owner.parseRespData(GetContactsResponse.class, data, callback);
        if (resp != null) {
            // A response without baseResp is reported as -100003 with an empty message and no
            // contact list.
            if (resp.baseResp == null) {
                if (callback != null) {
                    callback.onResult(-100003, "");
                }
            } else {
                int result = resp.baseResp.code;
                String message = resp.baseResp.message;
                List<ContactInfo> contacts = new ArrayList<ContactInfo>();
                // Items are converted one by one, in the order the server sent them, into a new
                // list.
                for (ContactItem contactItem : resp.items) {
                    ContactInfo contactInfo = ContactConverter.convert(contactItem);
                    contacts.add(contactInfo);
                }
                if (callback != null) {
                    // Wrapping the list in an Object array makes it the callback's single data
                    // item, the same shape onSearchContactResponse delivers.
                    callback.onResult(result, message, new Object[]{contacts});
                }
            }
        }
    }

    void syncContactSetting(String account, boolean value) {
        SyncContactSettingRequest req = owner.getProtoReq(SyncContactSettingRequest.class);
        req.account = account;
        req.value = value;
        // The send result is ignored, so a failed send is reported nowhere.
        ManagerProxy.getManager(INetworkManager.class).send(35, req);
    }

}
