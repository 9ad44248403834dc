/*
 * Scroll listener that calls onScroll when a NestedScrollView is scrolled downward to or past the
 * bottom of its last child.
 */
package in.garlarel.vgn.app;

import androidx.core.widget.NestedScrollView;

public abstract class NestedScroll implements NestedScrollView.OnScrollChangeListener {

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (v.getChildAt(v.getChildCount() - 1) != null) {
            // Last child height minus view height is the largest offset: 1500 - 600 = 900, so
            // reaching 900 fires; upward scrolls never do.
            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                    scrollY > oldScrollY) {
                onScroll();
            }
        }
    }

    public abstract void onScroll();
}
