package unnamed;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

import java.util.Map;

/**
 * The type argument Map<Integer, Boolean> is fixed in the class declaration.
 */
public class FoldStatesTypeToken extends wd<Map<Integer, Boolean>>
{
    final GuildGroupOverviewFragment fragment;
    
    public FoldStatesTypeToken(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
}
