/*
 * Single-input text dialog built on TTDialogFragment, with its configuration held in the arguments
 * bundle. The setters write there, and also into the EditText once it exists. createContentView
 * reads the bundle to set lines, hint, text and the positive button state. Across recreation,
 * onSaveInstanceState saves the values and onCreate copies them back into the arguments before the
 * content view is rebuilt.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rennonix.ga.R;

import unnamed.EditTextWatcher;
import unnamed.UiHelper;

public class EditTextDialogFragment extends TTDialogFragment {

    boolean dismissOnInit;
    boolean noDismissOnPositive;
    private boolean canCommitIfNothingInput;
    private EditText editText;
    private View contentView2;

    /**
     * Static accessor for the commit-when-empty flag, for code that holds only the dialog.
     */
    public static boolean isCommitAllowedWhenEmpty(EditTextDialogFragment dialog) {
        return dialog.canCommitIfNothingInput;
    }

    /**
     * A null hint or text becomes an empty string, and committing empty input is turned off, so
     * the positive button starts disabled. Every setter writes into getArguments(), so a Bundle
     * must already be attached as arguments when they run.
     */
    public static EditTextDialogFragment create(String title, String optyHint, String optyText, int minLines) {
        if (optyHint == null) {
            optyHint = "";
        }
        if (optyText == null) {
            optyText = "";
        }
        EditTextDialogFragment dialog = new EditTextDialogFragment();
        dialog.setTitle(title);
        dialog.setCancelOnTouchOutside(true);
        dialog.setHint(optyHint);
        dialog.setLines(minLines);
        dialog.setText(optyText);
        dialog.setCanCommitIfNothingInput(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on recreation: the saved values overwrite the matching argument entries, with
        // defaults of one line, empty strings and false, so createContentView reads the restored
        // configuration.
        if (savedInstanceState != null) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            int minLines = savedInstanceState.getInt("arg_lines", 1);
            args.putInt("arg_lines", minLines);
            String hint = savedInstanceState.getString("arg_hint", "");
            args.putString("arg_hint", hint);
            String text = savedInstanceState.getString("arg_text", "");
            args.putString("arg_text", text);
            boolean canCommitIfNothingInput = savedInstanceState.getBoolean("arg_can_commit_if_nothing_input", false);
            args.putBoolean("arg_can_commit_if_nothing_input", canCommitIfNothingInput);
            boolean posNoDismiss = savedInstanceState.getBoolean("arg_pos_no_dismiss", false);
            args.putBoolean("arg_pos_no_dismiss", posNoDismiss);
            boolean posInitDismiss = savedInstanceState.getBoolean("arg_pos_init_dismiss", false);
            args.putBoolean("arg_pos_init_dismiss", posInitDismiss);
            setArguments(args);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiHelper.showKeyboardDelayed(getActivity(), editText);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView2 = inflater.inflate(R.layout.item_dialog_edit, container, false);
        this.editText = ((EditText) this.contentView2.findViewById(R.id.edit_text));

        // getInt without a default returns 0 if arg_lines was never set.
        this.editText.setLines(getArguments().getInt("arg_lines"));
        this.editText.setHint(getArguments().getString("arg_hint"));
        this.canCommitIfNothingInput = getArguments().getBoolean("arg_can_commit_if_nothing_input", false);
        // The positive button starts enabled only when empty input may be committed.
        setPositiveEnabled(this.canCommitIfNothingInput);

        noDismissOnPositive = getArguments().getBoolean("arg_pos_no_dismiss", false);
        // When set, the positive button's click listener is replaced by getPositiveListener()
        // itself, provided both the button and the listener exist.
        if (noDismissOnPositive) {
            Button positiveButton = getPositiveButton();
            if (positiveButton != null) {
                if (getPositiveListener() != null) {
                    positiveButton.setOnClickListener(getPositiveListener());
                }
            }
        }

        // Added before the initial text is set, so the setText below already passes through the
        // watcher.
        editText.addTextChangedListener(new EditTextWatcher(this));

        this.editText.setText(getArguments().getString("arg_text"));
        if (getArguments().getBoolean("arg_select_all_on_init", false)) {
            editText.selectAll();
        }
        // Applied after the initial text, so the positive button ends up disabled whatever the
        // watcher did for that text.
        dismissOnInit = getArguments().getBoolean("arg_pos_init_dismiss", false);
        if (dismissOnInit) {
            setPositiveEnabled(false);
        }

        return this.contentView2;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the value given to setLines.
        outState.putInt("arg_lines", getArguments().getInt("arg_lines", 1));
        // The hint is read back from the EditText, so this needs the content view to have been
        // created.
        outState.putString("arg_hint", editText.getHint().toString());
        outState.putBoolean("arg_can_commit_if_nothing_input", canCommitIfNothingInput);
        outState.putBoolean("arg_pos_no_dismiss", noDismissOnPositive);
        outState.putBoolean("arg_pos_init_dismiss", dismissOnInit);
    }

    public void setCanCommitIfNothingInput(boolean can) {
        getArguments().putBoolean("arg_can_commit_if_nothing_input", can);
        canCommitIfNothingInput = can;
    }

    /**
     * Like setLines and setText, this updates the arguments for later view creation and the live
     * EditText if one exists.
     */
    public void setHint(String hint) {
        getArguments().putString("arg_hint", hint);
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setLines(int lines) {
        getArguments().putInt("arg_lines", lines);
        if (editText != null) {
            editText.setLines(lines);
        }
    }

    public void setText(String text) {
        getArguments().putString("arg_text", text);
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * Returns an empty string before the content view exists.
     */
    public String getText() {
        return editText != null ? editText.getText().toString() : "";
    }

    public void setNoDismissOnPositive(boolean noDismissOnPositive) {
        this.noDismissOnPositive = noDismissOnPositive;
        getArguments().putBoolean("arg_pos_no_dismiss", noDismissOnPositive);
    }

    /**
     * Read only in createContentView, so it affects the next content view created.
     */
    public void setSelectAllOnInit(boolean selectAllOnInit) {
        getArguments().putBoolean("arg_select_all_on_init", selectAllOnInit);
    }

    public void setDismissOnInit(boolean dismissOnInit) {
        this.dismissOnInit = dismissOnInit;
        getArguments().putBoolean("arg_pos_init_dismiss", this.dismissOnInit);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int result = super.show(transaction, tag);

        onShown();
        return result;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        onShown();
    }

    private void onShown() {
    }
}
