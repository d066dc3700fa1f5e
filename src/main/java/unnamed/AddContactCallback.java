/*
 * Handles the result of a friend request. Code 0 shows a fixed success toast on the panel's root
 * view. Any other code shows an error toast built from the code and message. The confirm dialog is
 * dismissed in both cases.
 */
package unnamed;

class AddContactCallback extends ResultCallback {
    final AddContactClickListener host;

    AddContactCallback(AddContactClickListener listener, Object owner)
    {
        super(owner);
        host = listener;
    }

    public void onResult(int code, String message, Object args[])
    {
        if(code == 0)
            ToastDialog.makeText(host.host.context, "\u53D1\u9001\u6210\u529F").showView(host.host.rootView);
        else
            ToastDialog.showErrorToast(host.host.context, code, message);
        host.host.dismissConfirmDialog();
    }
}
