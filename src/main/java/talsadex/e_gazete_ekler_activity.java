/*
 * Lists supplement papers in a grid and opens a tapped paper's pages in the image viewer. ayirma
 * fetches a JSON array of papers, keeps those whose name holds either of two words, and fills
 * three index-aligned lists that back an infinitely scrolling grid adapter. A tap builds a content
 * URL from the matching id, empties the page lists and requests that item. The item's "pages"
 * value goes to contentPics, which fills the page lists and launches ImagePagerActivity with the
 * big-image URLs. One progress dialog, shown by showpDialog and dismissed by hidepDialog, covers
 * both network requests.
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.news.sozcu2.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

import lab.prada.android.ui.lab.prada.android.ui.infinitescroll.InfiniteScrollAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resimGalerisi.ImagePagerActivity;

public class e_gazete_ekler_activity extends SlidingActivity implements
		InfiniteScrollAdapter.InfiniteScrollListener {

	ProgressDialog pDialog;
	String url = "";

	/**
	 * Page lists for the paper last opened, filled together by contentPics so index i in each
	 * refers to the same page; clearArrays empties them before each new paper.
	 */
	ArrayList<String> resimlerKucuk = new ArrayList<String>();
	ArrayList<String> resimlerBuyuk = new ArrayList<String>();
	ArrayList<String> resimlerBaslik = new ArrayList<String>();

	/**
	 * Paper lists filled together by ayirma; a tapped grid position is used as an index into
	 * gazeteContentId, so the three lists must stay aligned.
	 */
	ArrayList<String> gazeteName = new ArrayList<String>();
	ArrayList<String> gazeteContentId = new ArrayList<String>();
	ArrayList<String> gazeteResim = new ArrayList<String>();

	/**
	 * Big-image URLs handed to the viewer, rebuilt from resimlerBuyuk before each launch.
	 */
	String[] imageUrls;
	GridView anaGrid;
	InfiniteScrollAdapter<gridCostumAdapter> mAdapter;
	Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_gazete_main);

		anaGrid = (GridView) findViewById(R.id.e_gazete_grid);

		mHandler = new Handler();

		setBehindRightContentView(R.layout.sagmenulist);

		getSlidingMenu().setBehindOffset(100, SlidingMenu.RIGHT);

		ListView listemiz = (ListView) findViewById(R.id.sagmenu);

		new sagMenu().deneme(e_gazete_ekler_activity.this, "EKLER YENI!", 25,
				listemiz);

		Button menuButton = (Button) findViewById(R.id.menuButton);

		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSlidingMenu().showBehind(SlidingMenu.RIGHT);
			}

		});

		pDialog = new ProgressDialog(e_gazete_ekler_activity.this);
		pDialog.setMessage("Sayfalar Yukleniyor");
		pDialog.setCancelable(false);

		anaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Grid position equals list index because the adapter shows the first cells of
				// these lists in order, so position 2 opens the third kept paper.
				url = "http://203.0.113.10/content?id="
						+ getGazeteContentId().get(position);
				// Emptied first because contentPics appends; without this the viewer would also
				// show the previous paper's pages.
				clearArrays();

				makeJsonObjectRequest(url);

			}
		});

		ayirma();
	}

	@Override
	public void onInfiniteScrolled() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Stops once every item is shown. With 9 items and 8 shown, up to two more are
				// added, which shows 9; next time 9 reaches 9 and reading stops.
				if (mAdapter.getOriginalAdapter().getCount() >= getGazeteName()
						.size()) {
					// no items left for another step, stop reading
					mAdapter.canReadMore(false);
				} else {
					// show two more items; the adapter calls the listener
					// again when more are needed
					mAdapter.getAdapter().addCount(2);
					mAdapter.handledRefresh();
				}
			}
		}, 3000);

	}


	/**
	 * Reads imageUrls at call time, so the array must be built before calling; position is the
	 * page the viewer opens on.
	 */
	public void startImagePagerActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.enteresan.galery2.IMAGES", imageUrls);
		intent.putExtra("com.enteresan.galery2.IMAGE_POSITION", position);
		startActivity(intent);
	}

	private void showpDialog() {
		// Skips show when the dialog is already up, so overlapping loads share one dialog.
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
		// Volley delivers both listeners on the main thread, which lets them touch the dialog and
		// show toasts directly.
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,
				(JSONObject) null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Each getString throws JSONException if its key is absent, so a
							// response missing any of these eight keys goes to the catch and opens
							// no viewer; only the last value, "pages", reaches contentPics.
							String object = response.getString("_id");
							object = response.getString("name");
							object = response.getString("pdfpath");
							object = response.getString("type");
							object = response.getString("author");
							object = response.getString("publisher");
							object = response.getString("relatedId");
							object = response.getString("pages");

							contentPics(object);

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(),
									"Error: " + e.getMessage(),
									Toast.LENGTH_LONG).show();
						}

						// Runs after either branch, so the dialog closes whether parsing succeeded
						// or failed.
						hidepDialog();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(),
								error.getMessage(), Toast.LENGTH_SHORT).show();
						hidepDialog();
					}
				});

		AppController.getInstance().addToRequestQueue(jsonObjReq);
	}

	public void clearArrays() {
		// removeAll given the list itself removes every element, leaving each list empty.
		resimlerBaslik.removeAll(resimlerBaslik);
		resimlerBuyuk.removeAll(resimlerBuyuk);
		resimlerKucuk.removeAll(resimlerKucuk);

	}

	/**
	 * Parses the page array text, fills the three page lists in step and opens the viewer at the
	 * first page. A row missing thumbnailBig, thumbnailSmall or page ends the loop with the
	 * earlier rows kept; the viewer is not opened and the error is shown in a toast.
	 */
	public void contentPics(String json) {

		JSONObject obj;

		// wrap the bare page array so it can be parsed as an object
		json = "{\"pages\": " + json + "}";
		try {
			obj = new JSONObject(json);
			JSONArray resimler = obj.optJSONArray("pages");

			for (int i = 0; i < resimler.length(); i++) {
				JSONObject row = resimler.getJSONObject(i);

				// Big and small paths are joined to the server root; the title becomes "Sayfa "
				// plus the page value, so page 3 gives "Sayfa 3".
				resimlerBuyuk.add("http://203.0.113.10/"
						+ row.getString("thumbnailBig"));
				resimlerKucuk.add("http://203.0.113.10/"
						+ row.getString("thumbnailSmall"));
				resimlerBaslik.add("Sayfa " + row.getString("page"));
			}

			// Copied after the loop so imageUrls lines up with resimlerBuyuk; an empty page array
			// still opens the viewer, with zero images.
			imageUrls = new String[resimlerBuyuk.size()];
			for (int i = 0; i < resimlerBuyuk.size(); i++) {
				imageUrls[i] = resimlerBuyuk.get(i);
			}

			startImagePagerActivity(0);

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

	}

	public void ayirma() {
		// The dialog stays up until the response or the error listener hides it.
		showpDialog();

		JsonArrayRequest req = new JsonArrayRequest(
				"http://203.0.113.10/extras",
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						try {

							for (int i = 0; i < response.length(); i++) {
								JSONObject person = (JSONObject) response.get(i);

								// indexOf above -1 keeps a name that holds either word anywhere,
								// including at its start.
								if (person.getString("name").indexOf("Hayat") > -1
										|| person.getString("name").indexOf(
												"gırgır") > -1) {

									gazeteContentId.add(person.getString("_id"));
									// String.replace swaps every "big" in the thumbnail path for
									// "small", so a path like a/big/1.jpg becomes a/small/1.jpg.
									gazeteResim
											.add("http://203.0.113.10/"
													+ person.getString(
															"thumbnail")
															.replace("big",
																	"small"));
									gazeteName.add(person.getString("name"));

								}
							}

							// Built only after the loop, over the same lists; the wrapped
							// gridCostumAdapter starts at four cells and grows by two per scroll
							// step.
							mAdapter = new InfiniteScrollAdapter<gridCostumAdapter>(
									e_gazete_ekler_activity.this, new gridCostumAdapter(
											e_gazete_ekler_activity.this, getGazeteName(),
											getGazeteResim()),
									getGazeteResim().size(), getGazeteResim()
											.size());

							anaGrid.setAdapter(mAdapter);
							// onInfiniteScrolled reads mAdapter, which is assigned just above,
							// before this listener is registered.
							mAdapter.addListener(e_gazete_ekler_activity.this);

						} catch (JSONException e) {
							// A bad row stops the loop and skips adapter creation, so the grid
							// stays empty; the dialog is still hidden below.
							e.printStackTrace();
						}

						hidepDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// A failed fetch only hides the dialog; no adapter is set and no message
						// is shown.
						hidepDialog();

					}
				});

		AppController.getInstance().addToRequestQueue(req);
	}

	public ArrayList<String> getGazeteContentId() {
		return gazeteContentId;
	}

	public ArrayList<String> getGazeteName() {
		return gazeteName;
	}

	public ArrayList<String> getGazeteResim() {
		return gazeteResim;
	}

	/**
	 * Shows its own dialog, then after an empty background step builds imageUrls from
	 * resimlerBuyuk on the main thread and opens the viewer at the first page.
	 */
	public class sayfaAyiklamaIsleri extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog = new ProgressDialog(
				e_gazete_ekler_activity.this);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Sayfalar Yükleniyor....");
			dialog.show();
		}

		// can use UI thread here
		@Override
		protected void onPostExecute(Void result) {
			imageUrls = new String[resimlerBuyuk.size()];
			for (int i = 0; i < resimlerBuyuk.size(); i++) {
				imageUrls[i] = resimlerBuyuk.get(i);
			}

			startImagePagerActivity(0);

			dialog.dismiss();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			return null;
		}

	}

}
