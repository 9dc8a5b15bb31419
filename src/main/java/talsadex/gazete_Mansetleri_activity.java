/*
 * Shows newspaper headline images scraped from a web page in an infinitely scrolling grid and
 * opens a tapped one in the image viewer. A background task runs ayirma, which reads the page with
 * Jsoup and collects each link whose text names a .jpg file. For each one it adds the uppercase
 * name and the absolute URL to two parallel lists, then copies the URLs into imageUrls.
 * onPostExecute builds the grid adapter over those lists and registers the scroll listener, which
 * reveals two more cells after a three-second delay per request until all are shown.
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

import java.io.IOException;
import java.util.ArrayList;

import lab.prada.android.ui.lab.prada.android.ui.infinitescroll.InfiniteScrollAdapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import resimGalerisi.ImagePagerActivity;

public class gazete_Mansetleri_activity extends SlidingActivity implements
		InfiniteScrollAdapter.InfiniteScrollListener {

	String url = "";

	/**
	 * Parallel lists: index i in each comes from the same link, and grid position i maps to
	 * imageUrls[i].
	 */
	ArrayList<String> gazeteName = new ArrayList<String>();
	ArrayList<String> gazeteResim = new ArrayList<String>();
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

		new sagMenu().deneme(gazete_Mansetleri_activity.this,
				"Gazete Mansetleri", 3, listemiz);

		Button menuButton = (Button) findViewById(R.id.menuButton);

		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSlidingMenu().showBehind(SlidingMenu.RIGHT);
			}
		});

		new sayfaAyiklamaIsleri().execute();

		anaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Position indexes imageUrls, which copies gazeteResim in order, so cell i shows
				// and opens the same image.
				startImagePagerActivity(position);

			}
		});
	}

	@Override
	public void onInfiniteScrolled() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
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

	public void startImagePagerActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.enteresan.galery2.IMAGES", imageUrls);
		intent.putExtra("com.enteresan.galery2.IMAGE_POSITION", position);
		startActivity(intent);
	}

	/**
	 * Makes a network call; it runs only from doInBackground, since Android rejects network access
	 * on the main thread.
	 */
	public void ayirma() {

		Document doc;
		try {
			doc = Jsoup.connect(
					"http://manset.example/gazeteci/gazete_manset/")
					.get();

			if (!doc.toString().isEmpty()) {
				Elements tumtext = doc.select("a[href]");

				// every linked .jpg file is a headline image, named after its paper
				for (Element link : tumtext) {
					// Needs more than three characters before ".jpg": "sabah.jpg" gives index 5
					// and the name SABAH, while "abc.jpg" gives 3 and is skipped.
					if (link.text().indexOf(".jpg") > 3) {
						gazeteName.add(
								link.text().substring(0,
										link.text().indexOf(".jpg")).toUpperCase());
						// abs:href resolves a relative link against the page URL, so the viewer
						// gets a full address.
						gazeteResim.add(link.attr("abs:href"));
					}
				}

			}

			// Built here on the worker thread; taps read it later on the main thread.
			imageUrls = new String[gazeteResim.size()];

			for (int i = 0; i < gazeteResim.size(); i++) {
				imageUrls[i] = gazeteResim.get(i);
			}

		} catch (IOException e) {
			// The error is only printed; imageUrls stays null and both lists stay empty, so
			// onPostExecute builds an empty grid.
			e.printStackTrace();
		}

	}

	public ArrayList<String> getGazeteName() {
		return gazeteName;
	}

	public ArrayList<String> getGazeteResim() {
		return gazeteResim;
	}

	public class sayfaAyiklamaIsleri extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog = new ProgressDialog(
				gazete_Mansetleri_activity.this);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Mansetler Yükleniyor....");
			dialog.show();
		}

		// can use UI thread here
		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;
			// Built only after ayirma has filled both lists, so the size arguments passed here
			// match the final counts.
			mAdapter = new InfiniteScrollAdapter<gridCostumAdapter>(
					gazete_Mansetleri_activity.this, new gridCostumAdapter(
							gazete_Mansetleri_activity.this, getGazeteName(),
							getGazeteResim()), getGazeteResim().size(),
					getGazeteResim().size());

			anaGrid.setAdapter(mAdapter);
			mAdapter.addListener(gazete_Mansetleri_activity.this);
			dialog.dismiss();
		}

		@Override
		protected Void doInBackground(Void... unused) {

			ayirma();

			return null;
		}

	}
}
