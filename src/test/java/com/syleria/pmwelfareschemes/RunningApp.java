package com.syleria.pmwelfareschemes;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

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

    /**
     * The HTML that the web view shows; HTML given to loadData is a data URL, which ends at '#'.
     */
    static String html(View parent, int id) {
        ShadowWebView webView = shadowOf((WebView) parent.findViewById(id));
        if (webView.getLastLoadDataWithBaseURL() != null) {
            return webView.getLastLoadDataWithBaseURL().data;
        }
        return webView.getLastLoadData().data.split("#", 2)[0];
    }

    /**
     * Puts client in place of the app's shared HTTP client until the returned handle is closed.
     */
    static AutoCloseable useClient(AsyncHttpClient client) throws Exception {
        Field field = AbstractWebServiceClient.class.getDeclaredField("client");
        field.setAccessible(true);
        Object original = field.get(null);
        field.set(null, client);
        return () -> field.set(null, original);
    }

    static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
