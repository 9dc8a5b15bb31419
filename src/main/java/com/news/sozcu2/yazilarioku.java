/*
 * Shows one columnist article whose address and options come from the starting Intent's extras.
 * onCreate builds the screen, takes the body's starting text size, starts the background task,
 * loads an ad and fills the right sliding menu. The task reads the extras and fills the six String
 * fields on a worker thread, either through hayat_Sozcu or by scraping the page with Jsoup CSS
 * selectors, then onPostExecute moves them into the views on the UI thread. The button handlers
 * read the same fields, so share and other-articles send empty values until the task has finished.
 */
package com.news.sozcu2;

import solveLio.sagMenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.loopj.android.image.SmartImageView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.io.IOException;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class yazilarioku extends SlidingActivity{
	/**
	 * Article body view; assigned in onCreate, which must run before the size buttons or
	 * onPostExecute touch it.
	 */
	TextView haberokutx;
	AdView adView;
	
	/**
	 * Kept in pixels to match getTextSize and the COMPLEX_UNIT_PX calls, so sizes do not get
	 * rescaled by screen density.
	 */
	int denemesize=0;
	
	String yazarismi="";
	String tarihi="";
	String altbaslik="";
	/**
	 * Article HTML. Starting empty matters: if the Jsoup fetch fails, it stays "" and
	 * onPostExecute shows the error dialog instead of the article.
	 */
	String yazisi="";
	String yazarresmi="";
	/**
	 * Raw "bilgiler" extra, passed on unchanged to the other-articles screen; null if that extra
	 * is absent.
	 */
	String bilgileri="";

	public void geridonOku(View v){ 					//buttonlu butonsuz listelere giderken bu metod kullanılarak geri donuluyor
		finish();
	}
	public void arttirmaOku(View v){					//harf büyültme butonları
		// Each tap adds 2 px to the size, starting from the size in pixels read in onCreate.
		denemesize+=2; //buyultme degeri
		haberokutx.setTextSize(TypedValue.COMPLEX_UNIT_PX, denemesize);
	}
	/**
	 * Mirror of arttirmaOku, taking 2 px off per tap.
	 */
	public void eksiltmeOk(View v){
		denemesize-=2; //kucultme degeri
		haberokutx.setTextSize(TypedValue.COMPLEX_UNIT_PX, denemesize);
	}
	/**
	 * Starts the other-articles screen by action name, handing on the same "bilgiler" value this
	 * screen received.
	 */
	public void digerYazilar(View v){
		Intent yazarinDigerYazilari=new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARI");
		Bundle bilgi=new Bundle();
		bilgi.putString("bilgiler", bilgileri);
		yazarinDigerYazilari.putExtras(bilgi);
		startActivity(yazarinDigerYazilari);
	}
   public void paslasim(View v){
	   	// Subject is built from the author name; the body is the article HTML turned into styled
	   	// text by Html.fromHtml.
	   	Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, yazarismi+"'in Yazisini Okumani Isterim!");
		share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(yazisi));
		startActivity(Intent.createChooser(share, "Gönderiyi paylaş !! "));
	}

   public void menu(View v){
		 this.getSlidingMenu().showBehind(SlidingMenu.RIGHT);
	 }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		//main
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaziokuma);
		haberokutx=(TextView)findViewById(R.id.yhaberokutext);
		// Seeds the size steps with the layout's own text size in pixels, so the first tap moves
		// 2 px away from it.
		denemesize=(int) haberokutx.getTextSize();
		
		// execute runs onPreExecute at once on this thread, so the wait dialog shows and the
		// button is hidden before the ad loads.
		new arkaPlanIsleri().execute();
		adView=(AdView)findViewById(R.id.yazilariok);
		adView.loadAd(new AdRequest());
		
		setBehindRightContentView(R.layout.sagmenulist);
		this.getSlidingMenu().deneme(100);
	    ListView listemiz=(ListView)findViewById(R.id.sagmenu);
	    // Fills the right menu list with this activity, an empty label and 15.
	    sagMenu deneme=new sagMenu();
	    deneme.deneme(this,"", 15, listemiz);

	}
	public class arkaPlanIsleri extends AsyncTask<Void,Void,Void>	//yazi arka planda yuklenirken onPreExecute ile dialog gosterir.
	{
		/**
		 * Created with the activity as context when the task object is built, before execute.
		 */
		private ProgressDialog dialog=new ProgressDialog(yazilarioku.this);

		@Override
		protected void onPreExecute() {
		    dialog.setMessage("Lütfen Bekleyin Haber Yükleniyor....");
			dialog.show();
			// Needs an Intent with extras; a true "button" extra hides the other-articles button.
			boolean gizle=getIntent().getExtras().getBoolean("button");
			if(gizle){
				Button btnEkle=(Button)findViewById(R.id.digeryazilar);
				btnEkle.setVisibility(View.GONE);
			}
		}


		@Override
		protected Void doInBackground(Void... params) {						//calistirilcak metotlar
			// Runs on the worker thread and only writes fields; views are touched later in
			// onPostExecute.
			Bundle bilgi=getIntent().getExtras();
			String url=bilgi.getString("url");
			
			bilgileri=bilgi.getString("bilgiler");
			// Any url containing "hayat" is handled by hayat_Sozcu, whose getters fill all five
			// display fields; every other url is scraped below.
			if(url.indexOf("hayat")!=-1){
    			hayat_Sozcu yeniYazarlar=new hayat_Sozcu(url); 
    			yazarismi=yeniYazarlar.getIsmiStr();
    			yazarresmi=yeniYazarlar.getResmiStr();
    			tarihi=yeniYazarlar.getTarihStr();
    			altbaslik=yeniYazarlar.getBaslikStr();
    			yazisi=yeniYazarlar.getYazisiStr();
			}
			else{
				try {
					Document doc=Jsoup.connect(url).get();					//baglanilmak istenen url elemente atandi
					
					// Only src-bearing elements inside the author-image div; "abs:src" resolves a
					// relative address against the page URL.
					Elements resmi=doc.select("div.yazardet-img").select("[src]");		//resmin adres kismini cekiyor
					Elements ismi=doc.select("div.yazdet");
					Elements tarih=doc.select("div.tarihdet").select("p");
					Elements altaciklama=doc.select("h1.basdet");
					Elements yazi=doc.select("div.content");
					// With no author image found, a fixed placeholder picture is used.
					if(resmi.size()>=1)
						yazarresmi=resmi.get(0).attr("abs:src"); 
					else yazarresmi="http://resim.example/2013/06/fotograf-hazirlaniyor-500x500.jpg";
					
					if(ismi.size()>=1){
						yazarismi=ismi.get(0).text();
					}
					else yazarismi="Yazar İsmi Alanamadi";
					// Date and subtitle stay empty when their elements are missing.
					if(tarih.size()>=1)	tarihi=tarih.get(0).text();
					if(altaciklama.size()>=1)altbaslik=altaciklama.get(0).text();	//alt aciklamalara alindi
					if(yazi.size()>=1){
						// Style and link elements are removed before the first content div is
						// turned into HTML, and the "&shy;" entity text is then stripped from that
						// HTML.
						yazi.get(0).select("style").remove();
						yazi.get(0).select("a").remove();
						yazisi=yazi.get(0).toString().replaceAll("&shy;","");
						Log.w("yazisi", yazisi);
					}
					else yazisi="Yazi Alınamadı Lütfen Daha Sonra Tekrar Deneyin ";
				} catch (IOException e) {}
			}
			
			return null;
			
		}
		@Override
		protected void onPostExecute(final Void result) {
			Log.w("result", "resulta geldi");
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if(isDestroyed())
				return;
			// Empty only when nothing was written, which for a first load means the Jsoup fetch
			// threw.
			if(yazisi.isEmpty()){
				AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(yazilarioku.this);
				alertDialogBuilder.setIcon(R.drawable.kapatildi).setTitle("Beklenmeyen Bir Hata Oluştu").setMessage("Teknik Bir Hatadan Dolayı Ulaşmaya Çalıştığınız Yazı Açılamıyor Lütfen Daha Sonra Tekrar Deneyiniz").setCancelable(false)
				.setNegativeButton("Geri Dön", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id){
						// Closes the article screen as well as the dialog, since there is nothing
						// to show.
						yazilarioku.this.finish(); 
						dialog.cancel();
					}
				});
				AlertDialog alertDialog=alertDialogBuilder.create();
				alertDialog.show();
			} 					
			else{								//client dan gelen degeler eklenildi ismi,baslik,aciklama,yazi
				TextView basliktx=(TextView)findViewById(R.id.yhaberbaslik);
				TextView aciklamatx=(TextView)findViewById(R.id.yhaberaciklama);
				TextView tarihtx=(TextView)findViewById(R.id.yhabertarih);
				
				tarihtx.setText(tarihi);
				// The author name goes into the heading view.
				basliktx.setText(yazarismi);
				aciklamatx.setText(altbaslik);
				haberokutx.setText(Html.fromHtml(yazisi));
				SmartImageView myImage = (SmartImageView) findViewById(R.id.yazarresim);
				// The author picture is only made visible once a URL has been set.
				myImage.setImageUrl(yazarresmi);
				myImage.setVisibility(View.VISIBLE);
			}
			// Reached on both the error and the success branch.
			dialog.dismiss();				//dialog u kapatir
			Random random=new Random();
		      // nextInt(8) yields 0 to 7, so only a 0 shows the window.
		      int geldi=random.nextInt(8);		//sekizde bir ihtimalle acilir pencere gosterilir
		      if(geldi==0){
		    	  // Only constructed with this activity; no method is called on it here.
		    	  deneme acilir=new deneme(yazilarioku.this);
		      }
		}
	}
}
