/*
 * Checks whether external storage is mounted, and whether external or internal data storage has
 * more free bytes than a given limit.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

	public static boolean isExternalStorageMounted(){
	    String state = Environment.getExternalStorageState();
	    if(state.equals(Environment.MEDIA_MOUNTED)){
	      return true;
	    }
	    return false;
	  }
	public static boolean hasExternalSpace(long freeSpaceLimit){
		boolean has = false;
		// Unmounted external storage always returns false.
		if(isExternalStorageMounted()){
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			// The block count is widened to long before multiplying so large volumes don't
			// overflow int, e.g. 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
			long availableSpace = (long)stat.getAvailableBlocks() * blockSize;
			if(availableSpace > freeSpaceLimit){
				has = true;
			}
		}
		
		return has;
	}
	
	public static boolean hasInternalSpace(long freeSpaceLimit){
		boolean has = false;
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableSpace = (long)stat.getAvailableBlocks() * blockSize;
		// Strictly greater, so free space equal to the limit counts as not enough.
		if(availableSpace > freeSpaceLimit){
			has = true;
		}
		
		return has;
	}
}
