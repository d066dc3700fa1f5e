/*
 * Base for chat rows; each instance binds one message to one view. The constructor records the
 * message and session and calls parseMessage. It then either reuses the passed view, taking the
 * holder from its tag, or inflates getLayoutId, creates the holder and fills it in bindViews.
 * Finally it calls refreshView. Subclass overrides of these hooks run inside this constructor,
 * before any subclass constructor body or field initializer. refreshView sets the shared parts:
 * send progress, badge, avatar, name label, role badge, level view and the hidden flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.LevelView;

public abstract class BaseMessageItem implements ChatMessageCallback {

    private static final String TAG = BaseMessageItem.class.getSimpleName();

    protected ChatMessage message;
    /**
     * True when MessageHelper reports the message as the user's own; it selects the send-state and
     * level rules used in refreshView.
     */
    protected boolean outgoing;
    protected String groupId;
    /**
     * viewHolder and rootView stay null when no view is passed and getLayoutId returns 0;
     * refreshView is then skipped.
     */
    protected MessageViewHolder viewHolder;
    protected Context context;
    protected View rootView;
    protected ChatSession itemConfig;
    protected ItemListener listener;

    /**
     * Needs a bound holder with an avatar view; it only removes the avatar's click listener.
     */
    public void clearClickListener() {
        viewHolder.avatar.setOnClickListener(null);
    }

    public BaseMessageItem(Context context, ChatMessage msg, View bindView, String target, ChatSession baseConfig) {
        this.message = msg;
        this.context = context;
        this.groupId = target;
        this.outgoing = MessageHelper.isSelfMessage(msg);
        this.itemConfig = baseConfig;
        // parseMessage runs before any view work, so a subclass can decode content here and read
        // it in bindViews or refreshView.
        parseMessage();
        rootView = inflateItemView(bindView);
        if (rootView != null) {
            // A reused view carries the holder stored in its tag when it was first inflated;
            // bindViews is not run again for it.
            viewHolder = (MessageViewHolder) rootView.getTag();
            refreshView();
        }
    }

    /**
     * Does nothing by default. It runs during this constructor, so a subclass field set here must
     * have no initializer, because an initializer would run afterwards and overwrite the value.
     */
    protected void parseMessage() {
    }

    private View inflateItemView(View bindView) {
        // Inflates only when no view is passed, and returns a passed view unchanged. When
        // getLayoutId is 0 the result is null and the item has no view.
        if (bindView == null) {
            int layoutId = getLayoutId();
            if (layoutId != 0) { 
                LayoutInflater inflater = LayoutInflater.from(context);
                viewHolder = createViewHolder();
                bindView = inflater.inflate(layoutId, null);
                bindView.setTag(viewHolder);
                // rootView is set here, before bindViews, because bindViews finds every child
                // through rootView.
                this.rootView = bindView;
                bindViews();
            } else {
                bindView = null;
            }
        }
        return bindView;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected MessageViewHolder createViewHolder() {
        return new MessageViewHolder(this);
    }

    /**
     * Each lookup gives null when the layout lacks that id, so refreshView checks most of these
     * views before use.
     */
    protected void bindViews() {
        viewHolder.progress = (ProgressBar) rootView.findViewById(R.id.chat_item_progress);
        viewHolder.badge = (ImageView) rootView.findViewById(R.id.chat_item_badge);
        viewHolder.avatar = (RoundedImageView) rootView.findViewById(R.id.item_avatar);
        viewHolder.contentView = rootView.findViewById(R.id.chat_item_content_view);
        viewHolder.nickname = (TextView) rootView.findViewById(R.id.nickname_text);
        viewHolder.timeText = (TextView) rootView.findViewById(R.id.time_text);
        viewHolder.leftLayout = (LinearLayout) rootView.findViewById(R.id.chat_item_layout_m0);
        viewHolder.levelView = (LevelView) rootView.findViewById(R.id.iv_user_level);
        viewHolder.rightLayout = (LinearLayout) rootView.findViewById(R.id.chat_item_layout_m);
        viewHolder.statusText = (TextView) rootView.findViewById(R.id.chat_item_status);
    }

    protected void refreshView() {
        // The nickname text is cleared only when the content view exists; showStatusText makes
        // both visible again.
        if (viewHolder.contentView != null) {
            viewHolder.contentView.setVisibility(View.GONE);
            viewHolder.nickname.setText("");
        }
        if (viewHolder.progress != null) {
            viewHolder.progress.setVisibility(View.GONE);
        }
        if (viewHolder.badge != null) {
            viewHolder.badge.setVisibility(View.GONE);
            // The badge gets the listener from createAvatarClickListener, which opens the resend
            // dialog. The avatar below gets the one from createResendClickListener.
            viewHolder.badge.setOnClickListener(createAvatarClickListener());
        }
        if (viewHolder.avatar != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, message.senderAccount, viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(createResendClickListener());
        }
        refreshNameLabel();
        refreshRoleBadge();
        // Outgoing rows only: subContentType 1 shows the progress bar, 2 hides both progress and
        // badge, and any other value shows the badge. Incoming rows keep the hidden defaults set
        // above.
        if (outgoing) {
            if (message.subContentType == 1) {
                if (viewHolder.progress != null) {
                    viewHolder.progress.setVisibility(View.VISIBLE);
                }
                if (viewHolder.badge != null) {
                    viewHolder.badge.setVisibility(View.GONE);
                }
            } else if (message.subContentType == 2) {
                if (viewHolder.progress != null) {
                    viewHolder.progress.setVisibility(View.GONE);
                }
                if (viewHolder.badge != null) {
                    viewHolder.badge.setVisibility(View.GONE);
                }
            } else {
                if (viewHolder.progress != null) {
                    viewHolder.progress.setVisibility(View.GONE);
                }
                if (viewHolder.badge != null) {
                    viewHolder.badge.setVisibility(View.VISIBLE);
                }
            }
        }
        if (viewHolder.leftLayout != null) {
            // In a team session the level view is shown. Outgoing rows use the user's own level
            // from MissionApi. Incoming rows use extraInt4 only when positive; a value of 0 hides
            // the view and logs.
            if (this.itemConfig.isTeamSession()) {
                viewHolder.leftLayout.setVisibility(View.VISIBLE);
                viewHolder.levelView.setVisibility(View.VISIBLE);
                if (this.outgoing) {
                    LevelViewHelper.bindLevelById(ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getLevel(), viewHolder.levelView);
                } else {
                    int levelId = this.message.extraInt4;
                    if (levelId > 0) {
                        LevelViewHelper.bindLevelById(levelId, viewHolder.levelView);
                    } else {
                        viewHolder.levelView.setVisibility(View.GONE);
                        Log.d(TAG, "IM message level [%d] is not valid fromAccount : [%s]", Integer.valueOf(levelId), this.message.senderAccount);
                    }
                }
            } else if (this.outgoing) {
                viewHolder.leftLayout.setVisibility(View.GONE);
            }
        }

        // Any positive flagH hides the whole row. Otherwise the row is made visible, which also
        // restores a reused view hidden earlier.
        if (message.flagH > 0) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Puts the sender's cached name into the view held as timeText. It is shown for incoming
     * messages, for msgType 10, and in sessions of account type 10 or 9; other outgoing rows hide
     * it.
     */
    public void refreshNameLabel() {
        if (viewHolder.timeText != null) {
            int sessionType = this.itemConfig.getAccountType();
            if (!this.outgoing || message.msgType == 10
                    || sessionType == 10 || sessionType == 9) {
                viewHolder.timeText.setVisibility(View.VISIBLE);
                String name = this.itemConfig.getCachedName(message.senderAccount, message.senderName);
                viewHolder.timeText.setText(name);
            } else {
                viewHolder.timeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets a role background and label for the sender, and needs both views to exist. Account
     * types 10 and 9 check the guild role first (1 chairman, 2 admin), then the group role for
     * groupId (3 master, 2 vice master). Type 14 asks the interest group service whether the
     * sender owns or administers the group. For example, type 14 with an admin sender gives the
     * vice-master label.
     */
    public void refreshRoleBadge() {
        if (viewHolder.rightLayout != null && viewHolder.statusText != null) {
            int res = 0;
            String status = "";
            int sessionType = this.itemConfig.getAccountType();
            if (sessionType == 10 || sessionType == 9) {
                int role = ManagerProxy.getManager(GuildService.class).getMemberGuildRole(message.senderAccount);
                if (role == 1) {
                    status = this.context.getResources().getString(R.string.guild_identity_chairman);
                    res = R.drawable.bg_guild_chairman;
                } else if (role == 2) {
                    status = this.context.getResources().getString(R.string.guild_identity_admin);
                    res = R.drawable.bg_crown;
                } else {
                    role = ManagerProxy.getManager(GuildGroupService.class).getMemberGroupRole(groupId, message.senderAccount);
                    if (role == 3) {
                        status = this.context.getResources().getString(R.string.group_identity_master);
                        res = R.drawable.big_label_group_chief_bg;
                    } else if (role == 2) {
                        status = this.context.getResources().getString(R.string.group_identity_vice_master);
                        res = R.drawable.big_label_group_vicechief_bg;
                    } else {
                        status = "";
                        res = 0;
                    }
                }
                if (viewHolder.rightLayout != null) {
                    viewHolder.rightLayout.setBackgroundResource(res);
                }
                if (viewHolder.statusText != null) {
                    viewHolder.statusText.setText(status);
                }
            }
            else if (sessionType == 14) {
                if (ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(groupId, message.senderAccount)) {
                    status = this.context.getResources().getString(R.string.group_identity_master);
                    res = R.drawable.big_label_group_chief_bg;
                } else if (ManagerProxy.getManager(InterestGroupService.class).isGroupAdmin(groupId, message.senderAccount)) {
                    status = this.context.getResources().getString(R.string.group_identity_vice_master);
                    res = R.drawable.big_label_group_vicechief_bg;
                }
            }

            // Runs for every session type, so other types and senders with no role end with no
            // background and an empty label, clearing any value left in a reused view.
            viewHolder.rightLayout.setBackgroundResource(res);
            viewHolder.statusText.setText(status);
        }
    }

    /**
     * Shows the content view with the given text in the nickname view; does nothing when the
     * layout has no content view.
     */
    public void showStatusText(String statusText) {
        if (viewHolder.contentView != null) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.nickname.setVisibility(View.VISIBLE);
            viewHolder.nickname.setText(statusText);
        }
    }

    @Override
    public final View getView() {
        return rootView;
    }

    /**
     * Supplies the badge listener; the returned listener asks whether to resend this message.
     */
    protected View.OnClickListener createAvatarClickListener() {
        return new ResendClickListener(this);
    }

    /**
     * Supplies the listener that refreshView sets on the avatar.
     */
    protected View.OnClickListener createResendClickListener() {
        return new SenderClickListener(this);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
