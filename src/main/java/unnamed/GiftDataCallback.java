/*
 * Stores the category-to-packages map from a successful load in the fragment, and builds the tab
 * views through asignView when the map is non-empty. A failure shows an error toast with the code.
 */
package unnamed;

import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;

import java.util.Map;

public class GiftDataCallback extends ResultCallback {
    final FindGiftFragment fragment;

    public GiftDataCallback(FindGiftFragment fragment, Object key) {
        super(key);
        this.fragment = fragment;
    }

    @Override 
    public void onResult(int resultCode, String result, Object[] data) {
        if(resultCode == 0) {
            if(data != null) {
                // A null or empty map leaves the views unbuilt.
                this.fragment.categoryGifts = (Map)data[0];
                if(this.fragment.categoryGifts != null && this.fragment.categoryGifts.size() > 0) {
                    this.fragment.asignView();
                }
            }
        }
        else {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), resultCode, result);
        }
    }
}
