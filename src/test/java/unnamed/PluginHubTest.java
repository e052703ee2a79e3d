/*
 * Tests PluginHub through its constructors, each given one collaborator: a cursor target, a
 * method-call dispatcher, an application context, a CipherProvider or a pending purchase. The API
 * level and the java.vendor property are changed through reflection and System properties, and
 * restore() puts both back and removes the two inserted security providers, so each test starts
 * from the same state. Replies to method calls are read through a Dart.Reply's text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.PointerIcon;
import android.view.View;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import host.Dart;

@RunWith(RobolectricTestRunner.class)
public class PluginHubTest {
    private final int sdk = Build.VERSION.SDK_INT;
    private final String vendor = System.getProperty("java.vendor");

    @After
    public void restore() {
        setSdk(sdk);
        System.setProperty("java.vendor", vendor);
        Security.removeProvider("AndroidOpenSSL");
        Security.removeProvider("GmsCore_OpenSSL");
    }

    /**
     * A View that also implements CursorTarget and HostView, so the hub can set its pointer icon.
     */
    static final class Pointer extends View implements CursorTarget, HostView {
        Pointer(Context context) {
            super(context);
        }
    }

    @Test
    public void cursorNamesPickShapesAndUnknownNamesGetTheArrow() {
        Pointer view = new Pointer(RuntimeEnvironment.getApplication());
        ProviderRequest request = new ProviderRequest("cursor", null);
        request.cursorTarget = view;
        PluginHub hub = new PluginHub(request, 0);

        // Names and pointer types are paired by index; "spin" is unknown and falls back to the
        // arrow.
        String[] names = {"wait", "move", "noDrop", "resizeDownLeft", "resizeUpLeft", "resizeRow", "spin"};
        int[] shapes = {PointerIcon.TYPE_WAIT, PointerIcon.TYPE_ALL_SCROLL, PointerIcon.TYPE_NO_DROP,
            PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW, PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW,
            PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW, PointerIcon.TYPE_ARROW};
        for (int i = 0; i < names.length; i++) {
            hub.setCursor(names[i]);
            // The name is the failure message, so a mismatch shows which cursor failed.
            assertEquals(names[i], shapes[i], view.getPointerIcon().getType());
        }
    }

    /**
     * Scribe target whose isFeatureAvailable throws the set failure when there is one; otherwise
     * its methods return fixed values or record the start.
     */
    static final class Stylus implements StylusFeature {
        boolean started;
        RuntimeException failure;

        @Override
        public Boolean isFeatureAvailable() {
            if (failure != null) throw failure;
            return true;
        }

        @Override
        public void startStylusHandwriting() {
            started = true;
        }

        @Override
        public Boolean isStylusHandwritingAvailable() {
            return false;
        }
    }

    @Test
    public void scribeCallsAnswerByApiLevel() {
        PluginDispatcher channel = new PluginDispatcher();
        Stylus stylus = new Stylus();
        channel.target = stylus;
        PluginHub hub = new PluginHub(channel, 0);

        // At API 32 starting handwriting is refused with a level-33 error and the stylus is never
        // started, while isFeatureAvailable still answers.
        setSdk(32);
        assertEquals("error error: Requires API level 33 or higher.", scribe(hub, "Scribe.startStylusHandwriting"));
        assertFalse(stylus.started);
        assertEquals("success true", scribe(hub, "Scribe.isFeatureAvailable"));

        setSdk(33);
        assertEquals("success null", scribe(hub, "Scribe.startStylusHandwriting"));
        assertTrue(stylus.started);
        // isStylusHandwritingAvailable needs API 34, so at 33 it still errors.
        assertEquals("error error: Requires API level 34 or higher.", scribe(hub, "Scribe.isStylusHandwritingAvailable"));

        setSdk(34);
        assertEquals("success false", scribe(hub, "Scribe.isStylusHandwritingAvailable"));
        stylus.failure = new IllegalStateException("no view");
        // A failure thrown by the target is reported as an error carrying its message.
        assertEquals("error error: no view", scribe(hub, "Scribe.isFeatureAvailable"));
        assertEquals("not implemented", scribe(hub, "Scribe.other"));

        channel.target = null;
        // With no target the call gets no reply at all.
        assertEquals("(no answer)", scribe(hub, "Scribe.isFeatureAvailable"));
    }

    /**
     * Sends a method call with no arguments and returns the reply's text, such as "success true"
     * or "not implemented".
     */
    private static String scribe(PluginHub hub, String method) {
        Dart.Reply reply = new Dart.Reply();
        hub.onMethodCall(new MethodCall(method, null), reply);
        return reply.toString();
    }

    @Test
    public void appIdPreferencesAreClearedOnceAfterARestore() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        preferences.edit().putString("restored", "token").commit();

        // The first construction finds the restored entry, clears the preferences and creates the
        // no-backup marker file.
        new PluginHub(context);
        assertTrue(preferences.getAll().isEmpty());
        assertTrue(new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());

        preferences.edit().putString("fresh", "token").commit();
        // With the marker present, a second construction leaves new entries alone.
        new PluginHub(context);
        assertEquals("token", preferences.getString("fresh", null));
    }

    @Test
    public void cipherProvidersAreTriedInOrder() throws GeneralSecurityException {
        // Each is inserted at position 1, so AndroidOpenSSL ends up first and GmsCore_OpenSSL
        // second.
        Security.insertProviderAt(new Named("GmsCore_OpenSSL"), 1);
        Security.insertProviderAt(new Named("AndroidOpenSSL"), 1);
        List<String> asked = new ArrayList<>();
        CipherProvider firstFails = (transformation, provider) -> {
            asked.add(provider == null ? "default" : provider.getName());
            if (provider != null && provider.getName().equals("AndroidOpenSSL")) {
                throw new NoSuchAlgorithmException("first");
            }
            return "cipher from " + (provider == null ? "default" : provider.getName());
        };
        // AndroidOpenSSL throws, so the hub moves on to GmsCore_OpenSSL and returns its cipher.
        assertEquals("cipher from GmsCore_OpenSSL", new PluginHub(firstFails, 0).getCipher("AES"));
        assertEquals(List.of("AndroidOpenSSL", "GmsCore_OpenSSL"), asked);

        asked.clear();
        CipherProvider allFail = (transformation, provider) -> {
            asked.add(provider == null ? "default" : provider.getName());
            throw new NoSuchAlgorithmException("no " + asked.size());
        };
        try {
            new PluginHub(allFail, 0).getCipher("AES");
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("No good Provider found.", e.getMessage());
            // When every named provider fails, the error wraps the first failure, "no 1", and the
            // default provider is not tried.
            assertEquals("no 1", e.getCause().getMessage());
        }
        assertEquals("AndroidOpenSSL", asked.get(0));
        assertFalse(asked.contains("default"));

        // At API 27 with this vendor string the default provider is tried after both named ones,
        // and a NoSuchAlgorithmException reaches the caller.
        setSdk(27);
        System.setProperty("java.vendor", "The Android Project");
        asked.clear();
        try {
            new PluginHub(allFail, 0).getCipher("AES");
            fail();
        } catch (NoSuchAlgorithmException e) {
            assertEquals(List.of("AndroidOpenSSL", "GmsCore_OpenSSL", "default"), asked);
        }

        // With another vendor only the default provider is asked.
        System.setProperty("java.vendor", "Other");
        asked.clear();
        assertEquals("cipher from default", new PluginHub(firstFails, 0).getCipher("AES"));
        assertEquals(List.of("default"), asked);
    }

    static final class Named extends Provider {
        Named(String name) {
            super(name, "1", "test provider");
        }
    }

    @Test
    public void aPendingPurchaseIsHandedOutOnce() {
        // A purchase initiated for "pro" at time 1000.
        PendingPurchase pending = new PendingPurchase(PurchaseState.PURCHASE_INITIATED, "pro", new Date(1000));
        PluginHub hub = new PluginHub(pending, 0);

        // A different product, the earlier time 999, or no time each give null.
        assertNull(hub.takePendingPurchase(List.of("other"), 1500L));
        assertNull(hub.takePendingPurchase(List.of("pro"), 999L));
        assertNull(hub.takePendingPurchase(List.of("pro"), null));
        assertSame(pending, hub.takePendingPurchase(List.of("pro"), 1000L));
        // Once taken at 1000, the purchase is not handed out again, even at a later time.
        assertNull(hub.takePendingPurchase(List.of("pro"), 1500L));
    }

    private static void setSdk(int level) {
        // SDK_INT is a static final field, so it is set through reflection.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }
}
