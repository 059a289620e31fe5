/*
 * Runnable that holds the arguments of one slow-task report and, when run, passes them unchanged
 * to its owner's doReportSlowTask, so the report can be submitted to an executor.
 */
package net.jaldazo;

public final class ReportRunnable implements Runnable {
    private final ExecutorProvider owner;
    private final String key;
    private final String value;
    private final int timeout;
    private final int retryCount;

    public ReportRunnable(ExecutorProvider owner, String key, String value, int timeout, int retryCount) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.timeout = timeout;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        this.owner.doReportSlowTask(this.key, this.value, this.timeout, this.retryCount);
    }
}
