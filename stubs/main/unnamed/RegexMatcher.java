// Stand-in for kotlin.text.Regex as the decompiled code names it: matches is a whole-input match.
package unnamed;

import java.util.regex.Pattern;

public final class RegexMatcher {
    private final Pattern pattern;

    public RegexMatcher(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
