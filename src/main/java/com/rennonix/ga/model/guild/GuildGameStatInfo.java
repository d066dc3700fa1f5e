/*
 * Per-game guild statistics read from a Range2, whose min, max and step values supply the game id,
 * player count and gift package count.
 */
package com.rennonix.ga.model.guild;

import java.io.Serializable;

import unnamed.Range2;

public class GuildGameStatInfo implements Serializable {
    private static final long serialVersionUID = 1l;
    public int gameId = 0;
    public int playerCount = 0;
    public int giftPackageCount = 0;

    public GuildGameStatInfo() {

    }

    public GuildGameStatInfo(Range2 range2) {
        update(range2);
    }

    /**
     * Overwrites all three fields, so one instance can be refreshed in place.
     */
    public void update(Range2 range2) {
        gameId = range2.minValue;
        playerCount = range2.maxValue;
        giftPackageCount = range2.stepValue;
    }


}
