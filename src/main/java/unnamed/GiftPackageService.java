/*
 * Declares the operations for guild gift packages. Most data kinds come in a pair: a method that
 * returns the value directly, and a void method of the same subject that takes a ResultCallback.
 * Other operations, such as drawing, applying, sending and reporting, take only a callback and
 * return nothing. The interface extends ServiceBase and holds no state of its own, so any ordering
 * between a request call and its matching getter depends on the implementation.
 */
package unnamed;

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

import java.util.List;
import java.util.Map;

/**
 * Guild gift packages: the guild depot, applications, drawing serials and red gift packages.
 */
public interface GiftPackageService extends ServiceBase {
    /**
     * Pairs with requestGuildGiftPackageApplyDetail below, and both are keyed by the same applyId.
     */
    GuildGiftPackageApplyDetail getGuildGiftPackageApplyDetail(int applyId);

    void requestGuildGiftPackageApplyDetail(int applyId, ResultCallback callback);

    List<Game> getAvailableGameInfoList();

    void requestGiftPackagePrice(int giftId, ResultCallback callback);

    void fetchGiftPackageWithRedDiamonds(int gameId, int pkgCount, ResultCallback callback);

    List<GuildGiftPackage> getMyGuildGiftPackageList();

    void requestMyGuildGiftPackageList(ResultCallback callback);

    /**
     * Returns a map keyed by Integer whose values are lists of GuildGiftPackage, which differs
     * from the flat list returned by getMyGuildGiftPackageList.
     */
    Map<Integer, List<GuildGiftPackage>> getMyGuildGameGiftPackages();

    void requestMyGuildGameGiftPackages(ResultCallback callback);

    List<GuildDepotGiftPackage> getGuildDepotGiftPackageList();

    void requestGuildDepotGiftPackageList(ResultCallback callback);

    /**
     * The parameter name gamdId is used as it stands. Like the other action methods, this one
     * reports its outcome only through the callback.
     */
    void drawGiftPackage(int gamdId, ResultCallback callback);

    void lotGiftPackage(int giftPackageId, ResultCallback callback);

    GiftPackageDetail getGiftPackageDetail(int giftPackageId);

    void requestGiftPackageDetail(int giftPackageId, ResultCallback callback);

    List<GiftSerial> getMyGiftSerials();

    List<FirstVoucher> getMyFirstVoucher();

    void requestMyGiftSerials(ResultCallback callback);

    void requestMyFirstVoucher(ResultCallback callback);

    /**
     * Takes a list of Integer ids, and requestMyGuildAppliableGiftPackages below takes the same
     * list.
     */
    List<GuildGiftPackage> getMyGuildAppliableGiftPackages(List<Integer> gameIds);

    void requestMyGuildAppliableGiftPackages(List<Integer> gameIds, ResultCallback callback);

    List<GuildAppliablePackage> getMyGuildAppliableGiftPackagesOverView();

    void requestMyGuildAppliableGiftPackagesOverView(ResultCallback callback);

    void sendGuildGiftPackageApply(int giftPackageId, ResultCallback callback);

    List<GiftPackageApply> getGuildGiftPackageApplyHistory();

    void requestGuildGiftPackageApplyHistory(ResultCallback callback);

    /**
     * Selects by a startIndex and an endIndex. The interface does not fix whether the end is
     * inclusive.
     */
    void drawRedGiftPackage(int startIndex, int endIndex, ResultCallback callback);

    void sendGuildRedGiftPackage(int giftPackageId, int amount, String description, ResultCallback callback);

    /**
     * A red gift package is identified by two ids together, giftPackageId and redGiftPackageId.
     * The fetch-detail pair below uses the same two.
     */
    RedGiftPackageDetail getRedGiftPackageDetail(int giftPackageId, int redGiftPackageId);

    void requestRedGiftPackageDetail(int giftPackageId, int redGiftPackageId, ResultCallback callback);

    RedGiftPackageFetchDetail getRedGiftPackageFetchDetail(int giftPackageId, int redGiftPackageId);

    void requestRedGiftPackageFetchDetail(int giftPackageId, int redGiftPackageId, ResultCallback callback);

    /**
     * Takes a serial code as a String together with its gift package id, and reports the outcome
     * through the callback.
     */
    void reportLottedGiftSerial(int giftPackageId, String serialCode, ResultCallback callback);
}
