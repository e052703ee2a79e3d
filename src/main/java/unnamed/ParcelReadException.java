/*
 * A runtime exception for parcel errors. The (String, Parcel) constructor appends the parcel's
 * current position and total size to the message.
 */
package unnamed;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String str, Parcel parcel) {
        super(describe(str, parcel));
    }

    public ParcelReadException() {
    }

    /**
     * The int argument is ignored, so the result has no message and no cause, like the no-argument
     * constructor.
     */
    public ParcelReadException(int ignored) {
    }

    public ParcelReadException(String message) {
        super(message);
    }

    public ParcelReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParcelReadException(Throwable cause) {
        super(cause);
    }

    /**
     * Example: message "bad" at position 8 in a parcel of size 40 gives "bad Parcel: pos=8
     * size=40". The 13 and 6 are the lengths of the two label literals, used to presize the
     * builder.
     */
    private static String describe(String message, Parcel parcel) {
        int position = parcel.dataPosition();
        int size = parcel.dataSize();
        StringBuilder sb = new StringBuilder(message.length() + 13 + String.valueOf(position).length() + 6 + String.valueOf(size).length());
        sb.append(message);
        sb.append(" Parcel: pos=");
        sb.append(position);
        sb.append(" size=");
        sb.append(size);
        return sb.toString();
    }
}
