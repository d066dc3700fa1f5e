/*
 * Runs the channel title bar: the channel name, with a lock icon when the channel has a password,
 * a display id line that is hidden for type-1 channels, and back, more and title views that share
 * one click listener. The channel id comes from the "channelId" argument set by the hosting
 * activity, but onResume replaces it with ChannelService's current channel before redrawing the
 * title. If the host implements ChannelPanelListener, it is kept as the callback and asked to
 * refresh its mic seat views on every title update where channel info is found. Event handlers are
 * registered in addEvents, and the public static accessors give the separate listener objects
 * access to private fields and methods.
 */
package com.rennonix.ga.client.channel;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.service.channel.IChannelEvent;

import unnamed.TitleBarClickListener;
import unnamed.ChannelConfigChangeListener;
import unnamed.ChannelEventListener;
import unnamed.ChannelMessageListener;
import unnamed.ChannelUserEventListener;
import unnamed.ChannelMicEventListener;
import unnamed.BackButtonClickListener;
import unnamed.CloseButtonClickListener;
import unnamed.ChannelPanelListener;
import unnamed.ChannelRoomDialogs;
import unnamed.ManagerProxy;
import unnamed.ChannelService;
import unnamed.GuildService;
import unnamed.AccountService;

public class ChannelChattingTitleBarFragment extends BaseFragment {
    private ChannelPanelListener callback;
    private ImageButton backButton;
    private TextView titleView;
    private TextView subtitleView;
    private ImageButton moreButton;
    private int channelId;

    private ChannelInfo channelInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // callback stays null when the host does not implement ChannelPanelListener.
        if (activity instanceof ChannelPanelListener) {
            callback = (ChannelPanelListener) activity;
        }
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * One listener instance serves the title, back and more views.
     */
    private View.OnClickListener clickListener =
            new TitleBarClickListener(this);

    /*
     * Static entry points that let the listeners reach this fragment's private state.
     */
    public static ChannelPanelListener getCallback(ChannelChattingTitleBarFragment fragment) {
        return fragment.callback;
    }

    public static int getChannelId(ChannelChattingTitleBarFragment fragment) {
        return fragment.channelId;
    }

    public static boolean checkPrivateChannel(ChannelChattingTitleBarFragment fragment) {
        return fragment.isPrivateChannel();
    }

    public static void openInviteDialog(ChannelChattingTitleBarFragment fragment) {
        fragment.showInviteDialog();
    }

    public static void openSettingDialog(ChannelChattingTitleBarFragment fragment) {
        fragment.showSettingDialog();
    }

    public static void refreshTitle(ChannelChattingTitleBarFragment fragment) {
        fragment.updateTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The key matches the argument that ChannelChattingActivity.initFragment puts in the
        // bundle.
        channelId = bundle.getInt("channelId");
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        channelInfo = channelService.getChannelInfo(channelId);
        View view = inflater.inflate(R.layout.fragment_channel_title_bar, container, false);
        backButton = (ImageButton) view.findViewById(R.id.channel_title_back);
        moreButton = (ImageButton) view.findViewById(R.id.channel_title_more);

        titleView = (TextView) view.findViewById(R.id.channel_title_text);
        titleView.setText(channelInfo.getChannelName());
        titleView.setOnClickListener(clickListener);
        subtitleView = (TextView) view.findViewById(R.id.channel_title_id_text);
        subtitleView.setText(getString(R.string.channel_id, channelInfo.getDisplayId()));
        // Channels of type 1 hide the display id line. All other types show it.
        if (channelInfo.getChannelType() == 1) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For a type-1 channel, the hosting activity is closed when GuildService reports guild id
        // 0.
        if (channelInfo.getChannelType() == 1) {
            GuildService guildService = ManagerProxy.getManager(GuildService.class);
            if (guildService.getMyGuildId() == 0) {
                finishActivity();
            }
        }

        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        // The argument id is replaced with the service's current channel, so the title follows
        // whatever channel is active.
        channelId = channelService.getCurrentChannelId();
        updateTitle();

    }

    /**
     * Starts from an empty title and no icon, so a null ChannelInfo clears both, and passing null
     * to setCompoundDrawables removes an earlier lock icon. Bounds are set by hand because
     * setCompoundDrawables uses the drawable's own bounds.
     */
    private void updateTitle() {
        String title = "";
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        channelInfo = channelService.getChannelInfo(channelId);
        Drawable drawable = null;
        if (channelInfo != null) {
            title = channelInfo.getChannelName();
            callback.onUpdateAdminViewData();
            if (channelInfo.hasPassword) {
                drawable = getResources().getDrawable(
                        R.drawable.ic_channel_lock);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                titleView.setCompoundDrawablePadding(getResources()
                        .getDimensionPixelOffset(R.dimen.channel_title_drawable_padding));
                titleView.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        titleView.setText(title);
        titleView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * titleView exists only after onCreateView, so calls made before then are ignored.
     */
    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, messageEventListener);
        EventCenter.addHandlerWithSource(this, channelEventListener);
        EventCenter.addHandlerWithSource(this, userEventListener);
        EventCenter.addHandlerWithSource(this, micEventListener);
        EventCenter.addHandlerWithSource(this, configChangeListener);
    }

    private IChannelEvent.MessageEvent messageEventListener = new ChannelMessageListener(this);

    private IChannelEvent channelEventListener = new ChannelEventListener(this);

    private IChannelEvent.UserEvent userEventListener = new ChannelUserEventListener(this);

    private IChannelEvent.MicEvent micEventListener = new ChannelMicEventListener(this);

    IChannelEvent.ConfigChangeEvent configChangeListener = new ChannelConfigChangeListener(this);

    /**
     * Asks the service for the type of its current channel, not the cached channelInfo.
     */
    private boolean isPrivateChannel() {
        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        return channelService.getChannelType() == 1;
    }

    private void showInviteDialog() {
        ChannelRoomDialogs.showOfflineDialogWithListener(getActivity(), getChildFragmentManager(),
                new BackButtonClickListener(this));
    }

    private void showSettingDialog() {
        ChannelRoomDialogs.showNotInGuildDialog(getActivity(), getChildFragmentManager(),
                new CloseButtonClickListener(this));
    }


    /**
     * Checks permission for the signed-in account through ChannelService.
     */
    public boolean canManageChannel() {
        final AccountService accountService = ManagerProxy.getManager(AccountService.class);
        final String myAccount = accountService.getMyAccount();

        final ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        return channelService.hasChannelPermission(myAccount);
    }
}
