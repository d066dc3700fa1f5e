/*
 * Form for creating a guild with a name and a brief; the submit action lives in the hosting
 * activity's title bar. onCreate reads the preferences and the current account. onCreateView
 * restores that account's saved draft into the two edit fields and attaches the text watchers. The
 * static accessors expose private views and actions to the watcher and callback classes.
 * refreshCreateButton enables submit only when nameValid and briefValid are both true. onPause
 * saves the trimmed text as a draft unless skipSave is set, and createGuild sends the trimmed
 * values to GuildService.
 */
package com.rennonix.ga.client.guild.funcs;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.AccountService;
import unnamed.GuildCreateCallback;
import unnamed.GuildCreateClickListener;
import unnamed.GuildCreateDescWatcher;
import unnamed.GuildCreateNameWatcher;
import unnamed.GuildService;
import unnamed.KeyboardUtil;
import unnamed.ManagerProxy;

public class GuildCreateFragment extends BaseFragment {
    private TextView briefCounterView;
    private TextView nameCounterView;
    private TextView nameLabel;
    TextWatcher nameWatcher = new GuildCreateNameWatcher(this);
    private String myAccount;
    public boolean nameValid = false;
    private EditText nameEdit;
    private String savedBrief;
    private String savedName;
    /**
     * When true, onPause does not write the draft. It is changed through setSkipSave.
     */
    private boolean skipSave = false;
    TextWatcher briefWatcher = new GuildCreateDescWatcher(this);
    public boolean briefValid = false;
    private EditText briefEdit;
    ResourceHelper.PreferencesProxy preferences;
    private View rootView;
    SimpleTitledActivity titledActivity;

    public GuildCreateFragment() {
    }

    // Accessors used by the watcher and callback classes
    public static TextView getNameLabel(GuildCreateFragment fragment) {
        return fragment.nameLabel;
    }

    public static void saveDraft(GuildCreateFragment fragment, String name, String brief) {
        fragment.saveDraft(name, brief);
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setSkipSave(GuildCreateFragment fragment, boolean skipSave) {
        fragment.skipSave = skipSave;
        return skipSave;
    }

    public static void refreshCreateButton(GuildCreateFragment fragment) {
        fragment.refreshCreateButton();
    }

    public static TextView getBriefCounterView(GuildCreateFragment fragment) {
        return fragment.briefCounterView;
    }

    public static TextView getNameCounterView(GuildCreateFragment fragment) {
        return fragment.nameCounterView;
    }

    public static GuildCreateFragment newInstance() {
        return new GuildCreateFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode makes the layout shrink above the soft keyboard instead of being covered by
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // initTitleBar casts the host activity to SimpleTitledActivity, so any other host makes
        // the cast throw ClassCastException.
        initTitleBar();
        this.preferences = ResourceHelper.getPreferencesProxy("tt_voice_app");
        // The account becomes the suffix of the draft keys, so drafts are kept per account. It
        // must be set before onCreateView calls loadDraft.
        this.myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    private void initTitleBar() {
        this.titledActivity = (SimpleTitledActivity) getActivity();
        // Submit starts disabled until both validity flags become true.
        this.titledActivity.getSimpleTextTitleBar().initLayout().setEnabled(false);
        this.titledActivity.getSimpleTextTitleBar().setLeftAction(getString(R.string.guild_create_submit), new GuildCreateClickListener(this));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_guild_create_main, null);
        // The draft is loaded before initViews, because initViews writes the saved text into the
        // edit fields.
        loadDraft();
        initViews();
        return this.rootView;
    }

    // Restores the unsent name and brief saved for the current account
    private void loadDraft() {
        // Keys are a fixed prefix plus the account. For example, account "a1" reads
        // "guildCreateNamea1" and "guildCreateBriefa1"; a missing draft leaves the field null.
        this.savedName = this.preferences.getString("guildCreateName" + this.myAccount);
        this.savedBrief = this.preferences.getString("guildCreateBrief" + this.myAccount);
    }

    private void initViews() {
        this.nameLabel = (TextView) this.rootView.findViewById(R.id.guild_create_name_tv);
        this.nameCounterView = (TextView) this.rootView.findViewById(R.id.guild_create_desc_tv);
        this.briefCounterView = (TextView) this.rootView.findViewById(R.id.guild_crate_desc_length_tv);
        this.nameEdit = (EditText) this.rootView.findViewById(R.id.guild_create_name_et);
        // Watchers are attached before setText, so restoring the draft passes through the same
        // watchers as typed text.
        this.nameEdit.addTextChangedListener(this.nameWatcher);
        this.briefEdit = (EditText) this.rootView.findViewById(R.id.guild_crate_desc_et);
        this.briefEdit.addTextChangedListener(this.briefWatcher);
        // A null draft becomes an empty field.
        this.nameEdit.setText(this.savedName != null ? this.savedName : "");
        this.briefEdit.setText(this.savedBrief != null ? this.savedBrief : "");
        // Puts the cursor at the end of the restored name, or at 0 when no name was saved.
        this.nameEdit.setSelection(this.savedName != null ? this.savedName.length() : 0);
    }

    private void refreshCreateButton() {
        // Both flags must be true. For example, a valid name with an invalid brief keeps submit
        // disabled.
        this.titledActivity.getSimpleTextTitleBar().initLayout().setEnabled(this.nameValid && this.briefValid);
    }

    public void onPause() {
        // The trimmed text is saved on every pause unless skipSave has been set through
        // setSkipSave.
        if (!this.skipSave) {
            saveDraft(this.nameEdit.getText().toString().trim(), this.briefEdit.getText().toString().trim());
        }
        super.onPause();
    }

    public void onDestroyView() {
        KeyboardUtil.hideFocusedSoftInput(getActivity());
        // Removing the watchers stops them firing on these edit fields once the view is destroyed.
        this.nameEdit.removeTextChangedListener(this.nameWatcher);
        this.briefEdit.removeTextChangedListener(this.briefWatcher);
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void createGuild() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        GuildDetailInfo info = new GuildDetailInfo();
        info.guildName = this.nameEdit.getText().toString().trim();
        info.desc = this.briefEdit.getText().toString().trim();
        // The prefix is always sent as an empty string.
        info.guildPrefix = "";
        guildService.createGuild(info, new GuildCreateCallback(this, this));
    }

    private void saveDraft(String name, String brief) {
        // Uses the same key scheme as loadDraft, so the next onCreateView for this account
        // restores these values.
        this.preferences.putString("guildCreateName" + this.myAccount, name);
        this.preferences.putString("guildCreateBrief" + this.myAccount, brief);
    }
}
