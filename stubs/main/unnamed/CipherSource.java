// Stand-in for the cipher source that PluginHub's createCipher asks, with a null argument.
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherSource {
    Object create(Object argument) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
