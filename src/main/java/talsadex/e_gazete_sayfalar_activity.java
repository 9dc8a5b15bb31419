/*
 * Shows the pages of one paper as an infinitely scrolling grid of thumbnails and opens a tapped
 * page in the image viewer. A background task fetches the URL passed in the starting Intent
 * through anaDizinAyirma and has it parse the response into title, small-image and big-image
 * lists. From those lists it builds both the grid adapter and imageUrls. onPostExecute then
 * attaches the adapter and registers the scroll listener.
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

import com.news.sozcu2.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import dradaTia.anaDizinAyirma;

import lab.prada.android.ui.lab.prada.android.ui.infinitescroll.InfiniteScrollAdapter;

import resimGalerisi.ImagePagerActivity;

public class e_gazete_sayfalar_activity extends SlidingActivity implements
		InfiniteScrollAdapter.InfiniteScrollListener {

	String[] imageUrls;
	GridView anaGrid;
	/**
	 * Holds the fetched page lists, read by the background task, the scroll listener and the
	 * adapter.
	 */
	anaDizinAyirma jsonDeneme = new anaDizinAyirma();
	InfiniteScrollAdapter<sayfalarCostumAdapter> mAdapter;
	Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_gazete_sayfalar);

		anaGrid = (GridView) findViewById(R.id.e_gazete_sayfalar_grid);
		
		mHandler = new Handler();

		setBehindRightContentView(R.layout.sagmenulist);

		getSlidingMenu().setBehindOffset(100, SlidingMenu.RIGHT);

		ListView listemiz = (ListView) findViewById(R.id.sagmenu);

		new sagMenu().deneme(e_gazete_sayfalar_activity.this, "Son Dakika", 0,
				listemiz);

		Button menuButton = (Button) findViewById(R.id.menuButton);

		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSlidingMenu().showBehind(SlidingMenu.RIGHT);
			}

		});

		new arkaPlanIsleri().execute();

		anaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Position is passed as the viewer's start index into imageUrls, so cell 0 opens
				// imageUrls[0].
				startImagePagerActivity(position);

			}
		});

	}

	public void startImagePagerActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.enteresan.galery2.IMAGES", imageUrls);
		intent.putExtra("com.enteresan.galery2.IMAGE_POSITION", position);
		startActivity(intent);
	}
	
	@Override
	public void onInfiniteScrolled() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Same step rule as the other grids: up to two more while the small-image
				// list holds any not shown.
				if (mAdapter.getOriginalAdapter().getCount() >= jsonDeneme
						.getResimlerKucuk().size()) {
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

	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog = new ProgressDialog(
				e_gazete_sayfalar_activity.this);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Gazeteler Yükleniyor....");
			dialog.show();
		}

		// can use UI thread here
		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;
			// Attached here on the main thread, since views may only be changed there.
			anaGrid.setAdapter(mAdapter);
			mAdapter.addListener(e_gazete_sayfalar_activity.this);

			dialog.dismiss();
		}

		@Override
		protected Void doInBackground(Void... unused) {

			// Requires the starting Intent to carry a "url" string extra.
			String url = getIntent().getExtras().getString("url");

			// makeServiceCall and contentPics run here on the worker thread, keeping the fetch and
			// parse off the main thread.
			jsonDeneme.makeServiceCall(url, anaDizinAyirma.GET, null);

			jsonDeneme.contentPics(jsonDeneme.getResponse());

			// mAdapter is set here and read in onPostExecute, which runs after this returns;
			// imageUrls is read when a page is tapped.
			mAdapter = new InfiniteScrollAdapter<sayfalarCostumAdapter>(
					e_gazete_sayfalar_activity.this, new sayfalarCostumAdapter(
							e_gazete_sayfalar_activity.this,
							jsonDeneme.getResimlerBaslik(),
							jsonDeneme.getResimlerKucuk()), jsonDeneme
							.getResimlerKucuk().size(), jsonDeneme
							.getResimlerKucuk().size());

			// Copied into an array because the viewer is given a String[] extra; the copy keeps
			// the order of getResimlerBuyuk.
			imageUrls = new String[jsonDeneme.getResimlerBuyuk().size()];
			for (int i = 0; i < jsonDeneme.getResimlerBuyuk().size(); i++) {
				imageUrls[i] = jsonDeneme.getResimlerBuyuk().get(i);
			}
			return null;
		}

	}

}
