package app.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * status is the very same object as mutableStatus, not a separate read-only view.
 */
public final class StatusViewModel extends ViewModel {
    public final MutableLiveData<Bitmap> mutableStatus = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> status = mutableStatus;
}
