/*
 * Final builder that passes the given default message instance to ProtoBuilderBase unchanged.
 */
package unnamed;

public final class MessageBuilder extends ProtoBuilderBase {
    public MessageBuilder(ProtoMessageBase defaultInstance) {
        super(defaultInstance);
    }
}
