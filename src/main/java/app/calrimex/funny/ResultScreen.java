/*
 * Shows the finished picture and lets the user save it, share it, set it as wallpaper or leave,
 * with an interstitial ad shown on each button. The picture comes from EditingScreen.fbitmap in
 * onCreate. However, save and set_wallpaper capture what the layout draws through its drawing
 * cache, with the button bar hidden, not that bitmap. save picks the first free image_N.jpg name
 * in a DCIM folder and records it in root and fileName. Share depends on those fields, so it calls
 * save before building its Uri. Ad lifecycle events are forwarded to the StartApp object.
 */
package app.calrimex.funny;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResultScreen extends Activity implements OnClickListener{
	ImageButton share,save,wall,back;
	RelativeLayout fulllayout;
	LinearLayout btnlayout;
	Bitmap bmp;
	ImageView img;
	Animation animation;
	private StartAppAd startAppAd;
	/**
	 * Starts as a folder under the external storage root, which onCreate creates. save replaces it
	 * with the DCIM folder it actually writes to.
	 */
	File root=new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/Make Me Funny");
	/**
	 * Only save sets this, so it stays null until the first save. Share reads it right after its
	 * own save call.
	 */
	String fileName;
	boolean btn1=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 startAppAd=new StartAppAd(this);

		 // The SDK is initialised before this screen shows its slider ad.
		 StartAppSDK.init(this, "YOUR_DEVELOPER_ID","YOUR_APP_ID", true);
		setContentView(R.layout.resultscreen);
		StartAppAd.showSlider(this);  //SHOW Slider

		 
		root.mkdir();
		btnlayout=(LinearLayout) findViewById(R.id.optiondonelayout);
		fulllayout=(RelativeLayout) findViewById(R.id.maindonelayout);
		
		save=(ImageButton) findViewById(R.id.savebutton);
		share=(ImageButton) findViewById(R.id.sharebutton);
		back=(ImageButton) findViewById(R.id.backbutton);
		wall=(ImageButton) findViewById(R.id.setwallbutton);
		save.setOnClickListener(this);
		share.setOnClickListener(this);
		wall.setOnClickListener(this);
		back.setOnClickListener(this);
		img=(ImageView) findViewById(R.id.finalimage);
		
		 // This bitmap is only displayed. Saved and wallpaper images are taken from the layout's
		 // drawing cache instead.
		 bmp=EditingScreen.fbitmap;
		 img.setImageBitmap(bmp);		

	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.savebutton:
		{
			btn1=false;
			// Each button shows the ad already loaded, then loads the next one so an ad is ready
			// for the following tap.
			startAppAd.showAd();	//SHOW default
			startAppAd.loadAd();
		    save();
		    break;
		}
		case R.id.sharebutton:
		{
			btn1=false;
			startAppAd.showAd();	//SHOW default
			startAppAd.loadAd();
			 // Writes the file and sets root and fileName, which the Uri below is built from.
			 save();
			//share
			
			Intent sharing=new Intent(Intent.ACTION_SEND);
			sharing.setType("image/jpg");
			Uri uri=Uri.fromFile(new File(root,fileName+".jpg"));	
			sharing.putExtra(Intent.EXTRA_STREAM, uri);
			sharing.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
		    sharing.putExtra(Intent.EXTRA_SUBJECT,"See This Cool Android App");
		    sharing.putExtra(Intent.EXTRA_TEXT,"Hi,\n I found this App on android market Funny Photo Changer. https://play.google.com/store/apps/details?id=app.calrimex.funny ");
		    startActivity(Intent.createChooser(sharing, "Share Using"));
			
			break;
		}
		case R.id.setwallbutton:
		{
			btn1=false;
			startAppAd.showAd();	//SHOW default
			startAppAd.loadAd(); 
			set_wallpaper();
			break;
		}
		case R.id.backbutton:
		{
			startAppAd.showAd();	//SHOW default
			startAppAd.loadAd();
			
			finish();
		}
		}
	}
	public void save()
	{
		// Hides the button bar so the captured layout bitmap holds only the picture. The bar is
		// shown again at the end, whether the write succeeds or fails.
		btnlayout.setVisibility(View.INVISIBLE);
		fulllayout.setDrawingCacheEnabled(true);
		
		
		fulllayout.buildDrawingCache();
		Bitmap bitmap=fulllayout.getDrawingCache();
		int n = 0;
		  String ex = Environment.getExternalStorageDirectory()+ File.separator 
				  + Environment.DIRECTORY_DCIM; 
		    File imagesFolder = new File(ex,"Make Me Funny"); //folder name 
		    imagesFolder.mkdirs(); 
		    String fname = "image_"+ String.valueOf(n) +".jpg"; //file name 
		    File file = new File (imagesFolder, fname); 
		    // Counts up from 0 to the first unused name. For example, with image_0.jpg and
		    // image_1.jpg present, n ends at 2 and the file is image_2.jpg.
		    while (file.exists ()) 
		    { 
		         fname = "image_"+ String.valueOf(++n) +".jpg"; 
		         file = new File (imagesFolder, fname); 
		    } 
		    // Share sends the file that is written here.
		    root=imagesFolder; fileName="image_"+n;
	

	try
	{
		ByteArrayOutputStream s=new ByteArrayOutputStream();
		// Quality 40 gives a smaller file at the cost of detail.
		bitmap.compress(Bitmap.CompressFormat.JPEG,40, s);
		 FileOutputStream fo=new FileOutputStream(file);
		 fo.write(s.toByteArray());
		 fo.flush();
		 fo.close();
			// Asks the media scanner to index the new file so gallery apps list it.
			MediaScannerConnection.scanFile(this,
	                new String[] { file.getAbsolutePath() }, null,null);
			Toast.makeText(getApplicationContext(), "Image Saved Successfully.", Toast.LENGTH_SHORT).show();
	}
	catch(FileNotFoundException e)
	{
		e.printStackTrace();
		Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
	}
	catch(IOException e)
	{
		e.printStackTrace();
		Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();
	}

	  btnlayout.setVisibility(View.VISIBLE);
	}
	  
	 public void set_wallpaper()
	 {
		 // Uses the same hide, capture and restore steps as save, so the wallpaper holds no
		 // buttons.
		 btnlayout.setVisibility(View.INVISIBLE);
		 fulllayout.setDrawingCacheEnabled(true);
		
		fulllayout.buildDrawingCache();
		Bitmap bitmap2=fulllayout.getDrawingCache();
		 	
		 try
		 		{
		 			Matrix mtx=new Matrix();
		 			// A full turn leaves the picture upright, so the bitmap passed on has the size
		 			// and orientation of the capture.
		 			mtx.postRotate(-360);
		 			Bitmap bitmap=Bitmap.createBitmap(bitmap2,0,0,bitmap2.getWidth(),bitmap2.getHeight(),mtx,true);
		 			WallpaperManager wallpaperManager=WallpaperManager.getInstance(this);
		 		// Only IOException is caught here; a failure shows the error toast and still
		 		// restores the button bar.
		 		wallpaperManager.setBitmap(bitmap);
		 			Toast.makeText(getApplicationContext(),"Wallpaper set successfully",Toast.LENGTH_SHORT).show();
		 		}
		 			catch(IOException e)
		 		
		 			{
		 			Toast.makeText(getApplicationContext(),"Sorry! An error occurred.",Toast.LENGTH_SHORT).show();

		 			}
		 			btnlayout.setVisibility(View.VISIBLE);

	 }

		/**
		 * Forwards lifecycle and back events to the ad object as well as to the framework.
		 */
		@Override
		public void onResume() {
		    super.onResume();
		    startAppAd.onResume();
		}
		@Override
	 	public void onBackPressed() {
		    startAppAd.onBackPressed();
		    super.onBackPressed();
		}
		@Override
		public void onPause() {
		    super.onPause();
		    startAppAd.onPause();
		}
	
}
