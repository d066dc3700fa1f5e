/*
 * Delivers a search result, meaning the error code, message and contact list built by
 * SearchRunnable, to the task's callback. A null callback drops the result.
 */
package unnamed;

import java.util.List;

class SearchResultRunnable implements Runnable {
    final SearchRunnable parent;
    final int errorCode;
    final String errorMessage;
    final List contacts;

    SearchResultRunnable(SearchRunnable parent,int errorCode,String errorMessage,List contacts) {
        this.parent = parent;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        if (parent.task.callback != null) {
            parent.task.callback.onResult(errorCode, errorMessage, contacts);
        }
    }
}
