/*
 * Lets the user pick one image from ten categories of drawables and hands the chosen picture back
 * to the activity that started this one for a result. onCreate reads an int extra "index" from 1
 * to 10 to choose the first category, and ten image buttons switch category later through onClick.
 * Each show method sets one of ten inner BaseAdapter classes on the shared GridView, together with
 * a click listener. Adapter and listener read the same Integer array of drawable ids, so a grid
 * position is also the array index. A tap decodes that drawable to a Bitmap, returns it under
 * "wall_id" with the category number under "index1" and RESULT_OK, then finishes the activity.
 */
package app.calrimex.funny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * The activity is its own click listener for all ten category buttons, so onClick must tell them
 * apart by view id.
 */
public class ItemsScreen extends Activity implements OnClickListener{
	
	/**
	 * The one grid shared by every category; each show method replaces its adapter and its item
	 * listener, so only the category chosen last answers taps.
	 */
	GridView gudgets;
	/**
	 * Found in onCreate; onClick maps each button's id to the show method of the matching array.
	 */
	ImageButton EyeButton,EarButton,LipButton,NoseButton,MouthButton,HairButton,BearButton,MosButton,CapButton,SepButton;
	/**
	 * Drawable ids for eyes, 22 entries. The order here is the order of the grid cells and of the
	 * positions the click listener indexes, so reordering the array moves what is shown and what
	 * is returned together.
	 */
	Integer[] eyesItems={R.drawable.eye1,R.drawable.eye2,R.drawable.eye3,R.drawable.eye4,R.drawable.eye5,R.drawable.eye6,R.drawable.eye7,R.drawable.eye8,
						 R.drawable.eye9,R.drawable.eye10,R.drawable.eye11,R.drawable.eye12,R.drawable.eye13,R.drawable.eye14,R.drawable.eye15,R.drawable.eye16
						 ,R.drawable.eye17,R.drawable.eye18,R.drawable.eye19,R.drawable.eye20,R.drawable.eye21,R.drawable.eye22};
	/**
	 * 16 entries; a tap on the fourth ear cell gives position 3, so ear4 is decoded and returned
	 * with index1 set to 2.
	 */
	Integer[] earItems={R.drawable.ear1,R.drawable.ear2,R.drawable.ear3,R.drawable.ear4,R.drawable.ear5,R.drawable.ear6,R.drawable.ear7,R.drawable.ear8,
			 	R.drawable.ear9,R.drawable.ear10,R.drawable.ear11,R.drawable.ear12,R.drawable.ear13,R.drawable.ear14,R.drawable.ear15,R.drawable.ear16};
	/**
	 * 13 entries; getCount reads the array length, so adding or removing ids here resizes the grid
	 * with no other change.
	 */
	Integer[] lipItems={R.drawable.lip1,R.drawable.lip2,R.drawable.lip3,R.drawable.lip4,R.drawable.lip5,R.drawable.lip1,R.drawable.lip6,R.drawable.lip7,
				R.drawable.lip8,R.drawable.lip9,R.drawable.lip10,R.drawable.lip11,R.drawable.lip12};
	/**
	 * 10 entries, so the nose grid passes positions 0 to 9 to its adapter and its listener.
	 */
	Integer[] noseItems={R.drawable.nose1,R.drawable.nose2,R.drawable.nose3,
				R.drawable.nose4,R.drawable.nose6,R.drawable.nose7,R.drawable.nose8,R.drawable.nose9,R.drawable.nose10,R.drawable.nose11};
	Integer[] mouthItems={R.drawable.mouth1,R.drawable.mouth2,R.drawable.mouth3,R.drawable.mouth4,R.drawable.mouth5,R.drawable.mouth6,
			R.drawable.mouth7,R.drawable.mouth8,R.drawable.mouth9,R.drawable.mouth10,R.drawable.mouth11};
	Integer[] hairItems={R.drawable.hair1,R.drawable.hair2,R.drawable.hair3,R.drawable.hair4,R.drawable.hair5,R.drawable.hair6,R.drawable.hair7,R.drawable.hair8,
			R.drawable.hair9,R.drawable.hair10,R.drawable.hair11,R.drawable.hair12};
	Integer[] bearItems={R.drawable.bear0,R.drawable.bear1,R.drawable.bear2,R.drawable.bear3,R.drawable.bear4,R.drawable.bear5,
			R.drawable.bear6,R.drawable.bear7,R.drawable.bear8,R.drawable.bear9};
	Integer[] mosItems={R.drawable.mos1,R.drawable.mos2,R.drawable.mos3,R.drawable.mos4,R.drawable.mos5,R.drawable.mos6,R.drawable.mos7,
					R.drawable.mos8,R.drawable.mos9,R.drawable.mos10,R.drawable.mos11};
	/**
	 * The shortest list, 7 entries, so the cap grid shows positions 0 to 6.
	 */
	Integer[] capItems={R.drawable.cap1,R.drawable.cap2,R.drawable.cap3,R.drawable.cap4,R.drawable.cap5,R.drawable.cap6,R.drawable.cap7};
	Integer[] specsItems={R.drawable.sep1,R.drawable.sep2,R.drawable.sep3,R.drawable.sep4,R.drawable.sep5,R.drawable.sep6,R.drawable.sep7,
						R.drawable.sep8,R.drawable.sep9,R.drawable.sep10,R.drawable.sep11,R.drawable.sep12,R.drawable.sep13,R.drawable.sep14};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any other setup so the Activity base class is initialised.
        super.onCreate(savedInstanceState);
        
