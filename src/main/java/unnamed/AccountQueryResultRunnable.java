/*
 * Delivers a finished account query to the callback of the task that started it, passing code,
 * message and rows unchanged; AccountQueryRunnable posts it to the main thread.
 */
package unnamed;

import java.util.List;

class AccountQueryResultRunnable implements Runnable {

    final AccountQueryRunnable runnable;
    final int code;
    final String message;
    final List accounts;

    AccountQueryResultRunnable(AccountQueryRunnable runnable, int code, String message, List accounts) {
        this.runnable = runnable;
        this.code = code;
        this.message = message;
        this.accounts = accounts;
    }

    @Override
    public void run() {
        // A task created without a callback drops the result.
        if (runnable.task.callback != null) {
            runnable.task.callback.onResult(code, message, accounts);
        }
    }
}
