/*
 * Lists report reasons, each with a numeric code from 0 to 4.
 */
package unnamed;

public enum ReportReason {
   PRIVACY(0),
   PERSONAL_ATTACK(1),
   PORNOGRAPHY(2),
   AD(3),
   SENSITIVE_INFO(4);

   private int value;

   private ReportReason(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Indexes by declaration order, which works because each code equals its ordinal; 3 gives AD.
    */
   public static ReportReason valueOf(int value) {
      return values()[value];
   }
}
