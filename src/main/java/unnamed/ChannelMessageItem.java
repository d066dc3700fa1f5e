/*
 * Base builder for one channel chat row. The constructor records the message, calls beforeBind,
 * then reuses convertView or inflates the layout from getLayoutRes, takes the holder from the view
 * tag and runs bindData. Subclasses customize it through getLayoutRes, createHolder, bindViews,
 * bindData and createAvatarClickListener. bindViews runs only on a freshly inflated view, so a
 * recycled view keeps the view references its holder already has, while bindData runs on every
 * construction. All hooks are called from this constructor, before a subclass's own field
 * initializers have run.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class ChannelMessageItem implements ViewProvider {

    protected Context context;
    protected ChannelMessage message;
    protected boolean isSelf;
    protected String myAccount;
    protected MessageViewHolder3 holder;

    protected View rootView;

    /**
     * isSelf and the other fields are set before any hook runs, because hooks such as a subclass's
     * getLayoutRes read them.
     */
    public ChannelMessageItem(Context context, ChannelMessage msg, View convertView, String myAccount) {
        this.message = msg;
        this.context = context;
        this.myAccount = myAccount;
        this.isSelf = MessageHelper.isSelfMessage(msg);

        beforeBind();

        rootView = getOrInflateView(convertView);
        // The holder always comes from the view tag, whether the view was just inflated or
        // recycled, so subclasses can cast it to the type their createHolder returns.
        holder = (MessageViewHolder3) rootView.getTag();

        bindData();
    }

    protected void beforeBind() {
    }

    /**
     * Returns convertView unchanged when it is non-null. Otherwise it inflates the layout, tags it
     * with a new holder and fills the holder once through bindViews.
     */
    private View getOrInflateView(View convertView) {
        View rst = convertView;

        if (rst == null) {
            if (getLayoutRes() != 0) {
                LayoutInflater inflater = LayoutInflater.from(context);

                holder = createHolder();
                rst = inflater.inflate(getLayoutRes(), null);
                rst.setTag(holder);
                // rootView is assigned here because bindViews reads it before the constructor
                // assigns it.
                rootView = rst;

                bindViews();
            }
        }

        return rst;
    }

    /**
     * A value of 0 means the base class has no layout of its own; subclasses return their row
     * layout.
     */
    protected int getLayoutRes() {
        return 0;
    }

    protected MessageViewHolder3 createHolder() {
        return new MessageViewHolder3(this);
    }

    protected void bindViews() {
        holder.avatarView = (RoundedImageView) rootView.findViewById(R.id.avatar);
        holder.nameView = (TextView) rootView.findViewById(R.id.content_name);
        holder.roleView = (TextView) rootView.findViewById(R.id.channel_message_role_type);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    /**
     * Each view is optional: avatar, name and role are bound only when the layout provided them,
     * since a missing id leaves the holder field null.
     */
    protected void bindData() {
        if (holder.avatarView != null) {
            ImageLoader2 imageLoader2 = ManagerProxy.getManager(ImageLoader2.class);
            // Loads the small icon for the sender's account; tapping the avatar then goes through
            // createAvatarClickListener.
            imageLoader2.loadSmallIcon(context, message.account, holder.avatarView);

            holder.avatarView.setOnClickListener(createAvatarClickListener());
        }

        bindName();
        bindRole();
    }

    public void bindName() {
        if (holder.nameView != null) {
            // The display name is resolved from my account, the sender's account and the message
            // nickname together.
            holder.nameView.setText(AccountUtils.getDisplayName(myAccount, message.account, message.nickname));
        }
    }

    /**
     * On channel type 1, guild role 1 shows the leader icon, role 2 the sub-leader icon, and
     * otherwise channel permission shows the manager icon. On other channel types, only the
     * creator gets an icon. Example: type 2 with a non-creator sender leaves icon 0, which clears
     * the background.
     */
    public void bindRole() {
        if (holder.roleView != null) {
            int memberGuildRole = ManagerProxy.getManager(GuildService.class).getMemberGuildRole(message.account);
            boolean creator = ManagerProxy.getManager(ChannelService.class).isChannelCreator(message.account);
            int icon = 0;
            if (ManagerProxy.getManager(ChannelService.class).getChannelType() == 1) {
                if (memberGuildRole == 1) {
                    icon = R.drawable.icon_leader_small;
                } else if (memberGuildRole == 2) {
                    icon = R.drawable.icon_sub_leader_small;
                } else if (ManagerProxy.getManager(ChannelService.class)
                        .hasChannelPermission(message.account)) {
                    icon = R.drawable.icon_manager_small;
                }

            } else {
                if (creator) {
                    icon = R.drawable.icon_creator_small;
                }
            }

            holder.roleView.setBackgroundResource(icon);
        }

    }

    /**
     * Subclasses can override this to change what an avatar tap does.
     */
    protected View.OnClickListener createAvatarClickListener() {
        return new AvatarClickListener(this);
    }

}
