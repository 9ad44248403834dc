/*
 * Shows a customer's details, their inspection snag and its list of points, always drawn from the
 * local Room database through LiveData observers. getSnags fetches the same data from the server
 * and writes it back with three AsyncTasks, and the observers then redraw the screen. A fetch is
 * started by pull-to-refresh, by a RESULT_OK from the add or update screens, and by an observer
 * that finds no customer detail or snag point stored. The customer detail query is keyed by the
 * customer number kept in MyPreference, which getSnags updates.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.Point;
import in.garlarel.vgn.model.Snag;
import in.garlarel.vgn.model.SnagPoint;
import in.garlarel.vgn.util.DateParser;
import in.garlarel.vgn.util.MyParser;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspectionSnagActivity extends AppCompatActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private FloatingActionButton mButtonAdd;
    private LinearLayout mLayoutInspectionSnag;
    private LinearLayout mLayoutSnagDetail;
    private MyPreference mPreference;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewProjectId;
    private TextView mTextViewProjectName;
    private TextView mTextViewSnagCreated;
    private TextView mTextViewSnagPoints;
    private TextView mTextViewUnitId;
    private TextView mTextViewUnitName;
    private TextView mTextViewUpdateSnag;
    private TextView mTextViewVgnStatus;
    private Toolbar mToolbar;
    /**
     * The LiveData sources are kept in fields so that re-subscribing can first remove the
     * observers from the previous query.
     */
    private LiveData<CustomerDetail> mCustomerDetail;
    private LiveData<SnagPoint> mSnagPoint;
    private LiveData<List<Point>> mPoints;
    /**
     * The customer number the current detail query was opened with. getSnags compares the server's
     * number against it.
     */
    private int mCustomerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_snag);

        initObjects();
        initCallbacks();
        initToolbar();
        initRefresh();

        // The three queries are observed independently. An empty result from the first two each
        // starts its own fetch.
        loadCustomerDetail();
        loadSnagPoint();
        loadSnagPoints();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MyActivity.REQUEST_CODE) {
            // On RESULT_OK the spinner is shown, the server is queried, and both snag queries are
            // observed afresh. Other result codes for this request code are ignored and not passed
            // to super.
            if (resultCode == RESULT_OK) {
                mRefreshLayout.setRefreshing(true);
                getSnags();
                loadSnagPoint();
                loadSnagPoints();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewUpdateSnag) {
            Bundle bundle = new Bundle();
            // The ids are taken from the text views as currently shown, and the snag point
            // observer fills them.
            bundle.putString("project_id", mTextViewProjectId.getText().toString());
            bundle.putString("unit_id", mTextViewUnitId.getText().toString());
            MyActivity.launchWithRequestCodeBundle(this, UpdateInspectionSnagActivity.class, bundle);
        } else if (v == mButtonAdd) {
            MyActivity.launchWithRequestCode(this, AddInspectionSnagActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe itself shows the spinner, and the response or failure callback hides it.
        getSnags();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutInspectionSnag = findViewById(R.id.update_snag);
        mLayoutSnagDetail = findViewById(R.id.snag_detail);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mTextViewProjectName = findViewById(R.id.txt_project_name);
        mTextViewUnitName = findViewById(R.id.txt_unit_name);
        mTextViewProjectId = findViewById(R.id.txt_project_id);
        mTextViewUnitId = findViewById(R.id.txt_unit_id);
        mTextViewVgnStatus = findViewById(R.id.txt_vgn_status);
        mTextViewSnagCreated = findViewById(R.id.txt_snag_created_date);
        mTextViewUpdateSnag = findViewById(R.id.txt_update_snag);
        mTextViewSnagPoints = findViewById(R.id.txt_snag_points);
        mButtonAdd = findViewById(R.id.fab_add);

        mContext = this;
        mPreference = new MyPreference(this);
    }

    private void initCallbacks() {
        mTextViewUpdateSnag.setOnClickListener(this);
        mButtonAdd.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadCustomerDetail() {
        // Keyed by the stored customer number. When getSnags stores another one, this runs again
        // and the observer of the old number is dropped.
        if (mCustomerDetail != null) mCustomerDetail.removeObservers(this);
        // Read from preferences each time, so it picks up a number saved by getSnags.
        mCustomerNo = mPreference.getCustomerNo();
        mCustomerDetail = AppDatabase.getAppDatabase(mContext).customerDao()
                .getCustomerDetail(mCustomerNo);
        mCustomerDetail
                .observe(this, customerDetail -> {
                    // Each non-null emission refreshes the customer fields in place.
                    if (customerDetail != null) {
                        mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                        mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                        mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                        mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                    } else {
                        // No stored row for this number yet, so a fetch is started. Its insert
                        // makes this query emit again with data.
                        mRefreshLayout.setRefreshing(true);
                        getSnags();
                    }
                });
    }

    private void loadSnagPoint() {
        // Called again on each result, so the previous observer is dropped first.
        if (mSnagPoint != null) mSnagPoint.removeObservers(this);
        mSnagPoint = AppDatabase.getAppDatabase(mContext).customerDao()
                .getSnagPoint();
        mSnagPoint
                .observe(this, snagPoint -> {
                    if (snagPoint != null) {
                        mLayoutInspectionSnag.setVisibility(View.VISIBLE);
                        mLayoutSnagDetail.setVisibility(View.VISIBLE);
                        // The add button is hidden while a snag exists, and shown again only when
                        // the query returns null.
                        mButtonAdd.hide();

                        mTextViewProjectName.setText(MyParser.parseNull(snagPoint.getProjectName()));
                        mTextViewUnitName.setText(MyParser.parseNull(snagPoint.getUnitName()));
                        mTextViewProjectId.setText(MyParser.parseNull(String.valueOf(snagPoint.getProjectId())));
                        mTextViewUnitId.setText(MyParser.parseNull(snagPoint.getUnitId()));
                        mTextViewVgnStatus.setText(MyParser.parseNull(snagPoint.getVgnStatus()));
                        mTextViewSnagCreated.setText(DateParser.parseSnagDate(snagPoint.getSnagCreatedDate()));
                        // An update link of "no", in any letter case, hides the update action. Any
                        // other value, including null, shows it.
                        mTextViewUpdateSnag.setVisibility("no".equalsIgnoreCase(snagPoint.getUpdateLink()) ?
                                View.GONE : View.VISIBLE);
                    } else {
                        // The add button is shown and a fetch is started when no snag point is
                        // stored.
                        mButtonAdd.show();
                        mRefreshLayout.setRefreshing(true);
                        getSnags();
                    }
                });
    }

    private void loadSnagPoints() {
        if (mPoints != null) mPoints.removeObservers(this);
        mPoints = AppDatabase.getAppDatabase(mContext).customerDao()
                .getPoints();
        mPoints
                .observe(this, snagPoints -> {
                    if (snagPoints != null) {
                        mLayoutSnagDetail.setVisibility(View.VISIBLE);
                        mTextViewSnagPoints.setText(null);
                        // Points are listed one per line, each as its toString text.
                        mTextViewSnagPoints.setText(TextUtils.join("\n", snagPoints));
                    }
                });
    }

    private void getSnags() {
        RequestBody token = RequestBody
                .create(MediaType.parse("text/plain"), mPreference.getToken());
        ApiClient.getApiService().getSnag(token)
                .enqueue(new Callback<Snag>() {
                    @Override
                    public void onResponse(@NonNull Call<Snag> call,
                                           @NonNull Response<Snag> response) {
                        // The spinner stops for every response, whatever its status.
                        mRefreshLayout.setRefreshing(false);
                        Snag snag = response.body();
                        if (response.isSuccessful() && snag != null) {
                            if (snag.getCustomerDetail() != null) {
                                // The new number is stored before the detail is inserted, so a
                                // re-created detail query looks up the row being written.
                                mPreference.setCustomerNo(snag.getCustomerDetail().getCustomerNo());
                                new UpdateCustomerDetailTask(snag.getCustomerDetail()).execute();
                                // The detail query is re-created only when the server reports a
                                // different customer than the one being observed.
                                if (snag.getCustomerDetail().getCustomerNo() != mCustomerNo)
                                    loadCustomerDetail();
                            }
                            // Points are only saved when a snag point is present, because each
                            // point copies that snag point's project id.
                            if (snag.getSnagPoint() != null) {
                                new UpdateSnagPointTask(snag.getSnagPoint()).execute();
                                List<Point> pointList = snag.getSnagPoints().getPointList();
                                if (pointList != null) {
                                    int count = 0;
                                    // Ids are renumbered from 1 in list order. For example, three
                                    // points get ids 1, 2 and 3, whatever ids the server sent.
                                    for (int i = 0; i < pointList.size(); i++) {
                                        Point point = pointList.get(i);
                                        point.setId(++count);
                                        point.setProjectId(snag.getSnagPoint().getProjectId());
                                    }
                                    // The list is written only after every point has its id and
                                    // project id set.
                                    new UpdatePointListTask(pointList).execute();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Snag> call,
                                          @NonNull Throwable t) {
                        mRefreshLayout.setRefreshing(false);
                        // Network or parse failures show a generic error, and the database is left
                        // unchanged.
                        ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                    }
                });
    }

    /**
     * The database writes run on a background thread through AsyncTask, because Room rejects
     * main-thread queries by default. Each inner task uses the activity's context to reach the
     * database.
     */
    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {
        private CustomerDetail mCustomerDetail;

        UpdateCustomerDetailTask(CustomerDetail customerDetail) {
            mCustomerDetail=customerDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The detail is passed in once at construction, and this single insert is the task's
            // only work.
            AppDatabase.getAppDatabase(mContext).customerDao()
                    .insertCustomerDetail(mCustomerDetail);
            return null;
        }
    }

    private class UpdateSnagPointTask extends AsyncTask<Void, Void, Void> {
        private SnagPoint mSnagPoint;

        UpdateSnagPointTask(SnagPoint snagPoint) {
            mSnagPoint = snagPoint;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Stores the snag point that loadSnagPoint's observer then shows.
            AppDatabase.getAppDatabase(mContext).customerDao()
                    .insertSnagPoint(mSnagPoint);
            return null;
        }
    }

    private class UpdatePointListTask extends AsyncTask<Void, Void, Void> {
        private List<Point> mPointList;

        UpdatePointListTask(List<Point> pointList) {
            mPointList = pointList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Stores the renumbered points, and the loadSnagPoints observer then lists them.
            AppDatabase.getAppDatabase(mContext).customerDao()
                    .insertPointList(mPointList);
            return null;
        }
    }
}
