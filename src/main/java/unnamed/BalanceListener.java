package unnamed;

public interface BalanceListener {

    /**
     * 获取余额
     * 
     * @param balance
     *            余额字符串，如：30 T币，0T币
     */
    void onBalanceLoaded(String balance);
}
