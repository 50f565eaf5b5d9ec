package rating;

/** The star count chosen in the rate dialog; 0 while none is chosen. */
public final class RatingState {
    public int value;

    public void setValue(int value) {
        this.value = value;
    }
}
