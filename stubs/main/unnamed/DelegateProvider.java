// Stand-in for the interface that hands out a delegate and a cipher from a delegate source.
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface DelegateProvider {
    Delegate getDelegate();

    Object createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException;
}
