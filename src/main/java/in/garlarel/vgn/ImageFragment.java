/*
 * Shows one image, whose path or URL is passed in the fragment arguments, loaded with Glide into a
 * zoomable PhotoView.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;

import in.garlarel.vgn.app.GlideApp;

public class ImageFragment extends Fragment {
    /**
     * The same key is used to store the image in newInstance and to read it in processBundle.
     */
    private static final String ARGUMENT_IMAGE = "image";
    private Context context;
    private PhotoView photoView;
    private View rootView;

    /**
     * The path goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static ImageFragment newInstance(String imagePath) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_IMAGE, imagePath);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image, container, false);
        initObjects();
        processBundle();
        return rootView;
    }

    private void initObjects() {
        photoView = rootView.findViewById(R.id.img);
        // Glide is tied to the host activity that the fragment is attached to when its view is
        // created.
        context = getActivity();
    }

    private void processBundle() {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the PhotoView stays empty.
        if (bundle != null) {
            GlideApp.with(context)
                    .load(bundle.getString(ARGUMENT_IMAGE))
                    .into(photoView);
        }
    }
}
