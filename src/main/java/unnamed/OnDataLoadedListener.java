/*
 * Callback interface that receives an AnimatorWrapper once data has loaded.
 */
package unnamed;

public interface OnDataLoadedListener {
    void onDataLoaded(AnimatorWrapper animatorWrapper);
}
