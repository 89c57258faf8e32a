/*
 * Wraps the platform AbsoluteLayout so the drag code can build child params of its own
 * LayoutParams type. Both classes only pass their constructor arguments on to the platform class.
 */
package funny.tech.photochanger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

/**
 * A layout that places each child at the x and y of its LayoutParams, in pixels from its own
 * top-left corner.
 */
@SuppressWarnings("deprecation")
public class MyAbsoluteLayout extends AbsoluteLayout {

	public MyAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Size and place of a child: width and height, then its left (x) and top (y). */
	public static class LayoutParams extends AbsoluteLayout.LayoutParams {
		public LayoutParams(int width, int height, int x, int y) {
			super(width, height, x, y);
		}
	}
}
