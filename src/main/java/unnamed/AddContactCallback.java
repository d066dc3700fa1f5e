package unnamed;

class AddContactCallback extends ResultCallback {
    final AddContactClickListener host;

    AddContactCallback(AddContactClickListener addcontactclicklistener, Object obj)
    {
        super(obj);
        host = addcontactclicklistener;
    }

    /**
     * Code 0 shows the success toast and any other code shows the error toast. The confirm dialog
     * is dismissed in both cases.
     */
    public void onResult(int i, String s, Object aobj[])
    {
        if(i == 0)
            ToastDialog.makeText(host.host.context, "\u53D1\u9001\u6210\u529F").showView(host.host.rootView);
        else
            ToastDialog.showErrorToast(host.host.context, i, s);
        host.host.dismissConfirmDialog();
    }
}
