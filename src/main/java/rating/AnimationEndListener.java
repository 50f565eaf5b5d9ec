package rating;

/** Told when a StarCheckView's check animation ends. */
public interface AnimationEndListener {
    void onAnimationEnd();
}
