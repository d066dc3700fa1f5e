/*
 * Circle keeper (uid, account, nickname, sex and keeper type) copied from a CircleKeeperProto,
 * with each field tagged by a ProtoField annotation carrying a one-letter name.
 */
package com.rennonix.ga.model.gamecircle;

import unnamed.CircleKeeperProto;
import unnamed.ProtoField;

public class CircleKeeper {
    @ProtoField(name = "c")
    public String account; 
    @ProtoField(name = "f")
    public int  keeperType; 
    @ProtoField(name = "d")
    public String nickName;
    @ProtoField(name = "b")
    public int uid; 
    @ProtoField(name = "e")
    public int sex;
    
    /**
     * Strings are copied by reference, and a null source throws NullPointerException.
     */
    public CircleKeeper(CircleKeeperProto source){
        this.uid = source.uid;
        this.account = source.account;
        this.nickName = source.nickName;
        this.sex = source.sex;
        this.keeperType = source.keeperType;
    }
    
    
}
