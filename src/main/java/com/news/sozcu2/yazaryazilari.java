/*
 * Shows one author's list of articles: the author's picture and name come from a marker-delimited
 * "bilgiler" extra, and the titles and links are scraped from the author's web page on a
 * background task. onCreate starts arkaPlanIsleri, which on its first run takes the page address
 * from the same extra, fills the lists through yazyazilari or hayat_diger_yazilari, and then binds
 * the titles to the list; tapping a row opens the reading screen with that row's link. The
 * parallel lists xmlbaslik and xmlLink, and the fields urlGit, tempurl and yili, are shared
 * between the task and the dialog handlers. Choosing a year and then a month in the archive
 * dialogs rebuilds urlGit from tempurl and reruns the task, while the other dialogs open category
 * screens, a store page or an about box.
 */
package com.news.sozcu2;

import solveLio.sagMenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.loopj.android.image.SmartImageView;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class yazaryazilari extends SlidingActivity{
	
	/**
	 * Row titles and their article links, kept index for index, so row i of the list opens
	 * xmlLink.get(i).
	 */
	ArrayList<String> xmlbaslik = new ArrayList<String>();
	ArrayList<String> xmlLink =new ArrayList<String>();
	/**
	 * One bundle shared by every category choice in dialogopenceresi, so keys put by one choice
	 * are still there for the next.
	 */
	final Bundle bundle = new Bundle();
	/**
	 * urlGit is the page the next task run fetches; tempurl keeps the author's base page so
	 * archive queries are built on it rather than on the previous query.
	 */
	String urlGit ="",tempurl;
	AdView adView;
	/**
	 * True until the first task run has read the page address from the intent; later runs keep
	 * whatever urlGit the archive dialogs set.
	 */
	boolean giris=true;
	/**
	 * Holds the page address, picture address and name, each ended by the markers urlson, resimson
	 * and isimson.
	 */
	String bilgileri="";
	/**
	 * Year used both in the archive query string and as the text a paragraph must contain to count
	 * as a date in yazyazilari.
	 */
	int yili=2015;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yazilari);
		
		// The task is started before bilgileri is set below, so doInBackground reads the extra
		// itself instead of relying on this field.
		new arkaPlanIsleri().execute();

	      Bundle bilgi = getIntent().getExtras();
	         bilgileri  = bilgi .getString("bilgiler");
	  
	    SmartImageView myImage = (SmartImageView) findViewById(R.id.yazarinresim2);
	    // The +7 and +9 skip the marker plus one separator character. For example
	    // "Aurlson_Bresimson_Cisimson" gives picture "B" and name "C", and the task takes "A" as
	    // the page address.
	    String resimurl=bilgileri.substring(bilgileri.indexOf("urlson")+7, bilgileri.indexOf("resimson"));
	    myImage.setImageUrl(resimurl);	
	    TextView baslik = (TextView) findViewById(R.id.yazarinadi5);
		baslik.setText(bilgileri.substring(bilgileri.indexOf("resimson")+9, bilgileri.indexOf("isimson")));
		
		setBehindRightContentView(R.layout.sagmenulist);
		SlidingMenu sm = getSlidingMenu();
		sm.deneme(100);
		ListView listemiz=(ListView)findViewById(R.id.sagmenu);
		new sagMenu().deneme(yazaryazilari.this,"",15,listemiz); 
	      
	       Button menuButton = (Button) findViewById(R.id.yazilarimenuButton);
		   menuButton.setOnClickListener(new OnClickListener() {
		         public void onClick(View v) {
		            getSlidingMenu().showBehind(SlidingMenu.RIGHT);
		         }
		      });
		 
		ListView listView1 = (ListView) findViewById(R.id.yazilarilist);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
			{
				Intent istek = new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");	
				Bundle b = new Bundle();
				// The whole marker string is forwarded unchanged along with the tapped row's link.
				b.putString("bilgiler", bilgileri);
				// Position indexes xmlLink directly, so it only matches the row while the adapter
				// shows the title list that was filled in step with xmlLink.
				b.putString("url", xmlLink.get(position));			
				istek.putExtras(b);  	
				startActivity(istek); 	
			}
		});
	}
	/**
	 * Row adapter that inflates yazilarlist rows and fills yazibaslik from the outer xmlbaslik by
	 * position, not from the list given to its constructor, so both lists need the same length.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {


		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<String> xmlList) {
			super(context, textViewResourceId, xmlList);
		
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// assign the view we are converting to a local variable
			View row = convertView;

			// Recycled rows are reused as they are; only new rows are inflated.
			if(row == null)
			{
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.yazilarlist, parent, false);
			}

			TextView baslik;
			baslik=(TextView)row.findViewById(R.id.yazibaslik);
				
			baslik.setText(xmlbaslik.get(position));

			return row;
		}
	}


	/**
	 * Fetches an author page on the calling thread, which is why doInBackground is where it runs.
	 * Both lists are emptied first, so if the request throws IOException they stay empty and the
	 * list shows no rows.
	 */
	public void yazyazilari(String buyazar){
		xmlbaslik.removeAll(xmlbaslik);
		xmlLink.removeAll(xmlLink);
		ArrayList<String> tarih = new ArrayList<String>();
		try {
			Document doc = Jsoup.connect(buyazar).get();
			Elements yazilari2 = doc.select("a.yazarkat");
			Elements tarihleri = doc.select("p");
			
		
			
			for(Element basliktemp: tarihleri){
				// A paragraph counts as a date only if the year appears after its fourth
				// character: "12 Mart 2015" (year at index 8) is kept, while "2015 yılı" (index 0)
				// and a paragraph without the year (index -1) are skipped.
				if(basliktemp.text().indexOf(yili+"")>3){
					Log.w("tarih", ""+basliktemp.text());
					tarih.add(basliktemp.text());
				}
				
				
			}
			Log.w("tarih", ""+tarih.size());
			Log.w("yazı adı", ""+yazilari2.size());
			
				// The i-th title pairs the i-th dated paragraph with the i-th "a.yazarkat" link.
				// Both lists must line up in page order; links past the last date have only their
				// text.
				for(int i=0;i<yazilari2.size();i++){
					xmlbaslik.add((i<tarih.size() ? tarih.get(i)+"    " : "")+yazilari2.get(i).text());
				
					// abs:href resolves a relative href against the page address, so relative
					// links are stored as full addresses.
					xmlLink.add(yazilari2.get(i).attr("abs:href"));
					
				}		
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}	
	
	
	
	/**
	 * Loads the current urlGit in the background while a progress dialog is shown, then binds the
	 * fetched titles to the list. Each run needs a new instance, since an AsyncTask can execute
	 * only once.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void,Void> 
	{ 
		/**
		 * Built with the activity as its context when the task object is created, so each run has
		 * its own dialog.
		 */
		private ProgressDialog dialog = new ProgressDialog(yazaryazilari.this);

		  @Override 
		    protected void onPostExecute(Void xml) 
		   { 
			  // A screen destroyed meanwhile (rotated) has lost its dialog's window.
			  if (isDestroyed())
				  return;
			  
			  ListView listView1 = (ListView) findViewById(R.id.yazilarilist);
				// Rows are plain text from xmlbaslik; clicks use the same positions in xmlLink.
				listView1.setAdapter(new ArrayAdapter<String>(yazaryazilari.this,  
		                   android.R.layout.simple_list_item_1, xmlbaslik));
			
		    dialog.dismiss(); 
		    
		    Random r= new Random();
		    // nextInt(8) returns 0 to 7, so this branch runs on about one load in eight.
		    int geldi=r.nextInt(8);
		    if(geldi==0){
				
			   new deneme(yazaryazilari.this);	
			}
		   } 
		  @Override 
		  protected void onPreExecute() 
			{
			    // The shown rows go first: the background work empties or replaces the lists behind them.
			    ((ListView) findViewById(R.id.yazilarilist)).setAdapter(null);
			    this.dialog.setMessage("Yükleniyor....");
			    this.dialog.show();
			}

			@Override
			protected Void doInBackground(Void... arg0) {
				// Only the first run derives the address; from "Aurlson..." it takes "A" as both
				// urlGit and tempurl.
				if(giris){  
		      Bundle bilgi = getIntent().getExtras();
		         bilgileri = bilgi .getString("bilgiler");
		        
		        Log.w("gelen link",bilgileri.substring(0,bilgileri.indexOf("urlson")));
		       urlGit=bilgileri.substring(0,bilgileri.indexOf("urlson"));
		        Log.w("yazar url",urlGit);
				tempurl=urlGit;
				giris=false;}
				
				// Addresses containing "hayat" are parsed by hayat_diger_yazilari, whose lists
				// replace the fields rather than being copied into them.
				if(urlGit.indexOf("hayat")!=-1){
					
					hayat_diger_yazilari diger_yazilari= new hayat_diger_yazilari(urlGit);
					xmlbaslik=diger_yazilari.getXmlbaslik();
					xmlLink=diger_yazilari.getXmlLink();
				
				}
				else{
					
					yazyazilari(urlGit);
				}
				 return null;
			}  
	 }

	public void dialogopenceresi(){
		// Item positions 0 to 12 select the branches below, so the order of this array and of the
		// branches must stay in step.
		final CharSequence[] items = {"Son Dakika","Gündem","Günün İçinden","Yazarlar","Dünya","Spor","Ekonomi","Teknoloji","Sağlık","Yaşam","Kültür-Sanat","Kadın Moda","Magazin"};


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Kategoriler")
		.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The opened screen's right-hand menu needs its name and place (that menu has
				// three more rows before Gündem).
				bundle.putString("durum", items[which].toString());
				bundle.putInt("sira", which + 3);
				if( which==0 ){
					Intent i = new Intent(yazaryazilari.this, MainActivity.class);
					// CLEAR_TOP brings back an existing MainActivity in the task and finishes the
					// screens above it instead of stacking another one.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				else if( which==1 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					// The shared bundle field is reused, so "url" is overwritten by every
					// choice that opens a category list.
					bundle.putString("url", "http://sozcu.com.tr/kategori/gundem");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==2 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/gunun-icinden");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==3 ){
					Intent istek = new Intent("com.sozcu.gazetesii.YAZARLAR");	
					// This choice puts no url of its own, so the bundle still carries any url put
					// by an earlier choice.
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==4 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/dunya");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==5 ){
					Intent istek = new Intent("com.sozcu.gazetesii.SPORSAYFASI");	
					bundle.putString("url", "http://amkspor.com/m/mobile/");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==6 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/ekonomi");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==7 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/teknoloji");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==8 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/saglik");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==9 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/yasam");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==10 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kultur-sanat");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==11 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kadin");
					istek.putExtras(bundle);  	
					startActivity(istek);      

				}
				else if( which==12 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/magazin");
					istek.putExtras(bundle);  	
					startActivity(istek);      
					
				}

			}
		})
		.setCancelable(true)
		.setCancelable(true)
		.setNegativeButton("Diğer Uygulamalarımız", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Opens the store page with ACTION_VIEW, handled by whichever app claims the link.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(browserIntent);
			}
		});


		AlertDialog dialog = builder.create();
	
		dialog.show();

	}

	/**
	 * Year picker for the archive; the View parameter matches the signature of a layout click
	 * handler.
	 */
	public void digerYazilar2(View v){
		final CharSequence[] items = {"2013","2014","2015"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Yazarın Arşiv Yazılarını Okuyun")
		.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if( which==0 ){
					// yazilarii only shows the month dialog; yili is read when a month is tapped
					// later, so setting it after this call still takes effect.
					yazilarii();
					yili=2013;
				}
					
				else if( which==1 ){
					yazilarii();
					yili=2014;
				}
				else if( which==2 ){
					yazilarii();
					yili=2015;
				}
				


			}
		})
		.setCancelable(true);


		AlertDialog dialog = builder.create();
		
		dialog.show();
	}


	public void yazilarii(){
		// Position which maps to month number which + 1 in the query.
		final CharSequence[] items = {"Ocak","\ufffd?ubat","Mart","Nisan","Mayıs","Haziran","Temmuz","Ağustos","Eylül","Ekim","Kasım","Aralık"};


		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Yazarın Arşiv Yazılarını Okuyun")
		.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if( which==0 ){
					// Built from tempurl, not urlGit, so repeated archive choices don't append to
					// each other. For example year 2014 and Ocak give tempurl +
					// "?ay=1&Yil=2014&yazi=Yazıları+Getir".
					urlGit=tempurl+"?ay=1&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					// A fresh task is needed each time; giris is already false, so it fetches this
					// urlGit instead of the intent's address.
					new arkaPlanIsleri().execute();

				}
				else if( which==1 ){
					urlGit=tempurl+"?ay=2&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                               

				}
				else if( which==2 ){
					urlGit=tempurl+"?ay=3&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                                

				}
				else if( which==3 ){
					urlGit=tempurl+"?ay=4&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                              

				}
				else if( which==4 ){
					urlGit=tempurl+"?ay=5&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                          

				}
				else if( which==5 ){
					urlGit=tempurl+"?ay=6&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                           

				}
				else if( which==6 ){
					urlGit=tempurl+"?ay=7&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                            

				}
				else if( which==7 ){
					urlGit=tempurl+"?ay=8&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                            

				}
				else if( which==8 ){
					urlGit=tempurl+"?ay=9&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                             

				}
				else if( which==9 ){
					urlGit=tempurl+"?ay=10&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                             

				}
				else if( which==10 ){
					urlGit=tempurl+"?ay=11&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                             

				}
				else if( which==11 ){
					urlGit=tempurl+"?ay=12&"+"Yil="+yili+"&yazi=Yazıları+Getir";
					new arkaPlanIsleri().execute();                             

				}
				else if( which==12 ){
					Intent istek = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");	
					bundle.putString("url", "http://sozcu.com.tr/kategori/magazin");
					istek.putExtras(bundle);  	
					startActivity(istek);      
				}



			}
		})
		.setCancelable(true);


		AlertDialog dialog = builder.create();
		dialog.show();

	}



	/**
	 * About dialog: the negative button just cancels it, and the positive one opens the store
	 * page.
	 */
	public void hakkimda(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);



		alertDialogBuilder.setIcon(R.drawable.admin);
		alertDialogBuilder.setCancelable(true)

		.setNegativeButton("Pencereyi Kapat",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}

		});

		alertDialogBuilder.setPositiveButton("Diğer Programlar(GooglePlay)", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer#?t=W251bGwsbnVsbCxudWxsLDEsImNvbS5NdXN0YWZhU0VOLnNvemN1Z3p0c2kyIl0."));
				startActivity(browserIntent);
				
			}
		});



		alertDialogBuilder.setTitle("Geliştirici Hakkında");

		alertDialogBuilder
		.setMessage("Merhabalar\nDizayn Yoksunu Bir Geliştiricinin Programını Kullandığınız İçin Teşekkür Ederim \ufffd?ikayetlerinizi ve Önerilerinizi\nfeedback@mail.example\nAdresine Mail Yoluyla Bildirebilirsiniz");

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}



}
