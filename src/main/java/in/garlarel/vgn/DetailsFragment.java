/*
 * Shows one project's details from the local database: image, location, description, price,
 * overview, specifications, amenities, location advantages and a map pin. newInstance stores the
 * project id and category as arguments. onCreateView then binds views, reads those arguments and
 * starts four LiveData observers on the projects DAO, in that order, because the queries need both
 * the views and the ids. The project observer stores its row in mProjects before asking for the
 * map, so onMapReady can read the coordinates. The amenities, advantages and square-feet observers
 * rebuild bulleted text into TextViews the project observer also fills, so whichever emits last
 * decides what they show; a null result asks the host activity to fetch the detail through
 * ProjectDetailCallback.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.garlarel.vgn.app.GlideApp;
import in.garlarel.vgn.callback.ProjectDetailCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Amenity;
import in.garlarel.vgn.model.LocationAdvantage;
import in.garlarel.vgn.model.Projects;
import in.garlarel.vgn.model.SqFt;
import in.garlarel.vgn.util.MyParser;

import org.json.JSONArray;
import org.json.JSONException;

import ru.noties.markwon.Markwon;

/**
 * Implements OnMapReadyCallback itself, so the getMapAsync(this) call in the project observer
 * routes the ready map back to onMapReady in this class.
 */
public class DetailsFragment extends Fragment implements OnMapReadyCallback {


    /**
     * Bundle keys written by newInstance and read back by processBundle; both sides must use the
     * same constants or the lookup silently yields 0.
     */
    private static final String ARGUMENT_CATEGORY = "category";
    private static final String ARGUMENT_ID = "id";
    //Views
    private View mRootView;
    private ImageView mImageViewProject;

    private TextView mTextViewLocation;
    /**
     * Written by two observers: the project observer sets the row's plain detail text, and the
     * square-feet observer replaces it with a bulleted list, so the later emission wins.
     */
    private TextView mTextViewDetail;
    private TextView mTextViewPrice;
    private TextView mTextViewOverview;
    /**
     * Filled first with Markdown from the project row, then overwritten by the amenities
     * observer's bulleted spans whenever that query emits.
     */
    private TextView mTextViewAmenities;
    private TextView mTextViewSpecifications;
    /**
     * Same sharing as the amenities view: Markdown from the project row, then the spans built by
     * the location-advantages observer.
     */
    private TextView mTextViewAdvantages;

    //Views Visibility
    private LinearLayout mLayoutDetailSection;
    /**
     * Holds the detail text and price row; shown whenever either a non-empty detail or a non-null
     * starting range exists.
     */
    private LinearLayout mLayoutDetail;
    private LinearLayout mLayoutPrice;
    private CardView mViewAmenities;
    private CardView mViewAdvantages;


    //Functional Views/Tools
    private SupportMapFragment mMapFragment;

    //Variables
    private int mCategory;//category of project
    /**
     * Stays 0 when no arguments were supplied, because processBundle only overwrites it from a
     * present bundle.
     */
    private int mId;//id of project
    /**
     * Taken from getActivity in initObjects and used for Glide, the database lookup and span
     * colors, so initObjects must run before loadProjectDetail.
     */
    private Context mContext;
    private ProjectDetailCallback mCallback;

    /**
     * Latest non-null row from the project query; null until the first such emission, and read by
     * onMapReady for the name and coordinates.
     */
    private Projects mProjects;

    public DetailsFragment() {
        // Required empty public constructor
    }

