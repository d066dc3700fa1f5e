/*
 * Base panel that joins channels: it shows a loading overlay that fills its container, checks the
 * network, and enters a normal channel or a room channel through the channel services. The outcome
 * comes back to EnterChannelCallback3 or EnterPersonalChannelCallback, which remove the overlay
 * through reset and, on code -2133, open an input popup whose ActionSheetCallback calls
 * enterNormalChannel or enterRoomChannel again with the typed text. The popup field is shared with
 * PopupDismissListener2, which clears it on dismiss. On a network other than WiFi, a confirm
 * dialog must be accepted before the join starts.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseChannelJoiner extends AbstractChildPanel {
    private ViewGroup parentContainer;
    private View loadingView;
    private TextView hintText;
    protected InputPopupView popup;

    public BaseChannelJoiner(ViewGroup container, ViewGroup root) {
        super(container, root);
        this.initViews(container);
    }

    private void initViews(ViewGroup container) {
        this.parentContainer = container;
        // Inflating with the container as parent but without attaching keeps the layout's own
        // params, which attachLoadingView then reuses.
        this.loadingView = LayoutInflater.from(container.getContext()).inflate(R.layout.float_channel_joining_loader, container, false);
        this.hintText = (TextView)this.loadingView.findViewById(R.id.float_channel_joinning_tip_text);
    }

    /**
     * setTitle shows the overlay with text, while onStart shows it with the text hidden.
     */
    public void setTitle(String titleText) {
        this.hintText.setText(titleText);
        this.hintText.setVisibility(View.VISIBLE);
        this.attachLoadingView();
    }

    public void onStart() {
        this.hintText.setVisibility(View.GONE);
        this.attachLoadingView();
    }

    public void reset() {
        // The overlay is removed only when it is attached, so reset can be called several times in
        // a row.
        if (this.loadingView.getParent() != null) {
            this.parentContainer.removeView(this.loadingView);
        }

    }

    private void attachLoadingView() {
        // Keeps the inflated params when present; otherwise fills the container in both
        // directions.
        ViewGroup.LayoutParams viewParam = this.loadingView.getLayoutParams();
        if (viewParam == null) {
            viewParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // An attached overlay only has its layout updated, so repeated setTitle or onStart calls
        // never add it twice.
        if (this.loadingView.getParent() == null) {
            this.parentContainer.addView(this.loadingView, viewParam);
        } else {
            this.parentContainer.updateViewLayout(this.loadingView, viewParam);
        }

    }

    void leaveCurrentChannel(int currentChannelId) {
        // Zero means no current channel; for any other id the float window is switched to tab 2.
        if (currentChannelId != 0) {
            FloatWindowManager.getInstance().setVisibleTab(2);
        }
    }

    /**
     * The three values pass positionally into checkNetworkBeforeEnter and on to handleJoinType in
     * the same order, so the third value always reaches handleJoinType's third parameter.
     */
    public void enterChannel3(int channelId, int channelType, int password) {
        checkNetworkBeforeEnter(channelId, channelType, password);
    }

    void enterRoomChannel(int channelId, int roomChannelId, String password) {
        // The overlay goes up before the request, and both join callbacks take it down with reset.
        setTitle(context.getString(R.string.float_channel_joining_loading_tip));
        // The callback keeps channelId, roomChannelId and password so a -2133 result can reopen
        // the popup for the same room.
        ManagerProxy.getManager(ChannelMicService.class).enterChannel(null, channelId, password, roomChannelId, new EnterPersonalChannelCallback(this, context, channelId, roomChannelId, password));
    }

    void enterNormalChannel(int channelId, String password) {
        setTitle(context.getString(R.string.float_channel_joining_loading_tip));
        ManagerProxy.getManager(ChannelService.class).enterChannel(null, channelId, password, 0, new EnterChannelCallback3(this, context, channelId, password));
    }

    final void handleJoinType(int channelId, int channelType, int password) {
        // Third argument 1 enters a normal channel and 3 a room channel with channelType as the
        // room id, both with an empty password; any other value does nothing.
        if (password == 1) {
            enterNormalChannel(channelId, "");
        } else if (password == 3) {
            enterRoomChannel(channelId, channelType, "");
        }
    }

    final void showActionPopup(int channelId, int channelType, int password) {
        // Each call replaces the popup reference, and the third argument becomes the
        // ActionSheetCallback's type, so a typed password retries the same kind of join.
        popup = PopupFactory2.createInputView(context);
        popup.setCallback(new ActionSheetCallback(this, password, channelId, channelType));
        popup.setOnDismissListener(new PopupDismissListener2(this));
        popup.show(getRootContainer(), Gravity.CENTER, 0, 0);
    }

    void showPopupLoading() {
        if (popup != null) {
            // Only acts while a popup is open; once PopupDismissListener2 has cleared the field
            // this and hidePopupLoading do nothing.
            popup.setErrorVisible(true);
        }

    }

    void hidePopupLoading() {
        if (popup != null) {
            popup.dismiss();
        }

    }

    private void checkNetworkBeforeEnter(int password, int channelId, int channelType) {
        NetworkType networkType = ManagerProxy.getManager(INetworkManager.class).getNetworkState();
        // No network shows an error toast, WiFi joins at once, and any other network asks first
        // through a confirm dialog.
        if (networkType == NetworkType.UNAVAILABLE) {
            ToastDialog.showErrorToast(context, 0, context.getString(R.string.no_net_tip));
        } else if (networkType == NetworkType.WIFI) {
            handleJoinType(password, channelId, channelType);
        } else {
            // Confirming runs handleJoinType with the same three values; the other button is a
            // NoopDialogCallback, so nothing starts.
            showNetworkDialog(new NetworkCheckCallback(this, password, channelId, channelType));
        }
    }

    private void showNetworkDialog(ButtonCallback joinCallback) {
        PopupFactory2.createConfirmDialogWithIcon(context, joinCallback, new NoopDialogCallback(this)).show();
    }
}
