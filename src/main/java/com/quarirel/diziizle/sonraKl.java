/*
 * Lists saved entries from the ARKTABLE table in a grid and, when one is tapped, scrapes its page
 * for parts and then for a playable link, which goes to a player intent, a YouTube intent, a
 * quality chooser or the system download manager. Every step runs through arkaPlanIsleri: a caller
 * sets urlGit and some boolean flags, then starts a new task, and doInBackground and onPostExecute
 * act on whichever flags are set. The flags, urlGit and the parallel lists are therefore state
 * shared by the click handlers, the task and the dialogs. A download, or opening a vk video in a
 * separate window, first loads an interstitial ad, and the ad callbacks then download or open
 * urlGit depending on indir2.
 */
package com.quarirel.diziizle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.loopj.android.image.SmartImageView;
import com.news.sozcu2.R;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class sonraKl extends Activity implements AdListener {


	/**
	 * KayitGoster appends to these four lists together, so index i in each refers to the same
	 * table row, and a grid position indexes all of them directly.
	 */
	ArrayList<String> idStr = new ArrayList<String>();
	ArrayList<String> titleStr = new ArrayList<String>();
	ArrayList<String> noteStr = new ArrayList<String>();
	ArrayList<String> dataStr = new ArrayList<String>();
	/**
	 * partlar holds the link texts shown in the part menu, and partLinkleri holds the absolute
	 * href at the same index.
	 */
	ArrayList<String> partlar = new ArrayList<String>();
	ArrayList<String> partLinkleri = new ArrayList<String>();
	/**
	 * vkKalite holds the quality labels shown in the chooser, and vkLink holds the source address
	 * at the same index.
	 */
	ArrayList<String> vkKalite = new ArrayList<String>();		
	ArrayList<String> vkLink = new ArrayList<String>();			
	
	Veritabani veritabani;

	String	filmIsmi = "";
	String	filmTuru = "";
	/**
	 * urlGit is the one working address: a row's page, then a part's page, then the resolved video
	 * link or YouTube id, read by whatever step runs next.
	 */
	String urlGit = "http://www.ddizi.org/";
	String ozet = "";

	/**
	 * hata only switches the progress message to the retry text, and hata2 marks that the single
	 * retry for an empty part list has already been made.
	 */
	boolean hata = false;
	boolean hata2 = false;
	boolean tiklandi = false;
	boolean videolnk =  false; 
	boolean tekPart = false;
	boolean youtube = false;
	/**
	 * When doldur is true, the next task re-reads the table and rebuilds the adapter. It starts
	 * true so that the task from onCreate loads the rows.
	 */
	boolean doldur = true;
	boolean vkvideo = false;
	/**
	 * indir marks the current tap as a download request. indir2 is set once the user confirms a
	 * download, and the ad callbacks use it to choose downloading over opening the browser.
	 */
	boolean indir = false;
	boolean indir2 = false;

	int blokList = 0;
	int hatasay = 0;

	GridView listView1;														

	InterstitialAd interstitial;

	long enqueue;
	DownloadManager dm;

	/**
	 * These column names match the ones KayitGoster reads back by name.
	 */
	String kolon[] = {"id","title","note","date",};
	/**
	 * Holds the position of the row whose delete dialog is open, so the Evet handler deletes that
	 * row.
	 */
	int updateid=0;

	/**
	 * Appends without clearing, so callers must empty the lists before a reload or every row would
	 * appear twice.
	 */
	protected void KayitGoster(Cursor crs) { 
		while (crs.moveToNext()) {
			idStr.add(crs.getString(crs.getColumnIndex("id"))); 
			titleStr.add(crs.getString(crs.getColumnIndex("title"))); 
			noteStr.add(crs.getString(crs.getColumnIndex("note")));
			dataStr.add(crs.getString(crs.getColumnIndex("date")));
		}
	}


	protected Cursor kayitGetir() 
	{
		SQLiteDatabase db = veritabani.getReadableDatabase();
		// No selection or ordering is given, so every row of the table comes back in the order
		// SQLite returns it.
		Cursor c = db.query("ARKTABLE", kolon, null, null, null, null, null);
		// Hands the cursor to the activity, which then deactivates and closes it along with its
		// own lifecycle.
		startManagingCursor(c);
		return c;
	}

	/**
	 * insertOrThrow throws an SQLException on failure instead of returning -1. The id column is
	 * not set here.
	 */
	protected void add(String titlet,String notet,String datet) 
	{
		SQLiteDatabase db = veritabani.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("title", titlet);
		cv.put("note", notet);
		cv.put("date", datet);
		db.insertOrThrow("ARKTABLE", null, cv);
	}


	protected void delete(String id) 
	{
		SQLiteDatabase db = veritabani.getWritableDatabase(); 
		// The id argument is used as the whole WHERE clause with no bound arguments, so the caller
		// builds it, for example "id=17".
		db.delete("ARKTABLE", id, null);
	}

	public void silFn(View v){
		// The button's parent is taken as the grid cell, so the button must be a direct child of
		// the row layout for the position to be right.
		int position = listView1.
				getPositionForView((View) v.getParent());
		
		updateid=position;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this); 

		alertDialogBuilder.setTitle("Bu İçeriği Silmek İstediğinizden Eminmisiniz ?").setMessage(titleStr.get(updateid))						
		.setCancelable(true)
		.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();        
			}
		})                     


		.setPositiveButton("Evet",new DialogInterface.OnClickListener() { 

			public void onClick(DialogInterface dialog,int id) {
				// For a row at position 2 whose idStr entry is "17", this deletes the rows where
				// id=17.
				delete("id="+idStr.get(updateid));
				Toast.makeText(getApplicationContext(), "Başarıyla Kaldırıldı",  
						Toast.LENGTH_LONG).show();
				// Emptying the lists and setting doldur makes the new task reload the table and
				// rebuild the adapter. If the last row was removed, onPostExecute shows the
				// empty-list dialog instead.
				titleStr.removeAll(titleStr);
				dataStr.removeAll(dataStr);
				idStr.removeAll(idStr);
				noteStr.removeAll(noteStr);
				doldur = true;
				new arkaPlanIsleri().execute();			           


			} 
		});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}

	public void partDialog(){
		// setItems takes an array, and the index it reports back matches partlar and partLinkleri.
		final String notes[] = new String[partlar.size()];

		for (int i=0;i< partlar.size();i++){
			notes[i]=partlar.get(i);
		}	

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Menü")
		.setItems(notes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {																
				// filmIsmi becomes the download title and file name in indirme. For example, a
				// title "Dizi" with the part label "Part 2" gives "DiziPart 2".
				filmIsmi = filmIsmi + partlar.get(which);

				// For the "Tek Part" label, the link at index 1 is used whatever was tapped, so at
				// least two part links must exist. tekPart makes onPostExecute also pass the whole
				// part list to the player.
				if (partlar.get(which).equals("Tek Part")){
					tekPart = true;
					urlGit = partLinkleri.get(1);	
					videolnk = true;
					new arkaPlanIsleri().execute();
				}else{

					tekPart = false;
					urlGit = partLinkleri.get(which);
					videolnk = true;
					new arkaPlanIsleri().execute();
				}
			}
		})
		.setCancelable(true)
		.setNegativeButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}	

	/**
	 * Fetches the page and sets urlGit and one flag according to what it finds: a YouTube embed
	 * gives the id and youtube, a vk embed gives the frame source and vkvideo, and a "gizli" video
	 * box gives a built address with videolnk. The checks run in this order, so a later match
	 * overwrites urlGit. An IOException leaves urlGit and the flags as they were.
	 */
	public void videoLink(String url) {

		Document doc;
		try {

			doc = Jsoup.connect(url).get();						
			Elements youtubeEl = doc.select("div.dizi-video");
			Elements anaDiv = doc.select("div.video-js-box");

			Log.w("youtubel",youtubeEl.size() + " " + youtubeEl.toString());
			Log.w("anaDiv",anaDiv.size() + " " + anaDiv.toString());	    		


			// The word must appear past index 5. This holds for any match, because the markup
			// starts with the div tag.
			if (!youtubeEl.isEmpty()  && youtubeEl.toString().indexOf("youtube") > 5 ){ 

				// This takes the text between "/v/" and "?version", or the closing quote when there is
				// no version, so ".../v/abc123?version=3" and ".../v/abc123" give "abc123".
				String idEpisode = youtubeEl.toString();
				int bitis = idEpisode.indexOf("?version") < 0 ? idEpisode.indexOf("\"", idEpisode.indexOf("/v/")+3) : idEpisode.indexOf("?version");
				urlGit = idEpisode.substring(idEpisode.indexOf("/v/")+3, bitis);
				Log.w("youtubekod",urlGit);
				// Clearing videolnk sends onPostExecute to the YouTube branch instead of the
				// player branch.
				videolnk = false;
				youtube = true;
			} 

			if (!youtubeEl.isEmpty()  && youtubeEl.toString().indexOf("vk.com") > 5 ){ 

				// Elements.attr reads the attribute from the first matching element that has it,
				// and "abs:" resolves it against the page address.
				urlGit = youtubeEl.select("[src]").attr("abs:src");
				videolnk = false;
				// Because doInBackground checks vkvideo after calling videoLink, vkCoz runs for
				// this address within the same task.
				vkvideo = true;
			} 


			// This check runs last, so when the page also has an embed, the built link here wins
			// and videolnk is set again.
			if (!anaDiv.isEmpty() && anaDiv.toString().indexOf("gizli") >= 0){
				videolnk = true;

				// This takes the text from "gizli" up to the closing quote of the address. For
				// example, src="gizli/a.mp4" type gives "gizli/a.mp4", and the base address is put
				// in front of it.
				String link = "http://www.ddizi.org/fb/" + anaDiv.toString().substring(anaDiv.toString().indexOf("gizli"),anaDiv.toString().indexOf("\"",anaDiv.toString().indexOf("gizli")));
				urlGit = link;
			} 

		} 
		catch (IOException e) {         
		}
	}

	/**
	 * Clears both part lists, then for each anchor inside div.dizi-parts adds its absolute href
	 * and its text at the same index. If the fetch fails, the lists stay empty, and onPostExecute
	 * treats that as no parts and retries once.
	 */
	public void partTespit(String url) {

		partlar.removeAll(partlar);
		partLinkleri.removeAll(partLinkleri);

		Document doc;
		try {

	
			doc = Jsoup.connect(url).get();		
			Elements anaDiv = doc.select("div.dizi-parts").select("a[href]");      

			Log.w("anadiv",anaDiv.toString());

			for (Element link : anaDiv) {
				// An anchor whose href cannot be made absolute yields an empty string and is
				// skipped, which keeps the two lists aligned.
				if (!link.attr("abs:href").isEmpty() ){	
					partLinkleri.add(link.attr("abs:href"));
					partlar.add(link.text());
				}
			}

		} 
		catch (IOException e) {         
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dizisonraizle_xml);


		veritabani = new Veritabani(this);

		// onPostExecute looks the grid up again itself, so the task does not depend on the
		// assignment below.
		new arkaPlanIsleri().execute();

		listView1 =(GridView) findViewById(R.id.gridviewSonra);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Resets the flags from any earlier tap and sets tiklandi, so the next task reads the
			// parts of the page stored in dataStr for this row.
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {										

				hata = false;	
				vkvideo = false;
				tiklandi = true;
				indir = false;
				urlGit = dataStr.get(position);
				new arkaPlanIsleri().execute();				

			}

		});

	}

	@Override
	public void onDismissScreen(Ad interstitialAd) {}

	/**
	 * If no interstitial arrives, the offer wall is shown, and its confirmation downloads urlGit
	 * when a download is pending, else opens it in the browser.
	 */
	@Override
	public void onFailedToReceiveAd(Ad interstitialAd,
			AdRequest.ErrorCode errorCode) {


		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);		

		MobileCore.showOfferWall(this, new CallbackResponse() {                                              
			public void onConfirmation(TYPE arg0) {
				if (indir2){
					indirme(urlGit);
					indir2 = false;
				}else{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlGit));
				startActivity(browserIntent);
				vkvideo = false;
				}
			}                                                                

		}); 



	}

	@Override
	public void onLeaveApplication(Ad interstitialAd) {

		// Leaving through the ad runs the pending download once and clears indir2, so a later
		// leave opens the browser instead.
		if (indir2){
			indirme(urlGit);
			indir2 = false;
		}else{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlGit));
		startActivity(browserIntent);
		vkvideo = false;
		}

	}

	@Override
	public void onPresentScreen(Ad interstitialAd) {}

	@Override
	public void onReceiveAd(Ad ad) {					


		// The ad is compared by reference, so only the interstitial most recently created in
		// vkUyari or indirmeDialog is shown.
		if(ad == interstitial){
			interstitial.show();
		}				

	} 	

	/**
	 * Flags choose the work. doInBackground finds parts, reloads rows, resolves the video link,
	 * then reads a vk page's qualities, in that order. onPostExecute then acts on whichever flags
	 * are set and resets them.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {

		/**
		 * Each task creates and shows its own progress dialog, so a retry started from
		 * onPostExecute shows a second one.
		 */
		private ProgressDialog dialog = new ProgressDialog(sonraKl.this);

		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;

			// The adapter is built only right after a reload. Later tasks with doldur false leave
			// the grid as it is.
			if (!titleStr.isEmpty() && doldur ){ 

				listView1 =(GridView) findViewById(R.id.gridviewSonra);

				MyCustomAdapter adapter = new MyCustomAdapter(sonraKl.this,
						R.layout.dizisonraizle_items,
						titleStr);					
				listView1.setAdapter(adapter);
				doldur = false;

			}

			// The dialog cannot be cancelled, and its only button finishes the activity.
			if (titleStr.isEmpty()){

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(sonraKl.this); 

				alertDialogBuilder.setTitle("Dikkat!!").setMessage("Sonra İzlemek Üzzere eklediğiniz Videolar Bu alanda Görüntülenir. Lütfen Bu Alanda Görüntülenmesi İçin Öğeleri Ekledikten Sonra Bu Sayfaya Tekrar Dönün Şimdilik Bu Sayfada Size Gösterebileceğimiz Bir Öğe Bulunmamaktadır!")						
				.setCancelable(false)
				.setNegativeButton("Geri Dön",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();     
						sonraKl.this.finish();

					}
				});


				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

			}

			if (tiklandi){
				tiklandi = false;

				// Trace: the first empty result sets hata and hata2 and reruns with tiklandi, so
				// the page is fetched again under the retry message. If that is also empty, hata2
				// is already true, so a toast is shown and all three flags are reset.
				if (partlar.size() == 0){

					if (hata2){							
						Toast.makeText(getApplicationContext(),
								"Bu dizi henüz eklenmedi. Tv'de Yayınlandıktan Sonra Eklenecektir...",Toast.LENGTH_LONG).show();														 												
						tiklandi = false;	
						hata = false;
						hata2 = false;
					}else{
						// No parts found on the first try: retry once
						hata = true;
						hata2 = true;
						tiklandi = true;
						new arkaPlanIsleri().execute();

					}
				}else{

					hata2 = false;
					partDialog();

				}

			}

			// By now videoLink has run. With tekPart the player gets the whole part list and
			// downloads are refused. Otherwise a download goes to indirmeDialog, or else the
			// player gets urlGit alone.
			if (videolnk){
				videolnk = false;

				if (tekPart){
					if(indir){
						indir = false;
						Toast.makeText(getApplicationContext(), "İndirme İşleminin TekPart Seçeneği Mevcut Değildir!!", Toast.LENGTH_LONG).show();

					}
					else{

						Intent i = new Intent("com.quarirel.diziizle.IZLE");
						Bundle extras = new Bundle();
						extras.putString("url", urlGit);
						extras.putStringArrayList("linkler", partLinkleri);
						extras.putBoolean("part", tekPart);
						i.putExtras(extras);      


						startActivity(i);
						videolnk = false;
						tekPart = false;
					}


				}else{


					if(indir){
						indir = false;
						indirmeDialog();						


					}else{


						Intent ii = new Intent("com.quarirel.diziizle.IZLE");
						Bundle extrass = new Bundle();
						extrass.putString("url", urlGit);
						ii.putExtras(extrass);      
						startActivity(ii);
						videolnk = false;

					}

				}

			}

			// Here urlGit holds the bare YouTube video id, not an address.
			if (youtube){
				youtube = false;

				if(indir){								
					indir = false;
					Toast.makeText(getApplicationContext(), "Youtube Linklerini İndiremezsiniz!", Toast.LENGTH_LONG).show();

				}
				else{


					Intent iii = new Intent("com.quarirel.diziizle.YOUTUBE");
					Bundle extrass = new Bundle();
					extrass.putString("url", urlGit);
					iii.putExtras(extrass);      
					startActivity(iii);
					youtube = false;

				}

			}

			// vkCoz fetched the page in doInBackground and posted the quality chooser itself. The
			// flag is cleared here.
			if (vkvideo){


				vkvideo = false;


			}

			// Dismissed last, after any new task started above has already shown its own dialog.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			if (hata){
				dialog.setMessage("İstenmeyen Bir Hatadan Dolayı Bağlantı Kurulumadı Tekrar Deneniyor Lütfen Bekleyin.....");
			}
			else
				dialog.setMessage("Lütfen Bekleyin");

			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {


			if (tiklandi){

				partTespit(urlGit); 

			}

			if (doldur){	

				
					Cursor crs = kayitGetir();				
					KayitGoster(crs);
				
			}


			if (videolnk){

				videoLink(urlGit); 

			}

			if (vkvideo){

				vkCoz(urlGit);

			}


			return null;
		}
	}

	public class MyCustomAdapter extends ArrayAdapter<String> {

		/**
		 * titleStr is the backing list, but getView also reads noteStr by position, so both lists
		 * must stay the same length.
		 */
		public MyCustomAdapter(Context context, int textViewResourceId,ArrayList<String> xmlList) {
			super(context, textViewResourceId, xmlList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// A recycled row is reused when one is supplied, and only a null convertView causes
			// inflation.
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.dizisonraizle_items, parent, false);
			}


			TextView baslik = (TextView) row.findViewById(R.id.diziIsmiS);			
			baslik.setText(titleStr.get(position));


			SmartImageView myImage = (SmartImageView) row.findViewById(R.id.diziResmiS);
			// noteStr holds the image address for each row.
			myImage.setImageUrl(noteStr.get(position));


			return row;
		}
	}

    /**
     * Works like a row tap but sets indir, and sets filmIsmi to the row's title so that partDialog
     * can append the part label to form the file name.
     */
    public void indirmeFn(View v){
    	
    	int position = listView1.
				getPositionForView((View) v.getParent());
    	
    	
		hata = false;	
		vkvideo = false;
		tiklandi = true;
		indir = true;		
		filmIsmi = titleStr.get(position);		
		
		urlGit = dataStr.get(position);
		new arkaPlanIsleri().execute();	
    	
    	
    }

	/**
	 * Each source address is labelled with the first of 720, 480, 360 or 240 that it contains past
	 * index 5, and sources with none of these are skipped. For example, ".../video.480.mp4" is
	 * labelled "480".
	 */
	public void vkCoz(String url){	

		vkKalite.removeAll(vkKalite);
		vkLink.removeAll(vkLink);

		Document doc;
		try {

			doc = Jsoup.connect(url).get();		
			Elements linkleri = doc.select("source").select("[src]");      

			for (Element link : linkleri){
				if (link.attr("abs:src").indexOf("720")>5){
					vkKalite.add("720");
					vkLink.add(link.attr("abs:src"));
					Log.w("vk 720",link.attr("abs:src"));

				}else{

					if (link.attr("abs:src").indexOf("480")>5){
						vkKalite.add("480");
						vkLink.add(link.attr("abs:src"));
						Log.w("vk 480",link.attr("abs:src"));
					}else{

						if (link.attr("abs:src").indexOf("360")>5){
							vkKalite.add("360");
							vkLink.add(link.attr("abs:src"));
							Log.w("vk 360",link.attr("abs:src"));
						}else{
							if (link.attr("abs:src").indexOf("240")>5){
								vkKalite.add("240");
								vkLink.add(link.attr("abs:src"));
								Log.w("vk 240",link.attr("abs:src"));

							}
						}
					}
				}


			}


			final String notes[] = new String[vkKalite.size()];

			for (int i=0;i< vkKalite.size();i++){
				notes[i]=vkKalite.get(i);
			}	


			// vkCoz runs in doInBackground, so the chooser is built and shown on the main thread.
			runOnUiThread(new Runnable() { public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(sonraKl.this);
			builder.setTitle("Lütfen Video Kalitesini Seçin")
			.setItems(notes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {	

					// For a download, the chosen link is stored in urlGit for indirme. For
					// playback, the link goes straight to the player and urlGit is left unchanged.
					if (indir){

						
						urlGit = vkLink.get(which);
						indirmeDialog();	


					}else{



						Intent ii = new Intent("com.quarirel.diziizle.IZLE");
						Bundle extrass = new Bundle();
						extrass.putString("url", vkLink.get(which));
						ii.putExtras(extrass);      
						startActivity(ii);



					}



				}
			})
			.setCancelable(true)
			.setNegativeButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					
				}
			})
			.setPositiveButton("Ayrı Pencerede Aç",new DialogInterface.OnClickListener() {


				// urlGit still holds the vk frame address here, and the ad callbacks open that in
				// the browser unless a download is pending.
				public void onClick(DialogInterface dialog,int id) { 


					vkUyari();


				} 
			});



			AlertDialog dialog = builder.create();

			dialog.show();
			}});


		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	public void vkUyari() {



		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this); 

		alertDialogBuilder.setMessage("İzle Butonuna Bastıktan Sonra 30 Saniye İçinde Karşınıza Bir Reklam Penceresi Gelicek Reklam Penceresinde İndir Butonuna Bastığınızda Sizi İzleme Sayfasına Otomatik Yönlendirecez.").setTitle("Lütfen Dikkat")              
		.setCancelable(true)
		.setNegativeButton("İzle",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {


				// A new interstitial is created on each tap. When it loads, onReceiveAd shows it,
				// and if loading fails, onFailedToReceiveAd shows the offer wall.
				interstitial = new InterstitialAd(sonraKl.this, "ca-app-pub-0000000000000000/0000000000");

				AdRequest adRequest = new AdRequest();  
				interstitial.loadAd(adRequest);            
				interstitial.setAdListener(sonraKl.this);  

				dialog.cancel();

			}
		})

		.setPositiveButton("Pencereyi Kapat",new DialogInterface.OnClickListener() { 

			public void onClick(DialogInterface dialog,int which) {
				dialog.cancel();


			} 
		}); 



		AlertDialog alertDialog = alertDialogBuilder.create();



		alertDialog.show();

	}


	public void indirmeDialog() {



		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this); 

		alertDialogBuilder.setMessage("İndir Butonuna Bastıktan Sonra 30 Saniye İçinde Karşınıza Bir Reklam Penceresi Gelicek Reklam Penceresindeİndir Butonuna Bastığınızda Sizi Bir Sayfaya Yönlendiricek Yönlendiğiniz Sayfadan Geri Gelip Ekrandaki Reklamı Kapattığınızda İndirmeİşlemi Başlamış Olucaktır!").setTitle("Lütfen Dikkat")              
		.setCancelable(true)
		.setNegativeButton("Pencereyi Kapat",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();            	
			}
		});      

		alertDialogBuilder.setPositiveButton("İndir", new DialogInterface.OnClickListener() { 

			public void onClick(DialogInterface dialog,int id) {

				// indir2 is set before the ad loads, so whichever ad callback fires will download
				// urlGit.
				indir2 = true;

				interstitial = new InterstitialAd(sonraKl.this, "ca-app-pub-0000000000000000/0000000000");

				AdRequest adRequest = new AdRequest();  
				interstitial.loadAd(adRequest);            
				interstitial.setAdListener(sonraKl.this);  


			} 
		}); 



		AlertDialog alertDialog = alertDialogBuilder.create();



		alertDialog.show();

	}

	
	/**
	 * Enqueues urlGit over Wi-Fi or mobile data but not while roaming, titled filmIsmi and saved
	 * to the public Downloads folder as filmIsmi plus ".mp4", for example "DiziPart 2.mp4". The
	 * returned id is kept in enqueue.
	 */
	public void indirme(String url) {
		
		
		
		dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		

		DownloadManager.Request request = new DownloadManager.Request(
		        Uri.parse(url));

		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
		        .setAllowedOverRoaming(false).setTitle(filmIsmi)
		        .setDestinationInExternalPublicDir(
		                Environment.DIRECTORY_DOWNLOADS,
		                filmIsmi + "." + "mp4");

		enqueue = dm.enqueue(request);

		
		
	}





}
