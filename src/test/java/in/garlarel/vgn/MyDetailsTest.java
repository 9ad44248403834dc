/*
 * Exercises MyDetailsActivity, EditProfileActivity and the change-password dialog against the stub
 * server, with a fixed mobile number and password signed in before each test. Screens are reached
 * as a user would reach them: the customer screen's drawer, then the edit or change-password links
 * on My details. Outcomes are checked on screen and on the server's side. The server side covers
 * Room rows, the server log, and direct synchronous Retrofit calls through ApiClient that log in,
 * edit the profile or read the dashboard as a second client. Small helpers build text/plain parts
 * for those calls and read an EditText's error from either an activity or a dialog.
 */
package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.garlarel.vgn.TestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDashboard;
import in.garlarel.vgn.model.LoginResponse;
import in.garlarel.vgn.model.MyDetail;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubApiServer;

/** Job 21, my details: MyDetailsActivity, EditProfileActivity and ChangePassDialogFragment against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class MyDetailsTest {

    /**
     * Kept so a test can inspect the server's request log.
     */
    private StubApiServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.freshServer();
        // Later steps read the token from MyPreference, so they rely on this sign-in having left
        // one there.
        TestSupport.signIn("9876543210", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    /** Opens My details from the customer screen's drawer and waits for the fetched details. */
    private static MyDetailsActivity openMyDetails() throws Exception {
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        NavigationView nav = customer.findViewById(R.id.nav);
        // The item is selected through the activity's own listener rather than by opening the
        // drawer.
        customer.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_my_details));
        MyDetailsActivity details = TestSupport.next(customer, MyDetailsActivity.class);
        // The street only appears once the details fetch has returned and been shown.
        TestSupport.waitForText(details, "Second Cross Street");
        return details;
    }

    /** Opens Edit profile from My details and waits until the form is filled. */
    private static EditProfileActivity openEditProfile(MyDetailsActivity details) throws Exception {
        details.findViewById(R.id.txt_edit).performClick();
        EditProfileActivity edit = TestSupport.next(details, EditProfileActivity.class);
        // Both conditions are needed: the region spinner fills after the city field, and its
        // position 0 is the placeholder that the submit rejects as 'Please select region'.
        TestSupport.waitFor(() -> ((EditText) edit.findViewById(R.id.input_city)).getText().toString().equals("Chennai")
                && ((Spinner) edit.findViewById(R.id.region)).getSelectedItemPosition() > 0);
        return edit;
    }

    private static DialogFragment openChangePass(MyDetailsActivity details) throws Exception {
        details.findViewById(R.id.txt_change_pass).performClick();
        // The dialog is added under the tag change_pass, and the fragment is committed
        // asynchronously, hence the wait.
        TestSupport.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("change_pass") != null);
        return (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("change_pass");
    }

    /**
     * Each call fills all three fields and taps update, so every call is one complete submit.
     */
    private static void fillPass(DialogFragment dialog, String oldPass, String newPass, String rePass) {
        ((EditText) dialog.getDialog().findViewById(R.id.input_old_pass)).setText(oldPass);
        ((EditText) dialog.getDialog().findViewById(R.id.input_new_pass)).setText(newPass);
        ((EditText) dialog.getDialog().findViewById(R.id.input_reenter_pass)).setText(rePass);
        dialog.getDialog().findViewById(R.id.txt_update).performClick();
    }

    private static CharSequence error(Object owner, int id) {
        // Anything that is not an Activity is cast to DialogFragment, whose fields live inside
        // getDialog(); any other owner type throws ClassCastException.
        return owner instanceof Activity ? ((EditText) ((Activity) owner).findViewById(id)).getError()
                : ((EditText) ((DialogFragment) owner).getDialog().findViewById(id)).getError();
    }

    /**
     * Logs in over the API directly and synchronously, bypassing the UI, and returns the server's
     * status code: 200 for the right password, 401 for a wrong one in these tests.
     */
    private static int login(String password) throws Exception {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("username", text("9876543210"));
        parts.put("password", text(password));
        LoginResponse response = ApiClient.getApiService().customerLogin(parts).execute().body();
        return response.getStatusCode();
    }

    private static RequestBody text(String value) {
        // Every part is sent as text/plain, which is the form the stub's multipart endpoints are
        // given here.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private static MyDetail stored() throws Exception {
        // The same number is passed here and expected on the details screen; the empty observer
        // starts Room's query as in any LiveData read.
        LiveData<MyDetail> detail = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).customerDao().getMyDetail(100101);
        detail.observeForever(d -> { });
        TestSupport.waitFor(() -> detail.getValue() != null);
        return detail.getValue();
    }

    @Test
    public void myDetailsAreFetchedStoredShownAndRefreshed() throws Exception {
        MyDetailsActivity details = openMyDetails();
        String screen = TestSupport.screenText(details);
        // The whole screen text is the failure message, so a mismatch shows what was actually
        // drawn.
        assertTrue(screen, screen.contains("100101") && screen.contains("Arun Kumar") && screen.contains("Meena R")
                && screen.contains("arun.kumar@example.com")
                && screen.contains("12, Second Cross Street, Gandhi Nagar, Adyar, Chennai, 600020"));
        // Room keeps the region as its code, while the edit form shows the name, Tamil Nadu.
        assertEquals("TN", stored().getRegion());

        // A change made elsewhere shows after a pull to refresh.
        Map<String, RequestBody> parts = new HashMap<>();
        // Edits the profile as a second client using the signed-in token, so the change reaches
        // the server without the app knowing.
        parts.put("key", text(new MyPreference(details).getToken()));
        String[][] values = {{"houseno", "7"}, {"addr1", "Lake Road"}, {"addr2", "Indiranagar"}, {"addr3", "East"},
                {"city", "Bengaluru"}, {"country", "IN"}, {"region", "KA"}, {"pincode", "560038"},
                {"telephone", "0801234567"}, {"mobile", "9876500000"}, {"fax", "0807654321"}};
        // Each pair becomes one part keyed by its field name.
        for (String[] value : values) parts.put(value[0], text(value[1]));
        assertEquals(200, ApiClient.getApiService().editProfile(parts).execute().body().getStatusCode());
        // Calls the swipe-refresh callback directly to trigger the refetch.
        details.onRefresh();
        // The shown address joins house number, the three address lines, city and pincode with ",
        // " and leaves out country and region: 7, Lake Road, Indiranagar, East, Bengaluru, 560038.
        TestSupport.waitForText(details, "7, Lake Road, Indiranagar, East, Bengaluru, 560038");
        assertEquals("KA", stored().getRegion());
    }

    @Test
    public void editProfileSavesOnTheServerAndMyDetailsRefetches() throws Exception {
        MyDetailsActivity details = openMyDetails();
        EditProfileActivity edit = openEditProfile(details);
        Spinner country = edit.findViewById(R.id.country);
        Spinner region = edit.findViewById(R.id.region);
        assertEquals("India", country.getSelectedItem().toString());
        assertEquals("Tamil Nadu", region.getSelectedItem().toString());
        type(edit, R.id.input_city, "Madurai");
        type(edit, R.id.input_mobile, "9876511111");
        edit.findViewById(R.id.txt_submit).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // The edit screen sets RESULT_OK before finishing, and that result is what tells My
        // details to refetch.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Your details have been updated", ShadowToast.getTextOfLatestToast());

        // Robolectric does not hand results back on its own, so the recorded for-result intent is
        // fed back with RESULT_OK to trigger the refetch.
        Intent started = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, null);
        // The city changed in the address line, so the shown details came from a new fetch.
        TestSupport.waitForText(details, "Adyar, Madurai, 600020");
        TestSupport.waitForText(details, "9876511111");
    }

    @Test
    public void editProfileOpenedBeforeACustomerNumberIsStoredFillsTheForm() throws Exception {
        // Built directly, with no My details fetch beforehand, so the form must fill from its own
        // request.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TestSupport.waitFor(() -> ((EditText) edit.findViewById(R.id.input_city)).getText().toString().equals("Chennai"));
        // The region spinner fills after the city field, so it is only read once pending work has
        // run.
        TestSupport.waitForIdle();
        assertEquals("Tamil Nadu", ((Spinner) edit.findViewById(R.id.region)).getSelectedItem().toString());
    }

    @Test
    public void changePasswordStoresTheNewOneAndCountsIt() throws Exception {
        DialogFragment dialog = openChangePass(openMyDetails());
        fillPass(dialog, "secret123", "newpass99", "newpass99");
        TestSupport.waitFor(() -> dialog.getDialog() == null);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // After the change the old password is refused and the new one accepted.
        assertEquals(401, login("secret123"));
        assertEquals(200, login("newpass99"));
        CustomerDashboard dashboard = ApiClient.getApiService()
                .getDashboard(text(new MyPreference(RuntimeEnvironment.getApplication()).getToken())).execute().body();
        assertEquals(2, dashboard.getPasswordChangedCount());
    }

    @Test
    public void editProfileChecksItsFieldsBeforeSending() throws Exception {
        EditProfileActivity edit = openEditProfile(openMyDetails());
        String required = edit.getString(R.string.error_empty);
        // A lone space is reported as empty, so the input is trimmed before the required check.
        type(edit, R.id.input_house_no, " ");
        edit.findViewById(R.id.txt_submit).performClick();
        assertEquals(required, error(edit, R.id.input_house_no));
        type(edit, R.id.input_house_no, "12");
        // Fax is required like the other fields.
        type(edit, R.id.input_fax, "");
        edit.findViewById(R.id.txt_submit).performClick();
        assertEquals(required, error(edit, R.id.input_fax));
        type(edit, R.id.input_fax, "04424401235");
        // Five digits are rejected as invalid; the ten-digit number typed next passes.
        type(edit, R.id.input_mobile, "98765");
        edit.findViewById(R.id.txt_submit).performClick();
        assertEquals(edit.getString(R.string.error_invalid), error(edit, R.id.input_mobile));
        type(edit, R.id.input_mobile, "9876543210");

        Spinner region = edit.findViewById(R.id.region);
        // Position 0 is the placeholder, which is reported by toast rather than as a field error.
        region.setSelection(0);
        edit.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please select region", ShadowToast.getTextOfLatestToast());
        Spinner country = edit.findViewById(R.id.country);
        country.setSelection(0);
        // Back on the country placeholder, the region list shrinks to its single placeholder
        // entry.
        TestSupport.waitFor(() -> region.getCount() == 1);
        edit.findViewById(R.id.txt_submit).performClick();
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());

        // States follow the chosen country.
        country.setSelection(2);
        // Country position 2 gives a placeholder plus two regions, the first being Dubai.
        TestSupport.waitFor(() -> region.getCount() == 3);
        assertEquals("Dubai", region.getItemAtPosition(1).toString());
        TestSupport.waitForIdle();
        assertFalse(edit.isFinishing());
        // Every submit so far failed its checks, so the server never logged a details change.
        assertFalse(mServer.getLog().toString(), mServer.getLog().toString().contains("Details changed"));
        // A save the server fails to answer says so and keeps the form.
        region.setSelection(1);
        // The save is attempted while the failing server runs, and is stopped in finally.
        HttpServer failing = TestSupport.failingServer();
        try {
            edit.findViewById(R.id.txt_submit).performClick();
            TestSupport.waitFor(() -> edit.getString(R.string.error_unexpected).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(edit.isFinishing());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void changePasswordRulesAndAWrongOldPassword() throws Exception {
        DialogFragment dialog = openChangePass(openMyDetails());
        fillPass(dialog, "", "newpass99", "newpass99");
        assertEquals(dialog.getString(R.string.error_empty), error(dialog, R.id.input_old_pass));
        // The length rule fires before any request, so the wrong old password is not yet noticed;
        // "short" has five characters.
        fillPass(dialog, "wrong1", "short", "short");
        assertEquals(dialog.getString(R.string.error_pass_length), error(dialog, R.id.input_new_pass));
        fillPass(dialog, "wrong1", "newpass99", "newpass98");
        assertEquals(dialog.getString(R.string.error_pass_match), error(dialog, R.id.input_reenter_pass));
        TestSupport.waitForIdle();
        // None of the three submits got past local checks, so no toast was shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        fillPass(dialog, "wrong1", "newpass99", "newpass99");
        // The old-password answer comes back asynchronously, so the toast is waited for.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        // The refused change left the original password in place.
        assertEquals(200, login("secret123"));

        // Closed while the request is under way, which then fails.
        TestSupport.stopServer();
        fillPass(dialog, "secret123", "newpass99", "newpass99");
        dialog.dismiss();
        // Forces the dismissal through now, so the fragment is detached before the failure
        // arrives.
        dialog.getParentFragmentManager().executePendingTransactions();
        // Compared with the application's string because the detached dialog can no longer resolve
        // resources itself.
        TestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.error_unexpected).equals(ShadowToast.getTextOfLatestToast()));
    }
}
