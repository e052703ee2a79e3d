/*
 * Declares a binder interface whose DESCRIPTOR is built by replacing each '$' in the literal with
 * a dot.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
