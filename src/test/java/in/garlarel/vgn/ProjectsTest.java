/*
 * Covers guest project browsing from a first launch: splash, MainActivity's projects choice, then
 * HomeActivity's pager with ongoing, completed and search tabs. From there the tests go on to
 * ProjectDetailActivity, its photo grid, PhotoActivity and EnquireActivity. Helpers select a tab
 * and wait for its fragment's view, read row names from a RecyclerView's attached children, pick
 * spinner entries by label, and find the first view of a given class in a view tree. Assertions
 * check drawn text and images, the intents started, toasts, the rows paged into Room via
 * ProjectViewModel, and the stub server's log of stored leads.
 */
package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.garlarel.vgn.TestSupport.type;
import static in.garlarel.vgn.TestSupport.error;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.viewmodel.ProjectViewModel;
import stubserver.StubApiServer;

/** Jobs 3-7, the projects for guests: browse, search, detail, photos and enquiry against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /**
     * Kept so tests can search the server log for stored leads.
     */
    private StubApiServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.freshServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    /** A first run: splash, the landing screen, its projects choice, both lists filled. */
    private static HomeActivity openHome() throws Exception {
        // Every test that opens home goes through a first-run splash fetch first.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(splash::isFinishing);
        MainActivity main = TestSupport.next(splash, MainActivity.class);
        main.findViewById(R.id.txt_projects).performClick();
        HomeActivity home = TestSupport.next(main, HomeActivity.class);
        TestSupport.waitForText(home, "Garden Heights");
        TestSupport.waitForText(home, "Lakeview Residency");
        return home;
    }

    private static View page(Activity activity, int pagerId, int index) throws InterruptedException {
        ViewPager pager = activity.findViewById(pagerId);
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(index).select();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The adapter must return the same fragment instance on each getItem call; the loop waits
        // until that fragment has created its view.
        TestSupport.waitFor(() -> adapter.getItem(index).getView() != null);
        return adapter.getItem(index).getView();
    }

    /** Taps a row of the home screen's ongoing (0) or completed (1) list. */
    private static ProjectDetailActivity openDetail(HomeActivity home, int tab, int row) throws Exception {
        RecyclerView list = page(home, R.id.projects, tab).findViewById(R.id.projects);
        // Only rows that are currently laid out can be tapped, so row must be a shown child.
        list.getChildAt(row).performClick();
        return TestSupport.next(home, ProjectDetailActivity.class);
    }

    private static List<String> names(RecyclerView list) throws InterruptedException {
        TestSupport.waitFor(() -> true);
        // Only attached children are read, so rows not yet paged in or laid out are not counted.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        return names;
    }

    /** Picks the label once the screen has settled, as a user would: a late emission re-fills the locations and resets them. */
    private static void choose(Spinner spinner, String label) throws Exception {
        TestSupport.waitForIdle();
        // equals on the item only matches String entries; if the label appears twice the last one
        // wins, and if it is absent the wait below fails.
        for (int i = 0; i < spinner.getCount(); i++)
            if (label.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        TestSupport.waitFor(() -> label.equals(spinner.getSelectedItem()));
    }

    /** Waits until the screen shows all the texts at once. */
    private static void waitForTexts(Activity activity, String... texts) throws InterruptedException {
        try {
            // The method reference's receiver is built each time the condition runs, so each check
            // takes one fresh screen snapshot that must contain every text.
            TestSupport.waitFor(() -> Arrays.stream(texts).allMatch(TestSupport.screenText(activity)::contains));
        } catch (AssertionError e) {
            // waitFor signals a timeout with AssertionError; it is rethrown with the wanted texts
            // and the last screen so the failure is readable.
            throw new AssertionError(Arrays.toString(texts) + " not all shown in:\n" + TestSupport.screenText(activity));
        }
    }

    /**
     * Depth-first search starting with the view itself, returning the first match or null when
     * none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void browseShowsBannersAndBothListsThreeRowsAScroll() throws Exception {
        HomeActivity home = openHome();
        View ongoing = page(home, R.id.projects, 0);
        RecyclerView list = ongoing.findViewById(R.id.projects);
        // The first page holds three rows.
        assertEquals(Arrays.asList("Garden Heights", "Palm Grove", "Riverside Enclave"), names(list));
        TestSupport.waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.img_project)).getDrawable() != null);
        ImageView banner = find(ongoing.findViewById(R.id.banner), ImageView.class);
        TestSupport.waitFor(() -> banner.getDrawable() != null);

        NestedScrollView scroll = ongoing.findViewById(R.id.scroll);
        // Each scroll to the bottom asks for more rows: the first brings the count to 6, the
        // second to 7, and the third finds nothing more, so it stays at 7.
        for (int shown : new int[] {6, 7, 7}) {
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            TestSupport.waitFor(() -> list.getChildCount() == shown);
        }
        assertEquals("Orchid Villas", names(list).get(6));

        RecyclerView completed = page(home, R.id.projects, 1).findViewById(R.id.projects);
        assertEquals(Arrays.asList("Lakeview Residency", "Heritage Plots", "Maple Court"), names(completed));

        // A separate view model over the same DAO, with the argument 2, sees three stored rows, so
        // the fetched projects were written to Room.
        ProjectViewModel model = new ProjectViewModel();
        model.init(AppDatabase.getAppDatabase(home).projectsDao(), 2);
        model.mPagedListLiveData.observeForever(projects -> { });
        TestSupport.waitFor(() -> model.mPagedListLiveData.getValue() != null);
        PagedList<?> stored = model.mPagedListLiveData.getValue();
        assertEquals(3, stored.size());
    }

    @Test
    public void searchFiltersTheOngoingProjectsByTypeLocationAndBudget() throws Exception {
        HomeActivity home = openHome();
        View search = page(home, R.id.projects, 2);
        Spinner type = search.findViewById(R.id.project_type);
        Spinner location = search.findViewById(R.id.location);
        Spinner budget = search.findViewById(R.id.budget);
        RecyclerView list = search.findViewById(R.id.projects);
        View go = search.findViewById(R.id.txt_search);
        // Location stays disabled until a project type that uses it is chosen.
        assertFalse(location.isEnabled());

        choose(type, "Plots");
        go.performClick();
        assertEquals(Arrays.asList("Sunrise Meadows", "Green Acres"), names(list));

        choose(type, "Apartments");
        // Choosing Apartments enables location and fills it with five entries.
        TestSupport.waitFor(() -> location.isEnabled() && location.getCount() == 5);
        choose(location, "Velachery");
        go.performClick();
        assertEquals(Arrays.asList("Garden Heights", "Orchid Villas"), names(list));

        search.findViewById(R.id.txt_reset).performClick();
        assertEquals(Collections.emptyList(), names(list));
        // The sum is zero only when all three positions are 0, as long as none is empty and so at
        // -1.
        assertEquals(0, type.getSelectedItemPosition() + location.getSelectedItemPosition() + budget.getSelectedItemPosition());

        // Completed Lakeview Residency (45 L) is in range too, but only ongoing projects are searched.
        choose(budget, "41 - 60 Lakhs");
        go.performClick();
        assertEquals(Collections.singletonList("Garden Heights"), names(list));
    }

    @Test
    public void aSearchThatMatchesNothingSaysNoProjectsFound() throws Exception {
        View search = page(openHome(), R.id.projects, 2);
        choose(search.findViewById(R.id.project_type), "Plots");
        // This pairing matches no project, which gives the toast and an empty list.
        choose(search.findViewById(R.id.budget), "1 Crore Plus");
        search.findViewById(R.id.txt_search).performClick();
        assertEquals("No projects found", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), names(search.findViewById(R.id.projects)));
    }

    @Test
    public void detailShowsEachCategoryWithoutTheMapAndOffersCallAndEnquire() throws Exception {
        HomeActivity home = openHome();
        ProjectDetailActivity detail = openDetail(home, 0, 0);
        // The project's Markdown and its lists write the same views, the later emission winning; the seed gives both the same points.
        waitForTexts(detail, "Garden Heights", "Velachery", "1450 to 1650 Sq. Ft", "₹55 L", "landscaped central court",
                "Doors: Teak wood main door", "Jogging track", "Bus terminus - 800 m", "Care Hospital - 1.5 km",
                "Google Play services", "Enquire", "Call");
        ImageView image = detail.findViewById(R.id.img_project);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        // Tab 1 of the detail pager holds the photo grid, three photos for this project.
        RecyclerView photos = page(detail, R.id.details, 1).findViewById(R.id.photos);
        TestSupport.waitFor(() -> photos.getChildCount() == 3);

        detail.findViewById(R.id.txt_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number and places no call.
        assertEquals("tel:+914440001234", dial.getDataString());
        detail.findViewById(R.id.txt_enquire).performClick();
        // The first ongoing row carries id 1; the default 0 would mean the extra was missing.
        assertEquals(1, TestSupport.next(detail, EnquireActivity.class).getIntent().getIntExtra("id", 0));

        // A completed project comes from the completed details call, its photos from the top level.
        ProjectDetailActivity completed = openDetail(home, 1, 2);
        TestSupport.waitForText(completed, "Main market - 300 m");
        TestSupport.waitForText(completed, "₹85 L");
        RecyclerView completedPhotos = page(completed, R.id.details, 1).findViewById(R.id.photos);
        TestSupport.waitFor(() -> completedPhotos.getChildCount() == 2);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void detailTabsShowTheSmallTextSizeOnADenseScreen() throws Exception {
        // Built directly with its extras, so no home screen or list is needed.
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                new Intent().putExtra("id", 1).putExtra("category", 1)).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tab);
        TextView tab = tabs.getTabAt(0).getCustomView().findViewById(R.id.txt_tab);
        // On the xhdpi qualifier the custom tab view uses the small_txt dimension, compared within
        // 0.01 pixels.
        assertEquals(detail.getResources().getDimension(R.dimen.small_txt), tab.getTextSize(), 0.01f);
    }

    @Test
    public void aTappedPhotoOpensFullScreenAndSwipesOn() throws Exception {
        ProjectDetailActivity detail = openDetail(openHome(), 0, 0);
        RecyclerView grid = page(detail, R.id.details, 1).findViewById(R.id.photos);
        TestSupport.waitFor(() -> grid.getChildCount() == 3);
        // Tapping the second photo opens the full-screen pager at the same index, 1.
        grid.getChildAt(1).performClick();
        PhotoActivity photo = TestSupport.next(detail, PhotoActivity.class);
        ViewPager pager = photo.findViewById(R.id.photos);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        TestSupport.waitFor(() -> ((ImageView) pages.getItem(1).getView().findViewById(R.id.img)).getDrawable() != null);

        pager.beginFakeDrag();
        // A leftward drag of 70% of the width is far enough to settle on the next page.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        // The page must be both current and created before its image can be read.
        TestSupport.waitFor(() -> pager.getCurrentItem() == 2 && pages.getItem(2).getView() != null);
        TestSupport.waitFor(() -> ((ImageView) pages.getItem(2).getView().findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void anEnquiryWithThePickedDialCodeIsStoredAndClosesTheForm() throws Exception {
        // The second ongoing row, whose lead is logged with projectid 2.
        ProjectDetailActivity detail = openDetail(openHome(), 0, 1);
        detail.findViewById(R.id.txt_enquire).performClick();
        EnquireActivity enquire = TestSupport.next(detail, EnquireActivity.class);
        enquire.findViewById(R.id.input_country_code).performClick();
        // The country picker's list is found by type inside the latest dialog's window.
        ListView countries = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < countries.getCount(); i++)
            if (countries.getItemAtPosition(i).toString().startsWith("India ("))
                countries.performItemClick(null, i, i);
        assertEquals("+91", ((EditText) enquire.findViewById(R.id.input_country_code)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(enquire, R.id.input_name, "Asha Raman");
        type(enquire, R.id.input_mobile, "9876500000");
        type(enquire, R.id.input_email, "asha@example.com");
        type(enquire, R.id.input_city, "Chennai");
        enquire.findViewById(R.id.txt_submit).performClick();
        TestSupport.waitFor(enquire::isFinishing);
        assertEquals("Enquiry submitted", ShadowToast.getTextOfLatestToast());
        // get() throws if no lead was stored, failing the test.
        String lead = mServer.getLog().stream().filter(l -> l.startsWith("Lead stored")).findFirst().get();
        // The picked code +91 is prefixed to the typed mobile in the stored lead.
        for (String part : Arrays.asList("\"projectid\":\"2\"", "\"name\":\"Asha Raman\"", "\"mobile\":\"+919876500000\"",
                "\"email\":\"asha@example.com\"", "\"city\":\"Chennai\""))
            assertTrue(lead, lead.contains(part));
    }

    @Test
    public void emptyOrShortEnquiryFieldsShowTheirErrorsAndSendNothing() throws Exception {
        // Built directly with id 1, since validation needs no earlier screen.
        EnquireActivity enquire = Robolectric.buildActivity(EnquireActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        View submit = enquire.findViewById(R.id.txt_submit);
        String empty = enquire.getString(R.string.error_empty);

        // Each submit shows only the first failing field, so fields are filled in order: name,
        // mobile, email, city.
        submit.performClick();
        assertEquals(empty, error(enquire, R.id.input_name));
        type(enquire, R.id.input_name, "Asha Raman");
        submit.performClick();
        assertEquals(empty, error(enquire, R.id.input_mobile));
        type(enquire, R.id.input_mobile, "98765");
        submit.performClick();
        assertEquals(enquire.getString(R.string.error_invalid), error(enquire, R.id.input_mobile));
        type(enquire, R.id.input_mobile, "9876500000");
        submit.performClick();
        assertEquals(empty, error(enquire, R.id.input_email));
        type(enquire, R.id.input_email, "asha@example.com");
        submit.performClick();
        assertEquals(empty, error(enquire, R.id.input_city));

        TestSupport.waitFor(() -> true);
        assertFalse(enquire.isFinishing());
        // The loading view never showed, so no request was started.
        assertEquals(View.GONE, enquire.findViewById(R.id.loading).getVisibility());
        assertTrue(mServer.getLog().stream().noneMatch(l -> l.startsWith("Lead stored")));
    }
}
