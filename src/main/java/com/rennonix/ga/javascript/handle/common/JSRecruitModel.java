package com.rennonix.ga.javascript.handle.common;

public class JSRecruitModel {
    public String content;   //	招募内容
    public long guild_id;  //	频道Id
    public String guild_name;    //	频道名称
    public int game_id;    //	游戏id
    public int platform;   //	区号
    public String server_desc; // 默认大区名称
    public int recruit_id; //	原有招募Id
    public String report;   //	招募报告模板
    public int mNeedVerify; //          申请需要验证
}
