/*
 * Three shared instances, idle, busy and done, told apart only by identity.
 */
package app.viewmodel;

public final class IdleState extends UpdateResult {
    public static final IdleState idle = new IdleState();

    public static final IdleState busy = new IdleState();

    public static final IdleState done = new IdleState();
}
