// Stand-in for the device's content providers (the contacts app, the documents a picker offers):
// serves the rows, types and bytes that a test puts in.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public final class DeviceProvider extends ContentProvider {
    private final Map<Uri, Map<String, Object>> items = new HashMap<>();

    /** Puts an item under uri: column names and values in turn; "mime" is its type, "bytes" its content. */
    public Uri put(String uri, Object... columnsAndValues) {
        Map<String, Object> item = new HashMap<>();
        for (int i = 0; i < columnsAndValues.length; i += 2) item.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        Uri key = Uri.parse(uri);
        items.put(key, item);
        // The bytes are served through Robolectric's content resolver, which reads no file descriptors.
        if (item.get("bytes") != null) shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(key, () -> new ByteArrayInputStream((byte[]) item.get("bytes")));
        return key;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        Map<String, Object> item = items.get(uri);
        if (item != null) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) row[i] = item.get(projection[i]);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Map<String, Object> item = items.get(uri);
        return item == null ? null : (String) item.get("mime");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
