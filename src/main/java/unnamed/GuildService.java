/*
 * Declares the guild operations a service offers on top of ServiceBase. These cover membership and
 * role queries, admin and member management, join applications, search, notices and drafts, star
 * levels, check-ins, icon upload, guild group owners and admins, and unread-update tracking.
 * Methods that take a ResultCallback report their outcome through it; the others return a value or
 * nothing and take no callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.rennonix.ga.model.GuildActivityModel;
import com.rennonix.ga.model.group.GroupOrder;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.model.guild.GuildBaseInfo;
import com.rennonix.ga.model.guild.GuildCheckinInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildNoticeInfo;
import com.rennonix.ga.model.guild.GuildScore;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;

import java.util.List;
import java.util.Set;

public interface GuildService extends ServiceBase {

    boolean isInGuild();

    String getMyGuildAccount();

    long getMyGuildId();

    boolean isGuildGroup(long gid);

    /**
     * The long parameter is named detailInfo, and it is the only argument used to pick the guild.
     */
    GuildDetailInfo getGuildInfo(long detailInfo);

    List<GuildBaseInfo> getTopGuildList();

    int getMyGuildRole();

    MyGuildDetailInfo getMyGuildInfo();

    void requestGuildInfo(long id, ResultCallback callback);

    void quitGuild(ResultCallback callback);

    void modifyCustomPermission(String account, int role, ResultCallback callback);

    void updateMyPermissions(int limit);

    int getMyPermissions();

    boolean isTargetInGuild(String account);

    boolean isChairman(String account);

    boolean isGuildAdmin(String account);

    int getMemberGuildRole(String account);

    void requestGuildMemberInfo(String account, ResultCallback callback);

    /**
     * Looks members up by a list of Integer uins, unlike requestGuildMemberInfo, which takes a
     * single account string.
     */
    void requestGuildMemberInfoByUidList(List<Integer> uins, ResultCallback callback);

    void requestGuildMemberList(int offset, int limit, ResultCallback callback);

    void dismissGuild(ResultCallback callback);

    List<GuildMemberInfo> getGuildAdminList();

    List<GuildMemberInfo> getGuildChairmanWithAdminList();

    /**
     * Admin and member changes identify people by long uid. addGuildAdmin also takes an int limit,
     * and the two delete methods take lists, so several people can be handled in one call.
     */
    void addGuildAdmin(long uid, int limit, ResultCallback callback);

    void deleteGuildAdmin(List<Long> uids, ResultCallback callback);

    void deleteGuildMember(List<Long> uids, ResultCallback callback);

    void modifyGuildVerify(long gid, boolean verify, ResultCallback callback);

    GuildMemberInfo getGuildMemberInfo(String account);

    void applyGuildQuickJoin(long uin, String msg, ResultCallback callback);

    int getGuildAdminPermission(String account);

    boolean hasGuildDismissed();

    boolean hasUserBeenKicked();

    void confirmJoinGuild(long gid, ResultCallback callback);

    void handleJoinGuild(String account, long gid, boolean agree, ResultCallback callback);

    List<GuildApplyInfo> getApplyingGuildList();

    void cleanApplyingGuildList();

    void searchGuild(String key, int type, ResultCallback callback);

    void searchGuildByGameID(int id, ResultCallback callback);

    void searchGuildByGameKeyword(String keyword, ResultCallback callback);

    void searchGuildMember(String keyword, ResultCallback callback);

    void requestTopGuildList(ResultCallback callback);

    /**
     * The draft pair shares a long uin key and moves a whole GuildNoticeInfo; getNoticeList uses
     * the same key type.
     */
    GuildNoticeInfo getNoticeDraft(long uin);

    void saveNoticeDraft(long uin, GuildNoticeInfo noticeInfo);

    void requestNoticeList(long uin, int pageId, int limit, ResultCallback callback);

    /**
     * publishNotice takes an int pass before the title and content, while deleteNotice takes only
     * an int and a callback.
     */
    void publishNotice(int pass, String title, String content, ResultCallback callback);

    void deleteNotice(int limit, ResultCallback callback);

    List<GuildNoticeInfo> getNoticeList(long uin);

    /**
     * Star-level lookups use an int uin, while notice and check-in methods use a long uin;
     * getGuildStarScore also takes an int limit.
     */
    void requestGuildStarLevel(int uin, ResultCallback callback);

    int getGuildStarLevel(int uin);

    GuildScore getGuildStarScore(int uin, int limit);

    String getGuildStarUrl(int uin);

    void modifyGuildManifesto(String content, ResultCallback callback);

    void modifyGuildDesc(String content, ResultCallback callback);

    void requestCheckinList(long uin, ResultCallback callback);

    void suppleCheckIn(ResultCallback callback);

    void checkIn(ResultCallback callback);

    List<GuildCheckinInfo> getCheckinList();

    String getGuildInviteUrl();

    void uploadGuildIcon(Bitmap bitmap, ResultCallback callback);

    GuildMemberInfo getMyMemberInfo();

    void createGuild(GuildDetailInfo guildInfo, ResultCallback callback);

    void applyJoinGuild(long guildId, String message, int joinMethod, int answerIdx, ResultCallback callback);

    GuildMemberInfo getGuildGroupAdmin(GuildGroupInfo guildInfo, String team);

    GuildMemberInfo getGuildGroupOwner(GuildGroupInfo guildInfo);

    List<GuildMemberInfo> getGuildGroupAdminList(GuildGroupInfo guildInfo);

    /**
     * Overloaded: one form finds the group owner or admin by long uin, the other by a team string.
     */
    GuildMemberInfo getGuildGroupOwnerOrAdmin(long uin);

    GuildMemberInfo getGuildGroupOwnerOrAdmin(String team);

    /**
     * The three Internal methods take no callback and return nothing, unlike most changing methods
     * here; removeGuildGroupAdminInternal takes an int array of uids.
     */
    void putGuildGroupOwnerOrAdminInternal(GuildMemberInfo info);

    void removeGuildGroupAdminInternal(long uin, int[] uids);

    void removeGuildGroupOwnerInternal(long uin, long oldOwner);

    void requestVerifyMembersInGuild(List<String> list, ResultCallback callback);

    /**
     * Counterpart of deleteGuildMember that takes account strings instead of Long uids.
     */
    void deleteGuildMemberByAccount(List<String> list, ResultCallback callback);

    GuildActivityModel getGuildActivity();

    String getGuildTTPackageUrl();

    /**
     * Unread guild updates come back as a set of Integers, and setUpdateRead takes a single int
     * guildUpdateType.
     */
    Set<Integer> getMyGuildUnread();

    boolean isMyGuildAllUpdateRead();

    void setUpdateRead(int guildUpdateType);

    String getGuildInviteInfo();

    boolean isMyGuildChairman();

    void clearKickAndDismissInfo();

    void saveMyGameGroupOrder(List<GroupOrder> gamingGuildOrderList);

}
