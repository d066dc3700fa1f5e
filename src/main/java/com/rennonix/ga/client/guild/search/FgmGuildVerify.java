/*
 * Collects a join-request message for a guild. newInstance stores the account, source type, source
 * type id and game name as arguments and commits itself into android.R.id.content. onCreate reads
 * them back and derives guildNumber from the account. The message box and count label are public
 * for the outside watcher and send listener. The title bar comes from the host through setTitleBar
 * and gets the send button on resume, then its default buttons back on pause.
 */
package com.rennonix.ga.client.guild.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.AccountUtils;
import unnamed.ConfirmDialog;
import unnamed.GuildService;
import unnamed.GuildVerifyClickListener2;
import unnamed.GuildVerifyTextWatcher;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class FgmGuildVerify extends BaseFragment {

    public EditText messageInput = null;
    public TextView countView = null;
    private View.OnClickListener confirmListener;
    public ConfirmDialog titleBar;
    public GuildService guildService;
    String guildAccount;
    public int sourceType = 1;
    public int sourceTypeId;
    public String gameName;
    public long guildNumber;
    
    public FgmGuildVerify() {
        super();
        confirmListener = new GuildVerifyClickListener2(this);
        textWatcher = new GuildVerifyTextWatcher(this);
    }

    /**
     * commit() runs asynchronously, so the host's setTitleBar call right after this returns still
     * lands before onResume, which needs the title bar to be set.
     */
    public static FgmGuildVerify newInstance(FragmentManager fragmentManager, String guildAccount, int sourceType, int sourceTypeId, String gameName) {
        FgmGuildVerify mFragment = new FgmGuildVerify();
        Bundle args = new Bundle();
        args.putString("guildaccount", guildAccount);
        args.putInt("sourcetype", sourceType);
        args.putInt("sourcetypeid", sourceTypeId);
        args.putString("gamename", gameName);
        mFragment.setArguments(args);
        args.putString("guildaccount", guildAccount);
        fragmentManager.beginTransaction().add(android.R.id.content, mFragment).commit();
        return mFragment;
    }

    public void setTitleBar(ConfirmDialog confirmDialog) {
        this.titleBar = confirmDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        guildService = ManagerProxy.getManager(GuildService.class);
        Bundle bundle = getArguments();
        guildAccount = bundle.getString("guildaccount");
        // These defaults match the host activity's: 1 for source type and 0 for source type id.
        sourceType = bundle.getInt("sourcetype", 1);
        sourceTypeId = bundle.getInt("sourcetypeid", 0);
        gameName = bundle.getString("gamename");
        // guildNumber is derived once from the account here, so it follows whatever account the
        // arguments carried.
        guildNumber = AccountUtils.getGroupId(guildAccount);
       
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guild_verify, null);
        messageInput = (EditText) root.findViewById(R.id.et_guild_apply);
        countView = (TextView) root.findViewById(R.id.tv_max_size);
        messageInput.addTextChangedListener(textWatcher);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Selects any existing text once the activity is ready, so the first keystroke replaces
        // it.
        messageInput.selectAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The send button is added on every resume. onPause calls initDefaultButtons, so the
        // button does not stay after the screen is left.
        titleBar.setTitleRes(R.string.guild_apply_join_title);
        titleBar.addTextButtonWithIconRes(R.string.send_button, confirmListener);
        UiHelper.showKeyboardDelayed(getActivity(), messageInput);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause because onResume showed it for the message box.
        titleBar.initDefaultButtons();
        hideKeyboard();
    }

    public void hideKeyboard() {
        UiHelper.hideKeyboard(getActivity(), messageInput);
    }

    private TextWatcher textWatcher;

}
