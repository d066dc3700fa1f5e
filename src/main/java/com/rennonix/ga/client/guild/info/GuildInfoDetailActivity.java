/*
 * Shows a guild's profile: logo, chairman, name, display id, package URL, description and
 * manifesto, plus a quit row and copy-to-clipboard bubbles. onCreate binds cached guild info
 * through setContent and, for any guild other than the user's own, also requests fresh info. Taps
 * on the logo, chairman and quit rows go to onClick. Touches on the copyable rows go to onTouch,
 * which sets pressedItem and passes the text to commonTouch. commonTouch highlights the row and,
 * when the finger lifts near where it went down, opens a copy bubble at the press point.
 * pressedItem is shared state that tells viewBgShow and viewBgHide which row to recolour.
 */
package com.rennonix.ga.client.guild.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.AccountService;
import unnamed.NavigationUtil;
import unnamed.ClipboardCopyListener;
import unnamed.GuildDetailResultCallback;
import unnamed.GuildExtraInfoChangeListener;
import unnamed.GuildGeneralInfoChangeListener2;
import unnamed.GuildInfoPopupDismissListener;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.QuitGuildClickListener2;
import unnamed.ManagerProxy;

public class GuildInfoDetailActivity extends SimpleTitledActivity implements View.OnClickListener, View.OnTouchListener {
    private RoundedImageView guildAvatar;
    private RoundedImageView chairmanAvatar;
    private TextView chairmanNameText;
    private TextView chairmanAccountText;
    private TextView guildNameText;
    private TextView guildDisplayIdText;
    private TextView descText;
    private TextView manifestoText;
    public long guildId;
    public GuildDetailInfo guildInfo;
    private GuildMemberInfo chairman;
    private RelativeLayout chairmanLayout;
    private RelativeLayout ttPackageLayout;
    private RelativeLayout quitLayout;
    private TextView ttPackageUrlText;
    public PopupWindow popupWindow;
    private LinearLayout descLayout;
    private LinearLayout manifestoLayout;
    /**
     * Limit in raw screen pixels: a release counts as a tap only if it is less than this far from
     * the press on both axes.
     */
    private int touchSlop = 20;
    /**
     * Screen position of the finger at ACTION_DOWN, used later to place the copy bubble.
     */
    private int popupX = 0;
    private int popupY = 0;
    private int lastRawX = 0;
    private int lastRawY = 0;
    private int downRawX = 0;
    private int downRawY = 0;
    /**
     * Identifies the touched row: 1 name, 2 display id, 3 package URL, 4 description, 5 manifesto.
     * Any other value makes viewBgShow and viewBgHide do nothing.
     */
    public int pressedItem = 0;
    /**
     * Compared with the chairman's account to decide whether the quit row is shown.
     */
    private String myAccount = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guildinfo_detail);
        // Is -1 when the intent carries no guild id.
        this.guildId = getIntent().getLongExtra("com.rennonix.ga.extra.guildID", -1L);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        this.guildInfo = ManagerProxy.getManager(GuildService.class).getGuildInfo(guildId);
        initView();
        // The cache may have nothing yet, in which case the views stay empty until later info
        // arrives.
        if (this.guildInfo != null) {
            setContent();
        }
        // Another guild's info is always fetched, even when a cached copy exists; for the user's
        // own guild this screen relies on the cached copy.
        if (guildId != ManagerProxy.getManager(GuildService.class).getMyGuildId()) {
            requestGuildInfo();
        }
    }

    private void initView() {
        this.guildAvatar = (RoundedImageView) findViewById(R.id.guild_logo_img);
        this.chairmanAvatar = (RoundedImageView) findViewById(R.id.chairman_head_img);
        this.chairmanNameText = (TextView) findViewById(R.id.chairman_name_text);
        this.chairmanAccountText = (TextView) findViewById(R.id.chairman_acc_text);
        this.guildNameText = (TextView) findViewById(R.id.guild_name_text);
        this.guildDisplayIdText = (TextView) findViewById(R.id.guild_display_id_text);
        this.descText = (TextView) findViewById(R.id.desc_text);
        this.manifestoText = (TextView) findViewById(R.id.manifesto_text);
        this.chairmanLayout = (RelativeLayout) findViewById(R.id.chairman_layout);
        this.ttPackageLayout = (RelativeLayout) findViewById(R.id.guild_code_layout);
        this.quitLayout = (RelativeLayout) findViewById(R.id.guild_quit_layout);
        this.ttPackageUrlText = (TextView) findViewById(R.id.ttpack_text);
        this.descLayout = (LinearLayout) findViewById(R.id.desc_layout);
        this.manifestoLayout = (LinearLayout) findViewById(R.id.manifesto_layout);
        this.quitLayout.setOnClickListener(this);
        this.chairmanLayout.setOnClickListener(this);
        this.guildAvatar.setOnClickListener(this);
        // These rows use touch listeners rather than click listeners, because the copy gesture
        // needs the press position and the release position.
        this.ttPackageLayout.setOnTouchListener(this);
        this.guildNameText.setOnTouchListener(this);
        this.guildDisplayIdText.setOnTouchListener(this);
        this.descLayout.setOnTouchListener(this);
        this.manifestoLayout.setOnTouchListener(this);
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_profile_info));
    }

    /**
     * Does nothing at all when the chairman is missing, so the guild name, id and texts also stay
     * unset in that case. Callers must have set guildInfo first.
     */
    public final void setContent() {
        this.chairman = this.guildInfo.chairman;
        if (this.chairman != null) {
            // The chairman cannot see the quit row; every other viewer can.
            if (this.myAccount.equals(this.chairman.account)) {
                this.quitLayout.setVisibility(View.GONE);
            } else {
                this.quitLayout.setVisibility(View.VISIBLE);
            }
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, guildInfo.getAccount(), this.guildAvatar);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, this.chairman.account, this.chairmanAvatar);
            this.chairmanNameText.setText(this.chairman.name);
            this.chairmanAccountText.setText(getString(R.string.guild_profile_info_account) + this.chairman.getDisplayAccount());
            this.guildNameText.setText(this.guildInfo.guildName);
            // Concatenating with an empty string turns the numeric display id into text.
            this.guildDisplayIdText.setText(this.guildInfo.guildDisplayId + "");
            this.ttPackageUrlText.setText(ManagerProxy.getManager(GuildService.class).getGuildTTPackageUrl());
            // A blank description or manifesto shows a "not set" placeholder instead of empty
            // space.
            this.descText.setText(StringUtils.isBlank(this.guildInfo.desc) ? getString(R.string.guild_profile_desc_unsetting)  : this.guildInfo.desc);
            this.manifestoText.setText(StringUtils.isBlank(this.guildInfo.manifesto) ? getString(R.string.guild_profile_manifesto_unsetting) : this.guildInfo.manifesto);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.guild_logo_img) {
            if (this.guildInfo != null) {
                ActivityUserHeadIcon.start(this, this.guildInfo.getAccount());
            }
        } else if (v.getId() == R.id.chairman_layout) {
            if (this.chairman != null) {
                UserDetailActivity.start(this, this.chairman.account);
            }
        } else if (v.getId() == R.id.guild_quit_layout) {
            quitGuild();
        } else if (v.getId() == R.id.guild_code_layout) {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
            ClipboardManager cmb = (ClipboardManager) getSystemService("clipboard");
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.guild_oguild_ttpack_url_clip), ManagerProxy.getManager(GuildService.class).getGuildTTPackageUrl()));
                Toast.makeText(this, getString(R.string.guild_profile_copy_success), Toast.LENGTH_SHORT).show();
                // Returning here means the failure toast only appears when no clipboard manager
                // was returned.
                return;
            }
            Toast.makeText(this, getString(R.string.guild_profile_copy_faile), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.desc_text) {
        }
    }

    /**
     * Only shows a confirmation dialog; QuitGuildClickListener2, attached to the positive button,
     * acts on confirmation.
     */
    private void quitGuild() {
        String message = getString(R.string.guild_profile_info_quit);
        AlertDialogFgm dlg = AlertDialogFgm.createWithButtons(getString(R.string.notify), message);
        dlg.setPositiveListener(new QuitGuildClickListener2(this, dlg));
        dlg.show(getSupportFragmentManager(), "");
    }

    public void onBackPressed() {
        super.onBackPressed();
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }

    /**
     * Builds a new label on each call, but creates the PopupWindow only once and reuses it by
     * swapping its content view. The listeners are set after showing: a tap on the bubble copies
     * content, and the dismiss listener receives the activity.
     */
    private void showPopUp(View v, int x, int y, String content) {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px(this, 48.0f), dip2px(this, 36.0f));
        tv.setLayoutParams(params);
        tv.setBackgroundResource(R.drawable.view_longclick_tips_bg);
        tv.setText(getString(R.string.longclick_copy));
        tv.setTextSize(14.0f);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setPadding(0, dip2px(this, 3.0f), 0, 0);
        if (this.popupWindow == null) {
            popupWindow = new PopupWindow(tv, dip2px(this, 48.0f), dip2px(this, 36.0f));
            popupWindow.setFocusable(true);
            // Focusable, outside-touchable and given a background, the window closes when the user
            // touches outside it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00f1f5fb")));
        }
        popupWindow.setContentView(tv);
        // With no gravity, x and y are measured from the top-left. Shifting by 24 dp and 36 dp,
        // half the width and the full height of the 48 x 36 dp bubble, centres it just above the
        // touch point.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x - dip2px(this, 24), y - dip2px(this, 36));
        tv.setOnClickListener(new ClipboardCopyListener(GuildInfoDetailActivity.this, content));
        this.popupWindow.setOnDismissListener(new GuildInfoPopupDismissListener(this));
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel. For example, density 1.5 and 36 dp give 54.5, stored as 54, and 24 dp gives 36.5,
     * stored as 36.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    /**
     * Raw coordinates are updated on every event so the up position is the last one seen.
     */
    private void commonTouch(View v, MotionEvent event, String content) {
        this.lastRawX = (int) event.getRawX();
        this.lastRawY = (int) event.getRawY();
        // On press, the row is highlighted and the press point is stored twice: as raw coordinates
        // for the tap test, and as the view's screen origin plus the local offset for placing the
        // bubble.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            viewBgShow(this.pressedItem);
            this.downRawX = (int) event.getRawX();
            this.downRawY = (int) event.getRawY();
            int x = (int) event.getX();
            int y = (int) event.getY();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            this.popupX = x + location[0];
            this.popupY = location[1] + y;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            viewBgHide(this.pressedItem);
            // Example: a press at raw (100, 200) and a release at (115, 210) differ by 15 and 10,
            // both under 20, so the bubble opens. A release at (125, 200) differs by 25 on x, so
            // it does not.
            if (Math.abs(this.lastRawX - this.downRawX) < this.touchSlop && Math.abs(this.lastRawY - this.downRawY) < this.touchSlop) {
                showPopUp(v, this.popupX, this.popupY, content);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            viewBgHide(this.pressedItem);
        }
    }

    /**
     * While guildInfo is null, every row except the package URL ignores touches.
     */
    public boolean onTouch(View v, MotionEvent event) {
        String unSetContent;
        if (this.guildInfo == null && v.getId() != R.id.guild_code_layout) {
            return true;
        }
        // pressedItem is set before commonTouch runs, so the ACTION_DOWN highlight and the later
        // unhighlight use the same row.
        if (v.getId() == R.id.desc_layout) {
            this.pressedItem = 4;
            unSetContent = getString(R.string.guild_profile_desc_unsetting);
            // When the description is blank, the placeholder text is what gets copied.
            commonTouch(v, event, StringUtils.isBlank(this.guildInfo.desc) ? unSetContent : this.guildInfo.desc);
        } else if (v.getId() == R.id.manifesto_layout) {
            this.pressedItem = 5;
            unSetContent = getString(R.string.guild_profile_manifesto_unsetting);
            commonTouch(v, event, StringUtils.isBlank(this.guildInfo.manifesto) ? unSetContent : this.guildInfo.manifesto);
        } else if (v.getId() == R.id.guild_code_layout) {
            this.pressedItem = 3;
            // The package URL comes from the guild service rather than guildInfo, which is why
            // this row works while guildInfo is null.
            commonTouch(v, event, ManagerProxy.getManager(GuildService.class).getGuildTTPackageUrl());
        } else if (v.getId() == R.id.guild_name_text) {
            this.pressedItem = 1;
            commonTouch(v, event, this.guildInfo.guildName);
        } else if (v.getId() == R.id.guild_display_id_text) {
            this.pressedItem = 2;
            commonTouch(v, event, String.valueOf(this.guildInfo.guildDisplayId));
        }
        // Returning true for every event keeps the gesture's later MOVE, UP and CANCEL events
        // coming to this listener.
        return true;
    }

    private void viewBgShow(int pressedItem) {
        if (pressedItem == 1) {
            this.guildNameText.setBackgroundResource(R.color.item_color_gray2);
        } else if (pressedItem == 2) {
            this.guildDisplayIdText.setBackgroundResource(R.color.item_color_gray2);
        } else if (pressedItem == 3) {
            this.ttPackageLayout.setBackgroundResource(R.color.item_color_gray2);
        } else if (pressedItem == 4) {
            this.descLayout.setBackgroundResource(R.color.item_color_gray2);
        } else if (pressedItem == 5) {
            this.manifestoLayout.setBackgroundResource(R.color.item_color_gray2);
        }
    }

    /**
     * Restores the normal list background for the row given by pressedItem. It is public, unlike
     * viewBgShow, and does nothing for values outside 1 to 5.
     */
    public final void viewBgHide(int pressedItem) {
        if (pressedItem == 1) {
            this.guildNameText.setBackgroundResource(R.color.common_list_item_bg);
        } else if (pressedItem == 2) {
            this.guildDisplayIdText.setBackgroundResource(R.color.common_list_item_bg);
        } else if (pressedItem == 3) {
            this.ttPackageLayout.setBackgroundResource(R.color.common_list_item_bg);
        } else if (pressedItem == 4) {
            this.descLayout.setBackgroundResource(R.color.common_list_item_bg);
        } else if (pressedItem == 5) {
            this.manifestoLayout.setBackgroundResource(R.color.common_list_item_bg);
        }
    }

    private void requestGuildInfo() {
        // The response is handled by GuildDetailResultCallback, which receives this activity.
        ManagerProxy.getManager(GuildService.class).requestGuildInfo(guildId, new GuildDetailResultCallback(this,this));
    }

    @Override
    protected void addEvents() {
        // Both handlers are registered with this activity as their source.
        EventCenter.addHandlerWithSource(this, generalInfoChangeEvent);
        EventCenter.addHandlerWithSource(this, extraInfoChangeEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    /**
     * Created with the activity instance, so they already exist whenever addEvents registers them.
     */
    IGuildEvent.MyGuildGeneralInfoChangeEvent generalInfoChangeEvent = new GuildGeneralInfoChangeListener2(this);

    IGuildEvent.MyGuildExtraInfoChangeEvent extraInfoChangeEvent = new GuildExtraInfoChangeListener(this);
}
