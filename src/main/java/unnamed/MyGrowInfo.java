/*
 * Holds a user's growth state (experience, level, the experience bounds of the current level, red
 * diamonds, medals and taillights), taken from a MyGrowInfoMessage and refreshed in place by
 * updateFrom. Accessors derive the big and small level and the progress within the current level
 * from the stored values. Gson maps the fields under single-letter keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyGrowInfo {

    @SerializedName("a")
    private int experience;

    @SerializedName("b")
    private int level;

    @SerializedName("c")
    private int currentLevelExpBegin;

    @SerializedName("d")
    private int currentLevelExpEnd;

    @SerializedName("e")
    private int redDiamonds;

    /**
     * updateFrom replaces this with a new list each time, so a list returned earlier by
     * getMedalList does not see later updates.
     */
    @SerializedName("f")
    private List<Integer> medalList = new ArrayList<>();

    /**
     * Stays the same list object across updates, because updateFrom and setTaillightList clear it
     * and refill it.
     */
    @SerializedName("g")
    private List<Integer> taillightList = new ArrayList<>();

    public MyGrowInfo(MyGrowInfoMessage growInfo) {
        updateFrom(growInfo);
    }

    /**
     * Returns the live list; updateFrom swaps it for a new one.
     */
    public List<Integer> getMedalList() {
        return medalList;
    }

    public boolean hasMedal(int medalId) {
        return medalList.contains(medalId);
    }

    /**
     * The message must not be null. Medals are always rebuilt, so a null medal array clears them,
     * while a null taillight array keeps the old taillights.
     */
    public void updateFrom(MyGrowInfoMessage growInfo) {
        this.experience = growInfo.experience;
        this.level = growInfo.level;
        this.currentLevelExpBegin = growInfo.currentLevelExpBegin;
        this.currentLevelExpEnd = growInfo.currentLevelExpEnd;
        this.redDiamonds = growInfo.redDiamonds;
        medalList = new ArrayList<>();
        if (growInfo.medals != null) {
            for (int i = 0; i < growInfo.medals.length; i++) {
                this.medalList.add(growInfo.medals[i]);
            }
        }
        if (growInfo.taillights != null) {
            ensureTaillightList();
            taillightList.clear();
            for (int i = 0; i < growInfo.taillights.length; i++) {
                taillightList.add(growInfo.taillights[i]);
            }
        }
    }

    /**
     * 总经验
     */
    public int getExperience() {
        return experience;
    }

    /**
     * 获得当前等级
     */
    public int getLevel() {
        return level;
    }

    /*
     * 大等级（十个小等级为一个大等级）
     * */
    public int getBigLevel() {
        // Level 25 gives 24/10 = 2 and level 10 gives 0. Unlike GrowInfo, the result is not
        // clamped at 0.
        return (getLevel() - 1) / 10;
    }

    /**
     * 获得当前小等级
     */
    public int getSmallLevel() {
        // Level 25 gives 5, level 30 gives 10, and level 0 gives 0.
        int smallLevel;
        if (getLevel() == 0) {
            smallLevel = 0;
        } else {
            smallLevel = getLevel() % 10;
            if (smallLevel == 0) {
                smallLevel = 10;
            }
        }
        return smallLevel;
    }

    /**
     * 进入当前等级所用的总经验
     */
    public int getExpInCurrentLevel() {
        // Example: experience 1250 in a level that starts at 1000 gives 250.
        return experience - currentLevelExpBegin;
    }

    /**
     * 进入升级到下一级需要的经验
     */
    public int getExpToNextLevel() {
        // The full width of the current level, not the amount left: bounds 1000 and 1500 give 500
        // whatever the current experience is.
        return currentLevelExpEnd - currentLevelExpBegin;
    }

    /**
     * @return 返回 钻石
     */
    public int getRedDiamonds() {
        return redDiamonds;
    }

    /**
     * 设置钻石
     */
    public void setRedDiamonds(int redDiamonds) {
        this.redDiamonds = redDiamonds;
    }

    /**
     * 勋章个数
     */
    public int getMedalCount() {
        return medalList != null ? medalList.size() : 0;
    }

    /**
     * 尾灯ID
     */
    public int getTaillightId() {
        // The first taillight id, or 0 if there is none.
        ensureTaillightList();
        return taillightList.size() > 0 ? taillightList.get(0) : 0;
    }

    /**
     * 尾灯List
     */
    public void setTaillightList(List<Integer> taillightList) {
        // Copies into the existing list instead of keeping the argument; a null argument makes
        // addAll throw after the list has already been cleared.
        ensureTaillightList();
        this.taillightList.clear();
        this.taillightList.addAll(taillightList);
    }

    private void ensureTaillightList() {
        if (taillightList == null) {
            taillightList = new ArrayList<>();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o instanceof MyGrowInfo)) {
            MyGrowInfo other = (MyGrowInfo) o;
            if (currentLevelExpBegin != other.currentLevelExpBegin) return false;
            if (currentLevelExpEnd != other.currentLevelExpEnd) return false;
            if (experience != other.experience) return false;
            if (level != other.level) return false;
            if (redDiamonds != other.redDiamonds) return false;
            return true;
        } else
            return false;
    }

    @Override
    public String toString() {
        // Taillights are not printed.
        return "MyGrowInfo{" +
                "experience=" + experience +
                ", level=" + level +
                ", currentLevelExpBegin=" + currentLevelExpBegin +
                ", currentLevelExpEnd=" + currentLevelExpEnd +
                ", redDiamonds=" + redDiamonds +
                ", medalList = " + medalList +
                '}';
    }
}
