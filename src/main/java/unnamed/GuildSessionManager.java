package unnamed;

/**
 * Guild session service. Its users only look it up and hold it; none of them calls a method on it.
 */
public interface GuildSessionManager extends ServiceBase {
}
