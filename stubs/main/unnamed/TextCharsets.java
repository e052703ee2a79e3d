// Stand-in for Kotlin's Charsets as the decompiled code names it: DEFAULT is UTF-8, Kotlin's default.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
