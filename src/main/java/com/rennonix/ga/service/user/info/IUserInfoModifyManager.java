/*
 * Service contract for editing the user's profile. The phone binding, nickname, signature and sex
 * requests each report their outcome through a ResultCallback. Nested IEventHandler listeners each
 * take the new value of one field: account, nickname, signature or sex.
 */
package com.rennonix.ga.service.user.info;

import com.rennonix.ga.base.events.IEventHandler;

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

    /**
     * Takes only the new signature text; sex is changed separately through userInfoSignTureSex,
     * which takes an int.
     */
    void userInfoSignTureModify(String signature, ResultCallback callback);

    /**
     * 修改用户签名，性别
     */
    void userInfoSignTureSex(int sex, ResultCallback callback);

    interface IUserInfoModifyAccountHandler extends IEventHandler {
        void onModifyAccount(String account);
    }

    interface IUserInfoModifyNickNameHandler extends IEventHandler {
        void onModifyNickName(String nickName);
    }

    interface IUserInfoModifySignTureHandler extends IEventHandler {
        void onModifySignture(String signature);
    }

    interface IUserInfoModifySexHandler extends IEventHandler {
        void onModifySex(int sex);
    }
}
