/*
 * Drives the customer screens reached from CustomerActivity's navigation drawer under Robolectric,
 * with a fresh stub API server per test started in setUp and stopped in tearDown. Most tests go
 * through open, which signs in once per test with the default user, selects a drawer item on the
 * dashboard and takes the activity it started. The other tests build activities, or a fragment
 * host, directly after signing in. Assertions read on-screen text, the intents and toasts recorded
 * by Robolectric's shadows, and the stub server's request log filtered by prefix through log. Rows
 * written into Room with TestSupport.store check that the screens redraw from the database.
 */
package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.garlarel.vgn.TestSupport.type;
import static in.garlarel.vgn.TestSupport.error;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.model.AboutUs;
import in.garlarel.vgn.model.ComplaintNature;
import stubserver.StubApiServer;

/** Jobs 13-16 and 18-20: the customer screens opened from CustomerActivity's drawer, against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    /**
     * Default phone number that open signs in with when no dashboard exists yet; its password
     * throughout this file is secret123.
     */
    private static final String USER = "9876543210";

    /**
     * Started anew for each test, so its log holds only the requests made by the current test.
     */
    private StubApiServer mServer;
    /**
     * Root URL of the stub server on the loopback address, used to build the attachment and
     * project status links the screens are expected to show.
     */
    private String mBase;
    /**
     * Dashboard of the signed-in customer; null until signIn runs, which makes the first open in a
     * test sign in with USER and later opens reuse the same dashboard.
     */
    private CustomerActivity mHome;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.freshServer();
        mBase = "http://127.0.0.1:" + mServer.getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    /** Signs in and waits for the dashboard, which stores the customer number the screens read. */
    private void signIn(String user, String password) throws Exception {
        TestSupport.signIn(user, password);
        mHome = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // Blocks until the dashboard shows its customer number, so a screen opened from the drawer
        // next does not race the dashboard's own fetch.
        TestSupport.waitForText(mHome, "Customer No\n1001");
    }

    /**
     * Acts as a drawer tap by calling the dashboard's item listener directly with the menu item
     * for the given id, then takes the activity that call started, typed as the caller expects.
     */
    private <T extends Activity> T open(int item, Class<T> type) throws Exception {
        if (mHome == null) signIn(USER, "secret123");
        mHome.onNavigationItemSelected(((NavigationView) mHome.findViewById(R.id.nav)).getMenu().findItem(item));
        return TestSupport.next(mHome, type);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * pass positions already on screen or scroll to them first.
     */
    private static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Items arrive asynchronously, so this first waits for the adapter to hold the position, then
     * waits for the selection to register so that the caller's next step sees it applied.
     */
    private static void select(Activity activity, int id, int position) throws InterruptedException {
        Spinner spinner = activity.findViewById(id);
        TestSupport.waitFor(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        TestSupport.waitFor(() -> spinner.getSelectedItemPosition() == position);
    }

    /**
     * Drags the list up, resting before lifting so that it does not fling: a fling's end is a scroll
     * state change too, and whether the next page is asked for then depends on the network's speed.
     */
    private static void drag(View view) {
        // Every event shares this down time so that together they form one gesture; the event
        // times are offsets from it.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts at 80% of the height and moves up 400 px in total, e.g. from y 800 to 400 on a
        // list 1000 px tall, which scrolls the content toward its end.
        float y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        // A move with no change in position 900 ms after the last one brings the tracked velocity
        // near zero before the lift.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /**
     * Keeps only the server log lines that start with the prefix, in logged order, so an assertion
     * checks one kind of request at a time.
     */
    private List<String> log(String prefix) {
        return mServer.getLog().stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void aboutUsShowsTheServersHtmlFromRoomAndAPullFetchesItAgain() throws Exception {
        AboutUsActivity about = open(R.id.nav_about_vgn, AboutUsActivity.class);
        String text = "About us\nWe have been building homes";
        TestSupport.waitForText(about, text);

        // A row with id 1 written straight to Room must replace the text on screen, which shows
        // that the screen follows the database rather than only the first response.
        AboutUs stale = new AboutUs();
        stale.setId(1);
        stale.setAboutUs("<p>Older text</p>");
        TestSupport.store(db -> db.generalDao().insertAboutUs(stale));
        TestSupport.waitForText(about, "Older text");

        // onRefresh is called directly as a pull would call it, and the fetched HTML must then
        // overwrite the stale row.
        about.onRefresh();
        TestSupport.waitForText(about, text);
    }

    @Test
    public void contactUsRowsDialTheStoredNumbersAndShowTheOfficeOnAMap() throws Exception {
        ContactUsActivity contact = open(R.id.nav_contact_us, ContactUsActivity.class);
        TestSupport.waitForText(contact, "Call Us\nFor sales enquiry\nCall Now\nCustomer Care\nCall us for any problems, anytime\n"
                + "Contact Now\nOffice Address\nNo. 12, First Main Road, Sample Nagar, Chennai 600017\nView on Map");
        // Expected action and data for each row, by position: the first two rows dial a stored
        // number and the third opens a geo URI at the office's coordinates.
        String[][] expected = {{Intent.ACTION_DIAL, "tel:+914440001234"}, {Intent.ACTION_DIAL, "tel:+914440005678"},
                {Intent.ACTION_VIEW, "geo:13.0418,80.2341?q=13.0418,80.2341"}};
        for (int i = 0; i < expected.length; i++) {
            row(contact, R.id.contacts, i).performClick();
            // getNextStartedActivity takes each intent off Robolectric's queue, so each pass of
            // the loop sees the intent its own click started.
            Intent intent = shadowOf(contact).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getAction());
            assertEquals(expected[i][1], intent.getDataString());
        }
    }

    @Test
    public void communicationPagesMailsOnScrollUpToTheLastPageExpandsOneAndDownloadsItsAttachment() throws Exception {
        CommunicationActivity mails = open(R.id.nav_communication, CommunicationActivity.class);
        RecyclerView list = mails.findViewById(R.id.communication);
        TestSupport.waitForText(mails, "Maintenance charges for April\nWater supply shutdown\nPayment received\n"
                + "Construction update - Garden Heights\nComplaint CMP1001 closed");
        // The first page holds five mails.
        assertEquals(5, list.getAdapter().getItemCount());

        // Each drag asks for the next page: the count goes from 5 to 10, then to 13, because the
        // third and last page holds only three mails.
        drag(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        drag(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Two more drags past the last page must send no request, so the log ends with exactly
        // pages 0, 1 and 2 of 3.
        drag(list);
        drag(list);
        TestSupport.waitForIdle();
        assertEquals(List.of("Mails page 0 of 3 sent to 100101", "Mails page 1 of 3 sent to 100101",
                "Mails page 2 of 3 sent to 100101"), log("Mails page"));

        // Scrolls back so the first row is laid out again before it is clicked.
        list.scrollToPosition(0);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Expanding the first mail shows its body and its attachment link; the second wait checks
        // that the link sits just before the second mail's title.
        row(mails, R.id.communication, 0).performClick();
        String attachment = mBase + "images/p3.png";
        TestSupport.waitForText(mails, "Maintenance charges for April\nDear customer, the maintenance charges for April are due on 10 April.");
        TestSupport.waitForText(mails, attachment + "\nWater supply shutdown");

        // Clicking the link toasts its URL and enqueues a DownloadManager request for it,
        // described by the mail's title; getRequest(0) is the first request enqueued.
        row(mails, R.id.communication, 0).findViewById(R.id.txt_attachment).performClick();
        assertEquals("Downloading " + attachment, ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) mails.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(attachment, shadowOf(request).getUri().toString());
        assertEquals("Maintenance charges for April", shadowOf(request).getDescription());
    }

    @Test
    public void communicationFragmentShowsItsPageFromRoomAfterFetchingItOnce() throws Exception {
        TestSupport.signIn(USER, "secret123");
        // The fragment is shown twice, each time in a fresh host; the second showing must come
        // from Room, so the log holds a single request for page 1.
        for (int i = 0; i < 2; i++) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, CommunicationFragment.newInstance(1)).commitNow();
            TestSupport.waitForText(host, "Snag inspection scheduled\nLoan disbursal confirmation\nFestival greetings\n"
                    + "Construction update - Garden Heights\nCar park allotment");
            assertFalse(TestSupport.screenText(host).contains("Water supply shutdown"));
        }
        assertEquals(List.of("Mails page 1 of 3 sent to 100101"), log("Mails page"));
    }

    @Test
    public void screensOpenedBeforeACustomerNumberIsStoredShowTheFetchedCustomer() throws Exception {
        TestSupport.signIn(USER, "secret123");
        MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());
        // Each screen is built directly with the stored customer number reset to -1, so it has to
        // fetch the customer itself before it can show the number and name.
        for (Class<? extends Activity> type : List.of(ComplaintActivity.class, PaymentActivity.class, ProjectsActivity.class)) {
            preference.setCustomerNo(-1);
            Activity screen = Robolectric.buildActivity(type).setup().get();
            TestSupport.waitForText(screen, "Customer No\n100101\nName\nArun Kumar");
            // Lets the current screen's pending work finish before the next screen is built.
            TestSupport.waitForIdle();
        }
    }

    @Test
    public void raisedComplaintIsStoredAndShowsInTheListAndTheDashboardCounts() throws Exception {
        ComplaintActivity complaints = open(R.id.nav_complaints, ComplaintActivity.class);
        TestSupport.waitForText(complaints, "Customer No\n100101\nName\nArun Kumar");
        TestSupport.waitForText(complaints, "Complaint No: CMP1001\nProject: Lakeview Residency\nUnit No: Block B - 12\n"
                + "Nature: Plumbing\nDescription: Kitchen sink leaks under the counter\nBuilder Status: Closed\n"
                + "Customer Status: Satisfied\nFinal Status: Closed\nRemarks: Sink trap replaced\nDate: 05 Jan 2019\n");
        View add = complaints.findViewById(R.id.fab_add);
        // This customer may raise complaints, so the add button is visible.
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        RaiseComplaintActivity raise = TestSupport.next(complaints, RaiseComplaintActivity.class);
        TestSupport.waitForText(raise, "Select Nature of Complaint");
        // Position 0 of each spinner is no selection, as the validation test's prompts show;
        // nature position 3 reaches the server as Carpentry.
        select(raise, R.id.project_name, 2);
        select(raise, R.id.unit_no, 1);
        select(raise, R.id.complaint_nature, 3);
        type(raise, R.id.input_desc, "Door lock broken");
        raise.findViewById(R.id.txt_submit).performClick();
        TestSupport.waitFor(raise::isFinishing);
        assertEquals("Complaint raised. Your complaint no is CMP2001", ShadowToast.getTextOfLatestToast());
        // The stub logs the raised complaint with the customer number and the chosen nature, and
        // must log no other complaint.
        assertEquals(List.of("Complaint CMP2001 raised by 100101: Carpentry"), log("Complaint "));

        // Hands the raise screen's result back to the list as the framework would, after which the
        // list must show the new complaint.
        shadowOf(complaints).receiveResult(raise.getIntent(), shadowOf(raise).getResultCode(), null);
        TestSupport.waitForText(complaints, "Complaint No: CMP2001\nProject: Lakeview Residency\nUnit No: Block B - 12\n"
                + "Nature: Carpentry\nDescription: Door lock broken\nBuilder Status: Open");
        // Refreshing the dashboard updates its counts to four raised, one closed and three
        // pending.
        mHome.onRefresh();
        TestSupport.waitForText(mHome, "Total number of Complaints Raised\n4\nTotal number of Complaints Closed\n1\n"
                + "Total number of Complaints Pending\n3");
    }

    @Test
    public void theAddButtonHidesForACustomerWhoCannotRaiseComplaints() throws Exception {
        signIn("9000012345", "guest123");
        ComplaintActivity complaints = open(R.id.nav_complaints, ComplaintActivity.class);
        View add = complaints.findViewById(R.id.fab_add);
        TestSupport.waitFor(() -> {
            // Advances the main looper 100 ms on each check so that animations or posted work that
            // hide the button get time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return add.getVisibility() != View.VISIBLE;
        });
    }

    @Test
    public void raiseComplaintSendsNothingUntilProjectUnitNatureAndDescriptionAreGiven() throws Exception {
        ComplaintActivity complaints = open(R.id.nav_complaints, ComplaintActivity.class);
        complaints.findViewById(R.id.fab_add).performClick();
        RaiseComplaintActivity raise = TestSupport.next(complaints, RaiseComplaintActivity.class);
        TestSupport.waitForText(raise, "Select Nature of Complaint");
        View submit = raise.findViewById(R.id.txt_submit);

        // Each click reports only the first missing input, in the order project, unit, nature,
        // description; the first three are toasted and the description error is set on the field.
        submit.performClick();
        assertEquals("Please select project name", ShadowToast.getTextOfLatestToast());
        select(raise, R.id.project_name, 1);
        submit.performClick();
        assertEquals("Please select unit no", ShadowToast.getTextOfLatestToast());
        select(raise, R.id.unit_no, 1);
        submit.performClick();
        assertEquals("Please select nature of complaint", ShadowToast.getTextOfLatestToast());
        select(raise, R.id.complaint_nature, 1);
        submit.performClick();
        assertEquals(raise.getString(R.string.error_empty), error(raise, R.id.input_desc));

        // After all four refusals nothing reached the server and the screen is still open.
        TestSupport.waitForIdle();
        assertFalse(raise.isFinishing());
        assertEquals(List.of(), log("Complaint "));
    }

    @Test
    public void submittingWithNoProjectsListedYetAsksForAProject() throws Exception {
        TestSupport.signIn(USER, "secret123");
        // With the server stopped, only the complaint natures stored in Room load, so the project
        // spinner lists no projects and submitting must still ask for one.
        TestSupport.stopServer();
        TestSupport.store(db -> db.customerDao().insertComplaintNatureList(List.of(new ComplaintNature(1, "Plumbing"))));
        RaiseComplaintActivity raise = Robolectric.buildActivity(RaiseComplaintActivity.class).setup().get();
        TestSupport.waitForText(raise, "Select Nature of Complaint");
        raise.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please select project name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentsShowTheNetBalanceAndEachAmountInItsColumn() throws Exception {
        PaymentActivity payments = open(R.id.nav_payments, PaymentActivity.class);
        // The net balance of 1250000 equals the invoice of 2000000 less the payments of 500000 and
        // 250000.
        TestSupport.waitForText(payments, "Net Balance\n\u20B9 1250000");
        // Each row puts its amount under Invoice or Payment and shows -NA- in the other column.
        TestSupport.waitForText(payments, "Document No\nPosted On\nInvoice\nPayment\n"
                + "5001\n2018-06-10\n\u20B9 2000000\n-NA-\n"
                + "5002\n2018-09-15\n-NA-\n\u20B9 500000\n"
                + "5003\n2019-01-20\n-NA-\n\u20B9 250000\n");
    }

    @Test
    public void projectStatusListsTheCustomersProjectsAndATapOpensTheLinkInACustomTab() throws Exception {
        ProjectsActivity projects = open(R.id.nav_projects, ProjectsActivity.class);
        TestSupport.waitForText(projects, "Garden Heights\nView Details\nLakeview Residency\nView Details");

        // Row 1 is the second project, whose link points at status/8 on the stub server.
        row(projects, R.id.projects, 1).performClick();
        Intent tab = shadowOf(projects).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The session extra marks an intent built by CustomTabsIntent, as opposed to a plain
        // browser view.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(mBase + "status/8", tab.getDataString());
        // Fetches the linked page directly to confirm that the stub serves that project's status
        // page.
        String page = new String(new URL(tab.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h1>Lakeview Residency</h1>"));
    }

    @Test
    public void referringAFriendStoresTheReferral() throws Exception {
        ReferFriendActivity refer = open(R.id.nav_refer, ReferFriendActivity.class);
        TestSupport.waitForText(refer, "Select Interested Project\nRefer");
        type(refer, R.id.input_name, "Ravi Shankar");
        type(refer, R.id.input_mobile, "9800011122");
        type(refer, R.id.input_email, "ravi@example.com");
        // Spinner position 2 is sent as the interested project value "2".
        select(refer, R.id.interested_project, 2);

        refer.findViewById(R.id.txt_refer).performClick();
        TestSupport.waitFor(refer::isFinishing);
        assertEquals("Friend referred", ShadowToast.getTextOfLatestToast());
        // The stub logs the stored referral as JSON; the assertion matches the field names exactly
        // as the server receives them.
        String stored = log("Referral stored").get(0);
        assertTrue(stored, stored.contains("\"customerno\":100101,\"name\":\"Ravi Shankar\",\"mobileno\":\"9800011122\","
                + "\"emailid\":\"ravi@example.com\",\"intrestedproject\":\"2\""));
    }

    @Test
    public void referSendsNothingForMissingOrShortFieldsAndShowsTheServersRefusal() throws Exception {
        ReferFriendActivity refer = open(R.id.nav_refer, ReferFriendActivity.class);
        TestSupport.waitForText(refer, "Select Interested Project\nRefer");
        View send = refer.findViewById(R.id.txt_refer);
        String empty = refer.getString(R.string.error_empty);

        // Fields are checked one per click in the order name, mobile, email, project; a five-digit
        // mobile is reported as invalid rather than empty.
        send.performClick();
        assertEquals(empty, error(refer, R.id.input_name));
        type(refer, R.id.input_name, "Ravi");
        send.performClick();
        assertEquals(empty, error(refer, R.id.input_mobile));
        type(refer, R.id.input_mobile, "98000");
        send.performClick();
        assertEquals(refer.getString(R.string.error_invalid), error(refer, R.id.input_mobile));
        type(refer, R.id.input_mobile, "9800011122");
        send.performClick();
        assertEquals(empty, error(refer, R.id.input_email));
        // An address without an @ gets past the screen's checks here, since the next click asks
        // for the project instead.
        type(refer, R.id.input_email, "ravi");
        send.performClick();
        assertEquals("Please select interested project", ShadowToast.getTextOfLatestToast());

        select(refer, R.id.interested_project, 1);
        send.performClick();
        // The refusal arrives as a toast only after the request returns, so the test waits for it
        // instead of asserting at once, and nothing is stored.
        TestSupport.waitFor(() -> "Enter a valid email id".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refer.isFinishing());
        assertEquals(List.of(), log("Referral stored"));
    }
}
