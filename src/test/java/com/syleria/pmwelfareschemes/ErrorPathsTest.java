/*
 * Robolectric tests of the app's failure paths: no network, a request that cannot connect, replies
 * that cannot be read, and a reply with an error status. Each test launches screens through
 * RunningApp, puts another HTTP client in place with useClient where it needs a forced reply, and
 * waits on AppLauncher's loading flag or on the newest alert or toast. Try-with-resources puts the
 * shared client back, so later screens in the same test talk to the usual server again.
 */
package com.syleria.pmwelfareschemes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.activity.LanguageActivity;
import com.syleria.pmwelfareschemes.activity.SchemeDetailActivity;
import com.syleria.pmwelfareschemes.activity.SchemeListActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.dataBaseHelper.SqliteHelper;
import com.syleria.pmwelfareschemes.fragments.AboutFragment;
import com.syleria.pmwelfareschemes.fragments.LanguageFragment;
import com.syleria.pmwelfareschemes.fragments.MoreFragment;
import com.syleria.pmwelfareschemes.fragments.QuickViewFragment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.apache.http.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppLauncher;

import static com.syleria.pmwelfareschemes.RunningApp.launch;
import static com.syleria.pmwelfareschemes.RunningApp.row;
import static com.syleria.pmwelfareschemes.RunningApp.shown;
import static com.syleria.pmwelfareschemes.RunningApp.useClient;
import static com.syleria.pmwelfareschemes.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    /**
     * Text of the newest alert dialog as a String, so assertEquals compares strings; a null
     * message reads as "null".
     */
    private static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void offlineShowsAlertAndSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes Utils.isNetworkAvailable return false, since it needs
        // a non-null, connected NetworkInfo.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LanguageActivity chooser = launch(LanguageActivity.class, null);
        assertEquals("The internet connection appears to be offline", alertMessage());
        assertFalse(AppLauncher.loading());
        // The condition is never true, so this waits the full second, giving any request that was
        // sent anyway time to be answered before the list is checked.
        AppLauncher.waitFor(() -> false, 1000);
        assertNull("no reply, no list", ((ListView) chooser.findViewById(R.id.LanguageListView)).getAdapter());
    }

    @Test
    public void failedRequestShowsServerErrorAlert() throws Exception {
        // Built with port 1 for http and https and, below, no retries; the test expects the
        // request to fail and end in the server_error alert.
        AsyncHttpClient unreachable = new AsyncHttpClient(true, 1, 1);
        unreachable.setMaxRetriesAndTimeout(0, 0);
        try (AutoCloseable client = useClient(unreachable)) {
            launch(LanguageActivity.class, null);
            String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
            // Both conditions are needed: loading must be over and the newest alert must carry
            // server_error, not just any alert.
            waitFor(() -> !AppLauncher.loading() && serverError.equals(alertMessage()));
        }
    }

    /**
     * A client that answers each POST of apiName with body and status 200; the other requests go
     * to the stand-in server.
     */
    private static AsyncHttpClient replying(String apiName, String body) {
        // Matches when the parameters' text contains the API name in double quotes; any other post
        // goes through the normal client unchanged.
        return new AsyncHttpClient() {
            @Override
            public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
                if (!params.toString().contains("\"" + apiName + "\"")) {
                    return super.post(url, params, handler);
                }
                // The reply is handed to the handler directly, with no network, and null is
                // returned because no request was made.
                handler.sendSuccessMessage(200, new Header[0], body.getBytes(StandardCharsets.UTF_8));
                return null;
            }
        };
    }

    private static void toastsServerError(String apiName, String body, Callable<?> action) throws Exception {
        try (AutoCloseable client = useClient(replying(apiName, body))) {
            // Clearing earlier toasts means a server_error toast left by a previous call cannot
            // satisfy the wait below.
            ShadowToast.reset();
            action.call();
            String serverError = RuntimeEnvironment.getApplication().getString(R.string.server_error);
            waitFor(() -> serverError.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void unreadableReplyToastsServerErrorOnEveryRequest() throws Exception {
        PmWelfarePreferences.setLangKey("1");
        String page = "<html><body>Bad gateway</body></html>";
        // The three bodies cover each case in which Utils.readStatus returns null: an empty body,
        // for which Gson gives null; an object without res_stat; and HTML, which Gson cannot read
        // as an object.
        for (String body : new String[]{"", "{}", page}) {
            toastsServerError("getLanguage", body, () -> launch(LanguageActivity.class, null));
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent list = new Intent(app, SchemeListActivity.class)
                .putExtra("lang_id", "1").putExtra("scheme_id", "12").putExtra("scheme_title", "Agriculture");
        toastsServerError("getQuickContent", page, () -> launch(SchemeListActivity.class, list));
        // The list is launched once with its load failing, then again normally so that a row
        // exists whose like can be made to fail.
        View scheme = row(launch(SchemeListActivity.class, list).findViewById(R.id.schemesRecycleview), 2, 1);
        toastsServerError("addLikeApi", page, () -> scheme.findViewById(R.id.msgLike_ImageView).performClick());

        Intent detail = new Intent(app, SchemeDetailActivity.class)
                .putExtra("cont_id", "106").putExtra("map_id", "m106");
        toastsServerError("getContent", page, () -> launch(SchemeDetailActivity.class, detail));
        View screen = launch(SchemeDetailActivity.class, detail).getWindow().getDecorView();
        // Waits until the detail has loaded, so the like click acts on a filled page.
        waitFor(() -> !AppLauncher.loading());
        toastsServerError("addLikeApi", page, () -> screen.findViewById(R.id.msgLike_ImageView).performClick());

        toastsServerError("getListOfContents", page, () -> launch(HomeActivity.class, null));
        HomeActivity home = launch(HomeActivity.class, null);
        // Each fragment is loaded straight into the home screen so that its own request is the one
        // getting the unreadable reply.
        toastsServerError("getLanguage", page, () -> home.loadFragment(new LanguageFragment(home)));
        toastsServerError("getQuickView", page, () -> home.loadFragment(new QuickViewFragment(home)));
        toastsServerError("getMoreMenuApi", page, () -> home.loadFragment(new MoreFragment(home)));
        toastsServerError("getAboutContent", page, () -> home.loadFragment(new AboutFragment(home)));
    }

    @Test
    public void errorStatusToastsErrDescAndLeavesLikeUnset() throws Exception {
        PmWelfarePreferences.setLangKey("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeDetailActivity.class)
                .putExtra("cont_id", "999").putExtra("map_id", "m999");
        View screen = launch(SchemeDetailActivity.class, intent).getWindow().getDecorView();
        // The test expects content 999 to get an error status whose description is shown as the
        // toast.
        waitFor(() -> "Content not found".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the next wait is met only by the toast from the like click.
        ShadowToast.reset();

        screen.findViewById(R.id.msgLike_ImageView).performClick();
        waitFor(() -> "Content not found".equals(ShadowToast.getTextOfLatestToast()));
        // A failed like leaves the plain icon shown and stores no id in SQLite.
        assertTrue(shown(screen, R.id.msgLike_ImageView));
        assertFalse(shown(screen, R.id.msgLike_ImageView_pressed));
        assertTrue(new SqliteHelper(RuntimeEnvironment.getApplication()).getLikesdataFromDb().isEmpty());
    }
}
