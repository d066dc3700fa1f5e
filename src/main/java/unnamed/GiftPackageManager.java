/*
 * Sends gift-package requests to the server and turns the replies into model objects, cached data,
 * callback results and events. Each public request method gets a request object from getProtoReq,
 * fills it and sends it with sendRequest under a fixed command code. onResp later routes the reply
 * by that same code to a private handler. The handler parses the reply, checks its header and, on
 * a zero result code, builds model objects, stores them in the GiftPackageCache held by this
 * manager and passes them to the callback. The get methods only read that cache, and guild ids and
 * guild game lists come from other services through ManagerProxy.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.FirstVoucher;
import com.rennonix.ga.model.giftpkg.GiftPackageApply;
import com.rennonix.ga.model.giftpkg.GiftPackageDetail;
import com.rennonix.ga.model.giftpkg.GiftSerial;
import com.rennonix.ga.model.giftpkg.GuildAppliablePackage;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;
import com.rennonix.ga.model.giftpkg.GuildGiftPackageApplyDetail;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;
import com.rennonix.ga.model.giftpkg.RedGiftPackageFetchDetail;
import com.rennonix.ga.service.giftpkg.IGiftPackageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state except the cache below. Request methods and reply handlers talk to each other
 * only through the command codes passed to sendRequest and returned by responseCmd.
 */
public class GiftPackageManager extends BaseManager implements GiftPackageService {
    private static final String logTag = GiftPackageManager.class.getSimpleName();
    /**
     * Handlers write to this cache and the get methods read from it. The cache is built with a
     * reference to this manager.
     */
    GiftPackageCache cache = new GiftPackageCache(this);

