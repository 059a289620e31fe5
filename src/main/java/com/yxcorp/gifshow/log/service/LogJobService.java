package com.yxcorp.gifshow.log.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.job.LogJobFinisher;
import app.log.job.LogJobRunner;
import app.log.job.LogJobTask;

/**
 * The job that sends the client log while the device has a network: runs the log task off the
 * main thread and ends the job when the task is done.
 */
public class LogJobService extends JobService {
    public static final int JOB_ID = 0x10c;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Asks the system to run the job once a network is there. */
    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, LogJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        EXECUTOR.execute(new LogJobRunner(this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /** Runs the log task; it ends the job through the finisher. */
    public void runJob(JobParameters params) {
        new LogJobTask(new LogJobFinisher(this, params)).run();
    }

    public void finishJob(JobParameters params) {
        jobFinished(params, false);
    }
}
