// Stand-in for a Flutter plugin's callbacks: a method-channel handler that also answers permission requests.
package unnamed;

public interface PluginCallback extends MethodCallHandler {
    void replySuccess(boolean hasPermission);

    void replyPermissionBusy();
}
