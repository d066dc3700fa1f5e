/*
 * Gson type token that keeps the full Map<Integer, Boolean> type, which a plain Map class literal
 * loses to erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

import java.util.Map;

public class FoldStatesTypeToken extends TypeToken<Map<Integer, Boolean>>
{
    final GuildGroupOverviewFragment fragment;
    
    public FoldStatesTypeToken(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
}
