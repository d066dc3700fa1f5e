/*
 * Binds one chat message to a list-row view and wires the row's popups. The constructor runs a
 * fixed sequence: onInit for subclass parsing, initView to reuse or inflate the row,
 * bindListeners, then bindData. bindData hides the status box, fills the sender name and role
 * line, and sets the send-progress widgets. Subclasses supply the layout and holder, and extend
 * bindViews and bindData with their own widgets. A retry click opens a resend/cancel confirmation,
 * and a long press on the bubble opens a delete popup; both reach ChatService through small
 * ButtonCallback classes.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ChatItemBase<T extends MessageViewHolder2> implements MessageCallback {
    protected ChatMessage message;
    protected Context context;
    protected ChatSession options;
    protected boolean isSelf;
    protected String chatId;
    /**
     * Null when getLayoutId is not positive and initView falls back to a bare TextView;
     * bindListeners and bindData then return early.
     */
    protected T holder;
    protected View view;

    public ChatItemBase(Context context, ChatMessage chatMessage,
                        View view, String chatId, ChatSession callback) {
        message = chatMessage;
        this.context = context;
        this.chatId = chatId;
        options = callback;
        // isSelf is set before onInit and initView run, so a subclass's onInit and getLayoutId may
        // already read it, as RedPackageItem does to pick a side.
        this.isSelf = MessageHelper.isSelfMessage(chatMessage);

        // These overridable calls run inside the superclass constructor, before any subclass field
        // initializer. A subclass field assigned in onInit must therefore have no initializer, or
        // it would be reset once this constructor returns. onInit comes first so parsed content
        // exists when listeners and data are bound.
        onInit();
        initView(view);
        bindListeners();
        bindData();
    }

    protected void onInit() {
        //to be overriden
    }

    private void initView(View view) {
        // A non-null view is a recycled row: its holder comes from the tag set below and bindViews
        // is skipped, so the tag must already hold this subclass's holder type.
        if (view != null) {
            this.holder = (T) view.getTag();
            this.view = view;
        } else {
            // The holder is created before inflation so bindViews can fill it, and it is stored as
            // the tag so a recycled row can hand it back.
            if (getLayoutId() > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                this.holder = createHolder();
                this.view = inflater.inflate(getLayoutId(), null);
                bindViews();

                this.view.setTag(holder);
            } else {
                // Fallback row with no holder; every later binding step sees a null holder and
                // does nothing.
                this.view = new TextView(context);
            }
        }
    }

    /**
     * Ids absent from a subclass layout leave their field null, which is why the binding methods
     * test each widget before use.
     */
    protected void bindViews() {
        holder.contentLayout = view.findViewById(R.id.status_box);
        holder.statusText = (TextView) view.findViewById(R.id.status_text);
        holder.retryView = view.findViewById(R.id.retry);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        holder.nameText = (TextView) view.findViewById(R.id.name_text);
        holder.timeText = (TextView) view.findViewById(R.id.sender_type_text);
        holder.bubbleLayout = view.findViewById(R.id.chat_bubble);
    }

    protected void bindListeners() {
        if (holder == null) {
            return;
        }

        // Retry leads to onClick and the resend confirmation; a long press on the bubble leads to
        // onLongPress and the delete popup.
        if (holder.retryView != null) {
            holder.retryView.setOnClickListener(new ChatItemClickListener(this));
        }

        if (holder.bubbleLayout != null) {
            holder.bubbleLayout.setOnLongClickListener(new ChatItemLongClickListener(this));
        }
    }

    /**
     * The single button deletes this message; prepare is called before showAt anchors the popup to
     * the pressed view.
     */
    protected void onLongPress(View view) {
        SimpleDialog dialog = PopupFactory2.createSingleButtonDialog(context, new DeleteMessageAction(this, view));
        dialog.prepare();

        dialog.showAt(view);
    }

    /**
     * Bound to the retry view. Builds a resend/cancel confirmation and centers it over the
     * enclosing ListView, or over the topmost ancestor reached when no ListView is found.
     */
    final void onClick(View view) {
        SimpleDialog dialog = PopupFactory2.createConfirmDialog(
                context, new ResendMessageAction(this), new CancelAction2(this));

        // walk up to the enclosing list to position the popup
        ViewParent parent = view.getParent();
        // The direct parent itself is never tested. For retry inside bubble inside row inside
        // ListView, parent starts at bubble, moves to row, then to the ListView and stops.
        while (parent.getParent() != null) {
            parent = parent.getParent();

            if (parent instanceof ListView) {
                break;
            }
        }
        Pair<Integer, Integer> position = TimeUtils.getPopupCenterPosition((View) parent, dialog.getPopupWindow());
        // The offsets from TimeUtils are measured from the top-left corner because of the gravity
        // flags.
        dialog.showAtLocation(getView(), Gravity.TOP | Gravity.LEFT, position.first, position.second);
    }

    /**
     * The status box is hidden first so that showStatusText calls made after construction can
     * reveal it. Sender and progress state are reset on every bind because recycled views keep
     * their old visibility.
     */
    protected void bindData() {
        if (holder == null) {
            return;
        }

        hideSendStatus();
        bindSender();
        bindProgress();
    }

    protected void hideSendStatus() {
        if (holder.contentLayout != null) {
            holder.contentLayout.setVisibility(View.GONE);
        }
    }

    protected void bindSender() {
        if (holder.nameText != null) {
            int chatType = options.getAccountType();
            // Only other people's messages show a name; own messages hide both the name and the
            // role line.
            if (!isSelf) {
                holder.nameText.setVisibility(View.VISIBLE);

                String name = options.getCachedName(message.senderAccount, message.senderName);
                holder.nameText.setText(name);

                // Role titles appear only for account types 9 and 10 and for message types other
                // than 10. Guild role 1 gives vice chairman and 2 gives chairman; otherwise group
                // role 3 gives manager and 2 gives vice manager. Example: guild role 0 with group
                // role 2 shows the vice manager title. Any other pair leaves the line empty but
                // visible.
                if (message.msgType != 10 && (chatType == 10 || chatType == 9)) {
                    String clubType = "";
                    int role = ManagerProxy.getManager(GuildService.class).getMemberGuildRole(message.senderAccount);
                    if (role == 1) {
                        clubType = context.getResources().getString(R.string.guild_title_vice_chairman);
                    } else if (role == 2) {
                        clubType = context.getResources().getString(R.string.guild_title_chairman);
                    } else {
                        int groupRole = ManagerProxy.getManager(GuildGroupService.class).getMemberGroupRole(chatId, message.senderAccount);
                        if (groupRole == 3) {
                            clubType = context.getResources().getString(R.string.guild_title_mgr);
                        } else if (groupRole == 2) {
                            clubType = context.getResources().getString(R.string.guild_title_vice_mgr);
                        }
                    }

                    // Here timeText carries the role title, not a time.
                    if (holder.timeText != null) {
                        holder.timeText.setText(clubType);
                        holder.timeText.setVisibility(View.VISIBLE);
                    }
                } else if (holder.timeText != null) {
                    holder.timeText.setVisibility(View.GONE);
                }
            } else {
                holder.nameText.setVisibility(View.GONE);

                if (holder.timeText != null) {
                    holder.timeText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final View getView() {
        return view;
    }

    protected void bindProgress() {
        // Own messages: subContentType 1 shows the spinner, 2 hides both spinner and retry, and
        // any other value hides the spinner and offers retry. Received messages hide both.
        if (isSelf) {
            if (message.subContentType == 1) {
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                if (holder.retryView != null) {
                    holder.retryView.setVisibility(View.GONE);
                }
            } else if (message.subContentType == 2) {
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                if (holder.retryView != null) {
                    holder.retryView.setVisibility(View.GONE);
                }
            } else {
                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }
                if (holder.retryView != null) {
                    holder.retryView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (holder.progressBar != null) {
                holder.progressBar.setVisibility(View.GONE);
            }
            if (holder.retryView != null) {
                holder.retryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reveals the status box hidden by bindData and sets its text; does nothing if the layout has
     * no status box.
     */
    public void showStatusText(String statusMessage) {
        if (holder.contentLayout != null) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(statusMessage);
        }
    }

    /**
     * Must be positive for initView to inflate a row and create a holder.
     */
    protected abstract int getLayoutId();

    /**
     * Called only when a new row is inflated; the returned object must support every holder cast
     * made along the subclass's bindViews chain.
     */
    protected abstract T createHolder();
}
