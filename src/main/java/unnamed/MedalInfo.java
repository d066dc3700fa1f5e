/*
 * Describes one medal: id, name, description lines, icons, title, content and a hidden flag. It is
 * built from a MedalInfoPb or by Gson under single-letter keys, and it sorts by id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedalInfo implements Comparable {
    @SerializedName("a")
    public int id = 0;
    @SerializedName("b")
    public String name = "";
    @SerializedName("c")
    public List<String> description = new ArrayList<>();
    @SerializedName("d")
    public String icon = "";
    @SerializedName("e")
    public String borderedIcon = "";
    @SerializedName("f")
    public String title = "";
    @SerializedName("g")
    public String content = "";
    @SerializedName("h")
    public String titleIcon = "";
    @SerializedName("i")
    public boolean hidden = false;

    /**
     * Casts its argument, so comparing against anything that is not a MedalInfo throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareById((MedalInfo) o);
    }

    public MedalInfo() {
    }

    /**
     * Copies each field from the protobuf model and appends the description lines to the empty
     * starting list; a null description array makes Arrays.asList throw.
     */
    public MedalInfo(MedalInfoPb pbModel) {
        this.id = pbModel.id;
        this.name = pbModel.name;
        this.description.addAll(Arrays.asList(pbModel.description));
        this.icon = pbModel.icon;
        this.borderedIcon = pbModel.borderedIcon;
        this.title = pbModel.title;
        this.content = pbModel.content;
        this.titleIcon = pbModel.titleIcon;
        this.hidden = pbModel.hidden;
    }

    /**
     * Subtracts the ids, e.g. 3 compared with 7 gives -4. If the difference overflows int, the
     * sign flips.
     */
    public int compareById(MedalInfo other) {
        return (this.id - other.id);
    }

    @Override
    public String toString() {
        // The hidden flag is left out.
        return "MedalInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description=" + description +
                ", icon='" + icon + '\'' +
                ", borderedIcon='" + borderedIcon + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", titleIcon='" + titleIcon + '\'' +
                '}';
    }
}
