/*
 * Profile screen for an official account: avatar, name, optional note and remark rows, a verified
 * flag, a message-receive switch and a send button. An optional header menu icon opens
 * OperationDialogFragment. onCreate looks up the account by the groupaccount argument.
 * onCreateView binds views and adds the menu icon when a header callback is set. onViewCreated
 * fills the views from the cached account and requests fresh detail through
 * OfficialAccountRefreshCallback. Listener and callback classes get this fragment and use the
 * static accessors; data stored with setAccountInfo shows only after refreshViewsFrom.
 */
package com.rennonix.ga.client.group.temp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.config.stringtable.IStringTableEvent;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.ConfirmDialog;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.OfficialAccount;
import unnamed.OfficialAccountCheckedListener;
import unnamed.OfficialAccountClickListener3;
import unnamed.OfficialAccountListListener;
import unnamed.OfficialAccountRefreshCallback;
import unnamed.OfficialAccountResultCallback;
import unnamed.OfficialAccountService;
import unnamed.OfficialAccountStringListener;
import unnamed.OperationDialogOpener;
import unnamed.TableComponentProvider;
import unnamed.UiHelper;
import unnamed.OperationDialogClickListener;

public class FgmOfficialAccountInfo extends BaseFragment {
    ImageView avatarView;
    TextView nameText;
    /**
     * Created only in onCreateView when a callback is present and the account type allows it. It
     * stays null otherwise, so refreshViews checks it.
     */
    private ImageView extraIcon;
    private TextView descriptionText;
    private View flagView;
    private View summaryRow;
    private TextView summaryText;
    private View actionView;
    private CheckBox receiveCheck;
    private View linkRow;
    private Button followButton;
    public String groupAccount;
    public OfficialAccountService officialAccountService;
    /**
     * Cached lookup from onCreate, replaceable through setAccountInfo. Null means the views stay
     * empty and no detail is requested.
     */
    private OfficialAccount accountInfo;
    private View descriptionRow;
    private TextView typeText;
    /**
     * Not assigned in this class; the dialog keeps ownerInfo pointing back at this fragment.
     */
    public FgmOfficialAccountInfo.OperationDialogFragment operationDialog;
    /**
     * Reset to 0 when the operation dialog is dismissed; no other value is written in this class.
     */
    public int operationFlag;
    /**
     * Must be set before onCreateView for the menu icon to be added. newInstance commits
     * asynchronously, so calling setCallback on its result is in time.
     */
    ConfirmDialog callback;

    public void setCallback(ConfirmDialog callback) {
        this.callback = callback;
    }

    /**
     * Same pattern as the other screens: the account goes under groupaccount, and the fragment is
     * added over android.R.id.content before its lifecycle has run.
     */
    public static FgmOfficialAccountInfo newInstance(FragmentManager fragmentManager, String groupAccount) {
        FgmOfficialAccountInfo info = new FgmOfficialAccountInfo();
        Bundle bundle = new Bundle();
        bundle.putString("groupaccount", groupAccount);
        info.setArguments(bundle);
        fragmentManager.beginTransaction().add(android.R.id.content, info).commit();
        return info;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        officialAccountService = ManagerProxy.getManager(OfficialAccountService.class);
        // Runs in onCreate so groupAccount and accountInfo exist before onCreateView reads
        // groupAccount and refreshViews reads accountInfo.
        loadAccountInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_official_account_info, container, false);
        avatarView = (ImageView) view.findViewById(R.id.official_account_info_face_img);
        nameText = (TextView) view.findViewById(R.id.official_account_info_name_tv);
        descriptionText = (TextView) view.findViewById(R.id.official_account_info_desc_tv);
        flagView = view.findViewById(R.id.official_account_info_is_authenticated);
        summaryText = (TextView) view.findViewById(R.id.official_account_info_authority_tv);
        receiveCheck = (CheckBox) view.findViewById(R.id.official_account_info_msg_receive_cb);
        typeText = (TextView) view.findViewById(R.id.official_account_info_msg_receive_tips_tv);
        followButton = (Button) view.findViewById(R.id.official_account_info_send_message_btn);
        actionView = view.findViewById(R.id.official_account_info_msg_receive_fl);
        descriptionRow = view.findViewById(R.id.official_account_info_detail_ll);
        linkRow = view.findViewById(R.id.official_account_info_desc_ll);
        summaryRow = view.findViewById(R.id.official_account_info_authority_ll);
        avatarView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        actionView.setOnClickListener(clickListener);
        // All three detail rows start hidden, and only refreshViews reveals them based on the
        // account's fields.
        descriptionRow.setVisibility(View.GONE);
        linkRow.setVisibility(View.GONE);
        summaryRow.setVisibility(View.GONE);

