/*
 * Full-screen dialog for paying red diamonds to supplement guild check-ins. On each resume,
 * refreshInfo reads my guild info and the diamond balance, fills text templates taken from the
 * layout, and highlights the numbers with spans. It switches the button's look when the balance is
 * below the price. The close and check-in views share one SupplableCheckInClickListener, and the
 * static checkIn leads to doCheckIn, which hands the callback from setCallback to
 * GuildService.suppleCheckIn.
 */
package com.rennonix.ga.client.guild;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.TextStyleSpan;
import unnamed.SupplableCheckInClickListener;
import unnamed.ResultCallback;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.MissionApi;

public class GuildSupplableCheckInFragment extends TTiOSStyleDialogFragment {
    private View rootView;
    private ResultCallback callback;
    View.OnClickListener clickListener = new SupplableCheckInClickListener(this);
    private TextView checkInDaysText;
    private TextView priceText;
    private TextView checkInButton;
    private String checkInButtonTemplate;

    public static GuildSupplableCheckInFragment newInstance(long guildId) {
        GuildSupplableCheckInFragment fragment = new GuildSupplableCheckInFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with the DialogFullscreen theme makes the dialog fill the screen.
        setStyle(STYLE_NORMAL, R.style.DialogFullscreen);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.guild_supplable_check_in, container);
        checkInDaysText = (TextView) rootView.findViewById(R.id.check_in_days);
        priceText = (TextView) rootView.findViewById(R.id.check_in_supplement_price);
        checkInButton = (TextView) rootView.findViewById(R.id.guild_ra_action);
        // The button's text is captured once, before any setText, so each refresh formats from the
        // layout's template rather than from the last result.
        checkInButtonTemplate = checkInButton.getText().toString();
        rootView.findViewById(R.id.guild_ra_btn_close).setOnClickListener(clickListener);
        checkInButton.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshInfo();
    }

    private void refreshInfo() {
        GuildDetailInfo info = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        checkInDaysText.setText(String.format(checkInDaysText.getText().toString(),
                info.supplementCheckInDays));
        String priceStr = String.format(priceText.getText().toString(),
                info.supplementCheckInPrice, info.supplementedCheckInDays);
        SpannableString priceSpan = new SpannableString(priceStr);
        // The span covers index 2 up to 2 plus the digit count of the price, so it assumes the
        // price starts right after the template's first two characters. For example, a price of 30
        // gives [2, 4).
        priceSpan.setSpan(new TextStyleSpan(getResources().getDimension(R.dimen.text_size_s4),
                        getResources().getColor(R.color.c9)),
                2, String.valueOf(info.supplementCheckInPrice).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts just after the first 到 and spans the digits of supplementedCheckInDays, so 3 days
        // covers one character. If 到 is absent, indexOf gives -1 and the span starts at 0.
        priceSpan.setSpan(new TextStyleSpan(getResources().getDimension(R.dimen.text_size_s4),
                        getResources().getColor(R.color.c9)),
                priceStr.indexOf("到") + 1,
                priceStr.indexOf("到") + 1 + String.valueOf(info.supplementedCheckInDays).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(priceSpan);

        int userDiamond = ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getRedDiamonds();
        // Only a balance strictly below the price takes this branch; a balance equal to the price
        // gets the active style. Here the template's 立即 is swapped for 无法 before the balance is
        // formatted in.
        if (userDiamond < info.supplementCheckInPrice) {
            checkInButton.setTextColor(getResources().getColor(R.color.c29));
            checkInButton.setBackgroundResource(R.drawable.button_corner);
            checkInButton.setText(String.format(checkInButtonTemplate.replace("立即", "无法"), userDiamond));
        } else {
            String buttonStr = String.format(checkInButtonTemplate, userDiamond);
            SpannableString buttonSpan = new SpannableString(buttonStr);
            // Colours the text from the start through the first full-width comma.
            buttonSpan.setSpan(new TextStyleSpan(getResources().getColor(R.color.text_color_blue3)),
                    0, buttonStr.indexOf("，") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkInButton.setTextColor(getResources().getColor(R.color.text_color_c11));
            checkInButton.setBackgroundResource(R.drawable.btn_blue3_green3);

            checkInButton.setText(buttonSpan);
        }
    }

    /**
     * Must be set before a check-in, or doCheckIn passes whatever is stored, possibly null.
     */
    public void setCallback(ResultCallback cb) {
        callback = cb;
    }

    /**
     * Static entry point that lets the click listener trigger the check-in on this dialog.
     */
    public static void checkIn(GuildSupplableCheckInFragment g) {
        g.doCheckIn();
    }

    private void doCheckIn() {
        ManagerProxy.getManager(GuildService.class).suppleCheckIn(callback);
    }
}
