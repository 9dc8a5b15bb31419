/*
 * Lists TV shows scraped from a web page in a grid and walks the user from a show to its parts,
 * then to a playable or downloadable video address. Page parsing runs in the arkaPlanIsleri task:
 * its doInBackground picks the work from shared boolean flags, and its onPostExecute reads the
 * same flags to retry, show the part dialog, or start the player, YouTube or download step. The
 * urlGit field carries the current address through each stage and is overwritten as it goes, from
 * show page to part page to video address. Favorites live in an SQLite table that is read back
 * into four parallel lists. Downloads go through the system DownloadManager once the user leaves
 * the app through an interstitial ad or confirms the fallback offer wall.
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

/**
 * Also receives the interstitial ad's callbacks. onReceiveAd shows the ad, and onLeaveApplication
 * or the offer-wall fallback runs the pending download or browser step.
 */
public class MainActivity extends Activity implements AdListener{

	GridView listView1;
	/**
	 * idStr, titleStr, noteStr and dataStr are parallel lists with one entry per favorites row, so
	 * index i of each belongs to the same row. Every reader clears all four before KayitGoster
	 * refills them.
	 */
	ArrayList<String> idStr= new ArrayList<String>();
	ArrayList<String> titleStr= new ArrayList<String>();
	ArrayList<String> noteStr= new ArrayList<String>();
	ArrayList<String> dataStr= new ArrayList<String>();
	/**
	 * titleAd and titleLink get one entry per show heading link on the main page, in page order.
	 * titleResmi collects the box images separately, yet the grid adapter and sonraFn index it
	 * with the same position.
	 */
	ArrayList<String> titleAd=new ArrayList<String>();
	ArrayList<String> titleLink=new ArrayList<String>();
	ArrayList<String> titleResmi=new ArrayList<String>();
	/**
	 * vkKalite and vkLink are parallel: the quality label at index i belongs to the source address
	 * at index i.
	 */
	ArrayList<String> vkKalite=new ArrayList<String>();
	ArrayList<String> vkLink=new ArrayList<String>();
	ArrayList<String> kategoriIsmi=new ArrayList<String>();
	ArrayList<String> kategoriLinki=new ArrayList<String>();
	ArrayList<String> kategoriResmi=new ArrayList<String>();
	/**
	 * partlar holds the part link texts and partLinkleri their absolute addresses, at matching
	 * indexes.
	 */
	ArrayList<String> partlar=new ArrayList<String>();
	ArrayList<String> partLinkleri=new ArrayList<String>();
	
	/**
	 * Shared address for the current step. It holds a show page after a grid click, then a part
	 * page, then, after videoLink, a video id, an iframe address or a stream address. The ad
	 * callbacks open or download whatever it holds last.
	 */
	String urlGit="http://www.ddizi.org/";
	
	String ozet="";
	/**
	 * hata only changes the progress message in onPreExecute. hata2 marks that an empty part list
	 * has already been retried once.
	 */
	boolean hata=false;
	boolean hata2=false;
	boolean tiklandi=false;
	boolean videolnk=false;
	boolean videolnk2=false;
	boolean tekPart=false;
	boolean youtube=false;
	/**
	 * Stays true until the grid adapter is bound once, so later tasks skip the main page parse.
	 */
	boolean doldur=true;
	boolean vkvideo=false;
	boolean indir=false;
	boolean indir2=false;
	int blokList=0;
	/**
	 * Retry counter shared by the main page reload in onPostExecute and the recursive retry in
	 * videoLink.
	 */
	int hatasay=0;
	
	String filmIsmi="";
	   Veritabani veritabani;

	  /**
	   * Columns read by kayitGetir; KayitGoster looks them up by these same names.
	   */
	  String kolon[] = {"id", "title", "note","date"};
	  /**
	   * Index into titleStr and idStr of the row picked in deletenotes, read later by the confirm
	   * dialog.
	   */
	  int updateid  = 0;
	  
	  InterstitialAd interstitial;
	  
