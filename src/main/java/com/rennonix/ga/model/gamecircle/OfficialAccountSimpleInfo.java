/*
 * Copies an ErrorProto's rank, label and detail into id, account and name. There is no no-argument
 * constructor, so every instance is built from a message.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.ErrorProto;
import unnamed.ProtoField;

public class OfficialAccountSimpleInfo {

    @ProtoField(name = "b")
    public int id;

    @ProtoField(name = "c")
    public String account;

    @ProtoField(name = "d")
    public String name;

    public OfficialAccountSimpleInfo(ErrorProto simpleInfo) {
        id = simpleInfo.rank;
        account = simpleInfo.label;
        name = simpleInfo.detail;
    }
}
