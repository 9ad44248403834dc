/*
 * Shows the signed-in customer's address and contact details for editing and posts the changes to
 * the server. Data moves through a chain: loadCountry observes the stored countries, and each
 * delivery calls loadState, whose delivery calls loadMyDetail, which fills the form. When a stored
 * list or the customer record is missing, getStateAndCountry or getMyDetail fetches it over the
 * network and writes it to the database in background tasks, and the observers carry it back to
 * the screen. Choosing a country refills the state spinner from the full state list. Submitting
 * validates every field, sends one text/plain part per field along with the token, and finishes
 * with RESULT_OK on a 200 status.
 */
package in.garlarel.vgn;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.api.ErrorHandler;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Country;
import in.garlarel.vgn.model.CountryAndState;
import in.garlarel.vgn.model.MyDetail;
import in.garlarel.vgn.model.ResponseData;
import in.garlarel.vgn.model.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener. Clicks come from the cancel and submit labels, refreshes come from the
 * swipe layout, and item selections come only from the country spinner, because the state spinner
 * is given no listener.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener,  SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener {

    private Toolbar mToolbar;
    private RelativeLayout mLayoutEditProfile;
    private SwipeRefreshLayout mRefreshLayout;
    private EditText mEditTextHouseNo, mEditTextAddressLine1, mEditTextAddressLine2, mEditTextAddressLine3, mEditTextCity, mEditTextPinCode, mEditTextTelephone, mEditTextMobile, mEditTextFax;
    private Spinner mCountry, mState;
    private TextView mTextViewCancel, mTextViewSubmit;
    private FrameLayout mLayoutLoading;

    private Context mContext;

    /**
     * Backs mCountryArrayAdapter. Once countries load, index 0 is a placeholder with an empty id,
     * so spinner positions equal list indexes.
     */
    private List<Country> mCountryList;
    /**
     * mStateOriginalList holds every stored state. mStateList backs mStateArrayAdapter and holds
     * only the placeholder plus the states of the selected country; it is rebuilt on each country
     * selection.
     */
    private List<State> mStateList, mStateOriginalList;

    /**
     * Each adapter wraps one of the lists above, so the lists are cleared and refilled in place
     * and then notifyDataSetChanged is called. Assigning a new list to the field would leave the
     * spinner showing the old one.
     */
    private ArrayAdapter<Country> mCountryArrayAdapter;
    private ArrayAdapter<State> mStateArrayAdapter;

    private MyPreference mPreference;

    /** The state onItemSelected preselects: "22" until the customer record gives its region. */
    private String mRegion = "22";

    /** The observed queries, each dropped before it is observed again, and the number mMyDetail is keyed by. */
    private LiveData<List<Country>> mCountries;
    private LiveData<List<State>> mStates;
    private LiveData<MyDetail> mMyDetail;
    private int mCustomerNo;

    /**
     * The init steps must run before loadCountry, because its observer fills the lists and
     * adapters that initObjects creates and initSpinner attaches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        initObjects();
        initCallbacks();
        initToolbar();
        initRefresh();
        initSpinner();

        loadCountry();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the states whose country id equals the chosen country's id. For example, choosing a
     * country with id "5" when three stored states carry country id "5" gives four entries, the
     * placeholder first. Picking the country placeholder, whose id is empty, leaves just the state
     * placeholder plus any state stored with an empty country id.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView == mCountry) {
            String countryId = mCountryList.get(i).getCId();
            mStateList.clear();
            mStateList.add(new State("", "", "Select State"));
            for (int j = 0; j < mStateOriginalList.size(); j++) {
                State state = mStateOriginalList.get(j);
                if (state.getCId().equals(countryId)) {
                    mStateList.add(state);
                }
            }

            // Preselects the state whose id is mRegion when the chosen country has it. There is no
            // break, so a later entry with the same id wins. With no match, the placeholder at 0
            // stays selected.
            int position = 0;
            for (int j = 0; j < mStateList.size(); j++) {
                if (mStateList.get(j).getSId().equals(mRegion)) {
                    position = j;
                }
            }

            // Notifying first lets the spinner see the rebuilt entries before the chosen position
            // is applied to them.
            mStateArrayAdapter.notifyDataSetChanged();
            mState.setSelection(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Cancel reports RESULT_CANCELED to the caller. RESULT_OK is set only in editProfile after a
     * 200 status.
     */
    @Override
    public void onClick(View view) {
        if (view == mTextViewCancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (view == mTextViewSubmit) processEditProfile();
    }

    /**
     * Restarts the whole chain from the countries, so loadState and loadMyDetail observe again
     * too. When the record is already stored, loadMyDetail's observer turns the refresh indicator
     * off; when countries are missing, getStateAndCountry turns it off once its call returns.
     */
    @Override
    public void onRefresh() {
        loadCountry();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutEditProfile = findViewById(R.id.edit_profile);
        mEditTextHouseNo = findViewById(R.id.input_house_no);
        mEditTextAddressLine1 = findViewById(R.id.input_address_line1);
        mEditTextAddressLine2 = findViewById(R.id.input_address_line2);
        mEditTextAddressLine3 = findViewById(R.id.input_address_line3);
        mEditTextCity = findViewById(R.id.input_city);
        mEditTextPinCode = findViewById(R.id.input_pin_code);
        mEditTextTelephone = findViewById(R.id.input_telephone);
        mEditTextMobile = findViewById(R.id.input_mobile);
        mEditTextFax = findViewById(R.id.input_fax);
        mCountry = findViewById(R.id.country);
        mState = findViewById(R.id.region);
        mTextViewCancel = findViewById(R.id.txt_cancel);
        mTextViewSubmit = findViewById(R.id.txt_submit);
        mLayoutLoading = findViewById(R.id.loading);

        mContext = this;

        mCountryList = new ArrayList<>();
        mStateList = new ArrayList<>();
        mStateOriginalList = new ArrayList<>();

        mCountryArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mCountryList);
        mStateArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mStateList);

        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mCountry.setOnItemSelectedListener(this);
        mTextViewCancel.setOnClickListener(this);
        mTextViewSubmit.setOnClickListener(this);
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

    private void initSpinner() {
        mCountryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCountry.setAdapter(mCountryArrayAdapter);

        mStateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mState.setAdapter(mStateArrayAdapter);
    }

    /**
     * Drops the previous observer first, so a refresh does not leave two observers each running
     * loadState. A null or empty delivery starts the network fetch instead of filling the spinner.
     * The fetch itself never touches the lists, so they are refilled only when this observer
     * receives the stored rows.
     */
    private void loadCountry() {
        if (mCountries != null) mCountries.removeObservers(this);
        mCountries = AppDatabase.getAppDatabase(mContext).generalDao().getCountries();
        mCountries.observe(this, new Observer<List<Country>>() {
            @Override
            public void onChanged(@Nullable List<Country> countryList) {
                if (countryList != null && !countryList.isEmpty()) {
                    // Cleared before refilling, so repeated deliveries do not stack placeholders
                    // or duplicate countries.
                    mCountryList.clear();
                    mCountryList.add(new Country("", "Select Country"));
                    mCountryList.addAll(countryList);
                    mCountryArrayAdapter.notifyDataSetChanged();
                    loadState();
                } else getStateAndCountry();
            }
        });
    }

    /**
     * Called on every country delivery, and re-observing here means the customer record is
     * reloaded whenever countries or states change. mStateList is left alone here; it is filled
     * from mStateOriginalList only when a country selection reaches onItemSelected.
     */
    private void loadState() {
        if (mStates != null) mStates.removeObservers(this);
        mStates = AppDatabase.getAppDatabase(mContext).generalDao().getStates();
        mStates.observe(this, new Observer<List<State>>() {
            @Override
            public void onChanged(@Nullable List<State> stateList) {
                if (stateList != null && !stateList.isEmpty()) {
                    mStateOriginalList.clear();
                    mStateOriginalList.addAll(stateList);
                    loadMyDetail();
                } else getStateAndCountry();
            }
        });
    }

    private void loadMyDetail() {
        // Keyed by the customer number held in preferences. getMyDetail writes that number when it
        // fetches the record from the network, and observes again when the number differs.
        if (mMyDetail != null) mMyDetail.removeObservers(this);
        mCustomerNo = mPreference.getCustomerNo();
        mMyDetail = AppDatabase.getAppDatabase(mContext).customerDao().getMyDetail(mCustomerNo);
        mMyDetail.observe(this, new Observer<MyDetail>() {
            @Override
            public void onChanged(@Nullable MyDetail myDetail) {
                // A null record means none is stored under that customer number. In that case the
                // refresh indicator is shown and getMyDetail fetches it, and the form is made
                // visible only in the non-null branch.
                if (myDetail != null) {
                    mRefreshLayout.setRefreshing(false);
                    mLayoutEditProfile.setVisibility(View.VISIBLE);
                    mEditTextHouseNo.setText(myDetail.getHouseNo());
                    mEditTextAddressLine1.setText(myDetail.getStreet1());
                    mEditTextAddressLine2.setText(myDetail.getStreet2());
                    mEditTextAddressLine3.setText(myDetail.getStreet3());
                    mEditTextCity.setText(myDetail.getCity());
                    mEditTextPinCode.setText(myDetail.getPin());
                    // The country's states are listed only when its selection is delivered to
                    // onItemSelected, after this, so that preselects the record's region.
                    mRegion = myDetail.getRegion();
                    for (int i = 0; i < mCountryList.size(); i++) {
                        if (mCountryList.get(i).getCId().equals(myDetail.getCountry())) {
                            mCountry.setSelection(i);
                            break;
                        }
                    }
                    // This finds the record's region only if mStateList already holds it, as it
                    // does when the same country's states were listed earlier; otherwise no state
                    // is selected by this loop.
                    for (int i = 0; i < mStateList.size(); i++) {
                        if (mStateList.get(i).getSId().equals(myDetail.getRegion())) {
                            mState.setSelection(i);
                            break;
                        }
                    }
                    mEditTextTelephone.setText(myDetail.getTel());
                    mEditTextMobile.setText(myDetail.getMobile());
                    mEditTextFax.setText(myDetail.getFax());
                } else {
                    mRefreshLayout.setRefreshing(true);
                    getMyDetail();
                }
            }
        });
    }

    /**
     * Reads the form and takes the ids of the selected spinner entries; the placeholders yield
     * empty ids. It sends only after validateInput passes. The loading overlay shown here is
     * hidden again in both callbacks of editProfile.
     */
    private void processEditProfile() {
        String houseNo = mEditTextHouseNo.getText().toString().trim();
        String addressLine1 = mEditTextAddressLine1.getText().toString().trim();
        String addressLine2 = mEditTextAddressLine2.getText().toString().trim();
        String addressLine3 = mEditTextAddressLine3.getText().toString().trim();
        String city = mEditTextCity.getText().toString().trim();
        // getSelectedItemPosition indexes straight into the backing lists, which works because
        // each list is exactly what its adapter displays.
        String country = mCountryList.get(mCountry.getSelectedItemPosition()).getCId();
        String state = mStateList.get(mState.getSelectedItemPosition()).getSId();
        String pinCode = mEditTextPinCode.getText().toString().trim();
        String telephone = mEditTextTelephone.getText().toString().trim();
        String mobile = mEditTextMobile.getText().toString().trim();
        String fax = mEditTextFax.getText().toString().trim();
        if (validateInput(houseNo, addressLine1, addressLine2, addressLine3, city, country, state, pinCode, telephone, mobile, fax)) {
            Map<String, RequestBody> map = new HashMap<>();
            // The token travels as an ordinary form part named key. The other values are the
            // trimmed field text, with country and region sent as ids rather than names.
            map.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
            map.put("houseno", RequestBody.create(MediaType.parse("text/plain"), houseNo));
            map.put("addr1", RequestBody.create(MediaType.parse("text/plain"), addressLine1));
            map.put("addr2", RequestBody.create(MediaType.parse("text/plain"), addressLine2));
            map.put("addr3", RequestBody.create(MediaType.parse("text/plain"), addressLine3));
            map.put("city", RequestBody.create(MediaType.parse("text/plain"), city));
            map.put("region", RequestBody.create(MediaType.parse("text/plain"), state));
            map.put("country", RequestBody.create(MediaType.parse("text/plain"), country));
            map.put("pincode", RequestBody.create(MediaType.parse("text/plain"), pinCode));
            map.put("telephone", RequestBody.create(MediaType.parse("text/plain"), telephone));
            map.put("mobile", RequestBody.create(MediaType.parse("text/plain"), mobile));
            map.put("fax", RequestBody.create(MediaType.parse("text/plain"), fax));
            setLoading(true);
            editProfile(map);
        }
    }

    /**
     * Checks the fields in form order and stops at the first failure, so each tap marks one field.
     * Text fields get an inline error, while country and region get a toast. Position 0 fails even
     * if the placeholder had a non-empty id. Every field, fax included, is required.
     */
    private boolean validateInput(String houseNo, String addressLine1, String addressLine2, String addressLine3, String city, String country, String state, String pinCode, String telephone, String mobile, String fax) {
        if (houseNo.isEmpty()) {
            mEditTextHouseNo.setError(getString(R.string.error_empty));
            return false;
        }
        if (addressLine1.isEmpty()) {
            mEditTextAddressLine1.setError(getString(R.string.error_empty));
            return false;
        }
        if (addressLine2.isEmpty()) {
            mEditTextAddressLine2.setError(getString(R.string.error_empty));
            return false;
        }
        if (addressLine3.isEmpty()) {
            mEditTextAddressLine3.setError(getString(R.string.error_empty));
            return false;
        }
        if (city.isEmpty()) {
            mEditTextCity.setError(getString(R.string.error_empty));
            return false;
        }

        if (country == null || country.isEmpty() || mCountry.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select country");
            return false;
        }

        if (state == null || state.isEmpty() || mState.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select region");
            return false;
        }

        if (pinCode.isEmpty()) {
            mEditTextPinCode.setError(getString(R.string.error_empty));
            return false;
        }
        if (telephone.isEmpty()) {
            mEditTextTelephone.setError(getString(R.string.error_empty));
            return false;
        }
        if (mobile.isEmpty()) {
            mEditTextMobile.setError(getString(R.string.error_empty));
            return false;
        }
        // Sets only a lower bound: "98765" fails with error_invalid, while any length of ten or
        // more passes, and the characters themselves are not checked.
        if (mobile.length() < 10) {
            mEditTextMobile.setError(getString(R.string.error_invalid));
            return false;
        }
        if (fax.isEmpty()) {
            mEditTextFax.setError(getString(R.string.error_empty));
            return false;
        }
        return true;
    }

    /**
     * Checks two levels of status. The HTTP response must succeed and carry a body, and then the
     * body's own status code must be 200. A body code other than 200 goes to processError with the
     * body's error text, an HTTP error or missing body goes to parseError, and a transport failure
     * toasts the exception message. In each error case the activity stays open with the form
     * intact.
     */
    private void editProfile(Map<String, RequestBody> map) {
        ApiClient.getApiService().editProfile(map).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                setLoading(false);
                ResponseData responseData = response.body();
                if (response.isSuccessful() && responseData != null) {
                    int statusCode = responseData.getStatusCode();
                    if (statusCode == 200) {
                        ToastBuilder.build(mContext, responseData.getSuccess());
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else ErrorHandler.processError(mContext, statusCode, responseData.getError());
                } else ErrorHandler.parseError(mContext, response);
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Sends only the token, so the server decides which customer's record comes back.
     */
    private void getMyDetail() {
        mRefreshLayout.setRefreshing(true);
        ApiClient.getApiService().getMyDetails(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken())).enqueue(new Callback<MyDetail>() {
            @Override
            public void onResponse(Call<MyDetail> call, Response<MyDetail> response) {
                mRefreshLayout.setRefreshing(false);
                MyDetail myDetail = response.body();
                if (response.isSuccessful() && myDetail != null) {
                    // The number is saved before loadMyDetail can run, because loadMyDetail reads
                    // it from preferences to key the new query.
                    mPreference.setCustomerNo(myDetail.getCustomerNo());
                    // The insert runs in the background. When the number is unchanged, the
                    // existing observer keyed by that number is the one that shows the record once
                    // it is stored.
                    new UpdateMyDetailTask(myDetail).execute();
                    if (myDetail.getCustomerNo() != mCustomerNo) loadMyDetail();
                } else ErrorHandler.parseError(mContext, response);
            }

            @Override
            public void onFailure(Call<MyDetail> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Reached from either observer when its stored list is empty, and fetches both lists in one
     * call. Each list is written by its own task. AsyncTask.execute runs tasks one after another
     * on a shared serial executor, so the countries are stored before the states.
     */
    private void getStateAndCountry() {
        mRefreshLayout.setRefreshing(true);
        ApiClient.getApiService().getCountryAndState().enqueue(new Callback<CountryAndState>() {
            @Override
            public void onResponse(Call<CountryAndState> call, Response<CountryAndState> response) {
                mRefreshLayout.setRefreshing(false);
                CountryAndState countryAndState = response.body();
                if (response.isSuccessful() && countryAndState != null) {
                    new UpdateCountryListTask(countryAndState.getCountryList()).execute();
                    new UpdateStateListTask(countryAndState.getStateList()).execute();
                } else ErrorHandler.parseError(mContext, response);
            }

            @Override
            public void onFailure(Call<CountryAndState> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Shows or hides the overlay that covers the form while the edit request is in flight. This is
     * separate from the swipe refresh indicator used while loading data.
     */
    private void setLoading(boolean active) {
        mLayoutLoading.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the fetched countries on a background thread. Its field shadows the activity's
     * mCountryList, so inside this task that name means the fetched list, not the spinner's list.
     */
    private class UpdateCountryListTask extends AsyncTask<Void, Void, Void> {

        private List<Country> mCountryList;

        UpdateCountryListTask(List<Country> countryList) {
            this.mCountryList = countryList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).generalDao().insertCountryList(mCountryList);
            return null;
        }
    }

    /**
     * Writes the fetched states on a background thread. Its field shadows the activity's
     * mStateList, so inside this task that name means the fetched list.
     */
    private class UpdateStateListTask extends AsyncTask<Void, Void, Void> {

        private List<State> mStateList;

        UpdateStateListTask(List<State> stateList) {
            this.mStateList = stateList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).generalDao().insertStateList(mStateList);
            return null;
        }
    }

    /**
     * Stores the fetched customer record off the main thread. Its field shadows the activity's
     * mMyDetail, which there is the observed query rather than a record.
     */
    private class UpdateMyDetailTask extends AsyncTask<Void, Void, Void> {

        private MyDetail mMyDetail;

        UpdateMyDetailTask(MyDetail myDetail) {
            this.mMyDetail = myDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertMyDetail(mMyDetail);
            return null;
        }
    }
}
