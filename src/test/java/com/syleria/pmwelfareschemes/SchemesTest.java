/*
 * Robolectric tests of the scheme list and scheme detail screens in language 1: row layout by
 * content type, the liked state read from SQLite, read-more navigation, and liking, which must
 * both store the content id locally and raise the count the server reports. Screens are launched
 * with the extras the app passes: lang_id, scheme_id and scheme_title for the list, cont_id and
 * map_id for the detail. Each like test reopens the screen afterwards to read the count back from
 * a fresh request.
 */
package com.syleria.pmwelfareschemes;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.syleria.pmwelfareschemes.activity.SchemeDetailActivity;
import com.syleria.pmwelfareschemes.activity.SchemeListActivity;
import com.syleria.pmwelfareschemes.adapter.SchemeChildListAdapter;
import com.syleria.pmwelfareschemes.adapter.SchemesListAdapter;
import com.syleria.pmwelfareschemes.app.PmWelfarePreferences;
import com.syleria.pmwelfareschemes.dataBaseHelper.SqliteHelper;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeContentList;
import com.syleria.pmwelfareschemes.model.schemelist.SchemeListData;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppLauncher;

import static com.syleria.pmwelfareschemes.RunningApp.html;
import static com.syleria.pmwelfareschemes.RunningApp.launch;
import static com.syleria.pmwelfareschemes.RunningApp.nextIntent;
import static com.syleria.pmwelfareschemes.RunningApp.row;
import static com.syleria.pmwelfareschemes.RunningApp.shown;
import static com.syleria.pmwelfareschemes.RunningApp.text;
import static com.syleria.pmwelfareschemes.RunningApp.title;
import static com.syleria.pmwelfareschemes.RunningApp.useClient;
import static com.syleria.pmwelfareschemes.RunningApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SchemesTest {

    /**
     * Gives the tests direct access to the app's table of liked content, to seed and check stored
     * ids.
     */
    private SqliteHelper likes;

    @Before
    public void chooseEnglish() {
        PmWelfarePreferences.setLangKey("1");
        likes = new SqliteHelper(RuntimeEnvironment.getApplication());
    }

    private static SchemeListActivity openList(String listId, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeListActivity.class)
                .putExtra("lang_id", "1").putExtra("scheme_id", listId).putExtra("scheme_title", title);
        return launch(SchemeListActivity.class, intent);
    }

    /**
     * Map ids take the form m plus the content id; the method returns only after loading ends, so
     * the page is filled.
     */
    private static SchemeDetailActivity openDetail(String contId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeDetailActivity.class)
                .putExtra("cont_id", contId).putExtra("map_id", "m" + contId);
        SchemeDetailActivity detail = launch(SchemeDetailActivity.class, intent);
        waitFor(() -> !AppLauncher.loading());
        return detail;
    }

    @Test
    public void schemeListShowsRowsByTypeWithLikedStateAndReadMoreOpensDetail() throws Exception {
        // Storing 102 before the list opens makes that row come up with the pressed like icon.
        likes.sendToDataBase("102");
        SchemeListActivity list = openList("11", "Health");
        assertEquals("Health", title(list));
        // Row 0 is the type D overview and row 1 a regular scheme; the assertions contrast their
        // layouts.
        View overview = row(list.findViewById(R.id.schemesRecycleview), 2, 0);
        View scheme = list.<RecyclerView>findViewById(R.id.schemesRecycleview).getChildAt(1);

        assertEquals("Health insurance", text(overview, R.id.title_text));
        assertFalse("type D hides the counts", shown(overview, R.id.msgCheckbox_Layout));
        // The overview shows its image on top and no side image, while a scheme row does the
        // reverse.
        assertTrue(shown(overview, R.id.wv_img_top));
        assertFalse(shown(overview, R.id.wv_img));
        assertTrue(html(overview, R.id.wv_img_top).contains("card.png"));

        assertEquals("Maternity benefit", text(scheme, R.id.title_text));
        assertTrue(shown(scheme, R.id.msgCheckbox_Layout));
        assertTrue(shown(scheme, R.id.wv_img));
        assertFalse(shown(scheme, R.id.wv_img_top));
        assertTrue(html(scheme, R.id.wv_title_desc).contains("Maternity benefit: who can apply"));
        assertEquals("20", text(scheme, R.id.msgViewsCount_TextView));
        // Only the stored row is pressed; the overview row, absent from SQLite, keeps the plain
        // icon.
        assertTrue("liked before", shown(scheme, R.id.msgLike_ImageView_pressed));
        assertFalse(shown(scheme, R.id.msgLike_ImageView));
        assertTrue(shown(overview, R.id.msgLike_ImageView));

        scheme.findViewById(R.id.msgReadMore_TextView).performClick();
        Intent intent = nextIntent();
        assertEquals(SchemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("cont_id"));
        assertEquals("m102", intent.getStringExtra("map_id"));
    }

    @Test
    public void likeFromListMarksRowStoresIdAndRaisesServerCount() throws Exception {
        View scheme = row(openList("12", "Agriculture").findViewById(R.id.schemesRecycleview), 2, 1);
        // The count before the like, say 7, is used below to expect 8 after reopening.
        int before = Integer.parseInt(text(scheme, R.id.msgLikeCount_TextView));
        // The like is sent through a client built with http port 1 and https port 443, in place
        // only while the click is handled.
        try (AutoCloseable httpsOnly = useClient(new AsyncHttpClient(false, 1, 443))) {
            scheme.findViewById(R.id.msgLike_ImageView).performClick();
            // The pressed icon is the sign that the like was accepted; the stored id is checked
            // once it shows.
            waitFor(() -> shown(scheme, R.id.msgLike_ImageView_pressed));
        }
        assertFalse(shown(scheme, R.id.msgLike_ImageView));
        assertTrue(likes.getLikesdataFromDb().contains("105"));

        // A fresh list request returns the server's count, so before + 1 shows the like reached
        // the server, and the pressed icon shows the id was read back from SQLite.
        View again = row(openList("12", "Agriculture").findViewById(R.id.schemesRecycleview), 2, 1);
        assertEquals(String.valueOf(before + 1), text(again, R.id.msgLikeCount_TextView));
        assertTrue(shown(again, R.id.msgLike_ImageView_pressed));
    }

    @Test
    public void schemeDetailShowsContentAndCounts() throws Exception {
        SchemeDetailActivity detail = openDetail("103");
        View screen = detail.getWindow().getDecorView();
        assertEquals("Free medicines", title(detail));
        assertTrue(html(screen, R.id.wv_img).contains("card.png"));
        assertTrue(html(screen, R.id.wv_title_desc).contains("documents needed to apply for Free medicines."));
        assertEquals("30", text(screen, R.id.msgViewsCount_TextView));
        // Content 103 was not liked in this test, so the plain icon shows.
        assertTrue(shown(screen, R.id.msgLike_ImageView));
        assertFalse(shown(screen, R.id.msgLike_ImageView_pressed));
    }

    @Test
    public void likeFromDetailMarksLikedStoresIdAndRaisesServerCount() throws Exception {
        View screen = openDetail("106").getWindow().getDecorView();
        int before = Integer.parseInt(text(screen, R.id.msgLikeCount_TextView));
        try (AutoCloseable httpsOnly = useClient(new AsyncHttpClient(false, 1, 443))) {
            screen.findViewById(R.id.msgLike_ImageView).performClick();
            waitFor(() -> shown(screen, R.id.msgLike_ImageView_pressed));
        }
        assertFalse(shown(screen, R.id.msgLike_ImageView));
        assertTrue(likes.getLikesdataFromDb().contains("106"));

        // Reopening fetches the count again and reads the liked state from SQLite instead of the
        // old view.
        View again = openDetail("106").getWindow().getDecorView();
        assertEquals(String.valueOf(before + 1), text(again, R.id.msgLikeCount_TextView));
        assertTrue("liked state read from SQLite", shown(again, R.id.msgLike_ImageView_pressed));
    }

    @Test
    public void unusedListAdaptersBindTheirRows() throws Exception {
        SchemeListActivity activity = openList("11", "Health");
        // A bare FrameLayout serves only as the parent passed to getView.
        FrameLayout parent = new FrameLayout(activity);
        Gson gson = new Gson();
        // Gson fills only title, so each row is bound with every other field null.
        ArrayList<SchemeListData> schemes = gson.fromJson("[{\"title\":\"First\"},{\"title\":\"Second\"}]",
                new TypeToken<ArrayList<SchemeListData>>() { }.getType());
        SchemesListAdapter schemesAdapter = new SchemesListAdapter(activity, schemes);
        assertEquals(2, schemesAdapter.getCount());
        // Position 1 checks that the adapter binds by position, not just the first item.
        assertEquals("Second", text(schemesAdapter.getView(1, null, parent), R.id.title_text));

        ArrayList<SchemeContentList> children = gson.fromJson("[{\"value\":\"Eligibility\"}]",
                new TypeToken<ArrayList<SchemeContentList>>() { }.getType());
        SchemeChildListAdapter childAdapter = new SchemeChildListAdapter(activity, children);
        assertEquals("Eligibility", text(childAdapter.getView(0, null, parent), R.id.title_text));
    }
}
