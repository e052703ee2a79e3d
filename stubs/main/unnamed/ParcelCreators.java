// Stand-in for the Play services creator that reads ParcelableCredential (kind 8) back from its safe-parcel layout.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreators implements Parcelable.Creator<ParcelableCredential> {
    public final int kind;

    public ParcelCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableCredential createFromParcel(Parcel source) {
        // The outer header's field id is not checked here, unlike
        // SafeParcelReader.validateObjectHeader, which throws a ParseException on a wrong id or an
        // end past the parcel's data.
        int end = fieldEnd(source, source.readInt());
        String id = null;
        String token = null;
        boolean verified = false;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            int next = fieldEnd(source, header);
            switch (header & 0xFFFF) {
                case 1:
                    id = source.readString();
                    break;
                case 2:
                    token = source.readString();
                    break;
                case 3:
                    verified = source.readInt() != 0;
                    break;
                default:
                    break;
            }
            source.setDataPosition(next);
        }
        return id == null ? new ParcelableCredential(verified) : new ParcelableCredential(id, token, verified);
    }

    @Override
    public ParcelableCredential[] newArray(int size) {
        return new ParcelableCredential[size];
    }

    private static int fieldEnd(Parcel source, int header) {
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? source.readInt() : header >>> 16;
        return source.dataPosition() + size;
    }
}
