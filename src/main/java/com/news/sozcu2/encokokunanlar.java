/*
 * Shows a list of most-read article titles scraped from a news category page, and sends each tap
 * to a reading, author or sports screen. onCreate starts a background task that fetches the page
 * with Jsoup and fills two parallel lists, one of links and one of titles. When the task finishes,
 * the titles are bound to the list view and the loading dialog closes. A tap picks its intent by
 * looking for path words in the link at the same position. A menu button opens nested dialogs for
 * categories, the store page and an about box; category and sports choices write into one shared
 * Bundle field and send it as intent extras.
 */
package com.news.sozcu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class encokokunanlar extends Activity {

	AdView adView;

	/**
	 * xmlbaslik and xmlLink are parallel: index i in both comes from the same anchor, which lets
	 * the list show titles while clicks read links. Both grow only in encokokunan.
	 */
	ArrayList<String> xmlbaslik = new ArrayList<String>();
	ArrayList<String> xmlLink = new ArrayList<String>();
	/**
	 * Shared by the sports warning and the category menu, so keys put by one choice stay in it and
	 * travel with later intents unless they are overwritten.
	 */
	final Bundle bundle = new Bundle();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmlencokokunanlar);
		
		// The scrape runs off the main thread, and the list has no adapter until onPostExecute
		// runs on the main thread after onCreate has returned.
		new arkaPlanIsleri().execute();

		final Button menuButton = (Button) findViewById(R.id.encokokunanlarmenuButton);
		menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogopenceresi();
			}
		});

		ListView listView1 = (ListView) findViewById(R.id.encokokunanlarlist);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				if (xmlLink.get(position).indexOf(
						"yazarlar") > 5) {

					// This path uses a local bundle and adds the button flag; the article path
					// below sends only the url.
					Intent intent = new Intent(
							"com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
					Bundle bundle = new Bundle();
					bundle.putString("url", xmlLink.get(position));
					bundle.putBoolean("button", true);
					intent.putExtras(bundle);
					startActivity(intent);

				} else if (xmlLink.get(position).indexOf(
						"genel") > 5) {

					// Links containing genel are not opened; the user gets a warning dialog that
					// offers the sports page instead.
					uyariSpor();

				} else {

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
	 * Builds a cancelable two-button dialog: the negative button opens the sports screen with the
	 * mobile sports url, and the positive one only cancels.
	 */
	public void uyariSpor() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Lütfen Dikkat!")
				.setMessage(
						"Sözcü Gazetesi Spor Haberlerini AmkSpor Sayfası Üzzerinden Yayınlamaktadır Bu Haberleri Görüntülemek İçin"
								+ "AmkSpor Sayfasına Yönlendirileceksiniz!")
				.setNegativeButton("Sayfaya Git",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(
										"com.sozcu.gazetesii.SPORSAYFASI");
								// This writes into the shared field, so any durum or sira left
								// there by the category menu is sent along too.
								bundle.putString("url",
										"http://amkspor.com/m/mobile/");
								intent.putExtras(bundle);
								startActivity(intent);
							}
						})
				.setPositiveButton("Pencereyi Kapat",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).setCancelable(true);
		AlertDialog dialog2 = builder.create();
		dialog2.show();

	}

	@Override
	public void onDestroy() {

		// Releases the ad view only when one has been assigned, before the activity itself is torn
		// down.
		if (adView != null)
			adView.destroy();

		super.onDestroy();
	}

	
	/**
	 * Runs on the background thread from doInBackground. It downloads the gündem category page,
	 * selects anchors with the most-read side-link class that carry an href, and appends each
	 * link's URL and text in the same iteration. On an IOException the stack trace is printed and
	 * the lists stay as they were, so the screen shows an empty list. Each call appends, so a
	 * second call would double the entries.
	 */
	public void encokokunan(){
		Elements linki;
		try {
			Document doc = Jsoup.connect("http://sozcu.com.tr/kategori/gundem").get();

			linki = doc.select("a.side-encokokunanlar-link").select("a[href]");

			for (Element link : linki) {
				// abs:href resolves relative hrefs against the page URL, so the click handler's
				// indexOf checks see full addresses.
				xmlLink.add(link.attr("abs:href"));
				xmlbaslik.add(link.text());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * In the top menu, row 0 opens a second dialog of categories, row 1 opens the store listing in
	 * a browser, and row 2 shows the about box. The negative button finishes this activity and
	 * returns to the previous screen.
	 */
	public void dialogopenceresi() {
		CharSequence[] items = { "Kategoriler", "Diğer Uygulamalarımız",
				"Hakkında" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Menü")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (which == 0) {

							// Kategoriler
							final CharSequence[] items = { "Son Dakika",
									"Gündem", "Günün İçinden", "Yazarlar",
									"Dünya", "Spor", "Ekonomi", "Teknoloji",
									"Sağlık", "Yaşam", "Kültür-Sanat",
									"Kadın Moda", "Magazin"};

							AlertDialog.Builder builder = new AlertDialog.Builder(
									encokokunanlar.this);
							builder.setTitle("Kategoriler")
									.setItems(
											items,
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {

													// Each branch index must match the position in the
													// items array above. Reordering the array without
													// the branches opens the wrong category.
													// The opened screen's right-hand menu needs its name and
													// place (that menu has three more rows before Gündem).
													bundle.putString("durum", items[which].toString());
													bundle.putInt("sira", which + 3);
													if (which == 0) {

														// sonmdakika
														Intent intent = new Intent(
																encokokunanlar.this,
																MainActivity.class);
														// With CLEAR_TOP, an existing MainActivity in the
														// task is brought forward and the activities above
														// it are closed, rather than a new copy being
														// stacked on top.
														intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
														startActivity(intent);

													} else if (which == 1) {

														// Gündem, Günün İçinden, Dünya and every later
														// category except Spor open the same GUNUNICINDEN
														// screen; only the url extra differs.
														Intent intent = new Intent(
																"com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString(
																"url",
																"http://sozcu.com.tr/kategori/gundem");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 2) {

														Intent intent = new Intent(
																"com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString(
																"url",
																"http://sozcu.com.tr/kategori/gunun-icinden");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 3) {

														// This intent carries durum and sira, but no url.
														Intent intent = new Intent(
																"com.sozcu.gazetesii.YAZARLAR");
														// Because the bundle is the shared field, a url
														// written by an earlier choice in this activity is
														// still in it when this intent is sent.
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 4) {

														Intent intent = new Intent(
																"com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url",
																"http://sozcu.com.tr/kategori/dunya");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 5) {

														// Spor goes to the sports screen with the same url
														// that uyariSpor sends.
														Intent intent = new Intent(
																"com.sozcu.gazetesii.SPORSAYFASI");

														bundle.putString(
																"url",
																"http://amkspor.com/m/mobile/");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 6) {

														Intent intent = new Intent(
																"com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url","http://sozcu.com.tr/kategori/ekonomi");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 7) {

														Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url","http://sozcu.com.tr/kategori/teknoloji");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 8) {

														
														Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url","http://sozcu.com.tr/kategori/saglik");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if (which == 9) {

														Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url","http://sozcu.com.tr/kategori/yasam");
														intent.putExtras(bundle);
														startActivity(intent);

													} else if(which==10){
														
														Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
														// Unlike the other category urls here, the culture
														// and women's pages have no kategori path segment.
														bundle.putString("url","http://sozcu.com.tr/kultur-sanat");
														intent.putExtras(bundle);
														startActivity(intent);
														
													}else if(which==11){
														
														
														Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url","http://sozcu.com.tr/kadin");
														intent.putExtras(bundle);
														startActivity(intent);
														
														
													}else if(which==12){
														
														
														Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
														bundle.putString("url","http://sozcu.com.tr/kategori/magazin");
														intent.putExtras(bundle);
														startActivity(intent);
														
														
														
													}

												}
											}).setCancelable(true);
							AlertDialog dialog2 = builder.create();
							dialog2.show();

						} else if (which == 1) {

							Intent browserIntent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
							startActivity(browserIntent);

						} else if (which == 2) {

							hakkimda();

						}
					}
				})
				.setCancelable(true)
				.setPositiveButton("Pencereyi Kapat",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									final int which) {
								dialog.cancel();
							}
						})
				.setNegativeButton("Önceki Sayfa",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									final int which) {
								finish();
							}
						});
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * Shows a cancelable about dialog with an icon and a message. One button closes it, and the
	 * other opens the developer's store page in a browser.
	 */
	public void hakkimda() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setIcon(R.drawable.admin)
				.setCancelable(true)
				.setNegativeButton("Pencereyi Kapat",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}

						});
		alertDialogBuilder.setPositiveButton("Diğer Programlar(GooglePlay)",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
						startActivity(browserIntent);

					}
				});

		alertDialogBuilder.setTitle("Geliştirici Hakkında");
		alertDialogBuilder
				.setMessage("Merhabalar"
						+ "\nDizayn Yoksunu Bir Geliştiricinin Programını Kullandığınız İçin Teşekkür Ederim \ufffd?"
						+ "ikayetlerinizi ve Önerilerinizi\niletisim@posta.example\nAdresine Mail Yoluyla Bildirebilirsiniz");
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * Each row's text comes from the activity's xmlbaslik at the same position.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		public MyCustomAdapter(Context context, int textViewResourceId,
				ArrayList<String> xmlList) {

			super(context, textViewResourceId, xmlList);

		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;

			// convertView is reused when the list hands one back. Only a null view is inflated,
			// with attachToRoot false so that the ListView adds the row itself.
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.encokokunanlist, parent,
						false);
			}

			TextView baslik = (TextView) row
					.findViewById(R.id.encokokunanlarbaslik);

			baslik.setText((xmlbaslik.get(position)));
			return row;

		}

	}
	
	/**
	 * onPreExecute shows the loading dialog on the main thread, doInBackground scrapes off it, and
	 * onPostExecute binds the titles and dismisses the dialog.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>{
		/**
		 * Created with the activity as its context when the task is constructed in onCreate.
		 */
		private ProgressDialog dialog = new ProgressDialog(encokokunanlar.this);

		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;

			final ListView listView1 = (ListView) findViewById(R.id.encokokunanlarlist);
			// The adapter wraps xmlbaslik directly in the platform's single-text row, so list
			// positions match xmlLink in the click handler.
			listView1.setAdapter(new ArrayAdapter<String>(encokokunanlar.this,android.R.layout.simple_list_item_1, xmlbaslik));

			
			dialog.dismiss();
			
		}

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Yükleniyor....");
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			
			encokokunan();
			
			
		
			return null;
		}
		
	}

}
