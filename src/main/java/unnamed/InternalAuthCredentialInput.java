/*
 * Immutable value holding four credential strings. Equality, hashing and text form are all built
 * from those same four fields in one fixed order.
 */
package unnamed;

public final class InternalAuthCredentialInput {
    public final String accessToken;
    public final String providerId;
    public final String signInMethod;
    public final String token;

    public InternalAuthCredentialInput(String providerId, String signInMethod, String token, String accessToken) {
        this.providerId = providerId;
        this.signInMethod = signInMethod;
        this.token = token;
        this.accessToken = accessToken;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null is checked before getClass, which would throw on it. The exact-class test rejects
        // every other type.
        if (obj == null || !obj.getClass().equals(InternalAuthCredentialInput.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        InternalAuthCredentialInput internalAuthCredentialInput = (InternalAuthCredentialInput) obj;
        return Equality.areEqual(this.providerId, internalAuthCredentialInput.providerId) && Equality.areEqual(this.signInMethod, internalAuthCredentialInput.signInMethod) && Equality.areEqual(this.token, internalAuthCredentialInput.token) && Equality.areEqual(this.accessToken, internalAuthCredentialInput.accessToken);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the class hash times 31. It then folds in providerId, signInMethod
        // and token with multiplier 31, and finally adds accessToken's null-safe hash.
        int hash = DataClassSupport.hashStep(DataClassSupport.hashStep(DataClassSupport.hashStep(InternalAuthCredentialInput.class.hashCode() * 31, 31, this.providerId), 31, this.signInMethod), 31, this.token);
        return NullSafe.hash(this.accessToken) + hash;
    }

    @Override
    public final String toString() {
        // Renders as InternalAuthCredentialInput(providerId=a, signInMethod=b, token=c,
        // accessToken=d).
        return DataClassSupport.finishToString(ToStringSupport.begin("InternalAuthCredentialInput(providerId=", this.providerId, ", signInMethod=", this.signInMethod, ", token="), this.token,
                ", accessToken=", this.accessToken, ")");
    }
}
