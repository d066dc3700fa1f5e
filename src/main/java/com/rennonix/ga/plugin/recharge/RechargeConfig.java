package com.rennonix.ga.plugin.recharge;

/**
 * Recharge state shared by the recharge page and the "me" screen.
 */
public class RechargeConfig {

    /**
     * Set after a payment or a recharge tap, so the "me" screen queries the T-coin balance once.
     */
    public static boolean isNeedDoTcoinQuery;
}
