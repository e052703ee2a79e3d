package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Animation end action for ry2.
 * phase = 0: finishes hiding
 * any other phase: finishes showing
 */
public final class PhaseEndAction extends es1 {

    public final ry2 host;

    public final int phase;

    public PhaseEndAction(final ry2 host, final int phase) {
        this.phase = phase;
        this.host = host;
    }

    @Override
    public final void a() {
        if (this.phase == 0) {
            if (this.host.o) {
                View view = this.host.g;
                if (view != null) {
                    view.setTranslationY(0.0F);
                    this.host.d.setTranslationY(0.0F);
                }
            }

            this.host.d.setVisibility(8);
            this.host.d.setTransitioning(false);
            this.host.s = null;
            l8 callback = this.host.k;
            if (callback != null) {
                callback.C(this.host.j);
                this.host.j = null;
                this.host.k = null;
            }

            if (this.host.c != null) {
                View content = this.host.c;
                WeakHashMap viewMap = ow2.a;
                content.requestApplyInsets();
            }
        } else {
            this.host.s = null;
            this.host.d.requestLayout();
        }

    }
}
