/*
 * Drives SplashActivity under Robolectric against a stub HTTP API that is started before each test
 * and stopped after it. The tests cover four launch outcomes: a first run that stores the fetched
 * contact and opens MainActivity; an absent server and an error-answering server, which both leave
 * the splash open with a retry snackbar; and a stored token, which goes straight to
 * CustomerActivity. Assertions read the app's own Room database and MyPreference, so they see
 * exactly what the activity wrote.
 */
package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Contact;

/** Job 1, the launch: SplashActivity against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        // A new stub server for every test, so no test depends on requests another test made.
        TestSupport.freshServer();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test has already stopped the server itself.
        TestSupport.stopServer();
    }

    /**
     * Reads the contact row that the splash fetch wrote to Room.
     */
    private static Contact storedContact() throws InterruptedException {
        LiveData<Contact> contact = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).generalDao().getContact();
        // Room's LiveData only runs its query while it has an active observer, so this empty
        // observer is what makes getValue eventually return the row; it is never removed.
        contact.observeForever(c -> { });
        TestSupport.waitFor(() -> contact.getValue() != null);
        return contact.getValue();
    }

    @Test
    public void firstRunStoresTheContactAndOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself once its fetch is done, so finishing is the signal that the
        // request completed.
        TestSupport.waitFor(() -> splash.isFinishing());
        MainActivity main = TestSupport.next(splash, MainActivity.class);

        assertNotNull(storedContact().getPhone());
        // The first-run flag is read back from the same preferences the activity used.
        assertFalse(new MyPreference(splash).isFirstTime());
        TestSupport.waitForText(main, "Customer Login");
    }

    @Test
    public void withoutTheServerTheRetrySnackbarFetchesAgain() throws Exception {
        // Stopped before the activity is built, so the very first request fails.
        TestSupport.stopServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitForText(splash, splash.getString(R.string.action_retry));
        assertFalse(splash.isFinishing());

        // The server is back before the tap, so the retried fetch succeeds and the splash moves
        // on.
        TestSupport.freshServer();
        // snackbar_action is the Material library's id for a snackbar's button, found through the
        // activity's view tree.
        View retry = splash.findViewById(com.google.android.material.R.id.snackbar_action);
        retry.performClick();
        TestSupport.waitFor(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorAnswerAlsoOffersTheRetrySnackbar() throws Exception {
        HttpServer failing = TestSupport.failingServer();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestSupport.waitForText(splash, splash.getString(R.string.action_retry));
            assertFalse(splash.isFinishing());
            // After a failed answer the progress bar is hidden as INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());
        } finally {
            // Stopped in finally so the failing server cannot outlive a failed assertion.
            failing.stop(0);
        }
    }

    @Test
    public void aStoredTokenOpensTheCustomerScreen() throws Exception {
        // Written before the activity is built, because the splash reads these values while it is
        // created.
        MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());
        preference.setFirstTime(false);
        preference.setToken("token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checked at once without waitFor: a stored token sends the splash on during setup, with
        // no request to wait for.
        assertTrue(splash.isFinishing());
        assertEquals(CustomerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
