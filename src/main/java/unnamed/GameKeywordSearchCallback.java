/*
 * First step of a guild search by game keyword: takes the game search result and decides whether
 * to go on to a guild search or to answer the next callback directly. A single exact match, where
 * the one game's name equals the keyword, starts doSearchGuildWithGameID with the same next
 * callback, so the final answer reaches next from the second step. Any other non-empty result goes
 * to next tagged 10 with the game list, and a nonzero code passes through unchanged.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.Game;

import java.util.List;

class GameKeywordSearchCallback extends ResultCallback {
   GameKeywordSearchCallback(GuildManager manager, Object owner, String keyword, ResultCallback next) {
      super(owner);
      this.manager = manager;
      this.keyword = keyword;
      this.next = next;
   }

   final GuildManager manager;

   final String keyword;

   final ResultCallback next;

   public void onResult(int code, String msg, Object... results) {
      Log.v(this.manager.className, "search guild by game key word. step 1 code %d msg %s ", code, msg);
      // A zero code with no results gives -600, but a zero code with an empty game list still
      // takes the tag-10 branch below, with an empty list.
      if (code == 0) {
         if (results != null && results.length > 0) {
            List games = (List)results[0];
            Log.v(this.manager.className, "found %d games", new Object[]{games.size()});
            // The match is exact and case-sensitive: keyword "abc" with one game named "ABC" is no
            // match, so the list is returned instead.
            if (games.size() == 1 && games.get(0) != null && ((Game)games.get(0)).gameName.equals(this.keyword)) {
               Game game = (Game)games.get(0);
               if (game != null) {
                  this.manager.doSearchGuildWithGameID(game.gameID, this.next);
               } else if (this.next != null) {
                  Log.v(this.manager.className, "invalid game. stop searching.");
                  this.next.onResult(-600, "", new Object[0]);
               }
            } else if (this.next != null) {
               this.next.onResult(code, msg, new Object[]{10, games});
            }
         } else if (this.next != null) {
            Log.v(this.manager.className, "no game found.");
            this.next.onResult(-600, "", new Object[0]);
         }
      } else if (this.next != null) {
         this.next.onResult(code, msg, results);
      }

   }
}
