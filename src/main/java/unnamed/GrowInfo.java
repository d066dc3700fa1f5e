/*
 * Holds a user's level, medal ids and taillight ids. It converts them to and from the protobuf
 * ExtraInfo, an Android Parcel (through GrowInfoCreator), Gson, SQLite ContentValues and Cursor
 * rows, and comma-separated strings. Medals loaded from a cursor stay as a raw string while
 * medalList is null, and each medal accessor calls formatMedalListIfNeed first, so code in this
 * class must read medals through getMedalList or getMedalCount, not through the field. Levels
 * split into big levels of ten small levels each. Only the ExtraInfo constructor fills taillights;
 * no parcel, database row or ExtraInfo is ever written with them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rennonix.ga.base.util.GenericTypeCloneable;
import com.rennonix.ga.base.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrowInfo implements Parcelable, GenericTypeCloneable, Serializable {

    /**
     * Separator for the medal string kept in the database column; the parse* helpers use commas
     * instead.
     */
    private static final String SPE = "|";

    /**
     * Number of small levels in one big level.
     */
    @SerializedName("a")
    private static final int LEVEL_FACTOR = 10;

    @SerializedName("b")
    int level = 0;

    @SerializedName("c")
    List<Integer> medalList = new ArrayList<>();

    @SerializedName("d")
    int uid = 0;

    /**
     * Read through initTaillightListIfNeed, which creates a new list if the field is null.
     */
    @SerializedName("e")
    private List<Integer> taillightList = new ArrayList<>();

    /**
     * Raw medal text from a database row; it is parsed into medalList on first access and then
     * cleared.
     */
    private String medalString;

    /**
     * A single shared instance with level 0, uid 0 and no medals; it is mutable, so a change made
     * through any reference shows everywhere.
     */
    public static final GrowInfo EMPTY_INFO = new GrowInfo();

    /**
     * Package-private so that GrowInfoCreator and the static factories here can build an empty
     * instance and set its fields one by one.
     */
    GrowInfo() {
    }

    public GrowInfo(int uid, int level, int[] medals) {
        this.uid = uid;
        this.level = level;
        // A null medals array leaves the medal list empty.
        if (medals != null) {
            for (int medal : medals) {
                medalList.add(medal);
            }
        }
    }

    public GrowInfo(ExtraInfo extraInfo) {
        if (extraInfo != null) {
            this.level = extraInfo.level;
            if (extraInfo.medals != null) {
                for (int i = 0; i < extraInfo.medals.length; i++) {
                    medalList.add(extraInfo.medals[i]);
                }
            }
            this.uid = extraInfo.uid;
            // The only code in this class that fills taillights; a null array leaves the list
            // empty.
            if (extraInfo.taillights != null) {
                initTaillightListIfNeed();
                for (int i = 0; i < extraInfo.taillights.length; i++) {
                    taillightList.add(extraInfo.taillights[i]);
                }
            }
        }
    }

    private void initTaillightListIfNeed() {
        if (taillightList == null) {
            taillightList = new ArrayList<>();
        }
    }

    /**
     * Goes through getMedalList so that cursor-loaded medals get parsed first; medalId is boxed to
     * an Integer for contains.
     */
    public boolean haveMedal(int medalId) {
        return getMedalList().contains(medalId);
    }

    /**
     * Copies level, uid and medals into a new ExtraInfo; taillights are not set.
     */
    public ExtraInfo toPBModel() {
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.level = level;
        int size = getMedalCount();
        int[] medals = new int[size];
        for (int i = 0; i < size; i++) {
            medals[i] = getMedalList().get(i);
        }
        extraInfo.medals = medals;
        extraInfo.uid = uid;
        return extraInfo;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Levels 1-10 give 0 and 11-20 give 1, e.g. level 25 gives 24/10 = 2. Level 0 gives (0-1)/10 =
     * 0 because of truncation, and any negative result is clamped to 0.
     */
    public int getBigLevel() {
        int bigLever = (getLevel() - 1) / LEVEL_FACTOR;
        return bigLever <= 0 ? 0 : bigLever;
    }

    /**
     * Position 1-10 inside the big level: level 25 gives 5, level 20 gives 10 instead of 0, and
     * level 0 gives 0.
     */
    public int getSmallLevel() {
        int smallLever;
        if (getLevel() == 0) {
            smallLever = 0;
        } else {
            smallLever = getLevel() % LEVEL_FACTOR;
            if (smallLever == 0) {
                smallLever = LEVEL_FACTOR;
            }
        }
        return smallLever;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this object.
     */
    public List<Integer> getMedalList() {
        formatMedalListIfNeed();
        return medalList;
    }

    public int getMedalCount() {
        formatMedalListIfNeed();
        return medalList.size();
    }

    public List<Integer> getTaillightList() {
        initTaillightListIfNeed();
        return taillightList;
    }

    /**
     * The first taillight id, or 0 if there is none.
     */
    public int getTaillightId() {
        initTaillightListIfNeed();
        return taillightList.size() > 0 ? taillightList.get(0) : 0;
    }

    /**
     * Does work only for instances from fromCursor, where medalList starts out null. medalString
     * is cleared afterwards, so parsing happens once.
     */
    private void formatMedalListIfNeed() {
        if (medalList == null) {
            medalList = ListUtils.stringForIntegerList(medalString, SPE);
            medalString = null;
        }
    }

    @Override
    public String toString() {
        // Goes through getMedalList, so logging a cursor-loaded instance triggers medal parsing.
        return "GrowInfo{" +
                "level=" + level +
                ", medalList=" + getMedalList() +
                ", uid=" + uid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes level, then the medal list, then uid, and GrowInfoCreator reads them back in that
        // order; taillights are not written.
        dest.writeInt(level);
        dest.writeList(getMedalList());
        dest.writeInt(uid);
    }

    /**
     * Android looks up this static CREATOR field to rebuild parcelled instances.
     */
    public static final ClassLoaderCreator<GrowInfo> CREATOR = new GrowInfoCreator();

    /**
     * Builds a placeholder for the uid with level 1 and no medals.
     */
    public static GrowInfo getTestInfo(int uid) {
        GrowInfo info = new GrowInfo();
        info.uid = uid;
        info.level = 1;
        return info;
    }

    /**
     * Each entry's level is its position in the list: the first uid gets level 0, the second level
     * 1, and so on.
     */
    public static List<GrowInfo> getTestGrowInfoList(List<Integer> uidList) {
        List<GrowInfo> list = new ArrayList<>(uidList.size());
        for (int i = 0; i < uidList.size(); i++) {
            GrowInfo growInfo = new GrowInfo();
            growInfo.uid = uidList.get(i);
            growInfo.level = i;
            list.add(growInfo);
        }
        return list;
    }

    @Override
    protected GrowInfo clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; the medal list gets its own copy, but the clone
        // shares taillightList with the original.
        GrowInfo copy = (GrowInfo) super.clone();
        copy.medalList = new ArrayList<>(this.getMedalList());
        return copy;
    }

    @Override
    public GrowInfo doClone() throws CloneNotSupportedException {
        return clone();
    }

    /**
     * Stores uid, level and the medals joined with SPE into one string; taillights are not stored.
     */
    public static ContentValues toContentValues(GrowInfo growInfo) {
        ContentValues cv = new ContentValues();
        cv.put("uid", growInfo.uid);
        cv.put("medal_list", ListUtils.integerListToString(growInfo.getMedalList(), SPE));
        cv.put("level", growInfo.level);
        return cv;
    }

    /**
     * Reads columns by position (0 uid, 1 level, 2 medal string), so the query must select them in
     * that order. Medals are parsed lazily on first access.
     */
    public static GrowInfo fromCursor(Cursor cursor) {
        GrowInfo growInfo = new GrowInfo();
        growInfo.uid = cursor.getInt(0);
        growInfo.medalList = null;
        growInfo.medalString = cursor.getString(2);
        growInfo.level = cursor.getInt(1);
        return growInfo;
    }

    /**
     * Joins the ids with commas and removes the trailing comma, e.g. {3, 7} gives "3,7". Null or
     * empty input returns null, not an empty string.
     */
    public static String parseMedalListToStringFormat(int[] medals) {
        String result = null;
        if (medals != null && medals.length != 0) {
            StringBuilder sbuilder = new StringBuilder();
            for (int medal : medals) {
                sbuilder.append(medal).append(",");
            }
            if (sbuilder.length() > 0) {
                sbuilder.deleteCharAt(sbuilder.length() - 1);
            }
            result = sbuilder.toString();
            sbuilder.setLength(0);
        }
        return result;
    }

    /**
     * Gives the same output as the int[] overload; a null element in the list fails when it is
     * unboxed.
     */
    public static String parseMedalListToStringFormat(List<Integer> medals) {
        String result = null;
        if (medals != null && medals.size() != 0) {
            StringBuilder sbuilder = new StringBuilder();
            for (int medal : medals) {
                sbuilder.append(medal).append(",");
            }
            if (sbuilder.length() > 0) {
                sbuilder.deleteCharAt(sbuilder.length() - 1);
            }
            result = sbuilder.toString();
            sbuilder.setLength(0);
        }
        return result;
    }

    /**
     * Reverses the join: "3,7" gives {3, 7}. Null or empty input returns null, and a piece that is
     * not a number makes Integer.parseInt throw NumberFormatException.
     */
    public static int[] parseStringFormatToMedalList(String medalStr) {
        int[] result = null;
        if (!TextUtils.isEmpty(medalStr)) {
            String[] medalIds = medalStr.split(",");
            if (medalIds.length != 0) {
                result = new int[medalIds.length];
                for (int i = 0; i < result.length; i++) {
                    result[i] = Integer.parseInt(medalIds[i]);
                }
            }
        }
        return result;
    }
}
