/*
 * Shows the customer dashboard screen, with a navigation drawer, pull-to-refresh, a circular
 * reveal on entry and a list of five counters. onCreate wires the views, seeds five placeholder
 * rows with zero counts and calls loadDashboard. When no customer number is stored, getDashboard
 * fetches from the server. A successful response stores the customer number, writes the dashboard
 * to the local database on a background task and calls loadDashboard again, which now observes the
 * stored row and copies its fields into the header texts and list counts. Logout asks for
 * confirmation, calls the server, clears the stored user and relaunches the splash screen.
 */
package in.garlarel.vgn;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import in.garlarel.vgn.adapter.DashboardAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDashboard;
import in.garlarel.vgn.model.Dashboard;
import in.garlarel.vgn.model.ResponseData;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own drawer item listener and its own swipe-refresh listener; initCallbacks
 * and initRefresh register it.
 */
public class CustomerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener {
    // Layout views
    private LinearLayout mLayoutMyDashboard;
    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private NavigationView mNavigationView;
    private RecyclerView mViewDashboard;
    private FrameLayout mLayoutLoading;

    // Class members
    private MyPreference mPreference;
    /**
     * Holds exactly the five rows added by populateData; loadDashboard writes counts by index 0 to
     * 4, so the row order here must match those indices.
     */
    private List<Dashboard> mDashboardList;
    private DashboardAdapter mDashboardAdapter;
    private Context mContext;
    /**
     * Centre of the circular reveal, read from the launching intent; these fields are only set
     * when the reveal is going to run.
     */
    private int revealX;
    private int revealY;
    /**
     * Refers to the same drawer view as mDrawerLayout; the reveal animates the whole screen
     * through it.
     */
    View rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // The reveal setup runs first so the root is hidden before the first layout pass;
        // populateData must come before loadDashboard, because the observer writes into list
        // indices 0 to 4.
        initRevealAnimation(savedInstanceState);
        initObjects();
        initToolbar();
        initCallbacks();
        initRecyclerView();
        initRefresh();
        populateData();
        loadDashboard();
    }
    private void initRevealAnimation(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        rootLayout =  findViewById(R.id.drawer);
        // The reveal runs only on a fresh start rather than a restore, only on API 21 or later,
        // and only when both coordinates were passed; in every other case the root is shown at
        // once.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                intent.hasExtra("EXTRA_CIRCULAR_REVEAL_X") &&
                intent.hasExtra("EXTRA_CIRCULAR_REVEAL_Y")) {
            // Kept invisible until revealActivity makes it visible, so the screen does not flash
            // before the animation.
            rootLayout.setVisibility(View.INVISIBLE);
            revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
            revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);
            ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // Waits for the first layout pass so getWidth and getHeight are known when the
                // radius is computed; the listener removes itself so the reveal runs once.
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealActivity(revealX, revealY);
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }
    protected void revealActivity(int x, int y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radius is 10% beyond the longer side; for example, a 1080 by 1920 view gives
            // 1920 * 1.1 = 2112.0.
            float finalRadius = (float) (Math.max(rootLayout.getWidth(), rootLayout.getHeight()) * 1.1);
            // create the animator for this view
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(rootLayout, x, y, 0, finalRadius);
            // set interpolator
            circularReveal.setInterpolator(new AccelerateInterpolator());
            circularReveal.setDuration(400);
            // make the view visible and start the animation
            rootLayout.setVisibility(View.VISIBLE);
            circularReveal.start();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the menu icon set in initToolbar, so tapping it opens the drawer from
        // the start edge.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes before any screen is launched or the logout dialog appears.
        mDrawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.nav_about_vgn:
                MyActivity.launch(mContext, AboutUsActivity.class);
                break;
            case R.id.nav_communication:
                MyActivity.launch(mContext, CommunicationActivity.class);
                break;
            case R.id.nav_complaints:
                MyActivity.launch(mContext, ComplaintActivity.class);
                break;
            case R.id.nav_contact_us:
                MyActivity.launch(mContext, ContactUsActivity.class);
                break;
            case R.id.nav_home:
                MyActivity.launch(mContext, HomeActivity.class);
                break;
            case R.id.nav_inspection_snags:
                MyActivity.launch(mContext, InspectionSnagActivity.class);
                break;
            case R.id.nav_logout:
                promptLogoutDialog();
                break;
            case R.id.nav_my_details:
                MyActivity.launch(mContext, MyDetailsActivity.class);
                break;
            case R.id.nav_payments:
                MyActivity.launch(mContext, PaymentActivity.class);
                break;
            case R.id.nav_projects:
                MyActivity.launch(mContext, ProjectsActivity.class);
                break;
            case R.id.nav_refer:
                MyActivity.launch(mContext, ReferFriendActivity.class);
                break;
            case R.id.nav_share_app:
                shareApp();
                break;
        }
        // Returning false means the tapped item is not shown as the selected item in the drawer.
        return false;
    }

    @Override
    public void onRefresh() {
        // On a swipe the layout shows its own spinner; both callbacks in getDashboard stop it.
        getDashboard();
    }

    private void initObjects() {
        mDrawerLayout = findViewById(R.id.drawer);
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutMyDashboard = findViewById(R.id.my_dashboard);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mViewDashboard = findViewById(R.id.dashboard);
        mNavigationView = findViewById(R.id.nav);
        mLayoutLoading = findViewById(R.id.loading);
        mDashboardList = new ArrayList<>();
        // The adapter is given the same list instance, so changing counts in place and then
        // calling notifyDataSetChanged is enough to redraw.
        mDashboardAdapter = new DashboardAdapter(mDashboardList);
        mContext = this;
        mPreference = new MyPreference(mContext);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The menu icon is used as the navigation icon; its clicks arrive in onOptionsItemSelected
        // as android.R.id.home.
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
    }

    private void initCallbacks() {
        mNavigationView.setNavigationItemSelectedListener(this);
    }

    private void initRecyclerView() {
        mViewDashboard.setLayoutManager(new LinearLayoutManager(mContext));
        mViewDashboard.setAdapter(mDashboardAdapter);
        mViewDashboard.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Seeds five rows with a count of 0 so the labels show before any data arrives; the order of
     * the labels fixes the index that each count is written to in loadDashboard.
     */
    private void populateData() {
        mDashboardList.add(new Dashboard(0, "Total number of Complaints Raised"));
        mDashboardList.add(new Dashboard(0, "Total number of Complaints Closed"));
        mDashboardList.add(new Dashboard(0, "Total number of Complaints Pending"));
        mDashboardList.add(new Dashboard(0, "Number of times Password Changed"));
        mDashboardList.add(new Dashboard(0, "Number of Projects Booked"));
        mDashboardAdapter.notifyDataSetChanged();
    }

    /**
     * Loads customer dashboard from database / server.
     * <p>
     * If no customer no is stored in preference, the dashboard is
     * fetched from the server. Otherwise the dashboard stored in the
     * database is observed and displayed.
     */
    private void loadDashboard() {
        // A stored value of -1 means no customer number is known yet; the spinner is started by
        // hand here because no swipe triggered it.
        if (mPreference.getCustomerNo() == -1) {
            mRefreshLayout.setRefreshing(true);
            getDashboard();
        } else {
            // The observer is tied to this activity's lifecycle and runs each time the DAO
            // delivers the row; a null row leaves the screen unchanged.
            AppDatabase.getAppDatabase(mContext).customerDao().getDashboard(mPreference.getCustomerNo()).observe(this, dashboard -> {
                if (dashboard != null) {
                    mLayoutMyDashboard.setVisibility(View.VISIBLE);
                    mTextViewCustomerNo.setText(String.valueOf(dashboard.getCustomerNo()));
                    mTextViewName.setText(MyParser.parseNull(dashboard.getName()));
                    mTextViewCustomerExecutive.setText(MyParser.parseNull(dashboard.getCustomerExecutive()));
                    mTextViewCustomerManager.setText(MyParser.parseNull(dashboard.getCustomerManager()));
                    // These indices follow the order in populateData: raised, closed, pending,
                    // password changes, projects booked.
                    mDashboardList.get(0).setCount(dashboard.getTotalComplaintRaised());
                    mDashboardList.get(1).setCount(dashboard.getTotalComplaintClosed());
                    mDashboardList.get(2).setCount(dashboard.getTotalComplaintPending());
                    mDashboardList.get(3).setCount(dashboard.getPasswordChangedCount());
                    mDashboardList.get(4).setCount(dashboard.getNoOfProjectBooked());
                    mDashboardAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Calls the Api Service method and enqueue it.
     * Stores the customer no in preference and the
     * CustomerDashboard in the database.
     * Finally loads it by calling loadDashboard() method.
     */
    private void getDashboard() {
        // The stored token is the only request data, sent as a plain-text body.
        Call<CustomerDashboard> call = ApiClient.getApiService().getDashboard(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
        call.enqueue(new Callback<CustomerDashboard>() {
            @Override
            public void onResponse(@NonNull Call<CustomerDashboard> call, @NonNull Response<CustomerDashboard> response) {
                // The spinner stops whatever the outcome of the request.
                mRefreshLayout.setRefreshing(false);
                CustomerDashboard customerDashboard = response.body();

                // If the HTTP status is not successful or the body is empty, nothing is stored and
                // no message is shown.
                if (response.isSuccessful() && customerDashboard != null) {
                    // The customer number is stored before loadDashboard runs, so that call takes
                    // the database branch instead of fetching again.
                    mPreference.setCustomerNo(customerDashboard.getCustomerNo());
                    // The insert runs off the main thread, and loadDashboard then starts observing
                    // the row for this customer number, which fills the screen once the stored
                    // data is delivered.
                    new UpdateDashboardTask(customerDashboard).execute();
                    loadDashboard();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerDashboard> call, @NonNull Throwable t) {
                mRefreshLayout.setRefreshing(false);
                // A network failure shows only a generic error string, not the details of the
                // throwable.
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    /**
     * Writes one dashboard to the database in doInBackground and does nothing after it finishes;
     * as an inner class, it keeps a reference to the activity while it runs.
     */
    private class UpdateDashboardTask extends AsyncTask<Void, Void, Void> {
        private CustomerDashboard mDashboard;

        UpdateDashboardTask(CustomerDashboard dashboard) {
            mDashboard = dashboard;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertDashboard(mDashboard);
            return null;
        }
    }

    /**
     * Launches share app intent to share play store url
     * of this app.
     */
    private void shareApp() {
        // Shares a plain-text store link built from this app's package name through the system
        // chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share App"));
    }

    /**
     * Prompts user to confirm logout and then calls
     * the Api Service to complete the logout process.
     */
    private void promptLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Are you sure you want to logout?");
        // The overlay covers the screen while the logout request is in flight, and both callbacks
        // hide it again.
        builder.setPositiveButton("Logout", (dialog, which) -> {
            setLoading(true);
            logout();
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Calls the Api Service method and enqueue it.
     * Clears user preference and launches splash
     * activity.
     */
    private void logout() {
        // Sends the same stored token that getDashboard uses.
        Call<ResponseData> call = ApiClient.getApiService().customerLogout(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                setLoading(false);
                ResponseData data = response.body();

                // The user is cleared and the back stack replaced only on success; otherwise the
                // user stays logged in with no message shown.
                if (response.isSuccessful() && data != null) {
                    mPreference.clearUser();
                    ToastBuilder.build(mContext, data.getSuccess());
                    MyActivity.launchClearStack(mContext, SplashActivity.class);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                setLoading(false);
                // Unlike getDashboard, a failure here shows the throwable's own message.
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Sets visibility of loading to the given flag.
     *
     * @param flag the new visibility flag.
     */
    private void setLoading(boolean flag) {
        // GONE removes the overlay from the layout entirely, rather than only hiding it.
        mLayoutLoading.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
