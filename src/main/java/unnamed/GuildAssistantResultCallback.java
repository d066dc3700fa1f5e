package unnamed;

import com.rennonix.ga.client.chatting.GuildAssistantActivity;

public class GuildAssistantResultCallback extends ResultCallback {
    final GuildAssistantActivity assistantActivity ;

    public GuildAssistantResultCallback(GuildAssistantActivity activity, Object obj) {
        super(obj);
        this.assistantActivity = activity;
    }

    /**
     * The result is ignored for every code, including errors.
     */
    @Override
    public void onResult(int i, String str, Object... objArr) {
    }
}
