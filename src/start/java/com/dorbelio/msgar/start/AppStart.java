package com.dorbelio.msgar.start;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;

import com.dorbelio.msgar.activities.HomeActivity;
import com.dorbelio.msgar.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import server.StatusServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, where Robolectric is its host: starts the messages server replacement on
 * 127.0.0.1, points the app's API_HOST setting at it, launches the launcher through the
 * application (MAIN/LAUNCHER), runs what the system would run for it (the manifest's start-up
 * provider before it, the services it starts)
 * while its start-up goes on, and writes a screenshot of each screen and dialog it shows to
 * target/screens/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final File screens = new File("target/screens");
    private final Set<Object> shown = new HashSet<>();
    private int count;

    @Test
    public void start() throws Exception {
        StatusServer server = new StatusServer(0, StatusServer.DATA);
        try {
            Application app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppPrefs.API_HOST, server.host()).commit();
            screens.mkdirs();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(app, HomeActivity.class));
            // As on a device, the manifest's androidx.startup provider (it initializes WorkManager) starts first.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.dorbelio.msgar.androidx-startup");
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().visible().get();
            long end = System.currentTimeMillis() + 20000;
            Object screen = null;
            while (System.currentTimeMillis() < end && !activity.isFinishing()) {
                runStartedServices(app);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Object destination = activity.navController.getCurrentDestination();
                if (destination != null && destination != screen) {
                    screen = destination;
                    shot(activity.getWindow().getDecorView(), app.getResources().getResourceEntryName(activity.navController.getCurrentDestination().getId()));
                }
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && shown.add(dialog)) shot(dialog.getWindow().getDecorView(), "dialog");
                }
                Thread.sleep(100);
            }
            shot(activity.getWindow().getDecorView(), "home");
        } finally {
            server.stop();
        }
    }

    /** Runs each service that the app started, as the system would. */
    private void runStartedServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    private void shot(View root, String name) throws Exception {
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++count, name.replaceAll("\\W+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
