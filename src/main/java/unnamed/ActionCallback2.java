package unnamed;

/**
 * The two choices of a picture source dialog: the first takes a photo, the second picks pictures.
 */
public interface ActionCallback2 {

    void onFirstOptionClick();

    void onSecondOptionClick();
}
