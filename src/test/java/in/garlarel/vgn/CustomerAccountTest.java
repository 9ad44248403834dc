/*
 * Robolectric tests that drive the customer screens against a stub HTTP server and check both the
 * screens and the server's log. Each test gets a fresh stub server in setUp, reads the shared
 * MyPreference for the stored token and role, and stops the server in tearDown. Helpers open
 * screens in the order a user would and fake incoming SMS broadcasts. One-time codes are read back
 * from the server log rather than guessed. Screens that wait on a reply are polled with
 * TestSupport.waitFor, while timers are pushed forward by idling the main looper.
 */
package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.garlarel.vgn.TestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.helper.SMSReceiver;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubApiServer;

/** Jobs 8-12: customer login, forgotten password, dashboard, logout and share, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest {

    /**
     * The customer id typed on the login and forgot-password screens. It is also the suffix the
     * server log uses, for example "Login: 9876543210".
     */
    private static final String USER = "9876543210";
    /**
     * Replaced in every setUp, so its log holds only the current test's lines.
     */
    private StubApiServer mServer;
    /**
     * Reads the same stored preferences the app writes, so token and role checks see what the
     * screens saved.
     */
    private MyPreference mPreference;

    @Before
    public void setUp() throws Exception {
        // Later counts such as codes().size() == 1 rely on this log holding no lines from earlier
        // tests.
        mServer = TestSupport.freshServer();
        mPreference = new MyPreference(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server even when a test failed, so the next setUp can start a fresh one.
        TestSupport.stopServer();
    }

    /**
     * Wraps a string as a "text/plain" request part. The direct ApiClient calls below take their
     * key and password fields in this form.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The start of the next screen follows a server reply, not the click itself, so this waits
     * until `from` has requested an activity before TestSupport.next turns that request into the
     * expected screen type.
     */
    private static <T extends Activity> T after(Activity from, Class<T> type) throws InterruptedException {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.next(from, type);
    }

    /**
     * Passes as soon as the latest toast matches. A same-text toast left over from an earlier step
     * would pass at once, which is why the tests call ShadowToast.reset() before checking a
     * repeated message.
     */
    private static void waitForToast(String text) throws InterruptedException {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Calls getNextStartedActivity, which consumes that intent. It checks both the target and that
     * FLAG_ACTIVITY_CLEAR_TASK is set, so the back stack is dropped on restart.
     */
    private static void assertRestartedAtSplash(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The one-time codes the server has printed for the user, oldest first. */
    private List<String> codes() {
        // Collects the text after the last space of each "OTP for <USER>: " line. For example,
        // "OTP for 9876543210: 123456" yields "123456". The list index is the order in which the
        // server issued codes.
        List<String> codes = new ArrayList<>();
        for (String line : mServer.getLog())
            if (line.startsWith("OTP for " + USER + ": ")) codes.add(line.substring(line.lastIndexOf(' ') + 1));
        return codes;
    }

    /**
     * Builds the broadcast the SMS Retriever API sends, with SUCCESS status and the message text.
     * Sending it on the application reaches any SMSReceiver the screens registered.
     */
    private static void receiveSms(String message) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
    }

    /**
     * Counts the receivers on the application that are SMSReceiver instances. The tests use it to
     * check that each registration is matched by an unregistration.
     */
    private static long smsReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.broadcastReceiver instanceof SMSReceiver).count();
    }

    /**
     * setup() runs create, start and resume. Tapping the customer login link on MainActivity
     * reaches the login screen the way a user would.
     */
    private static CustomerLoginActivity loginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_customer_login).performClick();
        return TestSupport.next(main, CustomerLoginActivity.class);
    }

    /**
     * Returns right after tapping send, without waiting for the reply. Callers must wait on
     * codes() or on the next started activity.
     */
    private static ForgotPasswordActivity sendCode() {
        CustomerLoginActivity login = loginScreen();
        login.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity forgot = TestSupport.next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.input_forgot_customer_id, USER);
        forgot.findViewById(R.id.txt_send_otp).performClick();
        return forgot;
    }

    /**
     * A hidden loading view is taken as the sign that the resend reply has been handled. Only
     * after that are new codes in the log and the screen state safe to read.
     */
    private static void resend(VerifyOtpActivity verify) throws InterruptedException {
        verify.findViewById(R.id.txt_resend_otp).performClick();
        TestSupport.waitFor(() -> verify.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    /**
     * Built directly instead of through login, so a token must already be stored
     * (TestSupport.signIn). Waiting for the customer's name ensures the dashboard reply has
     * arrived.
     */
    private static CustomerActivity dashboard() throws InterruptedException {
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        TestSupport.waitForText(customer, "Arun Kumar");
        return customer;
    }

    /**
     * Calls the navigation listener directly with the menu item. No drawer is opened or tapped.
     */
    private static void drawer(CustomerActivity customer, int item) {
        customer.onNavigationItemSelected(((NavigationView) customer.findViewById(R.id.nav)).getMenu().findItem(item));
    }

    @Test
    public void logInStoresTheServersKeyAndOpensTheDashboardOnAFreshStack() throws Exception {
        CustomerLoginActivity login = loginScreen();
        type(login, R.id.input_customer_id, USER);
        type(login, R.id.input_password, "secret123");
        login.findViewById(R.id.txt_login).performClick();

        // Peeks first so the flags can be checked before TestSupport.next consumes the intent.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue((shadowOf(login).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        CustomerActivity customer = TestSupport.next(login, CustomerActivity.class);
        // A customer login stores role 2. aKeyTheServerNoLongerKnows… expects -1 once the user is
        // cleared.
        assertEquals(2, mPreference.getRole());
        assertTrue(mServer.getLog().contains("Login: " + USER));
        // 100101 is the seeded customer number. Seeing it on the dashboard shows the new key
        // worked for a follow-up request.
        TestSupport.waitForText(customer, "100101");
    }

    @Test
    public void forgottenPasswordWithTheCodeFromTheSmsResetsItAndSignsIn() throws Exception {
        ForgotPasswordActivity forgot = sendCode();
        // Waits until exactly one code is logged, so codes().get(0) is the code just sent.
        TestSupport.waitFor(() -> codes().size() == 1);
        // Fakes the SMS carrying that code. The verify screen is expected to open with the code
        // already filled in from the message.
        receiveSms("<#> Your OTP is " + codes().get(0) + " FA+9qCX9VSu");
        VerifyOtpActivity verify = after(forgot, VerifyOtpActivity.class);
        assertEquals(codes().get(0), ((EditText) verify.findViewById(R.id.input_otp)).getText().toString());

        // The test taps submit itself here, so the filled-in code is not auto-submitted in this
        // path.
        verify.findViewById(R.id.txt_otp_submit).performClick();
        PasswordResetActivity reset = after(verify, PasswordResetActivity.class);
        type(reset, R.id.input_password, "fresh456");
        type(reset, R.id.input_repeat_password, "fresh456");
        reset.findViewById(R.id.txt_password_reset).performClick();

        after(reset, CustomerActivity.class);
        assertEquals(reset.getString(R.string.password_update_success_message), ShadowToast.getTextOfLatestToast());
        List<String> log = mServer.getLog();
        // The last two log lines must be the reset followed by a login for the same user. The
        // reset screen signs in with the new password instead of returning to the login screen.
        assertEquals(List.of("Password reset: " + USER, "Login: " + USER), log.subList(log.size() - 2, log.size()));
        assertEquals(2, mPreference.getRole());
    }

    @Test
    public void dashboardShowsTheServersCountsRefreshesAndEveryDrawerItemOpensItsScreen() throws Exception {
        // Signs in through TestSupport so a valid token is stored before the dashboard is built.
        TestSupport.signIn(USER, "secret123");
        CustomerActivity customer = dashboard();
        // Seeded customer 100101: 3 complaints (1 closed), password changed once, units in 2 projects.
        String counts = "Total number of Complaints Raised\n3\nTotal number of Complaints Closed\n1\n"
                + "Total number of Complaints Pending\n2\nNumber of times Password Changed\n%d\nNumber of Projects Booked\n2\n";
        // The detail block must show its labels and values in this order, each on its own line.
        TestSupport.waitForText(customer, "Customer No\n100101\nName\nArun Kumar\nCustomer Executive\nMeena R\nCustomer Manager\nSuresh V");
        // %d is the password-change count, 1 for the seeded user. The other four counts stay the
        // same across the refresh.
        TestSupport.waitForText(customer, String.format(counts, 1));

        Map<String, RequestBody> parts = new HashMap<>();
        // The key "oldpasword" is spelled as the API call expects. The change goes straight to the
        // server with the stored token, so only a refresh can make the dashboard show it.
        for (String[] part : new String[][]{{"key", mPreference.getToken()}, {"oldpasword", "secret123"},
                {"newpassword", "other789"}, {"retypepass", "other789"}})
            parts.put(part[0], text(part[1]));
        ApiClient.getApiService().changePass(parts).execute();
        // A pull-to-refresh must fetch the dashboard again. The count then reads 2.
        customer.onRefresh();
        TestSupport.waitForText(customer, String.format(counts, 2));

        int[] items = {R.id.nav_home, R.id.nav_my_details, R.id.nav_payments, R.id.nav_projects, R.id.nav_complaints,
                R.id.nav_inspection_snags, R.id.nav_communication, R.id.nav_refer, R.id.nav_about_vgn, R.id.nav_contact_us};
        Class<?>[] screens = {HomeActivity.class, MyDetailsActivity.class, PaymentActivity.class, ProjectsActivity.class,
                ComplaintActivity.class, InspectionSnagActivity.class, CommunicationActivity.class, ReferFriendActivity.class,
                AboutUsActivity.class, ContactUsActivity.class};
        // The menu holds these ten items plus share and logout: 10 + 2 = 12 entries.
        assertEquals(items.length + 2, ((NavigationView) customer.findViewById(R.id.nav)).getMenu().size());  // and share, logout
        for (int i = 0; i < items.length; i++) {
            drawer(customer, items[i]);
            // getNextStartedActivity consumes each intent, so every pass of the loop sees only the
            // screen its own item started.
            assertEquals(screens[i].getName(), shadowOf(customer).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareOffersTheStoreLinkAndLogoutAfterConfirmingMakesTheServerForgetTheKey() throws Exception {
        TestSupport.signIn(USER, "secret123");
        // Kept so the same key can be tried against the server after logout.
        String key = mPreference.getToken();
        CustomerActivity customer = dashboard();

        drawer(customer, R.id.nav_share_app);
        Intent chooser = shadowOf(customer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a plain share intent whose text is the store link for this package.
        assertEquals("https://play.google.com/store/apps/details?id=in.garlarel.vgn", share.getStringExtra(Intent.EXTRA_TEXT));

        drawer(customer, R.id.nav_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs any work the cancel posted, so the two checks below would catch a late logout.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(customer).getNextStartedActivity());
        // The token is unchanged after cancelling.
        assertEquals(key, mPreference.getToken());

        drawer(customer, R.id.nav_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog must show this exact text.
        assertEquals("Are you sure you want to logout?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(customer).peekNextStartedActivity() != null);
        assertRestartedAtSplash(customer);
        // After confirming, the stored token is cleared and the server logs the logout.
        assertNull(mPreference.getToken());
        assertTrue(mServer.getLog().contains("Logout: " + USER));
        // A second logout with the old key gets status 204 from the stub. The test takes this as
        // the server having forgotten the key.
        assertEquals(204, ApiClient.getApiService().customerLogout(text(key)).execute().body().getStatusCode());
    }

    @Test
    public void aKeyTheServerNoLongerKnowsClearsTheUserAndRestartsAtSplash() throws Exception {
        TestSupport.signIn(USER, "secret123");
        CustomerActivity customer = dashboard();
        drawer(customer, R.id.nav_refer);
        ReferFriendActivity refer = TestSupport.next(customer, ReferFriendActivity.class);
        // Waits for the refer form to be shown before filling it in.
        TestSupport.waitFor(() -> refer.findViewById(R.id.refer_friend).getVisibility() == View.VISIBLE);

        // Invalidates the key on the server while the app still holds it, so the next request is
        // refused.
        ApiClient.getApiService().customerLogout(text(mPreference.getToken())).execute();  // signed out elsewhere
        type(refer, R.id.input_name, "Ravi");
        type(refer, R.id.input_mobile, "9811122233");
        type(refer, R.id.input_email, "ravi@example.com");
        ((Spinner) refer.findViewById(R.id.interested_project)).setSelection(1);
        refer.findViewById(R.id.txt_refer).performClick();

        // The expired-session toast appears, the app restarts at splash with the task cleared, and
        // both token and role are wiped (role back to -1).
        waitForToast("Login session expired");
        assertRestartedAtSplash(refer);
        assertNull(mPreference.getToken());
        assertEquals(-1, mPreference.getRole());
    }

    @Test
    public void loginShowsTheServersErrorForAWrongPasswordAndSendsNothingWithAnEmptyField() throws Exception {
        CustomerLoginActivity login = loginScreen();
        View loading = login.findViewById(R.id.loading);
        EditText id = login.findViewById(R.id.input_customer_id);
        EditText password = login.findViewById(R.id.input_password);
        login.findViewById(R.id.txt_login).performClick();
        // An empty id gets the field error, and loading stays hidden, so no request starts.
        assertEquals(login.getString(R.string.error_empty), id.getError());
        assertEquals(View.GONE, loading.getVisibility());

        type(login, R.id.input_customer_id, USER);
        // A password of only spaces counts as empty too, which shows the input is trimmed before
        // the check.
        type(login, R.id.input_password, "   ");
        login.findViewById(R.id.txt_login).performClick();
        assertEquals(login.getString(R.string.error_empty), password.getError());
        assertEquals(View.GONE, loading.getVisibility());

        type(login, R.id.input_password, "wrong");
        login.findViewById(R.id.txt_login).performClick();
        // The server's error text is shown as a toast. The screen stays put and no token is
        // stored.
        waitForToast("Invalid username or password");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(mPreference.getToken());

        login.findViewById(R.id.txt_forgot_password).performClick();
        ForgotPasswordActivity forgot = TestSupport.next(login, ForgotPasswordActivity.class);
        forgot.findViewById(R.id.txt_send_otp).performClick();
        assertEquals(forgot.getString(R.string.error_empty), ((EditText) forgot.findViewById(R.id.input_forgot_customer_id)).getError());
        // An empty id on the forgot screen is refused locally, so the server issues no code.
        assertTrue(codes().isEmpty());
    }

    @Test
    public void aWrongExpiredOrUsedCodeAndAForgedResetAreRefusedAndResendMakesANewCode() throws Exception {
        ForgotPasswordActivity forgot = sendCode();
        // Each poll moves the main looper clock 1 s, which lets the screen's own 5 s fallback
        // timer fire without an SMS.
        TestSupport.waitFor(() -> {  // no SMS: after 5 s the code is typed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(forgot).peekNextStartedActivity() != null;
        });
        VerifyOtpActivity verify = TestSupport.next(forgot, VerifyOtpActivity.class);
        View submit = verify.findViewById(R.id.txt_otp_submit);
        String first = codes().get(0);

        // Picks a six-digit code that is sure to differ from the real one.
        type(verify, R.id.input_otp, first.equals("123456") ? "654321" : "123456");
        submit.performClick();
        waitForToast("Invalid OTP");

        resend(verify);
        String second = codes().get(1);
        // A resend can repeat the same code. If it does, the old code is now valid, so the
        // stale-code check is skipped.
        if (!first.equals(second)) {
            type(verify, R.id.input_otp, first);
            ShadowToast.reset();
            submit.performClick();
            waitForToast("Invalid OTP");
        }

        // Moves the clock 91 s on. The test expects the second code to have expired by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        ShadowToast.reset();
        type(verify, R.id.input_otp, second);
        submit.performClick();
        // Read right after the click with no wait, and loading stays hidden. The expired code is
        // refused at once.
        assertEquals("OTP Expired", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, verify.findViewById(R.id.loading).getVisibility());

        resend(verify);
        // A third code arrives by SMS. Idling the looper lets the receiver fill the field.
        receiveSms("<#> Your OTP is " + codes().get(2) + " FA+9qCX9VSu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(codes().get(2), ((EditText) verify.findViewById(R.id.input_otp)).getText().toString());
        submit.performClick();
        after(verify, PasswordResetActivity.class);

        ShadowToast.reset();
        // The same, already used code is tapped again and must be refused.
        submit.performClick();
        waitForToast("Invalid OTP");

        // Opens the reset screen directly with a made-up "success_token". The server must reject
        // the reset for it.
        Intent forged = new Intent(verify, PasswordResetActivity.class).putExtra("success_token", "forged").putExtra("username", USER);
        PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, forged).setup().get();
        type(reset, R.id.input_password, "fresh456");
        type(reset, R.id.input_repeat_password, "fresh456");
        reset.findViewById(R.id.txt_password_reset).performClick();
        waitForToast("Invalid or expired password reset request");
    }

    @Test
    public void aSecondSendAndLeavingEitherScreenLeaveNoSmsReceiverBehind() throws Exception {
        ActivityController<ForgotPasswordActivity> forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        // An unregistered id, so the server refuses both sends.
        type(forgot.get(), R.id.input_forgot_customer_id, "9999999999");  // not registered: refused
        for (int i = 0; i < 2; i++) {
            forgot.get().findViewById(R.id.txt_send_otp).performClick();
            TestSupport.waitForIdle();
        }
        // Two taps of send must leave only one SMSReceiver registered.
        assertEquals(1, smsReceivers());
        forgot.pause().stop().destroy();
        // Destroying the screen must unregister it.
        assertEquals(0, smsReceivers());

        // Built with only the "username" extra, as the verify screen is opened without a prior
        // send.
        ActivityController<VerifyOtpActivity> verify = Robolectric.buildActivity(VerifyOtpActivity.class,
                new Intent().putExtra("username", USER)).setup();
        resend(verify.get());
        // Only the resend produced a code, and the verify screen registers one receiver of its
        // own.
        assertEquals(1, codes().size());
        assertEquals(1, smsReceivers());
        verify.pause().stop().destroy();
        assertEquals(0, smsReceivers());
    }

    @Test
    public void aCodeSentAfterTheScreenIsLeftOpensNoVerifyScreen() throws Exception {
        ActivityController<ForgotPasswordActivity> forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        type(forgot.get(), R.id.input_forgot_customer_id, USER);
        forgot.get().findViewById(R.id.txt_send_otp).performClick();
        // The reply arrives after the screen is destroyed.
        forgot.pause().stop().destroy();  // before the reply is delivered
        TestSupport.waitForIdle();
        // 6 s covers the 5 s no-SMS fallback. Neither the reply nor the timer may start the verify
        // screen once the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The server still issued the code even though the screen was left.
        assertEquals(1, codes().size());
        assertNull(shadowOf(forgot.get()).getNextStartedActivity());
    }

    @Test
    public void aResetTheServerFailsToAnswerShowsAnError() throws Exception {
        // TestSupport.failingServer provides a server that fails to answer, so the reset request
        // cannot succeed.
        HttpServer failing = TestSupport.failingServer();
        try {
            Intent intent = new Intent().putExtra("success_token", "token").putExtra("username", USER);
            PasswordResetActivity reset = Robolectric.buildActivity(PasswordResetActivity.class, intent).setup().get();
            type(reset, R.id.input_password, "fresh456");
            type(reset, R.id.input_repeat_password, "fresh456");
            reset.findViewById(R.id.txt_password_reset).performClick();
            // A failed reset must show the generic unexpected-error text as a toast.
            waitForToast(reset.getString(R.string.error_unexpected));
        } finally {
            // Stopped in finally so the failing server is released even when the toast check
            // fails.
            failing.stop(0);
        }
    }
}
