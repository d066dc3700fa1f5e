package com.rennonix.ga.model.gamecircle;

import unnamed.ErrorProto;
import unnamed.SerializedKey;

public class OfficialAccountSimpleInfo {

    @SerializedKey(value = "b")
    public int id;

    @SerializedKey(value = "c")
    public String account;

    @SerializedKey(value = "d")
    public String name;

    /**
     * simpleInfo must be non-null. Only id, account and name are copied from it.
     */
    public OfficialAccountSimpleInfo(ErrorProto simpleInfo) {
        id = simpleInfo.id;
        account = simpleInfo.account;
        name = simpleInfo.name;
    }
}