    /**
     * helps to create new instance of Fragment
     *
     * @param id       id of Project
     * @param category category of Project
     * @return new instance
     */
    public static DetailsFragment newInstance(int id, int category) {
        // Arguments go in a Bundle rather than constructor parameters because the framework
        // restores fragment arguments when it recreates the fragment with the empty constructor.
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_ID, id);
        args.putInt(ARGUMENT_CATEGORY, category);
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*--Mandatory Methods--*/

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_details, container, false);
        // Order matters: views and mContext must exist, and mId and mCategory must be read, before
        // the observers start querying and writing to views.
        initObjects();
        processBundle();
        loadProjectDetail();
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host is not the detail activity, instead of failing
        // later when a null result tries to use the callback.
        if (context instanceof ProjectDetailActivity) {
            mCallback = (ProjectDetailCallback) context;
        } else throw new RuntimeException(context.toString()
                + " must implement ProjectDetailCallback");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity; the view-lifecycle
        // observers have stopped by this point.
        mCallback = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Hybrid shows satellite imagery with road and place labels on top.
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        //move cam
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(mProjects.getLatitude(), mProjects.getLongitude()), 16f));

        //Add Marker, replacing the one an earlier emission added
        googleMap.clear();
        // The info window is opened immediately so the project name is visible without tapping the
        // marker.
        googleMap.addMarker(new MarkerOptions().title(mProjects.getName())
                .position(new LatLng(mProjects.getLatitude(), mProjects.getLongitude()))).showInfoWindow();
    }

    /*--Custom Methods--*/


    /**
     * helps to initialize all objects
     */
    private void initObjects() {
        //Objects
        mImageViewProject = mRootView.findViewById(R.id.img_project);
        //Text
        mTextViewLocation = mRootView.findViewById(R.id.txt_location);
        mTextViewDetail = mRootView.findViewById(R.id.txt_detail);
        mTextViewPrice = mRootView.findViewById(R.id.txt_price);
        mTextViewOverview = mRootView.findViewById(R.id.txt_overview);
        mTextViewAmenities = mRootView.findViewById(R.id.txt_amenities);
        mTextViewSpecifications = mRootView.findViewById(R.id.txt_specifications);
        mTextViewAdvantages = mRootView.findViewById(R.id.txt_advantages);

        //Layouts
        mLayoutDetailSection = mRootView.findViewById(R.id.detail_section);
        mLayoutDetail = mRootView.findViewById(R.id.detail);
        mLayoutPrice = mRootView.findViewById(R.id.price);

        //CardViews
        mViewAmenities = mRootView.findViewById(R.id.amenities);
        mViewAdvantages = mRootView.findViewById(R.id.advantages);

        //Functional Views
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        //Init var
        mContext = getActivity();
    }

    /**
     * helps to process arguments provided
     */
    private void processBundle() {
        // Bundle.getInt returns 0 for a missing key, so a bundle lacking either key makes the
        // queries look up id 0 or category 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt(ARGUMENT_ID);
            mCategory = bundle.getInt(ARGUMENT_CATEGORY);
        }
    }

    /**
     * helps to load details of Project
     */
    private void loadProjectDetail() {
        // Each of the four observers is bound to this fragment's view lifecycle. Each one runs again
        // on every database change, so the map is re-requested on every emission.
        AppDatabase.getAppDatabase(mContext).projectsDao()
                .getProjectDetail(mCategory, mId)
                .observe(getViewLifecycleOwner(), projects -> {
                    // Visibility rules below mix INVISIBLE, which keeps layout space, and GONE,
                    // which removes it. Example: detail "" and starting range 0 still show the
                    // detail section and detail row, since 0 is non-null, while the detail text
                    // and price row turn INVISIBLE because the detail is empty and the range
                    // equals 0.
                    if (projects != null) {
                        // Must be assigned before getMapAsync, because onMapReady reads the
                        // coordinates and name from this field.
                        mProjects = projects;
                        //load image
                        GlideApp.with(mContext).load(projects.getImage())
                                .dontAnimate().into(mImageViewProject);
                        //set location
                        mTextViewLocation.setText(MyParser.parseNull(projects.getLocation()));
                        //set detail
                        mTextViewDetail.setText(MyParser.parseNull(projects.getDetail()));
                        //set price range
                        mTextViewPrice.setText(MyParser.parsePrice(projects.getStartingRange()));
                        //set Overview [single quote]... is in html
                        mTextViewOverview.setText(MyParser.parseHtml(projects.getSingleQuote()));
                        //set amenities..is in md format [.md]
                        Markwon.setMarkdown(mTextViewAmenities, projects.getAmenities());
                        //set specification, html > section title
                        mTextViewSpecifications.setText(MyParser.parseHtml(projects.getLocationSection()));
                        //set advantages [location_advantage] in md [.md]
                        Markwon.setMarkdown(mTextViewAdvantages, projects.getLocationAdvantage());

                        //init MapFragment
                        mMapFragment.getMapAsync(this);

                        //Update UI
                        //Location section
                        mTextViewLocation.setVisibility(projects.getLocation() == null ||
                                projects.getLocation().isEmpty() ? View.INVISIBLE : View.VISIBLE);

                        //Detail Section
                        mLayoutDetailSection.setVisibility((projects.getDetail() != null && !projects.getDetail().isEmpty()) ||
                                projects.getStartingRange() != null ||
                                (projects.getLocationSection() != null
                                        && !projects.getLocationSection().isEmpty())
                                ? View.VISIBLE : View.GONE);

                        //Detail Section > Detail
                        mLayoutDetail.setVisibility((projects.getDetail() != null && !projects.getDetail().isEmpty()) ||
                                projects.getStartingRange() != null
                                ? View.VISIBLE : View.GONE);

                        //Detail Section > Detail...Text
                        mTextViewDetail.setVisibility(projects.getDetail() != null && !projects.getDetail().isEmpty()
                                ? View.VISIBLE : View.INVISIBLE);

                        //Detail Section > Price
                        mLayoutPrice.setVisibility(projects.getStartingRange() != null && projects.getStartingRange() != 0 ?
                                View.VISIBLE : View.INVISIBLE);

                        //Detail Section > Overview
                        mTextViewOverview.setVisibility(projects.getSingleQuote() != null &&
                                !projects.getSingleQuote().isEmpty() ? View.VISIBLE : View.GONE);

                        //Detail Section > Specifications
                        mTextViewSpecifications.setVisibility(projects.getLocationSection() != null &&
                                !projects.getLocationSection().isEmpty() ? View.VISIBLE : View.GONE);

                        //main Section > Amenities
                        mViewAmenities.setVisibility(projects.getAmenities() != null && !projects.getAmenities().isEmpty()
                                ? View.VISIBLE : View.GONE);

                        //main Section > Advantages
                        mViewAdvantages.setVisibility(projects.getLocationAdvantage() != null && !projects.getLocationAdvantage().isEmpty()
                                ? View.VISIBLE : View.GONE);
                    } else {
                        //request project detail through the callback
                        if (mCallback != null) mCallback.getProjectDetail();
                    }
                });
        // Turns the location-advantage rows into one styled block: a heading line per titled row
        // followed by one bullet line per entry of that row's JSON array.
        AppDatabase.getAppDatabase(mContext)
                .projectsDao()
                .getLocationAdvantages(mCategory, mId)
                .observe(getViewLifecycleOwner(), locationAdvantages -> {
                    if (locationAdvantages != null) {
                        // A fresh builder per emission, so text from an earlier emission is not
                        // appended to.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // Example: title "Nearby" with ["School","Mall"] gives "Nearby\n", "•
                        // School\n", "• Mall\n"; title "2" with ["Park"] gives only "• Park\n".
                        for (LocationAdvantage locationAdvantage :
                                locationAdvantages) {
                            //numeric titles get no heading, only their points
                            if (TextUtils.isDigitsOnly(locationAdvantage.getTitle())) {
                                try {

                                    // The stored value is expected to be a JSON array of strings;
                                    // anything else raises JSONException below.
                                    JSONArray jsonArray
                                            = new JSONArray(locationAdvantage.getLocationAdvantage());

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        builder.append(getPoint(jsonArray.getString(i)));
                                        // Each bullet needs its own line, since BulletSpan draws
                                        // its bullet at the start of a paragraph.
                                        builder.append("\n");
                                    }

                                } catch (JSONException e) {
                                    // On bad JSON the row is skipped after logging, but bullets
                                    // already appended for it stay in the builder.
                                    e.printStackTrace();
                                }
                            } else {
                                //section Heading
                                builder.append(getHeader(locationAdvantage.getTitle()));
                                // The heading is appended before parsing, so a row with unparsable
                                // JSON still leaves its heading in the output.
                                builder.append("\n");
                                try {
                                    JSONArray jsonArray
                                            = new JSONArray(locationAdvantage.getLocationAdvantage());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        builder.append(getPoint(jsonArray.getString(i)));
                                        builder.append("\n");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Replaces the Markdown the project observer may have rendered into the
                        // same view.
                        mTextViewAdvantages.setText(builder);
                    } else {
                        // A null list is treated like a missing project and asks the host activity
                        // to load the detail.
                        mCallback.getProjectDetail();
                    }
                });

        // Same heading-and-bullet construction as the advantages observer, applied to the amenity
        // rows and written into the amenities view.
        AppDatabase.getAppDatabase(mContext)
                .projectsDao()
                .getAmenities(mCategory, mId)
                .observe(getViewLifecycleOwner(), amenities -> {
                    // Only null triggers the callback; an empty list builds an empty text and
                    // clears the view.
                    if (amenities != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        for (Amenity amenity :
                                amenities) {
                            //numeric titles get no heading, only their points
                            if (TextUtils.isDigitsOnly(amenity.getTitle())) {
                                try {

                                    JSONArray jsonArray
                                            = new JSONArray(amenity.getAmenity());

                                    // Each array element becomes one bullet line in the order
                                    // stored in the array.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        builder.append(getPoint(jsonArray.getString(i)));
                                        builder.append("\n");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //section Heading
                                builder.append(getHeader(amenity.getTitle()));
                                builder.append("\n");
                                try {
                                    JSONArray jsonArray
                                            = new JSONArray(amenity.getAmenity());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        builder.append(getPoint(jsonArray.getString(i)));
                                        builder.append("\n");
                                    }

                                } catch (JSONException e) {
                                    // Logs and moves on to the next amenity, keeping everything
                                    // built so far.
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Overwrites the Markdown set from the project row whenever this query
                        // emits.
                        mTextViewAmenities.setText(builder);
                    } else {
                        mCallback.getProjectDetail();
                    }
                });

        // Lists each square-feet entry as a bullet, with no headings and no JSON parsing.
        AppDatabase.getAppDatabase(mContext)
                .projectsDao()
                .getSqFts(mCategory, mId)
                .observe(getViewLifecycleOwner(), sqFts -> {
                    if (sqFts != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        for (SqFt sqFt :
                                sqFts) {
                            // Trimmed so stray leading or trailing whitespace from the stored
                            // detail does not shift the text away from its bullet.
                            builder.append(getPoint(sqFt.getDetail().trim()));
                            builder.append("\n");
                        }
                        // Replaces the project row's detail text, so the detail view shows the
                        // project's detail or this list depending on which observer emitted last.
                        mTextViewDetail.setText(builder);

                    } else {
                        mCallback.getProjectDetail();
                    }
                });
    }

    /**
     * helps to set Span Text as Heading
     *
     * @param str text string
     * @return formatted string <*Span Text*>
     */
    private SpannableString getHeader(String str) {
        // Styles the whole string as a section heading; used only for non-numeric titles.
        SpannableString spannableString;
        spannableString = new SpannableString(str);
        // The span covers index 0 to the full length with flags 0, so the color applies to every
        // character of the heading.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                mContext, R.color.primary_txt)), 0, str.length(), 0);
        // Enlarges the heading to 1.1 times the surrounding text size, for example 16sp text
        // becomes 17.6sp.
        spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, str.length(), 0);
        return spannableString;
    }

    /**
     * helps to set Span Text as point
     *
     * @param str text string
     * @return formatted string <*Span Text*>
     */
    private SpannableString getPoint(String str) {
        // Wraps one entry as a bulleted paragraph; callers append a newline after each so every
        // entry forms its own paragraph.
        SpannableString spannableString;
        spannableString = new SpannableString(str);
        // BulletSpan takes a gap width of 20 pixels between bullet and text, and colors the bullet
        // with the primary color.
        spannableString.setSpan(new BulletSpan(20, ContextCompat.getColor(
                mContext, R.color.primary)), 0, str.length(), 0);
        return spannableString;
    }
}
