package com.syleria.pmwelfareschemes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.syleria.pmwelfareschemes.activity.LanguageActivity;
import com.syleria.pmwelfareschemes.activity.SchemeDetailActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.dataBaseHelper.SqliteHelper;
import com.syleria.pmwelfareschemes.webservices.AbstractWebServiceClient;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppLauncher;

import static com.syleria.pmwelfareschemes.RunningApp.launch;
import static com.syleria.pmwelfareschemes.RunningApp.shown;
import static com.syleria.pmwelfareschemes.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    private static String alertMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void offlineShowsAlertAndSendsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LanguageActivity chooser = launch(LanguageActivity.class, null);
        assertEquals("The internet connection appears to be offline", alertMessage());
        assertFalse(AppLauncher.loading());
        AppLauncher.waitFor(() -> false, 1000);
        assertNull("no reply, no list", ((ListView) chooser.findViewById(R.id.LanguageListView)).getAdapter());
    }

    @Test
    public void failedRequestShowsServerErrorAlert() throws Exception {
        Field field = AbstractWebServiceClient.class.getDeclaredField("client");
        field.setAccessible(true);
        Object client = field.get(null);
        AsyncHttpClient unreachable = new AsyncHttpClient(true, 1, 1);
        unreachable.setMaxRetriesAndTimeout(0, 0);
        field.set(null, unreachable);
        try {
            Context app = RuntimeEnvironment.getApplication();
            launch(LanguageActivity.class, null);
            String serverError = app.getString(R.string.server_error);
            waitFor(() -> !AppLauncher.loading() && serverError.equals(alertMessage()));
        } finally {
            field.set(null, client);
        }
    }

    @Test
    public void errorStatusToastsErrDescAndLeavesLikeUnset() throws Exception {
        PmWelfarePreferences.setLangKey("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeDetailActivity.class)
                .putExtra("cont_id", "999").putExtra("map_id", "m999");
        View screen = launch(SchemeDetailActivity.class, intent).getWindow().getDecorView();
        waitFor(() -> "Content not found".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();

        screen.findViewById(R.id.msgLike_ImageView).performClick();
        waitFor(() -> "Content not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(screen, R.id.msgLike_ImageView));
        assertFalse(shown(screen, R.id.msgLike_ImageView_pressed));
        assertTrue(new SqliteHelper(RuntimeEnvironment.getApplication()).getLikesdataFromDb().isEmpty());
    }
}
