/*
 * Shows a dialog with a grid of game names and a free-text field, so the user can pick games or
 * type one. newInstance stores the current and full name lists in the arguments. onCreateView
 * builds the views and adapter. onViewCreated then attaches listeners and turns the lists into
 * grid items. The confirm, cancel, text and focus handlers are separate classes given this
 * fragment. They reach its private state only through the static accessors below, so those
 * accessors give null until onCreateView has run.
 */
package com.rennonix.ga.client.goddess.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameChosenConfirmListener;
import unnamed.GameChosenDismissListener;
import unnamed.GameChosenFocusListener;
import unnamed.GameChosenAdapter;
import unnamed.GameChosenTextWatcher;
import unnamed.GameItem;
import unnamed.KeyboardUtil;
import unnamed.OnGamesChosenListener;

public class GameChosenDialogFragment extends BaseFixedDialogFragment {

    private GridView gridView;
    private GameChosenAdapter adapter;
    private EditText inputEditText;
    private Button confirmButton;
    private Button cancelButton;

    private OnGamesChosenListener callback;

    // Accessors used by the listener classes
    public static EditText getInputEditText(GameChosenDialogFragment fragment) {
        return fragment.inputEditText;
    }

    public static GameChosenAdapter getAdapter(GameChosenDialogFragment fragment) {
        return fragment.adapter;
    }

    public static OnGamesChosenListener getCallback(GameChosenDialogFragment fragment) {
        return fragment.callback;
    }

    /**
     * Delegates to computeSelectedCount, so text typed in the input field counts as one more
     * chosen game on top of the grid selections.
     */
    public static int getSelectedCount(GameChosenDialogFragment fragment) {
        return fragment.computeSelectedCount();
    }

    /**
     * The keys written here must match the ones read back in onViewCreated. Putting the lists in
     * the arguments Bundle lets them survive the fragment being recreated.
     */
    public static GameChosenDialogFragment newInstance(ArrayList<String> current,
                                                       ArrayList<String> all) {
        GameChosenDialogFragment dialogFragment = new GameChosenDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("current_game", current);
        bundle.putStringArrayList("all_game", all);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Kept only in a field, not in the arguments, so getCallback returns null until this is called
     * on the current instance.
     */
    public void setCallback(OnGamesChosenListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against any
        // container.
        View rootView = inflater.inflate(R.layout.layout_game_chosen_dialog, null);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);
        // The adapter gets the fragment reference but stays empty until setItems in onViewCreated.
        adapter = new GameChosenAdapter(this);
        gridView.setAdapter(adapter);
        inputEditText = (EditText) rootView.findViewById(R.id.input_edit_text);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here rather than in onCreateView, after every view field has been
        // assigned.
        confirmButton.setOnClickListener(new GameChosenConfirmListener(this));
        cancelButton.setOnClickListener(new GameChosenDismissListener(this));
        inputEditText.addTextChangedListener(new GameChosenTextWatcher(this));
        inputEditText.setOnFocusChangeListener(new GameChosenFocusListener(this));

        Bundle bundle = getArguments();
        List<String> current = bundle.getStringArrayList("current_game");
        List<String> all = bundle.getStringArrayList("all_game");

        List<GameItem> gameItems = new ArrayList<>();

        // If either argument list is missing, no items are built and the grid is given an empty
        // list below.
        if (all != null && current != null) {
            // All current names go to addSelected first. Each one that also appears in the full
            // list is then passed to removeSelected, because it is shown as a selected GameItem
            // instead. Example: current [A, X], all [A, B] gives items A (selected) and B. Only A
            // is removed, so X is the one name passed to addSelected and never removed.
            adapter.addSelected(current);
            for (final String name : all) {
                boolean selected = current.contains(name);
                GameItem gameItem = new GameItem(this);
                gameItem.selected = selected;
                gameItem.text = name;
                gameItems.add(gameItem);
                if (selected) {
                    adapter.removeSelected(name);
                }
            }
        }
        // Runs even when no items were built, so the grid always gets a list.
        adapter.setItems(gameItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets a tap outside the dialog close it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard, using the input field, before the base dismiss tears the dialog
        // down.
        KeyboardUtil.hideSoftInputNotAlways(getActivity(), inputEditText);
        super.dismiss();
    }

    private int computeSelectedCount() {
        int count = adapter.getSelectedCount();
        // Any non-empty text adds exactly one. Example: 2 grid selections plus "abc" typed gives
        // 3.
        if (!TextUtils.isEmpty(inputEditText.getText())) {
            ++count;
        }
        return count;
    }
}
