// Stand-in for the callback lambda that answers a ReplyHolder's result with a value (kind 1); also the reply of a binary message.
package unnamed;

public final class ReplyCallback implements Mapper<Object, Object> {
    public final ReplyHolder holder;
    public final int kind;

    public ReplyCallback(ReplyHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        holder.reply.success(value);
        return null;
    }
}
