/*
 * Single callback that receives a new volume value as an int.
 */
package unnamed;

public interface VolumeCallback {
	public void onVolumeChange(int volume);
}
