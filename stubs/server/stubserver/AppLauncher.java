// The start command's host part: launches the app under Robolectric; see README.
package stubserver;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.syleria.pmwelfareschemes.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part that Android would, under Robolectric, against the stand-in
 * server. It launches SplashActivity as the launcher would, lets the clock run, starts each
 * activity that the app asks for, waits for the API's replies, then prints the screen that shows
 * and saves it as target/screenshots/start.png. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer.startOnce();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Activity next = startRequested(3000); next != null; next = startRequested(1000)) {
            screen = next;
        }
        waitFor(() -> !loading(), 30000);
        waitFor(() -> false, 1000);
        System.out.println(describe(screen));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getPath());
    }

    /**
     * Runs the main looper and moves Robolectric's clock in 10 ms steps, giving the network
     * threads real time, until done holds; false when timeoutMs passed first.
     */
    public static boolean waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        for (long waited = 0; waited < timeoutMs; waited += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * Starts the activity that the app asked for, as the system would; null when it asked for
     * none within timeoutMs.
     */
    public static Activity startRequested(long timeoutMs) throws Exception {
        Intent[] started = new Intent[1];
        if (!waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs)) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * True while a progress dialog shows, that is while a request is on its way.
     */
    public static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /**
     * The activity, its action-bar title and the rows of its lists, one line each.
     */
    public static String describe(Activity screen) {
        StringBuilder text = new StringBuilder("Screen: " + screen.getClass().getSimpleName());
        if (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null) {
            View title = ((AppCompatActivity) screen).getSupportActionBar().getCustomView();
            text.append("\nTitle: ").append(title instanceof TextView ? ((TextView) title).getText() : "");
        }
        List<View> lists = new ArrayList<>();
        collectLists(screen.getWindow().getDecorView(), lists);
        for (View list : lists) {
            text.append("\nList:");
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                collectTexts(((ViewGroup) list).getChildAt(i), texts);
                text.append("\n  - ").append(String.join(" | ", texts));
            }
        }
        return text.toString();
    }

    private static void collectLists(View view, List<View> lists) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
