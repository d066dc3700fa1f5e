package unnamed;

/**
 * What DialogUserMedal's buttons ask for: wear the medal as taillight, or take it off.
 */
public interface MedalActionListener {

    void onWearMedal(MedalInfo medal);

    void onCancelMedal(MedalInfo medal);
}
