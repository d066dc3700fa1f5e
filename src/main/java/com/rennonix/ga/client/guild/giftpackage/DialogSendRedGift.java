/*
 * A dialog for sending out part of a guild depot gift package. It shows the package's icon, name
 * and remaining count, and takes an amount that is prefilled with that count. newInstance stores
 * the package in the arguments. onCreateView reads it back along with the account's own info and
 * finds the views, onViewCreated fills them and attaches listeners, and onActivityCreated lets
 * outside taps cancel the dialog and opens the keyboard. The listener and watcher classes reach
 * the package, the amount field and the cancel button through the static getters.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

import unnamed.AccountService;
import unnamed.ContactInfo2;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.RedGiftCountWatcher;
import unnamed.SendRedGiftCancelListener;
import unnamed.SendRedGiftClickListener;
import unnamed.UiHelper;

/**
 * dialog: 分发红包
 */
public class DialogSendRedGift extends BaseFixedDialogFragment {

    private Button cancelButton;
    private Button sendButton;
    private EditText amountEdit;
    private TextView countView;
    private TextView nameView;
    private RoundedImageView iconView;
    private GuildDepotGiftPackage giftPackage;

    /**
     * Static, so it is shared by every instance and overwritten each time any instance creates its
     * view.
     */
    private static ContactInfo2 myInfo;

    public DialogSendRedGift() {
        super();
    }

    // Accessors used by the listener classes
    public static GuildDepotGiftPackage getGiftPackage(DialogSendRedGift dialog) {
        return dialog.giftPackage;
    }

    public static EditText getAmountEdit(DialogSendRedGift dialog) {
        return dialog.amountEdit;
    }

    public static Button getCancelButton(DialogSendRedGift dialog) {
        return dialog.cancelButton;
    }

    /**
     * The package travels as a Parcelable in the arguments Bundle, which lets it be read back when
     * the fragment is recreated.
     */
    public static DialogSendRedGift newInstance(Context context, GuildDepotGiftPackage pkg) {

        DialogSendRedGift dialog = new DialogSendRedGift();
        Bundle bundle = new Bundle();
        bundle.putParcelable("gift_package", pkg);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = R.style.SimpleDialogTheme;
        setStyle(STYLE_NORMAL, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        // Read from the arguments on every view creation; it is expected to be present, because
        // onViewCreated dereferences it.
        giftPackage = getArguments().getParcelable("gift_package");

        View view = inflater.inflate(R.layout.dialog_sendredgift_simple, null);
        amountEdit = (EditText) view.findViewById(R.id.redgift_amount);
        sendButton = (Button) view.findViewById(R.id.ok_button);
        cancelButton = (Button) view.findViewById(R.id.cancel_button);

        iconView = (RoundedImageView) view.findViewById(R.id.gift_package_icon);
        nameView = (TextView) view.findViewById(R.id.gift_package_name);
        countView = (TextView) view.findViewById(R.id.gift_package_leftcount);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView.setText(giftPackage.name);
        countView.setText(giftPackage.leftCount + "");

        // Prefills the amount with the full remaining count and selects the whole text, so typing
        // replaces it. For example, leftCount 12 gives a selected "12", from 0 to 2.
        amountEdit.setText(giftPackage.leftCount + "");
        Editable txt = amountEdit.getEditableText();
        Selection.setSelection(txt, 0, txt.length());

        // Each listener is built with this dialog and reads what it needs through the static
        // getters.
        sendButton.setOnClickListener(new SendRedGiftCancelListener(this));

        cancelButton.setOnClickListener(new SendRedGiftClickListener(this));
        // The watcher receives every edit of the amount field.
        amountEdit.addTextChangedListener(new RedGiftCountWatcher(this));

        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(getActivity(), giftPackage.iconUrl, iconView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is available here because the dialog is created before onActivityCreated. A
        // tap outside the window cancels the dialog.
        getDialog().setCanceledOnTouchOutside(true);

        // Opens the soft keyboard on the amount field after a delay.
        UiHelper.showKeyboardDelayed(getActivity(), amountEdit);
    }
}
