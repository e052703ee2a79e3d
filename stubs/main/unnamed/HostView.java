// Stand-in for the view whose Context PluginHub reads (a View has this method).
package unnamed;

import android.content.Context;

public interface HostView {
    Context getContext();
}
