package unnamed;

/**
 * Called when a playing player is stopped or replaced.
 */
public interface ProgressListener {
    /**
     * @param extra  附加信息
     * @param owner 用户标识
     */
    void onProgress(Object extra, Object owner);
}
