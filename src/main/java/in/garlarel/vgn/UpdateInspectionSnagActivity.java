/*
 * Shows one unit's snags for editing and sends the edited descriptions to the API. The project and
 * unit ids come from the starting intent. The snag list is fetched on open and on each
 * swipe-to-refresh; its customer detail is written to the database and its customer number is
 * stored in preferences, while a database LiveData keyed by that number fills the header. Tapping
 * a row's edit opens SnagDialogFragment, and submitting it replaces that row's description and
 * marks the row updated. Update posts only marked rows and closes with RESULT_OK when the server
 * answers 200; Cancel closes with RESULT_CANCELED.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.UpdateSnagAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.api.ErrorHandler;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.SnagCallback;
import in.garlarel.vgn.callback.UpdateSnagCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.ResponseData;
import in.garlarel.vgn.model.UpdateSnag;
import in.garlarel.vgn.model.UpdateSnagDetail;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateInspectionSnagActivity extends AppCompatActivity implements View.OnClickListener, UpdateSnagCallback, SnagCallback, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private Context mContext;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLayoutUpdateSnag;
    private TextView mTextViewCustomerNo, mTextViewName, mTextViewCustomerExecutive, mTextViewCustomerManager;
    private RecyclerView mViewSnags;
    private TextView mTextViewCancel, mTextViewUpdate;
    private FrameLayout mLayoutLoading;

    /**
     * Both stay null when the intent carries no extras.
     */
    private String mProjectId, mUnitId;

    private UpdateSnagAdapter mSnagAdapter;
    /**
     * The adapter is built over this same list, so the list is cleared and refilled in place,
     * never replaced, and each change is followed by a notify call.
     */
    private List<UpdateSnag> mUpdateSnagList;

    private MyPreference mPreference;
    /**
     * Held so its observer can be removed when the customer number changes; mCustomerNo is the
     * number this LiveData was built for.
     */
    private LiveData<CustomerDetail> mCustomerDetail;
    private int mCustomerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_inspection_snag);
        initObjects();
        initCallbacks();
        initToolbar();
        // Order matters here. initObjects must come first because the later steps use the views
        // and list it sets up. processBundle must run before the first getUpdateSnagDetail, which
        // reads both ids.
        processBundle();
        initRecyclerView();
        initRefresh();
        loadCustomerDetail();
        // The spinner is switched on by hand because setRefreshing does not fire onRefresh; both
        // fetch callbacks switch it off.
        mRefreshLayout.setRefreshing(true);
        getUpdateSnagDetail();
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
    public void onClick(View view) {
        if (view == mTextViewCancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view == mTextViewUpdate) {
            processUpdateSnag();
        }
    }

    @Override
    public void onRefresh() {
        getUpdateSnagDetail();
    }

    @Override
    public void onEditClick(int position) {
        SnagDialogFragment
                .newInstance(position, mUpdateSnagList.get(position).getSnagDesc())
                .show(getSupportFragmentManager(), "snag");
    }

    @Override
    public void onSnagSubmit(int position, String desc) {
        // A negative position, or one past the rows (a dialog restored after the screen was
        // recreated, before the rows are fetched again), is ignored, so no row is touched.
        if (position >= 0 && position < mUpdateSnagList.size()) {
            // Marking the row is what makes processUpdateSnag include it; rows never edited are
            // left out of the update.
            mUpdateSnagList.get(position).setUpdated(true);
            mUpdateSnagList.get(position).setSnagDesc(desc);
            mSnagAdapter.notifyItemChanged(position);
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutUpdateSnag = findViewById(R.id.update_snag);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mViewSnags = findViewById(R.id.snags);
        mTextViewCancel = findViewById(R.id.txt_cancel);
        mTextViewUpdate = findViewById(R.id.txt_update);
        mLayoutLoading = findViewById(R.id.loading);
        mContext = this;
        mUpdateSnagList = new ArrayList<>();
        mSnagAdapter = new UpdateSnagAdapter(mUpdateSnagList, this);
        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mTextViewCancel.setOnClickListener(this);
        mTextViewUpdate.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void processBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProjectId = bundle.getString("project_id");
            mUnitId = bundle.getString("unit_id");
        }
    }

    private void initRecyclerView() {
        mViewSnags.setLayoutManager(new LinearLayoutManager(mContext));
        mViewSnags.setAdapter(mSnagAdapter);
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadCustomerDetail() {
        // Keyed by the stored customer number. When a fetch stores another one, this runs again
        // and the observer of the old number is dropped.
        if (mCustomerDetail != null) mCustomerDetail.removeObservers(this);
        mCustomerNo = mPreference.getCustomerNo();
        mCustomerDetail = AppDatabase.getAppDatabase(mContext)
                .customerDao()
                .getCustomerDetail(mCustomerNo);
        // The observer is tied to this activity's lifecycle. A null emission starts another fetch
        // so the detail can be fetched and stored. An emission with a row fills the four header
        // fields, each value passed through MyParser.parseNull.
        mCustomerDetail
                .observe(this, customerDetail -> {
                    if (customerDetail != null) {
                        mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                        mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                        mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                        mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                    } else {
                        mRefreshLayout.setRefreshing(true);
                        getUpdateSnagDetail();
                    }
                });
    }

    private void getUpdateSnagDetail() {
        Map<String, RequestBody> params = new HashMap<>();
        // Each part is a text/plain body under the name the request uses: the token as key, the
        // project id as plantcode and the unit id as unit.
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
        params.put("plantcode", RequestBody.create(MediaType.parse("text/plain"), mProjectId));
        params.put("unit", RequestBody.create(MediaType.parse("text/plain"), mUnitId));

        ApiClient.getApiService()
                .getSnagDetails(params)
                .enqueue(new Callback<UpdateSnagDetail>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateSnagDetail> call, @NonNull Response<UpdateSnagDetail> response) {
                        // The spinner stops and the snag section is shown on any answer, even an
                        // error code, before the body is checked.
                        mRefreshLayout.setRefreshing(false);
                        mLayoutUpdateSnag.setVisibility(View.VISIBLE);
                        UpdateSnagDetail updateSnagDetail = response.body();
                        if (response.isSuccessful() && updateSnagDetail != null) {
                            if (updateSnagDetail.getCustomerDetail() != null) {
                                // The number is stored before the comparison, so a
                                // loadCustomerDetail called next reads the new number. For
                                // example, with mCustomerNo 12 and a fetched 15, the observer for
                                // 12 is dropped and one for 15 is attached, while a fetched 12
                                // keeps the existing observer.
                                mPreference.setCustomerNo(updateSnagDetail.getCustomerDetail().getCustomerNo());
                                new UpdateCustomerDetailTask(updateSnagDetail.getCustomerDetail()).execute();
                                if (updateSnagDetail.getCustomerDetail().getCustomerNo() != mCustomerNo)
                                    loadCustomerDetail();
                            }
                            // A missing list leaves the shown rows as they were. A present one
                            // replaces them all, which also drops any edits not yet sent.
                            if (updateSnagDetail.getUpdateSnagList() != null) {
                                mUpdateSnagList.clear();
                                mUpdateSnagList.addAll(updateSnagDetail.getUpdateSnagList());
                                mSnagAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UpdateSnagDetail> call, @NonNull Throwable t) {
                        mRefreshLayout.setRefreshing(false);
                        // A failure only stops the spinner and shows a toast; the list and header
                        // keep their last values.
                        ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                    }
                });
    }

    /**
     * Inserts the fetched detail off the main thread. Nothing runs after the insert; the header
     * changes only through the LiveData observer when that query emits.
     */
    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {
        private CustomerDetail mCustomerDetail;

        UpdateCustomerDetailTask(CustomerDetail customerDetail) {
            mCustomerDetail = customerDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext)
                    .customerDao()
                    .insertCustomerDetail(mCustomerDetail);
            return null;
        }
    }

    /**
     * Builds the part map: the token under key, then one part per updated row named
     * snag_desc[uniqueNo]. For example, edited rows with unique numbers 7 and 9 give snag_desc[7]
     * and snag_desc[9]. Rows sharing a unique number share a key, so the later one replaces the
     * earlier. With no row edited, only the key part is sent.
     */
    private void processUpdateSnag() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
        for (UpdateSnag updateSnag : mUpdateSnagList) {
            if (updateSnag.isUpdated()) {
                params.put("snag_desc[" + updateSnag.getUniqueNo() + "]", RequestBody.create(MediaType.parse("text/plain"), updateSnag.getSnagDesc()));
            }
        }
        // The loading layout stays visible until either callback in updateSnag hides it.
        setLoading(true);
        updateSnag(params);
    }

    private void updateSnag(Map<String, RequestBody> params) {
        ApiClient.getApiService()
                .updateSnag(params)
                .enqueue(new Callback<ResponseData>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                        setLoading(false);
                        ResponseData responseData = response.body();
                        if (response.isSuccessful() && responseData != null) {
                            int statusCode = responseData.getStatusCode();
                            // A successful HTTP answer can still carry a non-200 status in its
                            // body. That code and its error text go to ErrorHandler, and the
                            // screen stays open.
                            if (statusCode == 200) {
                                ToastBuilder.build(mContext, responseData.getSuccess());
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ErrorHandler.processError(mContext, statusCode, responseData.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                        setLoading(false);
                        ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                    }
                });
    }

    /**
     * Shows or hides the loading layout used while an update is in flight.
     */
    private void setLoading(boolean loading) {
        mLayoutLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
