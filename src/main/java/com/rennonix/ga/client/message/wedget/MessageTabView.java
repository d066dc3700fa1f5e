/*
 * A header bar with three tabs (message, personal channel and contact), inflated from a layout.
 * Selecting a tab recolors all three labels and shows only that tab's indicator line. The
 * constructor wires the child views, sets the personal-channel red point from TeamVoiceGuidePrefs,
 * refreshes the contact new-point, selects the message tab and binds the click listeners. Each
 * click listener is given this view and can read the PageSwitcher through the static
 * getTabSwitchListener. That PageSwitcher stays null until setOnTabSwitchOnclick is called.
 */
package com.rennonix.ga.client.message.wedget;

import com.rennonix.ga.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;

import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.MessageTabContactClickListener;
import unnamed.MessageTabHomeClickListener;
import unnamed.MessageTabSearchClickListener;
import unnamed.PageSwitcher;
import unnamed.ManagerProxy;
import unnamed.StatisticReporter;
import unnamed.TabSwitchable;
import unnamed.TeamVoiceGuidePrefs;

public class MessageTabView extends FrameLayout implements TabSwitchable {

    private static final String TAG = MessageTabView.class.getSimpleName();

    private View messageTab;
    private View contactTab;
    private View personalChannelTab;
    private View personalChannelBadge;

    private TextView messageTabText;
    private TextView contactTabText;
    private TextView personalChannelTabText;

    private View contactNewPoint;

    private View messageIndicator;
    private View contactIndicator;
    private View personalChannelIndicator;

    private PageSwitcher tabSwitchListener;

    public MessageTabView(Context context) {
        this(context, null);
    }

    public MessageTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing below runs, so every view field stays null and any later
        // call that touches them would throw.
        if (!isInEditMode()) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_message_tab, this);

            messageTab = view.findViewById(R.id.message_tab);
            contactTab = view.findViewById(R.id.contact_tab);
            personalChannelTab = view.findViewById(R.id.personal_channel_tab);
            personalChannelBadge = view.findViewById(R.id.personal_channel_red_point);

            messageTabText = (TextView) view.findViewById(R.id.tv_message);
            contactTabText = (TextView) view.findViewById(R.id.tv_contact);
            personalChannelTabText = (TextView) view.findViewById(R.id.tv_personal_channel);

            contactNewPoint = view.findViewById(R.id.contact_new_img);

            messageIndicator = view.findViewById(R.id.message_tab_indicator_line);
            contactIndicator = view.findViewById(R.id.contact_tab_indicator_line);
            personalChannelIndicator = view.findViewById(R.id.personal_channel_indicator_line);

            // The red point starts from the stored preference; setPersonalChannelTabChecked hides
            // it and records in the same prefs class that it was shown.
            personalChannelBadge.setVisibility(TeamVoiceGuidePrefs.shouldShowPersonalChannelRedPoint() ? VISIBLE : GONE);

            refreshContactNewPoint();
            // Selection is applied before the listeners are bound, so the bar always starts on the
            // message tab without a user click.
            setSelected(0);
            bindClickListeners();
        }
    }

    // Accessor used by the tab click listeners.
    public static PageSwitcher getTabSwitchListener(MessageTabView view) {
        // Static access for the listener classes, which hold this view rather than the private
        // field.
        return view.tabSwitchListener;
    }

    public void setOnTabSwitchOnclick(PageSwitcher listener) {
        this.tabSwitchListener = listener;
    }

    private void bindClickListeners() {
        messageTab.setOnClickListener(new MessageTabHomeClickListener(this));
        contactTab.setOnClickListener(new MessageTabContactClickListener(this));
        personalChannelTab.setOnClickListener(new MessageTabSearchClickListener(this));
    }

    /**
     * Positions do not follow the field order: 0 is message, 1 is personal channel and 2 is
     * contact. Any other value changes nothing. Position 1 reports a statistic on every call,
     * including calls made from code rather than from a tap.
     */
    public void setSelected(int position) {
        switch (position) {
            case 0:
                setMessageTabChecked();
                break;
            case 1:
                setPersonalChannelTabChecked();
                // The account comes straight from the AccountService lookup with no null check,
                // unlike refreshContactNewPoint.
                StatisticReporter.reportEvent(null, "personal_channel_tab_click",
                        ManagerProxy.getManager(AccountService.class).getMyAccount());
                break;
            case 2:
                setContactTabChecked();
                break;
        }
    }

    /**
     * Can be called again at any time to resync the contact dot with ContactService. When the
     * service lookup returns null, the dot keeps its current visibility and only an error is
     * logged.
     */
    public void refreshContactNewPoint() {
        ContactService contactManager = ManagerProxy.getManager(ContactService.class);
        if (contactManager != null) {
            boolean unread = contactManager.isNewContactNoticeUnread();
            // INVISIBLE rather than GONE keeps the dot's space, so the contact label does not
            // shift when the dot toggles.
            contactNewPoint.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
            Log.d(TAG, "contactNewPoint is visible %b", unread);
        } else {
            Log.e(TAG, "contactManager is null");
        }
    }

    /**
     * Each of the three set-checked methods writes all three colors and all three indicators, so
     * the result does not depend on which tab was selected before.
     */
    public void setMessageTabChecked() {
        messageTabText.setTextColor(getResources().getColor(R.color.message_tab_text_checked));
        contactTabText.setTextColor(getResources().getColor(R.color.message_tab_text_normal));
        personalChannelTabText.setTextColor(getResources().getColor(R.color.message_tab_text_normal));

        contactIndicator.setVisibility(View.GONE);
        personalChannelIndicator.setVisibility(View.GONE);
        messageIndicator.setVisibility(View.VISIBLE);
    }

    public void setContactTabChecked() {
        messageTabText.setTextColor(getResources().getColor(R.color.message_tab_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.message_tab_text_checked));
        personalChannelTabText.setTextColor(getResources().getColor(R.color.message_tab_text_normal));

        messageIndicator.setVisibility(View.GONE);
        personalChannelIndicator.setVisibility(View.GONE);
        contactIndicator.setVisibility(View.VISIBLE);
    }

    public void setPersonalChannelTabChecked() {
        messageTabText.setTextColor(getResources().getColor(R.color.message_tab_text_normal));
        contactTabText.setTextColor(getResources().getColor(R.color.message_tab_text_normal));
        personalChannelTabText.setTextColor(getResources().getColor(R.color.message_tab_text_checked));

        messageIndicator.setVisibility(View.GONE);
        personalChannelIndicator.setVisibility(View.VISIBLE);
        contactIndicator.setVisibility(View.GONE);
        // Opening the personal channel tab dismisses its red point for good in this view and
        // persists that through TeamVoiceGuidePrefs.
        personalChannelBadge.setVisibility(View.GONE);

        TeamVoiceGuidePrefs.markPersonalChannelRedPointShown();
    }
}
