package app.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * alerts is the very same object as mutableAlerts, not a separate read-only view.
 */
public final class AlertsViewModel extends ViewModel {
    public final MutableLiveData<Bitmap> mutableAlerts = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> alerts = mutableAlerts;
}
