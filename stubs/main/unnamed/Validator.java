// Stand-in for the Firebase task listener's owner: the completion it reports to.
package unnamed;

public final class Validator {
    public Object completion;
}
