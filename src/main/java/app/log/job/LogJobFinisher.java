/*
 * Keeps a log job service together with the job parameters it was given, so a later finishJob call
 * hands those parameters back to the service's finishJob.
 */
package app.log.job;

import android.app.job.JobParameters;

import com.yxcorp.gifshow.log.service.LogJobService;

public final class LogJobFinisher implements LogJobTask.InstanceFactory {
    private final LogJobService service;
    private final JobParameters params;

    public LogJobFinisher(LogJobService service, JobParameters params) {

        this.service = service;
        this.params = params;
    }

    public final void finishJob() {
        service.finishJob(params);
    }
}
