/*
 * Takes the name for a new interest group. It has a title bar with a save button, a text field
 * with a clear button, and a game-selection row shown only when no game id came in. The text
 * watcher and click listeners are separate classes given this activity. They use the public fields
 * nameEditText, clearButton and gameId. A game picked on another screen comes back through
 * onActivityResult and replaces the title and id.
 */
package com.rennonix.ga.client.group.interest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog2;
import unnamed.GroupNameActionClickListener;
import unnamed.GroupNameClearClickListener;
import unnamed.GroupNameSaveClickListener;
import unnamed.InterestGroupNameTextWatcher;

public class InterestGroupNameActivity extends BaseActivity {

    private ConfirmDialog2 titleBar;

    public EditText nameEditText;
    public ImageView clearButton;
    private RelativeLayout selectGameRow;
    private View gameSelectLayout;

    /**
     * A value of 0 or less means no game is chosen yet, which keeps the selection row visible.
     */
    public int gameId = 0;

    /**
     * Built at instance creation and attached to the views in initTitlebar and initView.
     */
    private TextWatcher textWatcher = new InterestGroupNameTextWatcher(this);
    private View.OnClickListener confirmListener = new GroupNameSaveClickListener(this);
    private View.OnClickListener selectGameListener = new GroupNameActionClickListener(this);
    private View.OnClickListener clearListener = new GroupNameClearClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_group_name);
        bundleIntent();
        initTitlebar();
        initView();
    }

    private void bundleIntent() {
        // Defaults to 0 when the extra is missing.
        gameId = getIntent().getIntExtra("game_id", 0);
    }

    public void initTitlebar() {
        titleBar = new ConfirmDialog2(this, true);
        titleBar.setTitleRes(R.string.interest_group_create_title);
        titleBar.setConfirmText(getString(R.string.save), confirmListener);
    }

    public void initView() {
        nameEditText = (EditText) findViewById(R.id.et_name_text);
        nameEditText.addTextChangedListener(textWatcher);
        gameSelectLayout = findViewById(R.id.game_select_layout);
        selectGameRow = (RelativeLayout) findViewById(R.id.rl_select_game_list_row);
        selectGameRow.setOnClickListener(selectGameListener);
        clearButton = (ImageView) findViewById(R.id.iv_clear_action);
        clearButton.setOnClickListener(clearListener);
        // Example: arriving with game id 12 hides the selection row, while 0 shows it.
        visibleSelectGameItem(gameId <= 0);
    }

    private void visibleSelectGameItem(boolean visible) {
        gameSelectLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK applies the result. Appending an empty
        // string turns a missing game_title into the text "null".
        if (resultCode == RESULT_OK) {
            ((TextView)findViewById(R.id.tv_game_list_name)).setText(data.getStringExtra("game_title")+"");
            // Defaults to 1 if the result has no game_id.
            gameId = data.getIntExtra("game_id", 1);
        }
    }
}
