/*
 * Builds and shows an in-window dialog that pages through the voice service's pending call-in
 * messages. The constructor inflates the layout, wires the arrow, close, ignore and accept buttons
 * and attaches a pager adapter. showCallIn and refresh then fill the adapter from the service's
 * call-in list and add or update the view in the host container. updateArrows enables prev and
 * next from the pager position and that list's size, and runs again on every page change.
 * Dismissal removes the view and tells the optional listener.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;

import java.util.List;

public class CallInDialog {
    private View dialogView;
    private ImageView prevButton;
    private ImageView nextButton;
    private LinearLayout indicatorLayout;
    private TextView titleText;
    /**
     * Package-visible, as is pager, so the click and page listeners can read the current page and
     * the group it shows.
     */
    GroupPagerAdapter adapter;
    ViewPager pager;
    private TextView acceptButton;
    private ViewGroup container;
    /**
     * Set by showCallIn only when there are messages to show; dismiss calls its onDismiss when it
     * is non-null.
     */
    private CallInDialogListener listener = null;
    private ImageView closeButton;
    private TextView ignoreButton;

    public CallInDialog(ViewGroup container) {
        this.container = container;

        // Inflated without a parent; it is attached to the container only when showCallIn runs.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ga_float_call_in_dialog, null);
        indicatorLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ga_float_indicator_layout, null);
        titleText = (TextView) dialogView.findViewById(R.id.title_text);
        pager = (ViewPager) dialogView.findViewById(R.id.share_pager);
        closeButton = (ImageView) dialogView.findViewById(R.id.call_in_dialog_close_button);
        ignoreButton = (TextView) dialogView.findViewById(R.id.call_in_dialog_ignore_button);
        acceptButton = (TextView) dialogView.findViewById(R.id.call_in_dialog_accept_button);

        prevButton = (ImageView) dialogView.findViewById(R.id.share_prev_btn);
        nextButton = (ImageView) dialogView.findViewById(R.id.share_next_btn);

        // The button listeners are bound before the adapter exists, which works because they read
        // owner.adapter only when clicked.
        bindPageButtons();
        adapter = new GroupPagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new CallInPageListener(this));
    }

    public void showCallIn(CallInDialogListener listener) {
        List<GroupMemberInfo2> msgs = ManagerProxy.getManager(TeamVoiceService.class).getCallInMsgList();

        // With nothing to show, the dialog is not added, but the given listener is still told
        // onDismiss, as if the dialog had been shown and closed.
        if ((msgs == null) || (msgs.size() == 0)) {
            Log.w("FloatCallInDialog", "call dialog dismiss for null");
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }

        setListener(listener);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // A fixed width of 310 dp converted to pixels; the height wraps the content.
        lp.width = UiHelper.dipToPxInt(getContext(), 310);

        adapter.setGroups(msgs);
        adapter.notifyDataSetChanged();

        // A second call while the dialog is on screen re-applies the layout instead of adding the
        // view again, which ViewGroup rejects for a view that already has a parent.
        if (dialogView.getParent() == null) {
            container.addView(dialogView, lp);
        } else {
            container.updateViewLayout(dialogView, lp);
        }

        // Runs after the data and view are in place, so the arrows match the current page and
        // list.
        updateArrows();
    }

    public void refresh() {
        // Does nothing while the dialog is not attached to the container.
        if (dialogView.getParent() != null) {
            List<GroupMemberInfo2> groups = ManagerProxy.getManager(TeamVoiceService.class).getCallInMsgList();
            if (groups != null && groups.size() > 0) {
                adapter.setGroups(groups);
                adapter.notifyDataSetChanged();
                updateArrows();
            } else {
                // An emptied list closes the dialog, and both arrows are disabled as well.
                dismiss();
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
            }
        }
    }

    final void updateArrows() {
        List<GroupMemberInfo2> messageList = ManagerProxy.getManager(TeamVoiceService.class).getCallInMsgList();
        // Example with 3 messages: page 0 enables only next, page 2 enables only prev, and page 1
        // enables both. With one message, both arrows are off.
        if (messageList.size() > 1) {
            if (pager.getCurrentItem() == 0) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (pager.getCurrentItem() == messageList.size() - 1) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        } else {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
    }

    public void setListener(CallInDialogListener listener) {
        this.listener = listener;
    }

    public void bindCloseButtons() {
        closeButton.setOnClickListener(new CallInCloseClick(this));
        ignoreButton.setOnClickListener(new CallInIgnoreClick(this));
        acceptButton.setOnClickListener(new CallInAcceptClick(this));
    }

    public void bindPageButtons() {
        prevButton.setOnClickListener(new CallInPrevClick(this));
        nextButton.setOnClickListener(new CallInNextClick(this));
        // This also binds the close, ignore and accept buttons, so the constructor needs only this
        // one call.
        bindCloseButtons();
    }

    public void dismiss() {
        container.removeView(dialogView);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Every view in the dialog is inflated with the host container's context.
     */
    final Context getContext() {
        return container.getContext();
    }
}
