/*
 * Button handler for HomeActivity dialogs. Kind 0 opens the system Wi-Fi settings, kind 1 calls
 * openNotificationSettings, kind 2 requests the notification permission, and any other kind shows
 * the enable-notifications dialog. Every path then dismisses the dialog.
 */
package app.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.dorbelio.msgar.activities.HomeActivity;

/**
 * Dialog button listener for {@link HomeActivity}; {@code kind} selects the action run before the dialog is dismissed.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public DialogActionListener(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                HomeActivity homeActivity = this.activity;
                // Any exception from starting the settings screen, such as no activity being able
                // to handle the intent, is ignored so the dialog still gets dismissed.
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    homeActivity.startActivity(intent);
                } catch (Exception unused) {
                }
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                HomeActivity homeActivity = this.activity;
                homeActivity.openNotificationSettings();
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                HomeActivity homeActivity = this.activity;
                // POST_NOTIFICATIONS is a runtime permission only from API level TIRAMISU; on
                // older versions the dialog just closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    homeActivity.requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
                dialogInterface.dismiss();
                return;
            }
            // Kinds other than 0, 1 and 2, negative ones included, open the enable-notifications
            // dialog.
            default: {
                HomeActivity homeActivity = this.activity;
                homeActivity.showEnableNotificationsDialog();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