    @Override
    protected Integer[] responseCmd() {
        // These are the 18 command codes this manager answers for. Each has its own case in
        // onResp. A code added here with no case in onResp reaches the default branch and is
        // silently dropped.
        return new Integer[]{136, 129, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 133, 171, 172, 400};
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    /**
     * Nothing is released on low memory, so everything in the cache stays in memory.
     */
    @Override
    public void onMemoryLow() {
    }

    @Override
    protected void onResp(int cmd, byte[] requestData, byte[] responseData, ResultCallback callback) {
        // Each case passes only the reply bytes and the callback to a handler. Every handler
        // parses its own reply type and reports its own errors, so requestData is not consulted.
        switch (cmd) {
            case 116:
                onGetMyGuildGiftPackageList(responseData, callback);
                return;
            case 117:
                onGetMyGiftSerials(responseData, callback);
                return;
            case 118:
                onDrawGiftPackage(responseData, callback);
                return;
            case 119:
                onDrawRedGiftPackage(responseData, callback);
                return;
            case 120:
                onSendGuildRedGiftPackage(responseData, callback);
                return;
            case 121:
                onRedGiftPackageDetail(responseData, callback);
                return;
            case 122:
                onRedGiftPackageFetchDetail(responseData, callback);
                return;
            case 123:
                onLotGiftPackage(responseData, callback);
                return;
            case 124:
                onGetMyGuildGiftPackage(responseData, callback);
                return;
            case 125:
                onSendGuildGiftPackageApply(responseData, callback);
                return;
            case 126:
                onGetGiftPackageDetail(responseData, callback);
                return;
            case 127:
                onGetGuildGiftPackageApplyHistory(responseData, callback);
                return;
            case 129:
                onGetGuildDepotGiftPkgList(responseData, callback);
                return;
            case 133:
                onReportLottedGiftSerial(responseData, callback);
                return;
            case 136:
                onGetGiftPackageApplyDetail(responseData, callback);
                return;
            case 171:
                onGetGuildGiftPackagePrice(responseData, callback);
                return;
            case 172:
                onFetchGiftPackageWithRedDiamonds(responseData, callback);
                return;
            case 400:
                onGetMyFirstVoucher(responseData, callback);
                return;
            // Codes outside responseCmd, or listed there with no case here, end up here and are
            // ignored.
            default:
                return;
        }
    }

    private void onFetchGiftPackageWithRedDiamonds(byte[] data, ResultCallback callback) {
        // Reply to command 172, which is sent by fetchGiftPackageWithRedDiamonds. The fields are
        // read under ItemInfo4's own names.
        ItemInfo4 resp = parseRespData(ItemInfo4.class, data, callback);
        if (resp == null) {
            // A null parse result and a missing header are both reported through warnPBError with
            // code -100003. The server's result code is never seen in that case.
            warnPBError("on parse fetch gift package with red diamonds resp.", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            String msg = resp.header.message;
            // The whole success path, including the event below, lies inside this null check. With
            // no callback, no fetch event is sent even when the fetch succeeds.
            if (callback != null) {
                if (ret == 0) {
                    // The callback gets flags as the amount, priority as the gift id and label as
                    // the serial, in that order.
                    int amount = resp.flags;
                    int giftId = resp.priority;
                    String serial = resp.label;
                    callback.onResult(ret, msg, amount, giftId, serial);
                    // The event gets the same three values in a different order: priority, label,
                    // flags. A listener must not assume it matches the callback's argument order.
                    EventCenter.notifyClients(IGiftPackageEvent.GiftPackageFetchEvent.class, "onFetch", ret, resp.priority, resp.label, resp.flags);
                    return;
                }
                // A non-zero code gives the callback only the code and message, with no payload.
                callback.onResult(ret, msg);
            }
        }
    }

    private void onGetGuildGiftPackagePrice(byte[] data, ResultCallback callback) {
        // Reply to command 171, which is sent by requestGiftPackagePrice. On success the callback
        // gets the current price and then the original price. Nothing is cached.
        GiftPackagePriceResp resp = parseRespData(GiftPackagePriceResp.class, data, callback);
        if (resp == null) {
            warnPBError("on parse request gift package price resp.", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            if (callback != null) {
                if (ret == 0) {
                    int price = resp.price;
                    int oprice = resp.originalPrice;
                    callback.onResult(ret, resp.header.message, price, oprice);
                    return;
                }
                callback.onResult(ret, resp.header.message);
            }
        }
    }

    private void onGetGiftPackageApplyDetail(byte[] data, ResultCallback callback) {
        // Reply to command 136, which is sent by requestGuildGiftPackageApplyDetail. The detail is
        // built from the reply payload and is not stored in the cache.
        ContentItem resp = parseRespData(ContentItem.class, data, callback);
        if (resp == null) {
            warnPBError("on parse request gift package apply detail resp.", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on parse request gift package apply detail resp. ret =" + ret);
            if (callback != null) {
                if (ret == 0) {
                    String gName = resp.name;
                    String snap = resp.url;
                    // On success the callback gets the detail object, then the name and the url
                    // field, passed as gName and snap.
                    GuildGiftPackageApplyDetail detail = new GuildGiftPackageApplyDetail(resp.payload);
                    callback.onResult(ret, resp.header.message, detail, gName, snap);
                    return;
                }
                callback.onResult(ret, resp.header.message);
            }
        }
    }

    private void onReportLottedGiftSerial(byte[] data, ResultCallback callback) {
        // Reply to command 133, which is sent by reportLottedGiftSerial. It carries no payload, so
        // the callback only learns the result code and message.
        ReportLottedSerialResp resp = parseRespData(ReportLottedSerialResp.class, data, callback);
        if (resp == null) {
            warnPBError("on parse report lotted gift serial resp.", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on parse report lotted gift serial resp. ret =" + ret);
            if (callback != null) {
                callback.onResult(ret, resp.header.message);
            }
        }
    }

    private void onGetGuildDepotGiftPkgList(byte[] data, ResultCallback callback) {
        // Reply to command 129. On success the items are wrapped, sorted by
        // GuildDepotGiftPackage's natural order and cached. The callback always gets a list, which
        // is empty when the code is non-zero.
        GuildDepotPackageListResp resp = parseRespData(GuildDepotPackageListResp.class, data, callback);
        if (resp == null) {
            warnPBError("on parse get guild depot gift package list.", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on parse get guild depot gift package list ret =" + ret);
            if (callback != null) {
                List<GuildDepotGiftPackage> giftPkgs = new ArrayList<>();
                if (ret == 0) {
                    for (int i = 0; i < resp.items.length; i++) {
                        giftPkgs.add(new GuildDepotGiftPackage(resp.items[i]));
                    }
                    // Sorting happens before saving, so the list given to the cache is already in
                    // order.
                    Collections.sort(giftPkgs);
                    this.cache.saveGuildDepotGiftPackages(giftPkgs);
                }
                callback.onResult(ret, resp.header.message, giftPkgs);
            }
        }
    }

    private void onGetMyGuildGiftPackageList(byte[] data, ResultCallback callback) {
        // Reply to command 116, which is sent by requestMyGuildGiftPackageList.
        // requestMyGuildGameGiftPackages also sends this command with its callback wrapped.
        MyGuildPackageListResp resp = parseRespData(MyGuildPackageListResp.class, data, callback);
        if (resp == null) {
            warnPBError("on parse get-my-guild-gift-package-list-resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on parse get-my-guild-gift-package-list-resp ret = " + ret);
            // Every cache write is inside this branch. A reply to a request sent without a
            // callback updates neither the cache nor the appliable game list.
            if (callback != null) {
                List<GuildGiftPackage> guildGiftPackages = new ArrayList<>();
                if (ret == 0) {
                    for (int i = 0; i < resp.items.length; i++) {
                        guildGiftPackages.add(new GuildGiftPackage(resp.items[i]));
                    }
                    // The package list is saved before it is sorted; getMyGuildGiftPackageList
                    // sorts again when it reads.
                    this.cache.saveGuildGiftPackages(guildGiftPackages);
                }
                // This sort, and the save of the appliable game list after it, also run when the
                // code is non-zero. In that case the list is empty, so the appliable game list is
                // saved with no entries.
                Collections.sort(guildGiftPackages);
                this.cache.saveAppliableGameList(guildGiftPackages);
                callback.onResult(ret, resp.header.message, guildGiftPackages);
            }
        }
    }

    private void onGetMyGiftSerials(byte[] data, ResultCallback callback) {
        // Reply to command 117, which is sent by requestMyGiftSerials. The serials are cached only
        // on success, in the order the server sent them.
        MyGiftSerialsResp resp = parseRespData(MyGiftSerialsResp.class, data, callback);
        if (resp == null) {
            warnPBError("on parse get-my-gift-package-list-resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on parse get-my-gift-package-list-resp ret = " + ret);
            if (callback != null) {
                List<GiftSerial> myGiftSerials = new ArrayList<>();
                if (ret == 0) {
                    for (int i = 0; i < resp.items.length; i++) {
                        myGiftSerials.add(new GiftSerial(resp.items[i]));
                    }
                    this.cache.saveGiftSerials(myGiftSerials);
                }
                callback.onResult(ret, resp.header.message, myGiftSerials);
            }
        }
    }

    private void onGetMyFirstVoucher(byte[] data, ResultCallback callback) {
        // Reply to command 400, which is sent by requestMyFirstVoucher. This reply type keeps its
        // result code and message in the account field, not in header, so that field is the one
        // checked for null.
        AccountListResponse resp = parseRespData(AccountListResponse.class, data, callback);
        if (resp == null) {
            warnPBError("on parse get-my-gift-package-list-resp", callback);
        } else if (resp.account == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.account.code;
            Log.d(logTag, "on parse get-my-first-voucher-list-resp ret = " + ret);
            if (callback != null) {
                List<FirstVoucher> myGiftSerials = new ArrayList<>();
                if (ret == 0) {
                    for (int i = 0; i < resp.items.length; i++) {
                        myGiftSerials.add(new FirstVoucher(resp.items[i]));
                    }
                    this.cache.saveFirstVouchers(myGiftSerials);
                }
                callback.onResult(ret, resp.account.message, myGiftSerials);
            }
        }
    }

    private void onDrawGiftPackage(byte[] data, ResultCallback callback) {
        // Reply to command 118, which is sent by drawGiftPackage. rank is used as the game id,
        // title as the serial and score as the package, as the log format shows.
        ItemRecord resp = parseRespData(ItemRecord.class, data, callback);
        if (resp == null) {
            warnPBError("on draw gift package resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, String.format("on draw gift package resp. ret = %d gameId = %d serial = %s pkg = %d", Integer.valueOf(ret), Integer.valueOf(resp.rank), resp.title, Integer.valueOf(resp.score)));
            if (callback != null) {
                callback.onResult(ret, resp.header.message, resp.rank, resp.title, resp.score);
            }
            // This event is outside the callback check and is sent for failures too. Listeners get
            // ret, so they must check it before using the other values.
            EventCenter.notifyClients(IGiftPackageEvent.GiftPackageFetchEvent.class, "onFetch", ret, resp.rank, resp.title, resp.score);
        }
    }

    private void onDrawRedGiftPackage(byte[] data, ResultCallback callback) {
        // Reply to command 119, which is sent by drawRedGiftPackage. The callback gets level and
        // description after the code and message, whatever the code is.
        NamedEntry resp = parseRespData(NamedEntry.class, data, callback);
        if (resp == null) {
            warnPBError("on draw red gift package resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on draw red gift package resp. ret = " + ret);
            if (callback != null) {
                callback.onResult(ret, resp.header.message, resp.level, resp.description);
            }
        }
    }

    private void onSendGuildRedGiftPackage(byte[] data, ResultCallback callback) {
        // Reply to command 120, which is sent by sendGuildRedGiftPackage. It reports only the
        // result code and message.
        SendGuildRedPackageResp resp = parseRespData(SendGuildRedPackageResp.class, data, callback);
        if (resp == null) {
            warnPBError("on guild send red gift package resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on guild send red gift package resp. ret = " + ret);
            if (callback != null) {
                callback.onResult(ret, resp.header.message);
            }
        }
    }

    private void onRedGiftPackageDetail(byte[] data, ResultCallback callback) {
        // Reply to command 121, which is sent by requestRedGiftPackageDetail.
        RedPackageDetailResp resp = parseRespData(RedPackageDetailResp.class, data, callback);
        if (resp == null) {
            warnPBError("on get guild red gift package detail resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on get guild red gift package detail resp. ret = " + ret);
            if (callback != null) {
                // The callback always gets a detail object. On failure it is freshly built and
                // none of its fields are copied from the reply.
                RedGiftPackageDetail detail = new RedGiftPackageDetail();
                if (ret == 0) {
                    detail.leftNumber = resp.leftNumber;
                    detail.totalNumber = resp.totalNumber;
                    detail.senderAccount = resp.senderAccount;
                    detail.status = resp.status;
                    detail.giftPackageId = resp.giftPackageId;
                    detail.redGiftPackageId = resp.redGiftPackageId;
                    detail.gameId = resp.gameId;
                    detail.giftPackageName = resp.giftPackageName;
                    detail.giftPackageIntro = resp.giftPackageIntro;
                    detail.exchangeBegin = resp.exchangeBegin;
                    detail.exchangeEnd = resp.exchangeEnd;
                    detail.serialCode = resp.serialCode;
                    // The cache key is the id pair read from the reply, not from the request.
                    // getRedGiftPackageDetail finds the entry only when the server echoed the same
                    // ids.
                    this.cache.saveRedGiftPackageDetail(detail.giftPackageId, detail.redGiftPackageId, detail);
                }
                callback.onResult(ret, resp.header.message, detail);
            }
        }
    }

    private void onRedGiftPackageFetchDetail(byte[] data, ResultCallback callback) {
        // Reply to command 122, which is sent by requestRedGiftPackageFetchDetail. It follows the
        // same pattern as the red package detail: an empty detail on failure, and a filled and
        // cached one on success.
        RedPackageFetchDetailResp resp = parseRespData(RedPackageFetchDetailResp.class, data, callback);
        if (resp == null) {
            warnPBError("on get red gift package featch detail resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on get red gift package featch detail resp. ret = " + ret);
            if (callback != null) {
                RedGiftPackageFetchDetail detail = new RedGiftPackageFetchDetail();
                if (ret == 0) {
                    // The list of users who fetched the package is handed to the detail object,
                    // and the counters and both ids are copied directly.
                    detail.updateFetchedUserInfoList(resp.userInfos);
                    detail.leftNumber = resp.leftNumber;
                    detail.totalNumber = resp.totalNumber;
                    detail.redGiftPackageId = resp.redGiftPackageId;
                    detail.giftPackageId = resp.giftPackageId;
                    this.cache.saveRedGiftPackageFetchDetail(detail.giftPackageId, detail.redGiftPackageId, detail);
                }
                callback.onResult(ret, resp.header.message, detail);
            }
        }
    }

    private void onLotGiftPackage(byte[] data, ResultCallback callback) {
        // Reply to command 123, which is sent by lotGiftPackage. The callback and the lotted event
        // get the same values in the same order: gameId, serialCode, giftPackageId.
        LotGiftPackageResp resp = parseRespData(LotGiftPackageResp.class, data, callback);
        if (resp == null) {
            warnPBError("on lot git package resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on lot git package resp. ret = " + ret);
            if (callback != null) {
                callback.onResult(ret, resp.header.message, resp.gameId, resp.serialCode, resp.giftPackageId);
            }
            // Like the draw event, this event is sent whether or not a callback exists and
            // whatever the result code is.
            EventCenter.notifyClients(IGiftPackageEvent.GiftPackageLottedEvent.class, "onLotted", ret, resp.gameId, resp.serialCode, resp.giftPackageId);
        }
    }

    private void onGetMyGuildGiftPackage(byte[] data, ResultCallback callback) {
        // Reply to command 124, which is sent by requestMyGuildAppliableGiftPackages. The packages
        // are cached before they are sorted, and only on success.
        MyGuildAppliablePackagesResp resp = parseRespData(MyGuildAppliablePackagesResp.class, data, callback);
        if (resp == null) {
            warnPBError("on get my guild appliable gift packages resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on get my guild appliable gift packages resp. ret = " + ret);
            if (callback != null) {
                List<GuildGiftPackage> packages = new ArrayList<>();
                if (ret == 0) {
                    for (int i = 0; i < resp.items.length; i++) {
                        packages.add(new GuildGiftPackage(resp.items[i]));
                    }
                    this.cache.saveAppliableGuildGiftPackages(packages);
                }
                // The callback list is sorted even when it is empty on failure. The overview
                // request wraps this callback, so the wrapper receives this sorted list.
                Collections.sort(packages);
                callback.onResult(ret, resp.header.message, packages);
            }
        }
    }

    private void onSendGuildGiftPackageApply(byte[] data, ResultCallback callback) {
        // Reply to command 125, which is sent by sendGuildGiftPackageApply. The callback and the
        // apply event both get the applyId, and the event is sent even with no callback.
        SendGuildApplyResp resp = parseRespData(SendGuildApplyResp.class, data, callback);
        if (resp == null) {
            warnPBError("on send guild gift package apply resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on send guild gift package apply resp. ret = " + ret);
            if (callback != null) {
                callback.onResult(ret, resp.header.message, resp.applyId);
            }
            EventCenter.notifyClients(IGiftPackageEvent.GuildGiftPackageApplyEvent.class, "onApplySent", ret, resp.applyId);
        }
    }

    private void onGetGiftPackageDetail(byte[] data, ResultCallback callback) {
        GiftPackageDetailResp resp = parseRespData(GiftPackageDetailResp.class, data, callback);
        if (resp == null) {
            warnPBError("on get gift package detail resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on get gift package detail resp. ret = " + ret);
            if (callback != null) {
                // On success the detail fills itself from the reply and is then cached under its
                // own giftPackageId, which is read after update. getGiftPackageDetail therefore
                // looks it up under the id from the server.
                GiftPackageDetail detail = new GiftPackageDetail();
                if (ret == 0) {
                    detail.update(resp);
                    this.cache.saveGiftPackageDetail(detail.giftPackageId, detail);
                }
                callback.onResult(ret, resp.header.message, detail);
            }
        }
    }

    private void onGetGuildGiftPackageApplyHistory(byte[] data, ResultCallback callback) {
        ApplyHistoryResp resp = parseRespData(ApplyHistoryResp.class, data, callback);
        if (resp == null) {
            warnPBError("on get guild gift package apply history resp", callback);
        } else if (resp.header == null) {
            warnPBError("invalid baseResp", callback);
        } else {
            int ret = resp.header.code;
            Log.d(logTag, "on get guild gift package apply history resp. ret = " + ret);
            if (callback != null) {
                // Reply to command 127. On success the history entries are wrapped in server order
                // and cached; on failure the callback gets an empty list.
                List<GiftPackageApply> histories = new ArrayList<>();
                if (ret == 0) {
                    for (int i = 0; i < resp.items.length; i++) {
                        histories.add(new GiftPackageApply(resp.items[i]));
                    }
                    this.cache.saveGiftPackageApplies(histories);
                }
                callback.onResult(ret, resp.header.message, histories);
            }
        }
    }

    @Override
    public GuildGiftPackageApplyDetail getGuildGiftPackageApplyDetail(int applyId) {
        // Reads only the cache. requestGuildGiftPackageApplyDetail does not store its result
        // there.
        return this.cache.getGuildGiftPackageApplyDetail(applyId);
    }

    @Override
    public void requestGuildGiftPackageApplyDetail(int applyId, ResultCallback callback) {
        // The apply id travels in the version field of IdRequest. If getProtoReq gives null,
        // warnPBError reports -100003 to the callback.
        IdRequest req = getProtoReq(IdRequest.class);
        if (req != null) {
            Log.d(logTag, "request guild gift package apply detail.");
            req.version = applyId;
            sendRequest(136, req, callback);
            return;
        }
        warnPBError("fail to request guild gift package apply detail.", callback);
    }

    @Override
    public List<Game> getAvailableGameInfoList() {
        // The list returned here is the one saved by the handler for command 116. It is empty
        // after a failed reply that had a callback.
        return this.cache.getAppliableGameList();
    }

    @Override
    public void requestGiftPackagePrice(int giftId, ResultCallback callback) {
        // A giftId of zero or less is rejected before any request is built. The callback gets
        // -100004 and an empty message; without a callback the call just returns.
        if (giftId <= 0) {
            if (callback != null) {
                callback.onResult(-100004, "");
                return;
            }
            return;
        }
        // This overload of getProtoReq also takes the callback, and no warnPBError call follows a
        // null result here.
        PackagePriceReq req = getProtoReq(PackagePriceReq.class, callback);
        if (req != null) {
            req.giftId = giftId;
            Log.v(logTag, "send guild gift pkg price req for gift :" + giftId);
            sendRequest(171, req, callback);
        }
    }

    @Override
    public void fetchGiftPackageWithRedDiamonds(int gameId, int pkgCount, ResultCallback callback) {
        // A gameId of zero or less, or a negative pkgCount, is rejected with -100004. A pkgCount
        // of 0 is allowed, so (5, 0) is sent while (0, 3) is not.
        if (gameId <= 0 || pkgCount < 0) {
            if (callback != null) {
                callback.onResult(-100004, "");
                return;
            }
            return;
        }
        // The game id goes into SearchRequest5.start and the package count into count.
        SearchRequest5 req = getProtoReq(SearchRequest5.class, callback);
        if (req != null) {
            req.start = gameId;
            req.count = pkgCount;
            Log.v(logTag, "send featch gift pkg with diamond req. gift %d diamonds %d", Integer.valueOf(gameId), Integer.valueOf(pkgCount));
            sendRequest(172, req, callback);
        }
    }

    @Override
    public List<GuildGiftPackage> getMyGuildGiftPackageList() {
        // Sorts the list the cache returns, in place, and passes null through unchanged.
        List<GuildGiftPackage> packages = this.cache.getGuildGiftPackages();
        if (packages != null) {
            Collections.sort(packages);
        }
        return packages;
    }

    @Override
    public void requestMyGuildGiftPackageList(ResultCallback callback) {
        Log.d(logTag, "request my guild gift-package list");
        // Uses the same request type as requestMyGiftSerials. Only the command code, 116 or 117,
        // decides which reply handler runs.
        MyPackageListReq req = getProtoReq(MyPackageListReq.class);
        if (req != null) {
            sendRequest(116, req, callback);
        } else {
            warnPBError("request my guild gift-package list", callback);
        }
    }

    @Override
    public Map<Integer, List<GuildGiftPackage>> getMyGuildGameGiftPackages() {
        // Sorts first through getMyGuildGiftPackageList, then lets the cache group the packages
        // into a map keyed by game.
        List<GuildGiftPackage> packages = getMyGuildGiftPackageList();
        return this.cache.groupGuildGiftPackagesByGame(packages);
    }

    @Override
    public void requestMyGuildGameGiftPackages(ResultCallback callback) {
        // Sends the same command 116 as requestMyGuildGiftPackageList, so the handler also
        // refreshes the package cache. Its result goes to the wrapping callback, which gets this
        // manager twice along with the caller's callback.
        requestMyGuildGiftPackageList(new ConvertedListCallback(this, this, callback));
    }

    @Override
    public List<GuildDepotGiftPackage> getGuildDepotGiftPackageList() {
        // Returns the depot list exactly as the handler for command 129 saved it, which is already
        // sorted there.
        return this.cache.getGuildDepotGiftPackages();
    }

    @Override
    public void requestGuildDepotGiftPackageList(ResultCallback callback) {
        Log.d(logTag, "request guild depot gift package list.");
        DepotPackageListReq req = getProtoReq(DepotPackageListReq.class);
        if (req != null) {
            sendRequest(129, req, callback);
        } else {
            warnPBError("request guild depot gift package list", callback);
        }
    }

    @Override
    public void drawGiftPackage(int gamdId, ResultCallback callback) {
        Log.d(logTag, "draw gift-package.");
        // The game id goes into CountRequest4.total.
        CountRequest4 req = getProtoReq(CountRequest4.class);
        if (req != null) {
            req.total = gamdId;
            sendRequest(118, req, callback);
        } else {
            warnPBError("draw gift-package", callback);
        }
    }

    @Override
    public void lotGiftPackage(int giftPackageId, ResultCallback callback) {
        Log.d(logTag, "lot gift-package");
        // The reply arrives at onLotGiftPackage, which also sends a lotted event.
        LotPackageReq req = getProtoReq(LotPackageReq.class);
        if (req != null) {
            req.giftPackageId = giftPackageId;
            sendRequest(123, req, callback);
        } else {
            warnPBError("lot gift-package", callback);
        }
    }

    @Override
    public GiftPackageDetail getGiftPackageDetail(int giftPackageId) {
        // The lookup key is the giftPackageId that was cached from a detail reply, not one taken
        // from the request.
        return this.cache.getGiftPackageDetail(giftPackageId);
    }

    @Override
    public void requestGiftPackageDetail(int giftPackageId, ResultCallback callback) {
        Log.d(logTag, "request gift-package detail.");
        PackageDetailReq req = getProtoReq(PackageDetailReq.class);
        if (req != null) {
            req.giftPackageId = giftPackageId;
            sendRequest(126, req, callback);
        } else {
            warnPBError("request gift-package detail", callback);
        }
    }

    @Override
    public List<GiftSerial> getMyGiftSerials() {
        return this.cache.getGiftSerials();
    }

    @Override
    public List<FirstVoucher> getMyFirstVoucher() {
        return this.cache.getFirstVouchers();
    }

    @Override
    public void requestMyGiftSerials(ResultCallback callback) {
        Log.d(logTag, "request my gift-serials");
        // Same request type as command 116, sent under 117.
        MyPackageListReq req = getProtoReq(MyPackageListReq.class);
        if (req != null) {
            sendRequest(117, req, callback);
        } else {
            warnPBError("request my gift-serials", callback);
        }
    }

    @Override
    public void requestMyFirstVoucher(ResultCallback callback) {
        Log.d(logTag, "request my first-voucher");
        // Sends an empty BaseCountRequest under 400; the reply is handled by onGetMyFirstVoucher.
        BaseCountRequest req = getProtoReq(BaseCountRequest.class);
        if (req != null) {
            sendRequest(400, req, callback);
        } else {
            warnPBError("request my first-voucher", callback);
        }
    }

    @Override
    public List<GuildGiftPackage> getMyGuildAppliableGiftPackages(List<Integer> gameIds) {
        // The cache filters by the given game ids. The result is then sorted in place, and null is
        // returned unchanged.
        List<GuildGiftPackage> packages = this.cache.getAppliableGuildGiftPackages(gameIds);
        if (packages != null) {
            Collections.sort(packages);
        }
        return packages;
    }

    @Override
    public void requestMyGuildAppliableGiftPackages(List<Integer> gameIds, ResultCallback callback) {
        Log.d(logTag, "request my appliable guild gift-package.");
        MyAppliablePackagesReq req = getProtoReq(MyAppliablePackagesReq.class);
        if (req != null) {
            // The boxed ids are copied into an int array in list order. Every element must be
            // non-null because intValue is called on each one.
            req.gameIds = new int[gameIds.size()];
            for (int i = 0; i < gameIds.size(); i++) {
                req.gameIds[i] = gameIds.get(i).intValue();
            }
            sendRequest(124, req, callback);
            return;
        }
        warnPBError("request my appliable guild gift-package.", callback);
    }

    // Groups the packages by game and summarizes them for the games of my guild.
    final List<GuildAppliablePackage> packagesToAppliablePackage(List<GuildGiftPackage> guildPkgs) {
        // The grouping map is keyed by game id. The result list is empty when guildPkgs is null or
        // no package matches a guild game.
        Map<Integer, List<GuildGiftPackage>> gamePkgs = new HashMap<>();
        List<GuildAppliablePackage> appliablePackages = new ArrayList<>();
        // The guild game list is fetched even when guildPkgs is null. It is also iterated once for
        // every package group.
        List<Game> myGuildGames = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        if (guildPkgs != null) {
            for (int i = 0; i < guildPkgs.size(); i++) {
                GuildGiftPackage pkg = guildPkgs.get(i);
                List<GuildGiftPackage> pkgList = gamePkgs.get(pkg.gameId);
                if (pkgList == null) {
                    pkgList = new ArrayList<>();
                    gamePkgs.put(pkg.gameId, pkgList);
                }
                pkgList.add(pkg);
            }
            // Output order follows HashMap iteration, not input order. Packages with gameIds 7, 7
            // and 9, with guild games 7 and 12, give a single entry for game 7 with packageCount
            // 2. Game 9 is dropped because it is not a guild game.
            for (Map.Entry<Integer, List<GuildGiftPackage>> entry : gamePkgs.entrySet()) {
                for (Game game : myGuildGames) {
                    if (game.gameID == entry.getKey().intValue()) {
                        GuildAppliablePackage pkgItem = new GuildAppliablePackage();
                        pkgItem.gameId = game.gameID;
                        pkgItem.packageCount = entry.getValue().size();
                        pkgItem.gameAccount = game.gameAccount;
                        pkgItem.gameName = game.gameName;
                        pkgItem.gameIcon = game.gameIcon;
                        appliablePackages.add(pkgItem);
                        // Stops at the first guild game with a matching id, so a duplicate game id
                        // in the guild list still gives only one entry.
                        break;
                    }
                }
            }
        }
        return appliablePackages;
    }

    @Override
    public List<GuildAppliablePackage> getMyGuildAppliableGiftPackagesOverView() {
        // Builds the id list from the guild's games and reads the cached appliable packages for
        // those ids. It sends no request.
        List<Game> myGuildGames = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        List<Integer> gameIds = new ArrayList<>();
        for (int i = 0; i < myGuildGames.size(); i++) {
            gameIds.add(Integer.valueOf(myGuildGames.get(i).gameID));
        }
        // The guild game list is read again inside packagesToAppliablePackage to copy the account,
        // name and icon into each entry.
        return packagesToAppliablePackage(getMyGuildAppliableGiftPackages(gameIds));
    }

    @Override
    public void requestMyGuildAppliableGiftPackagesOverView(ResultCallback callback) {
        List<Game> myGuildGames = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        List<Integer> gameIds = new ArrayList<>();
        for (int i = 0; i < myGuildGames.size(); i++) {
            gameIds.add(Integer.valueOf(myGuildGames.get(i).gameID));
        }
        // The id list is built the same way as above, and the wrapping callback is given this
        // manager twice along with the caller's callback.
        requestMyGuildAppliableGiftPackages(gameIds, new AppliablePackageCallback(this, this, callback));
    }

    @Override
    public void sendGuildGiftPackageApply(int giftPackageId, ResultCallback callback) {
        Log.d(logTag, "send guild gift-package apply.");
        // The reply sends an apply event through onSendGuildGiftPackageApply with the applyId from
        // the server.
        SendApplyReq req = getProtoReq(SendApplyReq.class);
        if (req != null) {
            req.giftPackageId = giftPackageId;
            sendRequest(125, req, callback);
        } else {
            warnPBError("send guild gift-package apply", callback);
        }
    }

    @Override
    public List<GiftPackageApply> getGuildGiftPackageApplyHistory() {
        return this.cache.getGiftPackageApplies();
    }

    @Override
    public void requestGuildGiftPackageApplyHistory(ResultCallback callback) {
        Log.d(logTag, "request guild gift-package apply history.");
        // Sent with no fields set.
        RequestEnvelope2 req = getProtoReq(RequestEnvelope2.class);
        if (req != null) {
            sendRequest(127, req, callback);
        } else {
            warnPBError("request guild gift-package apply history", callback);
        }
    }

    @Override
    public void drawRedGiftPackage(int startIndex, int endIndex, ResultCallback callback) {
        Log.d(logTag, "draw red gift-package.");
        // stepSize is not a step here. It is filled with the current guild id from GuildService,
        // cast to int, while the two indexes are sent unchanged.
        RangeRequest2 req = getProtoReq(RangeRequest2.class);
        if (req != null) {
            req.startIndex = startIndex;
            req.endIndex = endIndex;
            req.stepSize = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
            sendRequest(119, req, callback);
        } else {
            warnPBError("draw red gift-package", callback);
        }
    }

    @Override
    public void sendGuildRedGiftPackage(int giftPackageId, int amount, String description, ResultCallback callback) {
        Log.d(logTag, "send guild red gift-package.");
        // The amount goes into count and the description into message.
        SendRedPackageReq req = getProtoReq(SendRedPackageReq.class);
        if (req != null) {
            req.giftPackageId = giftPackageId;
            req.count = amount;
            req.message = description;
            sendRequest(120, req, callback);
        } else {
            warnPBError("send guild red gift-package", callback);
        }
    }

    @Override
    public RedGiftPackageDetail getRedGiftPackageDetail(int giftPackageId, int redGiftPackageId) {
        return this.cache.getRedGiftPackageDetail(giftPackageId, redGiftPackageId);
    }

    @Override
    public void requestRedGiftPackageDetail(int giftPackageId, int redGiftPackageId, ResultCallback callback) {
        Log.d(logTag, "request red gift-package-detail.");
        // The reply is cached under the ids the server returns, not under these arguments.
        RedPackageDetailReq req = getProtoReq(RedPackageDetailReq.class);
        if (req != null) {
            req.giftPackageId = giftPackageId;
            req.redGiftPackageId = redGiftPackageId;
            sendRequest(121, req, callback);
        } else {
            warnPBError("request red gift-package-detail", callback);
        }
    }

    @Override
    public RedGiftPackageFetchDetail getRedGiftPackageFetchDetail(int giftPackageId, int redGiftPackageId) {
        return this.cache.getRedGiftPackageFetchDetail(giftPackageId, redGiftPackageId);
    }

    @Override
    public void requestRedGiftPackageFetchDetail(int giftPackageId, int redGiftPackageId, ResultCallback callback) {
        Log.d(logTag, "request red gift-package-fetach-detail.");
        // Sends both ids under command 122. onRedGiftPackageFetchDetail stores the result.
        RedPackageFetchDetailReq req = getProtoReq(RedPackageFetchDetailReq.class);
        if (req != null) {
            req.giftPackageId = giftPackageId;
            req.redGiftPackageId = redGiftPackageId;
            sendRequest(122, req, callback);
        } else {
            warnPBError("request red gift-package-fetach-detail", callback);
        }
    }

    @Override
    public void reportLottedGiftSerial(int giftPackageId, String serialCode, ResultCallback callback) {
        Log.d(logTag, "report lotted gift serial.");
        // The guild id is looked up when the report is sent and cast to int. The caller supplies
        // only the package id and the serial.
        ReportLottedSerialReq req = getProtoReq(ReportLottedSerialReq.class);
        if (req != null) {
            req.guildId = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
            req.giftPackageId = giftPackageId;
            req.serialCode = serialCode;
            sendRequest(133, req, callback);
        } else {
            warnPBError("report lotted gift serial", callback);
        }
    }

    private void warnPBError(String msg, ResultCallback callback) {
        // For example, the msg "draw gift-package" logs "fail to draw gift-package. pb error". The
        // callback, if there is one, always gets -100003 and "error pb parse.".
        Log.w(logTag, "fail to " + msg + ". pb error");
        if (callback != null) {
            callback.onResult(-100003, "error pb parse.");
        }
    }
}
