/*
 * Holds one shared ValueRange constant built from 26 and 0.
 */
package app.messages;

import ranges.ValueRange;

public abstract class ValueRangeDefaults {
    public static final ValueRange DEFAULT_RANGE = new ValueRange(26, 0);
}
