// Stand-in for Tink's EngineFactory: makes a JCA engine instance, from the given provider when there is one.
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface EngineFactory {
    Object createSha512Instance(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
