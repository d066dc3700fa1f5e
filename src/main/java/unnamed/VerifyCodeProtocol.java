/*
 * Sends verification-code requests under command 14 and code checks under command 73, and turns
 * each reply's header code into a callback result, with the server message on failure. Both
 * senders may set the network session key to an MD5 hash: getVerifyCode uses the hashed nick only
 * when no user is logged in, while checkVerifyCode always uses the hashed, space-stripped account.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.Log;

public class VerifyCodeProtocol extends BaseManager implements VerifyCodeService {
    private static final String TAG = VerifyCodeProtocol.class.getSimpleName();

    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{14, 73, 402};
    }

    /**
     * An empty email fails with -100004. Otherwise spaces are stripped, and email, userStatus and
     * useType go into title, size and count.
     */
    @Override
    public void getVerifyCode(String email, String nick, int userStatus, int useType, ResultCallback callback) {
        if (TextUtils.isEmpty(email)) {
            callback.onResult(-100004, "");
            return;
        }
        String nickMd5 = DigestUtils.md5(nick);
        email = email.replace(" ", "");
        ArticleDraft logic = getProtoReq(ArticleDraft.class);
        logic.title = email;
        logic.size = userStatus;
        logic.count = useType;

        // When logged in, content stays empty and the session key is unchanged; when not, the nick
        // hash becomes both the content and the session key.
        if (ManagerProxy.getManager(AccountService.class).isLogin()) {
            logic.content = "";
        } else {
            logic.content = nickMd5;
            ManagerProxy.getManager(INetworkManager.class).setSessionKey(nickMd5);
        }

        sendRequest(14, logic, 20000L, callback);
    }

    @Override
    public void onMemoryLow() {
    }

    /**
     * Parses the command 14 reply. Code 0 returns an empty message, any other code returns the
     * header message, and a parse failure returns -100003.
     */
    public void onVerifyCodeResponse(int cmd, byte[] body, ResultCallback callback) {
        String errMsg = "";
        int resCode = -100003;
        try {
            HeaderWrapper logic = HeaderWrapper.parseFrom(body);

            resCode = logic.header.code;
            if (resCode != 0) {
                Log.e(TAG, "verify Resp !");
                errMsg = logic.header.message;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(TAG, "parseAuthReq protobuf error %s", e);
            resCode = -100003;
        }
        if (callback != null) {
            callback.onResult(resCode, errMsg);
            return;
        }
    }

    @Override
    protected void onResp(int cmd, byte[] header, byte[] body, ResultCallback callback) {
        String errMsg;
        int resCode;
        // Command 73 is parsed inline in the same way; command 402 and any other command produce
        // no callback.
        switch (cmd) {
            case 14:
                onVerifyCodeResponse(cmd, body, callback);
                break;
            case 73:
                errMsg = "";
                resCode = -100003;
                try {
                    HeaderResponse datas = HeaderResponse.parseFrom(body);
                    resCode = datas.header.code;
                    if (resCode != 0) {
                        errMsg = datas.header.message;
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    errMsg = "";
                    resCode = -100003;
                }
                if (callback != null) {
                    callback.onResult(resCode, errMsg);
                }
                break;
        }
    }

    /**
     * Checks run in order: an empty account gives -110, then an empty tempPassword gives -100004.
     * The account's MD5 becomes the session key before sending, and nickname, email and phone
     * carry the raw account, the code and the hash.
     */
    @Override
    public void checkVerifyCode(String account, String tempPassword, ResultCallback callback) {
        if (TextUtils.isEmpty(account)) {
            callback.onResult(-110, "");
            return;
        }
        if (TextUtils.isEmpty(tempPassword)) {
            callback.onResult(-100004, "");
            return;
        }
        account = account.replace(" ", "");
        String accountMd5 = DigestUtils.md5(account);
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(accountMd5);
        AccountRequest doReq = getProtoReq(AccountRequest.class);
        doReq.nickname = account;
        doReq.email = tempPassword;
        doReq.phone = accountMd5;
        sendRequest(73, doReq, callback);
    }
}
