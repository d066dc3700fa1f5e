/*
 * Interface for a view that can be given padding and a background drawable and can report a float
 * ratio.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface FabImpl {
   void setPadding(int padding, int padding2, int padding3, int padding4);

   void setBackground(Drawable background);

   float getRatio();
}
