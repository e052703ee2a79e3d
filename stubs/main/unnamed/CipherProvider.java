// Stand-in for Tink's cipher factory: makes a cipher for a transformation from a provider (null: the default).
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface CipherProvider {
    Object create(String transformation, Provider provider) throws GeneralSecurityException;
}
