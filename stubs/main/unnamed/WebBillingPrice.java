// Stand-in for the web billing price that WebBillingPriceSerializer reads and writes: an amount in micros and a currency code.
package unnamed;

public final class WebBillingPrice {
    public final long amountMicros;
    public final String currency;

    /** The constructor the serializer calls: seenFields has bit 0 for amount_micros and bit 1 for currency. */
    public WebBillingPrice(long amountMicros, String currency, int seenFields) {
        if ((seenFields & 3) != 3) {
            SerializationErrors.throwMissingField(seenFields, 3, WebBillingPriceSerializer.INSTANCE.getDescriptor());
        }
        this.amountMicros = amountMicros;
        this.currency = currency;
    }
}
