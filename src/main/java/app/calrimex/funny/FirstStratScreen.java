/*
 * Start screen that gets the picture to edit from a gallery chooser, the camera app or
 * ModelGridScreen. Each source is launched for a result under its own request code.
 * onActivityResult decodes whatever comes back into the static thumbnail and then starts
 * EditingScreen, which reads that field. The ad SDK is set up in onCreate and follows the
 * lifecycle through onResume and onPause, and Back opens a rate-or-exit dialog instead of closing
 * the screen.
 */
package app.calrimex.funny;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FirstStratScreen extends Activity implements View.OnClickListener {
		
		/**
		 * Request codes are 100 for the camera, 200 for the gallery and 300 for the model picker.
		 * Because they differ, at most one branch of onActivityResult runs per result.
		 */
		int CAMERA_PIC_REQUEST =100;
		private StartAppAd startAppAd;
	   CountDownTimer timer;
	   Animation animation1;
		static Bitmap thumbnail;
		static Bitmap resizedbm;
		static int w=250;
		static int h=250;
	   Button camera;
	   Button gallery,model,moreApps;
	  int SELECT_PHOTO=200;
	  int  SELECT_MODEL=300;
	
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	           	     WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    		startAppAd = new StartAppAd(this);
	    		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
	        StartAppAd.showSplash(this, savedInstanceState);
	    	setContentView(R.layout.firststartscreen);
	    		StartAppAd.showSlider(this);
	        
	        gallery=(Button)findViewById(R.id.selectgallery);
		    camera=(Button)findViewById(R.id.selectcamera);
		    model=(Button)findViewById(R.id.selectmodel);
		    moreApps=(Button)findViewById(R.id.moreapps);
		    moreApps.setOnClickListener(this);
			gallery.setOnClickListener(this);
			camera.setOnClickListener(this);
			model.setOnClickListener(this);
			count=1;
}
	     int count; 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 

		// To handle the data which came from the camera
		if (requestCode == CAMERA_PIC_REQUEST){ 
		if (resultCode == RESULT_OK) {
					// With no output file given, the camera app returns only a small preview
					// bitmap in the "data" extra, so the editor works on that low-resolution
					// image.
					thumbnail =(Bitmap) data.getExtras().get("data");
				     
		    		Intent imageIntent = new Intent(this, EditingScreen.class);
					startActivity(imageIntent);
			 }else{
				 Toast.makeText(getApplicationContext(), "Take a Snap ",Toast.LENGTH_SHORT).show(); 
			 }
		}	
		// To handle the data which came from the model picker
		if(requestCode==SELECT_MODEL){
			// The model picker signals success with the custom result code 400 instead of
			// RESULT_OK, so any other code, including a cancel, only shows a toast. The chosen
			// picture arrives as encoded bytes in the "model" extra.
			if(resultCode==400){
					byte[] arr=data.getByteArrayExtra("model");
	 		    thumbnail=BitmapFactory.decodeByteArray(arr,0,arr.length);
	 			 Intent imageIntent = new Intent(this, EditingScreen.class);
		 		 startActivity(imageIntent); 
			}else{
				 Toast.makeText(getApplicationContext(), "Please Select Model", Toast.LENGTH_SHORT).show();
			}}
		
		// To handle data which came from Gallery
		 if ( requestCode == SELECT_PHOTO){
			 if (resultCode == RESULT_OK) {  
			  Uri selectedImage = data.getData();  
			  InputStream imageStream = null;
			  try {
				// If the content URI cannot be opened, the method returns after a toast, without
				// reaching super.onActivityResult or starting the editor.
				imageStream = getContentResolver().openInputStream(selectedImage);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Please Pick Picture from Gallery",Toast.LENGTH_SHORT).show();
				return;
			}
			  final BitmapFactory.Options options=new BitmapFactory.Options();
			  // An inSampleSize of 8 keeps every eighth pixel in each direction, so a 4000 by 3000
			  // photo decodes to 500 by 375. This keeps memory low at the cost of detail.
			  options.inSampleSize=8;
			  
			    thumbnail =BitmapFactory.decodeStream(imageStream, null, options);
			    // The stream is closed only after decoding, and a failure to close is printed and
			    // otherwise ignored.
			    try { imageStream.close(); } catch (IOException e) { e.printStackTrace(); }
			    Intent imageIntent = new Intent(this, EditingScreen.class);
			    startActivity(imageIntent); 	
		 }else {
			 Toast.makeText(getApplicationContext(), "Please Pick Picture from Gallery",Toast.LENGTH_SHORT).show();
		  }
		 }
		super.onActivityResult(requestCode, resultCode, data);
	}
	// Called to handle Clicks on the buttons on the screen 1.gallery 2.camera
	// 3.Models 4.moreapps
	public void onClick(View v) {
	 Intent  galleryintent,intent,rate;
	 int buttonid=v.getId();
	 switch(buttonid){
     case R.id.selectgallery: 
         			galleryintent= new Intent();
                  // to set the type of the image                 
                   galleryintent.setType("image/*");
                  // pick content from a chooser of gallery apps
                   galleryintent.setAction(Intent.ACTION_GET_CONTENT);
               startActivityForResult(Intent.createChooser(galleryintent, 
              		 "Select Picture"), SELECT_PHOTO);
                break;	
     case R.id.selectcamera:
    	                     // take a picture with the camera app
    	     				 intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	                     startActivityForResult(intent, CAMERA_PIC_REQUEST);  
                       
                   break;	
     case R.id.selectmodel:
   	    	 // An ad is shown and the next one preloaded before the model picker opens.
   	    	 startAppAd.showAd();
   		      	 startAppAd.loadAd();
			
            Intent editor = new Intent(FirstStratScreen.this, ModelGridScreen.class);
		 startActivityForResult(editor, SELECT_MODEL);
         break;	
     case R.id.moreapps:
 	    	 startAppAd.showAd();
 		      	 startAppAd.loadAd();
    	 rate = new Intent(Intent.ACTION_VIEW);
         // The market: URI opens this app's store page. If no app can handle it, startActivity
         // throws and a toast is shown instead.
         rate.setData(Uri.parse("market://details?id=" + getPackageName()));
        try { startActivity(rate);
        } catch (Exception e) {
        Toast.makeText(getApplicationContext(), "Need to install Google Play..", Toast.LENGTH_LONG).show();
        }
                break;	 
     }
	 }
	
    @Override
	public void onResume() {
	  super.onResume();
	      startAppAd.onResume();
	}
	
   
	 @Override
	public void onPause() {
	  super.onPause();
	      startAppAd.onPause();
	}
	
	
	 /**
	  * super.onBackPressed is not called, so Back does not close this screen directly; it only
	  * opens a cancelable dialog offering to rate the app or exit.
	  */
	 @Override 
     public void onBackPressed() { 

         AlertDialog.Builder alertDialogBuilder = new 
         AlertDialog.Builder(FirstStratScreen.this);

          // set title
         alertDialogBuilder.setIcon(R.drawable.mobileicon);
         alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));

                  // set dialog message
         alertDialogBuilder
             .setMessage("You really seem to like this app,we are working hard to give you new features in next version. Give your valuable time to Rating it on Google play store.")
             .setCancelable(true)
             .setPositiveButton(getResources().getString(R.string.Rate_Now),new DialogInterface.OnClickListener() {
                  // Rate shows an ad, closes the dialog and opens this app's store page, with the
                  // same toast fallback as the more-apps button.
                  public void onClick(DialogInterface dialog,int id) {
			      	 	 startAppAd.showAd();
		      	 	 startAppAd.loadAd();
            	   dialog.cancel();
                  try { Intent rate = new Intent(Intent.ACTION_VIEW);
                  rate.setData(Uri.parse("market://details?id=" + getPackageName()));
                  startActivity(rate);
                  } catch (Exception e) {
                  Toast.makeText(getApplicationContext(), "Need to install Google Play..", Toast.LENGTH_LONG).show();
                  }
                  }
               })
             .setNegativeButton(getResources().getString(R.string.Exit),new DialogInterface.OnClickListener() {
                  // Exit finishes this activity and then sends the user to the home screen. The ad
                  // calls still run after finish is requested, because finish does not stop the
                  // rest of this handler.
                  public void onClick(DialogInterface dialog,int id) {
                       dialog.cancel();
                        FirstStratScreen.this.finish();
       		      	 	 startAppAd.showAd();
        	      	 	 startAppAd.loadAd();
					    Intent intent = new Intent(Intent.ACTION_MAIN);
					    intent.addCategory(Intent.CATEGORY_HOME);
					    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    startActivity(intent);
                   }
            });

         // create alert dialog
         AlertDialog alertDialog = alertDialogBuilder.create();

         // show it
         alertDialog.show();
         }
         
}
