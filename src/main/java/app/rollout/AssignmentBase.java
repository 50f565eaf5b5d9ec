package app.rollout;

/**
 * Base class for rollout assignments; registers the encoder for the base class and {@link
 * RolloutAssignment}.
 */
public abstract class AssignmentBase {

  public static final int version;

  static {
    version = 0;
    // Runs once when the class is first initialized; the base class and RolloutAssignment share
    // one encoder.
    q9.a_2 config = new r9.d_2();
    Class<AssignmentBase> baseClass = AssignmentBase.class;
    RolloutAssignmentEncoder encoder = RolloutAssignmentEncoder.INSTANCE;
    config.a(baseClass, encoder);
    config.a(RolloutAssignment.class, encoder);
  }
}
