package com.calvavan.messenger;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

import unnamed.BinaryMessenger;
import unnamed.DispatchRunnable;
import unnamed.MapOfKt;
import unnamed.MethodCall;
import unnamed.MethodChannel;
import unnamed.MethodChannelResult;

/**
 * Answers calls on the "2r/attachments" channel. It holds at most one pending document pick at a
 * time; the picked documents are read off the UI thread and answered on it.
 */
public final class AttachmentFilesBridge {
    private final MethodChannel channel;
    private final Activity activity;
    private final Handler handler;
    private MethodChannelResult pendingPick;

    public AttachmentFilesBridge(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        channel = new MethodChannel(messenger, "2r/attachments");
        handler = new Handler(Looper.getMainLooper());
        channel.setMethodCallHandler(this::handle);
    }

    /**
     * A pending pick gets "cancelled" so its caller is not left waiting. Documents already being
     * read are still answered.
     */
    public void close() {
        channel.setMethodCallHandler(null);
        if (pendingPick != null) pendingPick.error("cancelled", "Cancelled", null); pendingPick = null;
    }

    /**
     * Only request 5204 with a pick pending is handled. A cancelled or empty pick answers null;
     * otherwise the documents (one in getData, several in getClipData) are read on their own
     * thread.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 5204 || pendingPick == null) return;
        MethodChannelResult result = pendingPick; pendingPick = null;
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) { for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri()); }
            else if (data.getData() != null) uris.add(data.getData());
        }
        if (uris.isEmpty()) { result.success(null); return; }
        Thread thread = new Thread(() -> readFiles(uris, result));
        thread.setName("2r-files");
        thread.start();
    }

    private void handle(MethodCall call, MethodChannelResult result) {
        if (!"pick".equals(call.method)) { result.notImplemented(); return; }
        // A second pick while one is open gets "busy". The result is stored before the picker
        // starts; if starting throws, it is cleared again.
        if (pendingPick != null) { result.error("busy", "Picker already open", null); return; }
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            if (Boolean.TRUE.equals(call.argument("multiple"))) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            pendingPick = result;
            activity.startActivityForResult(intent, 5204);
        } catch (Exception e) { pendingPick = null; result.error("file_unavailable", "File unavailable", null); }
    }

    /**
     * Runs off the UI thread. One document over 8 MiB (the payload cap) refuses the whole pick
     * with "too_large"; an unreadable one with "file_unavailable". Every answer is posted to the
     * UI thread.
     */
    private void readFiles(ArrayList<Uri> uris, MethodChannelResult result) {
        ArrayList<Map<String, Object>> files = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                Map<String, Object> file = readFile(uri);
                if (file == null) { handler.post(() -> result.error("too_large", "File over 8 MiB", null)); return; }
                files.add(file);
            }
        } catch (Exception e) { handler.post(() -> result.error("file_unavailable", "File unavailable", null)); return; }
        handler.post(new DispatchRunnable(2, files, result));
    }

    /**
     * The name comes from the provider's display name, the mime from its type; a missing one
     * becomes "file" or "application/octet-stream". Reading stops, answering null, once more
     * than 8388608 bytes arrive.
     */
    private Map<String, Object> readFile(Uri uri) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        }
        String mime = resolver.getType(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) throw new IOException("No stream");
            byte[] chunk = new byte[65536];
            for (int n; (n = in.read(chunk)) != -1; ) { out.write(chunk, 0, n); if (out.size() > 8388608) return null; }
        }
        byte[] bytes = out.toByteArray();
        return MapOfKt.mapOf(new Pair<>("name", name == null ? "file" : name), new Pair<>("mime", mime == null ? "application/octet-stream" : mime),
                new Pair<>("size", bytes.length), new Pair<>("bytes", bytes));
    }

    /**
     * The reply of picked files, run on the UI thread (DispatchRunnable's kind 2).
     */
    public static void replyWithFiles(ArrayList files, MethodChannelResult result) {
        result.success(files);
    }
}
