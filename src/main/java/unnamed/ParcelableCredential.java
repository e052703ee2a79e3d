/*
 * A parcelable credential holding an id, a token and a verified flag, with derivedKey parsed from
 * the token at construction. A shared creator handles reading, and writeToParcel emits fields 1 to
 * 3 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCredential implements ParcelableModel {
    public static final Parcelable.Creator<ParcelableCredential> CREATOR = new ParcelCreators(8);
    public final String id;
    public final String token;
    public final ParsedToken derivedKey;
    public final boolean verified;

    /**
     * Only the verified flag is set; id, token and derivedKey stay null.
     */
    public ParcelableCredential(boolean verified) {
        this.verified = verified;
        this.token = null;
        this.id = null;
        this.derivedKey = null;
    }

    public ParcelableCredential(String id, String token, boolean verified) {
        // Both strings must be non-empty before the token is parsed into derivedKey.
        ArgChecks.checkNotEmpty(id);
        ArgChecks.checkNotEmpty(token);
        this.id = id;
        this.token = token;
        this.derivedKey = TokenParser.parse(token);
        this.verified = verified;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader needs the returned header position to complete the header after the
        // fields are written. derivedKey itself is not written.
        int N = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.id);
        ParcelWriter.writeString(dest, 2, this.token);
        // Field 3 gets a manual header of size 4 because the boolean is written as a raw int, 1 or
        // 0.
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.verified ? 1 : 0);
        ParcelWriter.finishObjectHeader(dest, N);
    }
}
