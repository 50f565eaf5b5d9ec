/*
 * Exposes one shared default ConfigSpec, built once with fixed arguments.
 */
package app.messages;

import config.ConfigSpec;

public abstract class AppConstants {
  public static final ConfigSpec DEFAULT_SPEC = new ConfigSpec(25, 0);
}
