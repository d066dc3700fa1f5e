/*
 * Result callback that keeps a reference to the activity but does nothing with any result, success
 * or failure.
 */
package unnamed;

import com.rennonix.ga.client.chatting.GuildAssistantActivity;

public class GuildAssistantResultCallback extends ResultCallback {
    final GuildAssistantActivity assistantActivity ;

    public GuildAssistantResultCallback(GuildAssistantActivity activity, Object owner) {
        super(owner);
        this.assistantActivity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
    }
}
