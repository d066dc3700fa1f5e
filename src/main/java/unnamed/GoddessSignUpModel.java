/*
 * Form model for a sign-up request: callers fill it through setters and Gson writes it out under
 * the keys given in @SerializedName. The constructor reads uid from the account service, so the
 * uid is the current account's unless setUid replaces it. String fields start empty and list
 * fields start as empty ArrayLists, so fields left untouched hold empty values instead of null.
 * The setters store the reference they are given as is, null included.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoddessSignUpModel {
    @SerializedName("uid")
    private int uid;

    @SerializedName("classify_type")
    private int classifyType;

    @SerializedName("height")
    private int height;

    @SerializedName("intro")
    private String intro = "";

    @SerializedName("job")
    private String job = "";

    @SerializedName("token")
    private String token = "";

    @SerializedName("photo_list")
    private List<String> photoList = new ArrayList<>();

    @SerializedName("game_list")
    private List<String> gameList = new ArrayList<>();

    @SerializedName("zodiac_sign")
    private String zodiacSign = "";

    @SerializedName("bust")
    private String bust = "";

    @SerializedName("phone")
    private String phone = "";

    /**
     * This JSON key is the uppercase QQ, unlike the other keys.
     */
    @SerializedName("QQ")
    private String qq = "";

    public GoddessSignUpModel() {
        // The uid comes from AccountService.getMyUid through ManagerProxy at construction, before
        // any setter can run.
        uid = ManagerProxy.getManager(AccountService.class).getMyUid();
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setClassifyType(int classifyType) {
        this.classifyType = classifyType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the live list, so callers can add photos to it directly instead of calling
     * setPhotoList.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public void setGameList(List<String> gameList) {
        this.gameList = gameList;
    }

    public void setZodiacSign(String zodiacSign) {
        this.zodiacSign = zodiacSign;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    @Override
    public String toString() {
        // The labels desc, phoneNumber and qqNumber match neither the field names nor the JSON
        // keys.
        return "GoddessSignUpModel{" +
                "uid=" + uid +
                ", classifyType=" + classifyType +
                ", height=" + height +
                ", desc='" + intro + '\'' +
                ", job='" + job + '\'' +
                ", token='" + token + '\'' +
                ", photoList=" + photoList +
                ", gameList=" + gameList +
                ", zodiacSign='" + zodiacSign + '\'' +
                ", bust='" + bust + '\'' +
                ", phoneNumber='" + phone + '\'' +
                ", qqNumber='" + qq + '\'' +
                '}';
    }
}
