// Stand-in for the R8 class that wraps an app lambda as MediaPlayer's completion listener.
package unnamed;

import android.media.MediaPlayer;

import com.calvavan.messenger.CallAlertBridge;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Object target;
    private final int kind;

    public MediaCompletionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (kind == 0) CallAlertBridge.onChimeCompleted((CallAlertBridge) target, player);
    }
}
