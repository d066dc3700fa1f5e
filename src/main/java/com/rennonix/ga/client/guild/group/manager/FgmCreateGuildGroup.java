/*
 * Builds the create-group form: a name field with a live length counter, a category picker, a game
 * picker and a confirm button in the title bar. Listener classes outside this class react to
 * typing and taps and call back through the static accessors. Each change ends in
 * refreshConfirmState, which updates the counter and game label and enables confirm only when a
 * name is typed and a game is chosen. The category index, group name and game are public fields
 * that those listeners read or set. setTitleBar must be called before onViewCreated runs for the
 * confirm button to appear.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.CreateGroupClickListener;
import unnamed.CreateGuildGroupListener;
import unnamed.GuildGameService;
import unnamed.GameSelectListener;
import unnamed.GroupNameWatcher2;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.ItemState;
import unnamed.ManagerProxy;
import unnamed.ShowInfoClickListener;
import unnamed.UiHelper;
import unnamed.VerifyModeSelectListener;

public class FgmCreateGuildGroup extends BaseFragment {
    private ConfirmDialog titleBar;
    private EditText nameEditText;
    private TextView categoryView;
    private TextView gameView;
    private View rowView;
    private GuildDetailInfo myGuildInfo;
    public TextView headerView;
    View categoryRow;
    TextView countView;
    View gameRowView;
    /**
     * Index into categoryNames; 0 makes the first category the default shown in onCreateView.
     */
    public int categoryIndex = 0;
    public String groupName;
    public Game selectedGame;
    public static final String simpleName = FgmCreateGuildGroup.class.getSimpleName();
    /**
     * One listener instance handles taps on both the game row and the verify row.
     */
    private View.OnClickListener rowClickListener = new CreateGroupClickListener(this);
    TextWatcher nameWatcher = new GroupNameWatcher2(this);
    private View.OnClickListener confirmListener = new CreateGuildGroupListener(this);
    public String[] categoryNames;
    GuildGroupService groupService;
    GuildService guildService;

    public static FgmCreateGuildGroup newInstance(FragmentManager supportFragmentManager) {
        FgmCreateGuildGroup instance = create();
        // Adds the fragment over the content view with no back stack entry; create builds the same
        // fragment without adding it.
        supportFragmentManager.beginTransaction().add(android.R.id.content, instance).commit();
        return instance;
    }

    public static FgmCreateGuildGroup create() {
        FgmCreateGuildGroup instance = new FgmCreateGuildGroup();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category labels come from a string array resource, so categoryIndex must stay below
        // that array's length.
        categoryNames = getResources().getStringArray(R.array.create_group_modes);
        groupService = ManagerProxy.getManager(GuildGroupService.class);
        guildService = ManagerProxy.getManager(GuildService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guild_creategroup, container, false);
        nameEditText = (EditText) view.findViewById(R.id.group_name_editText);
        nameEditText.addTextChangedListener(nameWatcher);
        headerView = (TextView) view.findViewById(R.id.group_header);
        categoryRow = view.findViewById(R.id.verify_row);
        categoryView = (TextView) view.findViewById(R.id.verify_editText);
        countView = (TextView) view.findViewById(R.id.name_count);
        categoryView.setText(categoryNames[categoryIndex]);
        gameView = (TextView) view.findViewById(R.id.tv_game_name);
        gameRowView = view.findViewById(R.id.ll_group_game_select);
        gameRowView.setOnClickListener(rowClickListener);
        rowView = view.findViewById(R.id.ll_guild_group_verify);
        rowView.setOnClickListener(rowClickListener);
        categoryRow.setOnClickListener(new ShowInfoClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (titleBar != null) {
            titleBar.setTitleRes(R.string.create_guildgrouptitle);
            titleBar.addTextButton(getString(R.string.font_confirm), confirmListener);
            // Confirm starts disabled because the name is empty and no game has been chosen yet.
            titleBar.setConfirmEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guild info is read again on every resume.
        myGuildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        UiHelper.showKeyboardDelayed(getActivity(), nameEditText);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static accessors for the listener classes that live outside this class.
     */
    public static void updateViews(FgmCreateGuildGroup fragment) {
        // updateViews and callRefreshConfirmState both run the same refreshConfirmState, and
        // getGroupNameInput and getNameInput likewise return the same field.
        fragment.refreshConfirmState();
    }

    public static void callRefreshConfirmState(FgmCreateGuildGroup fragment) {
        fragment.refreshConfirmState();
    }

    public static void callShowCategoryDialog(FgmCreateGuildGroup fragment) {
        fragment.showCategoryDialog();
    }

    public static void callShowGameDialog(FgmCreateGuildGroup fragment) {
        fragment.showGameDialog();
    }

    public static EditText getGroupNameInput(FgmCreateGuildGroup fragment) {
        return fragment.nameEditText;
    }

    public static EditText getNameInput(FgmCreateGuildGroup fragment) {
        return fragment.nameEditText;
    }

    public static TextView getVerifyModeText(FgmCreateGuildGroup fragment) {
        return fragment.categoryView;
    }

    private void refreshGameName() {
        if (selectedGame == null) {
            gameView.setText(R.string.select_guild_game);
        } else {
            gameView.setText(selectedGame.gameName);
        }
    }

    private void showCategoryDialog() {
        List<ItemState> items = new ArrayList<>();
        // Builds one ItemState per category and marks only the entry at categoryIndex as selected.
        // For example, with three categories and index 1, only the middle row is ticked.
        for (int i = 0; i < categoryNames.length; i++) {
            ItemState state = new ItemState();
            state.name = categoryNames[i];
            if (categoryIndex == i) {
                state.selected = true;
            }
            items.add(state);
        }

        TTListDialog dialog = TTListDialog.createItems(getActivity(), "", getFragmentManager(), items);
        dialog.setSelectListener(new VerifyModeSelectListener(this, dialog));
        dialog.show(getFragmentManager(), null);
    }

    private void showGameDialog() {
        List<ItemState> items = new ArrayList<>();
        List<Game> games = ManagerProxy.getManager(GuildGameService.class).getMyGuildGameList();
        // When the guild has no games, a toast explains this and no dialog opens.
        if (ListUtils.isEmpty(games)) {
            UiHelper.showToastResString(getActivity(), R.string.guild_selectguildgame);
            return;
        }
        for (int i = 0; i < games.size(); i++) {
            ItemState state = new ItemState();
            state.name = games.get(i).gameName;
            // Matches on gameID rather than on the object, so a game chosen earlier stays marked
            // even though the list is fetched anew on each call.
            if (selectedGame != null && selectedGame.gameID == games.get(i).gameID) {
                state.selected = true;
            }
            items.add(state);
        }
        // The dialog title is the last name read by refreshConfirmState, which is still null if
        // the name has never changed.
        TTListDialog dialog = TTListDialog.showItems(getActivity(), groupName, getFragmentManager(), items);
        dialog.setSelectListener(new GameSelectListener(this, games, dialog));
        dialog.show(getFragmentManager(), "");
    }

    private void refreshConfirmState() {
        updateNameCount();
        refreshGameName();
        groupName = nameEditText.getText().toString();
        // titleBar is used here without a null check, so this path expects setTitleBar to have
        // been called. For example, a name of "abc" with no game keeps confirm off, and choosing a
        // game then turns it on.
        if (!TextUtils.isEmpty(groupName) && selectedGame != null) {
            titleBar.setConfirmEnabled(true);
        } else {
            titleBar.setConfirmEnabled(false);
        }
    }

    private void updateNameCount() {
        // The counter uses the field's current character length, not the stored groupName.
        countView.setText(getString(R.string.name_count, nameEditText.length()));
    }

}
