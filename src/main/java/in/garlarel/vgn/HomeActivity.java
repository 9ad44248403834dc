/*
 * Shows three tabs with a ViewPager: ongoing projects, completed projects and a search page. Tab
 * clicks move the pager, and pager swipes move the tab through TabLayoutOnPageChangeListener.
 * populateData adds each tab together with its fragment at the same index and then notifies the
 * adapter. setTabsFont runs last, because it walks the tab views that populateData has just
 * created.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.graphics.Typeface;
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
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private Contact mContact;
    private Context mContext;
    /**
     * Fragment order must match tab order, because a tab's position is used directly as the pager
     * page index.
     */
    private List<Fragment> mFragmentList;
    private MyPagerAdapter mPagerAdapter;
    private ViewPager mPagerProjects;
    private TabLayout mTabLayout;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Views and the adapter must exist before the listener, toolbar and pager setup use them.
        // The data and fonts come after the pager is wired.
        initObjects();
        initCallbacks();
        initToolbar();
        initViewPager();
        populateData();
        setTabsFont();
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
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, tapping the second tab (position 1) shows the completed-projects fragment
        // at index 1.
        mPagerProjects.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tab);
        mPagerProjects = findViewById(R.id.projects);

        mContext = this;
        mFragmentList = new ArrayList<>();
        // The adapter is built around the still-empty list. populateData fills it and then calls
        // notifyDataSetChanged.
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
    }

    private void initCallbacks() {
        mTabLayout.addOnTabSelectedListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initViewPager() {
        mPagerProjects.setAdapter(mPagerAdapter);
        // Keeps the selected tab in step when the user swipes the pager.
        mPagerProjects.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    }

    private void populateData() {
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customTabView(R.drawable.ic_ongoing,
                getString(R.string.tab_ongoing_projects))));
        // The first two pages use the same fragment type, created with arguments 1 and 2. The
        // third page is the search fragment.
        mFragmentList.add(ProjectFragment.newInstance(1));

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customTabView(R.drawable.ic_completed,
                getString(R.string.tab_completed_projects))));
        mFragmentList.add(ProjectFragment.newInstance(2));

        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customTabView(R.drawable.ic_search_icon,
                getString(R.string.txt_search))));
        mFragmentList.add(new SearchFragment());
        // Needed because fragments were added after the adapter was attached to the pager.
        mPagerAdapter.notifyDataSetChanged();
    }

    private void loadContact() {
        AppDatabase.getAppDatabase(mContext).generalDao()
                .getContact()
                .observe(this, contact -> {
                    // Null emissions are ignored, so the last non-null contact is kept.
                    if (contact != null) {
                        mContact = contact;
                    }
                });
    }

    private LinearLayout customTabView(int icon, String title) {
        // Inflated with no parent, so the layout parameters of the tab layout's root are not
        // applied.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.tab, null);
        TextView textView = view.findViewById(R.id.txt_tab);
        textView.setText(title);
        // The icon is drawn to the left of the title. Zero means no drawable on the other sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return view;
    }

    /**
     * Walks the TabLayout's views to restyle each tab title. It finds nothing to change if it runs
     * before the tabs are added.
     */
    private void setTabsFont() {
        // Assumes the TabLayout's first child holds one ViewGroup per tab. Only the txt_tab
        // TextView inside each tab's custom view is restyled.
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i).findViewById(R.id.txt_tab);
                if (tabViewChild instanceof TextView) {
                    TextView view = ((TextView) tabViewChild);
                    // The font asset is loaded again for each matching text view.
                    Typeface font = Typeface.createFromAsset(getAssets() , "fonts/Lato-Regular.ttf");
                    view.setTypeface (font , Typeface.NORMAL);
                    // getDimension already returns pixels, so the size is set in PX units to avoid
                    // scaling it a second time.
                    view.setTextSize (TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_txt));
                    view.setAllCaps(false);
                }
            }
        }
    }
}
