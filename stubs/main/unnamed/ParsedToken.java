// Stand-in for the map of top-level JSON values that TokenParser reads from a credential's token.
package unnamed;

import java.util.HashMap;

public final class ParsedToken extends HashMap<String, Object> {
}
