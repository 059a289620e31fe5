/*
 * A Runnable that pairs a log job service with its job parameters; whichever thread runs it passes
 * those parameters to the service's runJob.
 */
package app.log.job;

import android.app.job.JobParameters;

import com.yxcorp.gifshow.log.service.LogJobService;

public final class LogJobRunner implements Runnable {
    private final LogJobService service;
    private final JobParameters params;

    public LogJobRunner(LogJobService service, JobParameters params) {

        this.service = service;
        this.params = params;
    }

    @Override
    public final void run() {
        service.runJob(params);
    }
}
