/*
 * Receives the chosen game names when the game-choice dialog is confirmed.
 */
package unnamed;

import java.util.List;

public interface OnGamesChosenListener {
    void onGamesChosen(List<String> games);
}
