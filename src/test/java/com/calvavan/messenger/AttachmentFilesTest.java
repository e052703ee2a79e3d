/*
 * Drives the attachments channel's pick method through a MainActivity built under Robolectric.
 * Each test sends pick through the Dart helper, takes the document-picker request the activity
 * started, feeds a result back into the activity and checks the reply. Documents are served by a
 * DeviceProvider registered under the docs authority. Its put calls set the display name, MIME
 * type and bytes that a picked URI resolves to. While one pick is outstanding a second is answered
 * busy, and a pending pick is answered cancelled if the activity is destroyed first.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import host.Dart;
import host.DeviceProvider;

@RunWith(RobolectricTestRunner.class)
public class AttachmentFilesTest {
    /**
     * setup() takes the activity through create, start and resume, so it is fully running before
     * any channel message is sent.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final Dart dart = new Dart(activity);
    private final DeviceProvider docs = Robolectric.setupContentProvider(DeviceProvider.class, "docs");

    @Test
    public void picksTwoDocumentsThenCancelThenBusy() {
        // The first document carries a name, a MIME type and two bytes. The second carries only
        // one byte, so it exercises the fallbacks checked further down.
        Uri a = docs.put("content://docs/a", "_display_name", "a.txt", "mime", "text/plain", "bytes", new byte[]{104, 105});
        Uri b = docs.put("content://docs/b", "bytes", new byte[]{7});
        // send returns without waiting for the answer, which leaves this pick open so the busy
        // check on the next line runs against it.
        Dart.Reply pick = dart.send("2r/attachments", "pick", Map.of("multiple", true));
        assertEquals("busy", dart.call("2r/attachments", "pick", Map.of()).code);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.getAction());
        assertTrue(started.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("*/*", started.intent.getType());
        assertTrue(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // A multi-select picker returns its documents as ClipData items. Here it is two URIs, in
        // order a then b, under an empty label.
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(b));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
        // Dart.await waits for the pending reply. Its value is a list with one map per picked
        // document, in clip order.
        List<?> files = (List<?>) Dart.await(pick).value;
        assertEquals(2, files.size());
        Map<?, ?> first = (Map<?, ?>) files.get(0), second = (Map<?, ?>) files.get(1);
        assertEquals(List.of("a.txt", "text/plain", 2), List.of(first.get("name"), first.get("mime"), first.get("size")));
        assertArrayEquals(new byte[]{104, 105}, (byte[]) first.get("bytes"));
        // With no stored display name or MIME type the reply falls back to "file" and
        // application/octet-stream. The size of 1 is the byte count.
        assertEquals(List.of("file", "application/octet-stream", 1), List.of(second.get("name"), second.get("mime"), second.get("size")));

        // A null argument means single selection, so the intent carries no multiple extra at all
        // rather than one set to false.
        pick = dart.send("2r/attachments", "pick", null);
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertFalse(started.intent.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled picker is a success with a null value, not an error code.
        assertEquals("success null", Dart.await(pick).toString());
    }

    @Test
    public void refusesADocumentOverEightMiBOrUnreadableAndCloseCancelsAPick() {
        // 8 << 20 is 8,388,608 bytes, exactly 8 MiB. That size is accepted, and one byte more
        // gives too_large.
        docs.put("content://docs/fits", "bytes", new byte[8 << 20]);
        docs.put("content://docs/big", "bytes", new byte[(8 << 20) + 1]);
        assertEquals(8 << 20, ((Map<?, ?>) ((List<?>) pickOne("content://docs/fits").value).get(0)).get("size"));
        assertEquals("too_large", pickOne("content://docs/big").code);
        // Nothing was put under gone, so opening it fails and the reply is file_unavailable.
        assertEquals("file_unavailable", pickOne("content://docs/gone").code);
        Dart.Reply pending = dart.send("2r/attachments", "pick", null);
        // The pick is still waiting when the activity is torn down, and the teardown alone answers
        // it with cancelled.
        controller.pause().stop().destroy();
        assertEquals("cancelled", pending.code);
    }

    /**
     * Sends a single-document pick, answers the started request with the given URI as the result
     * data and waits for the reply.
     */
    private Dart.Reply pickOne(String uri) {
        Dart.Reply pick = dart.send("2r/attachments", "pick", null);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        return Dart.await(pick);
    }
}
