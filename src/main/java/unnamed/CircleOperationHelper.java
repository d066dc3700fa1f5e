/*
 * Builds the operation menus for circle topics and comments and runs the actions chosen from them.
 * createTopicMenu and createCommentMenu create a CircleOperationDialogFragment, fill it with
 * entries chosen by the flag mask and by the signed-in user's role, and attach a listener that
 * dispatches on the entry id back to the static action methods here. Role and ownership are
 * checked through CircleService and AccountService from ManagerProxy while the entry list is
 * built, so a menu reflects the state at that moment. Callers key their callback maps by the
 * TOPIC_MENU_* ids, because the listeners look callbacks up by the clicked entry's id.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircleOperationHelper {

    // Flags selecting which entries a menu may show
    static final int MENU_HIGHLIGHT = 1;
    /**
     * Each flag is its own bit, so callers OR them together; MENU_REPORT | MENU_OWNER is 20 and
     * gives a report entry on other people's posts and a delete entry on one's own.
     */
    static final int MENU_REPORT = 4;
    static final int MENU_MANAGE = 8;
    static final int MENU_OWNER = 16;
    static final int MENU_EDIT = 32;
    static final int MENU_COPY = 64;

    // Ids of the menu entries
    static final int TOPIC_MENU_HIGHTLIGHT = 1;
    /**
     * Entry ids reuse the flag bit values but are matched as plain ids in the click listeners'
     * switch statements and used as keys into the callers' callback maps.
     */
    static final int TOPIC_MENU_CANCEL_HIGHLIGHT = 2;
    static final int TOPIC_MENU_REPORT = 4;
    static final int TOPIC_MENU_ADMIN = 8;
    static final int TOPIC_MENU_DELETE = 16;
    static final int TOPIC_MENU_EDIT = 32;
    static final int TOPIC_MENU_COPY = 64;

    /**
     * When highlight, cancel highlight or delete can appear, the callbacks map should hold a
     * ResultCallback under that entry's id; the listener passes whatever the map holds for the
     * clicked id straight into the service call.
     */
    public static CircleOperationDialogFragment createTopicMenu(CircleTopicInfo topicInfo, Map<Integer, ResultCallback> callbacks, int menu) {
        CircleOperationDialogFragment fragment = CircleOperationDialogFragment.newInstance();
        fragment.setItemClickListener(new TopicMenuItemClickListener(topicInfo, callbacks, fragment));
        fragment.setItems(topicMenuItems(topicInfo, menu));
        return fragment;
    }

    /**
     * Edit is served from actionCallbacks and delete from resultCallbacks; copy and report need
     * neither map. With MENU_EDIT set, actionCallbacks must hold an ActionCallback under
     * TOPIC_MENU_EDIT, since the listener casts and runs it directly.
     */
    public static CircleOperationDialogFragment createCommentMenu(CircleTopicCommentInfo commentInfo, Map<Integer, ResultCallback> resultCallbacks, Map<Integer, ActionCallback> actionCallbacks, int menu) {
        CircleOperationDialogFragment fragment = CircleOperationDialogFragment.newInstance();
        fragment.setItemClickListener(new CommentMenuItemClickListener(actionCallbacks, fragment, commentInfo, resultCallbacks));
        fragment.setItems(commentMenuItems(commentInfo, menu));
        return fragment;
    }

    /**
     * Entries come out in the order highlight, report, admin, delete. topicInfo.creator must be
     * non-null whenever MENU_REPORT or MENU_OWNER is set, because its account is read.
     */
    private static List<CircleOperationItem> topicMenuItems(CircleTopicInfo topicInfo, int menu) {
        List<CircleOperationItem> items = new ArrayList<>();
        if (hasFlag(menu, MENU_HIGHLIGHT)) {
            addHighlightItem(items, topicInfo);
        }
        if (hasFlag(menu, MENU_REPORT)) {
            addReportItem(items, topicInfo.creator.account);
        }
        if (hasFlag(menu, MENU_MANAGE)) {
            addManageItem(items, topicInfo);
        }
        if (hasFlag(menu, MENU_OWNER)) {
            addOwnerItem(items, topicInfo.creator.account);
        }
        return items;
    }

    /**
     * Comment entries come out in the order edit, copy, report, delete. Edit and copy are added on
     * their flag alone, with no role or ownership check.
     */
    private static List<CircleOperationItem> commentMenuItems(CircleTopicCommentInfo commentInfo, int menu) {
        List<CircleOperationItem> items = new ArrayList<>();
        if (hasFlag(menu, MENU_EDIT)) {
            items.add(editItem());
        }
        if (hasFlag(menu, MENU_COPY)) {
            items.add(copyItem());
        }
        if (hasFlag(menu, MENU_REPORT)) {
            addReportItem(items, commentInfo.creator.account);
        }

        if (hasFlag(menu, MENU_OWNER)) {
            addOwnerItem(items, commentInfo.creator.account);
        }
        return items;
    }

    /**
     * True when any bit of flag is set in menu; menu 36 (EDIT | REPORT) with flag 4 gives 36 & 4 =
     * 4, so true.
     */
    private static boolean hasFlag(int menu, int flag) {
        return (menu & flag) != 0;
    }

    /**
     * Delete is offered only when the creator's account equals the signed-in account.
     */
    private static void addOwnerItem(List<CircleOperationItem> items, String account) {
        if (isMyAccount(account)) {
            items.add(deleteItem());
        }
    }

    /**
     * The admin entry needs the special user flag or a manager or vice-manager role in the topic's
     * circle, and is then still withheld for the user's own topics and for official topics.
     */
    private static void addManageItem(List<CircleOperationItem> items, CircleTopicInfo topicInfo) {
        if (UserFlags.isSpecialFlagSet() || isCircleManager(topicInfo.circleId) || isCircleViceManager(topicInfo.circleId)) {
            if (!isMyAccount(topicInfo.creator.account) && !isOfficialTopic(topicInfo)) {
                items.add(adminItem());
            }
        }
    }

    /**
     * Report is offered only for someone else's content, so this check and addOwnerItem never both
     * add an entry for the same account.
     */
    private static void addReportItem(List<CircleOperationItem> items, String account) {
        if (!isMyAccount(account)) {
            items.add(reportItem());
        }
    }

    /**
     * At most one of highlight and cancel highlight is added, picked by the topic's current
     * highlight state.
     */
    private static void addHighlightItem(List<CircleOperationItem> items, CircleTopicInfo topicInfo) {
        if (isCircleManager(topicInfo.circleId) || isCircleViceManager(topicInfo.circleId) || UserFlags.isSpecialFlagSet()) {
            if (topicInfo.isHighLightTopic()) {
                items.add(cancelHighlightItem());
            } else {
                items.add(highlightItem());
            }
        }
    }

    private static CircleOperationItem cancelHighlightItem() {
        return createItem(TOPIC_MENU_CANCEL_HIGHLIGHT, R.color.half_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.widget.R.string.cancel_hightlight);
    }

    private static CircleOperationItem highlightItem() {
        return createItem(TOPIC_MENU_HIGHTLIGHT, R.color.half_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.gamecircles.R.string.action_hightlight_high);
    }

    private static CircleOperationItem copyItem() {
        return createItem(TOPIC_MENU_COPY, R.color.half_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.widget.R.string.copy);
    }

    private static CircleOperationItem editItem() {
        return createItem(TOPIC_MENU_EDIT, R.color.half_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.widget.R.string.edit);
    }

    /**
     * Report, admin and delete use real_white text while highlight, copy and edit use half_white;
     * these are color resource ids that OperationItemAdapter resolves when it draws the row.
     */
    private static CircleOperationItem reportItem() {
        return createItem(TOPIC_MENU_REPORT, R.color.real_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.gamecircles.R.string.report_str);
    }

    private static CircleOperationItem adminItem() {
        return createItem(TOPIC_MENU_ADMIN, R.color.real_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.gamecircles.R.string.topic_mute_circle);
    }

    private static CircleOperationItem deleteItem() {
        return createItem(TOPIC_MENU_DELETE, R.color.real_white
                , com.rennonix.ga.client.widget.R.drawable.dialog_btn_2_selector
                , com.rennonix.ga.client.gamecircles.R.string.delete);
    }

    private static CircleOperationItem createItem(int id, int textColorRes, int bgRes, int contentRes) {
        return CircleOperationDialogFragment.createItem(id, textColorRes, bgRes, contentRes);
    }

    /**
     * Both role checks pass the signed-in account and the circle id to CircleService, looking both
     * services up again through ManagerProxy on each call.
     */
    private static boolean isCircleManager(int circleId) {
        return ManagerProxy.getManager(CircleService.class).isCircleManager(ManagerProxy.getManager(AccountService.class).getMyAccount(), circleId);
    }

    private static boolean isCircleViceManager(int circleId) {
        return ManagerProxy.getManager(CircleService.class).isCircleViceManager(ManagerProxy.getManager(AccountService.class).getMyAccount(), circleId);
    }

    /**
     * A null topic counts as not official.
     */
    private static boolean isOfficialTopic(CircleTopicInfo record) {
        return record != null && record.isOfficialTopic();
    }

    /**
     * account must be non-null, since equals is called on it; calling it on the given account
     * means a null signed-in account just yields false.
     */
    private static boolean isMyAccount(String account) {
        return account.equals(ManagerProxy.getManager(AccountService.class).getMyAccount());
    }

    /**
     * Highlight, cancel highlight and delete send the circle and topic ids to CircleService and
     * report the outcome only through the given callback.
     */
    static void highlightTopic(CircleTopicInfo topicInfo, ResultCallback callback) {
        ManagerProxy.getManager(CircleService.class).highlightTopic(topicInfo.circleId, topicInfo.topicId, callback);
    }

    static void cancelHighlightTopic(CircleTopicInfo topicInfo, ResultCallback callback) {
        ManagerProxy.getManager(CircleService.class).cancelHighlightTopic(topicInfo.circleId, topicInfo.topicId, callback);
    }

    /**
     * A null activity skips the dialog without any message; the payload is the circle and topic
     * ids as JSON.
     */
    static void reportTopic(CircleTopicInfo topicInfo, FragmentActivity activity) {
        if (activity != null) {
            CircleReportHelper.showReportDialog(activity, ReportBizType.BIZ_CIRCLE_TOPIC, CircleReportHelper.buildTopicParams(topicInfo));
        }
    }

    static void deleteTopic(CircleTopicInfo topicInfo, ResultCallback callback) {
        ManagerProxy.getManager(CircleService.class).deleteTopic(topicInfo.circleId, topicInfo.topicId, callback);
    }

    /**
     * Same as reportTopic but with the comment business type and a payload that also carries
     * comment_id.
     */
    static void reportComment(CircleTopicCommentInfo commentInfo, FragmentActivity activity) {
        if (activity != null) {
            CircleReportHelper.showReportDialog(activity, ReportBizType.BIZ_CIRCLE_TOPIC_COMMENT, CircleReportHelper.buildCommentParams(commentInfo));
        }
    }

    /**
     * Deleting a comment needs all three ids: circle, topic and comment.
     */
    static void deleteComment(CircleTopicCommentInfo commentInfo, ResultCallback callback) {
        ManagerProxy.getManager(CircleService.class).deleteComment(commentInfo.circleId, commentInfo.topicId, commentInfo.commentId, callback);
    }

    /**
     * Puts the text on the clipboard first, then confirms with a toast.
     */
    static void copyText(Activity activity, String content) {
        ClipboardUtils.setClipboardText(activity, content);
        UiHelper.showToastResString(activity, R.string.copy_success);
    }

}
