/*
 * Landing screen that sends the user to either the customer login or the projects home. When it is
 * started with reveal coordinates, it opens with a circular reveal. onCreate binds the views,
 * makes this activity their shared click listener, then sets up the reveal. The reveal waits for
 * the first global layout because it needs the root's measured size.
 */
package in.garlarel.vgn;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.garlarel.vgn.app.MyActivity;

/**
 * Landing screen for a guest (no stored token). It opens with the circular reveal that the splash
 * screen asks for, and offers the customer login and the projects.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private View mLayoutMain;
    private TextView mTextViewCustomerLogin, mTextViewProjects;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initObjects();
        initCallbacks();
        // Runs last because it hides and animates mLayoutMain, which initObjects has just looked
        // up.
        initRevealAnimation(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Both text views share this one listener, so the clicked view is matched by identity; a
        // click on any other view does nothing.
        if (view == mTextViewCustomerLogin) {
            MyActivity.launch(mContext, CustomerLoginActivity.class);
        } else if (view == mTextViewProjects) {
            MyActivity.launch(mContext, HomeActivity.class);
        }
    }

    private void initObjects() {
        mLayoutMain = findViewById(R.id.layout_main);
        mTextViewCustomerLogin = findViewById(R.id.txt_customer_login);
        mTextViewProjects = findViewById(R.id.txt_projects);

        mContext = this;
    }

    private void initCallbacks() {
        mTextViewCustomerLogin.setOnClickListener(this);
        mTextViewProjects.setOnClickListener(this);
    }

    /**
     * As in CustomerActivity: the reveal plays only on a fresh launch that carries both extras, once
     * the root has been measured.
     */
    private void initRevealAnimation(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        if (savedInstanceState == null && intent.hasExtra("EXTRA_CIRCULAR_REVEAL_X") &&
                intent.hasExtra("EXTRA_CIRCULAR_REVEAL_Y")) {
            // Hidden so the screen does not show in full before the animation starts;
            // revealActivity makes it visible again.
            mLayoutMain.setVisibility(View.INVISIBLE);
            final int revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
            final int revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);
            mLayoutMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so later layout passes do not restart the reveal; width and
                    // height are only set once layout has run.
                    mLayoutMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    revealActivity(revealX, revealY);
                }
            });
        }
    }

    private void revealActivity(int x, int y) {
        // The radius is 10% past the root's longer side, so the circle covers the whole view from
        // any start point; a 1080 by 1920 root ends at 2112.
        float finalRadius = (float) (Math.max(mLayoutMain.getWidth(), mLayoutMain.getHeight()) * 1.1);
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(mLayoutMain, x, y, 0, finalRadius);
        circularReveal.setInterpolator(new AccelerateInterpolator());
        circularReveal.setDuration(400);
        // Made visible just before start, so the first frame drawn is the zero-radius circle.
        mLayoutMain.setVisibility(View.VISIBLE);
        circularReveal.start();
    }
}
