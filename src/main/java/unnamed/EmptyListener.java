/*
 * Final class implementing bh3 that declares no members of its own.
 */
package unnamed;

public final class EmptyListener implements bh3 {}
