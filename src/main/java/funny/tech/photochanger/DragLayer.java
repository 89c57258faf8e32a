/*
 * Draggable items sit on this layout, and it passes all of its touch handling to the
 * DragController that was set on it.
 */
package funny.tech.photochanger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The layer the draggable items sit on. It hands its touch events to its DragController, which
 * takes the gesture over from an item once that item's drag has started.
 */
public class DragLayer extends MyAbsoluteLayout {
	private DragController mDragController;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		mDragController = controller;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no controller the layer neither intercepts nor consumes touches, so children get
		// them as in a plain layout.
		return mDragController != null && mDragController.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDragController != null && mDragController.onTouchEvent(ev);
	}
}
