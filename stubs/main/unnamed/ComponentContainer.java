// Stand-in for Firebase's ComponentContainer: setOf gives every component registered under a key.
package unnamed;

import java.util.Set;

public interface ComponentContainer {
    Set setOf(TypeKeys key);
}
