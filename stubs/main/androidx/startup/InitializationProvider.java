// Stand-in for androidx.startup's InitializationProvider: when the app starts, creates each Initializer that
// its manifest entry names in a meta-data whose value is "androidx.startup", dependencies first.
package androidx.startup;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class InitializationProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        Set<Class<?>> initialized = new HashSet<>();
        try {
            Bundle metadata = context.getPackageManager().getProviderInfo(
                    new ComponentName(context, InitializationProvider.class), PackageManager.GET_META_DATA).metaData;
            if (metadata == null) return true;
            for (String key : metadata.keySet()) {
                if ("androidx.startup".equals(metadata.getString(key))) initialize(Class.forName(key), initialized, context);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static void initialize(Class<?> type, Set<Class<?>> initialized, Context context)
            throws ReflectiveOperationException {
        if (!initialized.add(type)) return;
        Initializer<?> initializer = (Initializer<?>) type.getDeclaredConstructor().newInstance();
        for (Class<?> dependency : initializer.dependencies()) initialize(dependency, initialized, context);
        initializer.create(context);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
