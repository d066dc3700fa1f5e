/*
 * Serializable read-only view of a contact: its account, a type code, display name, display pinyin
 * and whether a custom face is set.
 */
package unnamed;

import java.io.Serializable;

public interface Contact extends Serializable {
    String getAccount();

    int getContactType();

    String getDisplayName();

    String getDisplayPinyin();

    boolean hasCustomFace();
}