	/**
	 * Items 0 and 1 open the show list screen with the picked index in the sirasi extra; item 2
	 * opens the system download list.
	 */
	public void menuFn(View v){
		final CharSequence[] items = {"Yayındaki Diziler","Eski Diziler","İndirme Geçmişi"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Menü")
			   .setItems(items,new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        // The 'which' argument contains the index position
		        // of the selected item
		           if(which==2){
		        	   Intent i = new Intent();
		        	    i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
		        	    MainActivity.this.startActivity(i);
		           }
		           else {
		        	        	    
		 	   Intent intent = new Intent("com.quarirel.diziizle.DIZILER");
			       Bundle bundle = new Bundle();
			       bundle.putInt("sirasi",which);
			       intent.putExtras(bundle);
					startActivity(intent);   
				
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
	  * Row views are recycled through convertView. Each row's title comes from titleAd and its
	  * image from titleResmi at the same position, so titleResmi must hold an entry for every
	  * position the adapter shows.
	  */
	 public class MyCustomAdapter extends ArrayAdapter<String> {

		 public MyCustomAdapter(Context context, int textViewResourceId,
				 ArrayList<String> xmlList) {
					     super(context, textViewResourceId,xmlList);
					    }

					    @Override
					    public View getView(int position, View convertView, ViewGroup parent) {

					     View row = convertView;
					     if (row == null) {

					      LayoutInflater inflater = getLayoutInflater();
					      row = inflater.inflate(R.layout.dizimain_items, parent, false);

					     }
					     TextView baslik = (TextView) row.findViewById(R.id.diziIsmi);
					     baslik.setText(titleAd.get(position));
					     
					     SmartImageView myImage = (SmartImageView) row.findViewById(R.id.diziResmi);
					     myImage.setImageUrl(titleResmi.get(position));
					     
					     
					    
					     return row;

					}
					    
	 }

	 
	 /**
	  * Runs on the background thread and uses the url intent extra when present, else the fixed
	  * home address. Results are appended, not replaced, so it relies on doldur to run only until
	  * the grid is bound. A failed fetch leaves the lists unchanged, and onPostExecute treats an
	  * empty list as a failure to retry.
	  */
	 public void ayristirmaAna(){
			String url=getIntent().hasExtra("url")?getIntent().getStringExtra("url"):"http://www.ddizi.org/";
			
			
			
	        // Jsoup fetches and parses the page on this thread; the abs: prefix resolves relative
	        // attributes against the page address.
	        try {

	        	Document doc = Jsoup.connect(url).get();
	            Elements linki = doc.select("h1.dizi-adi").select("a[href]");
	            // Images are collected independently of the links, so the grid pairs them only by
	            // order.
	            Elements resmi = doc.select("div.dizi-box").select("[src]");
	            
	            for (Element link : linki) {
	            	
	            	titleLink.add(link.attr("abs:href"));
	            	titleAd.add(link.text());
	                
	                
	               
	            }
	            for (Element src : resmi) {
	                titleResmi.add(src.attr("abs:src"));
	                
	                
	               
	            }
	        } catch (IOException ioe) {
	        }
	        return;
		}
	 
	 /**
	  * Called from onPostExecute on the main thread after partTespit has filled partlar. Picking
	  * an entry appends its text to filmIsmi, which later serves as the download title and file
	  * name. It then runs a new task with videolnk2 set, so doInBackground parses urlGit as a
	  * video page.
	  */
	 public void partDialog(){

			
		 	     
		     final CharSequence[] items= new CharSequence[partlar.size()];
			
		    
			for(int i=0;i<partlar.size();i++){
		    	items[i]=partlar.get(i);
		    	
			}
		   
		    	
		    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    	builder.setTitle("Menü")
		    		   .setItems(items,new DialogInterface.OnClickListener() {
		    	        public void onClick(DialogInterface dialog, int which) {
		    	        // The 'which' argument contains the index position
		    	        // of the selected item
		    	        	
		    	           
		    	        	filmIsmi+=partlar.get(which);
		    	        	
		    	        	 // The single-part entry loads the link at index 1, not the picked
		    	        	 // index. tekPart then makes onPostExecute pass the whole partLinkleri
		    	        	 // list to the player.
		    	        	 if(partlar.get(which).equals("Tek Part")){
		    	        		 tekPart=true;
		    	        		 urlGit=partLinkleri.get(1);
		    	        		 videolnk2=true;
		    	        		 new arkaPlanIsleri().execute();
		    	        		
		    	        		
		    	        	 }
		    	        	 else{
		    	        		 tekPart=false;
		    	        		 urlGit=partLinkleri.get(which);
		    	             	 
		    	        		 videolnk2=true;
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
	 * Runs inside doInBackground. Each source tag is labelled by the first of 720, 480, 360 and
	 * 240 that occurs past the first six characters of its address. For example, an address with
	 * 480 at index 40 and no 720 gets 480, and a source matching none is skipped. Both lists are
	 * cleared first so that entries from an earlier vk page do not mix in.
	 */
	public void vkCoz(String url){
		vkKalite.removeAll(vkKalite);
		vkLink.removeAll(vkLink);
		
		try{
			Document doc = Jsoup.connect(url).get();
			Elements linkleri=doc.select("source").select("[src]");
			for(Element link:linkleri){
				if(link.attr("abs:src").indexOf("720")>5){
					vkKalite.add("720");
					vkLink.add(link.attr("abs:src"));
					Log.w("vk 720",link.attr("abs:src"));
				}
				else if(link.attr("abs:src").indexOf("480")>5){
					vkKalite.add("480");
					vkLink.add(link.attr("abs:src"));
					Log.w("vk 480",link.attr("abs:src"));
				}
				else if(link.attr("abs:src").indexOf("360")>5){
					vkKalite.add("360");
					vkLink.add(link.attr("abs:src"));
					Log.w("vk 360",link.attr("abs:src"));
				}
				else if(link.attr("abs:src").indexOf("240")>5){
					vkKalite.add("240");
					vkLink.add(link.attr("abs:src"));
					Log.w("vk 240",link.attr("abs:src"));
				}
			}
			
			// The labels are copied into an array because the dialog takes CharSequence items; it
			// is final so the runnable can read it.
			final CharSequence[] items= new CharSequence[vkKalite.size()];
			
		    
			for(int i=0;i<vkKalite.size();i++){
		    	items[i]=vkKalite.get(i);
		    	
			}
			// vkCoz runs in doInBackground, so the dialog is built and shown on the main thread.
			runOnUiThread(new Runnable(){ public void run(){
		    	AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		    	builder.setTitle("Lütfen Video Kalitesini Seçin")
		    		   .setItems(items,new DialogInterface.OnClickListener() {
		    	        public void onClick(DialogInterface dialog, int which) {
		    	        // The 'which' argument contains the index position
		    	        // of the selected item
		    	        	
		    	        	
		    	        	if(indir){
		    	        		// In download mode the chosen stream address replaces urlGit,
		    	        		// which the ad callbacks then pass to indirme.
		    	        		urlGit=vkLink.get(which);
		    	        		indirmeDialog();
		    	        	}
		    	        	else{
		    	        		// Outside download mode the chosen stream address goes straight to
		    	        		// the player screen.
		    	        		Intent intent = new Intent("com.quarirel.diziizle.IZLE");
			    		    	Bundle bundle = new Bundle();
			    		    	bundle.putString("url",vkLink.get(which));
			    		      
			    		    	intent.putExtras(bundle);   
			    		    	startActivity(intent);	
		    	        	}
		    	        	 
		    	        	 	
		    	    		}
		    			})
		    	   	.setCancelable(true)
		    	   	.setNegativeButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {
		    	   		public void onClick(DialogInterface dialog, int id) {
		    	   		    		dialog.cancel();
		    	   		    		}
		    	   		  })
		    	   	.setPositiveButton("Ayrı Pencerede Aç", new DialogInterface.OnClickListener() {
		    	   		public void onClick(DialogInterface dialog, int id) {
		    	   		    		// Opening in a separate window goes through vkUyari, whose ad
		    	   		    		// callbacks open urlGit in the browser; urlGit still holds the
		    	   		    		// vk embed address set by videoLink.
		    	   		    		vkUyari();
		    	   		    		}
		    	   		  });
		    	AlertDialog dialog = builder.create();
		    	dialog.show();
			}});
				    		
	  
			
		}
		
		catch(IOException e){
			e.printStackTrace();
		}
		
	}
	
		 /**
		  * Classifies the part page by checking, in order, for a YouTube embed, a vk.com embed and
		  * a gizli stream link. The first match rewrites urlGit and raises youtube, vkvideo or
		  * videolnk for onPostExecute. A page matching none leaves urlGit and all three flags
		  * unchanged. videolnk2 is cleared first so that the next task does not parse the page
		  * again.
		  */
		 public void videoLink(String url){
		
		 videolnk2=false;
		 try {

	        	Document doc = Jsoup.connect(url).get();
	           
	            
	            	            
	            Elements youtubeEl=doc.select("div.dizi-video");
	            Elements anaDiv=doc.select("div.video-js-box");
	            Log.w("youtubel",youtubeEl.size()+" "+youtubeEl.toString());
	            Log.w("anaDiv",anaDiv.size()+" "+anaDiv.toString());
			   // The indexOf(...)>5 test requires the marker past the first six characters of the
			   // markup, which also rules out a missing marker (-1).
			   if(!youtubeEl.isEmpty()&&youtubeEl.toString().indexOf("youtube")>5){
				  String idEpisode = youtubeEl.toString();
				  // the video id sits between "/v/" and "?version", or the closing quote when the
				  // address has no version
				  int baslangic=idEpisode.indexOf("/v/")+3;
				  int bitis=idEpisode.indexOf("?version")<0?idEpisode.indexOf("\"",baslangic):idEpisode.indexOf("?version");
				  // For an embed containing /v/abc123?version=3, baslangic points at the a and
				  // bitis at the question mark, giving abc123.
				  urlGit=idEpisode.substring(baslangic,bitis);
				  Log.w("youtubekod",urlGit);
				 videolnk=false;
				 youtube=true;
				   
			   }
			   else if(!youtubeEl.isEmpty()&&youtubeEl.toString().indexOf("vk.com")>5){
			   
				 // urlGit becomes the absolute src of the embed, which doInBackground hands to
				 // vkCoz in the same run.
				 urlGit=youtubeEl.select("[src]").attr("abs:src");
				videolnk=false;
				vkvideo=true;
			   }
			   
			   else if(!anaDiv.isEmpty()&&anaDiv.toString().indexOf("gizli")>=0){
				   videolnk=true;
				   // the link runs from "gizli" to the closing quote of its address
				   int linkBas =anaDiv.toString().indexOf("gizli");
						   int linkBitis =anaDiv.toString().indexOf("\"",linkBas);
						   
				   // For a div holding gizli/x.mp4 followed by a quote, the substring is
				   // gizli/x.mp4, which is joined onto the fixed path prefix.
				   String link= "http://www.ddizi.org/fb/"+ anaDiv.toString().substring(linkBas,linkBitis);
		   	       
		   		  urlGit=link;
		   	   }
		   	
			   
			  
	        } catch (IOException ioe) {
	        	Log.w("eroor", ioe.toString());
	        	// Retries by recursion on urlGit, which is the same address doInBackground passed
	        	// in, at most three times; hatasay counts them and onPostExecute sets it back to 0.
	        	if(hatasay<3){
	        	hatasay=hatasay+1;
	        	videoLink(urlGit);
	        	}
	        }
			
		 	return;
		 	
	  }
	
	/**
	 * Clears both part lists, then adds every link in the parts block whose absolute address is
	 * not empty, keeping text and address at the same index. On a failed fetch the lists stay
	 * empty, and onPostExecute answers that with one retry.
	 */
	public void partTespit(String url){
		partlar.removeAll(partlar);
		partLinkleri.removeAll(partLinkleri);
		try{
			Document doc = Jsoup.connect(url).get();
			Elements anaDiv=doc.select("div.dizi-parts").select("a[href]");
			
			Log.w("anadiv",anaDiv.toString());
			
			for(Element link:anaDiv){
				if(!link.attr("abs:href").isEmpty()){
					
					partLinkleri.add(link.attr("abs:href"));
					partlar.add(link.text());
				}
				
				
			}
			
			
		}
		catch(IOException ioe){
			
		}
		return;
		
		
	}
	  /**
	   * Appends every remaining cursor row to the four favorites lists without clearing them, so
	   * callers empty the lists first to avoid listing rows twice.
	   */
	  protected void KayitGoster(Cursor crs)
	  {
	    while (crs.moveToNext())
	    {
	      idStr.add(crs.getString(crs.getColumnIndex("id")));
	      titleStr.add(crs.getString(crs.getColumnIndex("title")));
	      noteStr.add(crs.getString(crs.getColumnIndex("note")));
	  dataStr.add(crs.getString(crs.getColumnIndex("date")));
	       }
	       }

	  /**
	   * startManagingCursor hands the cursor's lifecycle to the activity, so callers here do not
	   * close it.
	   */
	  protected Cursor kayitGetir() {

	     SQLiteDatabase db = veritabani.getReadableDatabase();

	     Cursor c = db.query("ARKTABLE", kolon, null, null, null, null, null);

	     startManagingCursor(c);
	     return c;
	  }

	  /**
	   * Inserts one favorites row; insertOrThrow raises an SQLException on failure instead of
	   * returning -1.
	   */
	  protected void add(String titlet, String notet, String datet) {

	     SQLiteDatabase db = veritabani.getWritableDatabase();
	     ContentValues cv = new ContentValues();
	     cv.put("title", titlet);
	     cv.put("note", notet);
	     cv.put("date", datet);

	     db.insertOrThrow("ARKTABLE", null, cv);
	 
	  }

	  /**
	   * The argument is used as the whole WHERE clause, in the form id=value, with no bound
	   * arguments; deletenotes builds it from idStr.
	   */
	  protected void delete(String id) {

	     SQLiteDatabase db = veritabani.getWritableDatabase();
	     db.delete("ARKTABLE", id , null);
	     
	  }

	  
	  /**
	   * Starts the activity registered for the SONRAIZLE action.
	   */
	  public void sonraIzleFn(View v){
		  Intent intent = new Intent("com.quarirel.diziizle.SONRAIZLE");
	      startActivity(intent);
	  }
	  
	  /**
	   * Handles a button inside a grid row, whose parent must be the row view; the row's grid
	   * position selects the show. Favorites are reloaded from the database and compared by title.
	   * A new show is stored with its image address in note and its page link in date, and
	   * browsenotes later passes that link on as the url extra.
	   */
	  public void sonraFn(View v){
		  int position =  listView1.getPositionForView((View) v.getParent());
		  
		  titleStr.removeAll(titleStr);
		  noteStr.removeAll(noteStr);
		  idStr.removeAll(idStr);
		  dataStr.removeAll(dataStr);
		 Cursor crs = kayitGetir();   
		  KayitGoster(crs);
		  boolean veritabaninaEkle=true;
		  for(int i=0;i<titleStr.size();i++){
			  if(titleStr.get(i).equals(titleAd.get(position))){
				  Toast.makeText(getApplicationContext(), "Bu İçerik Zaten Favorilerinizde Var" , Toast.LENGTH_LONG).show();
				  veritabaninaEkle=false;
				  // Pushing i past the size ends the loop after the first match.
				  i=titleStr.size()+5;
				  
			  }
			  
			  
		  }
		  if(veritabaninaEkle){
			  add(titleAd.get(position),titleResmi.get(position), titleLink.get(position));
			  Toast.makeText(getApplicationContext(), titleAd.get(position)+" Başarıyla Eklendi" , Toast.LENGTH_LONG).show();
		  }
		
	  }
	  /**
	   * Lists the stored favorites by title. The picked index reads dataStr, the stored page link,
	   * because both lists come from the same rows in the same order.
	   */
	  @SuppressWarnings("deprecation")
	  public void browsenotes(){
		  	
			 titleStr.removeAll(titleStr);
			 noteStr.removeAll(noteStr);
			 idStr.removeAll(idStr);
			 dataStr.removeAll(dataStr);
		        
			 Cursor crs = kayitGetir();
			  KayitGoster(crs);
			  
		  
		final CharSequence[] items= new CharSequence[titleStr.size()];
		
	    
		for(int i=0;i<titleStr.size();i++){
	    	items[i]=titleStr.get(i);
	    
		}
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle("Favorites")
	    		   .setItems(items,new DialogInterface.OnClickListener() {
	    		   
	    			   
	    	        public void onClick(DialogInterface dialog, int which) {
	    	 
	    	        	Intent intent = new Intent("com.example.startappdeneme.HABEROKU2");
	    		    	 Bundle bundle = new Bundle();
	    		    	
	    		         bundle.putString("url",dataStr.get(which));
	    		         intent.putExtras(bundle);   
	    		    	
	    		        
	    		    	
	    		    	 
	    		    	 
	    				 startActivity(intent);
	    	    		}
	    			})
	    	   	.setCancelable(true)
	    	   	.setNegativeButton("Close", new DialogInterface.OnClickListener() {
	    	   		public void onClick(DialogInterface dialog, int id) {
	    	   		    		dialog.cancel();
	    	   		    		}
	    	   		  });
	    	AlertDialog dialog = builder.create();
	    	dialog.show();
			    		
	  
		 	
		}
	  
	  /**
	   * Two-step delete: picking from the list stores updateid, and the confirm dialog deletes the
	   * row whose id sits at that index. The lists are rebuilt from the database each time this
	   * method runs.
	   */
	  public void deletenotes(){
		  	
			 titleStr.removeAll(titleStr);
			 noteStr.removeAll(noteStr);
			 idStr.removeAll(idStr);
			 dataStr.removeAll(dataStr);
		        
			 Cursor crs = kayitGetir();
			  KayitGoster(crs);
			  
		  
		final CharSequence[] items= new CharSequence[titleStr.size()];
		
	    
		for(int i=0;i<titleStr.size();i++){
	    	items[i]=titleStr.get(i);
	    
		}
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle("Remove favorite")
	    		   .setItems(items,new DialogInterface.OnClickListener() {
	    		   
	    			   
	    	        public void onClick(DialogInterface dialog, int which) {
	    	 
	    	        	
	    	        	updateid=which;
	    	        	
	    	        	
	    	        	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
	    						MainActivity.this);
	    	        	
	    	        	
	    				// set title
	    				alertDialogBuilder.setTitle("Do you want to delete? ?");

	    				// set dialog message
	    				alertDialogBuilder
	    					.setMessage(titleStr.get(updateid))
	    					.setCancelable(true)
	    					.setNegativeButton("No",new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog,int id) {
	    							dialog.cancel();
	    							
	    						}
	    					  })
	    					.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog,int id) {
	    						
	    							// idStr and titleStr share indexes, so the deleted row is the
	    							// one whose title the message showed.
	    							delete("id=" +idStr.get(updateid));
	        				    	
	        						Toast.makeText(getApplicationContext(), "Successfully Deleted" , Toast.LENGTH_LONG).show();
	        								    						}
	    					  });
	    				

	    				// create alert dialog
	    				AlertDialog alertDialog = alertDialogBuilder.create();

	    				// show it
	    				alertDialog.show();
	    	        	
	    	        	
	    	    		}
	    			})
	    	   	.setCancelable(true)
	    	   	.setNegativeButton("Close", new DialogInterface.OnClickListener() {
	    	   		public void onClick(DialogInterface dialog, int id) {
	    	   		    		dialog.cancel();
	    	   		    		}
	    	   		  });
	    	AlertDialog dialog = builder.create();
	    	dialog.show();
			    		
	  
		 	
		}
	  /**
	   * Download button of a grid row. It follows the same path as a grid click but with indir
	   * set, so the part dialog and videoLink run as usual and onPostExecute ends in indirmeDialog
	   * or a toast instead of the player. youtube and videolnk are cleared so that flags left from
	   * an earlier run do not fire.
	   */
	  public void indirmeFn(View v){
		  
		  final int position =  listView1.getPositionForView((View) v.getParent());

			
			hata=false;
			vkvideo=false;
			youtube=false;
			tiklandi=true;
			indir=true;
			videolnk=false;
			filmIsmi=titleAd.get(position);
			urlGit=titleLink.get(position);
			new arkaPlanIsleri().execute();
		  
	  }
	    
	/**
	 * The first task starts with tiklandi false and doldur true, so it parses the main page. The
	 * grid and database helper are set up after execute; the task touches the grid only in
	 * onPostExecute, which runs on the main thread after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diziactivity_main);
		
		new arkaPlanIsleri().execute();
		
		 veritabani = new Veritabani(this);
		 	listView1=(GridView)findViewById(R.id.gridview);
		 	
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent,View v,final int position, long id) {
								
						hata=false;
					vkvideo=false;
					tiklandi=true;
					indir=false;
					// filmIsmi is reset to the show title here, and partDialog later appends the
					// part name.
					filmIsmi=titleAd.get(position);
					urlGit=titleLink.get(position);
					new arkaPlanIsleri().execute();
					
				}
			
			
		    });
				
				
			}

	
	
/**
 * Every execution creates a new instance, for retries and follow-up steps alike, since an
 * AsyncTask runs only once.
 */
public class arkaPlanIsleri extends AsyncTask<Void,Void,Void>{
		
		/**
		 * Each task owns its progress dialog, shown in onPreExecute and dismissed in
		 * onPostExecute.
		 */
		private ProgressDialog dialog = new ProgressDialog(MainActivity.this);

		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if(isDestroyed())
				return;
			// An empty show list is retried while hatasay is at most 2, giving up to three
			// reloads. On the fourth empty result hatasay is 3, so the counter is reset and an
			// empty grid is bound.
			if(titleAd.size()==0 && (hatasay<=2)){
			hata=true;
			hatasay=hatasay+1;
			new arkaPlanIsleri().execute();
			}
		
				else 
				{
				hatasay=0;
				hata=false;
				// The grid is bound only once, and the adapter wraps titleAd itself.
				if(doldur){
				listView1=(GridView)findViewById(R.id.gridview);
			
				MyCustomAdapter adapter = new MyCustomAdapter(MainActivity.this, R.layout.dizimain_items,titleAd);
			 		
			 		 listView1.setAdapter(adapter);
			 		doldur=false;
				}
				
				
			}
		   
			
		   dialog.dismiss();
		   
		   
		   // After a show click, an empty part list is fetched once more with hata2 set. If the
		   // second fetch is also empty, a toast reports that the show has not been added yet.
		   if(tiklandi){
				tiklandi=false;
				if(partlar.size()==0){
					if(hata2){
						Toast.makeText(getApplicationContext(), "Bu dizi henüz eklenmedi. Tv'de Yayınlandıktan Sonra Eklenecektir..." , Toast.LENGTH_LONG).show();
						tiklandi=false;
						hata=false;
						hata2=false;
						
					}
					else{
						hata=true;
						hata2=true;
						tiklandi=true;
						new arkaPlanIsleri().execute();
					}
					
					
				}
				else{
				// hata2 is cleared so the next show gets its own single retry.
				hata2=false;
				partDialog();
				}
				
			}
		   
		   
		  
		   Log.w("isim size",titleAd.size()+"");
			 Log.w("link size",titleLink.size()+"");
			 Log.w("resim size",titleResmi.size()+"");
			 // Set by videoLink for a gizli stream. Single-part streams cannot be downloaded.
			 // Otherwise a download goes through indirmeDialog, and watching sends urlGit to the
			 // player, together with every part link for a single part.
			 if(videolnk){
				videolnk=false;
				if(tekPart){
					if(indir){
						indir=false;
						Toast.makeText(getApplicationContext(), "İndirme İşleminin TekPart Seçeneği Mevcut Değildir!!" , Toast.LENGTH_LONG).show();
					}
					else
					{
					Intent intent = new Intent("com.quarirel.diziizle.IZLE");
			    	Bundle bundle = new Bundle();
			    	bundle.putString("url",urlGit);
			        bundle.putStringArrayList("linkler", partLinkleri);
			        bundle.putBoolean("part", tekPart);
			    	intent.putExtras(bundle);   
			        	
			    	startActivity(intent);	
			    	videolnk=false;
					}
				}
				else{
					if(indir){
						indir=false;
						indirmeDialog();
					}
					else{
					Intent intent = new Intent("com.quarirel.diziizle.IZLE");
			    	Bundle bundle = new Bundle();
			    	bundle.putString("url",urlGit);
			    	intent.putExtras(bundle);   
			        	
			    	startActivity(intent);	
			    	videolnk=false;
					}
				
				
				
			 }
				}
				
				 // urlGit now holds only the video id, which the YouTube screen receives as url.
				 if(youtube){
					youtube=false;
					 if(indir){
						 indir=false;
						Toast.makeText(getApplicationContext(), "Youtube Linklerini İndiremezsiniz!" , Toast.LENGTH_LONG).show();
					 }
					 else{
					 Intent intent = new Intent("com.quarirel.diziizle.YOUTUBE");
				    	Bundle bundle = new Bundle();
				    	bundle.putString("url",urlGit);
				       
				    	intent.putExtras(bundle);   
				        	
				    	startActivity(intent);	
					youtube=false;
					
					 }
				
				 }
				 
				 // vkCoz built the quality list from urlGit in doInBackground and posted its dialog.
				 if(vkvideo){
					
					vkvideo=false;
				 }
			
		}

		/**
		 * Runs on the main thread before each background run; hata picks the retry message.
		 */
		@Override
		protected void onPreExecute() {
			
			if(hata)
			dialog.setMessage("İstenmeyen Bir Hatadan Dolayı Bağlantı Kurulumadı Tekrar Deneniyor Lütfen Bekleyin.....");
			else
				dialog.setMessage("Lütfen Bekleyin");
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// tiklandi picks between parsing one show's part list and, until the grid is bound,
			// parsing the home page. videolnk2 then adds the video-page parse on urlGit, so urlGit
			// must already hold the chosen part's link before execute, and a vk page found there
			// is read by vkCoz.
			if(tiklandi)
			partTespit(urlGit);
			else if(doldur)
			ayristirmaAna();
			if(videolnk2)
			videoLink(urlGit);
			if(vkvideo)
			vkCoz(urlGit);
			
			
			
			
			return null;
			
		}		
		
	}
/**
 * Explains the ad step, then on İzle loads an interstitial without setting indir2, so its
 * callbacks open urlGit in the browser.
 */
public void vkUyari(){
	
AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
			MainActivity.this);

	alertDialogBuilder.setMessage("İzle Butonuna Bastıktan Sonra 30 Saniye İçinde Karşınıza Bir Reklam Penceresi Gelicek Reklam Penceresinde İndir Butonuna Bastığınızda Sizi İzleme Sayfasına Otomatik Yönlendirecez.");

	alertDialogBuilder.setTitle("Lütfen Dikkat");

	
	alertDialogBuilder
		.setCancelable(true)
		.setNegativeButton("İzle",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				
				 interstitial = new InterstitialAd(MainActivity.this, "ca-app-pub-0000000000000000/0000000000");
					
						AdRequest adRequest = new AdRequest();
					 
					 interstitial.loadAd(adRequest);
					interstitial.setAdListener(MainActivity.this);
					 
							
							dialog.cancel();
				
			}
		  })
		  .setPositiveButton("Pencereyi Kapat",
	          	  	    new DialogInterface.OnClickListener() {
	          	  	        public void onClick(DialogInterface dialog, int which) {
	          	  	        	dialog.cancel();

	          	  	           }
	          	  	    });

	// create alert dialog
	AlertDialog alertDialog = alertDialogBuilder.create();

	// show it
	alertDialog.show();
	
	

}

