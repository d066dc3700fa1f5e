package unnamed;

/**
 * Told by SideBar which index letter the finger moved onto.
 */
public interface SideBarListener {
    void onLetterChanged(String letter);
}
