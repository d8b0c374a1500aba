/*
 * JobServiceEngine bound to a JobIntentService. It holds its own lock object alongside the
 * service.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;

import androidx.core.app.JobIntentService;

public final class JobIntentServiceEngine extends JobServiceEngine {

    public final JobIntentService service;
    public final Object lock;

    public JobIntentServiceEngine(JobIntentService service) {
        super(service);
        this.lock = new Object();
        this.service = service;
    }

    /**
     * Returning true tells the scheduler that work continues after this call, so the job stays
     * active until it finishes or is stopped.
     */
    @Override
    public final boolean onStartJob(JobParameters params) {
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        throw null;
    }
}