        // The service is queried again here instead of using accountInfo, so the type check sees
        // the service's current entry for groupAccount.
        if (callback != null) {
            OfficialAccount account = ManagerProxy.getManager(OfficialAccountService.class)
                    .getOfficialAccountInfo(groupAccount);

            // Contact type 50 gets no operation menu in the header
            if (account == null || account.contactType != 50) {
                // The icon starts GONE, and refreshViews shows it once accountInfo is known. A
                // null lookup here still creates it, so later data can reveal it.
                extraIcon = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // 12 dp of horizontal padding on each side is converted to pixels for the current
                // screen density.
                int padding = UiHelper.dipToPxInt(getActivity(), 12);
                extraIcon.setPadding(padding, 0, padding, 0);
                extraIcon.setLayoutParams(params);
                extraIcon.setImageResource(R.drawable.ic_official_account_menu);
                extraIcon.setBackgroundResource(R.drawable.official_account_menu_bg);
                extraIcon.setVisibility(View.GONE);
                // The icon is placed by the header callback rather than in this fragment's layout.
                // OperationDialogOpener receives this fragment.
                callback.addViewButton(extraIcon, new OperationDialogOpener(this));
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the views from the cached accountInfo first. loadOfficialAccountDetail then asks
        // the service for current detail.
        refreshViews();
        loadOfficialAccountDetail();
    }

    /**
     * Field initialisers run at construction, so this listener exists before onCreateView uses it
     * even though it is declared later in the class.
     */
    private View.OnClickListener clickListener = new OfficialAccountClickListener3(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new OfficialAccountCheckedListener(this);

    // Accessors used by the listener classes and the operation dialog
    public static CheckBox getReceiveCheck(FgmOfficialAccountInfo self) {
        return self.receiveCheck;
    }

    /**
     * Stores and returns the new account. Nothing on screen changes until refreshViewsFrom is
     * called.
     */
    public static OfficialAccount setAccountInfo(FgmOfficialAccountInfo self, OfficialAccount officialAccount) {
        return self.accountInfo = officialAccount;
    }

    public static OfficialAccount getAccountInfo(FgmOfficialAccountInfo fgmOfficialAccountInfo) {
        return fgmOfficialAccountInfo.accountInfo;
    }

    /**
     * Entry for the listener classes to the private unsubscribe, which needs accountInfo to be
     * non-null.
     */
    public static void unsubscribeFrom(FgmOfficialAccountInfo self) {
        self.unsubscribe();
    }

    public static void refreshViewsFrom(FgmOfficialAccountInfo self) {
        self.refreshViews();
    }

    /**
     * Refreshes only the type text. accountInfo must be non-null, because updateTypeText
     * dereferences it.
     */
    public static void refreshFrom(FgmOfficialAccountInfo self) {
        self.updateTypeText();
    }

    /**
     * Skipped when no account was cached, so a fragment without a known account never requests
     * detail.
     */
    protected void loadOfficialAccountDetail() {
        if (accountInfo != null) {
            // The request uses rawId rather than groupAccount, and the reply goes to
            // OfficialAccountRefreshCallback.
            ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountDetail(accountInfo.rawId, new OfficialAccountRefreshCallback(this, this));
        }
    }

    /**
     * Without arguments both groupAccount and accountInfo stay null, and refreshViews then leaves
     * every row hidden.
     */
    protected void loadAccountInfo() {
        if (getArguments() != null) {
            groupAccount = getArguments().getString("groupaccount");
            accountInfo = officialAccountService.getOfficialAccountInfo(groupAccount);
        }
    }

    private IOfficialAccountEvent.IntoUpdatedEvent intoUpdatedHandler = new OfficialAccountListListener(this);

    private IStringTableEvent stringTableHandler = new OfficialAccountStringListener(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        // Both handlers are built with this fragment and registered with it as their source, after
        // the base class's own events.
        EventCenter.addHandlerWithSource(this, intoUpdatedHandler);
        EventCenter.addHandlerWithSource(this, stringTableHandler);
    }

    /**
     * Recomputes every row from accountInfo. descriptionRow is hidden first and shown again if
     * either the note or the remark is non-empty. For example, an empty note with remark "x"
     * leaves linkRow GONE while summaryRow and descriptionRow become VISIBLE.
     */
    private void refreshViews() {
        descriptionRow.setVisibility(View.GONE);
        if (accountInfo != null) {
            nameText.setText(accountInfo.getDisplayName());
            ImageLoader2 service = ManagerProxy.getManager(ImageLoader2.class);
            service.loadSmallIcon(getActivity(), groupAccount, avatarView);
            // Set again even though onCreateView already attached it, so repeated refreshes keep
            // the same listener.
            avatarView.setOnClickListener(clickListener);
            if (TextUtils.isEmpty(accountInfo.extraNote)) {
                linkRow.setVisibility(View.GONE);
            } else {
                descriptionText.setText(accountInfo.extraNote);
                linkRow.setVisibility(View.VISIBLE);
                descriptionRow.setVisibility(View.VISIBLE);
            }
            if (accountInfo.visibleFlag) {
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(accountInfo.remark)) {
                summaryRow.setVisibility(View.GONE);
            } else {
                summaryText.setText(accountInfo.remark);
                summaryRow.setVisibility(View.VISIBLE);
                descriptionRow.setVisibility(View.VISIBLE);
            }
            // Detaching the listener stops this programmatic setChecked from reaching
            // checkedListener as a toggle. The box is checked when starred is false.
            receiveCheck.setOnCheckedChangeListener(null);
            receiveCheck.setChecked(!accountInfo.starred);
            receiveCheck.setOnCheckedChangeListener(checkedListener);
            updateTypeText();
            if (extraIcon != null) {
                extraIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTypeText() {
        TableComponentProvider service = ManagerProxy.getManager(TableComponentProvider.class);
        // welcomeText is passed to getTableComponentByDescription, and the returned string is
        // shown as-is.
        String title = service.getTableComponentByDescription(accountInfo.officialConfig.welcomeText);
        typeText.setText(title);
    }

    private void unsubscribe() {
        // A loading message is shown before the request. The result, and any closing of that
        // message, is left to OfficialAccountResultCallback.
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.wait_in_progress));
        officialAccountService.unsubscribeOfficialAccount(accountInfo.rawId, new OfficialAccountResultCallback(this, this));
    }


    /**
     * Dialog with a title and two actions that keeps a reference to its owner fragment.
     * ValidFragment is suppressed because the only constructor takes that owner.
     */
    @SuppressLint("ValidFragment")
    public static class OperationDialogFragment extends TTiOSStyleDialogFragment {

        private TextView titleText;
        public final FgmOfficialAccountInfo ownerInfo;
        /**
         * One listener, built with this dialog, serves both buttons, and the title is exposed
         * through getTitleText.
         */
        private View.OnClickListener clickListener = new OperationDialogClickListener(this);

        public OperationDialogFragment(FgmOfficialAccountInfo self) {
            this.ownerInfo = self;
        }

        public static TextView getTitleText(OperationDialogFragment self) {
            return self.titleText;
        }

        @Override
        protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View contentView = inflater.inflate(R.layout.fragment_offacct_info_operation_dialog, container, false);
            titleText = (TextView) contentView.findViewById(R.id.offacct_info_unsubscribe_tips_tv);
            View shareButton = contentView.findViewById(R.id.offacct_info_unsubscribe_tv);
            View unscirbeButton = contentView.findViewById(R.id.offacct_info_unsubscribe_cancel_tv);
            // Called after titleText is bound. Before createContentView runs, refreshTitle does
            // nothing.
            refreshTitle();
            shareButton.setOnClickListener(clickListener);
            unscirbeButton.setOnClickListener(clickListener);
            return contentView;
        }

        /**
         * helpText is looked up as a format string and filled with the account's displayName. A
         * format "Unsubscribe %s?" with displayName "News" gives "Unsubscribe News?". The owner's
         * accountInfo must be non-null.
         */
        public void refreshTitle() {
            if (titleText != null) {
                TableComponentProvider service = ManagerProxy.getManager(TableComponentProvider.class);
                String format = service.getTableComponentByDescription(FgmOfficialAccountInfo.getAccountInfo(ownerInfo).officialConfig.helpText);
                titleText.setText(String.format(format, FgmOfficialAccountInfo.getAccountInfo(ownerInfo).displayName));
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Clears the owner's operationFlag whenever the dialog goes away, whatever closed it.
            ownerInfo.operationFlag = 0;
        }
    }
}
