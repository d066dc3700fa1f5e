/*
 * Stand-in for the app's backend server, which can't be had: the chairman service account, which
 * writes to the chairmen of guilds.
 */
package standin.backend;

/**
 * Stand-in for the app's backend server, which can't be had: the chairman service account
 * ("huizhangfuwuhao@public") sends its texts to the chairman of every guild that
 * {@link HomeShortcutBackend} keeps, as chat messages (sync type 11, {@link ChatBackend}). Members
 * who chair no guild get none.
 */
public final class CommissionBackend {

    public static final String ACCOUNT = "huizhangfuwuhao@public";
    public static final String NAME = "会长服务号";

    private CommissionBackend() {
    }

    /** The service account writes to each guild's chairman; returns how many received it. */
    public static int tellChairmen(BackendState state, String text) {
        synchronized (state) {
            int told = 0;
            for (HomeShortcutBackend.Guild g : state.homeShortcuts.guilds.values()) {
                for (java.util.Map.Entry<Integer, Integer> member : g.roles.entrySet()) {
                    if (member.getValue() == HomeShortcutBackend.ROLE_CHAIRMAN
                            && state.chat.sendFrom(ACCOUNT, NAME, state.accountOf(member.getKey()).account, text) != null) {
                        told++;
                    }
                }
            }
            return told;
        }
    }
}
