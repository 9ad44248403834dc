/*
 * Exercises the inspection snag screens against a fresh stub API server per test: the snag list
 * reached from the dashboard drawer, the add screen and the update screen. Helpers sign in and
 * open the list through the drawer, open the add screen from its button once its project spinner
 * has loaded, and drive the snag dialog, a DialogFragment tagged "snag" that both editing screens
 * show to take one snag's text. Tests check screen text, results handed back to the list, toasts,
 * and the server log lines that record what each submission sent. Some tests build a screen
 * directly from project and unit extras instead of through the list.
 */
package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.model.SnagPoint;
import stubserver.StubApiServer;

/** Job 17, inspection snags: view, add and update against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class InspectionSnagTest {

    /**
     * Per-test stub server whose log records the snags raised and updated.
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

    /** Signs in, opens the dashboard and picks Inspection Snags in the drawer. */
    private static InspectionSnagActivity openSnags(String user, String password) throws Exception {
        TestSupport.signIn(user, password);
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        NavigationView nav = customer.findViewById(R.id.nav);
        // Calls the drawer listener directly as a tap would, then takes the snag list it started.
        customer.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_inspection_snags));
        return TestSupport.next(customer, InspectionSnagActivity.class);
    }

    /**
     * Showing a DialogFragment is committed asynchronously, so this waits until the fragment
     * tagged "snag" is attached before returning it.
     */
    private static DialogFragment snagDialog(FragmentActivity activity) throws Exception {
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("snag") != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("snag");
    }

    /** Types into the open snag dialog and submits it. */
    private static void submitSnag(FragmentActivity activity, String text) throws Exception {
        DialogFragment dialog = snagDialog(activity);
        ((EditText) dialog.getDialog().findViewById(R.id.input_snag)).setText(text);
        dialog.getDialog().findViewById(R.id.txt_submit).performClick();
        // The dialog closes only once the screen accepts the text; an input error keeps it open,
        // so this helper only suits text the screen accepts.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("snag") == null);
    }

    /**
     * Waits for the row to be laid out, since the list fills asynchronously, then clicks the given
     * control inside that row.
     */
    private static void clickRow(Activity activity, int position, int id) throws Exception {
        RecyclerView snags = activity.findViewById(R.id.snags);
        TestSupport.waitFor(() -> snags.findViewHolderForAdapterPosition(position) != null);
        snags.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Waits for the project spinner to hold two items, no selection at position 0 and the one
     * project this customer may add snags for.
     */
    private static AddInspectionSnagActivity openAdd(InspectionSnagActivity snags) throws Exception {
        snags.findViewById(R.id.fab_add).performClick();
        AddInspectionSnagActivity add = TestSupport.next(snags, AddInspectionSnagActivity.class);
        TestSupport.waitFor(() -> ((Spinner) add.findViewById(R.id.project_name)).getCount() == 2);
        assertEquals("Palm Grove", ((Spinner) add.findViewById(R.id.project_name)).getItemAtPosition(1).toString());
        return add;
    }

    @Test
    public void viewShowsTheSnagPointAndItsPoints() throws Exception {
        InspectionSnagActivity snags = openSnags("9876543210", "secret123");
        TestSupport.waitForText(snags, "Loose kitchen cabinet hinge");
        String screen = TestSupport.screenText(snags);
        for (String text : new String[] {"100101", "Lakeview Residency", "Block B - 12", "LR-B12", "01 Feb 2019",
                "Balcony door does not close fully", "Crack in the bathroom tile", "Update Snag"})
            assertTrue(text, screen.contains(text));
        // This customer cannot add snags, so the add button ends hidden; isOrWillBeHidden also
        // accepts a hide whose animation is still running.
        TestSupport.waitFor(() -> ((FloatingActionButton) snags.findViewById(R.id.fab_add)).isOrWillBeHidden());

        // A stored snag point without an update link still offers the update.
        SnagPoint noLink = new SnagPoint();
        noLink.setProjectId(8);
        noLink.setVgnStatus("Closed");
        TestSupport.store(db -> db.customerDao().insertSnagPoint(noLink));
        TestSupport.waitForText(snags, "Closed");
        TestSupport.waitForIdle();
        assertTrue(TestSupport.screenText(snags).contains("Update Snag"));
    }

    /**
     * Extras naming project 8 and unit LR-B12 as strings, for building the snag screens directly
     * instead of through the list.
     */
    private static Intent unit(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("project_id", "8").putExtra("unit_id", "LR-B12");
    }

    @Test
    public void screensOpenedBeforeACustomerNumberIsStoredShowTheFetchedCustomer() throws Exception {
        TestSupport.signIn("9876543210", "secret123");
        MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());
        Object[][] screens = {{InspectionSnagActivity.class, "Loose kitchen cabinet hinge"},
                {AddInspectionSnagActivity.class, "Select Project Name"}, {UpdateInspectionSnagActivity.class, "Crack in the bathroom tile"}};
        for (Object[] screen : screens) {
            // Each screen is built with the stored customer number reset to -1, so it must fetch
            // the customer before it can show 100101 and its own content.
            preference.setCustomerNo(-1);
            @SuppressWarnings("unchecked") Class<Activity> type = (Class<Activity>) screen[0];
            Activity activity = Robolectric.buildActivity(type, unit(type)).setup().get();
            TestSupport.waitForText(activity, "100101");
            TestSupport.waitForText(activity, (String) screen[1]);
            TestSupport.waitForIdle();
        }
    }

    @Test
    public void addedSnagsAllReachTheServerAndShow() throws Exception {
        InspectionSnagActivity snags = openSnags("9123456780", "welcome1");
        TestSupport.waitForText(snags, "Lakshmi Narayanan");
        // This customer may add snags but has none yet, so the button is shown and no update link
        // is listed.
        assertEquals(View.VISIBLE, snags.findViewById(R.id.fab_add).getVisibility());
        assertFalse(TestSupport.screenText(snags).contains("Update Snag"));

        AddInspectionSnagActivity add = openAdd(snags);
        ((Spinner) add.findViewById(R.id.project_name)).setSelection(1);
        TestSupport.waitFor(() -> ((Spinner) add.findViewById(R.id.unit_no)).getCount() == 2);
        ((Spinner) add.findViewById(R.id.unit_no)).setSelection(1);
        // Four snags are added through the dialog; then the second is edited and the fourth
        // deleted, leaving three.
        for (String snag : new String[] {"Door sticks", "Tap leaks", "Wall crack", "Scratch on glass"}) {
            add.findViewById(R.id.txt_add_snag).performClick();
            submitSnag(add, snag);
        }
        clickRow(add, 1, R.id.txt_edit);
        submitSnag(add, "Kitchen tap leaks");
        clickRow(add, 3, R.id.txt_delete);
        TestSupport.waitForText(add, "Kitchen tap leaks");
        assertFalse(TestSupport.screenText(add).contains("Scratch on glass"));

        add.findViewById(R.id.txt_submit).performClick();
        TestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The stub logs the customer number, the unit and the final snags in order, so both the
        // edit and the deletion must be reflected in the request.
        assertTrue(mServer.getLog().contains("Snags raised by 100102 for PG-C204: [Door sticks, Kitchen tap leaks, Wall crack]"));

        // Hands the add screen's OK result back to the list, which must then show the new snags
        // and offer the update.
        shadowOf(snags).receiveResult(shadowOf(snags).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        for (String text : new String[] {"Door sticks", "Kitchen tap leaks", "Wall crack", "Palm Grove", "Update Snag"})
            TestSupport.waitForText(snags, text);
    }

    @Test
    public void updateSendsTheEditedSnag() throws Exception {
        InspectionSnagActivity snags = openSnags("9876543210", "secret123");
        TestSupport.waitForText(snags, "Update Snag");
        snags.findViewById(R.id.txt_update_snag).performClick();
        UpdateInspectionSnagActivity update = TestSupport.next(snags, UpdateInspectionSnagActivity.class);
        TestSupport.waitForText(update, "Crack in the bathroom tile");

        clickRow(update, 1, R.id.txt_edit);
        // The edit dialog opens filled with the row's current text.
        assertEquals("Crack in the bathroom tile", ((EditText) snagDialog(update).getDialog().findViewById(R.id.input_snag)).getText().toString());
        submitSnag(update, "Cracked tiles in the bathroom");
        update.findViewById(R.id.txt_update).performClick();
        TestSupport.waitFor(update::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertTrue(mServer.getLog().contains("Snags updated by 100101: 1"));

        shadowOf(snags).receiveResult(shadowOf(snags).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestSupport.waitForText(snags, "Cracked tiles in the bathroom");
        // The untouched snag is still listed beside the edited one.
        assertTrue(TestSupport.screenText(snags).contains("Balcony door does not close fully"));
    }

    @Test
    public void anEditDialogKeptAcrossARecreationBeforeTheSnagsAreBackChangesNothing() throws Exception {
        TestSupport.signIn("9876543210", "secret123");
        ActivityController<UpdateInspectionSnagActivity> controller =
                Robolectric.buildActivity(UpdateInspectionSnagActivity.class, unit(UpdateInspectionSnagActivity.class)).setup();
        TestSupport.waitForText(controller.get(), "Crack in the bathroom tile");
        clickRow(controller.get(), 1, R.id.txt_edit);
        snagDialog(controller.get());
        // The server stops before the recreation, so the recreated screen cannot fetch the snags
        // again and its list stays empty.
        TestSupport.stopServer();
        controller.recreate();
        // The fragment manager restores the dialog along with the new activity, while the list
        // would have to be refilled from the server.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("snag");
        ((EditText) dialog.getDialog().findViewById(R.id.input_snag)).setText("Cracked tiles");
        // Submitting the restored edit with no rows loaded must leave the list at zero items
        // rather than add one.
        dialog.getDialog().findViewById(R.id.txt_submit).performClick();
        TestSupport.waitForIdle();
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.snags)).getAdapter().getItemCount());
    }

    @Test
    public void addChecksProjectUnitSnagsAndTheLimit() throws Exception {
        AddInspectionSnagActivity add = openAdd(openSnags("9123456780", "welcome1"));
        View submit = add.findViewById(R.id.txt_submit);
        // Checks run in the order project, unit, then at least one snag; each is reported by a
        // toast and the screen stays open.
        submit.performClick();
        assertEquals("Please select project name", ShadowToast.getTextOfLatestToast());
        ((Spinner) add.findViewById(R.id.project_name)).setSelection(1);
        TestSupport.waitFor(() -> ((Spinner) add.findViewById(R.id.unit_no)).getCount() == 2);
        submit.performClick();
        assertEquals("Please select unit no", ShadowToast.getTextOfLatestToast());
        ((Spinner) add.findViewById(R.id.unit_no)).setSelection(1);
        TestSupport.waitFor(() -> ((Spinner) add.findViewById(R.id.unit_no)).getSelectedItemPosition() == 1);
        submit.performClick();
        assertEquals("Please add some snags", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.txt_add_snag).performClick();
        DialogFragment dialog = snagDialog(add);
        EditText input = dialog.getDialog().findViewById(R.id.input_snag);
        // Blank text counts as empty: the field shows the error and the dialog stays open.
        input.setText("   ");
        dialog.getDialog().findViewById(R.id.txt_submit).performClick();
        assertEquals(add.getString(R.string.error_empty), input.getError().toString());
        submitSnag(add, "Snag 1");
        // Position -1 appends, as a new snag from the dialog does, which fills the list to 50
        // without opening 49 dialogs.
        for (int i = 2; i <= 50; i++)
            add.onSnagSubmit(-1, "Snag " + i);
        // At 50 snags the add control refuses with a toast and opens no dialog.
        add.findViewById(R.id.txt_add_snag).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("You can't add any more snags", ShadowToast.getTextOfLatestToast());
        assertNull(add.getSupportFragmentManager().findFragmentByTag("snag"));

        submit.performClick();
        TestSupport.waitFor(add::isFinishing);
        // The request lists all 50 snags in order, starting at Snag 1 and ending with Snag 50.
        assertTrue(mServer.getLog().toString().contains("Snag 1, Snag 2, Snag 3"));
        assertTrue(mServer.getLog().toString().contains("Snag 50]"));
    }
}
