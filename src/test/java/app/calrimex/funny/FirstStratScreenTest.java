package app.calrimex.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstStratScreenTest {

	/** Launches the manifest's launcher activity, as the home screen does. */
	static FirstStratScreen launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("app.calrimex.funny");
		return Robolectric.buildActivity(FirstStratScreen.class, launcher).setup().get();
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
}
