/*
 * Shows one project's detail screen. It reads the project id and category from the launching
 * intent and builds a two-page pager of details and photos fragments tied to a tab bar. The title
 * comes from a database observer. A network request for the project detail runs on create, and
 * again whenever the database has no matching row. Background tasks write its result to the
 * database, which in turn feeds the observer that sets the title. A contact loaded from the
 * database backs the call button, and the enquire button opens an enquiry screen for the same id.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.garlarel.vgn.adapter.MyPagerAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.ProjectDetailCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Amenity;
import in.garlarel.vgn.model.ConstructionPic;
import in.garlarel.vgn.model.Contact;
import in.garlarel.vgn.model.LocationAdvantage;
import in.garlarel.vgn.model.ProjectDetail;
import in.garlarel.vgn.model.Projects;
import in.garlarel.vgn.model.SqFt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectDetailActivity extends AppCompatActivity implements
        TabLayout.OnTabSelectedListener, ProjectDetailCallback, View.OnClickListener {

    /**
     * Project id from the intent extras; it stays 0 when the intent carries no extras.
     */
    private int mId;

    /**
     * Category from the intent; 1 selects the ongoing-project endpoint and picture source, and any
     * other value, including the default 0, selects the completed-project path.
     */
    private int mCategory;

    private Toolbar mToolbar;

    private Context mContext;

    private TextView mTextViewTitle;

    private MyPagerAdapter mPagerAdapter;

    private ViewPager mPagerDetails;

    private TextView mTextViewEnquire;

    private TextView mTextViewCall;

    private TabLayout mTabLayout;

    /**
     * Backing list shared with mPagerAdapter; fragments added here become pager pages once the
     * adapter is notified.
     */
    private List<Fragment> mFragmentList;

    /**
     * Stays null until the database observer delivers a contact, so the call button does nothing
     * before then.
     */
    private Contact mContact;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // The order of these calls matters: views must be found before listeners attach, the
        // bundle must be read before fragments are built with mId and mCategory, and tabs must
        // exist before setTabsFont walks them.
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_project_detail);
        initObjects ();
        initCallbacks ();
        processBundle ();
        initToolbar ();
        initViewPager ();
        populateData ();
        loadContact ();
        setTabsFont ();
        loadProjectDetail ();
        getProjectDetail ();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId () == android.R.id.home) {
            onBackPressed ();
            return true;
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onClick (View view) {
        // Views are compared by identity because both buttons share this single listener.
        if (view == mTextViewEnquire) {
            Bundle bundle = new Bundle ();
            bundle.putInt ("id", mId);
            MyActivity.launchWithBundle (mContext, EnquireActivity.class, bundle);
        } else if (view == mTextViewCall) {
            if (mContact != null) {
                MyActivity.launchDialPad (mContext, mContact.getPhone ());
            }
        }
    }

    @Override
    public void onTabSelected (TabLayout.Tab tab) {
        // Keeps the pager in step with the tapped tab; the page-change listener added in
        // initViewPager handles the reverse direction.
        mPagerDetails.setCurrentItem (tab.getPosition ());
    }

    @Override
    public void onTabUnselected (TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected (TabLayout.Tab tab) {

    }

    /**
     * Initialize all the views and objects
     */

    private void initObjects () {
        mToolbar = findViewById (R.id.toolbar);
        mTextViewTitle = findViewById (R.id.txt_title);
        mTextViewEnquire = findViewById (R.id.txt_enquire);
        mTextViewCall = findViewById (R.id.txt_call);
        mTabLayout = findViewById (R.id.tab);
        mPagerDetails = findViewById (R.id.details);
        mContext = this;
        mFragmentList = new ArrayList <> ();
        mPagerAdapter = new MyPagerAdapter (getSupportFragmentManager (), mFragmentList);
    }

    /**
     * Initialize all the callbacks
     */

    private void initCallbacks () {
        mTabLayout.addOnTabSelectedListener (this);
        mTextViewEnquire.setOnClickListener (this);
        mTextViewCall.setOnClickListener (this);
    }

    /**
     * Fetch data from associated bundle
     */

    private void processBundle () {
        Bundle bundle = getIntent ().getExtras ();
        if (bundle != null) {
            mId = bundle.getInt ("id");
            mCategory = bundle.getInt ("category");
        }
    }

    /**
     * Sets up toolbar
     */

    private void initToolbar () {
        setSupportActionBar (mToolbar);
        if (getSupportActionBar () != null) {
            getSupportActionBar ().setDisplayShowTitleEnabled (false);
            getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
        }
    }

    /**
     * Initialize view pager
     */

    private void initViewPager () {
        mPagerDetails.setAdapter (mPagerAdapter);
        // Moves the selected tab when the user swipes pages, completing the two-way link with
        // onTabSelected.
        mPagerDetails.addOnPageChangeListener (new TabLayout.TabLayoutOnPageChangeListener (mTabLayout));
    }

    /**
     * Fill view pager, tab layout with data
     */

    private void populateData () {
        mTabLayout.addTab (mTabLayout.newTab ().setCustomView (customTabView (R.drawable.ic_details, getString (R.string.tab_details))));
        // Fragment order in mFragmentList must match tab order, because onTabSelected uses the tab
        // position directly as the pager index.
        mFragmentList.add (DetailsFragment.newInstance (mId, mCategory));

        mTabLayout.addTab (mTabLayout.newTab ().setCustomView (customTabView (R.drawable.ic_photos, getString (R.string.tab_photos))));
        mFragmentList.add (PhotosFragment.newInstance (mId, mCategory));

        mPagerAdapter.notifyDataSetChanged ();
        // With two pages, a limit equal to the page count keeps both fragments alive instead of
        // recreating them on swipe.
        mPagerDetails.setOffscreenPageLimit (mFragmentList.size ());
    }

    /**
     * Load contact from database
     */

    private void loadContact () {
        // The observer is bound to this activity's lifecycle; a null emission keeps whatever
        // contact was loaded earlier.
        AppDatabase.getAppDatabase (mContext).generalDao ().getContact ()
                .observe (this, contact -> {
                    if (contact != null) {
                        mContact = contact;
                    }
                });
    }

    /**
     * @param icon  icon resource id
     * @param title title string
     * @return linear layout
     */

    private LinearLayout customTabView (int icon, String title) {
        // The view is inflated without a parent, so the tab layout supplies layout params when it
        // becomes the custom tab view.
        LinearLayout linearLayoutTab = (LinearLayout) LayoutInflater.from (mContext).inflate (R.layout.tab, null);
        TextView textViewTab = linearLayoutTab.findViewById (R.id.txt_tab);
        textViewTab.setText (title);
        // The icon is placed left of the text; the zeros leave the other three sides empty.
        textViewTab.setCompoundDrawablesWithIntrinsicBounds (icon, 0, 0, 0);
        return linearLayoutTab;
    }

    /**
     * Apply typeface and other view properties to tabs
     */

    private void setTabsFont () {
        // Assumes the first child of TabLayout holds one ViewGroup per tab. Only the txt_tab
        // TextView inside each tab's custom view is restyled.
        ViewGroup viewGroup = (ViewGroup) mTabLayout.getChildAt (0);
        int tabCount = viewGroup.getChildCount ();
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tabContainer = (ViewGroup) viewGroup.getChildAt (i);
            int tabContainerChildCount = tabContainer.getChildCount ();
            for (int j = 0; j < tabContainerChildCount; j++) {
                View view = tabContainer.getChildAt (j).findViewById (R.id.txt_tab);
                if (view instanceof TextView) {
                    TextView txt = (TextView) view;
                    Typeface typeface = Typeface.createFromAsset (getAssets (), "fonts/Lato-Regular.ttf");
                    txt.setTypeface (typeface, Typeface.NORMAL);
                    // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a
                    // scaled unit here would scale the size twice.
                    txt.setTextSize (TypedValue.COMPLEX_UNIT_PX, getResources ().getDimension (R.dimen.small_txt));
                    txt.setAllCaps (false);
                }
            }
        }
    }

    @Override
    public void getProjectDetail () {
        Call <ProjectDetail> call = null;
        // Category 1 calls ongoingProjectDetails(mId); 2 or 0 calls completedProjectDetails(mId).
        if (mCategory == 1) {
            call = ApiClient.getApiService ().ongoingProjectDetails (mId);
        } else {
            call = ApiClient.getApiService ().completedProjectDetails (mId);
        }
        call.enqueue (new Callback <ProjectDetail> () {
            @Override
            public void onResponse (Call <ProjectDetail> call, Response <ProjectDetail> response) {
                ProjectDetail projectDetail = response.body ();
                // An unsuccessful status or an empty body is dropped without feedback; only
                // transport failures reach onFailure and show a toast.
                if (response.isSuccessful () && projectDetail != null) {
                    Projects projects = projectDetail.getProjectDetail ();
                    if (projectDetail.getProjectDetail () != null) {
                        // No view is touched here; the title changes through the database observer
                        // in loadProjectDetail once the updated row is written.
                        new UpdateProjectsTask (projects).execute ();
                        if (mCategory == 1) {
                            // Ongoing projects carry their construction pictures inside the nested
                            // project object, while completed ones carry them on the outer
                            // response.
                            new AddConstructionPicListTask (projects.getConstructionPicList ()).execute ();
                        } else {
                            new AddConstructionPicListTask (projectDetail.getConstructionPicList ()).execute ();
                        }
                    }
                }
            }

            @Override
            public void onFailure (Call <ProjectDetail> call, Throwable t) {
                ToastBuilder.build (mContext, t.getMessage ());
            }
        });
    }

    /**
     * Load projects detail from database
     */

    private void loadProjectDetail () {
        AppDatabase.getAppDatabase (mContext).projectsDao ().getProjectDetail (mCategory, mId)
                .observe (this, projects -> {
                    // Null means no cached row exists for this category and id, so a fetch starts;
                    // once the row is stored, the observer fires again and sets the title.
                    if (projects != null) {
                        mTextViewTitle.setText (projects.getName ());
                    } else {
                        getProjectDetail ();
                    }
                });
    }

    /**
     * Writes the fetched project and its child rows on a background thread, tagging each with this
     * screen's category and the project id.
     */
    private class UpdateProjectsTask extends AsyncTask <Void, Void, Void> {

        private Projects mProjects;

        UpdateProjectsTask (Projects projects) {
            mProjects = projects;
        }

        @Override
        protected Void doInBackground (Void... voids) {
            // The category comes from the screen, not the response, and is stamped before the
            // project row is written.
            mProjects.setCategory (mCategory);
            AppDatabase.getAppDatabase (mContext).projectsDao ().updateProject (mProjects);
            List <LocationAdvantage> locationAdvantageList = new ArrayList <> ();
            List <Amenity> amenityList = new ArrayList <> ();
            if (mProjects.getLocationListMap () != null) {
                // Each map entry becomes one row: the key is the group heading and its strings are
                // packed into one JSON array string. For example, key "Schools" with ["A","B"]
                // becomes group 1 holding that array as JSON text, and the next entry gets group
                // 2. Group numbers follow the map's iteration order.
                int groupId = 1;
                for (Map.Entry <String, List <String>> entry : mProjects.getLocationListMap ().entrySet ()) {
                    JSONArray jsonArray = new JSONArray ();
                    for (String locationItem : entry.getValue ()) {
                        jsonArray.put (locationItem);
                    }
                    locationAdvantageList.add (new LocationAdvantage (groupId, mProjects.getId (), mCategory, entry.getKey (), jsonArray.toString ()));
                    groupId++;
                }
            }
            if (mProjects.getAmenitiesListMap () != null) {
                int groupId = 1;
                for (Map.Entry <String, List <String>> entry : mProjects.getAmenitiesListMap ().entrySet ()) {
                    JSONArray jsonArray = new JSONArray ();
                    for (String amenityItem : entry.getValue ()) {
                        jsonArray.put (amenityItem);
                    }
                    amenityList.add (new Amenity (groupId, mProjects.getId (), mCategory, entry.getKey (), jsonArray.toString ()));
                    groupId++;
                }
            }
            // The square-foot items are stamped in place with ids 1, 2, 3…, the project id and the
            // category, and then the same list is inserted below.
            if (mProjects.getSqFtList () != null) {
                int id = 1;
                for (SqFt sqFt : mProjects.getSqFtList ()) {
                    sqFt.setId (id);
                    sqFt.setProjectId (mProjects.getId ());
                    sqFt.setCategory (mCategory);
                    id++;
                }
            }
            // These inserts run even when the lists are empty.
            AppDatabase.getAppDatabase (mContext).projectsDao ().insertLocationAdvantageList (locationAdvantageList);
            AppDatabase.getAppDatabase (mContext).projectsDao ().insertAmenityList (amenityList);
            AppDatabase.getAppDatabase (mContext).projectsDao ().insertSqFtList (mProjects.getSqFtList ());
            return null;
        }
    }

    /**
     * Flattens the nested picture groups into one list of rows with running ids; groups
     * [[a,b],[c]] give ids 1, 2 and 3 for a, b and c.
     */
    private class AddConstructionPicListTask extends AsyncTask <Void, Void, Void> {

        private List <List <String>> mConstructionPicList;

        AddConstructionPicListTask (List <List <String>> constructionPicList) {
            mConstructionPicList = constructionPicList;
        }

        @Override
        protected Void doInBackground (Void... voids) {
            List <ConstructionPic> constructionPicList = new ArrayList <> ();
            // A null list skips the insert entirely.
            if (mConstructionPicList != null) {
                int id = 1;
                for (List <String> picGroup : mConstructionPicList) {
                    for (String pic : picGroup) {
                        constructionPicList.add (new ConstructionPic (id, mCategory, mId, pic));
                        id++;
                    }
                }
                AppDatabase.getAppDatabase (mContext).projectsDao ().insertConstructionPicList (constructionPicList);
            }
            return null;
        }
    }
}
