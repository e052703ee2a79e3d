// Stand-in for the obfuscated library base class that ViewHolderBase extends; none of its members is used.
package unnamed;

public abstract class rz {
}
