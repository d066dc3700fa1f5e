/*
 * Renders a channel message row whose content is drawn with expression faces through a
 * TextSpanManager, and gives moderators a popup menu to mute or remove the sender. During
 * construction, beforeBind computes maxWidth, bindViews creates the span manager on a freshly
 * inflated view, and bindData applies the width, content and tap listener. A tap goes through
 * MessageMenuClickListener to showMenu, which builds the entries from current permissions.
 * MenuItemSelectListener then calls muteMember or showKickConfirmDialog, and that dialog's
 * positive button hands the request to KickConfirmClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.base.dialog.ChannelAlertDialogFgm;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageMessageItem extends ChannelMessageItem {
    private static final String TAG = ImageMessageItem.class.getSimpleName();
    /**
     * Equals the screen width minus the content spacing dimension, and caps the content text
     * width.
     */
    int maxWidth;
    /**
     * Holds the one menu popup of this item; it is replaced each time a menu is shown and closed
     * whenever content is updated.
     */
    PopupWindow popupWindow;
    /**
     * This initializer runs only after the superclass constructor has finished binding, so the
     * field is still null inside beforeBind, bindViews and bindData. It is used only later, from
     * menu actions.
     */
    ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
    /**
     * Recomputed on every buildMenuItems call, so it reflects the permissions at the moment the
     * menu opened.
     */
    private boolean hasPermission;

    public ImageMessageItem(Context context, ChannelMessage msg, View convertView,
            String myAccount) {
        super(context, msg, convertView, myAccount);
    }

    @Override
    protected void beforeBind() {
        super.beforeBind();
        // Computed before inflation and binding because bindData applies it to the text view.
        maxWidth = ScreenUtils.getDisplayWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.channel_message_item_content_space);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The cast holds because createHolder returns a FaceViewHolder; a recycled convertView
        // must carry one too.
        FaceViewHolder faceViewHolder = (FaceViewHolder) holder;
        TextView contentView = (TextView) rootView.findViewById(R.id.content_text);
        faceViewHolder.spanManager = new TextSpanManager(contentView);
        configureSpanManager(faceViewHolder.spanManager);
    }

    protected void configureSpanManager(TextSpanManager spanManager) {
        ChatExtensionRegistry chatExtensionRegistry = ChatExtensionRegistry.getInstance();
        spanManager.setProvider(chatExtensionRegistry);

        spanManager.addFlag(4);
    }

    @Override
    protected void bindData() {
        super.bindData();
        FaceViewHolder faceViewHolder = (FaceViewHolder) holder;
        faceViewHolder.spanManager.getTextView().setMaxWidth(maxWidth);
        updateContent();
        View.OnClickListener menuClickListener = createMenuClickListener();
        faceViewHolder.spanManager.getTextView().setOnClickListener(menuClickListener);

    }

    private View.OnClickListener createMenuClickListener() {
        return new MessageMenuClickListener(this);
    }

    private List<String> buildMenuItems() {
        List<String> rst = new ArrayList<String>();

        boolean hasMsgPermission = channelService.hasChannelPermission(message.account);
        if (!hasMsgPermission) {
            rst.add(ResourceHelper.getString(R.string.popup_menu_mute));
            rst.add(ResourceHelper.getString(R.string.popup_menu_delete));
        }

        hasPermission = GuildPermission.havePermission(
                ManagerProxy.getManager(GuildService.class).getMyPermissions(),
                16777216);
        int myGuildRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
        int memberGuildRole = ManagerProxy.getManager(GuildService.class).getMemberGuildRole(message.account);
        // The comparison is strict, so equal rank levels do not allow the guild delete entry.
        boolean sort = GuildPermissionUtil.toRankLevel(myGuildRole) > GuildPermissionUtil.toRankLevel(memberGuildRole);
        sort = channelService.getChannelType() == 1 && hasPermission && sort;
        if (sort) {
            rst.add(ResourceHelper.getString(R.string.top_bar_menu_delete));
        }

        return rst;
    }

    /**
     * Nothing is shown when no entries apply. Otherwise the popup appears at the owner's left
     * edge, 44 dp above its top; for example, a view at y=500 with density 2 gives popY 500 - 88 =
     * 412.
     */
    protected void showMenu(View onwer) {
        List<String> items = buildMenuItems();
        if (!items.isEmpty()) {
            showMenuPopup(items);

            int[] location = new int[2];
            onwer.getLocationOnScreen(location);

            int popX = location[0];
            int popY = location[1] - (int) ScreenUtils.dpToPx(context, 44.0F);

            popupWindow.showAtLocation(onwer, Gravity.NO_GRAVITY, popX, popY);
        }
    }

    final void muteMember() {
        List<Integer> m = new ArrayList<Integer>();
        m.add(message.uid);
        // Sends a one-element uid list for the message's channel, and MuteResultCallback reports
        // the outcome.
        channelService.muteChannelMember(message.channelId, m, new MuteResultCallback(this, context));
    }

    final void onRequestError(int result, String errDesc) {
        UiHelper.showErrorToastWithCode(context, result, errDesc);
    }

    /**
     * isFactionSence selects the faction wording here; in KickConfirmClickListener it also selects
     * guild member removal instead of a channel kick. context must be a BaseActivity, and the
     * nickname is inserted into content marked as HTML.
     */
    void showKickConfirmDialog(boolean isFactionSence) {
        BaseActivity activity = (BaseActivity) context;
        String format = !isFactionSence ? activity.getString(R.string.channel_ban_speek_confirm_content, new Object[]{message.nickname}) : activity.getString(R.string.channel_faction_ban_speek_confirm_content, new Object[]{message.nickname});
        ChannelAlertDialogFgm channelAlertDialogFgm = ChannelAlertDialogFgm.createWithTitleAndContent(activity.getString(R.string.channel_ban_speek_confirm_title), format);
        channelAlertDialogFgm.setHtmlContent(true);
        channelAlertDialogFgm.setNegativeListener(
                new DismissClickListener(this, channelAlertDialogFgm));
        channelAlertDialogFgm.setPositiveListener(
                new KickConfirmClickListener(this, channelAlertDialogFgm, activity,
                        isFactionSence));
        channelAlertDialogFgm.show(activity.getSupportFragmentManager(), null);

    }

    private void showMenuPopup(List<String> items) {
        // The previous popup is dismissed before a new one is created, so this item never leaves
        // an old popup showing behind a new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = PopupFactory2.createListMenu(context, false, items, new MenuItemSelectListener(this));
    }

    @Override
    protected int getLayoutRes() {
        int rst;
        // Messages of my own use the my-face layout; everyone else's use the others-face layout.
        if (isSelf) {
            rst = R.layout.channel_message_item_my_face;
        } else {
            rst = R.layout.channel_message_item_others_face;
        }
        return rst;
    }

    @Override
    protected MessageViewHolder3 createHolder() {
        return new FaceViewHolder(this);
    }

    /**
     * Closes any open menu, then parses the raw content into face spans. rendered is always false,
     * so parsing always happens. Empty content leaves content null, which is then passed to
     * setText, and a parsing exception is logged and replaced by an empty string.
     */
    protected void updateContent() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        boolean rendered = false;
        SpannableString content = null;

        if (!rendered) {
            String raw = message.content;
            if (!TextUtils.isEmpty(raw)) {
                try {
                    content = ExpressionUtil.getExpressionFaceLargeTextSize(context, raw, R.dimen.normal_face_text_size);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    content = new SpannableString("");
                }
            }
        }

        FaceViewHolder faceViewHolder = (FaceViewHolder) holder;
        faceViewHolder.spanManager.setText(content);
    }
}
