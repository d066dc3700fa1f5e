/*
 * Base for guild-assistant rows whose content is JSON parsed into a GuildAsstMessage. Parsing
 * happens in onInit, before any views exist. bindData then fills the title and time and hands the
 * body to bindContent, skipping both when parsing gave null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.model.im.GuildAsstMessage;

public abstract class GuildAsstItem2<T extends FourTextHolder> extends ChatItemBase<T> {
    /**
     * Assigned during the superclass constructor via onInit, so it must keep no field initializer.
     */
    protected GuildAsstMessage guildAsst;

    public GuildAsstItem2(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected void onInit() {
        super.onInit();

        guildAsst = GuildAsstMessage.fromJson(message.content);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((FourTextHolder) holder).firstText = (TextView) view.findViewById(R.id.guild_asst_first_text);
        ((FourTextHolder) holder).secondText = (TextView) view.findViewById(R.id.guild_asst_second_text);
        ((FourTextHolder) holder).thirdText = (TextView) view.findViewById(R.id.guild_asst_third_text);
        ((FourTextHolder) holder).fourthText = (TextView) view.findViewById(R.id.guild_asst_fourth_text);
    }

    @Override
    protected void bindData() {
        super.bindData();

        if (guildAsst != null) {
            bindTitle();
            bindContent();
        }
    }

    protected void bindTitle() {
        ((FourTextHolder) holder).firstText.setText(guildAsst.title);
        if (((FourTextHolder) holder).firstText != null) {
            // Scales contentIndexExtra by 1000 in long arithmetic; for example 1,700,000,000
            // becomes 1,700,000,000,000 without int overflow.
            long milli = 1000L * message.contentIndexExtra;
            ((FourTextHolder) holder).secondText.setText(TimeUtils.formatRelativeDate(context, milli, false));
        }
    }

    protected abstract void bindContent();
}
