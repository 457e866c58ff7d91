/*
 * Robolectric tests of start-up: the splash screen opens the language chooser when the test has
 * stored no language, and the dashboard straight away when key 1 is stored. nextScreen starts the
 * activity the app asked for, so each step runs as the system would drive it.
 */
package com.syleria.pmwelfareschemes;

import android.view.View;
import android.widget.ListView;

import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.activity.LanguageActivity;
import com.syleria.pmwelfareschemes.activity.SplashActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syleria.pmwelfareschemes.RunningApp.launch;
import static com.syleria.pmwelfareschemes.RunningApp.nextIntent;
import static com.syleria.pmwelfareschemes.RunningApp.nextScreen;
import static com.syleria.pmwelfareschemes.RunningApp.row;
import static com.syleria.pmwelfareschemes.RunningApp.text;
import static com.syleria.pmwelfareschemes.RunningApp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstRunChoosesLanguageThenOpensDashboard() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Checked right after launch, before the splash delay has run, so no screen has been asked
        // for yet.
        assertNull("nothing opens before the splash time", nextIntent());
        LanguageActivity chooser = nextScreen(LanguageActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("Choose Language", title(chooser));

        ListView languages = chooser.findViewById(R.id.LanguageListView);
        // Waits for both languages; row 1, the second language, is tapped and must store key 2.
        View hindi = row(languages, 2, 1);
        assertEquals("English", text(languages.getChildAt(0), R.id.name));
        assertEquals("हिन्दी", text(hindi, R.id.name));
        hindi.findViewById(R.id.lang_LLmain).performClick();

        assertEquals("2", PmWelfarePreferences.getLangKey());
        assertTrue(chooser.isFinishing());
        nextScreen(HomeActivity.class);
    }

    @Test
    public void storedLanguageOpensDashboard() throws Exception {
        // With a language already stored the chooser is skipped.
        PmWelfarePreferences.setLangKey("1");
        launch(SplashActivity.class, null);
        nextScreen(HomeActivity.class);
    }
}
