/*
 * Two shared loading states, initial and refreshing, told apart only by identity.
 */
package app.viewmodel;

public final class LoadingResult extends LoadResult {
    public static final LoadingResult initial = new LoadingResult();

    public static final LoadingResult refreshing = new LoadingResult();
}
