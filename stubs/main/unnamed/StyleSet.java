// Stand-in for the set of five styles that DefaultStyles builds.
package unnamed;

public final class StyleSet {
    public final StyleEntry first;
    public final StyleEntry second;
    public final StyleEntry third;
    public final StyleEntry fourth;
    public final StyleEntry fifth;

    public StyleSet(StyleEntry first, StyleEntry second, StyleEntry third, StyleEntry fourth, StyleEntry fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
