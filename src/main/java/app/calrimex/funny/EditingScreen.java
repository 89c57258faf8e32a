/*
 * Hosts the photo editor: the picture held in FirstStratScreen.thumbnail is shown as the base
 * image. Each category button opens ItemsScreen for a result, and the returned bitmap is added to
 * a DragLayer as a draggable ImageView. Touching a gadget records its id in the static del_id,
 * which the zoom and remove buttons then use to find the view they act on. Done renders the whole
 * layout into the static fbitmap before starting ResultScreen, and ad calls are forwarded from
 * onResume, onPause and onBackPressed.
 */
package app.calrimex.funny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import funny.tech.photochanger.DragController;
import funny.tech.photochanger.DragLayer;
import funny.tech.photochanger.MyAbsoluteLayout;

public class EditingScreen extends Activity implements OnTouchListener,OnClickListener{
	private DragController mDragController;
	ImageView frame;
	ImageView gadgetsimag;
	 Context mcontext;
		/**
		 * Static, so the rendered picture outlives this activity instance and is reachable through
		 * the class rather than being packed into an intent.
		 */
		static Bitmap fbitmap=null;					
		public static final boolean Debugging = false;
		public static DragLayer[] draglayer = new DragLayer[25];
		RelativeLayout draglout;
   private StartAppAd startAppAd;
   ImageButton EyeButton,Delete,
	NoseButton,MouthButton,LipButton,EarButton,
	Done,HairButton,BearButton,MosButton,CapButton,SepButton,
	zoomin,zoomout;
	int a;
	private DragLayer mDragLayer;
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    startAppAd = new StartAppAd(this);
	    setContentView(R.layout.editingscreen);
		mDragController=new DragController(this);
		mDragLayer = (DragLayer) findViewById(R.id.draglayer);
	    mDragLayer.setDragController(mDragController);
	    frame=(ImageView)findViewById(R.id.layerimage);  
		 // The drag layer is registered as a drop target, so dragged gadgets are dropped back into
		 // the same layer that holds them.
		 mDragController.addDropTarget(mDragLayer);
		 draglout=(RelativeLayout)findViewById(R.id.draglayerlayout);
		 EyeButton=(ImageButton)findViewById(R.id.eyebutton);
		 EarButton=(ImageButton)findViewById(R.id.earbutton);
		 LipButton=(ImageButton)findViewById(R.id.lipbutton);
		 NoseButton=(ImageButton)findViewById(R.id.nosebutton);
		 MouthButton=(ImageButton)findViewById(R.id.mouthbutton);
		 HairButton=(ImageButton)findViewById(R.id.hairbutton);
		 BearButton=(ImageButton)findViewById(R.id.bearbutton);
		 MosButton=(ImageButton)findViewById(R.id.mosbutton);
		 CapButton=(ImageButton)findViewById(R.id.capbutton);
		 SepButton=(ImageButton)findViewById(R.id.sepbutton);
		 zoomin=(ImageButton)findViewById(R.id.zoominbutton);
		 zoomout=(ImageButton)findViewById(R.id.zoomoutbutton);
		 Done=(ImageButton)findViewById(R.id.donebutton);
		 Delete=(ImageButton)findViewById(R.id.removebutton);
		 Done.setOnClickListener(this);
		 Delete.setOnClickListener(this);
		 zoomin.setOnClickListener(this);
		 zoomout.setOnClickListener(this);
		 EyeButton.setOnClickListener(this);
		 EarButton.setOnClickListener(this);
		 LipButton.setOnClickListener(this);
		 NoseButton.setOnClickListener(this);
		 MouthButton.setOnClickListener(this);
		 HairButton.setOnClickListener(this);
		 BearButton.setOnClickListener(this);
		 MosButton.setOnClickListener(this);
		 CapButton.setOnClickListener(this);
		 SepButton.setOnClickListener(this);
		 // Reads the static bitmap that FirstStratScreen set before starting this activity; it is
		 // not passed in the intent and must already be set here.
		 BitmapDrawable ob=new BitmapDrawable(FirstStratScreen.thumbnail);
		 frame.setImageDrawable(ob);
}
    
     protected void onActivityResult(int requestCode, int resultCode, Intent 
    		 data) { 
    	 // Every category launch uses request code 1, so the category comes back as the "index1"
    	 // extra. A missing extra gives 0 and, like any value outside 1 to 10, adds nothing. All
    	 // ten branches call gatedata the same way.
    	 if (requestCode == 1 && resultCode == RESULT_OK) {
    		 index=data.getIntExtra("index1", 0);
    		if(index==1){gatedata(data);}
    		if(index==2){gatedata(data);}
    		if(index==3){gatedata(data);}
    		if(index==4){gatedata(data);}
    		if(index==5){gatedata(data);}
    		if(index==6){gatedata(data);}
    		if(index==7){gatedata(data);}
    		if(index==8){gatedata(data);}
    		if(index==9){gatedata(data);}
    		if(index==10){gatedata(data);}
             
    	 }

	super.onActivityResult(requestCode, resultCode, data);
}

	/**
	 * Every touch, whatever its action, stores the view's id in del_id and raises the view above
	 * its siblings, so the last touched gadget is the one that zoom and remove act on. Only
	 * ACTION_DOWN starts a drag and reports the event as handled.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		
		del_id=v.getId();
		v.bringToFront();
		boolean handledHere = false;

		final int action = ev.getAction();
	     switch (action) {
	         case MotionEvent.ACTION_DOWN:
	            handledHere =startDrag(v);
	               break;
	         default:
	               break;
	     }
	     
	     return handledHere;
	}
	/**
	 * Passes the view to the DragController both as the dragged view and as its drag info. It
	 * always returns true, so the down event is consumed.
	 */
	public boolean startDrag(View v){
	    mDragController.startDrag(v, mDragLayer, v,
	            DragController.DRAG_ACTION_MOVE);
	    return true;
	}	
	/**
	 * i is the id given to the next gadget, starting at 1 and rising by one per gadget. The static
	 * del_id starts at 0, which matches no gadget.
	 */
	int index,i=1;
	static int del_id=0;
	public void onClick(View v) {
		Intent i=null;
		switch(v.getId()){
		// Each category button opens ItemsScreen with its own "index" from 1 to 10 under request
		// code 1.
		case R.id.eyebutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 1);
			startActivityForResult(i, 1);
			break;
		case R.id.earbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 2);
			startActivityForResult(i, 1);
			break;
		case R.id.lipbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 3);
			startActivityForResult(i, 1);
			break;
		case R.id.nosebutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 4);
			startActivityForResult(i, 1);
			break;
		case R.id.mouthbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 5);
			startActivityForResult(i, 1);
			break;
		case R.id.hairbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 6);
			
			startActivityForResult(i, 1);
			break;	
		case R.id.bearbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 7);
			startActivityForResult(i, 1);
			break;
		case R.id.mosbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 8);
			startActivityForResult(i, 1);
			break;	
		case R.id.capbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 9);
			startActivityForResult(i, 1);
			break;	
		case R.id.sepbutton:
			i = new Intent(EditingScreen.this, ItemsScreen.class);
			i.putExtra("index", 10);
			startActivityForResult(i, 1);
			break;	
		case R.id.zoominbutton:
			 // Grows the selected gadget by 10% while keeping its top-left corner, so 100 by 80
			 // becomes 110 by 88. If nothing has been touched yet, findViewById returns null and
			 // the caught NullPointerException shows a hint toast.
			 try{
			View b1=findViewById(del_id);
			int left=b1.getLeft();
				int top=b1.getTop();
				int w=b1.getWidth();
				int h=b1.getHeight();
				w=(int) (w*1.1);
				h=(int) (h*1.1);
				ViewGroup.LayoutParams lp=new MyAbsoluteLayout.LayoutParams(w, h,left,top);
				mDragLayer.updateViewLayout(b1, lp);
			 }catch (NullPointerException e) {
				 Toast.makeText(getApplicationContext(),getResources().getString(R.string.zoomin),Toast.LENGTH_SHORT).show(); 
			 }
	            break;
		case R.id.zoomoutbutton:
				 // Divides by 1.1 and truncates, so 100 becomes 90 (from 90.9). Because of the
				 // truncation, a zoom-in followed by a zoom-out need not restore the original
				 // size.
				 try{
				View b11=findViewById(del_id);
					int left=b11.getLeft();
					int top=b11.getTop();
					int w=b11.getWidth();
					int h=b11.getHeight();
					w=(int) (w/1.1);
					h=(int) (h/1.1);
					ViewGroup.LayoutParams lp=new MyAbsoluteLayout.LayoutParams(w, h,left,top);
					mDragLayer.updateViewLayout(b11, lp);
				 }catch (NullPointerException e) {
					 Toast.makeText(getApplicationContext(), getResources().getString(R.string.zoomout),Toast.LENGTH_SHORT).show();
				 }
		            break;	
			
		case R.id.donebutton:
			     startAppAd.showAd();
		      	 startAppAd.loadAd();
			i = new Intent(EditingScreen.this, ResultScreen.class);
			// The drawing cache is enabled only long enough to render the layout and take a bitmap
			// from it. fbitmap is set before startActivity runs.
			draglout.setDrawingCacheEnabled(true);
			draglout.buildDrawingCache(true);
			fbitmap=Bitmap.createBitmap(draglout.getDrawingCache());
			draglout.setDrawingCacheEnabled(false);
			startActivity(i);
			break;	
			

		case R.id.removebutton:
			     startAppAd.showAd();
		      	 startAppAd.loadAd();
					try{
						// Removes the last touched gadget. del_id keeps its old value afterwards,
						// and a NullPointerException on this path becomes a toast.
						View b13=findViewById(del_id);
						mDragLayer.removeView(b13);
					}catch (NullPointerException e) {
						 Toast.makeText(getApplicationContext(), getResources().getString(R.string.remove),Toast.LENGTH_SHORT).show();
					}
			 
			break;
		}	
	}


	/**
	 * Adds the gadget image passed back in the result intent ("wall_id")
	 * to the drag layer as a new draggable view.
	 *@param data
	 */
	public void gatedata(Intent data){
		
		
		// The id taken from i is the value that onTouch later stores in del_id; the touch listener
		// makes the gadget selectable and draggable.
		ImageView gudget1=new ImageView(EditingScreen.this);
		Bitmap picture= (Bitmap) data.getExtras().get("wall_id");
		gudget1.setImageBitmap(picture);
		mDragLayer.addView(gudget1);
		gudget1.setId(i);
		i++;
		gudget1.setOnTouchListener(this);
	}

	@Override
 	public void onResume() {
	  super.onResume();
	  startAppAd.onResume();
	}
	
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
