package runnables;

import com.dorbelio.msgar.activities.MessagesFragment;

/**
 * Runs once a list has been committed to its adapter. Index 25: the messages screen's sub-category
 * chips are in, so the chip that was selected before (restored into subCatIndex) is marked again.
 */
public final class IndexedRunnable implements Runnable {
    private final Object target;
    private final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 25) {
            MessagesFragment fragment = (MessagesFragment) target;
            fragment.subCatAdapter.setSelectedIndex(fragment.subCatIndex);
        }
    }
}
