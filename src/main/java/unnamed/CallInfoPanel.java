/*
 * Builds and drives an in-call panel: a paged grid of room members, mic and mute toggles, an
 * animated title and two lazily created dialogs. The constructor inflates the layout and wires
 * every listener. show() then pulls fresh state from TeamVoiceService (user list, mute and mic
 * flags, room count) into the views and attaches the panel to its parent, while hide() detaches it
 * and closes any open dialog. The listener classes hold this panel and write its package-private
 * fields directly, so currentPage, micEnabled, titleSwitcher and pagerAdapter are shared state.
 * Leaving goes through the leave dialog to leaveRoom(), which hides the panel, notifies the
 * callback and asks the service to quit.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.List;

public class CallInfoPanel {
    static final String TAG = CallInfoPanel.class.getSimpleName();
    /**
     * Index of the selected pager page; PageChangeListener3 writes it and updateDotIndicator reads
     * it to pick the one highlighted dot.
     */
    int currentPage = 0;
    /**
     * Account of the member whose menu showUserMenu last opened; empty until then.
     */
    String currentUserId = "";
    Context context;
    View rootView;
    GridPagerAdapter2 pagerAdapter;
    View muteButton;
    View micButton;
    TextSwitcher titleSwitcher;
    private LinearLayout dotsLayout;
    private ViewPager viewPager;
    private View prevPageButton;
    private View nextPageButton;
    private ViewGroup parent;
    private CallInfoListener callback;
    private DialogView confirmDialog;
    private DialogView leaveRoomDialog;
    private NoticeQueue presenter;
    /**
     * Remembered mic choice, seeded from the service below. While sound is muted it is the only
     * record of the mic toggle, and MuteClickListener applies it to the service when sound is
     * recovered.
     */
    boolean micEnabled;

    public CallInfoPanel(ViewGroup parent) {
        this.parent = parent;
        context = parent.getContext();
        micEnabled = ManagerProxy.getManager(TeamVoiceService.class).isMicEnable();
        initViews();
        // Created after initViews because the listener's callbacks write to titleSwitcher, which
        // initViews sets up.
        presenter = new NoticeQueue();
        presenter.setListener(new CallStatusListener(this));
    }

    public void setCallback(CallInfoListener callback) {
        this.callback = callback;
    }

    private void initViews() {
        // Inflated without a parent, so the view has no layout params and is not attached; show()
        // supplies MATCH_PARENT params and adds it.
        rootView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.grid_pager_dots_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.grid_pager);
        // Pages hold up to 6 members each; for example, 7 members give 2 pages, the second holding
        // one member.
        pagerAdapter = new GridPagerAdapter2(context, 6, 3);
        pagerAdapter.setUsers(ManagerProxy.getManager(TeamVoiceService.class).getUserList());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        prevPageButton = rootView.findViewById(R.id.team_call_left);
        nextPageButton = rootView.findViewById(R.id.team_call_right);
        micButton = rootView.findViewById(R.id.team_mic_btn);
        muteButton = rootView.findViewById(R.id.team_speaker_btn);
        titleSwitcher = (TextSwitcher) rootView.findViewById(R.id.team_call_title);
        // The factory must be set before any setText call, since the switcher builds its two
        // alternating TextViews from it.
        titleSwitcher.setFactory(new TitleViewFactory(this));
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.text_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.text_out);
        titleSwitcher.setInAnimation(anim);
        titleSwitcher.setOutAnimation(out);
        // Runs last because it needs every view found above.
        bindListeners();
    }

    private int getLayoutRes() {
        return R.layout.layout_call_info_panel;
    }

    /**
     * Replaces the adapter's members and rebuilds the dots from the new page count; live pages are
     * redrawn by refreshPages.
     */
    public void setUsers(List<RoomMemberInfo> users) {
        pagerAdapter.setUsers(users);
        rebuildDots();
    }

    /**
     * Hands the count and list to the NoticeQueue; the notices it produces come back as title text
     * through CallStatusListener.
     */
    public void updateUserList(int count, List<RoomMemberInfo> users) {
        this.presenter.enqueue(count, users);
    }

    public void refreshPages() {
        // First refreshes the grid adapters of pages that already exist, then makes the pager
        // rebuild every page, since the adapter reports POSITION_NONE for all of them.
        pagerAdapter.notifyPages();
        pagerAdapter.notifyDataSetChanged();
    }

    public void rebuildDots() {
        int count = pagerAdapter.getCount();
        dotsLayout.removeAllViews();
        // With exactly one page no dots are shown; zero pages also leave the layout empty because
        // the loop never runs.
        if (1 != count) {
            for (int i = 0; i < count; ++i) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = getDotMargin();
                params.rightMargin = getDotMargin();
                params.gravity = Gravity.TOP;
                dotsLayout.addView(imageView, params);
            }
            // Highlights the dot at currentPage; if currentPage is past the new count, no dot is
            // highlighted.
            updateDotIndicator();
        }
    }

    final void updateDotIndicator() {
        for (int i = 0; i < dotsLayout.getChildCount(); ++i) {
            ImageView indicator = (ImageView) dotsLayout.getChildAt(i);
            if (i == currentPage) {
                indicator.setImageResource(R.drawable.bg_indicator_selected);
            } else {
                indicator.setImageResource(R.drawable.bg_indicator_indicator);
            }
        }
    }

    private int getDotMargin() {
        return context.getResources().getDimensionPixelOffset(R.dimen.grid_pager_dot_margin);
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(new PageChangeListener3(this));
        pagerAdapter.setItemClickListener(new UserSelectListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        micButton.setOnClickListener(new MicClickListener(this));
        prevPageButton.setOnClickListener(new PageTurnClickListener(this, -1));
        nextPageButton.setOnClickListener(new PageTurnClickListener(this, 1));
    }

    /**
     * Moves the member pages by step; the pager stops at the first and last page.
     */
    final void turnPage(int step) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + step, true);
    }

    /**
     * Shows the room title for the current chatting account and returns early when there is none,
     * leaving whatever text is shown. A count of 3 gives the count-formatted title, while 0 or 1
     * gives the empty-room title.
     */
    public void updateTitle() {
        String account = ManagerProxy.getManager(ChatService.class).getCurrentChattingAccount();
        if (!TextUtils.isEmpty(account)) {
            TextView next = (TextView) titleSwitcher.getNextView();
            // The colour is set on the next view before setText because the switcher's two views
            // are reused and CallStatusListener paints notices gray on them.
            next.setTextColor(context.getResources().getColor(R.color.white));
            TeamVoiceService roomManager = ManagerProxy.getManager(TeamVoiceService
                    .class);
            int count = roomManager.getRoomUserCount(account);
            String title;
            if (count > 1) {
                title = context.getString(R.string.call_room_title, count);
            } else {
                title = context.getString(R.string.call_room_title_empty);
            }
            titleSwitcher.setText(title);
        }
    }

    /**
     * Syncs every control with the service: the title, both toggle backgrounds, then the member
     * list, pages and dots in that order, so the dot count comes from the newly set list.
     */
    private void refreshControls() {
        TeamVoiceService roomManager = ManagerProxy.getManager(TeamVoiceService.class);
        updateTitle();

        // While muted, the mic button shows the remembered mic state.
        if (roomManager.isMute()) {
            if (micEnabled) {
                micButton.setBackgroundResource(R.drawable.team_voice_toggle_on);
            } else {
                micButton.setBackgroundResource(R.drawable.team_voice_toggle_off);
            }
        } else {
            // When sound is not muted, the mic button follows the service's live mic state, not
            // micEnabled.
            if (roomManager.isMicEnable()) {
                micButton.setBackgroundResource(R.drawable.team_voice_toggle_on);
            } else {
                micButton.setBackgroundResource(R.drawable.team_voice_toggle_off);
            }
        }
        // The mute button reads off while sound is muted and on otherwise.
        if (roomManager.isMute()) {
            muteButton.setBackgroundResource(R.drawable.team_voice_toggle_off);
        } else {
            muteButton.setBackgroundResource(R.drawable.team_voice_toggle_on);
        }
        pagerAdapter.setUsers(ManagerProxy.getManager(TeamVoiceService.class).getUserList());
        refreshPages();
        rebuildDots();
    }

    public void show() {
        // Refreshes before attaching so the panel appears with current state.
        refreshControls();
        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        android.view.ViewParent viewParent = this.rootView.getParent();
        // Adds the view on the first show; later calls only reapply its layout params.
        if (viewParent == null) {
            this.parent.addView(this.rootView, layoutParams);
        } else {
            this.parent.updateViewLayout(this.rootView, layoutParams);
        }
    }

    public void hide() {
        // Removes the view only when it hangs under this panel's parent; the dialogs are dismissed
        // either way.
        if (this.rootView.getParent() == this.parent) {
            this.parent.removeView(this.rootView);
        }
        dismissLeaveDialog();
        dismissConfirmDialog();
    }

    private void ensureConfirmDialog() {
        // Created once on first use and then reused, so the add-contact listener is bound a single
        // time.
        if (this.confirmDialog == null) {
            this.confirmDialog = DialogFactory.createCancelableDialog(this.parent, new
                    AddContactClickListener(this));
        }
    }

    /**
     * Stores the member's account in currentUserId and fills the subtitle with a display name
     * built from the current chatting account, that account and the member's name. It then
     * attaches the dialog with attachView rather than show(), so the parent's padding and tag are
     * left as they are.
     */
    void showUserMenu(RoomMemberInfo user) {
        ensureConfirmDialog();
        ChatService sender = ManagerProxy.getManager(ChatService.class);
        String account = user.getAccount();
        this.currentUserId = account;
        this.confirmDialog.setSubtitle(this.context.getString(R.string.add_other_contact_hint,
                AccountUtils.getDisplayName(sender.getCurrentChattingAccount(), this
                        .currentUserId, user.name)));
        this.confirmDialog.attachView();
    }

    final void dismissConfirmDialog() {
        if (this.confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }


    private void ensureLeaveDialog() {
        if (this.leaveRoomDialog == null) {
            this.leaveRoomDialog = DialogFactory.createAlertDialog(this.parent, new
                    LeaveClickListener(this));
        }
    }

    /**
     * Hides first, which also dismisses both dialogs, then notifies the callback if one is set,
     * then asks the service to quit; QuitRoomCallback handles the quit result.
     */
    final void leaveRoom() {
        hide();
        if (callback != null) {
            callback.onLeave();
        }
        ManagerProxy.getManager(TeamVoiceService.class).quitRoom(new QuitRoomCallback
                (this, context));
    }

    final void showLeaveDialog() {
        // Uses attachView rather than show, so the parent's padding is not changed.
        ensureLeaveDialog();
        this.leaveRoomDialog.attachView();
    }


    private void dismissLeaveDialog() {
        if (leaveRoomDialog != null) {
            leaveRoomDialog.dismiss();
        }
    }

}
