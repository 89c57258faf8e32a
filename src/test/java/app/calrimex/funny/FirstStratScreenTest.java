/*
 * Tests the start screen and the pickers it starts. launch uses the launcher intent from the
 * package manager, pick clicks a button and captures the activity it starts for a result, and
 * receiveResult feeds a result back as the picker would return it. editor builds the editing
 * screen from the intent the start screen started, and shown reads the bitmap an ImageView shows.
 * The other tests cover cancelled pickers, the store link and the back dialog.
 */
package app.calrimex.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstStratScreenTest {

	/** Launches the manifest's launcher activity, as the home screen does. */
	static FirstStratScreen launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("app.calrimex.funny");
		return Robolectric.buildActivity(FirstStratScreen.class, launcher).setup().get();
	}

	/** Clicks a button of a screen and returns the picker it starts for a result. */
	static IntentForResult pick(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// Each call takes the next recorded startActivityForResult off the shadow's queue, so
		// calling it twice reads two separate starts.
		return shadowOf(screen).getNextStartedActivityForResult();
	}

	/** The editing screen that the start screen has started, showing its photo. */
	static EditingScreen editor(FirstStratScreen screen) {
		// This also consumes the recorded start. The assert checks that the editing screen was the
		// one started.
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditingScreen.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(EditingScreen.class, started).setup().get();
	}

	static Bitmap shown(Activity screen, int imageView) {
		// This assumes the view is an ImageView showing a BitmapDrawable. Anything else throws
		// ClassCastException.
		return ((BitmapDrawable) ((ImageView) screen.findViewById(imageView)).getDrawable()).getBitmap();
	}

	@Test
	public void startsFullScreenWithItsFourButtons() {
		FirstStratScreen screen = launch();
		assertTrue(shadowOf(screen.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
		assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("Gallery", ((Button) screen.findViewById(R.id.selectgallery)).getText().toString());
		assertEquals("Camera", ((Button) screen.findViewById(R.id.selectcamera)).getText().toString());
		assertEquals("Model", ((Button) screen.findViewById(R.id.selectmodel)).getText().toString());
		assertEquals("More Apps", ((Button) screen.findViewById(R.id.moreapps)).getText().toString());
	}

	@Test
	public void galleryPhotoIsDecodedAtAnEighthAndEdited() {
		FirstStratScreen screen = launch();
		IntentForResult chooser = pick(screen, R.id.selectgallery);
		assertEquals(screen.SELECT_PHOTO, chooser.requestCode);
		// The gallery button starts a chooser, and the GET_CONTENT request is wrapped in its
		// EXTRA_INTENT.
		Intent getContent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
		assertEquals("image/*", getContent.getType());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The shadow content resolver serves these PNG bytes whenever the screen opens this Uri.
		shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));

		// An eighth of 800 by 400 is 100 by 50.
		assertEquals(100, FirstStratScreen.thumbnail.getWidth());
		assertEquals(50, FirstStratScreen.thumbnail.getHeight());
		// The editing screen must show the same static thumbnail object that decoding produced.
		assertSame(FirstStratScreen.thumbnail, shown(editor(screen), R.id.layerimage));
	}

	@Test
	public void cancelledGalleryAsksForAPicture() {
		FirstStratScreen screen = launch();
		shadowOf(screen).receiveResult(pick(screen, R.id.selectgallery).intent, Activity.RESULT_CANCELED, null);
		assertEquals("Please Pick Picture from Gallery", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cameraSnapIsEdited() {
		FirstStratScreen screen = launch();
		IntentForResult camera = pick(screen, R.id.selectcamera);
		assertEquals(screen.CAMERA_PIC_REQUEST, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

		Bitmap snap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", snap));
		// The camera's bitmap is passed on unchanged, as the same object.
		assertSame(snap, shown(editor(screen), R.id.layerimage));
	}

	@Test
	public void cancelledCameraAsksForASnap() {
		FirstStratScreen screen = launch();
		shadowOf(screen).receiveResult(pick(screen, R.id.selectcamera).intent, Activity.RESULT_CANCELED, null);
		assertEquals("Take a Snap ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedModelComesBackAsJpegAndIsEdited() {
		FirstStratScreen screen = launch();
		IntentForResult models = pick(screen, R.id.selectmodel);
		assertEquals(screen.SELECT_MODEL, models.requestCode);
		ModelGridScreen grid = Robolectric.buildActivity(ModelGridScreen.class, models.intent).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridView1);
		assertEquals(7, gridView.getAdapter().getCount());

		// With a null view, this taps position 4 of the grid, which the checks below expect to be
		// model6.
		gridView.performItemClick(null, 4, 4);
		assertTrue(grid.isFinishing());
		// The grid returns result code 400 rather than RESULT_OK, and it is fed back unchanged.
		assertEquals(400, shadowOf(grid).getResultCode());
		Intent back = shadowOf(grid).getResultIntent();
		shadowOf(screen).receiveResult(models.intent, 400, back);

		Bitmap model6 = ((BitmapDrawable) grid.getResources().getDrawable(R.drawable.model6)).getBitmap();
		Bitmap edited = shown(editor(screen), R.id.layerimage);
		assertEquals(model6.getWidth(), edited.getWidth());
		assertEquals(model6.getHeight(), edited.getHeight());
		// The model comes back through JPEG, so colours are compared within a tolerance and not
		// exactly.
		assertSimilar(model6.getPixel(120, 160), edited.getPixel(120, 160));
	}

	/** JPEG keeps a solid colour within a few steps of each channel. */
	static void assertSimilar(int expected, int actual) {
		// Shifts 0, 8 and 16 compare blue, green and red, and alpha is ignored. For example,
		// 0xFF808080 against 0xFF838080 differs by 3 in red and passes, but a difference of 8 or
		// more fails.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 8);
		}
	}

	@Test
	public void backFromTheModelsAsksForAModel() {
		FirstStratScreen screen = launch();
		IntentForResult models = pick(screen, R.id.selectmodel);
		ModelGridScreen grid = Robolectric.buildActivity(ModelGridScreen.class, models.intent).setup().get();
		grid.onBackPressed();
		assertTrue(grid.isFinishing());
		// Back leaves the grid's default result code and a null intent, and the start screen
		// reacts to that with a toast.
		shadowOf(screen).receiveResult(models.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		assertEquals("Please Select Model", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsOpensTheStoreListing() {
		FirstStratScreen screen = launch();
		screen.findViewById(R.id.moreapps).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=app.calrimex.funny", store.getDataString());

		// From here on, startActivity throws ActivityNotFoundException when nothing resolves the
		// intent. The toast shows how the screen handles that.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		screen.findViewById(R.id.moreapps).performClick();
		assertEquals("Need to install Google Play..", ShadowToast.getTextOfLatestToast());
	}

	/** Presses back on the start screen and clicks one button of the dialog that it shows. */
	static void backDialog(FirstStratScreen screen, int button) {
		screen.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Funny Faces", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Runs the dismissal and the click handlers that were posted to the main looper before the
		// dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void backAsksToRateOrExit() {
		FirstStratScreen screen = launch();
		// The positive button opens the store listing and leaves the start screen running.
		backDialog(screen, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=app.calrimex.funny",
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(screen.isFinishing());

		// The negative button finishes the screen and sends the user to the home screen.
		backDialog(screen, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void rateNowWithoutAStoreSaysSo() {
		FirstStratScreen screen = launch();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		backDialog(screen, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Need to install Google Play..", ShadowToast.getTextOfLatestToast());
	}
}
