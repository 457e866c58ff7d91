package com.syleria.pmwelfareschemes;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppLauncher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric against the stand-in server, as the host and a user would.
 */
final class RunningApp {

    private RunningApp() {
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        StubServer.startOnce();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("condition not met in time", AppLauncher.waitFor(done, 20000));
    }

    /**
     * Waits until the request is answered and the list shows at least rows rows; the row asked for.
     */
    static View row(ViewGroup list, int rows, int index) throws InterruptedException {
        waitFor(() -> !AppLauncher.loading() && list.getChildCount() >= rows);
        return list.getChildAt(index);
    }

    /**
     * Starts the activity that the app asked for, as the system would.
     */
    static <T extends Activity> T nextScreen(Class<T> expected) throws Exception {
        Activity next = AppLauncher.startRequested(5000);
        assertNotNull("no activity started", next);
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String title(AppCompatActivity activity) {
        return ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String html(View parent, int id) {
        return shadowOf((WebView) parent.findViewById(id)).getLastLoadData().data;
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
