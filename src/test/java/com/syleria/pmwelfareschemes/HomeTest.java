/*
 * Robolectric tests of the home screen, with language key 1 set before each launch: the
 * dashboard's three lists, the bottom navigation tabs, the language, quick view, volunteer, more
 * and about pages, and recreation of the activity. Taps are made with performClick or
 * setSelectedItemId, and screens the app asks to open are read from Robolectric's record of
 * started intents rather than launched. Fragment changes are committed by idling the main looper
 * before the container is read.
 */
package com.syleria.pmwelfareschemes;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.syleria.pmwelfareschemes.activity.HomeActivity;
import com.syleria.pmwelfareschemes.activity.SchemeDetailActivity;
import com.syleria.pmwelfareschemes.activity.SchemeListActivity;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.fragments.AboutFragment;
import com.syleria.pmwelfareschemes.fragments.HomeFragment;
import com.syleria.pmwelfareschemes.fragments.LanguageFragment;
import com.syleria.pmwelfareschemes.fragments.MoreFragment;
import com.syleria.pmwelfareschemes.fragments.NotifiyFragment;
import com.syleria.pmwelfareschemes.fragments.QuickViewFragment;
import com.syleria.pmwelfareschemes.fragments.VoluFragment;

import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppLauncher;

import static com.syleria.pmwelfareschemes.RunningApp.html;
import static com.syleria.pmwelfareschemes.RunningApp.launch;
import static com.syleria.pmwelfareschemes.RunningApp.nextIntent;
import static com.syleria.pmwelfareschemes.RunningApp.row;
import static com.syleria.pmwelfareschemes.RunningApp.text;
import static com.syleria.pmwelfareschemes.RunningApp.title;
import static com.syleria.pmwelfareschemes.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        // Language 1 makes the texts asserted below the ones served for that language; the
        // language test switches to 2 itself.
        PmWelfarePreferences.setLangKey("1");
        home = launch(HomeActivity.class, null);
    }

    /**
     * Selects a tab as a tap would, then returns the fragment that the selection put in the
     * container.
     */
    private Fragment select(int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        return shownFragment();
    }

    private Fragment shownFragment() {
        // Idling the main looper runs pending fragment transactions; without it findFragmentById
        // could still return the previous fragment.
        shadowOf(home.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void dashboardShowsServerDataAndCategoryOpensSchemeList() throws Exception {
        RecyclerView categories = home.findViewById(R.id.schemesRecycleview);
        // Waits for the request to end and at least one category row; the count check below then
        // expects exactly two.
        View category = row(categories, 1, 0);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Welfare schemes for every citizen", text(home.getWindow().getDecorView(), R.id.top_title_name));
        assertEquals("Performance", text(home.getWindow().getDecorView(), R.id.per_title_name));
        assertEquals("Schemes by category", text(home.getWindow().getDecorView(), R.id.scheme_title_name));
        // Images load asynchronously, so the icon is polled until a drawable is set.
        waitFor(() -> ((ImageView) home.findViewById(R.id.app_icon)).getDrawable() != null);

        RecyclerView cards = home.findViewById(R.id.performanceRecycleview);
        // Child 0 is taken as the centred card: it must be at full scale while child 1 is shrunk
        // below 0.9 and lies wholly to its right.
        View centre = row(cards, 2, 0);
        assertEquals("Houses built", text(centre, R.id.title));
        assertEquals("1.2 crore", text(centre, R.id.title_name));
        assertEquals("Rural housing", text(centre, R.id.title_desc));
        assertEquals("Mar 2026", text(centre, R.id.title_dt));
        assertEquals(1f, centre.getScaleX(), 0.01f);
        assertTrue("side cards are smaller", cards.getChildAt(1).getScaleX() < 0.9f);
        assertTrue("cards stand side by side", cards.getChildAt(1).getLeft() >= centre.getRight());
        waitFor(() -> ((ImageView) centre.findViewById(R.id.left_img)).getDrawable() != null);

        assertEquals("Health", text(category, R.id.title_text));
        // The background is checked as one exact ARGB value, so any change in how the row colour
        // is applied shows here.
        assertEquals(0xFF1565C0, ((ColorDrawable) category.findViewById(R.id.parentLL).getBackground()).getColor());
        assertTrue(html(category, R.id.wv_img).contains("card.png"));
        category.findViewById(R.id.title_text).performClick();
        // nextIntent only reads the intent Robolectric recorded; the scheme list is not started.
        // The extras must carry language key 1, category id 11 and its title.
        Intent intent = nextIntent();
        assertEquals(SchemeListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("lang_id"));
        assertEquals("11", intent.getStringExtra("scheme_id"));
        assertEquals("Health", intent.getStringExtra("scheme_title"));
    }

    @Test
    public void bottomNavigationOpensEachTab() {
        assertTrue(select(R.id.navigation_language) instanceof LanguageFragment);
        assertTrue(select(R.id.navigation_volunteer) instanceof VoluFragment);
        assertTrue(select(R.id.navigation_favorite) instanceof QuickViewFragment);
        assertTrue(select(R.id.navigation_more) instanceof MoreFragment);
        assertTrue(select(R.id.navigation_home) instanceof HomeFragment);
        // Ending on the home tab checks that the title is set back after the other tabs changed
        // it.
        assertEquals("PM Welfare Schemes", title(home));
    }

    @Test
    public void languageTabChangesLanguageAndReloadsHome() throws Exception {
        select(R.id.navigation_language);
        assertEquals("Change Language", title(home));
        // Row index 1 is the second language; tapping it must store key 2 and put the home
        // fragment back.
        row(home.findViewById(R.id.LanguageListView), 2, 1).findViewById(R.id.lang_LLmain).performClick();
        assertEquals("2", PmWelfarePreferences.getLangKey());
        assertTrue(shownFragment() instanceof HomeFragment);
        // Waits for the reloaded categories so that the top title is read from the reply for
        // language 2.
        row(home.findViewById(R.id.schemesRecycleview), 1, 0);
        assertEquals("हर नागरिक के लिए कल्याण योजनाएँ", text(home.getWindow().getDecorView(), R.id.top_title_name));
    }

    @Test
    public void volunteerPageShowsItsHtml() {
        select(R.id.navigation_volunteer);
        assertEquals("Register as Volunteer", title(home));
        // html reads the data last handed to the web view, so this checks the content given to it,
        // not what is rendered.
        assertTrue(html(home.getWindow().getDecorView(), R.id.wv_about).contains("<h3>Register as a Volunteer</h3>"));
    }

    @Test
    public void quickViewReadMoreOpensDetail() throws Exception {
        select(R.id.navigation_favorite);
        assertEquals("Schemes Quick View", title(home));
        View first = row(home.findViewById(R.id.schemesRecycleview), 2, 0);
        assertEquals("Health insurance", text(first, R.id.title_text));
        // The extras asserted below follow the form SchemesTest also uses: the map id is the
        // letter m before the content id.
        first.findViewById(R.id.msgReadMore_TextView).performClick();
        Intent intent = nextIntent();
        assertEquals(SchemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("cont_id"));
        assertEquals("m101", intent.getStringExtra("map_id"));
    }

    @Test
    public void moreMenuOpensLanguageAboutAndLinks() throws Exception {
        select(R.id.navigation_more);
        ListView menu = home.findViewById(R.id.MoreListView);
        // Row 0 of at least five menu rows opens the language tab inside the home screen.
        row(menu, 5, 0).findViewById(R.id.lang_LLmain).performClick();
        assertTrue(shownFragment() instanceof LanguageFragment);

        // The more tab is selected again each time because the previous tap replaced it.
        select(R.id.navigation_more);
        row(home.findViewById(R.id.MoreListView), 5, 1).findViewById(R.id.lang_LLmain).performClick();
        assertTrue(shownFragment() instanceof AboutFragment);
        assertEquals("About PM Welfare App", title(home));
        // The about page fetches its text, so its HTML is read only after loading ends.
        waitFor(() -> !AppLauncher.loading());
        assertTrue(html(home.getWindow().getDecorView(), R.id.wv_about).contains("welfare schemes of the government"));

        select(R.id.navigation_more);
        // Row 2 is a link entry: its tap asks the system to view a URL rather than opening an app
        // screen.
        View facebook = row(home.findViewById(R.id.MoreListView), 5, 2);
        assertEquals("Facebook", text(facebook, R.id.name));
        facebook.findViewById(R.id.lang_LLmain).performClick();
        Intent intent = nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/example", intent.getDataString());
    }

    @Test
    public void everyTabSurvivesRecreation() {
        // Built directly rather than through launch so that recreate is available; the server was
        // already started by the launch in openHome.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        List<Function<HomeActivity, Fragment>> tabs = List.of(HomeFragment::new, LanguageFragment::new,
                VoluFragment::new, QuickViewFragment::new, MoreFragment::new, AboutFragment::new);
        // For each of the six tabs, recreation must bring back the home fragment and its title,
        // not the tab that was open.
        for (Function<HomeActivity, Fragment> tab : tabs) {
            home.loadFragment(tab.apply(home));
            // Commits the tab before recreating, so recreation happens with that fragment really
            // in the container.
            shownFragment();
            home = controller.recreate().get();
            assertTrue(shownFragment() instanceof HomeFragment);
            assertEquals("PM Welfare Schemes", title(home));
        }
    }

    @Test
    public void notifyFragmentInflates() {
        // This fragment is not reached from the navigation, so it is loaded by hand and only its
        // inflation is checked.
        NotifiyFragment notify = new NotifiyFragment();
        home.loadFragment(notify);
        shadowOf(home.getMainLooper()).idle();
        assertNotNull(notify.getView());
    }
}
