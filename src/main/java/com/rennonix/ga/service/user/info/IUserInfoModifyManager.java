package com.rennonix.ga.service.user.info;

import unnamed.ServiceBase;
import unnamed.ResultCallback;

public interface IUserInfoModifyManager extends ServiceBase {
    /**
     * 绑定手机号
     */
    void bindPhone(String phoneNum, String verifyCode, String password, ResultCallback callback);

    /**
     * 修改昵称接口协议
     */
    void userInfoNickNameModify(String nickName, ResultCallback callback);

    void userInfoSignTureModify(String signature, ResultCallback callback);

    /**
     * 修改用户签名，性别
     */
    void userInfoSignTureSex(int sex, ResultCallback callback);
}
