/*
 * Settings screen for a chat with one account: avatar, name, a member row, switches for pinning
 * and do-not-disturb, and a clear-history row. The account arrives under the groupaccount key.
 * onViewCreated reads it and asks ContactService for the contact detail through
 * GroupInfoLoadCallback. initSwitches reads contactDetail.account, so contactDetail must be set
 * first; initSwitchesFrom is its public entry. Static helpers expose the private clearMessages,
 * initSwitches and click listener to the listener and callback classes, which are built with this
 * fragment.
 */
package com.rennonix.ga.client.group.temp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ChatInfoCheckedListener;
import unnamed.ChatInfoClickListener;
import unnamed.ChatOperationResultCallback;
import unnamed.ChatService;
import unnamed.ClearHistoryClickListener;
import unnamed.ConfirmDialog;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.GroupInfoLoadCallback;
import unnamed.GuildSessionManager;
import unnamed.ManagerProxy;
import unnamed.NoDisturbService;

public class FgmChattingInfo extends BaseFragment {

    View topCheckRow;
    View noDisturbRow;
    public ImageView avatarView;
    public TextView nameText;
    public View memberRow;
    public CheckBox topMsgCheck;
    public CheckBox noDisturbCheck;
    /**
     * Header callback supplied through setCallback; this class only stores it.
     */
    public ConfirmDialog callback;

    GuildSessionManager groupService;
    public String groupAccount;
    /**
     * Null until set from outside this class. initSwitches dereferences it, so it must be filled
     * before the switches are initialised.
     */
    public ContactInfo contactDetail;
    ContactService contactService;

    /**
     * Shared by the pin and do-not-disturb rows, and handed out through getClickListener.
     */
    private View.OnClickListener clickListener = new ChatInfoClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkedListener = new ChatInfoCheckedListener(this);

    public void setCallback(ConfirmDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupService = ManagerProxy.getManager(GuildSessionManager.class);
        contactService = ManagerProxy.getManager(ContactService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the root of fragment_im_config are
        // not resolved against a container.
        View view = inflater.inflate(R.layout.fragment_im_config, null);
        topCheckRow = view.findViewById(R.id.temp_group_config_top);
        noDisturbRow = view.findViewById(R.id.temp_group_config_remind);
        avatarView = (ImageView) view.findViewById(R.id.tempgroup_member_face);
        nameText = (TextView) view.findViewById(R.id.tempgroup_member_name);
        memberRow = view.findViewById(R.id.chatting_im_add);
        topMsgCheck = (CheckBox) view.findViewById(R.id.cb_temp_group_config_top);
        noDisturbCheck = (CheckBox) view.findViewById(R.id.cb_temp_group_config_remind);
        // doClearMessages is the public entry to the private clearMessages for the listener built
        // here.
        view.findViewById(R.id.rl_clean_msg).setOnClickListener(new ClearHistoryClickListener(this));
        return view;
    }

    /**
     * Deletes all stored messages for groupAccount and reports the outcome to
     * ChatOperationResultCallback. groupAccount must already have been read in onViewCreated.
     */
    private void clearMessages() {
        ChatService service = ManagerProxy.getManager(ChatService.class);
        service.deleteAllMsgByAccount(groupAccount, new ChatOperationResultCallback(this, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topCheckRow.setOnClickListener(clickListener);
        noDisturbRow.setOnClickListener(clickListener);

        // Read here rather than in onCreate, so groupAccount is null until the view exists.
        groupAccount = getArguments().getString("groupaccount");
        contactService.getAllContactDetail(groupAccount, new GroupInfoLoadCallback(this, this));

    }

    /**
     * The listener is attached before setChecked, so each setChecked call that changes a box's
     * state also notifies checkedListener. Both values come from NoDisturbService, keyed by
     * contactDetail.account.
     */
    private void initSwitches() {
        noDisturbCheck.setOnCheckedChangeListener(checkedListener);
        topMsgCheck.setOnCheckedChangeListener(checkedListener);
        noDisturbCheck.setChecked(ManagerProxy.getManager(NoDisturbService.class).getNodisturb(contactDetail.account));
        topMsgCheck.setChecked(ManagerProxy.getManager(NoDisturbService.class).getTopMsg(contactDetail.account));
    }

    /**
     * Adds the fragment over android.R.id.content and commits. A commit runs later, so the
     * returned instance has no view yet and setCallback can still be applied in time.
     */
    public static FgmChattingInfo newInstance(FragmentManager fragmentManager, String groupAccount) {
        FgmChattingInfo info = new FgmChattingInfo();
        Bundle bundle = new Bundle();
        bundle.putString("groupaccount", groupAccount);
        info.setArguments(bundle);
        fragmentManager.beginTransaction().add(android.R.id.content, info).commit();
        return info;
    }

    // Accessors used by the listener classes
    public static void doClearMessages(FgmChattingInfo self) {
        self.clearMessages();
    }

    public static View.OnClickListener getClickListener(FgmChattingInfo self) {
        return self.clickListener;
    }

    public static void initSwitchesFrom(FgmChattingInfo self) {
        self.initSwitches();
    }
}
