/*
 * Maps app behaviour kinds to the numeric codes 1 to 5 and back.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

public enum AppBehavior {
   LAUNCH_APP(1),
   LAUNCH_GAME(2),
   USE_TALKBALL(3),
   ENTER_CIRCLE(4),
   SHARE_CIRCLE(5);

   private int value;

   private AppBehavior(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Looks up by position, so codes must stay 1..n in declaration order; codes above the count are
    * clamped, e.g. 9 becomes 5 and gives SHARE_CIRCLE.
    */
   public static AppBehavior valueOf(int typeInInt) {
      if (typeInInt > values().length) {
         Log.w("ab", "typeInInt " + typeInInt + " is too large, convert it");
         typeInInt = values().length;
      }

      return values()[typeInInt - 1];
   }
}
