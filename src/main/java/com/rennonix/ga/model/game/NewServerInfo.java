/*
 * Holds one upcoming server: its start time, name and description. The protobuf constructor maps
 * index to startTime, key to name and value to desc.
 */
package com.rennonix.ga.model.game;

import unnamed.NewServerPb;

public class NewServerInfo {
    /**
     * Held as an int because it is copied straight from the protobuf index.
     */
    public int startTime = 0;
    public String name = "";
    public String desc = "";

    public NewServerInfo() {

    }

    public NewServerInfo(NewServerPb newServerPb) {
        startTime = newServerPb.index;
        name = newServerPb.key;
        desc = newServerPb.value;
    }

    @Override
    public String toString() {
        return "NewServerInfo{" +
                "startTime=" + startTime +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
