// Stand-in for Play services' JSON helper: the token's top-level values, none when it is not a JSON object.
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenParser {
    private TokenParser() {
    }

    public static ParsedToken parse(String token) {
        ParsedToken parsed = new ParsedToken();
        try {
            JSONObject json = new JSONObject(token);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parsed.put(key, json.get(key));
            }
        } catch (JSONException e) {
            parsed.clear();
        }
        return parsed;
    }
}
