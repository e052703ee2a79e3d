// Stand-in for a library handler of an intent.
package unnamed;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
