// Stand-in for Flutter's ScribePlugin as the scribe channel calls it: the stylus handwriting queries and start.
package unnamed;

public interface StylusFeature {
    Boolean isFeatureAvailable();

    void startStylusHandwriting();

    Boolean isStylusHandwritingAvailable();
}
