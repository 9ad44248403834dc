/*
 * Shows construction photos for one project id and category in a three-column grid, read from the
 * local database. newInstance passes the id and category in as fragment arguments. The database
 * observer fills the list behind the adapter, or asks the host activity to fetch project details
 * when there are none. Tapping a photo opens the photo screen with the whole list and the tapped
 * position.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.adapter.PhotoAdapter;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.callback.PhotoCallback;
import in.garlarel.vgn.callback.ProjectDetailCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.ConstructionPic;

import java.util.ArrayList;

public class PhotosFragment extends Fragment implements PhotoCallback {

    private static final String ARGUMENT_ID = "id";
    private static final String ARGUMENT_CATEGORY = "category";

    private View mRootView;

    private RecyclerView mViewPhotos;
    private PhotoAdapter mPhotoAdapter;

    private Context mContext;

    private ProjectDetailCallback mCallback;

    private int mId;
    private int mCategory;
    private ArrayList<ConstructionPic> mConstructionPicList;

    /**
     * The values go in the arguments bundle, which the framework restores when it recreates the
     * fragment; processBundle reads them back.
     */
    public static PhotosFragment newInstance(int id, int category) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_ID, id);
        bundle.putInt(ARGUMENT_CATEGORY, category);
        PhotosFragment photosFragment = new PhotosFragment();
        photosFragment.setArguments(bundle);

        return photosFragment;
    }

    public PhotosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_photos, container, false);

        initObjects();
        initRecyclerView();

        // Must run before loadConstructionPics so the query uses the passed id and category;
        // without arguments both stay 0.
        processBundle();

        loadConstructionPics();

        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The check is against the activity class, not the interface, but the error message names
        // the interface.
        if (!(context instanceof ProjectDetailActivity)) {
            throw new RuntimeException(context.toString() + " must implement ProjectDetailCallback");
        }

        mCallback = (ProjectDetailCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the observer skips the callback once the fragment has left its host.
        mCallback = null;
    }

    @Override
    public void onPhotoClick(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        // The whole list and the tapped index are passed, so the photo screen gets every picture
        // and where to start.
        bundle.putParcelableArrayList("photos", mConstructionPicList);

        MyActivity.launchWithBundle(mContext, PhotoActivity.class, bundle);
    }

    private void initObjects() {
        mViewPhotos = mRootView.findViewById(R.id.photos);

        // The host activity serves as context for the adapter, the database and launches.
        mContext = getActivity();

        mConstructionPicList = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapter(mContext, mConstructionPicList, this);
    }

    private void initRecyclerView() {
        // Three columns per row.
        mViewPhotos.setLayoutManager(new GridLayoutManager(mContext, 3));
        mViewPhotos.setAdapter(mPhotoAdapter);
    }

    private void processBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt(ARGUMENT_ID);
            mCategory = bundle.getInt(ARGUMENT_CATEGORY);
        }
    }

    private void loadConstructionPics() {
        AppDatabase.getAppDatabase(mContext).projectsDao().getConstructionPicList(mCategory, mId)
                .observe(this, constructionPics -> {
                    if (constructionPics != null && !constructionPics.isEmpty()) {
                        mConstructionPicList.clear();
                        mConstructionPicList.addAll(constructionPics);
                        mPhotoAdapter.notifyDataSetChanged();
                    } else {
                        if (mCallback != null)
                            mCallback.getProjectDetail();
                    }
                });
    }
}
