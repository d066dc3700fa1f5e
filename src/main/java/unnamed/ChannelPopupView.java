/*
 * Builds the content of a channel-sharing popup from the popup_share_channel layout and exposes
 * its two buttons for ChannelPopup to wire. bind sets the title to a sentence with one colored
 * part, chosen by the message type and by mode. A null message or any other type leaves the title
 * as it was.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.R;

public class ChannelPopupView implements ContentView {

    private View view;
    private ImageView icon;
    private TextView title;
    private TextView subtitle;
    private Button confirmButton;
    private Button cancelButton;

    private ShareMessage2 info;
    private int mode = 0;       // 1: join 0: open

    private Context context;

    public ChannelPopupView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        view = LayoutInflater.from(this.context).inflate(R.layout.popup_share_channel, null);
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        confirmButton = (Button) view.findViewById(R.id.confirm);
        cancelButton = (Button) view.findViewById(R.id.cancel);
    }

    public void bind(ShareMessage2 info, int mode) {
        this.info = info;
        this.mode = mode;
        // Type 1 text is prefix, then the colored part, then a suffix. In mode 1 the prefix is the
        // formatted title followed by the owner, and the colored part is the formatted extra. In
        // any other mode the prefix is empty, the colored part gets a fixed label in front, and a
        // different fixed suffix ends the sentence.
        if (info != null && info.type == 1) {
            String prefix = "";
            String suffix = "的传送门已为你开启，快进房间一起战斗吧！";
            String color = context.getString(R.string.channel_float_code_format, info.extra);
            if (mode == 1) {
                prefix = context.getString(R.string.channel_float_code_format, info.title) + info.owner;
                suffix = "已为你开启，快进房间一起战斗吧！";
            } else {
                color = "开黑房间" + color;
            }

            String all = prefix + color + suffix;

            SpannableString span = new SpannableString(all);
            // The span covers exactly the colored part. A 7-character prefix and a 9-character
            // colored part give a span from 7 to 16, end exclusive.
            int start = prefix.length();
            int end = color.length() + start;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.cow_skin_color));
            span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.title.setText(span);
        } else if (info != null && info.type == 3) {
            // Type 3 strips the 【 and 】 brackets from the title and colors the whole remaining
            // name. For example, "【Abc】" becomes "Abc", colored from 0 to 3; mode only picks which
            // fixed suffix follows.
            String name = info.title.replace("【", "");
            name = name.replace("】", "");
            String part1 = mode == 1 ? "已为你开启，快进房间一起战斗吧！" : "的传送门已为你开启，快进房间一起战斗吧！";
            String all = name + part1;

            SpannableString span = new SpannableString(all);
            int start = 0;
            int end = start + name.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.cow_skin_color));
            span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.title.setText(span);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

}
