/*
 * Abstract class extending rz that declares no members of its own.
 */
package unnamed;

public abstract class ViewHolderBase extends rz {}