/**
 * Confirming sets indir2 before loading the interstitial. The ad callbacks see it, call indirme
 * with urlGit instead of opening the browser, and then clear it.
 */
public void indirmeDialog(){
	
	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				MainActivity.this);

		alertDialogBuilder.setMessage("İndir Butonuna Bastıktan Sonra 30 Saniye İçinde Karşınıza Bir Reklam Penceresi Gelicek Reklam Penceresinde"
				+ "İndir Butonuna Bastığınızda Sizi Bir Sayfaya Yönlendiricek Yönlendiğiniz Sayfadan Geri Gelip Ekrandaki Reklamı Kapattığınızda İndirme"
				+ "İşlemi Başlamış Olucaktır!");
		
		alertDialogBuilder.setTitle("Lütfen Dikkat");

		
		alertDialogBuilder
			.setCancelable(true)
	          	  	    .setNegativeButton("Pencereyi Kapat",new DialogInterface.OnClickListener() {
	          	  	        public void onClick(DialogInterface dialog, int id) {
	          	  	        	dialog.cancel();

	          	  	           }
	          	  	    });
		alertDialogBuilder
			.setPositiveButton("İndir",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
						 indir2=true;
						 interstitial = new InterstitialAd(MainActivity.this, "ca-app-pub-0000000000000000/0000000000");
							
								AdRequest adRequest = new AdRequest();
							 
							 interstitial.loadAd(adRequest);
							 interstitial.setAdListener(MainActivity.this);
				}
			  });

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

}

