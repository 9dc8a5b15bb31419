/*
 * Shows a list of headlines read from an RSS feed, each with its image, and sends taps to reader
 * screens started by intent action. On start, the background task arkaPlanIsleri downloads the
 * feed three times to fill the parallel lists xmlList, xmlLink and xmlImg. On its first run it
 * also reads a remote check page whose entries set the update, message and poll fields, and
 * onPostExecute then shows the list, or a fallback screen if the three sizes differ, followed by
 * the one-time dialogs. The same task fetches the front-page list when mansetFn finds it empty,
 * and a wake lock keeps the screen on dimly while this screen is in front. Started with a data
 * URI, the activity hands that URI to gelenLink and closes instead.
 */
package com.news.sozcu2;

import solveLio.sagMenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import valleTia.gelenLink;

import com.google.ads.AdView;
import com.loopj.android.image.SmartImageView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MainActivity extends SlidingActivity {

	/**
	 * Reused by several intents below, so keys put by an earlier call stay in it until a later
	 * call overwrites them.
	 */
	final Bundle bundle = new Bundle(); // bundle kullanilicaksa gerekli
	SmartImageView myImage;

	/**
	 * xmlList, xmlLink and xmlImg are parallel: index n in each belongs to the same feed item,
	 * which the adapter and the click listener rely on once onPostExecute has checked that their
	 * sizes match.
	 */
	ArrayList<String> xmlList = new ArrayList<String>();
	ArrayList<String> xmlLink = new ArrayList<String>();
	ArrayList<String> xmlImg = new ArrayList<String>();
	ArrayList<String> kontrolarray = new ArrayList<String>();

	// manset icin
	ArrayList<String> mansetIsim = new ArrayList<String>();
	/**
	 * mansetIsim and mansetLink are filled in pairs by mansetAl, so a dialog row index also
	 * indexes its link.
	 */
	ArrayList<String> mansetLink = new ArrayList<String>();
	/**
	 * Set by mansetFn so the next background run fetches front pages and shows their dialog;
	 * onPostExecute clears it.
	 */
	boolean manset = false;

	int yenileme = 0;

	int guncellemevar = 0;
	int guncellemezorunlu = 0;
	int programatkif = 1;
	int secim = 0;
	int versiyon = 20;
	int guncemmevar = 0;
	String linki = "";
	String guncellememesaj = "";
	String versiyonStr = "";
	int mesajgoster = 0;
	String mesajim = "";
	String buttonyazisi = "";
	String mesajbaslik = "";
	int anketvar = 0;
	String anketlink = "";
	String anketButton = "";
	AdView adView;
	public String imageUrls[];
	/**
	 * True until the first background run finishes, so the check page is read and its dialogs are
	 * shown only once per activity instance.
	 */
	boolean giris = true;
	/**
	 * Starts equal to versiyon, so no update dialog appears unless the check page supplies a
	 * higher number.
	 */
	int temp = versiyon;
	int toastgoster = 1;
	String toastMesaji = "";

	PowerManager.WakeLock wakeLock;

	int windowwidth;
	int windowheight;

	TextView aciklamaText;
	TextView baslik;

	/**
	 * Lists the collected front-page names; a tap starts the front-page viewer with the link at
	 * the same index, which holds because mansetAl adds each name and its link together.
	 */
	public void mansetDialog() {
		String[] notes = new String[mansetIsim.size()];
		for (int i = 0; i < mansetIsim.size(); i++) {
			notes[i] = mansetIsim.get(i);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Gazete Mansetleri").setItems(notes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								"com.sozcu.gazetesii.MANSETLER");
						Bundle bundle = new Bundle();
						bundle.putString("url", mansetLink.get(which));
						intent.putExtras(bundle);
						startActivity(intent);
					} // end of onClick
				}).setCancelable(true)
				.setNegativeButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					} // end of onClick
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Runs on the background thread and appends without clearing, which is why mansetFn calls it
	 * only while the lists are empty. Only anchors whose text has at least four characters before
	 * .jpg count: ABCD.jpg has .jpg at index 4 and gives the name ABCD, while abc.jpg, with .jpg
	 * at index 3, is skipped.
	 */
	public void mansetAl() {

		try {
			Document doc = Jsoup
					.connect("http://gadgets.nartajans.net/gazeteci/gazete_manset/")
					.get();
			if (!doc.toString().isEmpty()) {
				Elements tumtext = doc.select("a[href]");
				for (Element link : tumtext) {
					if (link.text().indexOf(".jpg") > 3) {
						mansetIsim.add(link.text()
								.substring(0, link.text().indexOf(".jpg"))
								.toUpperCase());
						// abs:href resolves a relative href against the page address, so the
						// viewer always receives a full URL.
						mansetLink.add(link.attr("abs:href"));
					}

				}
			}
		} catch (IOException e) {
			// A failed fetch leaves the lists empty, so the dialog opens without rows and the next
			// press fetches again.
			e.printStackTrace();
		}

	}

	/**
	 * Button handler: the first press downloads through the background task, which shows the
	 * dialog when it is done, and later presses reuse the stored list. Each task run also reloads
	 * the news feed and replaces the shown rows.
	 */
	public void mansetFn(View v) {

		if (mansetIsim.isEmpty()) {
			manset = true;
			new arkaPlanIsleri().execute();
		} else {
			mansetDialog();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A launch carrying a URI goes to webtengelen, which finishes the activity on success, and
		// the return then skips all layout work. If webtengelen throws before finishing,
		// isFinishing is false and setup continues as a normal launch.
		if (getIntent().getData() != null) {
			webtengelen();
			if (isFinishing())
				return;
		}

		setContentView(R.layout.main);
		
		
		////////////////////acilir menu//////////////////
		
		
		   PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);  
	        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My wakelook");  
	        // Taken here because onResume, which runs next, only acquires the lock when it is not
	        // already held, so it is never acquired twice.
	        wakeLock.acquire(); 
	        
	        
	       // execute runs onPreExecute at once on this thread, and that step looks up listView1,
	       // so setContentView must come first, as it does.
	       new arkaPlanIsleri().execute();
			
			setBehindRightContentView(R.layout.sagmenulist);
			getSlidingMenu().setBehindOffset(100,SlidingMenu.RIGHT); 
			
			ListView listemiz=(ListView)findViewById(R.id.sagmenu);
			
			sagMenu s=new sagMenu();
			// Passes this activity, a title, 0 and the right menu's list view to sagMenu.deneme.
			s.deneme(this, "Son Dakika", 0,listemiz);
			
			Button menuButton=(Button) findViewById(R.id.menuButton);
			
			menuButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					getSlidingMenu().showBehind(SlidingMenu.RIGHT);
					
				}
			});

		ListView listView1 = (ListView) findViewById(R.id.listView1);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// The route depends on where a word sits in the item's link. yazarlar after index
				// 5 opens the columnist reader with a button flag, spor after index 5 shows the
				// redirect warning, and anything else opens the news reader. A link with yazarlar
				// only at index 0 to 5 falls through to the later checks.
				if (xmlLink.get(position).indexOf("yazarlar") > 5) {
					Intent intent = new Intent(
							"com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
					Bundle bundle = new Bundle();
					bundle.putString("url", xmlLink.get(position));
					bundle.putBoolean("button", true);
					intent.putExtras(bundle);
					startActivity(intent);
				} else if(xmlLink.get(position).indexOf("spor") > 5){
					uyariSpor();
				}else
				{
					Intent intent = new Intent("com.sozcu.gazetesii.HABEROKU");
					Bundle bundle = new Bundle();
					bundle.putString("url", xmlLink.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}

		});
	}

	/**
	 * Warns that sports news lives on an outside site. The negative button, labelled to go there,
	 * starts the sports screen with that site's mobile address in the shared bundle, and the
	 * positive one only closes.
	 */
	public void uyariSpor() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Lütfen Dikkat!")
				.setMessage(
						"Sözcü Gazetesi Spor Haberlerini AmkSpor Sayfası Üzzerinden Yayınlamaktadır Bu Haberleri Görüntülemek İçin AmkSpor Sayfasına Yönlendirileceksiniz!")
				.setNegativeButton("Sayfaya Git", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								"com.sozcu.gazetesii.SPORSAYFASI");
						bundle.putString("url", "http://amkspor.com/m/mobile/");
						intent.putExtras(bundle);
						startActivity(intent);

					}
				})
				.setPositiveButton("Pencereyi Kapat",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).setCancelable(true);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	// The screen is kept on only while this screen is shown.
	@Override
	public void onPause() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Pairs with onPause: right after onCreate the lock is already held and this step skips
		// it, while after a pause it is taken again.
		super.onResume();
		if (wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	/** Parses the feed at url, closing its stream whatever happens. */
	private static org.w3c.dom.Document parse(DocumentBuilder dBuilder, URL url)
			throws IOException, SAXException {
		// Opened outside the try, so a failed connection throws before there is a stream to close.
		InputStream stream = url.openStream();
		try {
			return dBuilder.parse(new InputSource(stream));
		} finally {
			stream.close();
		}
	}

	/**
	 * Downloads and parses the feed, then returns the text of the first title under every item, in
	 * feed order. A caught failure returns whatever items were read before it, possibly none, so
	 * the list comes up short and the size check in onPostExecute sends the user to the fallback
	 * screen.
	 */
	public ArrayList<String> getListFromXml(String strng) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			URL url = new URL( strng);

			DocumentBuilderFactory dFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dBuilder = dFactory.newDocumentBuilder();
			org.w3c.dom.Document document = parse(dBuilder, url);
			// normalize merges adjacent text nodes, so the first child of a title holds its whole
			// text.
			document.getDocumentElement().normalize();

			NodeList nodeListCountry = document.getElementsByTagName("item");

			for (int i = 0; i < nodeListCountry.getLength(); ++i) {

				Node node = nodeListCountry.item(i);

				org.w3c.dom.Element elementMain = (org.w3c.dom.Element) node;

				org.w3c.dom.Element elementText = (org.w3c.dom.Element) elementMain
						.getElementsByTagName("title").item(0);

				// Only the first title element and its first child node are read; extra titles in
				// an item are ignored.
				list.add(elementText.getChildNodes().item(0).getNodeValue());

			}
			return list;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Downloads the feed again and pulls one image address out of each item's description text,
	 * adding exactly one entry per item so this list lines up with the titles and links.
	 */
	public ArrayList<String> getImgFromXml(String strng) {

		ArrayList<String> list = new ArrayList<String>();
		try {
			URL url = new URL( strng);

			DocumentBuilderFactory dFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dBuilder = dFactory.newDocumentBuilder();
			org.w3c.dom.Document document = parse(dBuilder, url);
			document.getDocumentElement().normalize();

			NodeList nodeListCountry = document.getElementsByTagName("item");

			for (int i = 0; i < nodeListCountry.getLength(); ++i) {

				Node node = nodeListCountry.item(i);

				org.w3c.dom.Element elementMain = (org.w3c.dom.Element) node;

				org.w3c.dom.Element elementText = (org.w3c.dom.Element) elementMain
						.getElementsByTagName("description").item(0);

				// resim adresi aciklamadaki src= ile jpg arasindan alinir
				int	start=(elementText.getChildNodes().item(0).getNodeValue().indexOf("src=")+5);
				int	end=(elementText.getChildNodes().item(0).getNodeValue().indexOf("jpg")+3);
				
				if(end>start) {

					list.add(elementText.getChildNodes().item(0).getNodeValue().substring(start, end));
				} else
				{
					// The placeholder keeps the list one entry per item, so the three lists stay
					// the same length.
					list.add("http://resim.example/fotograf-hazirlaniyor-500x500.jpg");
				}

			}
			return list;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Same walk as getListFromXml, but it returns each item's first link text, which makes a third
	 * separate download of the feed.
	 */
	public ArrayList<String> getLinkFromXml(String strng) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			URL url = new URL( strng);

			DocumentBuilderFactory dFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dBuilder = dFactory.newDocumentBuilder();
			org.w3c.dom.Document document = parse(dBuilder, url);
			document.getDocumentElement().normalize();

			NodeList nodeListCountry = document.getElementsByTagName("item");

			for (int i = 0; i < nodeListCountry.getLength(); ++i) {

				Node node = nodeListCountry.item(i);

				org.w3c.dom.Element elementMain = (org.w3c.dom.Element) node;

				org.w3c.dom.Element elementText = (org.w3c.dom.Element) elementMain
						.getElementsByTagName("link").item(0);

				list.add(elementText.getChildNodes().item(0).getNodeValue());

			}
			return list;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return list;
	}

	public void diziFn(View v) {
		// Opens com.quarirel.diziizle.MainActivity by explicit class.
		Intent intent = new Intent(this, com.quarirel.diziizle.MainActivity.class);
		startActivity(intent);
	}

	public class arkaPlanIsleri2 extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {

		}

		protected Void doInBackground(Void... arg0) {
			return null;

		}

		protected void onPostExecute(Void feed) {

		}
	}

	/**
	 * The progress dialog is created along with the task, so each task must be built on the UI
	 * thread while this activity is alive. doInBackground fills the activity's fields on a worker
	 * thread, and onPostExecute reads them back on the UI thread after it returns.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog = new ProgressDialog(MainActivity.this);

		protected void onPreExecute() {
			// The shown rows go first: the background work replaces the lists behind them.
			((ListView) findViewById(R.id.listView1)).setAdapter(null);
			// The message depends on the run: yenileme set to 1 means a refresh, manset means a
			// front-page fetch, and anything else shows the welcome text.
			if (yenileme == 1) {
				dialog.setMessage("Güncelleniyor....");
			} else if (manset) {

				dialog.setTitle("Gazete Mansetleri Yükleniyor");
				dialog.setMessage("Lütfen Bekleyin");

			}

			else {
				dialog.setTitle("Hoş Geldiniz");
				dialog.setMessage("Haberleri Yükleme İşlemi İnternet Bağlantınıza Göre Uzun Sürebilir Lütfen Bekleyin....");

			}

			dialog.show();

		}

		protected Void doInBackground(Void... arg0) {

			// Front pages and the check page are read before the feed, and the check page only
			// while giris is still true, that is, on the first run.
			if (manset) {
				mansetAl();
			}
			if (giris) {
				guncelleme();
			}

			// programatkif starts at 1 and nothing in this class changes it, so the feed is loaded
			// on every run.
			if (programatkif == 1) {
				// Each call downloads the same feed on its own, and the results replace the fields
				// rather than being appended, so a rerun never duplicates rows.
				xmlList = getListFromXml("http://sozcu.com.tr/rss.php");
				xmlLink = getLinkFromXml("http://sozcu.com.tr/rss.php");
				xmlImg = getImgFromXml("http://sozcu.com.tr/rss.php");
			}

			return null;
		}

		protected void onPostExecute(Void feed) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;

			imageUrls = new String[xmlLink.size()];

			// The front-page dialog is shown before the feed result is handled, and the flag is
			// cleared so later runs skip it.
			if(manset){
				mansetDialog();
				manset=false;
			}

			// All three lists must match in length, or the adapter and the click listener would
			// pair wrong items; any mismatch opens the fallback screen with a toast instead. For
			// example, 20 titles and 20 links with 19 images fail this first test.
			if (xmlImg.size() == xmlLink.size()) {
				if(xmlList.size()==xmlImg.size()){
					if(xmlLink.size()==xmlList.size()){
						ListView listView1 = (ListView) findViewById(R.id.listView1);

						MyCustomAdapter adapter = new MyCustomAdapter(MainActivity.this,
								R.layout.list, xmlList);

						listView1.setAdapter(adapter);

						// Written in the same order, so line n of baslik.txt, linkler.txt and
						// resimler.txt belongs to the same item.
						writeToBaslik(xmlList);
						writeToLinkler(xmlLink);
						writeToResimler(xmlImg);
					} else
					{
						Intent intent = new Intent(
								"com.sozcu.gazetesii.TALSADEX");
						bundle.putString("url","http://www.sozcu.com.tr/2015/" );
						bundle.putString("durum", "E-GAZETE");
						bundle.putInt("sira", 1);
						intent.putExtras(bundle);
						startActivity(intent);
						
						
						Toast.makeText(getApplicationContext(), "Bir Hatadan Dolayi Sizi Buraya Yonlendirdik Son Dakika Hberleri Icin Lutfen Daha Sonra Tekrar Deneyiniz", Toast.LENGTH_LONG).show();
						
						
					}
				} else
				{
					Intent intent = new Intent(
							"com.sozcu.gazetesii.TALSADEX");
					bundle.putString("url","http://www.sozcu.com.tr/2015/" );
					bundle.putString("durum", "E-GAZETE");
					bundle.putInt("sira", 1);
					intent.putExtras(bundle);
					startActivity(intent);
					
					
					Toast.makeText(getApplicationContext(), "Bir Hatadan Dolayi Sizi Buraya Yonlendirdik Son Dakika Hberleri Icin Lutfen Daha Sonra Tekrar Deneyiniz", Toast.LENGTH_LONG).show();
				}
					
			}
			else {

				Intent intent = new Intent("com.sozcu.gazetesii.TALSADEX");
				bundle.putString("url","http://www.sozcu.com.tr/2015/" );
				bundle.putString("durum", "E-GAZETE");
				bundle.putInt("sira", 1);
				intent.putExtras(bundle);
				startActivity(intent);
				
				
				Toast.makeText(getApplicationContext(), "Bir Hatadan Dolayi Sizi Buraya Yonlendirdik Son Dakika Hberleri Icin Lutfen Daha Sonra Tekrar Deneyiniz", Toast.LENGTH_LONG).show();
			}

			// The update and message dialogs run only after the first load, using the fields that
			// guncelleme set in the background.
			if (giris) {
				guncelvar();
				mesajgoster();
				giris = false;
			}

			Random rand = new Random();
			// nextInt(5) returns 0 to 4, so the support dialog appears on about one run in five.
			int geldi = rand.nextInt(5);

			if (geldi == 0) {
				destekMesaji();
			}
			
			// Shown on every run, with the text taken from check-page entry 11.
			Toast.makeText(getApplicationContext(), toastMesaji, Toast.LENGTH_LONG).show();
			
			// Dismissed last, after every dialog and activity above has been started.
			dialog.dismiss();

		}
	}

	/**
	 * Fills each row from the outer xmlList and xmlImg by position, so it depends on the size
	 * check in onPostExecute. A recycled row is reused instead of being inflated again.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<String> xmlList) {
			super(context, textViewResourceId, xmlList);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {

				LayoutInflater inflater = getLayoutInflater();

				row = inflater.inflate(R.layout.list, parent, false);

			}

			TextView baslik = (TextView) row.findViewById(R.id.baslik);
			
			baslik.setText(xmlList.get(position));

			SmartImageView myImage = (SmartImageView) row
					.findViewById(R.id.img);

			// An empty image address gets the same placeholder that getImgFromXml uses, so every
			// row shows an image.
			if(xmlImg.get(position).isEmpty()) {
				myImage.setImageUrl("http://resim.example/fotograf-hazirlaniyor-500x500.jpg");

			} else
			{
				myImage.setImageUrl(xmlImg.get(position));
			}
			
			return row;

		}
	}

	/**
	 * Category picker: the tapped row index chooses an intent action and a category address, both
	 * written into the shared bundle before the screen starts.
	 */
	public void dialogopenceresi() {
		final CharSequence[] items = { "Gündem", "Günün İçinden", "Yazarlar",
				"Dünya", "Spor", "Ekonomi", "Teknoloji", "Sağlık", "Yaşam",
				"Kültür-Sanat", "Kadın Moda", "Magazin", };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Kategoriler")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The opened screen's right-hand menu needs its name and place (that menu
						// has four more rows before Gündem).
						bundle.putString("durum", items[which].toString());
						bundle.putInt("sira", which + 4);

						if (which == 0) {
							Intent intent = new Intent(getBaseContext(),
									gununicinden.class);
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/gundem");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 1) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/gunun-icinden");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 2) {
							// This branch puts no url, so the bundle still holds whatever url an
							// earlier choice stored.
							Intent intent = new Intent(
									"com.sozcu.gazetesii.YAZARLAR");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 3) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/dunya");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 4) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.SPORSAYFASI");
							bundle.putString("url",
									"http://amkspor.com/m/mobile/");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 5) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/ekonomi");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 6) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/teknoloji");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 7) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/saglik");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 8) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/yasam");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 9) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kultur-sanat/");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 10) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kadin");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 11) {
							Intent intent = new Intent(
									"com.sozcu.gazetesii.GUNUNICINDEN");
							bundle.putString("url",
									"http://sozcu.com.tr/kategori/magazin");
							intent.putExtras(bundle);
							startActivity(intent);
						} else if (which == 12) {
							
							Toast toast=Toast.makeText(getApplicationContext(), "Reklam Bir Kaç Saniye İçinde Kapatılıcaktır", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

						}
					}
				}).setCancelable(true)
				.setNegativeButton("Diğer Uygulamalarımız",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Opens the developer's store listing in whatever app handles the
								// link.
								Intent browserIntent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/developer?id=Ornek+Gelistirici"));
								startActivity(browserIntent);
							}
						});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * About dialog with a close button and a button that opens the developer's store listing.
	 */
	public void hakkimda() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setIcon(R.drawable.admin).setCancelable(true)
				.setNegativeButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialogBuilder.setPositiveButton("Diğer Programlar(GooglePlay)",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Ornek+Gelistirici"));
						startActivity(browserIntent);

					}

				});

		alertDialogBuilder.setTitle("Geliştirici Hakkında");

		alertDialogBuilder
				.setMessage("Merhabalar\nDizayn Yoksunu Bir Geliştiricinin Programını Kullandığınız İçin Teşekkür Ederim \ufffd?ikayetlerinizi ve Önerilerinizi\niletisim@posta.example\nAdresine Mail Yoluyla Bildirebilirsiniz");

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	/**
	 * Shows the update prompt only when the check page's version in temp is above versiyon. For
	 * example, entry 3 reading 21 against versiyon 20 shows it, while an unreadable number resets
	 * temp to versiyon and nothing appears. The update button opens linki in a viewer app.
	 */
	public void guncelvar() {
		if (versiyon < temp) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setIcon(R.drawable.guncelleme).setCancelable(true)
					.setNegativeButton("Biraz Düşünücem",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			alertDialogBuilder.setPositiveButton("Simdi Güncelle",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW, Uri.parse(linki));
							startActivity(browserIntent);
						}
					});

			alertDialogBuilder.setTitle("Yeni Bir Güncelleme Yayınlandı");

			alertDialogBuilder
					.setMessage("Programın Yeni Versiyonu Yayınlandı\n"
							+ guncellememesaj);

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		}

	}

	/**
	 * Reads the check page on the background thread. Anchors inside div.entry-content are read by
	 * position, each feeding one field that guncelvar, mesajgoster or onPostExecute uses later.
	 */
	public void guncelleme() {

		try {
			Document doc = Jsoup
					.connect(
							"http://kontrol.example/sozcu-gazetesi-kontrol/")
					.get();
			// A check page without all twelve entries counts as none.
			if (!doc.toString().isEmpty() && doc.select("div.entry-content").select("a[href]").size() > 11) {
				Elements linkleri2 = doc.select("div.entry-content").select(
						"a[href]");

				// The four numbers are parsed together: if any one fails, all four go back to
				// their off values, including ones already parsed.
				try {
					guncemmevar = Integer.parseInt(linkleri2.get(0).text());

					mesajgoster = Integer.parseInt(linkleri2.get(4).text());

					anketvar = Integer.parseInt(linkleri2.get(8).text());

					temp = Integer.parseInt(linkleri2.get(3).text());
				} catch (NumberFormatException e) {
					temp = versiyon;
					guncemmevar = 0;
					mesajgoster = 0;
					anketvar = 0;
				}

				// The text entries are read outside the inner try, so they are kept even when the
				// numbers fail, and the size test above ensures that index 11 exists.
				linki = linkleri2.get(1).text();
				guncellememesaj = linkleri2.get(2).text();
				mesajim = linkleri2.get(5).text();
				buttonyazisi = linkleri2.get(6).text();
				mesajbaslik = linkleri2.get(7).text();
				anketlink = linkleri2.get(9).text();
				anketButton = linkleri2.get(10).text();
				toastMesaji = linkleri2.get(11).text();
				

			} else {
				// With too few entries, the update, message and poll are switched off while the
				// text fields keep their earlier values.
				temp = versiyon;
				guncemmevar = 0;
				mesajgoster = 0;
				anketvar = 0;

			}

		} catch (IOException e) {
			// A failed fetch leaves every field at its earlier value, which on the first run means
			// no dialogs appear.
			e.printStackTrace();

		}

	}

	/**
	 * Shows the remote message once: the flag is cleared before the dialog is built, so a second
	 * call does nothing. The title, text and close label come from the check page, and with
	 * anketvar at 1 a second button opens anketlink.
	 */
	public void mesajgoster() {
		if (mesajgoster == 1) {
			mesajgoster = 0;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setIcon(R.drawable.bilgilendirme).setCancelable(
					true).setNegativeButton(buttonyazisi,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			alertDialogBuilder.setTitle(mesajbaslik);
			alertDialogBuilder.setMessage(mesajim);

				if (anketvar == 1) {
					alertDialogBuilder.setPositiveButton(anketButton,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									Intent browserIntent = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(anketlink));
									startActivity(browserIntent);
								}
							});
				}
			

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();

		}
	}

	/**
	 * Rating prompt; its button asks the store app for this package's page.
	 */
	public void destekMesaji() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setIcon(R.drawable.bilgilendirme).setCancelable(true)
				.setNegativeButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialogBuilder.setTitle("Bize Destek Olun!");

		alertDialogBuilder
				.setMessage("Eğer Uygulamamızdan ve Hizmetlerimizden Memnunsanız Lütfen 1 Dakikanızı Ayırarak Google Play Sayfamızda Bize Oy Vererek Destek Olun");

		alertDialogBuilder.setPositiveButton("Destek Ol", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.news.sozcu2"));
				// A device without a store app has nothing to open the link.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "Google Play Bulunamadı", Toast.LENGTH_LONG).show();
				}
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	public void bilgiFn(View v) {
		new arkaPlanIsleri2().execute();
	}

	/**
	 * MODE_PRIVATE replaces any earlier file, and each entry goes on its own line; a failure is
	 * only logged.
	 */
	public void writeToBaslik(ArrayList<String> xmlLler) {
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					openFileOutput("baslik.txt", Context.MODE_PRIVATE));
			for (int i = 0; i < xmlLler.size(); i++) {
				outputStreamWriter.write(xmlLler.get(i) + "\n");
			}
			
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Same format as writeToBaslik, for the image addresses.
	 */
	public void writeToResimler(ArrayList<String> xmlLler) {
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					openFileOutput("resimler.txt", Context.MODE_PRIVATE));
			for (int i = 0; i < xmlLler.size(); i++) {
				outputStreamWriter.write(xmlLler.get(i) + "\n");
			}
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Same format as writeToBaslik, for the item links.
	 */
	public void writeToLinkler(ArrayList<String> xmlLler) {
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					openFileOutput("linkler.txt", Context.MODE_PRIVATE));
			for (int i = 0; i < xmlLler.size(); i++) {
				outputStreamWriter.write(xmlLler.get(i) + "\n");
			}
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	public void webtengelen() {

		try {

			Uri data = getIntent().getData();

			String host = data.getHost();

			host = "http://" + host;

			List<String> params2 = data.getPathSegments();

			gelenLink deneme = new gelenLink();

			deneme.setC(this);
			deneme.setParams(params2);
			deneme.setHost(host);
			deneme.paramsAyir();

			finish();

		} catch (Exception e) {

		}

	}

}
