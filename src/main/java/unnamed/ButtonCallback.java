/*
 * Receives a button click with the dialog and the clicked option code.
 */
package unnamed;

public interface ButtonCallback {

    void onButtonClick(DialogView2 dialog, int option);
}
