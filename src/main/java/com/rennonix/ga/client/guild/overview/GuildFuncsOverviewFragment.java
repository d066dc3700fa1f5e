/*
 * Guild function menu with four entries that share one click listener, plus red badges for unread
 * menus 7, 2 and 3. The badge state comes from the unread set in GuildService and is refreshed on
 * every resume and through refreshUnreadState. The static setters let outside listeners switch a
 * single badge. The view is inflated once and reused, while click binding and the event handler
 * registration happen on every onCreateView call.
 */
package com.rennonix.ga.client.guild.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.Set;

import unnamed.GuildFuncsUpdateListener;
import unnamed.GuildFuncsClickListener;
import unnamed.ManagerProxy;
import unnamed.GuildService;

public class GuildFuncsOverviewFragment extends BaseFragment {
    public static GuildFuncsOverviewFragment newInstance(long guildId) {
        GuildFuncsOverviewFragment fragment = new GuildFuncsOverviewFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView twoBadgeView;
    private ImageView sevenBadgeView;
    private ImageView threeBadgeView;

    private long guildId;
    private View rootView = null;
    private IGuildEvent.GuildUpdateEvent guildUpdateEventHandler = new GuildFuncsUpdateListener(this);

    /**
     * Flags mirror the badges; refreshUnreadBadges updates them even while paused, but touches the
     * views only when not paused.
     */
    private boolean hasUnreadTwo;
    private boolean hasUnreadSeven;
    private boolean hasUnreadThree;

    private void refreshUnreadBadges() {
        // Example: an unread set of {2, 7} shows the seven and two badges and hides the three
        // badge.
        Set<Integer> unreadMenus = ManagerProxy.getManager(GuildService.class).getMyGuildUnread();
        hasUnreadSeven = unreadMenus.contains(7);
        hasUnreadThree = unreadMenus.contains(3);
        hasUnreadTwo = unreadMenus.contains(2);

        if (!isPaused()) {
            if (hasUnreadSeven) {
                sevenBadgeView.setVisibility(View.VISIBLE);
            } else {
                sevenBadgeView.setVisibility(View.GONE);
            }
            if (hasUnreadTwo) {
                twoBadgeView.setVisibility(View.VISIBLE);
            } else {
                twoBadgeView.setVisibility(View.GONE);
            }
            if (hasUnreadThree) {
                threeBadgeView.setVisibility(View.VISIBLE);
            } else {
                threeBadgeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong without a default returns 0 when the key is absent.
        guildId = getArguments().getLong("com.rennonix.ga.extra.guildID");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshUnreadBadges();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Badge views are looked up only on the first inflation; later calls reuse rootView and
        // its fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.guild_function_display, container, false);

            sevenBadgeView = (ImageView) rootView.findViewById(R.id.function_menu_seven_red_badge);
            twoBadgeView = (ImageView) rootView.findViewById(R.id.function_menu_two_red_badge);
            threeBadgeView = (ImageView) rootView.findViewById(R.id.function_menu_three_red_badge);

        }
        // Runs on every onCreateView call, including when rootView is reused.
        bindClickListeners();
        EventCenter.addHandlerWithSource(this, guildUpdateEventHandler);
        return rootView;
    }

    View.OnClickListener clickListener = new GuildFuncsClickListener(this);

    /**
     * Static accessors for the listener classes that live outside this class. The page, gift and
     * game entries carry the badges of menus 7, 2 and 3.
     */
    public static void refreshUnreadState(GuildFuncsOverviewFragment fragment) {
        fragment.refreshUnreadBadges();
    }

    /**
     * Unlike refreshUnreadBadges these setters skip the pause check, and they need onCreateView to
     * have run first so the badge views exist.
     */
    public static void setPageNotifyVisible(GuildFuncsOverviewFragment fragment, boolean visible) {
        fragment.hasUnreadSeven = visible;
        fragment.sevenBadgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setGiftNotifyVisible(GuildFuncsOverviewFragment fragment, boolean visible) {
        fragment.hasUnreadTwo = visible;
        fragment.twoBadgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setGameNotifyVisible(GuildFuncsOverviewFragment fragment, boolean visible) {
        fragment.hasUnreadThree = visible;
        fragment.threeBadgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * All four entries get the same clickListener, and the views are looked up from rootView on
     * each call.
     */
    private void bindClickListeners() {
        LinearLayout atLeagueButton = (LinearLayout) rootView.findViewById(R.id.game_album);
        atLeagueButton.setOnClickListener(clickListener);

        LinearLayout guildMemberButton = (LinearLayout) rootView.findViewById(R.id.game_gift_bag);
        guildMemberButton.setOnClickListener(clickListener);

        LinearLayout guildNoticeButton = (LinearLayout) rootView.findViewById(R.id.guild_game);
        guildNoticeButton.setOnClickListener(clickListener);

        View noticeEntryAnchor = rootView.findViewById(R.id.guild_member);
        noticeEntryAnchor.setOnClickListener(clickListener);
    }
}
