/*
 * Lists the kinds of reportable content, each with a numeric code from 0 to 5 read through
 * getValue.
 */
package unnamed;

public enum ReportBizType {
   BIZ_GUILD_PHOTO(0),
   BIZ_GUILD_ALBUM(1),
   BIZ_CIRCLE_TOPIC(2),
   BIZ_CIRCLE_TOPIC_COMMENT(3),
   BIZ_TGROUP(4),
   BIZ_RECRUIT(5);

   private int value;

   private ReportBizType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
