/*
 * Shows a list of newspaper columnists. A background task downloads the columnists page with Jsoup
 * and fills five lists that share row positions: author names, author links, photo URLs,
 * latest-article titles and article links. Once the download finishes, an adapter draws one row
 * per author. Tapping a row asks whether to read that column or list the author's other articles,
 * and sends the chosen row's data to another screen. The screen also builds a right-hand sliding
 * menu from the "durum" and "sira" extras it was started with, and can show a category dialog and
 * an about dialog.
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class yazarlar extends SlidingActivity{
	
	/**
	 * All five lists are filled only by yazarbilgileri and read by position in the adapter and the
	 * row dialog. Names and author links get one entry per author, and titles are padded to the
	 * same count. Photo URLs and article links come from separate selectors, so their lengths
	 * follow whatever the page holds.
	 */
	ArrayList<String> xmlisim = new ArrayList<String>(), xmlLink = new ArrayList<String>(),xmlImg = new ArrayList<String>(), yazisiarray = new ArrayList<String>(), yazilariarray = new ArrayList<String>();
	AdView adView;
	/**
	 * This one Bundle is shared by every category choice below. Each choice that opens a
	 * category list overwrites "url" before it is sent.
	 */
	final Bundle bundle = new Bundle();
	/**
	 * The tapped row's position is kept here because the choice dialog's callback runs later,
	 * after onItemClick has returned.
	 */
	int sirasi = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yazarlar);
		// execute() runs onPreExecute at once on this thread, so the layout must already be set
		// before the progress dialog is shown; the download then runs off the main thread.
		new arkaPlanIsleri().execute();
		
		// The launching intent must carry extras with "durum" and "sira": getExtras() returns null
		// when there are none, and the call below would then fail.
		Bundle bilgi = getIntent().getExtras();
		setBehindRightContentView(R.layout.sagmenulist);
	    getSlidingMenu().deneme(100);
	    ListView listemiz = (ListView)findViewById(R.id.sagmenu);
	    sagMenu deneme = new sagMenu();
	    deneme.deneme(this, bilgi.getString("durum") , bilgi.getInt("sira"), listemiz);
	    
	    
		Button menuButton = (Button)findViewById(R.id.yazarlarmenuButton);
	     menuButton.setOnClickListener(new View.OnClickListener() {
	       public void onClick(View v) {
	         getSlidingMenu().showBehind(SlidingMenu.RIGHT);
	       }
	     });
		
		ListView listView1 = (ListView) findViewById(R.id.listView2);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// Positions index every list the same way, so position 2 reads the third name,
				// photo, title and article link.
				sirasi = position;
				
				 	
					// Index 0 reads the column and index 1 lists the author's other articles; the
					// which branches below depend on this order.
					CharSequence[] items = {"Yazıyı Oku","Diğer Yazıları"};
				  AlertDialog.Builder builder = new AlertDialog.Builder(yazarlar.this);
				  builder.setTitle("Lütfen Bir Tercih Yapınız")
				      .setItems(items, new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog, int which) {
				              // The 'which' argument contains the index position
				              // of the selected item
				        	  	if (which == 0) {
				        	  		// The screen is found by its action string through the app's
				        	  		// intent filters, so the target activity must declare exactly
				        	  		// this action.
				        	  		Intent intent = new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
				        	    	// This local Bundle hides the shared field of the same name,
				        	    	// so row choices never change the category Bundle.
				        	    	Bundle bundle = new Bundle();
				        				
				        	    	bundle.putString("url", xmlLink.get(sirasi));
				        			// Packs the values into one string with marker words, for
				        			// example "L" + "urlson " + "P" + "resimson " + "N" +
				        			// "isimson" gives "Lurlson Presimson Nisimson".
				        			String bilgileri = yazilariarray.get(sirasi) + "urlson " + xmlImg.get(sirasi) + "resimson " + xmlisim.get(sirasi) + "isimson";
				        			bundle.putString("bilgiler", bilgileri);
				        			intent.putExtras(bundle);
				        		  
				        			startActivity(intent);
				        		  
				        	  } else if (which == 1) {
				        		  
				        		  // Unlike the read branch, this one sends only the packed string
				        		  // and no "url" extra.
				        		  Intent intent = new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARI");
					        	    Bundle bundle = new Bundle();
					        		String bilgileri = yazilariarray.get(sirasi) + "urlson " + xmlImg.get(sirasi) + "resimson " + xmlisim.get(sirasi) + "isimson";	
					        		bundle.putString("bilgiler", bilgileri);
					        	 	intent.putExtras(bundle);
					        		   
					        	 	startActivity(intent);		        		  
				        		  
				        	  }
				        	  
				          }
				      })
				      .setCancelable(true)
				      .setPositiveButton("Pencereyi Kapat",
				        new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog, int which) {
				           dialog.dismiss();
				          }
				        });
				  
				  AlertDialog dialog = builder.create();
				  dialog.show();
						
					
				
			}
		});

	}
	
	//Sayfadan Verileri Çekme
	public void yazarbilgileri(String url) {
		Document doc;
		try {
			// Fetches and parses the page. An IOException skips everything after it, so the lists
			// keep only what was added before the failure, and stay empty if the connection fails.
			doc = Jsoup.connect(url).get();
			
			Elements isim = doc.select("span.bas").select("a[href]");
			Elements yazarresim = doc.select("span.yazaric-img");
			Elements resmi = yazarresim.select("img");
			Log.w("resmisize", "" + yazarresim.size());
			for (Element src: resmi) {
				// "abs:" resolves the attribute against the page URL and gives an empty string
				// when it is missing. An image without src falls back to data-src, so each img
				// adds exactly one entry, which may be empty.
				if(!src.attr("abs:src").isEmpty()){
					xmlImg.add(src.attr("abs:src"));
				} else {
					xmlImg.add(src.attr("abs:data-src"));
				}
			}
			Elements yazilarilink = doc.select("span.tarih").select("a[href]");
			
			for (Element link:yazilarilink) {
				// Stores each article link under a date span as an absolute URL.
				yazilariarray.add(link.attr("abs:href"));
			}
			
			
			boolean degistir = true;
			// Links under span.bas alternate: the first of each pair is the author (name into
			// xmlisim, link into xmlLink), the second is the article title (into yazisiarray). An
			// odd link count leaves the last author without a title, so it gets an empty one.
			for (Element link : isim) {
					if (degistir){
						xmlisim.add(link.text());
						degistir = false;
						xmlLink.add(link.attr("abs:href"));
					} else {
						yazisiarray.add(link.text());
						degistir = true;
					}
			       
			  
			}
			// For example, five links give three names and two titles, and degistir is left false
			// after the fifth, so one empty title brings the counts to three and three.
			if (!degistir) {
				yazisiarray.add("");
			}
			
			// Logs the four list sizes side by side, so mismatched counts show up in the log.
			Log.w("sayilar", xmlisim.size() + " " + xmlLink.size()   + " " +  yazisiarray.size() + " " + xmlImg.size());
			
		} catch (IOException e) {
			// The error is only printed; onPostExecute still runs and shows whatever the lists
			// hold.
			e.printStackTrace();
		}

	}
	
	//Dialog Pencere Açma
		public void dialogopenceresi(){
			CharSequence[] items = {"Son Dakika","Gündem","Günün İçinden","Yazarlar","Dünya","Spor","Ekonomi","Teknoloji","Sağlık","Yaşam","Kültür-Sanat","Kadın Moda","Magazin"};
			  AlertDialog.Builder builder = new AlertDialog.Builder(this);
			  builder.setTitle("Kategoriler")
			      .setItems(items, new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  // The values of which follow the order of the items array above.
			        	  // Reordering or inserting a category means renumbering these branches.
			        	  // The opened screen's right-hand menu needs its name and place (that
			        	  // menu has three more rows before Gündem).
			        	  bundle.putString("durum", items[which].toString());
			        	  bundle.putInt("sira", which + 3);
			        	  // Choice 0 sends no extras. CLEAR_TOP returns to an existing
			        	  // MainActivity and removes the screens stacked above it.
			        	  if(which == 0) {
			        		    Intent intent=new Intent(yazarlar.this,MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
								startActivity(intent); 
			        	    } else if(which == 1) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/gundem");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 2) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/gunun-icinden");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 3) {
			        	    	// The author list is opened again with its menu's name and place.
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.YAZARLAR");
			        	    	intent.putExtras(bundle);
			        			startActivity(intent);
			        	    } else if(which == 4) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/dunya");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 5) {
			        	    	// Sports uses a different screen action and an address outside the
			        	    	// main site, while most categories reuse the GUNUNICINDEN screen
			        	    	// with a different url.
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.SPORSAYFASI");
			        			bundle.putString("url", "http://amkspor.com/m/mobile/");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 6) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/ekonomi");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 7) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/teknoloji");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 8) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/saglik");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 9) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/yasam");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 10) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kultur-sanat");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 11) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kadin");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    } else if(which == 12) {
			        	    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
			        			bundle.putString("url", "http://sozcu.com.tr/kategori/magazin");
			        			intent.putExtras(bundle);
			        			
			        			startActivity(intent);
			        	    }
			          }
			      })
			      .setCancelable(true)
			      .setCancelable(true)
			      .setNegativeButton("Diğer Uygulamalarımız",
			        new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
			        	  
			        	  
			      	        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Ornek+Studyo"));
			      	        startActivity(browserIntent);
			          }
			        });
			  
			  AlertDialog dialog2 = builder.create();
			  dialog2.show();
		}
	
		// Geliştirici Hakkında
		public void hakkimda() {
			// Builds an about dialog with an icon, a close button, a store-page button and a fixed
			// message.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setIcon(R.drawable.admin)
					.setCancelable(true)
					.setNegativeButton("Pencereyi Kapat",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// cancel() closes the dialog like dismiss() and would also
									// fire a cancel listener, but none is set here.
									dialog.cancel();
								}
							});
			alertDialogBuilder.setPositiveButton("Diğer Programlar(GooglePlay)", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ORNEK+Studyo#?t=W251bGwsbnVsbCxudWxsLDEsImNvbS5NdXN0YWZhU0VOLnNvemN1Z3p0c2kyIl0."));
				    startActivity(browserIntent);
				}
			});
			alertDialogBuilder.setTitle("Geliştirici Hakkında");
			alertDialogBuilder.setMessage("Merhabalar\n"
					+ "Dizayn Yoksunu Bir Geliştiricinin Programını Kullandığınız İçin Teşekkür Ederim \ufffd?ikayetlerinizi ve Önerilerinizi\ngelistirici@posta.example\nAdresine Mail Yoluyla Bildirebilirsiniz");
			AlertDialog alertDialog = alertDialogBuilder.create();
			// Dialogu Göster
			alertDialog.show();
		}

	
	/**
	 * The row count comes from xmlisim, and getView reads yazisiarray and xmlImg at the same
	 * position. Those lists therefore need at least as many entries as there are names, or a row
	 * throws IndexOutOfBoundsException.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {
         
        public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<String> xmlList) {
                super(context, textViewResourceId, xmlList);
         
        }
         
         
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {     
                View row = convertView;
         
                // A recycled row is reused and only a missing one is inflated. Every field is set
                // again below, so a reused row never keeps old text.
                if(row == null) {
                        LayoutInflater inflater = getLayoutInflater();
                        row = inflater.inflate(R.layout.yazarlarlist, parent, false);
                }
                
                TextView baslik = (TextView) row.findViewById(R.id.baslik2);
                baslik.setText(xmlisim.get(position));
                
                TextView yazi = (TextView) row.findViewById(R.id.yazisi);
                yazi.setText(yazisiarray.get(position));
                
                SmartImageView myImage = (SmartImageView) row.findViewById(R.id.img2);
                // The photo URL is handed to SmartImageView to load; an empty URL from the parser
                // is passed on unchanged.
                myImage.setImageUrl(xmlImg.get(position));
                
            
                
                return row;
        }
         
}
	
	/**
	 * Runs in three steps: onPreExecute shows a progress dialog on the UI thread, doInBackground
	 * downloads and parses, and onPostExecute binds the adapter and closes the dialog.
	 */
	public class arkaPlanIsleri  extends AsyncTask <Void, Void, Void> {

		/**
		 * The dialog is created with the activity as context when the task is constructed, which
		 * is why the task is an inner class created from the activity.
		 */
		private ProgressDialog dialog = new ProgressDialog(yazarlar.this);

		@Override
		protected void onPostExecute(Void result) {
			// A screen destroyed meanwhile (rotated) has lost its dialog's window.
			if (isDestroyed())
				return;
			
			ListView listView1 = (ListView) findViewById(R.id.listView2);
			MyCustomAdapter adapter = new MyCustomAdapter(yazarlar.this,

					R.layout.yazarlarlist, xmlisim);

			// The list stays empty until this adapter is set after the download.
			listView1.setAdapter(adapter);
			
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {

			dialog.setMessage("Yükleniyor....");

			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Fetches the fixed columnists category page and fills the shared lists before
			// onPostExecute reads them.
			yazarbilgileri("http://sozcu.com.tr/kategori/yazarlar");

			return null;
		}

	}
	
	

}
