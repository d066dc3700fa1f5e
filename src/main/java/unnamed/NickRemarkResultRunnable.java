/*
 * Delivers the nick-remark update's code and message to the task's callback. It is only created
 * when that callback is non-null, which is why it makes no null check.
 */
package unnamed;

class NickRemarkResultRunnable implements Runnable {

    final UpdateNickRemarkRunnable parent;
    final int errorCode;
    final String errorMessage;

    NickRemarkResultRunnable(UpdateNickRemarkRunnable parent,int errorCode,String errorMessage) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        parent.task.callback.onResult(errorCode,errorMessage);
    }
}
