// Stand-in for AndroidX's AbsSavedState.EMPTY_STATE class: the state with no parent state.
package unnamed;

public final class EmptyParcelableState extends ParcelableState {
    EmptyParcelableState() {
    }
}
