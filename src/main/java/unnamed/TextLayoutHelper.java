/*
 * Implements TextLayoutCompat hooks by reading straight from the TextView: its text direction
 * heuristic goes to the StaticLayout builder, and its horizontal scrollability is returned.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextLayoutHelper extends TextLayoutCompat {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }

    @Override
    public boolean isHorizontallyScrollable(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
