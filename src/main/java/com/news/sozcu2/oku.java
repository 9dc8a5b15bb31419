/*
 * Shows one news article named by the "url" extra, plus a list of related news from the same page,
 * in a screen with sliding side menus. onCreate starts arkaPlanIsleri, whose background step fills
 * the title, date, body HTML and image fields and the digerHaberler lists; onPostExecute then
 * binds the list, sizes it and shows either the article or an error dialog. Clicks on related
 * items open further screens through named intent actions chosen by the link text. The methods
 * taking a View change text size, share the article, open the menu or close the screen.
 */
package com.news.sozcu2;

import solveLio.sagMenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.loopj.android.image.SmartImageView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.io.IOException;

import braneNex.haber_ici_haber_costum_adapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import resimGalerisi.ImagePagerActivity;

public class oku extends SlidingActivity {

	TextView haberokutx;
	String yorum2 = "";
	boolean yazar = false;
	/**
	 * Shared by every press of the go button in uyariSpor; each press overwrites the same "url"
	 * key.
	 */
	final Bundle bundle = new Bundle();
	String resimStr = "";
	String baslikStr = "";
	String baslikaltiStr = "";
	String tarihStr = "";
	boolean resimresize = false;
	boolean videoo = false;
	int denemesize = 0;
	String gelenLink = "";
	AdView adView;
	int genislik, yukseklik;

	Element newsHeadlines;
	Element newsHeadlines2;

	/**
	 * Filled by the background task; the list gets an adapter only in onPostExecute, so item
	 * clicks read it after parsing.
	 */
	haber_icindeki_haberler digerHaberler = new haber_icindeki_haberler();
	ListView haber_ici_liste;

	/**
	 * Stays null until the background task finds at least one image.
	 */
	String[] imageUrls;

