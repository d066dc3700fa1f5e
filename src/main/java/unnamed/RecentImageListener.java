/*
 * Receives the image info when the recent-image preview is tapped. The info may be null.
 */
package unnamed;

import com.rennonix.ga.base.util.RecentImageInfo;

public interface RecentImageListener
{
	public void onImagePicked(RecentImageInfo imageInfo);
}
