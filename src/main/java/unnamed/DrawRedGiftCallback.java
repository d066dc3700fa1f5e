/*
 * Handles the result of a red gift draw request. A nonzero code shows an error toast that includes
 * the code; success does nothing here.
 */
package unnamed;

class  DrawRedGiftCallback extends ResultCallback {
    final DrawRedGiftClickListener outer;

    DrawRedGiftCallback(DrawRedGiftClickListener outer, Object owner) {
        super(owner);
        this.outer = outer;
    }

    @Override
    public void onResult(int resultCode, String desc, Object[] objects) {
        if(resultCode != 0) {
            int errorRes = R.string.red_gift_draw_failed;
            UiHelper.showErrorResToastWithCode(this.outer.fragment.getActivity(), resultCode, errorRes);
        }
    }
}
