/*
 * Lists newspaper issues in a grid and opens the pages of the tapped issue in an image pager. A
 * background task fetches the issue archive into anaDizinAyirma, builds an infinite-scroll adapter
 * over the names and pictures, and onPostExecute attaches it and registers the activity as scroll
 * listener. A grid tap builds a content URL from that issue's id, clears the page lists and sends
 * a Volley JSON request. The response's "pages" array is parsed into big and small picture URLs
 * and titles, and the big URLs are sent to ImagePagerActivity starting at page 0. mAdapter is set
 * on the worker thread and only read once the UI has it.
 */
package talsadex;

import solveLio.sagMenu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.news.sozcu2.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

import dradaTia.anaDizinAyirma;

import lab.prada.android.ui.lab.prada.android.ui.infinitescroll.InfiniteScrollAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resimGalerisi.ImagePagerActivity;

public class e_gazete_activity extends SlidingActivity implements InfiniteScrollAdapter.InfiniteScrollListener{

	GridView anaGrid;
	/**
	 * Holds the archive response and its parsed lists; names, pictures and content ids share grid
	 * positions.
	 */
	anaDizinAyirma jsonDeneme=new anaDizinAyirma();
	ProgressDialog pDialog;
	String url="";
	/**
	 * Rebuilt from resimlerBuyuk each time the pager is opened.
	 */
	String[] imageUrls;
	
	/**
	 * Three parallel lists with one entry per page of the current issue; emptied before each new
	 * request.
	 */
	ArrayList<String> resimlerKucuk=new ArrayList<String>();
	ArrayList<String> resimlerBuyuk=new ArrayList<String>();
	ArrayList<String> resimlerBaslik=new ArrayList<String>();
	

