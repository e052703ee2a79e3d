// Stand-in for the holder of the method-channel result that a CallbackDispatcher answers.
package unnamed;

public final class ReplyHolder {
    public final MethodChannelResult reply;

    public ReplyHolder(MethodChannelResult reply) {
        this.reply = reply;
    }
}
