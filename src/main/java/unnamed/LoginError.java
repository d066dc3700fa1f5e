/*
 * Parcelable record of the credentials a failed login used, so the attempt can be repeated from
 * another component. Each factory fills either the account branch or the third-party branch,
 * leaving the other branch's fields null or 0. writeToParcel and the Parcel constructor handle the
 * six fields in the same order, and any new field must be added to both at the same place.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a failed login was tried with, so the login can be retried after an image verify code:
 * accountType 1 phone, 2 account name (both with pwd), 3 third party (thirdPartyType, openId,
 * accessToken).
 */
public class LoginError implements Parcelable {
    public int accountType;
    public String phoneOrAccount;
    public String pwd;
    public int thirdPartyType;
    public String openId;
    public String accessToken;

    public LoginError() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, string, int, string, string.
     */
    public LoginError(Parcel in) {
        accountType = in.readInt();
        phoneOrAccount = in.readString();
        pwd = in.readString();
        thirdPartyType = in.readInt();
        openId = in.readString();
        accessToken = in.readString();
    }

    /**
     * accountType is stored as given, with no check that it is 1 or 2; thirdPartyType, openId and
     * accessToken stay 0 and null.
     */
    public static LoginError newInstanceWithAccountType(int accountType, String account, String password) {
        LoginError error = new LoginError();
        error.accountType = accountType;
        error.phoneOrAccount = account;
        error.pwd = password;
        return error;
    }

    public static LoginError newInstanceByThirdParty(int thirdPartyType, String openId, String accessToken) {
        LoginError error = new LoginError();
        // 3 selects the third-party branch, so phoneOrAccount and pwd stay null.
        error.accountType = 3;
        error.thirdPartyType = thirdPartyType;
        error.openId = openId;
        error.accessToken = accessToken;
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountType);
        dest.writeString(phoneOrAccount);
        dest.writeString(pwd);
        dest.writeInt(thirdPartyType);
        dest.writeString(openId);
        dest.writeString(accessToken);
    }

    /**
     * Android looks up the static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LoginError> CREATOR = new Parcelable.Creator<LoginError>() {
        @Override
        public LoginError createFromParcel(Parcel in) {
            return new LoginError(in);
        }

        @Override
        public LoginError[] newArray(int size) {
            return new LoginError[size];
        }
    };
}