	/**
	 * Null until the archive task's doInBackground completes.
	 */
	InfiniteScrollAdapter<gridCostumAdapter> mAdapter;
	/**
	 * Created on the UI thread, so delayed runnables run there.
	 */
	Handler mHandler;
	

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.e_gazete_main);
	        anaGrid=(GridView)findViewById(R.id.e_gazete_grid);
	        mHandler = new Handler();
	        setBehindRightContentView(R.layout.sagmenulist);
		    this.getSlidingMenu().setBehindOffset(100,SlidingMenu.RIGHT);
		    ListView listemiz=(ListView)findViewById(R.id.sagmenu);
		    sagMenu deneme=new sagMenu();
		    // Fills the right menu list with the label "E-GAZETE" and 25.
		    deneme.deneme(this,"E-GAZETE",25, listemiz);
		    Button menuButton = (Button) findViewById(R.id.menuButton);
		    menuButton.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View v) { 
		        getSlidingMenu().showBehind(SlidingMenu.RIGHT);
		      }
		    });


	        new arkaPlanIsleri().execute();  
	        // Used only by the page request, which starts on a tap, after this setup.
	        pDialog = new ProgressDialog(this);
			pDialog.setMessage("Sayfalar Yukleniyor");
			pDialog.setCancelable(false);

	        anaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    			// The grid position indexes the content-id list, relying on the grid showing
	    			// issues in the same order.
	    			url="http://203.0.113.10/content?id="+jsonDeneme.getGazeteContentId().get(position);
	    			// Without this, the pages of an earlier issue would stay in front of the new
	    			// ones.
	    			clearArrays();
	    			makeJsonObjectRequest(url);
	    		}
	    		
	    	});

	 }
	 
	 @Override
		public void onInfiniteScrolled() {
			// After 3000 ms, up to two more issues are shown while any remain. With 9 issues and 8
			// shown, 8 >= 9 is false, so the count grows to 9. At 9, 9 >= 9 stops further
			// reading.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mAdapter.getOriginalAdapter().getCount()>=jsonDeneme.getGazeteName().size())
						mAdapter.canReadMore(false);
					else
					{
						mAdapter.getAdapter().addCount(2);
						mAdapter.handledRefresh();
					}
				}
			}, 3000L);
		}
		

		

		public void startImagePagerActivity(int position) {
		 Intent intent = new Intent(this, ImagePagerActivity.class);
		 // The pager reads the picture URLs and start index under these two keys.
		 intent.putExtra("com.enteresan.galery2.IMAGES", imageUrls);
		 intent.putExtra("com.enteresan.galery2.IMAGE_POSITION", position);
		 startActivity(intent);
		}
		 private void showpDialog() {
			    	// The check keeps repeated taps from showing the same dialog again.
			    	if (!pDialog.isShowing())
			    		pDialog.show();
			}
		    private void hidepDialog() {
		    	// A screen destroyed meanwhile (rotated) has lost the dialog's window.
		    	if (pDialog.isShowing() && !isDestroyed())
		    		pDialog.dismiss();
			}
		private void makeJsonObjectRequest(String url) {

			showpDialog();
			// Volley delivers both callbacks on the main thread, so they can update the UI
			// directly.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,url, (JSONObject) null, new Response.Listener<JSONObject>() { 
			    @Override
		
			    public void onResponse(JSONObject response) {
			    	try {
				    	// getString on an array value returns its JSON text, which contentPics
				    	// wraps back into an object.
				    	String pages=response.getString("pages");
				    	contentPics(pages);
			    	} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
					}
			        // Hidden after success and after a JSON error alike.
			        hidepDialog();
			    }
			}, new Response.ErrorListener() { 
			    @Override
			    public void onErrorResponse(VolleyError error) {
			        Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
			        hidepDialog();
			    }
			});
			            AppController.getInstance().addToRequestQueue(jsonObjReq);
		}
		public void clearArrays(){
			// Removing a list's own elements empties it.
			resimlerBaslik.removeAll(resimlerBaslik);
			resimlerBuyuk.removeAll(resimlerBuyuk);
			resimlerKucuk.removeAll(resimlerKucuk);
		}
		public void contentPics(String json){
			JSONArray array;
			// For example "[{...}]" becomes {"pages": [{...}]}, so the array can be read back
			// under "pages".
			json="{\"pages\": "+json+"}";	//gelen dizi nesne icine sariliyor

			try {		
				JSONObject myjson = new JSONObject(json);				
				array = myjson.optJSONArray("pages");
				int i;
				for (i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					// Each page needs "thumbnailBig", "thumbnailSmall" and "page"; a missing key
					// throws, ending the loop and skipping the pager. Page "3" gets the title
					// "Sayfa 3".
					resimlerBuyuk.add("http://203.0.113.10/"+jsonObject.getString("thumbnailBig"));
					resimlerKucuk.add("http://203.0.113.10/"+jsonObject.getString("thumbnailSmall"));
					resimlerBaslik.add("Sayfa "+jsonObject.getString("page"));
				}
				// Copied into an array for the Intent extra.
				imageUrls = new String[resimlerBuyuk.size()];
				for (i = 0; i < resimlerBuyuk.size(); i++) {
					imageUrls[i] = resimlerBuyuk.get(i);
				}
				startImagePagerActivity(0);
			} 
			catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
			}
		}

	    public class arkaPlanIsleri extends AsyncTask<Void,Void,Void>	//gazeteler arka planda yuklenirken onPreExecute ile dialog gosterir.
		{
			private ProgressDialog dialog=new ProgressDialog(e_gazete_activity.this);

			@Override
			protected void onPreExecute() {
			    dialog.setMessage("Gazeteler Yükleniyor....");
				dialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// Blocking call on the worker thread; the parsed lists are then read from
				// jsonDeneme.
				jsonDeneme.makeServiceCall("http://203.0.113.10/archive",anaDizinAyirma.GET,null);
	 			jsonDeneme.JsonParsing(jsonDeneme.getResponse());
	 			// The adapter gets the picture-list size for both of its count arguments.
	 			mAdapter = new InfiniteScrollAdapter<gridCostumAdapter>(e_gazete_activity.this, new gridCostumAdapter(e_gazete_activity.this, jsonDeneme.getGazeteName(),jsonDeneme.getGazeteResim()), jsonDeneme.getGazeteResim().size(), jsonDeneme.getGazeteResim().size());
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				// A screen destroyed meanwhile (rotated) has lost its dialog's window.
				if(isDestroyed())
					return;
				// Attached here on the UI thread; scrolling can only call back once the listener
				// is registered.
				anaGrid.setAdapter(mAdapter);
				mAdapter.addListener(e_gazete_activity.this);
				dialog.dismiss();				//dialog u kapatir

			}
	    	
		}
	    /**
	     * Does no background work; onPostExecute copies the big picture URLs and opens the pager
	     * just as contentPics does.
	     */
	    public class sayfaAyiklamaIsleri extends AsyncTask<Void,Void,Void>	//sayfalar hazirlanirken onPreExecute ile dialog gosterir.
		{
			private ProgressDialog dialog=new ProgressDialog(e_gazete_activity.this);

			@Override
			protected void onPreExecute() {
			    dialog.setMessage("Sayfalar Yükleniyor....");
				dialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				return null;	
			}
			@Override
			protected void onPostExecute(Void result) {
				imageUrls = new String[resimlerBuyuk.size()];
				for (int i = 0; i < resimlerBuyuk.size(); i++) {
								imageUrls[i] = resimlerBuyuk.get(i);
				}
							
				startImagePagerActivity(0);
				dialog.dismiss();				//dialog u kapatir

			}
	    	
		}
}
