// Stand-in for AndroidX concurrent's AbstractFuture as far as it is completed here: its value, none until set.
package unnamed;

public class ResultFuture {
    public volatile Object value;
}
