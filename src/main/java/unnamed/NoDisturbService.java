package unnamed;

public interface NoDisturbService extends ServiceBase
{
    /**
     * 设置是否禁止通知
     *
     * @param userId        用户Id
     * @param isNotNotify   是否禁止通知
     */
    void setNodistrub(String userId, boolean isNotNotify);

    /**
     * Paired with getTopMsg for the same user id.
     */
    void setTopMsg(String userId, boolean isTopMsg);
    
    /**
     * 设置是否需要显示新消息计数
     *
     * @param userID        用户Id
     */
    void setNodistrubCount(String userID);

    /**
     * 获取是否禁止通知
     *
     * @param userId  用户Id
     *
     * @return  是否禁止通知
     */
    boolean getNodisturb(String userId);
    
    boolean getTopMsg(String userId);

    /**
     * 获取是否需要显示新消息计数
     *
     * @param userId  用户Id
     *
     * @return  是否需要显示新消息计数
     */
    boolean getShowNodistrubTips(String userId);

    /**
     * 获取是否需要通知
     *
     * @param userId  用户Id
     *
     * @return  是否需要通知
     */
    boolean getMsgNotification(String userId);

    /**
     * Paired with getShowCallInWindow for the same user id.
     */
    void setShowCallInWindow(String userId, boolean show);
    boolean getShowCallInWindow(String userId);
}
