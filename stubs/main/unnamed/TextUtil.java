// Stand-in for the outlined end of a log tag: the level's name after the prefix.
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    public static String appendAndBuild(LogLevel level, StringBuilder prefix) {
        return prefix.append(level.name()).toString();
    }
}
