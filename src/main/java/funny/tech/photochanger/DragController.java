/*
 * Runs one drag at a time. startDrag records the view, its layer and its starting left and top,
 * and arms the drag only if that layer was registered with addDropTarget. The layer passes every
 * event to onInterceptTouchEvent and onTouchEvent: the first records where the finger went down
 * and claims the gesture once armed, and the second turns each later position into a new left and
 * top. Calls must come in this order: the down through the layer, then startDrag, then the moves.
 */
package funny.tech.photochanger;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Moves a view across its DragLayer with the finger. startDrag is called from the view's own
 * touch listener on ACTION_DOWN; the layer then intercepts the rest of the gesture and hands it
 * here, and the view's LayoutParams x and y follow the finger, keeping the point of the view
 * that was touched under it, and lifting the finger leaves it there. Views move only on layers
 * that were added as drop targets.
 */
public class DragController {
	public static final int DRAG_ACTION_MOVE = 0;

	private final ArrayList<DragLayer> mDropTargets = new ArrayList<DragLayer>();
	private boolean mDragging;
	private View mDragView;
	private DragLayer mDragLayer;
	/**
	 * Finger position at ACTION_DOWN, in the layer's coordinates, because the layer's events are
	 * used.
	 */
	private float mMotionDownX, mMotionDownY;
	private int mStartX, mStartY;

	public DragController(Context context) {
	}

	public void addDropTarget(DragLayer target) {
		mDropTargets.add(target);
	}

	public void startDrag(View v, DragLayer source, Object dragInfo, int dragAction) {
		mDragView = v;
		mDragLayer = source;
		mStartX = v.getLeft();
		mStartY = v.getTop();
		// onInterceptTouchEvent clears this flag on ACTION_DOWN, so startDrag must run after the
		// layer has seen the down. It does when it is called from the child's own touch listener.
		mDragging = mDropTargets.contains(source);
	}

	/** Notes where each gesture starts; once a drag is on, the layer takes the gesture. */
	boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mMotionDownX = ev.getX();
			mMotionDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveTo(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			// The lift also sets the position, so a lift without a last move still leaves the view
			// where the finger ended.
			moveTo(ev.getX(), ev.getY());
			mDragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return true;
	}

	private void moveTo(float x, float y) {
		// Moves by the finger's offset from the down point. For example, a view at (0, 0) touched
		// at (10, 10) and moved to (60, 90) goes to 0+50, 0+80 = (50, 80).
		place(mStartX + (int) (x - mMotionDownX), mStartY + (int) (y - mMotionDownY));
	}

	private void place(int x, int y) {
		ViewGroup.LayoutParams old = mDragView.getLayoutParams();
		// Width and height are kept and only x and y change. The layer lays the view out again at
		// the new place.
		mDragLayer.updateViewLayout(mDragView, new MyAbsoluteLayout.LayoutParams(old.width, old.height, x, y));
	}
}
