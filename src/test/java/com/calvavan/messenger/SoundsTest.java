/*
 * Drives MainActivity's 2r/sounds channel: the tone lists for call and message sounds, the
 * selected tone per kind, and the notification channel kept for each selection. A second test
 * tracks preview playback through the MediaPlayer shadows that Robolectric creates.
 */
package com.calvavan.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.Dart;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Dart dart = new Dart(activity);

    /**
     * Returns the error code when there is one, otherwise the value, so a single assertEquals
     * covers both outcomes.
     */
    private Object call(String method, Object args) {
        Dart.Reply reply = dart.call("2r/sounds", method, args);
        return reply.code != null ? reply.code : reply.value;
    }

    @Test
    public void listsSelectsAndKeepsOneChannelPerKind() {
        assertEquals(List.of("classic", "aurora", "marimba", "pulse", "crystal"), call("list", Map.of("kind", "call")));
        // Without a kind the message list is returned. It shares classic, marimba and crystal with
        // the call list but has drop and pop instead of aurora and pulse.
        assertEquals(List.of("classic", "drop", "pop", "marimba", "crystal"), call("list", null));
        assertEquals("classic", call("selected", Map.of("kind", "call")));
        assertEquals(true, call("select", Map.of("kind", "call", "id", "classic")));
        assertEquals(true, call("select", Map.of("id", "pop")));
        // Choosing classic for calls and pop for messages leaves exactly two notification
        // channels, one per kind.
        assertEquals(List.of("2r_calls_v1", "2r_msg_pop"), channels());
        assertEquals(true, call("select", Map.of("kind", "call", "id", "aurora")));
        // drop is only in the message list, so selecting it for calls returns false and aurora
        // stays selected.
        assertEquals(false, call("select", Map.of("kind", "call", "id", "drop")));
        assertEquals("aurora", call("selected", Map.of("kind", "call")));
        // Switching the call tone to aurora replaces the call channel instead of adding a third
        // one.
        assertEquals(List.of("2r_call_aurora", "2r_msg_pop"), channels());
        NotificationChannel ring = activity.getSystemService(NotificationManager.class).getNotificationChannel("2r_call_aurora");
        // The new channel's sound is the aurora raw resource addressed through an android.resource
        // URI with the package name.
        assertEquals("android.resource://" + activity.getPackageName() + "/" + R.raw.twor_ring_aurora, ring.getSound().toString());
    }

    private List<String> channels() {
        // Ids are sorted so the comparison does not depend on the order in which the channels were
        // created.
        return shadowOf(activity.getSystemService(NotificationManager.class)).getNotificationChannels().stream()
                .map(NotificationChannel::getId).sorted().collect(Collectors.toList());
    }

    @Test
    public void previewPlaysTheToneUntilStopped() {
        // Every source reports a 1000 ms duration with no preparation delay, so a preview can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player's shadow in creation order so the test can check each preview's
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        assertNull(call("preview", Map.of("kind", "call", "id", "pulse")));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // An unknown id stops and releases the playing preview (state END) and creates no new
        // player.
        assertNull(call("preview", Map.of("id", "nope")));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(1, players.size());
        assertNull(call("preview", Map.of("id", "drop")));
        assertNull(call("stop", null));
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
