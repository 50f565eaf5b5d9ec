package app.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text-to-image screen's picture to share. image is the very same object as
 * mutableImage, not a separate read-only view.
 */
public final class ShareImageViewModel extends ViewModel {
    public final MutableLiveData<Bitmap> mutableImage = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> image = mutableImage;
}
