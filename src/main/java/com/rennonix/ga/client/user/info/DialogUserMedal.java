/*
 * Shows one medal's title, description and icon, plus a button to wear or remove it as the user's
 * taillight. newInstance packs the medal id and icon URL into the arguments. onCreate reads them
 * back and looks up the MedalInfo from the grow-info service, so the fragment needs those argument
 * keys before it is created. onCreateView compares the user's current taillight id with the medal
 * id to choose the button's style, text and listener, and onViewCreated loads the icon. The
 * listener classes reach the medal info and the host's action listener through the static
 * accessors.
 */
package com.rennonix.ga.client.user.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.BaseFixedDialogFragment;

import unnamed.UserMedalOnClickListener;
import unnamed.UserMedalActionListener;
import unnamed.UserMedalFollowListener;
import unnamed.MedalActionListener;
import unnamed.MedalInfo;
import unnamed.ManagerProxy;
import unnamed.GrowInfoService;
import unnamed.ImageLoader2;
import unnamed.MissionApi;

public class DialogUserMedal extends BaseFixedDialogFragment {
    private int medalId;
    private String iconUrl;
    /**
     * Looked up once in onCreate; onCreateView dereferences it with no null check, so the service
     * must know the given medal id.
     */
    private MedalInfo medalInfo;
    private Button actionButton;
    private ImageView medalIcon;
    private TextView medalNameText;
    private TextView medalDescText;
    /**
     * Supplied by the host through setActionListener and null until then; listener classes fetch
     * it with getActionListener.
     */
    private MedalActionListener actionListener;

    // Accessors used by the listener classes.
    public static MedalInfo getMedalInfo(DialogUserMedal medal) {
        return medal.medalInfo;
    }

    public static MedalActionListener getActionListener(DialogUserMedal medal) {
        return medal.actionListener;
    }

    public void setActionListener(MedalActionListener l) {
        actionListener = l;
    }

    /**
     * The keys "medal_id" and "medal_icon" must match the ones onCreate reads; the values go into
     * arguments because those are restored when the fragment is recreated, while plain fields are
     * not.
     */
    public static DialogUserMedal newInstance(int medalId, String iconUrl) {
        DialogUserMedal df = new DialogUserMedal();
        Bundle args = new Bundle();
        args.putInt("medal_id", medalId);
        args.putString("medal_icon", iconUrl);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.SmoothDialog);
        // Bundle.getInt yields 0 when the key is absent.
        medalId = getArguments().getInt("medal_id");
        iconUrl = getArguments().getString("medal_icon");
        medalInfo = ManagerProxy.getManager(GrowInfoService.class).getMedalInfo(medalId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fgm_user_medal_dialog_cell, container, false);
        // The root view gets its own click listener, separate from the action button's.
        view.setOnClickListener(new UserMedalOnClickListener(this));
        actionButton = (Button) view.findViewById(R.id.btn_action);
        medalIcon = (ImageView) view.findViewById(R.id.iv_medal);
        medalNameText = (TextView) view.findViewById(R.id.tv_medal_name);
        medalDescText = (TextView) view.findViewById(R.id.tv_medal_desc);
        // If this medal is already worn as the taillight, the button becomes a negative-style
        // cancel action; otherwise it is positive-style and handled by UserMedalFollowListener.
        if (ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getTaillightId() == medalInfo.id) {
            actionButton.setBackgroundResource(R.drawable.dialog_negative_button);
            actionButton.setText(R.string.cancel_medal);
            actionButton.setOnClickListener(new UserMedalActionListener(this));
        } else {
            actionButton.setBackgroundResource(R.drawable.dialog_positive_button);
            // Hidden medals get a different label from wear_medal, but the same listener.
            if (medalInfo.hidden) {
                actionButton.setText(R.string.ttkb_note_success);
            } else {
                actionButton.setText(R.string.wear_medal);
            }
            actionButton.setOnClickListener(new UserMedalFollowListener(this));
        }
        medalNameText.setText(this.medalInfo.title);
        medalDescText.setText(this.medalInfo.content);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog exists by this point, so tapping outside it can dismiss it.
        getDialog().setCanceledOnTouchOutside(true);
        // default_icon is passed as the placeholder for the image request.
        ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), iconUrl, medalIcon, R.drawable.default_icon);
    }
}
