/*
 * Filters locally stored projects by project type, location and budget and shows the matches in
 * pages of five that grow as the page scrolls. loadProjects keeps mOriginalList in step with the
 * database's category-1 projects. processSearch copies that list into mTempList and removes
 * entries that fail a chosen filter. addProjects then moves slices of mTempList into
 * mProjectsList, which is the list the adapter displays. Choosing a project type rebuilds the
 * location spinner from that type's projects. The status spinner is hidden and is not read by the
 * search.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.adapter.SearchAdapter;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.NestedScroll;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.ProjectCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Projects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFragment extends Fragment implements View.OnClickListener, ProjectCallback {

    /**
     * Number of results added to the visible list by each call to addProjects.
     */
    private static final int PAGE_SIZE = 5;

    private NestedScrollView mScrollView;
    private Spinner mLocation;
    private Spinner mBudget;
    private Spinner mProjectType;
    private Spinner mStatus;
    private TextView mTextViewReset;
    private TextView mTextViewSearch;
    private RecyclerView mViewProjects;
    private LinearLayoutManager mLayoutManager;
    private ArrayAdapter<String> mLocationArrayAdapter;
    private ArrayAdapter<String> mBudgetArrayAdapter;
    private ArrayAdapter<String> mProjectTypeArrayAdapter;
    private ArrayAdapter<String> mStatusArrayAdapter;
    private SearchAdapter mProjectAdapter;
    private Context mContext;
    private View mRootView;
    private List<String> mLocationList;
    private List<String> mBudgetList;
    private List<String> mProjectTypeList;
    private List<String> mStatusList;
    /**
     * Every category-1 project from the database, the starting point of each search.
     */
    private List<Projects> mOriginalList;
    /**
     * Shared with SearchAdapter; it always holds the first part of mTempList, in the same order.
     */
    private List<Projects> mProjectsList;
    /**
     * The full result of the latest search; pages are copied from here into mProjectsList.
     */
    private List<Projects> mTempList;
    /**
     * Held so that the previous query's observer can be removed when another type is chosen.
     */
    private LiveData<List<Projects>> mTypeProjects;

    /*****************************************
     * Overridden Methods
     *****************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initObjects must run first; the spinners get their adapters before the load methods fill
        // the lists behind them.
        mRootView = inflater.inflate(R.layout.fragment_search, container, false);
        initObjects();
        initCallbacks();
        initSpinner();
        initRecyclerView();
        loadBudget();
        loadProjectType();
        loadStatus();
        loadProjects();
        return mRootView;
    }

    @Override
    public void onClick(View view) {
        if (view == mTextViewReset) {
            // Every spinner goes back to its placeholder and the results are emptied;
            // mOriginalList is kept for the next search.
            mLocation.setSelection(0);
            mBudget.setSelection(0);
            mProjectType.setSelection(0);
            mStatus.setSelection(0);
            mProjectsList.clear();
            mTempList.clear();
            mProjectAdapter.notifyDataSetChanged();
        } else if (view == mTextViewSearch) {
            processSearch();
        }
    }

    @Override
    public void onProjectClick(int position) {
        Bundle data = new Bundle();
        // The position must be within mProjectsList, which a reset or database change can empty
        // between the tap and this call.
        if (mProjectsList.size() - 1 >= position) {
            data.putInt("id", mProjectsList.get(position).getId());
            data.putInt("category", mProjectsList.get(position).getCategory());
            MyActivity.launchWithBundle(mContext, ProjectDetailActivity.class, data);
        }
    }

    /*****************************************
     * Initialization Methods
     *****************************************/

    private void initObjects() {
        mScrollView = mRootView.findViewById(R.id.scroll);
        mLocation = mRootView.findViewById(R.id.location);
        mBudget = mRootView.findViewById(R.id.budget);
        mProjectType = mRootView.findViewById(R.id.project_type);
        mStatus = mRootView.findViewById(R.id.status);
        // Status is hidden, and processSearch never reads it.
        mStatus.setVisibility(View.GONE);
        mTextViewReset = mRootView.findViewById(R.id.txt_reset);
        mTextViewSearch = mRootView.findViewById(R.id.txt_search);
        mViewProjects = mRootView.findViewById(R.id.projects);
        mContext = getActivity();
        mLocationList = new ArrayList<>();
        mBudgetList = new ArrayList<>();
        mProjectTypeList = new ArrayList<>();
        mOriginalList = new ArrayList<>();
        mProjectsList = new ArrayList<>();
        mTempList = new ArrayList<>();
        mStatusList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mLocationArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, mLocationList);
        mBudgetArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, mBudgetList);
        mProjectTypeArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, mProjectTypeList);
        mStatusArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, mStatusList);
        // The adapter displays mProjectsList, and this fragment receives its clicks through
        // onProjectClick.
        mProjectAdapter = new SearchAdapter(mContext, mProjectsList, this);
    }

    private void initCallbacks() {
        mTextViewReset.setOnClickListener(this);
        mTextViewSearch.setOnClickListener(this);
        // The adapter's item count equals the size of mProjectsList, which is also the offset in
        // mTempList of the first result not yet shown, so each scroll event appends the next page.
        mScrollView.setOnScrollChangeListener(new NestedScroll() {
            @Override
            public void onScroll() {
                int totalItemCount = mLayoutManager.getItemCount();
                addProjects(totalItemCount);
            }
        });
    }

    private void initSpinner() {
        mLocationList.add("Select Location");
        mLocationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mLocation.setAdapter(mLocationArrayAdapter);
        // Location stays disabled until loadLocation enables it, after a project type is chosen.
        mLocation.setEnabled(false);

        mBudgetArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBudget.setAdapter(mBudgetArrayAdapter);

        mProjectTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mProjectType.setAdapter(mProjectTypeArrayAdapter);
        mProjectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also runs for the initial placeholder selection. No project type equals the
                // placeholder text, so the set stays empty and the locations are left unchanged. The
                // previous type's observer is removed first.
                if (mTypeProjects != null) {
                    mTypeProjects.removeObservers(SearchFragment.this);
                }
                mTypeProjects = AppDatabase.getAppDatabase(mContext).projectsDao().getProjects();
                // The observer is bound to the fragment, and a new query is observed each time the
                // type changes.
                mTypeProjects.observe(SearchFragment.this, projectsList -> {
                    Set<String> locationSet = new HashSet<>();
                    for (Projects project : projectsList) {
                        // Only category-1 projects whose type text equals the selected label add
                        // their location; the set removes duplicates.
                        if (project.getCategory() == 1 && mProjectType.getSelectedItem().toString().equals(project.getType())) {
                            locationSet.add(project.getLocation());
                        }
                    }

                    // A chosen type without locations clears the previous type's locations.
                    if (locationSet.size() > 0 || position != 0) {
                        loadLocation(locationSet);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mStatusArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        mStatus.setAdapter(mStatusArrayAdapter);
    }

    private void initRecyclerView() {
        mViewProjects.setLayoutManager(mLayoutManager);
        mViewProjects.setAdapter(mProjectAdapter);
        // The list does not scroll on its own, so it moves with the enclosing NestedScrollView
        // whose scroll events drive paging.
        mViewProjects.setNestedScrollingEnabled(false);
    }

    /*****************************************
     * Custom Methods
     *****************************************/

    private void loadLocation(Set<String> locationSet) {
        // Any call enables the spinner, including one whose set is empty, which leaves just the
        // placeholder.
        mLocation.setEnabled(true);
        if (locationSet != null) {
            // The list is rebuilt with the placeholder first and null locations skipped; the
            // HashSet gives no fixed order, so locations may appear in any order.
            mLocationList.clear();
            mLocationList.add("Select Location");
            for (String location : locationSet) {
                if (location != null) {
                    mLocationList.add(location);
                }
            }
            mLocationArrayAdapter.notifyDataSetChanged();
            // Returns to the placeholder so a location from the previous type is not kept as a
            // filter.
            mLocation.setSelection(0);
        }
    }

    private void loadBudget() {
        // Label positions 1 to 6 match the cases in isValidBudget, so the order of these entries
        // must not change.
        mBudgetList.add("Select Budget");
        mBudgetList.add("10 - 20 Lakhs");
        mBudgetList.add("21 - 40 Lakhs");
        mBudgetList.add("41 - 60 Lakhs");
        mBudgetList.add("61 - 80 Lakhs");
        mBudgetList.add("81 - 99 Lakhs");
        mBudgetList.add("1 Crore Plus");
        mBudgetArrayAdapter.notifyDataSetChanged();
    }

    private void loadProjectType() {
        mProjectTypeList.add("Select Project Type");
        // These labels are compared as text with each project's type, both for locations and in
        // processSearch.
        mProjectTypeList.add("Apartments");
        mProjectTypeList.add("Plots");
        mProjectTypeArrayAdapter.notifyDataSetChanged();
    }

    private void loadStatus() {
        mStatusList.add("Select Status");
        mStatusList.add("Ready to Occupy");
        mStatusList.add("Under Construction");
        mStatusArrayAdapter.notifyDataSetChanged();
    }

    private void loadProjects() {
        // Bound to the view lifecycle; each database change clears the shown results, so the user
        // has to search again to see updated data.
        AppDatabase.getAppDatabase(mContext).projectsDao().getProjects().observe(getViewLifecycleOwner(), projectsList -> {
            if (projectsList != null) {
                mOriginalList.clear();
                mProjectsList.clear();
                mTempList.clear();
                mProjectAdapter.notifyDataSetChanged();
                for (Projects projects : projectsList) {
                    // Only category-1 projects can be searched; the rest are dropped here.
                    if (projects.getCategory() == 1) {
                        mOriginalList.add(projects);
                    }
                }
            }
        });
    }

    // Appends the next page of search results, starting at the given offset
    private void addProjects(int offset) {
        // end is capped at the list size. With 12 results, offsets 0, 5 and 10 give the ranges
        // 0–5, 5–10 and 10–12, and offset 12 adds nothing.
        int listLength = mTempList.size();
        int end = offset + PAGE_SIZE <= listLength ? offset + PAGE_SIZE : listLength;
        mProjectsList.addAll(mTempList.subList(offset, end));
        mProjectAdapter.notifyDataSetChanged();
    }

    private void processSearch() {
        // Each search starts from a full copy of mOriginalList; earlier results are discarded.
        mProjectsList.clear();
        mTempList.clear();
        mTempList.addAll(mOriginalList);
        // After a removal, i is decreased so the element that moved into index i is checked next;
        // otherwise it would be skipped.
        for (int i = 0; i < mTempList.size(); i++) {
            Projects projects = mTempList.get(i);
            // Position 0 of a spinner is its placeholder, meaning that filter is not applied.
            if (mLocation.getSelectedItemPosition() != 0 && (projects.getLocation() == null || !projects.getLocation().equals(mLocation.getSelectedItem().toString()))) {
                mTempList.remove(i);
                i--;
                continue;
            }
            if (mProjectType.getSelectedItemPosition() != 0 && (projects.getType() == null || !projects.getType().equals(mProjectType.getSelectedItem().toString()))) {
                mTempList.remove(i);
                i--;
                continue;
            }
            // With a budget chosen, a project with no starting range is removed.
            if (mBudget.getSelectedItemPosition() != 0 && (projects.getStartingRange() == null || !isValidBudget(projects))) {
                mTempList.remove(i);
                i--;
            }
        }

        // The adapter is notified after clearing, so old results disappear even when nothing
        // matches.
        mProjectAdapter.notifyDataSetChanged();
        if (mTempList.isEmpty()) {
            ToastBuilder.build(mContext, "No projects found");
        } else {
            // Only the first page is shown; later pages are added by scrolling.
            addProjects(0);
        }
    }

    private boolean isValidBudget(Projects projects) {
        // Unboxed here; processSearch removes projects with a null range before calling this.
        long range = projects.getStartingRange();
        switch (mBudget.getSelectedItemPosition()) {
            case 1:
                // A lakh is 100,000, so "10 - 20 Lakhs" covers 1,000,000 to 2,000,000 inclusive.
                // Values between two ranges, such as 2,050,000, match no budget option.
                return range >= 1000000 && range <= 2000000;

            case 2:
                return range >= 2100000 && range <= 4000000;

            case 3:
                return range >= 4100000 && range <= 6000000;

            case 4:
                return range >= 6100000 && range <= 8000000;

            case 5:
                return range >= 8100000 && range <= 9900000;

            case 6:
                // This is one crore (10,000,000) and above.
                return range >= 10000000;

            default:
                return false;
        }
    }
}
