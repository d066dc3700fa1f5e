/*
 * Shows and edits the current user's guild profile: icon, description, manifesto and
 * join-verification setting, under a collapsible header. onCreate caches the guild id, account and
 * verify labels from GuildService. onCreateView wires the rows to one shared click listener, and
 * each onResume reloads the icon and text fields. Dialog listener classes call back in through the
 * static accessors. An icon change runs as a chain of activity results: pick or capture, crop into
 * the temp upload URI, decode, then upload under a progress dialog.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarCropHelper;
import unnamed.AvatarUploadCallback;
import unnamed.CameraCapture;
import unnamed.GuildExtraInfoChangeListener4;
import unnamed.GuildGeneralInfoChangeListener4;
import unnamed.ImageLoader2;
import unnamed.InformationClickListener;
import unnamed.InformationSaveCallback;
import unnamed.InformationToggleClickListener;
import unnamed.ItemState;
import unnamed.ListDialogItemClickListener;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.ManifestoEditConfirmClickListener;
import unnamed.PictureChooseHelper;
import unnamed.UiHelper;

public class GuildInformationOverFragment extends BaseFragment {
    private static final String TAG = GuildInformationOverFragment.class.getSimpleName();

    private View rootView = null;
    private TextView descView;
    private TextView manifestoView;
    private TextView verifyView;

    private ImageView guildIcon;

    private long guildId;
    private String guildAccount;
    private String desc;
    private String manifesto;

    /**
     * Index into the verify labels of the saved option, 0 when no verification is needed and 1
     * when it is; recomputed each time showVerifyDialog opens.
     */
    int verifyIndex = 0;


    /**
     * Bitmap waiting for upload; it stays null until a request 3 result decodes successfully and
     * afterwards keeps the last decoded image.
     */
    private Bitmap newIcon = null;

    /**
     * Created only by uploadTeamIcon, so it is null before the first upload; read from outside
     * through getProgressDialog.
     */
    private ProgressDialog progressDialog;

    GuildService guildService;
    /**
     * Labels from guild_verify_text; showGuildInfo indexes entries 0 and 1, so the array must hold
     * at least two entries.
     */
    String[] verifyTexts;

    // Accessors used by the listener and callback classes.
    public static void callLoadGuildInfo(GuildInformationOverFragment fragment) {
        // Re-reads the guild from GuildService and refreshes the views, which needs rootView, so
        // it only works after onCreateView.
        fragment.loadGuildInfo();
    }

    public static void callModifyVerify(GuildInformationOverFragment fragment, boolean verify) {
        fragment.modifyVerify(verify);
    }

    public static void callOpenMemberPicker(GuildInformationOverFragment fragment) {
        fragment.openMemberPicker();
    }

    /**
     * Returns the description cached by the last non-null showGuildInfo, or null before any guild
     * was shown.
     */
    public static String getDesc(GuildInformationOverFragment fragment) {
        return fragment.desc;
    }

    public static void callShowManifestoEditor(GuildInformationOverFragment fragment) {
        fragment.showManifestoEditor();
    }

    public static void callShowVerifyDialog(GuildInformationOverFragment fragment) {
        fragment.showVerifyDialog();
    }

    public static String getGuildAccount(GuildInformationOverFragment fragment) {
        return fragment.guildAccount;
    }

    /**
     * Returns null until an icon upload has been started.
     */
    public static ProgressDialog getProgressDialog(GuildInformationOverFragment fragment) {
        return fragment.progressDialog;
    }

    public static Bitmap getNewIcon(GuildInformationOverFragment fragment) {
        return fragment.newIcon;
    }

    /**
     * guildIcon is assigned in bindViews, so this returns null before onCreateView.
     */
    public static ImageView getGuildIcon(GuildInformationOverFragment fragment) {
        return fragment.guildIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildService = ManagerProxy.getManager(GuildService.class);
        guildId = guildService.getMyGuildId();
        guildAccount = guildService.getMyGuildAccount();

        // getResources needs the fragment to be attached, which holds by onCreate but not during
        // field initialization.
        verifyTexts = getResources().getStringArray(R.array.guild_verify_text);
    }

    /**
     * Both handlers are built at construction and registered in addEvents with the host activity
     * as the event source.
     */
    IGuildEvent.MyGuildGeneralInfoChangeEvent generalInfoChangeEvent = new GuildGeneralInfoChangeListener4(this);
    IGuildEvent.MyGuildExtraInfoChangeEvent extraInfoChangeEvent = new GuildExtraInfoChangeListener4(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(getActivity(), generalInfoChangeEvent);
        EventCenter.addHandlerWithSource(getActivity(), extraInfoChangeEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        // Icon and text are reloaded on every resume, so changes saved through the dialogs or on
        // another screen show up when the user returns.
        imageLoader.loadSmallIcon(getActivity(), guildAccount, this.guildIcon);
        loadGuildInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_guild_manage_information2, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        LinearLayout baseTitle = (LinearLayout) rootView.findViewById(R.id.manage_base);
        LinearLayout baseInfo = (LinearLayout) rootView.findViewById(R.id.manage_base_info);
        ImageView arrow = (ImageView) rootView.findViewById(R.id.manage_base_arrow);
        // The header gets its own listener, given the arrow and both layouts, instead of the
        // shared clickListener.
        baseTitle.setOnClickListener(new InformationToggleClickListener(this, arrow, baseTitle, baseInfo));

        LinearLayout nameArea = (LinearLayout) rootView.findViewById(R.id.information_guild_name_lin);
        LinearLayout desArea = (LinearLayout) rootView.findViewById(R.id.guild_brief_lin);
        LinearLayout manifestoArea = (LinearLayout) rootView.findViewById(R.id.guild_manifesto_lin);
        LinearLayout verifyArea = (LinearLayout) rootView.findViewById(R.id.entrance_verify_lin);
        LinearLayout transferArea = (LinearLayout) rootView.findViewById(R.id.information_guild_face_lin);

        // clickListener is already built here because field initializers run at construction,
        // before onCreateView.
        nameArea.setOnClickListener(clickListener);
        desArea.setOnClickListener(clickListener);
        manifestoArea.setOnClickListener(clickListener);

        // Only role value 1 gets the transfer row; for any other role the row is hidden and the
        // verify row takes the bottom-row background in its place.
        if (ManagerProxy.getManager(GuildService.class).getMyGuildRole() == 1) {
            UiHelper.setVisible(transferArea);
            transferArea.setOnClickListener(clickListener);
        } else {
            UiHelper.setGone(transferArea);
            verifyArea.setBackgroundResource(R.drawable.selector_guild_item_bottom_write);
        }
        verifyArea.setOnClickListener(clickListener);

        guildIcon = (ImageView) rootView.findViewById(R.id.guild_icon);
        descView = (TextView) rootView.findViewById(R.id.guild_des_content);
        manifestoView = (TextView) rootView.findViewById(R.id.guild_manifesto_content);
        verifyView = (TextView) rootView.findViewById(R.id.guild_verify_content);

        guildIcon.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new InformationClickListener(this);

    private void openMemberPicker() {
        PictureChooseHelper.startFromFragment(this, true);
    }

    private void loadGuildInfo() {
        GuildService guildManager = ManagerProxy.getManager(GuildService.class);
        // getGuildInfo may return null, in which case showGuildInfo leaves every view and the
        // cached desc and manifesto as they were.
        GuildDetailInfo guild = guildManager.getGuildInfo(guildId);
        showGuildInfo(guild);
    }

    private void showGuildInfo(GuildDetailInfo guild) {
        if (guild != null) {
            // desc and manifesto are cached so getDesc and the manifesto editor start from the
            // last values shown.
            this.desc = guild.desc;
            this.manifesto = guild.manifesto;
            boolean isManifestoBlank = StringUtils.isBlank(this.manifesto);
            boolean isDesBlank = StringUtils.isBlank(this.desc);

            // The intro hints are shown only while the content is empty
            rootView.findViewById(R.id.manage_des_intro).setVisibility(isDesBlank ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.manage_manifesto_intro).setVisibility(isManifestoBlank ? View.VISIBLE : View.GONE);

            descView.setText(this.desc);
            manifestoView.setText(this.manifesto);

            // needVerify true shows verifyTexts[1] and false shows verifyTexts[0], the same
            // mapping showVerifyDialog uses to preselect an item.
            String verifyText = guild.needVerify ? this.verifyTexts[1] : this.verifyTexts[0];
            verifyView.setText(verifyText);
        }
    }

    private void showManifestoEditor() {
        TTSingleEditTextDialog editDialog = TTSingleEditTextDialog.newInstance(getString(R.string.guild_manifesto));
        // The editor caps the manifesto at 15 characters and opens prefilled with the cached
        // manifesto; the confirm listener receives both the fragment and the dialog.
        editDialog.setMaxLength(15);
        editDialog.setInitialText(this.manifesto);
        editDialog.setRightClickListener(new ManifestoEditConfirmClickListener(this, editDialog));
        editDialog.show(getFragmentManager(), "");
    }

    public boolean verifyEnabled = false;

    private void showVerifyDialog() {
        // The preselection comes from getMyGuildInfo at the moment the dialog opens, not from the
        // guild last passed to showGuildInfo.
        if (guildService.getMyGuildInfo().needVerify) {
            verifyIndex = 1;
        } else {
            verifyIndex = 0;
        }
        String[] strings = getResources().getStringArray(R.array.guild_verify_text);
        List<ItemState> states = new ArrayList<>();
        // One ItemState per label, and only the entry at verifyIndex is marked selected; with
        // needVerify true, i == 1 gets selected, so the second label appears chosen.
        for (int i = 0; i < strings.length; i++) {
            ItemState itemState = new ItemState();
            itemState.name = strings[i];
            if (verifyIndex == i) {
                itemState.selected = true;
            }
            states.add(itemState);
        }
        TTListDialog listDialog = TTListDialog.createItems(getActivity(), "", getActivity().getSupportFragmentManager(), states);
        listDialog.setSelectListener(new ListDialogItemClickListener(this, listDialog));
        listDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    private void modifyVerify(boolean verify) {
        // The guild id is read again from GuildService rather than taken from the field set in
        // onCreate.
        long guildId = guildService.getMyGuildId();
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.base_committing));
        guildService.modifyGuildVerify(guildId, verify, new InformationSaveCallback(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (Activity.RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            // Request 10 crops the photo at the path CameraCapture recorded; request 1 crops the
            // path returned by PictureActivity, whose simple class name is the extra key.
            case 10:
                cropPicture(CameraCapture.getCapturedPath(getActivity()));
                break;
            case 1:
                if (data != null) {
                    String path = data.getStringExtra(PictureActivity.class.getSimpleName());
                    cropPicture(path);
                }
                break;
            case 11:
                // Request 11 closes the host activity.
                finishActivity();
                break;
            case 3:
                // Request 3 decodes the icon from, in order of preference, a URI string in the
                // intent action, the intent data URI, or the temp upload URI that cropPicture gave
                // the crop helper.
                if (data != null) {
                    String uri = data.getAction();
                    if (uri != null) {
                        newIcon = loadBitmap(Uri.parse(uri));
                    } else if (data.getData() != null) {
                        newIcon = loadBitmap(data.getData());
                    } else {
                        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
                        newIcon = loadBitmap(imageLoader.getTempUploadIconUri(guildAccount));
                    }
                    // Upload starts only when decoding produced a bitmap.
                    if (newIcon != null) {
                        uploadTeamIcon();
                    }
                }
            default:
                break;
        }
    }

    private void uploadTeamIcon() {
        // The dialog is indeterminate and cancelable, and nothing in this method ties cancelling
        // it to the uploadGuildIcon call below.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.avatar_upload_to_server), true);
        progressDialog.setCancelable(true);

        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        guildService.uploadGuildIcon(newIcon, new AvatarUploadCallback(this, this));
    }

    private void cropPicture(String pathString) {
        // A null or empty path is only logged and starts no crop.
        if (!TextUtils.isEmpty(pathString)) {
            ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
            // The crop output goes to the account's temp upload URI, the same URI the request 3
            // branch falls back to when the result intent carries none.
            AvatarCropHelper.startCropForFragment(this, pathString, imageLoader.getTempUploadIconUri(guildAccount));
        } else {
            Log.i(tag, "crop image picture pathString is empty");
        }
    }

    private Bitmap loadBitmap(Uri imageUri) {
        // Returns null when the URI cannot be opened, and decodeStream also yields null for data
        // it cannot decode.
        Bitmap bmp = null;
        InputStream in = null;
        try {
            in = getActivity().getContentResolver().openInputStream(imageUri);
            bmp = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bmp = null;
        } finally {
            // The stream is closed in finally whether or not decoding succeeded; a failure while
            // closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmp;
    }

    public static GuildInformationOverFragment newInstance() {
        return new GuildInformationOverFragment();
    }
}
