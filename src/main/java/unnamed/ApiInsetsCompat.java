/*
 * Answers insets queries from the platform WindowInsets reached through platformInsets. Each type
 * mask is converted with InsetTypeMapper before the platform call, and the platform results are
 * wrapped back into InsetValues.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class ApiInsetsCompat extends LegacyInsetsCompat
{
    /**
     * Shared instance that wraps the consumed platform insets, with no root insets.
     */
    public static final InsetsCompat CONSUMED = InsetsCompat.wrap(OutlinedCalls.consumedInsets(), null);

    public ApiInsetsCompat(InsetsCompat rootInsets, WindowInsets insets)
    {
        super(rootInsets, insets);
    }


    @Override
    public InsetValues getInsets(int typeMask)
    {
        return InsetValues.fromPlatform(this.platformInsets.getInsets(InsetTypeMapper.toPlatformType(typeMask)));
    }


    @Override
    public InsetValues getInsetsIgnoringVisibility(int typeMask)
    {
        return InsetValues.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(InsetTypeMapper.toPlatformType(typeMask)));
    }


    @Override
    public void applyToView(View view)
    {
    }


    @Override
    public boolean isVisible(int typeMask)
    {
        return this.platformInsets.isVisible(InsetTypeMapper.toPlatformType(typeMask));
    }
}
