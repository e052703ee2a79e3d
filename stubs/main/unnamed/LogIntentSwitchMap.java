// Stand-in for javac's switch map over LogIntent: each intent's case (3: a warning).
package unnamed;

public final class LogIntentSwitchMap {
    public static final int[] $SwitchMap$unnamed$LogIntent = new int[LogIntent.values().length];

    static {
        $SwitchMap$unnamed$LogIntent[LogIntent.GOOGLE_WARNING.ordinal()] = 3;
    }

    private LogIntentSwitchMap() {
    }
}
