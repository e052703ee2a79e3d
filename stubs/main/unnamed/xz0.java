// Stand-in for kotlinx.coroutines' JobNode: a handle installed on a job; h() is that job.
package unnamed;

public abstract class xz0 {
    private final g01 job;

    protected xz0(g01 job) {
        this.job = job;
    }

    public final g01 h() {
        return job;
    }
}
