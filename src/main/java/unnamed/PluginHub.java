/*
 * Acts as a single adapter class whose behaviour depends on which constructor built it. Each
 * instance stores an integer kind and an untyped target, and every interface method casts target
 * to the type it expects and forwards the call there. Constructors wire instances into Flutter
 * method channels, Firebase app-id preferences, or plain maps and job scopes, and the static
 * fields hold pre-built handlers and a lazily created singleton. Other helpers choose JCE cipher
 * providers, map cursor names to pointer icons, hand out a pending purchase once, and load an app
 * user id while logging each failure type. An instance must only receive calls that match the
 * target it was built with, because a mismatched call fails at the cast.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.PointerIcon;
import android.view.Window;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.crypto.NoSuchPaddingException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

/**
 * Implements many unrelated callback interfaces so one class can be handed to many APIs. The
 * methods share nothing except kind and target, so each one only works on instances whose target
 * has the type that method casts to.
 */
public final class PluginHub
    implements MessageDispatcher,
        PanelCloser,
        RequestForwarder,
        WindowConfigurer,
        ViewDetacher,
        ContinuationForwarder,
        CompressionListener,
        ViewReattacher,
        ResultListener,
        DelegateProvider,
        ErrorListener,
        PluginCallback {
    /**
     * Set once by every constructor. dispatch branches on it (21 versus everything else), and the
     * BinaryMessenger and int constructors also use it to pick a channel name or the container
     * stored in target.
     */
    public final int kind;
    /**
     * Holds whatever the constructor or caller supplied: preferences, a map, a scope, a request, a
     * pending purchase and so on. It is mutable, and takePendingPurchase sets it to null after
     * handing it out, so later casts in other methods then see null.
     */
    public Object target;
    /**
     * Shared default value built once at class load from zero and false arguments.
     */
    public static final EmptyState emptyState = new EmptyState(0, false, false, 0, 0);
    /**
     * Stays null until the first getInstance call creates it under the class lock.
     */
    public static PluginHub instance;
    /**
     * The five static handlers are built at class load, each with kind 1 and a keyed callable as
     * its target, constructed with the number shown.
     */
    public static final PluginHub messageHandler = new PluginHub(new KeyedLambda(11), 1);
    public static final PluginHub eventHandler = new PluginHub(new KeyedFunction(13), 1);
    public static final PluginHub resultHandler = new PluginHub(new KeyedFunction(12), 1);
    public static final PluginHub permissionHandler = new PluginHub(new KeyedLambda(12), 1);
    public static final PluginHub sensitiveContentHandler = new PluginHub(new KeyedAction(12), 1);
    public static PluginHub secondaryInstance;

    /**
     * Looks up a pointer shape by cursor name and applies it to the view behind the request's
     * cursorTarget. Names not in the table fall back to the arrow shape.
     */
    public void setCursor(String name) {
        ProviderRequest providerRequest = (ProviderRequest) this.target;
        // The same object is cast to CursorTarget here and to HostView below for its Context, so
        // it must implement both.
        CursorTarget cursorTarget = (CursorTarget) providerRequest.cursorTarget;

        // Starts as the arrow shape. That shape is also stored under "basic" and serves as the
        // default for names absent from the map.
        int shape = PointerIcon.TYPE_ARROW;
        // The table is built on the first call and cached in a static field on ProviderRequest, so
        // later calls from any instance skip this block.
        if (ProviderRequest.iconMap == null) {
            IconMap icons = new IconMap(0);
            icons.put("alias", PointerIcon.TYPE_ALIAS);
            icons.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
            icons.put("basic", shape);
            icons.put("cell", PointerIcon.TYPE_CELL);
            icons.put("click", PointerIcon.TYPE_HAND);
            icons.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            icons.put("copy", PointerIcon.TYPE_COPY);
            icons.put("forbidden", PointerIcon.TYPE_NO_DROP);
            icons.put("grab", PointerIcon.TYPE_GRAB);
            icons.put("grabbing", PointerIcon.TYPE_GRABBING);
            icons.put("help", PointerIcon.TYPE_HELP);
            // Several names share a shape. "move" and "allScroll" both give TYPE_ALL_SCROLL, and
            // "forbidden" and "noDrop" both give TYPE_NO_DROP.
            icons.put("move", PointerIcon.TYPE_ALL_SCROLL);
            icons.put("none", PointerIcon.TYPE_NULL);
            icons.put("noDrop", PointerIcon.TYPE_NO_DROP);
            icons.put("precise", PointerIcon.TYPE_CROSSHAIR);
            icons.put("text", PointerIcon.TYPE_TEXT);
            // Resize names collapse onto four double-arrow shapes. The column, left, right and
            // leftRight names are horizontal, and the row, up, down and upDown names are vertical.
            // Diagonals pair by the corners they join, so downLeft and upRight share the top-right
            // diagonal.
            icons.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            icons.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            icons.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            icons.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            icons.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            icons.put("wait", PointerIcon.TYPE_WAIT);
            icons.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            icons.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            // Assigned only after every entry is in, so the cached map is complete when this
            // thread reads it next.
            ProviderRequest.iconMap = icons;
        }
        // The unboxing cast assumes every stored value is an Integer. For example "wait" yields
        // TYPE_WAIT, while an unlisted name such as "spin" yields the arrow default.
        shape = ProviderRequest.iconMap.getOrDefault(name, shape);
        // getSystemIcon needs a Context, which is taken from the view. The icon object is fetched
        // again on every call; only the name table is cached.
        cursorTarget.setPointerIcon(PointerIcon.getSystemIcon(((HostView) cursorTarget).getContext(), shape));
    }

    /**
     * Builds the kind 26 instance that owns the Firebase app-id preferences and clears them once
     * when they appear to have come back from a backup restore.
     */
    public PluginHub(Context context) {
        super();
        this.kind = 26;

        // Mode 0 is Context.MODE_PRIVATE. The preferences object becomes target, and removeEntry
        // later edits it.
        SharedPreferences preferences =
            context.getSharedPreferences(
                "com.google.android.gms.appid", 0);
        this.target = preferences;
        // Files in the no-backup directory are excluded from Android backup. The marker is
        // therefore absent on a fresh install and also after a restore, while restored preferences
        // may already hold data.
        File noBackupDir = context.getNoBackupFilesDir();
        // Only the marker's presence matters; the code creates it empty and writes nothing to it.
        noBackupDir = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // exists() only skips the work early. createNewFile below returns false if the marker
        // already exists, so the clearing runs at most once per marker.
        if (!noBackupDir.exists()) {
            try {
                if (noBackupDir.createNewFile()) {
                    boolean empty;
                    // Reads under the instance lock, the same monitor removeEntry holds while it
                    // edits these preferences.
                    synchronized (this) {
                        empty = preferences.getAll().isEmpty();
                    }
                    // Empty preferences mean nothing was restored, so nothing is cleared.
                    // Non-empty preferences without a marker are treated as restored state and
                    // wiped.
                    if (!empty) {
                        Log.i(
                            "FirebaseMessaging",
                            "App restored, clearing state");
                        // commit writes synchronously, so the cleared state is stored before
                        // construction finishes.
                        synchronized (this) {
                            preferences
                                .edit()
                                .clear()
                                .commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level. The preferences
                // are left as they are, and the next construction tries again.
                if (Log.isLoggable(
                    "FirebaseMessaging", Log.DEBUG)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: "
                            + e.getMessage());
                }
            }
        }
    }

    /**
     * Delegates to the CipherSource in target, always passing null as its argument.
     */
    @Override
    public Object createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        CipherSource source = (CipherSource) this.target;

        return source.create(null);
    }

    /**
     * Registers a handler on the keyboard method channel with kind 13. The ProviderRequest wraps
     * this instance, and target itself stays null.
     */
    public PluginHub(BinaryMessenger messenger) {
        super();
        this.kind = 13;

        ProviderRequest handler = new ProviderRequest(this);
        new MethodChannel(messenger, "flutter/keyboard", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(handler);
    }

    /**
     * Turns a profile-installer result code into its name for logging, then records the raw code
     * on the ProfileInstallReceiver held in target.
     */
    @Override
    public void onResultCode(int resultCode, Object object) {

        String resultCodeString;
        switch (resultCode) {
            case 1: {
                resultCodeString = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                resultCodeString = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                resultCodeString = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                resultCodeString = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                resultCodeString = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            // Code 9 and any code outside the listed ones log an empty message but are still
            // passed on to the receiver below.
            default: {
                resultCodeString = "";
                break;
            }
        }

        // codes 6 to 8 are failures that carry a throwable
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            // On this branch the object argument is ignored, so for success and skip codes it may
            // be any value or null.
            Log.d("ProfileInstaller", resultCodeString);
        } else {
            Log.e("ProfileInstaller", resultCodeString, (Throwable) object);
        }

        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Routes a message by kind. Kind 21 treats target as a Method and calls invoke with null first
     * and the message second; any other kind forwards the message to the action of a
     * ProviderRequest target.
     */
    @Override
    public void dispatch(Message message) {

        switch (this.kind) {
            case 21: {
                Method method = (Method) this.target;
                method.invoke(null, message);
                return;
            }

            default: {
                ProviderRequest request = (ProviderRequest) this.target;
                // A null target drops the message without throwing.
                if (request != null) {
                    Action action = (Action) request.action;
                    action.invoke(message);
                }
                return;
            }
        }
    }

    /**
     * Subscribes, on the Observer in target, a runnable that captures this hub, the application
     * and the result; nothing else runs here directly.
     */
    @Override
    public void configure(Application app, Result result) {
        Observer.subscribe((Observer) this.target, new DispatchRunnable(this, app, result));
    }

    /**
     * Pure pass-through to the ContinuationForwarder in target.
     */
    @Override
    public Delegate getDelegate() {
        ContinuationForwarder forwarder = (ContinuationForwarder) this.target;
        return forwarder.getDelegate();
    }

    /**
     * Tells the window callback that a menu opened, but only for a root menu on a state that has a
     * panel and is not dismissing; submenus pass through without a notification. Always returns
     * true.
     */
    @Override
    public boolean openSubMenu(MenuBuilder menuBuilder) {

        int featureId = 108; // support action bar feature

        PanelState panelState;

        panelState = (PanelState) this.target;

        // getRootMenu returns the menu itself for a top-level menu, so this identity check filters
        // out submenus.
        if ((menuBuilder == menuBuilder.getRootMenu()) && (panelState.hasPanel)) {
            Window.Callback callback = panelState.window.getCallback();
            // A window with no callback, or a panel being dismissed, skips the notification.
            if (callback != null && !panelState.isDismissing) {
                callback.onMenuOpened(featureId, menuBuilder);
            }
        }

        return true;
    }

    /**
     * Completes the pending channel call with the boolean permission result.
     */
    @Override
    public void replySuccess(boolean hasPermission) {

        MethodChannelResult channelResult = (MethodChannelResult) this.target;
        channelResult.success(hasPermission);
    }

    /**
     * Answers a request made while another is still pending with a fixed error code the caller can
     * match on, and null details.
     */
    @Override
    public void replyPermissionBusy() {

        MethodChannelResult channelResult = (MethodChannelResult) this.target;
        channelResult.error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    /**
     * Diagnostic only: logs that the profile is compressed and changes no state.
     */
    @Override
    public void onCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Hides the view, stops the current renderer rendering to the surface, and forgets that
     * renderer. Until attachRenderer supplies a new one, reattach does nothing.
     */
    @Override
    public void detachView() {

        RendererHolder plugin = (RendererHolder) this.target;
        // Alpha 0 hides the view visually while it keeps its place in the layout.
        plugin.view.setAlpha(0.0f);
        if (plugin.renderer != null) {
            plugin.renderer.stopRenderingToSurface(plugin.surface);
        }

        // Cleared even when already null, so a second detachView call makes no renderer call.
        plugin.renderer = null;
    }

    /**
     * Starts the stored renderer rendering to the surface. After detachView the renderer is
     * null and nothing happens.
     */
    @Override
    public void reattach() {

        RendererHolder plugin = (RendererHolder) this.target;
        if (plugin.renderer != null) {
            plugin.renderer.startRenderingToSurface(plugin.surface);
        }
    }

    /**
     * Swaps in a new renderer. The previous one, if any, first stops rendering to the surface as
     * in detachView. The new one is only stored here; reattach is what later starts it rendering.
     */
    @Override
    public void attachRenderer(io.flutter.embedding.engine.renderer.FlutterRenderer renderer) {

        RendererHolder plugin = (RendererHolder) this.target;

        if (plugin.renderer != null) {
            plugin.renderer.stopRenderingToSurface(plugin.surface);
        }

        plugin.renderer = renderer;
    }

    /**
     * Calls invoke on the Method in target with the event first and null second, the reverse of
     * the argument order in the kind 21 branch of dispatch.
     */
    @Override
    public void handleEvent(Event event) {
        ((Method) this.target).invoke(event, null);
    }

    /**
     * Applies incoming text to the field. Null text is ignored entirely. Otherwise the text
     * replaces the content only when the field is editable, but the watcher is updated in both
     * cases.
     */
    @Override
    public void setText(Object object) {
        CharSequence text = (CharSequence) object;
        TextField field = (TextField) this.target;
        if (text != null) {
            if (field.isEditable()) {
                field.replaceText(text);
            }
            // Runs even for a read-only field, so the watcher is updated after every non-null
            // text.
            field.watcher.update(null);
        }
    }

    /**
     * Reads the request's cursorTarget field but casts it to Action, whereas setCursor casts the
     * same field to CursorTarget. Which cast succeeds depends on what that request was built with.
     */
    @Override
    public void notifyResult(Update update) {

        ProviderRequest request = (ProviderRequest) this.target;
        // A null request drops the update.
        if (request != null) {
            Action action = (Action) request.cursorTarget;
            action.invoke(update);
        }
    }

    /**
     * Closes the panel that owns this menu. For a submenu it looks up the root menu's panel,
     * rebinds it with replaceAt and closes it with animation forced on. For a root menu it closes
     * that panel with the caller's animate flag.
     */
    @Override
    public void closePanel(MenuBuilder menu, boolean animate) {
        PanelState state = (PanelState) this.target;
        final MenuBuilder rootMenu = menu.getRootMenu();
        // True when menu is a submenu. For example, passing a submenu of root menu M sets menu to
        // M and expectRoot to true.
        boolean expectRoot = rootMenu != menu;
        if (expectRoot) {
            menu = rootMenu;
        }
        PanelItem[] panels = state.items;
        // A null item array counts as empty, so the loop does not run and nothing is closed.
        int count = panels != null ? panels.length : 0;
        PanelItem panel = null;
        for (int i = 0; i < count; i++) {
            PanelItem candidate = panels[i];
            // Matches by identity and takes the first hit; null slots are skipped.
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        // If no panel owns the menu, the call does nothing.
        if (panel != null) {
            if (expectRoot) {
                // replaceAt receives the panel's feature id, the panel and the root menu. The
                // close that follows always animates, whatever the animate argument was.
                state.replaceAt(panel.featureId, panel, rootMenu);
                state.closeItem(panel, true);
            } else {
                state.closeItem(panel, animate);
            }
        }
    }

    /**
     * Lazy singleton. The method lock makes the null check and the assignment one step, so two
     * threads cannot each create an instance. The instance has kind 0 and a null target.
     */
    public static synchronized PluginHub getInstance() {
        if (instance == null) {
            instance = new PluginHub(0, false);
        }
        return instance;
    }

    /**
     * Wraps the request in a RequestWrapper with null and 0 as its other arguments, then hands it
     * and the continuation to the forwarder in target. The forwarder's return value is passed back
     * unchanged.
     */
    @Override
    public Object forward(Request request, Continuation continuation) {
        ContinuationForwarder forwarder = (ContinuationForwarder) this.target;
        return forwarder.forward(
            new RequestWrapper(request, null, 0),
            continuation);
    }

    /**
     * Fails the completion held by the Validator in target with the given exception.
     */
    @Override
    public void onError(Exception exception) {
        Validator validator = (Validator) this.target;
        ((Completion) validator.completion).fail(exception);
    }

    /**
     * Tries the named providers in priority order and returns the first cipher that the
     * CipherProvider in target can create for the transformation. If every candidate fails, modern
     * devices throw, while other runtimes make one last attempt with a null provider.
     */
    public Object getCipher(String transformation) throws GeneralSecurityException {

        // Stays empty when the device is not modern and the vendor is not the Android project. The
        // loop is then skipped, and the null-provider call at the end is the only attempt.
        List providers = Collections.emptyList();
        CipherProvider cipherProvider = (CipherProvider) this.target;
        boolean modernDevice = DeviceCheck.isModernDevice();
        GeneralSecurityException exception;
        if (modernDevice) {
            providers = new ArrayList();

            // Array order is priority. For example, if AndroidOpenSSL is absent but the other two
            // are present, the list becomes GmsCore_OpenSSL then Conscrypt.
            String[] providerNames = new String[]{"AndroidOpenSSL", "GmsCore_OpenSSL", "Conscrypt"};
            for (String name : providerNames) {
                // Security.getProvider returns null for a provider that is not installed, so that
                // provider is left out.
                Provider provider = Security.getProvider(name);
                if (provider != null) {
                    providers.add(provider);
                }
            }
        } else {
            String vendor = System.getProperty("java.vendor");
            if ("The Android Project".equals(vendor)) {

                providers = new ArrayList();
                // Conscrypt is not offered on this branch.
                String[] providerNames = new String[]{"AndroidOpenSSL", "GmsCore_OpenSSL"};
                for (String name : providerNames) {
                    Provider provider = Security.getProvider(name);
                    if (provider != null) {
                        providers.add(provider);
                    }
                }
            }
        }

        // Keeps only the first exception. Later failures are dropped, so the reported cause comes
        // from the highest-priority provider that failed.
        exception = null;
        for (Provider provider : (List<Provider>) providers) {
            try {
                // Returns on the first success, so lower-priority providers are not tried.
                return cipherProvider.create(transformation, provider);
            } catch (GeneralSecurityException securityException) {
                if (exception == null) {
                    exception = securityException;
                }
            }
        }

        // Checked again rather than reusing modernDevice. On modern devices an empty or
        // all-failing list ends here, with the first failure as the cause; that cause is null when
        // the list was empty.
        if (DeviceCheck.isModernDevice()) {
            throw new GeneralSecurityException("No good Provider found.", exception);
        }

        // Reached on other devices after every listed provider failed or none were listed; the
        // provider argument is null.
        return cipherProvider.create(transformation, null);
    }

    /**
     * Registers a method-channel handler chosen by kind. Kind 25 binds the sensitive-content
     * channel with a CallbackHandler built with 29; any other kind binds the platform-views
     * channel with one built with 24. target is left null.
     */
    public PluginHub(BinaryMessenger messenger, int kind) {

        this.kind = kind;

        switch (kind) {
            case 25: {
                CallbackHandler callbackHandler = new CallbackHandler(this, 29);
                new MethodChannel(
                    messenger,
                    "flutter/sensitivecontent",
                    StandardMethodCodec.INSTANCE,
                    null)
                    .setMethodCallHandler(callbackHandler);
                return;
            }

            default: {
                CallbackHandler callbackHandler = new CallbackHandler(this, 24);
                new MethodChannel(
                    messenger,
                    "flutter/platform_views_2",
                    StandardMethodCodec.INSTANCE,
                    null)
                    .setMethodCallHandler(callbackHandler);
                return;
            }
        }
    }

    /**
     * Plain constructor, used by the static handlers: stores both values and does nothing else.
     */
    public PluginHub(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    /**
     * The flag is ignored and target stays null; getInstance uses this constructor with kind 0.
     */
    public PluginHub(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Picks what target holds by kind: 14 gets an access-ordered LinkedHashMap, 23 gets a job
     * scope, and anything else gets a plain HashMap.
     */
    public PluginHub(int kind) {
        this.kind = kind;

        switch (kind) {
            case 14: {
                // The third argument true orders entries by access rather than insertion, so
                // reading a key moves it to the end. Capacity 0 lets the map grow on its first
                // insert.
                this.target = new LinkedHashMap(0, 0.75f, true);
                return;
            }
            case 23: {
                ParentJob parentJob = new ParentJob();
                JobDispatcher dispatcher = DispatcherSet.primary;
                // The scope combines a new parent job with the background context element.
                JobScope scope = CoreUtils.createScope(ContextUtils.plus(parentJob, ContextElements.background));
                this.target = scope;
                return;
            }
            default: {
                this.target = new HashMap();
                return;
            }
        }
    }

    /**
     * Completes the Validator's completion with a null success value.
     */
    @Override
    public void onSuccess(Object nullablePayload) {
        // The cast only requires the payload to be null or a Void; its value is not used.
        Void nullable = (Void) nullablePayload;
        Validator validator = (Validator) this.target;
        ((Completion) validator.completion).result.success(null);
    }

    /**
     * Handles stylus handwriting calls for the feature held by the dispatcher in target. Each
     * supported method replies with success, or with an error whose message is the
     * IllegalStateException text. Unknown methods reply notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannelResult replier) {
        PluginDispatcher dispatcher = (PluginDispatcher) this.target;
        StylusFeature stylusFeature = (StylusFeature) dispatcher.target;
        // When no feature is set, no branch runs and the replier receives no answer.
        if (stylusFeature != null) {
            switch (methodCall.method) {
                case "Scribe.isFeatureAvailable":
                    try {
                        // The availability answer is sent back as a boxed Boolean.
                        Boolean available = stylusFeature.isFeatureAvailable();
                        replier.success(available);
                        break;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        replier.error("error", message, null);
                        break;
                    }
                case "Scribe.startStylusHandwriting":
                    // Checked before the feature is called, so older platforms get an error reply
                    // instead of reaching the call; SDK 32, for example, gets the level 33
                    // message.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        replier.error("error", "Requires API level 33 or higher.", null);
                        break;
                    }
                    try {
                        // Success carries null because starting handwriting produces no value.
                        stylusFeature.startStylusHandwriting();
                        replier.success(null);
                        break;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        replier.error("error", message, null);
                        break;
                    }
                case "Scribe.isStylusHandwritingAvailable":
                    // This query needs level 34, one above starting handwriting, so on SDK 33
                    // starting works but this query replies with an error.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        replier.error("error", "Requires API level 34 or higher.", null);
                        break;
                    }
                    try {
                        Boolean available = stylusFeature.isStylusHandwritingAvailable();
                        replier.success(available);
                        break;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        replier.error("error", message, null);
                        break;
                    }
                // notImplemented tells the caller that no handler exists for this method name.
                default:
                    replier.notImplemented();
                    return;
            }
        }
    }

    /**
     * Checks its inputs and builds a ProviderRequest. For the id facebook.com, when the check on
     * info.app fails, it reports a message and returns null instead.
     */
    public static ProviderRequest createProvider(String providerId, FirebaseAuth info) {
        // Runs first, so invalid input fails before the provider id is compared.
        Checks.checkNotEmpty(providerId);
        Checks.checkNotNull(info);
        // Only that exact id triggers the extra check; any other id goes straight to the
        // constructor.
        if ("facebook.com".equals(providerId) && !AuthChecks.isSupported(info.app)) {
            AuthLog.report(
                "Sign in with Facebook is not supported via this method; the Facebook TOS dictate that you must use the Facebook Android SDK for Facebook login.");
            return null;
        }
        return new ProviderRequest(providerId, info);
    }

    /**
     * Hands out the stored pending purchase at most once. It must be in the initiated state, its
     * product id must be in purchases, and its stamp must be no later than timestamp. Synchronized
     * so two callers cannot both take it.
     */
    public synchronized PendingPurchase takePendingPurchase(List purchases, Long timestamp) {
        PendingPurchase pending = (PendingPurchase) this.target;
        if (pending != null) {
            boolean isNewer = false;
            // A null timestamp leaves isNewer false, so nothing is returned.
            if (timestamp != null) {
                long time = timestamp.longValue();
                // The bound is inclusive. A pending stamp of 1000 ms qualifies for a timestamp of
                // 1000 or 1500, but not for 999.
                if (pending.stamp.date.getTime() <= time) {
                    isNewer = true;
                }
            }
            // All three conditions must hold. A purchase that fails any of them stays stored for a
            // later call.
            if (pending.state == PurchaseState.PURCHASE_INITIATED && purchases.contains(pending.purchase.productId) && isNewer) {
                PendingPurchase value = (PendingPurchase) this.target;
                // Clearing target makes this a take: later calls return null until a new purchase
                // is stored.
                this.target = null;
                return value;
            }
        }
        return null;
    }

    /**
     * Joins the two ids with fixed separators. For example, appId "a1" and scope "s" give
     * "a1|T|s|*", the key removeEntry deletes.
     */
    public static String buildKey(String appId, String scope) {
        return appId + "|T|" + scope + "|*";
    }

    /**
     * Deletes the key for this app and scope from the preferences in target. commit writes
     * synchronously, under the same lock as the restore check in the constructor.
     */
    public synchronized void removeEntry(String appId, String scope) {
        String key = buildKey(appId, scope);
        SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * Loads an identifier holder for the application. Each failure type the load can raise is
     * caught, logged through the same level-switch pattern, and turned into a null result.
     */
    public static String getAppUserId(Application application) {
        try {
            // lets the TimeoutException handler below compile
            if (false) {
                throw (TimeoutException) null;
            }

            // Any of the exceptions caught below can come out of this load; the holder's fields
            // are read only after it returns.
            UserIdHolder result = UserIdProvider.load(application);
            String userId = result.userId;
            if (result.isValid()) {
                // A userId equal to this fixed constant leads to a logged warning and a null
                // result instead of the id.
                boolean isSimulator = CoreUtils.areEqual(userId, "00000000-0000-0000-0000-000000000000");

                if (isSimulator) {

                    // The kind is fixed, so exactly one case below runs;
                    // ErrorKindSwitchMap.kindIndex maps the kind's ordinal to the case number.
                    ErrorKind errorKind = ErrorKind.WARNING;
                    // The supplier is invoked only inside the chosen case. In the level-checked
                    // cases the message text is built only after the level check passes.
                    MessageSupplier messageSupplier = new MessageSupplier(errorKind, 22);

                    switch (ErrorKindSwitchMap.kindIndex[errorKind.ordinal()]) {
                        case 1: {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = LoggerFactory.getLogger();
                            // compareTo of at most 0 means the configured level orders at or
                            // before DEBUG, so the message passes. A stricter setting skips both
                            // the log call and the message building.
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.debug("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 2: {
                            // Error cases skip the level check and always log; no throwable is
                            // attached.
                            LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                            return null;
                        }

                        // WARN cases mirror the DEBUG case, with the warn method and a WARN
                        // threshold.
                        case 3: {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.warn("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        // INFO cases filter at INFO, so a configured WARN level suppresses them.
                        case 4: {
                            LogLevel logLevel = LogLevel.INFO;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.info("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 5: {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.debug("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 6: {
                            LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                            return null;
                        }

                        case 7: {
                            LogLevel logLevel = LogLevel.INFO;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.info("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 8: {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.debug("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 9: {
                            LogLevel logLevel = LogLevel.DEBUG;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.debug("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 10: {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.warn("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 11: {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.warn("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 12: {
                            LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                            return null;
                        }

                        case 13: {
                            LogLevel logLevel = LogLevel.WARN;
                            Logger logger = LoggerFactory.getLogger();
                            if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                                logger.warn("[Purchases] - " + logLevel.name(), (String) messageSupplier.invoke());
                            }
                            return null;
                        }

                        case 14: {
                            LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                            return null;
                        }

                        default:
                            // Raised only if kindIndex yields a value outside 1 to 14.
                            throw new NoWhenBranchMatchedException();
                    }
                }

                return userId;
            }
        } catch (PlatformException platformException) {

            // Platform failures are logged under GOOGLE_ERROR. The exception is given to the
            // supplier so its details can go into the message, and the code then falls through to
            // the final null return.
            ErrorKind errorKind = ErrorKind.GOOGLE_ERROR;
            ErrorMessageSupplier messageSupplier = new ErrorMessageSupplier(errorKind, platformException, 7);

            // Same dispatch as before, but the prefix is built with LogText.appendLevel on a
            // StringBuilder instead of string concatenation.
            switch (ErrorKindSwitchMap.kindIndex[errorKind.ordinal()]) {
                case 1: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 2: {
                    // As in the earlier switch, error cases log without a level check and without
                    // a throwable argument.
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 3: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 4: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 5: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 6: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 7: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 8: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 9: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 10: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 11: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 12: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 13: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 14: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                default:
                    throw new NoWhenBranchMatchedException();
            }

        } catch (TimeoutException timeoutException) {

            // Timeouts follow the same path as platform failures, but the timeout goes to the
            // supplier with its own selector value, and they also end in the null return.
            ErrorKind errorKind = ErrorKind.GOOGLE_ERROR;
            ErrorMessageSupplier messageSupplier = new ErrorMessageSupplier(errorKind, timeoutException, 8);

            // The kind is again fixed at GOOGLE_ERROR, so the same single case is taken as in the
            // other catch blocks.
            switch (ErrorKindSwitchMap.kindIndex[errorKind.ordinal()]) {
                case 1: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 2: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 3: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 4: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 5: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 6: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 7: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 8: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 9: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 10: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 11: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 12: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 13: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 14: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                default:
                    throw new NoWhenBranchMatchedException();
            }

        } catch (IOException ioException) {

            // I/O failures during the load are logged the same way, with the IOException given to
            // the supplier.
            ErrorKind errorKind = ErrorKind.GOOGLE_ERROR;
            ErrorMessageSupplier messageSupplier = new ErrorMessageSupplier(errorKind, ioException, 9);

            switch (ErrorKindSwitchMap.kindIndex[errorKind.ordinal()]) {
                case 1: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 2: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                // Like every WARN case here, the logger receives the built prefix and the supplied
                // text as separate arguments.
                case 3: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 4: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 5: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 6: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 7: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 8: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 9: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 10: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 11: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 12: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 13: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 14: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                default:
                    throw new NoWhenBranchMatchedException();
            }

        } catch (NullPointerException nullPointerException) {

            // A NullPointerException raised inside the load is caught and logged like the other
            // failures instead of propagating to the caller.
            ErrorKind errorKind = ErrorKind.GOOGLE_ERROR;
            ErrorMessageSupplier messageSupplier = new ErrorMessageSupplier(errorKind, nullPointerException, 10);

            switch (ErrorKindSwitchMap.kindIndex[errorKind.ordinal()]) {
                case 1: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 2: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                // The threshold check matches the other catch blocks, so the same configured level
                // filters every failure type alike.
                case 3: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 4: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 5: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 6: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 7: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 8: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 9: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 10: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 11: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 12: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 13: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 14: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                default:
                    throw new NoWhenBranchMatchedException();
            }

        } catch (NoSuchMethodError noSuchMethodError) {

            // NoSuchMethodError is an Error rather than an Exception, so it needs its own catch.
            // Its supplier is built from the kind alone and carries no throwable.
            ErrorKind errorKind = ErrorKind.GOOGLE_ERROR;
            MessageSupplier messageSupplier = new MessageSupplier(errorKind, 23);

            switch (ErrorKindSwitchMap.kindIndex[errorKind.ordinal()]) {
                case 1: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 2: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                // With no throwable in the supplier, the logged text for this failure comes only
                // from the kind and its selector.
                case 3: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 4: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 5: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 6: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 7: {
                    LogLevel logLevel = LogLevel.INFO;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.info(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 8: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 9: {
                    LogLevel logLevel = LogLevel.DEBUG;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.debug(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 10: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 11: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 12: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                case 13: {
                    LogLevel logLevel = LogLevel.WARN;
                    Logger logger = LoggerFactory.getLogger();
                    if (LogConfig.getLogLevel().compareTo(logLevel) <= 0) {
                        logger.warn(LogText.appendLevel(logLevel, new StringBuilder("[Purchases] - ")), (String) messageSupplier.invoke());
                    }
                    break;
                }

                case 14: {
                    LoggerFactory.getLogger().error((String) messageSupplier.invoke(), null);
                    break;
                }

                default:
                    // Raised only if kindIndex yields a value outside 1 to 14.
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Every caught failure reaches this null after its log call.
        return null;
    }
}