	/**
	 * Hands the gallery screen all article image addresses and the starting index; before any
	 * image is found, the array passed is null.
	 */
	public void startImagePagerActivity(int position) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.enteresan.galery2.IMAGES", imageUrls);
		intent.putExtra("com.enteresan.galery2.IMAGE_POSITION", position);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haberokuma);

		haberokutx = (TextView) findViewById(R.id.haberokutext);
		// The size buttons start from the view's current getTextSize value, in pixels, and move it
		// by 2 px each press.
		denemesize = (int) haberokutx.getTextSize();

		haber_ici_liste = (ListView) findViewById(R.id.haber_ici_haber_ana_liste);

		// The task reads the intent and writes this activity's fields; the listener can be
		// attached right away because the list has no items yet.
		new arkaPlanIsleri().execute();
		haber_ici_haber_liste_listener();
		
		setBehindRightContentView(R.layout.sagmenulist);
		getSlidingMenu().setBehindOffset(100,SlidingMenu.RIGHT);
		
		setBehindLeftContentView(R.layout.solmenulist);
		getSlidingMenu().setBehindOffset(300,SlidingMenu.LEFT);
		
		ListView listemiz = (ListView) findViewById(R.id.sagmenu);
		new sagMenu().deneme(this, "", 15, listemiz);

	}

	public void geridon(View v) {
		finish();
	}

	public void arttirma(View v) {
		// Example: a view reporting 32 px goes to 34 px after one press, and back to 32 after
		// eksiltme.
		denemesize = denemesize + 2;
		haberokutx.setTextSize(TypedValue.COMPLEX_UNIT_PX, denemesize);
	}

	public void eksiltme(View v) {
		denemesize = denemesize - 2;
		haberokutx.setTextSize(TypedValue.COMPLEX_UNIT_PX, denemesize);
	}
	public void menu(View v){
		getSlidingMenu().showBehind(SlidingMenu.RIGHT);
	}

	public void hakkimda() {

		// Two-button dialog: the negative one just closes it, the positive one opens a store
		// listing in a browser or store app.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setIcon(R.drawable.admin).setCancelable(true)
				.setNegativeButton("Pencereyi Kapat",

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		alertDialogBuilder.setPositiveButton("Diğer Programlar(GooglePlay)",

		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Ornek+Gelistirici"));
				startActivity(browserIntent);

			}
		});

		alertDialogBuilder.setTitle("Geliştirici Hakkında");

		alertDialogBuilder
				.setMessage("Merhabalar\nDizayn Yoksunu Bir Geliştiricinin Programını Kullandığınız İçin Teşekkür Ederim \ufffd?ikayetlerinizi ve Önerilerinizi\nornekgelistirici@mail.example\nAdresine Mail Yoluyla Bildirebilirsiniz");

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	public void paslasim(View v) {

		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		// Before the task finishes, title and body are both empty, so the shared text has only the
		// fixed suffix.
		share.putExtra(Intent.EXTRA_SUBJECT, baslikStr
				+ " - Baslikli Sozcu Gazetesinin Haberini Lutfen Oku!");
		// The body goes out as styled text converted from the article HTML, not as raw markup.
		share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(yorum2));
		startActivity(Intent.createChooser(share, "Gönderiyi paylaş !! "));
	}

	protected void makeLinkClickable(SpannableStringBuilder strBuilder,
			final URLSpan span) {
		// The clickable span replaces the URLSpan over the same range with the same flags, so
		// tapping a link only logs its address instead of opening it.
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				Log.w("deneme", span.getURL());
				Log.w("deneme", "linke tikladi");
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}

	protected void setTextViewHTML(final TextView text, final String html) {
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(),
				URLSpan.class);
		// Each URLSpan produced by Html.fromHtml is swapped out; LinkMovementMethod is what makes
		// the new spans respond to taps.
		for (URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog = new ProgressDialog(oku.this);

		@Override
		protected Void doInBackground(Void... params) {
			
			
			
			

			// The starting intent must carry extras with a "url" string.
			Bundle b = getIntent().getExtras();

			String url = b.getString("url");
			
			Log.w("gelen url", url);
			gelenLink = url;
			
			// Fetches only when "video", "foto" and "korkusuz" are each absent or begin at index 0
			// or 1; for a full address containing any of them further in, indexOf is above 1 and
			// the page is treated as unviewable.
			if (url.indexOf("video")<=1&&url.indexOf("foto")<=1&&url.indexOf("korkusuz")<=1) {
				try {
					
					// The related-news parser opens its own connection to the same address, so the
					// page is requested twice.
					digerHaberler.Ayristirma(url);
					Document doc = Jsoup.connect(url).get();
					// Any failure here, such as get(0) on an empty selection, sets videoo, which
					// onPostExecute turns into the error dialog.
					try {
		
						newsHeadlines = doc.select("div.content").get(0);
						newsHeadlines2 = doc.select("div.yazi").get(0);
						Elements resim = newsHeadlines.select("[src]");
						Elements baslik = doc.select("div.active");
						Elements baslikalti = newsHeadlines.select("h2");
						Elements tarih = doc.select("span.time");
		
						Log.w("resimsize", resim.size() + "");
		
						baslikStr = baslik.get(0).text();
						baslikaltiStr = baslikalti.get(0).text();
						tarihStr = tarih.get(0).text();
						// The body is div.yazi while images come from div.content, so only image
						// tags whose markup also appears in the body are removed below.
						yorum2 = newsHeadlines2.toString().replaceAll("&shy;", "");
		
						if (resim.size() >= 1) {
							Log.w("ifiçi", resim.size() + "");
							resimStr = resim.get(0).attr("abs:src");
							imageUrls = new String[resim.size()];
							// Every image address goes into imageUrls for the gallery, and each
							// image's tag text is cut from the body so Html.fromHtml does not
							// render it inline.
							for (int i = 0; i < resim.size(); i++) {
								imageUrls[i] = resim.get(i).attr("abs:src");
								yorum2 = yorum2.replace(resim.get(i).toString(), "");
							}
						} else {
		
							// Without images a fixed placeholder picture address is shown.
							resimStr = "http://ornekgelistirici.example/2013/06/fotograf-hazirlaniyor-500x500.jpg";
						}
					} catch (Exception e) {
		
						videoo = true;
		
					}
				} catch (IOException e) {
		
					e.printStackTrace();
					// videoo stays false here, so this message is displayed as the article body
					// rather than leading to the error dialog.
					yorum2 = "baglanılamayan adres Lütfen Daha Sonra Tekrar Deneyin \n " + url;
				}

			}else{
				videoo=true;
			}
				
			
			
			
			
			

			return null;

		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Yükleniyor....");
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;

			// Titles and images come from digerHaberler, whose lists have one entry per title.
			haber_ici_haber_costum_adapter customadapter = new haber_ici_haber_costum_adapter(
					oku.this, digerHaberler.getHaberBaslik(),
					digerHaberler.getHaberResim());

			haber_ici_liste.setAdapter(customadapter);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) haber_ici_liste
					.getLayoutParams();
			// The list is made tall enough for every row so it does not scroll by itself; e.g. 5
			// items with a 90 px dimension give 450 px.
			lp.height = (int) (digerHaberler.getHaberResim().size() * getResources()
					.getDimension(R.dimen.haber_ici_liste_yukseklik));

			haber_ici_liste.setLayoutParams(lp);

			haber_ici_haber_baslik_visibilty();

			// An empty body or the videoo flag both lead to a dialog whose only button closes the
			// screen; setCancelable(false) keeps it from being dismissed otherwise.
			if (yorum2.isEmpty() || videoo) {

				dialog.dismiss();

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						oku.this);

				alertDialogBuilder
						.setIcon(R.drawable.kapatildi)
						.setTitle("Beklenmeyen Bir Hata Oluştu")
						.setMessage(
								"Teknik Bir Hatadan Dolayı Ulaşmaya Çalıştığınız Haber Açılamıyor Lütfen Daha Sonra Tekrar Deneyiniz")
						.setCancelable(false)
						.setNegativeButton("Geri Dön",

						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();
								dialog.cancel();
							}
						});

				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();

			} else {
				TextView basliktx = (TextView) findViewById(R.id.haberbaslik);

				TextView tarihtx = (TextView) findViewById(R.id.habertarih);
				tarihtx.setText(tarihStr);
				basliktx.setText(baslikStr);

				haberokutx.setText(Html.fromHtml(yorum2));
				haberokutx.setMovementMethod(new ScrollingMovementMethod());
				SmartImageView myImage = (SmartImageView) findViewById(R.id.haberresim2);
				// Both branches load resimStr the same way; the first also applies genislik and
				// yukseklik as the image size.
				if (resimresize) {

					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myImage
							.getLayoutParams();
					params.width = genislik;

					params.height = yukseklik;

					myImage.setLayoutParams(params);

					// Add image
					myImage.setImageUrl(resimStr);
					myImage.setVisibility(View.VISIBLE);
				} else {
					// Add image
					myImage.setImageUrl(resimStr);
					myImage.setVisibility(View.VISIBLE);
				}
			}
			dialog.dismiss();

		}

	}

	public void haber_ici_haber_liste_listener() {

		haber_ici_liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Picks the target by where a keyword sits in the link: "yazarlar" past index 4
				// opens the columnist reader with a button flag, "spor" past index 5 shows the
				// sports notice, anything else is sent to the news-reading action.
				if (digerHaberler.getHaberLinki().get(position)
						.indexOf("yazarlar") > 4) {
					Intent in = new Intent(
							"com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
					Bundle b = new Bundle();
					b.putString("url", digerHaberler.getHaberLinki()
							.get(position));
					b.putBoolean("button", true);
					in.putExtras(b);
					startActivity(in);
					
				} else if (digerHaberler.getHaberLinki().get(position)
						.indexOf("spor") > 5) {

					uyariSpor();

				} else {
					Intent in = new Intent("com.sozcu.gazetesii.HABEROKU");
					Bundle b = new Bundle();
					b.putString("url", digerHaberler.getHaberLinki().get(
							position));
					in.putExtras(b);
					startActivity(in);
				}

			}
		});

	}

	public void uyariSpor() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Lütfen Dikkat!")
				.setMessage(
						"Sözcü Gazetesi Spor Haberlerini AmkSpor Sayfası Üzzerinden Yayınlamaktadır Bu Haberleri Görüntülemek İçin"
								+ "AmkSpor Sayfasına Yönlendirileceksiniz!")
				.setNegativeButton("Sayfaya Git",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								Intent in = new Intent(
										"com.sozcu.gazetesii.SPORSAYFASI");

								// Puts a fixed external address under "url" in the shared bundle
								// before starting the sports screen.
								bundle.putString("url",
										"http://amkspor.com/m/mobile/");
								in.putExtras(bundle);
								startActivity(in);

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

	public void haber_ici_haber_baslik_visibilty() {

		TextView haberBaslik = (TextView) findViewById(R.id.ilgili_haberler);

		// Shows the related-news heading only when links were found; it is never hidden again
		// here.
		if (digerHaberler.getHaberLinki().size() > 0) {
			haberBaslik.setVisibility(View.VISIBLE);

		}
	}
}
