/*
 * Dialog callback that copies the expression message's content to the clipboard, whichever button
 * fired it.
 */
package unnamed;

class CopyTextListener implements ButtonCallback {
    final ExpressionMessageItem item;

    CopyTextListener(ExpressionMessageItem outer) {
        item = outer;
    }

    @Override
    public void onButtonClick(DialogView2 dialog, int which) {
        ClipboardUtils.setClipboardText(item.context, item.message.content);
    }
}
