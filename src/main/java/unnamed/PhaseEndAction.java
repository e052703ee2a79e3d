/*
 * Animation listener that resets WindowDecorActionBar fields once a container animation ends; both
 * phases clear currentShowAnim.
 */
package unnamed;

import android.view.View;

/**
 * Animation end action for WindowDecorActionBar.
 * phase = 0: finishes hiding
 * any other phase: finishes showing
 */
public final class PhaseEndAction extends ViewPropertyAnimatorListenerAdapter {

    public final WindowDecorActionBar host;

    public final int phase;

    public PhaseEndAction(final WindowDecorActionBar host, final int phase) {
        this.phase = phase;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd() {
        if (this.phase == 0) {
            if (this.host.contentAnimations) {
                View view = this.host.contentView;
                // Translations return to zero only when content animations are on and a content
                // view exists.
                if (view != null) {
                    view.setTranslationY(0.0F);
                    this.host.containerView.setTranslationY(0.0F);
                }
            }

            this.host.containerView.setVisibility(View.GONE);
            this.host.containerView.setTransitioning(false);
            this.host.currentShowAnim = null;
            // A destroy callback held back during the animation runs now with the saved action
            // mode, and both fields are cleared so it runs once.
            ActionModeCallback callback = this.host.deferredModeDestroyCallback;
            if (callback != null) {
                callback.onDestroyActionMode(this.host.deferredDestroyActionMode);
                this.host.deferredDestroyActionMode = null;
                this.host.deferredModeDestroyCallback = null;
            }

            if (this.host.overlayLayout != null) {
                View content = this.host.overlayLayout;
                // Asks the overlay layout to apply window insets again now that the container is
                // gone.
                content.requestApplyInsets();
            }
        } else {
            this.host.currentShowAnim = null;
            // The container is laid out again once the show animation has finished.
            this.host.containerView.requestLayout();
        }

    }
}