        // Has to come before setContentView; the platform rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.itemscreen);
        
        // Valid only after setContentView, since findViewById searches the layout just set and
        // returns null before it.
        gudgets=(GridView)findViewById(R.id.griditems);
        // The starting intent must carry extras: getExtras returns null when it has none, and the
        // getInt call below would then throw NullPointerException.
        Bundle bunlde=getIntent().getExtras();
        // A missing "index" key reads as 0. Any value outside 1 to 10 leaves the grid with no
        // adapter, so it stays empty until a category button is tapped.
        int index=bunlde.getInt("index");
        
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
        
        // Registering the activity itself routes every button tap to onClick below.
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

        // Separate ifs rather than else-if; the values are distinct, so at most one branch runs.
        // The numbers match the index1 each listener returns, e.g. index 3 opens lips and a lip
        // pick reports 3.
        if(index==1)
        	showEyesItems();
        if(index==2)
        	showEarItems();
        if(index==3)
        	showLipItems();
        if(index==4)
        	showNoseItems();
        if(index==5)
        	showMouthItems();
        if(index==6)
        	showHairItems();
        if(index==7)
        	showBearItems();
        if(index==8)
        	showMosItems();
        if(index==9)
        	showCapItems();
        if(index==10)
        	showSpecsItems();
	}

	@Override
	public void onClick(View v) {
		// Dispatch on the view id; a click from any view not listed matches no case and does
		// nothing.
		int id=v.getId();
		switch(id)
		{
		case(R.id.eyebutton):
			showEyesItems();
			break;
		case(R.id.earbutton):
			showEarItems();
			break;
		case(R.id.lipbutton):
			showLipItems();
			break;
		case(R.id.nosebutton):
			showNoseItems();
			break;
		case(R.id.mouthbutton):
			showMouthItems();
			break;
		case(R.id.hairbutton):
			showHairItems();
			break;
		case(R.id.bearbutton):
			showBearItems();
			break;
		case(R.id.mosbutton):
			showMosItems();
			break;
		case(R.id.capbutton):
			showCapItems();
			break;
		case(R.id.sepbutton):
			showSpecsItems();
			break;
		}
	}

	/**
	 * Each show method sets an adapter and a listener that read the same array. Changing one array
	 * without the other would break the match between what is shown and what is returned.
	 */
	private void showEyesItems() {
		
		// Looks the grid up again although onCreate already stored it; setContentView runs only in
		// onCreate, so the same view comes back.
		gudgets=(GridView)findViewById(R.id.griditems);
		// A fresh adapter each time; setting it drops the cells of whichever category was shown
		// before.
		gudgets.setAdapter(new EyesAdapter(this));
		// The listener is replaced together with the adapter, so a tap always indexes the array
		// that the current adapter displays.
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				// position is always below eyesItems.length because the adapter's getCount returns
				// that length. decodeResource builds the Bitmap at tap time, on the UI thread.
				Bitmap picture=BitmapFactory.decodeResource(getResources(), eyesItems[position]);
				// The Bitmap is Parcelable and travels inside the result Intent, so the caller
				// reads the picture itself from "wall_id", not a resource id.
				result.putExtra("wall_id", picture);
				// 1 tells the caller the pick came from eyes, the same number the "index" extra
				// uses to open this category.
				result.putExtra("index1", 1);
				// setResult must come before finish so the caller's onActivityResult receives
				// RESULT_OK with this intent; leaving by Back instead yields RESULT_CANCELED and
				// no picture.
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
	}
	private void showEarItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new EarAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				// Same flow as eyes, reading earItems, the array EarAdapter shows; position 0
				// returns ear1.
				Bitmap picture=BitmapFactory.decodeResource(getResources(), earItems[position]);
				result.putExtra("wall_id", picture);
				// Category 2 matches "index" value 2 in onCreate.
				result.putExtra("index1", 2);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showLipItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new LipAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				// Reads lipItems, the same array LipAdapter displays, keeping the tapped cell and
				// the returned picture aligned.
				Bitmap picture=BitmapFactory.decodeResource(getResources(), lipItems[position]);
				result.putExtra("wall_id", picture);
				result.putExtra("index1", 3);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showNoseItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new NoseAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				Bitmap picture=BitmapFactory.decodeResource(getResources(), noseItems[position]);
				result.putExtra("wall_id", picture);
				// Category 4, the number onCreate maps to showNoseItems.
				result.putExtra("index1", 4);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showMouthItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new MouthAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				// Position is bounded by mouthItems.length through MouthAdapter.getCount, so
				// positions run 0 to 10.
				Bitmap picture=BitmapFactory.decodeResource(getResources(), mouthItems[position]);
				result.putExtra("wall_id", picture);
				result.putExtra("index1", 5);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showHairItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new HairAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				Bitmap picture=BitmapFactory.decodeResource(getResources(), hairItems[position]);
				result.putExtra("wall_id", picture);
				// Category 6 pairs with HairButton and with "index" 6.
				result.putExtra("index1", 6);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showBearItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new BearAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				// bearItems has 10 entries, starting at bear0, so position 0 returns bear0.
				Bitmap picture=BitmapFactory.decodeResource(getResources(), bearItems[position]);
				result.putExtra("wall_id", picture);
				result.putExtra("index1", 7);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showMosItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new MosAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				Bitmap picture=BitmapFactory.decodeResource(getResources(), mosItems[position]);
				result.putExtra("wall_id", picture);
				// Category 8 pairs with MosButton and with "index" 8.
				result.putExtra("index1", 8);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showCapItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new CapAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				Bitmap picture=BitmapFactory.decodeResource(getResources(), capItems[position]);
				result.putExtra("wall_id", picture);
				// Category 9; a tap on the last cap cell gives position 6 and returns cap7.
				result.putExtra("index1", 9);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	private void showSpecsItems() {
		
		gudgets=(GridView)findViewById(R.id.griditems);
		gudgets.setAdapter(new SepAdapter(this));
		gudgets.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v,
					int position, long id) {
				Intent result=new Intent();
				// Reads specsItems, which SepAdapter shows; the category number returned is 10.
				Bitmap picture=BitmapFactory.decodeResource(getResources(), specsItems[position]);
				result.putExtra("wall_id", picture);
				result.putExtra("index1", 10);
				setResult(RESULT_OK, result);
				finish();
				
			}
		});
		
	}
	
	/**
	 * Grid adapter over eyesItems. It keeps the Context only to obtain a LayoutInflater, and as an
	 * inner class it reads the outer activity's array directly.
	 */
	class EyesAdapter extends BaseAdapter
	{
		Context context;
		public EyesAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// The grid asks for exactly this many cells, which bounds every position passed to
			// getView and to the click listener.
			return eyesItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			// Returns the position itself, boxed as an Integer, not the drawable id.
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			// The drawable id, widened from int to long, serves as the row id; the listener's id
			// argument therefore carries it, though the listeners index the array by position.
			return eyesItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v=convertView;
			LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// convertView is a cell the grid offers for reuse after scrolling; only when none is
			// offered is a new itemsrow view inflated.
			if(v==null)
			{
				 // Inflated with a null parent, so layout params declared on the root of itemsrow
				 // are not resolved against the grid.
				 v=inflate.inflate(R.layout.itemsrow, null);
			}
			else
			{
				 v=convertView;  //if view is already create, it uses the same view
				// it recycles the view
			}
			// A reused cell still holds its previous image, so the image is set on every call, not
			// only after inflating.
			ImageView gudget=(ImageView)v.findViewById(R.id.imagerow);
			gudget.setImageResource(eyesItems[position]);
			// Reapplied on every call so new and reused cells look the same.
			gudget.setBackgroundResource(R.layout.gridborder);
			
			return v;
		}
		
	}
	class EarAdapter extends BaseAdapter
	{
		Context context;
		public EarAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 16 ears, so positions 0 to 15.
			return earItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			// Resource id as row id, as in EyesAdapter.
			return earItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// The inflater is looked up on every call, before the reuse check.
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v=convertView;
			if(v==null)
			{
				 v=inflater.inflate(R.layout.itemsrow,null);
			}
			else
			{
				 v=convertView;
			}
			ImageView imgmodel=(ImageView)v.findViewById(R.id.imagerow);
			// Set on every call, since a recycled cell keeps the image of the position it showed
			// before.
			imgmodel.setImageResource(earItems[position]);
			imgmodel.setBackgroundResource(R.layout.gridborder);
			return v;
		}
	
	}
	class LipAdapter extends BaseAdapter
	{
		Context context;
		public LipAdapter(Context		 c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 13 lip entries, positions 0 to 12.
			return lipItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return lipItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v=convertView;
			if(v==null)
			{
				v=inflate.inflate(R.layout.itemsrow, null);
			}
			else
			{
				 v=convertView;  //if view is already create, it uses the same view
				// it recycles the view
			}
			ImageView gudget=(ImageView)v.findViewById(R.id.imagerow);
			// Each position shows lipItems at that index, the same entry the lip listener decodes.
			gudget.setImageResource(lipItems[position]);
			gudget.setBackgroundResource(R.layout.gridborder);
			
			return v;
		}
	
	}
	class NoseAdapter extends BaseAdapter
	{
		Context context;
		public NoseAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 10 nose entries, positions 0 to 9.
			return noseItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return noseItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v=convertView;
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(v==null)
			{
				 v=inflater.inflate(R.layout.itemsrow,null);
			}
			else
			{
				 v=convertView;
			}
			ImageView imgmodel=(ImageView)v.findViewById(R.id.imagerow);
			// Image set on every call so recycled cells show the right nose.
			imgmodel.setImageResource(noseItems[position]);
			imgmodel.setBackgroundResource(R.layout.gridborder);
			return v;
		}
	
	}
	class MouthAdapter extends BaseAdapter
	{
		Context context;
		public MouthAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 11 mouth entries, positions 0 to 10.
			return mouthItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return mouthItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v=convertView;
			
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(v==null)
			{
				 v=inflater.inflate(R.layout.itemsrow,null);
			}
			else
			{
				 v=convertView;
				
			}
			ImageView imgmodel=(ImageView)v.findViewById(R.id.imagerow);
			// Same array the mouth listener reads, so the cell and the returned picture match.
			imgmodel.setImageResource(mouthItems[position]);
			imgmodel.setBackgroundResource(R.layout.gridborder);
			return v;
		}
	
	}
	class HairAdapter extends BaseAdapter
	{
		Context context;
		public HairAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 12 hair entries, positions 0 to 11.
			return hairItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return hairItems[position];
		} 

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v=convertView;
			
			
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(v==null)
			{
				 v=inflater.inflate(R.layout.itemsrow,null);
			}
			else
			{
				 v=convertView;
			}
			ImageView imgmodel=(ImageView)v.findViewById(R.id.imagerow);
			// Image set for every position, reused cell or new.
			imgmodel.setImageResource(hairItems[position]);
			imgmodel.setBackgroundResource(R.layout.gridborder);
			return v;
		}
	
	}
	class BearAdapter extends BaseAdapter
	{
		Context context;
		public BearAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 10 entries, positions 0 to 9.
			return bearItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return bearItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Assigned on both branches below, so no initial value is needed.
			View v;
			if(convertView==null)
			{
				v=inflate.inflate(R.layout.itemsrow, null);
			}
			else
			{
				v=convertView;
			}
			ImageView gudget=(ImageView)v.findViewById(R.id.imagerow);
			// A reused cell is overwritten here with the image for this position.
			gudget.setImageResource(bearItems[position]);
			gudget.setBackgroundResource(R.layout.gridborder);
			
			return v;
		}
	}
	class CapAdapter extends BaseAdapter
	{
		Context context;
		public CapAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 7 entries, positions 0 to 6.
			return capItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return capItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v;
			if(convertView==null)
			{
				v=inflate.inflate(R.layout.itemsrow, null);
			}
			else
			{
				v=convertView;
			}
			ImageView gudget=(ImageView)v.findViewById(R.id.imagerow);
			// Each cell shows capItems at its position, the entry the cap listener decodes on tap.
			gudget.setImageResource(capItems[position]);
			gudget.setBackgroundResource(R.layout.gridborder);
			
			return v;
		}
	
	}
	class MosAdapter extends BaseAdapter
	{
		Context context;
		public MosAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 11 entries, positions 0 to 10.
			return mosItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			return mosItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v;
			if(convertView==null)
			{
				v=inflate.inflate(R.layout.itemsrow, null);
			}
			else
			{
				v=convertView;
			}
			ImageView gudget=(ImageView)v.findViewById(R.id.imagerow);
			// Set on every call, since a recycled cell keeps the image it showed before.
			gudget.setImageResource(mosItems[position]);
			gudget.setBackgroundResource(R.layout.gridborder);
			
			return v;
		}
	
	}
	/**
	 * Grid adapter for specsItems, which is reached through SepButton and showSpecsItems.
	 */
	class SepAdapter extends BaseAdapter
	{
		Context context;
		public SepAdapter(Context c) {
			context=c;
		}

		@Override
		public int getCount() {
			
			// 14 entries, positions 0 to 13.
			return specsItems.length;
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			
			// The drawable id becomes the row id, as in the other adapters.
			return specsItems[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflate=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v;
			if(convertView==null)
			{
				// Only a cell with no view to reuse is inflated from itemsrow.
				v=inflate.inflate(R.layout.itemsrow, null);
			}
			else
			{
				v=convertView;
			}
			ImageView gudget=(ImageView)v.findViewById(R.id.imagerow);
			// Same array the specs listener decodes, keeping display and result aligned.
			gudget.setImageResource(specsItems[position]);
			gudget.setBackgroundResource(R.layout.gridborder);
			
			return v;
		}
	
	}
	
}
