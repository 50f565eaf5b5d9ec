/*
 * Immutable value holding one rollout assignment, with equals, hashCode and toString covering all
 * five fields.
 */
package app.rollout;

/**
 * Rollout assignment: rollout id, variant id, parameter key and value, and the template version.
 */
public final class RolloutAssignment extends AssignmentBase {
  public final String rolloutId;
  public final String variantId;
  public final String parameterKey;
  public final String parameterValue;
  public final long templateVersion;

  public RolloutAssignment(
      String rolloutId,
      String variantId,
      String parameterKey,
      String parameterValue,
      long templateVersion) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AssignmentBase) {
      AssignmentBase that = (AssignmentBase) o;
      // Strings compare by content and the version by ==. Each string field must be non-null here
      // and in hashCode, since both call methods on them.
      return (this.rolloutId.equals(((RolloutAssignment) that).rolloutId))
          && (this.variantId.equals(((RolloutAssignment) that).variantId))
          && (this.parameterKey.equals(((RolloutAssignment) that).parameterKey))
          && (this.parameterValue.equals(((RolloutAssignment) that).parameterValue))
          && (this.templateVersion == ((RolloutAssignment) that).templateVersion);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in turn, so field order affects the
    // result. Starting from 1, the first step gives 1000003 ^ rolloutId.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.rolloutId.hashCode();
    h$ *= 1000003;
    h$ ^= this.variantId.hashCode();
    h$ *= 1000003;
    h$ ^= this.parameterKey.hashCode();
    h$ *= 1000003;
    h$ ^= this.parameterValue.hashCode();
    h$ *= 1000003;
    // Folds the long into 32 bits by XORing its halves. For templateVersion = (1L << 32) + 5, the
    // high half 1 XOR the low half 5 gives 4.
    h$ ^= (int) ((this.templateVersion >>> 32) ^ this.templateVersion);
    return h$;
  }

  @Override
  public String toString() {
    return "RolloutAssignment{"
        + "rolloutId="
        + rolloutId
        + ", "
        + "variantId="
        + variantId
        + ", "
        + "parameterKey="
        + parameterKey
        + ", "
        + "parameterValue="
        + parameterValue
        + ", "
        + "templateVersion="
        + templateVersion
        + "}";
  }
}
