// Stand-in for kotlinx.coroutines' JobNode: a handle installed on a job.
package unnamed;

public abstract class JobNode {
    private final JobSupport job;

    protected JobNode(JobSupport job) {
        this.job = job;
    }

    public final JobSupport getJob() {
        return job;
    }
}
