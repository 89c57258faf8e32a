/*
 * Tests the four buttons of the result screen. open reaches the screen through Done on the editing
 * screen, and click presses a button and then runs the looper. withoutButtons draws the result
 * layout with its button bar hidden, which is the picture that save and set-wallpaper are expected
 * to produce. saved names the nth file the screen writes under DCIM.
 */
package app.calrimex.funny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
	/**
	 * Kept from open so backShowsTheEditorAgain can check that the editor is still running.
	 */
	EditingScreen editor;

	/** The result screen as Done on the editing screen opens it. */
	ResultScreen open() {
		editor = EditingScreenTest.open();
		editor.findViewById(R.id.donebutton).performClick();
		Intent started = shadowOf(editor).getNextStartedActivity();
		return Robolectric.buildActivity(ResultScreen.class, started).setup().get();
	}

	static ResultScreen click(ResultScreen screen, int button) {
		screen.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** The result layout drawn as it shows, without its buttons. */
	static Bitmap withoutButtons(ResultScreen screen) {
		View layout = screen.findViewById(R.id.maindonelayout);
		View buttons = screen.findViewById(R.id.optiondonelayout);
		Bitmap drawn = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
		// INVISIBLE, unlike GONE, keeps the bar's space, so the drawing has the same size and
		// layout as the screen. The bar is shown again afterwards.
		buttons.setVisibility(View.INVISIBLE);
		layout.draw(new Canvas(drawn));
		buttons.setVisibility(View.VISIBLE);
		return drawn;
	}

	static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Row-major with a stride of one width, so arrays from two bitmaps of the same size
		// compare pixel by pixel.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	static File saved(int n) {
		File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
		return new File(new File(dcim, "Make Me Funny"), "image_" + n + ".jpg");
	}

	@Test
	public void saveWritesTheNextImageWithoutTheButtons() throws IOException {
		ResultScreen screen = click(open(), R.id.savebutton);
		assertEquals("Image Saved Successfully.", ShadowToast.getTextOfLatestToast());
		// The media scanner shadow records every path the screen asked to have scanned.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved(0).getAbsolutePath()));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.optiondonelayout).getVisibility());

		byte[] file = Files.readAllBytes(saved(0).toPath());
		Bitmap jpeg = BitmapFactory.decodeByteArray(file, 0, file.length);
		Bitmap expected = withoutButtons(screen);
		View button = screen.findViewById(R.id.savebutton);
		View buttons = screen.findViewById(R.id.optiondonelayout);
		// This is the centre of the save button in layout coordinates, assuming the button sits at
		// the top of its bar. The file must show the picture there, not the button.
		int x = buttons.getLeft() + button.getLeft() + button.getWidth() / 2;
		int y = buttons.getTop() + button.getHeight() / 2;
		FirstStratScreenTest.assertSimilar(expected.getPixel(x, y), jpeg.getPixel(x, y));

		click(screen, R.id.savebutton);
		// A second save takes the next number instead of writing over image_0.
		assertTrue(saved(1).exists());

		// A file where the folder should be: nothing can be written, and the toast says so.
		File folder = saved(0).getParentFile();
		// The folder's files are deleted first, because File.delete does not remove a directory
		// that is not empty.
		for (File image : folder.listFiles()) {
			image.delete();
		}
		folder.delete();
		folder.createNewFile();
		click(screen, R.id.savebutton);
		assertEquals("Sorry! An error occurred.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheSavedImage() {
		ResultScreen screen = click(open(), R.id.sharebutton);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		assertEquals("See This Cool Android App", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=app.calrimex.funny"));
		// The stream is the file Uri of image_0, so sharing saves the image first.
		assertEquals(Uri.fromFile(saved(0)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(saved(0).exists());
	}

	@Test
	public void setWallpaperUsesTheImageWithoutTheButtons() {
		ResultScreen screen = click(open(), R.id.setwallbutton);
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is not compressed, so every pixel must match exactly.
		assertArrayEquals(pixels(withoutButtons(screen)), pixels(wallpaper));
	}

	@Test
	public void backShowsTheEditorAgain() {
		ResultScreen screen = click(open(), R.id.backbutton);
		assertTrue(screen.isFinishing());
		// Back finishes only the result screen and leaves the editor it came from running.
		assertFalse(editor.isFinishing());
	}
}