/**
 * Queues the download of urlGit in the system DownloadManager over Wi-Fi or mobile data but not
 * while roaming. It is titled filmIsmi and saved as a .mp4 file in the public Downloads folder.
 * For filmIsmi A/B plus part text 1, the file becomes A_B1.mp4.
 */
public void indirme(String url){
	
	
    dm= (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(filmIsmi)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dosyaAdi(filmIsmi)+"."+"mp4");

    enqueue = dm.enqueue(request);
}

/**
 * Replaces both kinds of slash with underscores so the title stays a single file name and cannot
 * point into a subfolder.
 */
private String dosyaAdi(String isim){
	return isim.replace('/', '_').replace('\\', '_');
}

/**
 * Holds the download service and the id DownloadManager returned for the last queued request.
 */
DownloadManager dm;
long enqueue;

@Override
public void onDismissScreen(Ad arg0) {
}

/**
 * Fallback when no interstitial loads: shows an offer wall, and its confirmation makes the same
 * download-or-browser choice as onLeaveApplication, keyed on indir2.
 */
@Override
public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	
	MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
	
			MobileCore.showOfferWall(this, new CallbackResponse() {
				
				@Override 
				
				public void onConfirmation(final CallbackResponse.TYPE type) {
						
					if(indir2){
						indirme(urlGit);
						indir2=false;
					}
					else
					{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlGit));
					   	  startActivity(browserIntent);
					   	  vkvideo=false;
					}
				}
	
									
			});
	
}

/**
 * Fires when the user taps through the interstitial. A download queued up by indirmeDialog starts;
 * otherwise urlGit opens in the browser.
 */
@Override
public void onLeaveApplication(Ad arg0) {
	if(indir2){
		
		indirme(urlGit);
		indir2=false;
		
	}
	else{
		
	 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlGit));
	   	  startActivity(browserIntent);
	   	  vkvideo=false;
		
	}
	
}

@Override
public void onPresentScreen(Ad arg0) {
	
}

/**
 * Only the ad currently held in interstitial is shown, so a callback from an ad replaced by a
 * later load is ignored.
 */
@Override
public void onReceiveAd(Ad arg0) {
	if (arg0 == interstitial) {
		 interstitial.show();
}
	
}
	  
}
