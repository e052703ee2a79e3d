/*
 * Builder that passes its message straight to the wrapping base class.
 */
package unnamed;

public final class WrappedMessageBuilder extends WrappingRequestBase {
    public WrappedMessageBuilder(ProtoMessageBase message) {
        super(message);
    }
}
