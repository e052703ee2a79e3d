// Stand-in for the Kotlin string template that ends a log tag with the level's name.
package unnamed;

public final class LogText {
    private LogText() {
    }

    public static String appendLevel(LogLevel level, StringBuilder prefix) {
        return prefix.append(level.name()).toString();
    }
}
