/*
 * Checks under Robolectric that the log job is already pending with the system job scheduler once
 * the application is up, and that running the service's job marks that job as finished.
 */
package com.yxcorp.gifshow.log.service;

import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogJobServiceTest {

    @Test
    public void theStartSchedulesTheLogJobAndItsRunEndsTheJob() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The test schedules nothing itself, so the pending job has to be there from the
        // application's start.
        assertNotNull(scheduler.getPendingJob(LogJobService.JOB_ID));

        LogJobService service = Robolectric.setupService(LogJobService.class);
        // The job parameters are passed as null; the shadow reports the job finished only once the
        // service has called jobFinished.
        service.runJob(null);
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
