/*
 * Shows a ConfirmView's root view in a BasePopup of the given size.
 */
package unnamed;

public class ConfirmPopup extends BasePopup {

    private ConfirmView content;

    public ConfirmPopup(ConfirmView view, int width, int height) {
        super(view.getView(), width, height);
        this.content = view;
    }

}
