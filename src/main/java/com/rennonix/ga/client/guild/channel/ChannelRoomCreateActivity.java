/*
 * Screen for creating a channel room from a name and a description. Text watchers, focus listeners
 * and the lock check box in helper classes update the public fields and call
 * updateCreateButtonEnableStatus. That method recomputes createEnabled and re-adds the right title
 * item with a matching colour. Tapping that item trims both fields and passes them to
 * ChannelRoomDialogs.createChannel2, while the left item backs out. Views must be bound in
 * onActivityCreate before the listeners are attached.
 */
package com.rennonix.ga.client.guild.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;

import unnamed.ChannelRoomDialogs;
import unnamed.ContentType;
import unnamed.DescTextWatcher2;
import unnamed.IconPosition;
import unnamed.NameTextWatcher;
import unnamed.RoomDescClearListener;
import unnamed.RoomDescFocusListener;
import unnamed.RoomLockCheckListener;
import unnamed.RoomNameClearListener;
import unnamed.RoomNameFocusListener;
import unnamed.TitleConfigBuilder;

public class ChannelRoomCreateActivity extends BaseTitleActivity {

    public EditText nameEdit;
    public TextView nameHintText;
    public EditText descEdit;
    public TextView descHintText;

    private ImageView lockIcon;
    private CheckBox lockCheckBox;
    private View lockItemView;
    public View lockRow;
    public View lockHelpRow;

    /**
     * Set by the helper listeners. Together with descRequired they decide whether the confirm item
     * is active.
     */
    public boolean nameFilled = false;
    public boolean descFilled = false;
    public boolean descRequired = false;
    /**
     * Guards the confirm tap, because the right title item is added with a click listener in both
     * states and only its colour differs.
     */
    private boolean createEnabled = false;

    @Override
    public void initTitleBar(TitleBarView titleBarView) {
        // The left item is keyed "LEFT_FIRST_TEXT", the key onTitleViewClick matches.
        titleBarView.addItem(ContentType.TEXT, new TitleConfigBuilder().setSubtitle(getString(R.string.cancel)).setShowBack(true).setClickListener(this).setTitle("LEFT_FIRST_TEXT").setLeftIcon(R.color.title_action_text).build(), IconPosition.LEFT);
        titleBarView.setTitleText(getString(R.string.create_channel_room_title));
        // Runs before the user has typed, so both flags are false and the confirm item starts
        // disabled.
        updateCreateButtonEnableStatus();
    }

    /**
     * With descRequired true, nameFilled true and descFilled false, enable is false and the item
     * gets the disabled colour. With descRequired false, a filled name alone enables it.
     */
    public final void updateCreateButtonEnableStatus() {
        boolean enable;
        if (descRequired) {
            enable = nameFilled && this.descFilled;
        } else {
            enable = nameFilled;
        }
        createEnabled = enable;
        // The title bar may not exist yet, but the flag is stored first so the tap guard stays
        // accurate.
        if (getTitleBar() != null) {
            int icon = enable ? R.color.title_action_text : R.color.title_action_text_disabled;
            // Adds the item under the key "RIGHT_TEXT" on every call, and the tap handler matches
            // on that key.
            getTitleBar().addItem(ContentType.TEXT, new TitleConfigBuilder().setSubtitle(getString(R.string.r_sure)).setLeftIcon(icon).setShowBack(true).setClickListener(this).setTitle("RIGHT_TEXT").build(), IconPosition.RIGHT);
        }
    }

    @Override
    public void onTitleViewClick(String key) {
        switch (key) {
            case "LEFT_FIRST_TEXT":
                onBackPressed();
                break;
            case "RIGHT_TEXT":
                if (createEnabled) {
                    // Trimmed, so leading and trailing spaces never reach the create call.
                    String name = nameEdit.getText().toString().trim();
                    String desc = descEdit.getText().toString().trim();
                    ChannelRoomDialogs.createChannel2(this, getSupportFragmentManager(), name, desc);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_room_create;
    }

    @Override
    protected void onActivityCreate(Bundle bundle) {
        super.onActivityCreate(bundle);
        initViews();
        initListener();
    }

    private void initListener() {
        nameEdit.setOnFocusChangeListener(new RoomNameFocusListener(this));
        descEdit.setOnFocusChangeListener(new RoomDescFocusListener(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        descEdit.addTextChangedListener(new DescTextWatcher2(this));
        lockCheckBox.setOnCheckedChangeListener(new RoomLockCheckListener(this));
        lockRow.setOnClickListener(new RoomNameClearListener(this));
        lockHelpRow.setOnClickListener(new RoomDescClearListener(this));
    }

    /**
     * Returns 0 for a null view and otherwise the trimmed length, so a field holding only spaces
     * counts as empty.
     */
    public final int getEditTextLength(EditText editText) {
        return editText == null ? 0 : editText.getText().toString().trim().length();
    }

    /**
     * Shows or hides the extra lock row and swaps the icon between the password and no-password
     * drawables.
     */
    public final void updateLockItemView(boolean visible) {
        this.lockItemView.setVisibility(visible ? View.VISIBLE : View.GONE);

        int resID = visible ? R.drawable.room_list_passwd_more : R.drawable.room_list_no_passwd_more;
        this.lockIcon.setBackgroundResource(resID);
    }

    /**
     * Every view must be bound here before initListener runs, because initListener dereferences
     * these fields.
     */
    private void initViews() {
        this.nameEdit = (EditText) findViewById(R.id.tv_channel_room_name_edit);
        this.nameHintText = (TextView) findViewById(R.id.tv_channel_room_name_hint);
        this.descEdit = (EditText) findViewById(R.id.et_channel_room_desc_edit);
        this.descHintText = (TextView) findViewById(R.id.tv_channel_room_desc_hint);
        this.lockIcon = (ImageView) findViewById(R.id.img_lock_icon);
        this.lockCheckBox = (CheckBox) findViewById(R.id.checkbox_lock);
        this.lockItemView = findViewById(R.id.rl_lock_item);
        this.lockRow = findViewById(R.id.rl_channel_room_name);
        this.lockHelpRow = findViewById(R.id.rl_channel_room_desc);
    }

}
