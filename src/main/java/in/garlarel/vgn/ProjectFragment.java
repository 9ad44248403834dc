/*
 * Lists the projects of one category under a featured-banner slider, showing only what is cached
 * in the local database and adding it three at a time as the user scrolls. A network fetch runs on
 * create when connected and on each pull-to-refresh. Background tasks write the fetched projects
 * and banners to the database, and the database observers then rebuild the visible list and the
 * banners. Tapping a project opens the detail screen with its id and category.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.ProjectAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.NestedScroll;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.ProjectCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.helper.ConnectivityStatus;
import in.garlarel.vgn.model.FeaturedBanner;
import in.garlarel.vgn.model.Project;
import in.garlarel.vgn.model.Projects;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

public class ProjectFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ProjectCallback {

    /**
     * Number of projects appended to the visible list per page.
     */
    private static final int PAGE_SIZE = 3;
    private static final String ARGUMENT_CATEGORY = "category";
    private View mRootView;
    private NestedScrollView mScrollView;
    private RecyclerView mViewProjects;
    private BannerSlider mBannerSlider;
    private List <Banner> mBannerList;
    private Context mContext;
    private SwipeRefreshLayout mRefreshLayout;
    private ProjectAdapter mProjectAdapter;
    /**
     * Visible slice of mOriginalList; the adapter draws this list, and onProjectClick positions
     * index into it.
     */
    private List <Projects> mProjectsList;
    /**
     * Full cached list from the database for this category.
     */
    private List <Projects> mOriginalList;
    private int mCategory;
    private LinearLayoutManager mLayoutManager;

    public static ProjectFragment newInstance (int category) {
        Bundle arguments = new Bundle ();
        arguments.putInt (ARGUMENT_CATEGORY, category);
        ProjectFragment projectFragment = new ProjectFragment ();
        projectFragment.setArguments (arguments);
        return projectFragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate (R.layout.fragment_project, container, false);
        initObjects ();
        initCallbacks ();
        initRecyclerView ();
        initRefresh ();
        processBundle ();
        loadFeaturedBanner ();
        loadProjects ();
        // Without a connection, only cached rows are shown; the spinner is switched on by hand
        // because setRefreshing does not fire onRefresh.
        if (ConnectivityStatus.isConnected (mContext)) {
            mRefreshLayout.setRefreshing (true);
            getProject ();
        }
        return mRootView;
    }

    @Override
    public void onClick (View view) {

    }

    @Override
    public void onProjectClick (int position) {
        Bundle bundle = new Bundle ();
        // The keys "id" and "category" are the ones ProjectDetailActivity reads in processBundle.
        bundle.putInt ("id", mProjectsList.get (position).getId ());
        bundle.putInt ("category", mCategory);
        MyActivity.launchWithBundle (mContext, ProjectDetailActivity.class, bundle);
    }

    @Override
    public void onRefresh () {
        getProject ();
    }

    private void initObjects () {
        mRefreshLayout = mRootView.findViewById (R.id.refresh);
        mScrollView = mRootView.findViewById (R.id.scroll);
        mBannerSlider = mRootView.findViewById (R.id.banner);
        mViewProjects = mRootView.findViewById (R.id.projects);
        mContext = getActivity ();
        mBannerList = new ArrayList <> ();
        mOriginalList = new ArrayList <> ();
        mProjectsList = new ArrayList <> ();
        mLayoutManager = new LinearLayoutManager (mContext);
        mProjectAdapter = new ProjectAdapter (mContext, mProjectsList, this);
    }

    private void initCallbacks () {
        mRefreshLayout.setOnRefreshListener (this);
        mScrollView.setOnScrollChangeListener (new NestedScroll () {
            @Override
            public void onScroll () {
                // The layout manager's item count equals the number of projects already shown, so
                // it serves as the start index of the next page. Once everything is shown, the
                // call adds an empty sublist.
                int totalItem = mLayoutManager.getItemCount ();
                if (totalItem > 0) {
                    addProjects (totalItem);
                }
            }
        });
    }

    private void initRecyclerView () {
        mViewProjects.setLayoutManager (mLayoutManager);
        mViewProjects.setAdapter (mProjectAdapter);
        mViewProjects.setNestedScrollingEnabled (false);
    }

    private void initRefresh () {
        mRefreshLayout.setColorSchemeResources (R.color.primary);
    }

    private void processBundle () {
        if (getArguments () != null) {
            mCategory = getArguments ().getInt (ARGUMENT_CATEGORY);
        }
    }

    private void loadProjects () {
        AppDatabase.getAppDatabase (mContext).projectsDao ().getProject (mCategory)
                .observe (getViewLifecycleOwner (), projects -> {
                    if (projects != null) {
                        // Every emission resets the visible list to the first page only, dropping
                        // pages added by scrolling.
                        mOriginalList.clear ();
                        mProjectsList.clear ();
                        mOriginalList.addAll (projects);
                        if (!mOriginalList.isEmpty ()) {
                            addProjects (0);
                        }
                    }
                });
    }

    /**
     * Get data from local database and display data on banner slider
     */

    private void loadFeaturedBanner () {
        AppDatabase.getAppDatabase (mContext).projectsDao ().getFeaturedBanners (mCategory)
                .observe (getViewLifecycleOwner (), featuredBanners -> {
                    // Banners are set only while mBannerList is empty, so after the first
                    // non-empty set, later database changes do not replace them.
                    if (featuredBanners != null && mBannerList.isEmpty ()) {
                        mBannerList.clear ();
                        for (FeaturedBanner banner : featuredBanners) {
                            mBannerList.add (new RemoteBanner (banner.getImage ()));
                        }
                        // Any exception from the slider is printed and ignored, leaving
                        // mBannerList filled.
                        try {
                            mBannerSlider.setBanners (mBannerList);
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                    }
                });
    }

    /**
     * @param startFrom start position in the project list
     */

    private void addProjects (int startFrom) {
        // With 7 projects: start 0 shows indexes 0–2, start 3 adds 3–5, and start 6 clips the end
        // to 7 and adds only the last one.
        int totalProjects = mOriginalList.size ();
        int endIndex = startFrom + PAGE_SIZE;
        if (endIndex > totalProjects) {
            endIndex = totalProjects;
        }
        mProjectsList.addAll (mOriginalList.subList (startFrom, endIndex));
        mProjectAdapter.notifyDataSetChanged ();
    }

    private void getProject () {
        Call <Project> call = null;
        if (mCategory == 1) {
            call = ApiClient.getApiService ().ongoingProjects ();
        } else {
            call = ApiClient.getApiService ().completedProjects ();
        }

        call.enqueue (new Callback <Project> () {
            @Override
            public void onResponse (Call <Project> call, Response <Project> response) {
                // The callback may arrive after the fragment is detached; isAdded guards the use
                // of the views and the context.
                if (isAdded ()) {
                    mRefreshLayout.setRefreshing (false);
                    Project project = response.body ();
                    if (response.isSuccessful () && project != null) {

                        // Results are not shown directly; the tasks write to the database, and the
                        // observers in loadProjects and loadFeaturedBanner refresh the screen.
                        new AddProjectsListTask (project.getProjectsList ()).execute ();
                        new AddFeaturedBannerListTask (project.getFeaturedBannerList ()).execute ();
                    }
                }
            }

            @Override
            public void onFailure (Call <Project> call, Throwable t) {
                if (isAdded ()) {
                    mRefreshLayout.setRefreshing (false);
                    ToastBuilder.build (mContext, t.getMessage ());
                }
            }
        });
    }

    private class AddFeaturedBannerListTask extends AsyncTask <Void, Void, Void> {

        private List <FeaturedBanner> mFeaturedBannerList;

        AddFeaturedBannerListTask (List <FeaturedBanner> featuredBannerList) {
            mFeaturedBannerList = featuredBannerList;
        }

        @Override
        protected Void doInBackground (Void... voids) {
            // Ids are reassigned as 1 to n in list order, and each banner is tagged with this
            // fragment's category before the insert.
            for (int i = 0; i < mFeaturedBannerList.size (); i++) {
                FeaturedBanner featuredBanner = mFeaturedBannerList.get (i);
                featuredBanner.setId (i + 1);
                featuredBanner.setCategory (mCategory);
            }
            AppDatabase.getAppDatabase (mContext).projectsDao ().insertFeaturedBannerList (mFeaturedBannerList);
            return null;
        }
    }

    private class AddProjectsListTask extends AsyncTask <Void, Void, Void> {

        /**
         * Holds the fetched list; it shadows the fragment's field of the same name, which this
         * task leaves untouched.
         */
        private List <Projects> mProjectsList;

        AddProjectsListTask (List <Projects> projectsList) {
            mProjectsList = projectsList;
        }

        @Override
        protected Void doInBackground (Void... voids) {
            // Each project is tagged in place with this fragment's category before the bulk
            // insert.
            for (Projects projects : mProjectsList) {
                projects.setCategory (mCategory);
            }
            AppDatabase.getAppDatabase (mContext).projectsDao ().insertProjectList (mProjectsList);
            return null;
        }
    }
}
