// Stand-in for AndroidX ProfileInstaller's DiagnosticsCallback: a diagnostic and a result code.
package unnamed;

public interface CompressionListener {
    void onCompressed();

    void onResultCode(int resultCode, Object object);
}
