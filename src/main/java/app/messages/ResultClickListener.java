/*
 * Button handler for DontAskAgainFragment that reports the user's choice to the parent as a
 * fragment result and then closes the dialog. Action 0 sends true and any other action sends
 * false. "camera_result_key" is used as both the request key and the bundle key, so a listener
 * must read it under both.
 */
package app.messages;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

public final class ResultClickListener implements View.OnClickListener {
    public final int action;
    public final DontAskAgainFragment fragment;

    public ResultClickListener(DontAskAgainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DontAskAgainFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // The result is posted before the dialog is dismissed.
                FragmentKt.setFragmentResult(fragment, "camera_result_key", BundleKt.bundleOf(new Pair[]{new Pair("camera_result_key", Boolean.TRUE)}));
                fragment.dismiss();
                return;
            default:
                // Any action other than 0 takes this branch, so an unknown index is reported as a
                // refusal.
                FragmentKt.setFragmentResult(fragment, "camera_result_key", BundleKt.bundleOf(new Pair[]{new Pair("camera_result_key", Boolean.FALSE)}));
                fragment.dismiss();
                return;
        }
    }
}
