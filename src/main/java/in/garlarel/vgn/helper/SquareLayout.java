/*
 * A RelativeLayout whose height is measured against the same constraint as its width, so it lays
 * out square when its width is fixed.
 */
package in.garlarel.vgn.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SquareLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so an exact 200px width yields a 200px
        // height whatever height the parent requested.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
