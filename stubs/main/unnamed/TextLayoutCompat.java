// Stand-in for AndroidX's per-API-level text layout helper that TextLayoutHelper (its API 29 form) extends.
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextLayoutCompat {
    public abstract void applyTextDirection(StaticLayout.Builder builder, TextView textView);

    public abstract boolean isHorizontallyScrollable(TextView textView);
}
