/*
 * Shows a dialog where the current user picks a sex and sends that choice to the user-info modify
 * manager. The account's own contact info is read into a static field each time the view is built.
 * Its status decides which of the two icons gets the selected drawable. Clicks on the female and
 * male rows go to listener classes built with this dialog, and requestModifySex lets them start
 * the update. The update shows a cancelable progress dialog and starts an asynchronous call whose
 * callback receives this dialog and its activity.
 */
package com.rennonix.ga.client.user.info;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

import unnamed.ModifySexOnClickListener;
import unnamed.ModifySexOnClickListener2;
import unnamed.ModifySexOnClickListener3;
import unnamed.UpdateSexCallback;
import unnamed.ContactInfo2;
import unnamed.ManagerProxy;
import unnamed.AccountService;

public class DialogModifySex extends BaseFixedDialogFragment {

    /**
     * Static, so every instance shares it and each new view replaces it; getUserInfo hands the
     * same object to callers outside the class.
     */
    private static ContactInfo2 userInfo;

    private Button closeButton;
    public RelativeLayout femaleLayout;
    public RelativeLayout maleLayout;
    public ImageView femaleIcon;
    public ImageView maleIcon;

    /**
     * Assigned only by showProgress; while it is still null, dismissProgress does nothing, so
     * calling it before any request is harmless.
     */
    ProgressDialog progressDialog;

    // Lets the listener classes trigger the private modifySex.
    public static void requestModifySex(DialogModifySex dialog, int status) {
        dialog.modifySex(status);
    }

    public static ContactInfo2 getUserInfo() {
        return userInfo;
    }

    /**
     * ProgressDialog.show builds and displays an indeterminate dialog with an empty title;
     * setCancelable lets the back key close it while the request is still running.
     */
    void showProgress(String info) {
        progressDialog = ProgressDialog.show(getActivity(), "", info, true);
        progressDialog.setCancelable(true);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(0, R.style.SmoothDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here rather than in onCreate, so each inflated view reflects the account info at
        // that moment; onViewCreated reads status from it without a null check.
        userInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();

        // Inflated with a null parent, so the layout root's params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.dialog_modify_sex, null);
        closeButton = (Button) view.findViewById(R.id.close_btn);
        femaleLayout = (RelativeLayout) view.findViewById(R.id.female_sex_layout);
        maleLayout = (RelativeLayout) view.findViewById(R.id.male_sex_layout);

        femaleIcon = (ImageView) view.findViewById(R.id.female_iv);
        maleIcon = (ImageView) view.findViewById(R.id.male_iv);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton.setOnClickListener(new ModifySexOnClickListener(this));
        femaleLayout.setOnClickListener(new ModifySexOnClickListener2(this));
        maleLayout.setOnClickListener(new ModifySexOnClickListener3(this));

        // A status of 1 marks the male row as chosen; any other value, 0 included, marks the
        // female row.
        if (userInfo.status == 1) {
            maleIcon.setImageResource(R.drawable.ic_sex_true);
            femaleIcon.setImageResource(R.drawable.ic_sex_false);
        } else {
            maleIcon.setImageResource(R.drawable.ic_sex_false);
            femaleIcon.setImageResource(R.drawable.ic_sex_true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here because getDialog() exists by now; a tap outside the window then closes the
        // dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }

    private void modifySex(int status) {
        // The progress dialog goes up before the request starts, so it is already showing when the
        // callback arrives; UpdateSexCallback gets this dialog and its activity.
        showProgress(getString(R.string.modify_sex_wait_hint));
        ManagerProxy.getManager(IUserInfoModifyManager.class).userInfoSignTureSex(status, new UpdateSexCallback(this, getActivity()));
    }
}
