/*
 * Shows a grid of model images and hands the one the user taps back to the activity that started
 * it. The adapter and the click listener both index the same thumbids array, so a grid position
 * maps straight to one drawable resource. On a tap that drawable is decoded, compressed to JPEG
 * and returned as a byte array under the "model" extra with result code 400, after which the
 * activity closes. The StartApp ad object is created in onCreate and receives the resume, pause
 * and back events.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;

import java.io.ByteArrayOutputStream;

public class ModelGridScreen extends Activity{
	GridView modelgrid;
	/**
	 * The order here sets the grid order. Position p both shows and returns thumbids[p], so the
	 * grid has one cell per entry, which is seven here.
	 */
	public int[] thumbids={R.drawable.model0,R.drawable.model1,R.drawable.model2,R.drawable.model3,
							R.drawable.model6,R.drawable.model7,R.drawable.model8};
	private StartAppAd startAppAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features can only be requested
		// before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		startAppAd=new StartAppAd(this);

		setContentView(R.layout.modelgridscreen);	
		modelgrid=(GridView) findViewById(R.id.gridView1);
		modelgrid.setAdapter(new Modeladpter(this));
		modelgrid.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView p, View v, int positon, long id) {
				// Return the chosen model image as JPEG bytes
			    Bitmap gridbitmap=BitmapFactory.decodeResource(getResources(),thumbids[positon]);
			    ByteArrayOutputStream stream=new ByteArrayOutputStream();
			    // Quality 100 keeps the most detail. The image crosses to the caller only as these
			    // bytes inside the result Intent.
			    gridbitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
			    byte[] bytes=stream.toByteArray();
			    Intent back=new Intent();
			    back.putExtra("model",bytes);
			    setResult(400,back);
			    finish();
			}
			
		});		
		}
	public class Modeladpter extends BaseAdapter
	{
		private Context ctx;
		public Modeladpter(Context c) {
			ctx=c;
			
		}
		

		@Override
		public int getCount() {
			return thumbids.length;
		}

		@Override
		public Object getItem(int position) {
			return thumbids[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflator=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v=convertView;
			// A recycled row is reused, and a new row is inflated only when the grid has none to
			// offer.
			if(v==null)
			{
				v=inflator.inflate(R.layout.itemsrow,parent,false);
			
			}
			ImageView imgmodel=(ImageView) v.findViewById(R.id.imagerow);
			
			imgmodel.setImageResource(thumbids[position]);
			imgmodel.setBackgroundResource(R.layout.gridborder);
			return v;
		}
		
	}
	/**
	 * Each lifecycle override passes the event to the ad object as well as to the framework.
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
