/*
 * Edits an interest group's description. The arguments supply the group account and the current
 * text. The view shows that text with a character counter out of 300. A text watcher and click
 * listeners built with this fragment handle edits and saving. On each resume the title bar is
 * rebuilt, and the save button is enabled only when the modified flag is set and the text is at
 * least 15 characters long. The keyboard is shown on resume and hidden on pause.
 */
package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.ConfirmDialog2;
import unnamed.DescEditClickListener;
import unnamed.DescSaveClickListener;
import unnamed.DescTextWatcher;
import unnamed.UiHelper;

public class InterestGroupEditDescFragment extends BaseFragment {

    public ConfirmDialog2 actionBar;
    public String groupAccount;
    /**
     * Starts false. InterestGroupInfoActivity reads it on back press to decide whether to ask
     * before discarding the edit.
     */
    public boolean modified = false;
    String groupDesc;
    public EditText descEditText;
    public TextView countText;
    View saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new ConfirmDialog2(getActivity());
        actionBar.setContentVisible(true);
        groupAccount = getArguments().getString("group_account");
        groupDesc = getArguments().getString("group_desc");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest_group_description, container, false);
        descEditText = (EditText) view.findViewById(R.id.edit_text_group_description);
        countText = (TextView) view.findViewById(R.id.tv_max_size);
        saveButton = view.findViewById(R.id.v_description_container);
        descEditText.setText(groupDesc);
        // The counter shows the current length over a fixed 300; for example, a 42-character
        // description reads "42/300".
        countText.setText(groupDesc.length() + "/300");
        // The cursor is first moved to the end, then selectAll selects everything, so the field
        // ends up with the whole text selected.
        descEditText.setSelection(groupDesc.length());
        descEditText.selectAll();
        descEditText.addTextChangedListener(new DescTextWatcher(this));
        saveButton.setOnClickListener(new DescEditClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Buttons, title and save listener are reset on every resume, so they are restored
        // whenever this fragment comes back to the front.
        actionBar.initDefaultButtons();
        actionBar.setTitleText("设置群简介");
        actionBar.setConfirmText("保存", new DescSaveClickListener(this));
        // Example: modified text of 14 characters keeps save disabled, while 15 enables it. Text
        // that has not been modified can never be saved from here, whatever its length.
        if (modified) {
            if (descEditText.getText().length() >= 15) {
                actionBar.setConfirmEnabled2(true);
            } else {
                actionBar.setConfirmEnabled2(false);
            }
        } else {
            actionBar.setConfirmEnabled2(false);
        }
        UiHelper.showKeyboardDelayed(getActivity(), descEditText);
    }

    @Override
    public void onPause() {
        super.onPause();
        UiHelper.hideKeyboard(getActivity(), descEditText);
    }
}
