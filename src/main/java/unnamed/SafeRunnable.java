/*
 * Runs LogCleaner.cleanOldLogs and passes any Throwable, errors included, to ErrorReporter, so
 * nothing escapes to the thread that runs it.
 */
package unnamed;

public final class SafeRunnable implements Runnable {

    final LogCleaner target;

    public SafeRunnable(LogCleaner delegate) {
        target = delegate;
    }

    @Override
    public final void run(){
        try {
            this.target.cleanOldLogs();
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }
}
