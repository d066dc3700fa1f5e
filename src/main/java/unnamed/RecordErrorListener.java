package unnamed;

/**
 * Recording errors arrive as a numeric code plus text.
 */
public interface RecordErrorListener {
    /**
     * 录音错误
     * @param error   错误码
     * @param extra   扩展消息
     */
    void onError(int error, String extra);
}
