/*
 * Guild id and buff value copied from a CountPair; getBuffText turns them into display text from
 * string resources.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R;

public class RedPacketGuildBuff {

    public int guildId;
    public int buffValue;

    public RedPacketGuildBuff(CountPair pair) {
        this.guildId = pair.start;
        this.buffValue = pair.end;
    }

    public String getBuffText() {
        String text;
        // guildId 0 means no guild and selects the fixed message.
        if (guildId == 0) {
            text = ResourceHelper.getString(R.string.red_packet_buff_not_in_guild);
        } else {
            // buffValue counts tenths of a percent: 25 gives 2.5 and the text "2.5%", formatted in
            // the default locale.
            float fbuff = buffValue / 10F;
            String formatBuff = String.format("%.1f", fbuff) + "%";
            text = ResourceHelper.getString(R.string.red_packet_guild_buff_format, formatBuff);
        }
        return text;
    }

    @Override
    public String toString() {
        return "RedPacketGuildBuff{" +
                "guildId=" + guildId +
                ", buffValue=" + buffValue +
                '}';
    }
}
