/*
 * Drives the editing screen end to end under Robolectric. open goes through the start screen's
 * camera path, addItem runs the items screen and feeds its result back to the editor, and touch
 * and drag dispatch raw events to the drag layer. Each test then checks items being added, moved,
 * zoomed, removed or drawn into the finished bitmap. After each step the helpers run the main
 * looper idle, so posted work and layout are done before a view's size or place is asserted.
 */
package app.calrimex.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import funny.tech.photochanger.DragLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditingScreenTest {

	/** The editing screen as the camera path of the start screen opens it, on a grey photo. */
	static EditingScreen open() {
		FirstStratScreen start = FirstStratScreenTest.launch();
		Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GRAY);
		IntentForResult camera = FirstStratScreenTest.pick(start, R.id.selectcamera);
		// The camera path reads the photo from the "data" extra of the result, the key
		// ACTION_IMAGE_CAPTURE uses for its small image.
		shadowOf(start).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		return FirstStratScreenTest.editor(start);
	}

	/**
	 * Opens the items screen with a category button of the editing screen, taps a category button
	 * of the items screen (0 for none), then an item; checks the picture shown there and hands the
	 * result back. Returns the drawable id of the item picked.
	 */
	static int addItem(EditingScreen editor, int editorButton, int itemsButton, int position, Integer[] shownItems) {
		IntentForResult pick = FirstStratScreenTest.pick(editor, editorButton);
		assertEquals(1, pick.requestCode);
		// The items screen is built from the intent the editor started, so it sees the extras the
		// editor put there.
		ItemsScreen items = Robolectric.buildActivity(ItemsScreen.class, pick.intent).setup().get();
		if (itemsButton != 0) {
			items.findViewById(itemsButton).performClick();
		}
		GridView grid = (GridView) items.findViewById(R.id.griditems);
		ListAdapter adapter = grid.getAdapter();
		// The grid must list exactly the array of the chosen category, so a wrong category shows
		// up as a count mismatch.
		assertEquals(shownItems.length, adapter.getCount());
		ImageView row = (ImageView) adapter.getView(position, null, grid);
		assertEquals((int) shownItems[position], shadowOf(row.getDrawable()).getCreatedFromResId());

		// Clicking an item finishes the items screen with a result. The next line hands that
		// result to the editor as onActivityResult would get it.
		grid.performItemClick(row, position, adapter.getItemId(position));
		assertTrue(items.isFinishing());
		shadowOf(editor).receiveResult(pick.intent, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return shownItems[position];
	}

	static ImageView item(EditingScreen editor, int id) {
		// Items are found by view id inside the drag layer. The tests show ids 1, 2, … given in
		// the order the items were added.
		return (ImageView) editor.findViewById(R.id.draglayer).findViewById(id);
	}

	static void touch(View layer, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event goes straight to the layer, so x and y are in the layer's coordinates.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		layer.dispatchTouchEvent(ev);
		ev.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the layer at (x, y), moves the finger by (dx, dy) in two steps and lifts it. */
	static void drag(View layer, float x, float y, float dx, float dy) {
		touch(layer, MotionEvent.ACTION_DOWN, x, y);
		// Two moves are needed. On the first move the layer intercepts and takes the gesture from
		// the item, and that event never reaches DragController.onTouchEvent. Only the second
		// move, and the lift, reposition the view.
		touch(layer, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
		touch(layer, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(layer, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	@Test
	public void itemsOfSeveralCategoriesArePickedAndAdded() {
		EditingScreen editor = open();
		ItemsScreen arrays = new ItemsScreen();
		int eye4 = addItem(editor, R.id.eyebutton, 0, 3, arrays.eyesItems);
		// Tapping the ear button inside the items screen changes the category that the eye button
		// opened.
		int ear10 = addItem(editor, R.id.eyebutton, R.id.earbutton, 9, arrays.earItems);
		int cap2 = addItem(editor, R.id.capbutton, 0, 1, arrays.capItems);
		assertEquals(9, editor.index);
		int specs1 = addItem(editor, R.id.sepbutton, 0, 0, arrays.specsItems);
		assertEquals(10, editor.index);
		assertEquals(R.drawable.ear10, ear10);

		int[] picked = { eye4, ear10, cap2, specs1 };
		// View ids follow the order of picking, so id n must show the bitmap of the nth drawable
		// picked.
		for (int id = 1; id <= picked.length; id++) {
			Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), picked[id - 1]);
			assertTrue(expected.sameAs(((BitmapDrawable) item(editor, id).getDrawable()).getBitmap()));
		}
	}

	@Test
	public void anItemFollowsTheFingerAndStaysWhereDropped() {
		EditingScreen editor = open();
		addItem(editor, R.id.nosebutton, 0, 0, new ItemsScreen().noseItems);
		DragLayer layer = (DragLayer) editor.findViewById(R.id.draglayer);
		ImageView nose = item(editor, 1);
		assertEquals(0, nose.getLeft());

		// The finger goes down at (10, 10), on the new item at (0, 0), and moves by (50, 80). The
		// item ends at (50, 80) and keeps its width of 64.
		drag(layer, 10, 10, 50, 80);
		assertEquals(50, nose.getLeft());
		assertEquals(80, nose.getTop());
		assertEquals(64, nose.getWidth());

		// (60, 90) now falls on the item, which sits at (50, 80) with width 64. Moving by (-20,
		// 30) gives 50-20 = 30 and 80+30 = 110.
		drag(layer, 60, 90, -20, 30);
		assertEquals(30, nose.getLeft());
		assertEquals(110, nose.getTop());
	}

	@Test
	public void zoomGrowsAndShrinksTheTouchedItemFromItsCorner() {
		EditingScreen editor = open();
		addItem(editor, R.id.mouthbutton, 0, 0, new ItemsScreen().mouthItems);
		addItem(editor, R.id.lipbutton, 0, 0, new ItemsScreen().lipItems);
		View layer = editor.findViewById(R.id.draglayer);
		// Both items start at (0, 0). The lip item, added last, is on top, so it takes the touch
		// and moves to (100, 100).
		drag(layer, 5, 5, 100, 100);
		ImageView lip = item(editor, 2);
		assertEquals(100, lip.getLeft());

		editor.findViewById(R.id.zoominbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the last touched item is resized, and its top-left corner stays at (100, 100). Item
		// 1 keeps its width of 64.
		assertEquals(70, lip.getWidth());
		assertEquals(44, lip.getHeight());
		assertEquals(100, lip.getLeft());
		assertEquals(100, lip.getTop());
		assertEquals(64, item(editor, 1).getWidth());

		editor.findViewById(R.id.zoomoutbutton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(63, lip.getWidth());
		assertEquals(40, lip.getHeight());
		assertEquals(100, lip.getTop());
	}

	@Test
	public void zoomWithNothingTouchedSaysSo() {
		EditingScreen editor = open();
		editor.findViewById(R.id.zoominbutton).performClick();
		// The toast text comes from the zoomin and zoomout string resources.
		assertEquals(editor.getString(R.string.zoomin), ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.zoomoutbutton).performClick();
		assertEquals(editor.getString(R.string.zoomout), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removeTakesTheTouchedItemOff() {
		EditingScreen editor = open();
		addItem(editor, R.id.hairbutton, 0, 0, new ItemsScreen().hairItems);
		addItem(editor, R.id.bearbutton, 0, 0, new ItemsScreen().bearItems);
		View layer = editor.findViewById(R.id.draglayer);
		// The beard item is on top, so it takes this touch and moves to (120, 0). This uncovers
		// the hair item at (5, 5).
		drag(layer, 5, 5, 120, 0);
		// A drag of zero length selects the hair item without moving it, so Remove acts on the
		// hair and not on the beard.
		drag(layer, 5, 5, 0, 0);
		editor.findViewById(R.id.removebutton).performClick();
		assertNull(item(editor, 1));
		assertEquals(120, item(editor, 2).getLeft());
	}

	@Test
	public void doneShowsThePhotoWithItsItems() {
		EditingScreen editor = open();
		int sep = addItem(editor, R.id.sepbutton, 0, 0, new ItemsScreen().specsItems);
		// The finger goes down at (30, 20), on the glasses item at (0, 0), and the item moves to
		// (100, 100).
		drag(editor.findViewById(R.id.draglayer), 30, 20, 100, 100);
		editor.findViewById(R.id.donebutton).performClick();

		View layout = editor.findViewById(R.id.draglayerlayout);
		Bitmap done = EditingScreen.fbitmap;
		assertEquals(layout.getWidth(), done.getWidth());
		assertEquals(layout.getHeight(), done.getHeight());
		// Pixel (32, 20) of the item's image lands at (132, 120) in the finished bitmap once the
		// item is offset by (100, 100).
		int itemColour = BitmapFactory.decodeResource(editor.getResources(), sep).getPixel(32, 20);
		assertEquals(itemColour, done.getPixel(132, 120));

		Intent result = shadowOf(editor).getNextStartedActivity();
		assertEquals(ResultScreen.class.getName(), result.getComponent().getClassName());
		ResultScreen screen = Robolectric.buildActivity(ResultScreen.class, result).setup().get();
		// The result screen must show the same bitmap object that Done stored in
		// EditingScreen.fbitmap, not a copy.
		assertSame(done, FirstStratScreenTest.shown(screen, R.id.finalimage));
	}
}
