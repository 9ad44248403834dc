/*
 * Shows a swipeable full-screen gallery. onCreate binds the pager to an adapter over an empty
 * fragment list. processBundle then fills that list from the parcelled photos and turns to the
 * requested page. The adapter reads the list live, so the steps must run in this order: fill the
 * list, notify, then setCurrentItem.
 */
package in.garlarel.vgn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import in.garlarel.vgn.adapter.MyPagerAdapter;
import in.garlarel.vgn.model.ConstructionPic;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery: one zoomable ImageFragment page per photo in the "photos" extra, opened at
 * the "position" extra.
 */
public class PhotoActivity extends AppCompatActivity {

    private ViewPager mPagerPhotos;
    private MyPagerAdapter mPagerAdapter;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        initObjects();
        processBundle();
    }

    private void initObjects() {
        mPagerPhotos = findViewById(R.id.photos);

        mFragmentList = new ArrayList<>();
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mPagerPhotos.setAdapter(mPagerAdapter);
    }

    private void processBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<ConstructionPic> photos = bundle.getParcelableArrayList("photos");
            if (photos != null) {
                // Each photo becomes one ImageFragment built from its image value; a missing list
                // leaves the pager empty.
                for (ConstructionPic photo : photos) {
                    mFragmentList.add(ImageFragment.newInstance(photo.getImage()));
                }
            }
            // The pages must exist before the pager can turn to the tapped one.
            mPagerAdapter.notifyDataSetChanged();
            // A missing position reads as 0, the first page; false turns to the page without a
            // scroll animation.
            mPagerPhotos.setCurrentItem(bundle.getInt("position"), false);
        }
    }
}
