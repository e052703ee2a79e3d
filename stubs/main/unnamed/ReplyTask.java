// Stand-in for the background block that answers with a resolved entry through its callback.
package unnamed;

public final class ReplyTask implements Runnable {
    public final ReplyCallback callback;
    public final Mediation mediation;
    public final int kind;

    public ReplyTask(ReplyCallback callback, Mediation mediation, Object continuation, int kind) {
        this.callback = callback;
        this.mediation = mediation;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.invoke(mediation);
    }
}
