/*
 * Shows a gift code in a dialog with buttons to close, copy the code, start the gift's game and,
 * for type 1, open the gift's detail page. Constructor arguments are only stored; views are found
 * and styled in onCreate, where the gift type picks title, colors, hint text and copy button
 * background. Copying also reports the code to the gift package service, whose callback ignores
 * the result.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;
import com.rennonix.ga.model.game.Game;

public class GiftCodeDialog extends Dialog implements View.OnClickListener {
    public static String KEY_GAME_ID;
    public static String KEY_GIFT_CODE;
    public static String KEY_GIFT_PK_ID;
    public static String KEY_GIFT_TYPE;
    /**
     * Package-visible so the start-game callback can show its error toast with it.
     */
    Context context;
    private TextView detailButton;
    private int gameId;
    private String giftCode;
    private int giftType;
    private int giftPkId;
    private String description;
    private Button closeButton;
    private Button copyButton;
    private TextView hintText;
    private TextView codeText;
    private TextView titleText;
    private Button startButton;

    static {
        KEY_GIFT_CODE = "giftCode";
        KEY_GIFT_TYPE = "giftType";
        KEY_GAME_ID = "gameId";
        KEY_GIFT_PK_ID = "giftPkId";
    }

    public GiftCodeDialog(Context context, int gameId, String giftCode, int giftType, int giftPkId, String desc) {
        super(context);
        this.context = context;
        this.gameId = gameId;
        this.giftCode = giftCode;
        this.giftType = giftType;
        this.giftPkId = giftPkId;
        this.description = desc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_code);
        this.closeButton = (Button) findViewById(R.id.btnClose);
        this.startButton = (Button) findViewById(R.id.btnStart);
        this.copyButton = (Button) findViewById(R.id.copy);
        this.codeText = (TextView) findViewById(R.id.gift_code);
        this.hintText = (TextView) findViewById(R.id.desc);
        this.titleText = (TextView) findViewById(R.id.gameTitle);
        this.detailButton = (TextView) findViewById(R.id.detail);
        this.closeButton.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.detailButton.setOnClickListener(this);
        // The gift code must not be null, or this call throws; toString on a String returns the
        // same text.
        this.codeText.setText(this.giftCode.toString());
        // Any type other than 0 or 1 leaves title, hint, colors and detail link as the layout sets
        // them.
        if (this.giftType == 0) {
            this.titleText.setText(this.context.getString(R.string.gift_code_type_0));
            this.titleText.setTextColor(this.context.getResources().getColor(R.color.game_member_normal));
            // A blank description falls back to the type's default hint string, here and in the
            // type 1 branch.
            this.hintText.setText(StringUtils.isBlank(this.description) ? this.context.getString(R.string.gift_weidata_hint) : this.description);
            this.codeText.setTextColor(this.context.getResources().getColor(R.color.game_member_normal));
            this.copyButton.setBackgroundResource(R.drawable.dialog_online_picker_button_bg);
            // Type 0 hides the detail link, while type 1 shows it.
            this.detailButton.setVisibility(View.GONE);
        } else if (this.giftType == 1) {
            this.titleText.setText(this.context.getString(R.string.gift_code_type_1));
            this.titleText.setTextColor(this.context.getResources().getColor(R.color.lixian_color));
            this.hintText.setText(StringUtils.isBlank(this.description) ? this.context.getString(R.string.gift_lottery_hint) : this.description);
            this.codeText.setTextColor(this.context.getResources().getColor(R.color.lixian_color));
            this.copyButton.setBackgroundResource(R.drawable.dialog_online_picker_button_bg_1);
            this.detailButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            dismiss();
        } else if (v.getId() == R.id.btnStart) {
            Game mGame = ManagerProxy.getManager(GuildGameService.class).getGameInfo(this.gameId);
            // Start does nothing when the game is unknown or has no package name, and the user
            // gets no message.
            if (mGame != null && !StringUtils.isBlank(mGame.gamePackage)) {
                // Passes the dialog's context as the callback tag; the dialog stays open while the
                // game starts.
                ManagerProxy.getManager(GameService.class).startGame(this.context, mGame.gameID, mGame.gamePackage, new GiftStartGameCallback(this, context));
            }
        } else if (v.getId() == R.id.copy) {
            ((ClipboardManager) this.context.getSystemService("clipboard")).setText(this.giftCode);
            Toast.makeText(this.context, this.context.getString(R.string.text_has_copied_to_clipboard), Toast.LENGTH_SHORT).show();
            // Each copy reports the code again, so repeated taps send repeated reports.
            reportSerial(this.giftPkId, this.giftCode);
        } else if (v.getId() == R.id.detail) {
            // The cast requires an Activity context; any other Context throws ClassCastException
            // here.
            GiftDetailActivity.start((Activity) this.context, this.giftPkId, 2);
            dismiss();
        }
    }

    private void reportSerial(int pkId, String serialNumber) {
        // Reports which serial was copied for the given package ID; the callback does nothing with
        // the outcome.
        ManagerProxy.getManager(GiftPackageService.class).reportLottedGiftSerial(pkId, serialNumber, new GiftSerialReportCallback(this, context));
    }
}
