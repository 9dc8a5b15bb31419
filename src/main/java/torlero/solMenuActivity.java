/*
 * Archive screen with two sliding menus: the centre shows news rows, the left menu lists archive
 * dates and the right menu is the section menu from sagMenu. Each load runs arkaPlanIsleri, which
 * clears and refills the shared arsivayristirma off the main thread for the current url and sira,
 * then on the main thread binds the news list, rebuilds the left menu and hooks both click
 * handlers. Date taps and the next and previous page handlers change url, sayfa and sira first and
 * then start a new load.
 */
package torlero;

import solveLio.sagMenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.news.sozcu2.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingActivity;

import java.util.ArrayList;

public class solMenuActivity extends SlidingActivity{

	ListView listemiz;
	ListView listView1;
	String url="";
	arsivayristirma solMenuListesi;
	/**
	 * Page number appended to the date link; 0 on the first load.
	 */
	int sayfa=0;
	int sira=0;
    /**
     * Article links of the shown rows, matched to them by position.
     */
    ArrayList<String>xmlLink = new ArrayList<String>();

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.arsiv);
		// The left menu layout is set here and again after each load, since a date tap removes it.
		setBehindLeftContentView(R.layout.solmenulist);

        
        getSlidingMenu().setBehindOffset(300, SlidingMenu.LEFT);
        
        solMenuListesi= new arsivayristirma();
       
        
        url="http://www.sozcu.com.tr/2015/";
        // First load: url is the archive start page and sira is 0, so the parser stores the first
        // sidebar date's link as its url.
        new arkaPlanIsleri().execute();
        sagMenu();
    }
    
    public void solMenuAc(View view){
    	
		getSlidingMenu().showBehind(SlidingMenu.LEFT);

    }
    
    public void solMenuListeClick(){
    	
         listemiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         	  @Override
         	    public void onItemClick(AdapterView<?> parent, final View view,
         	                                int position, long id) {
         		  // Removed here and put back in onPostExecute once the new page has loaded.
         		  getSlidingMenu().removeViewBehind(SlidingMenu.LEFT);
         		  
         		  sayfa=1;
         		  // Example: tapping date 3 gives that date's link plus "/1" and sira 3; the
         		  // parser then stores the same date link in getUrl for later paging.
         		  url=solMenuListesi.getTarihLinki().get(position)+"/"+sayfa;
         		   sira=position;

         	  new arkaPlanIsleri().execute();
         	    }
          });  
    }
    
    public void sonrakiSayfa(View view){
    	sayfa++;
		 Log.w("url",solMenuListesi.getUrl()+"ne geldi ne gitti amk");
    	// The page number is appended to the parser's date link as is; after a date tap sayfa goes
    	// from 1 to 2.
    	url=solMenuListesi.getUrl()+sayfa;
    	 new arkaPlanIsleri().execute();

    }
    public void oncekiSayfa(View view){
    	
    	sayfa--;	
    	// From page 0 a tap goes to -1, shows the toast and resets to 0 without loading.
    	if(sayfa<0){
    		Toast.makeText(getApplicationContext(), "Ilk Sayfadasiniz",Toast.LENGTH_LONG).show();
    		sayfa=0;
    	}
    	else{
    		url=solMenuListesi.getUrl()+sayfa;
        	 new arkaPlanIsleri().execute();
    	}
    }
    public void sagMenu(){
		setBehindRightContentView(R.layout.sagmenulist);

		getSlidingMenu().setBehindOffset(100, SlidingMenu.RIGHT);

		ListView SagListe=(ListView)findViewById(R.id.sagmenu);
		// 2 is the index of "Arsiv" in sagMenu's title array, so that row is left out and later
		// taps shift by one.
		new sagMenu().deneme(this,"Arsiv",2,SagListe);
	        
        Button menuButton= (Button)findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View view) {
				getSlidingMenu().showBehind(SlidingMenu.RIGHT);


			}
	       });  

	}
    
   public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>{
	        /**
	         * Each task builds its own dialog, shown in onPreExecute and dismissed at the end of
	         * onPostExecute.
	         */
	        private ProgressDialog dialog = new ProgressDialog(solMenuActivity.this);

	        @Override
	        protected void onPostExecute(Void result) {
	        // A screen destroyed meanwhile (rotated) has lost its dialog's window.
	        if(isDestroyed())
	        	return;

	        listView1 = (ListView) findViewById(R.id.arsiv_analiste);
	        // The adapter is given the parser's lists from the load that just finished.
	        arsivActivityCustomAdapter adapter = new 
	        arsivActivityCustomAdapter(solMenuActivity.this,solMenuListesi.getHaberBaslikA(),solMenuListesi.getHaberTarihiA(),solMenuListesi.getHaberAciklamaA());
	        listView1.setAdapter(adapter);
	        
	        // Taken from the same load as the adapter's lists, so link and row indexes agree.
	        xmlLink=solMenuListesi.getHaberLinkiA();
	        listeClickListener();
	        setBehindLeftContentView(R.layout.solmenulist);

	        getSlidingMenu().setBehindOffset(300, SlidingMenu.LEFT);
	        
	        
	        
	        	listemiz=(ListView)findViewById(R.id.solmenu);
	        	Log.w("srasi",solMenuListesi.getSira()+"");
	        	solMenuListesi.solMenuDoldurma(solMenuActivity.this,listemiz);
			solMenuListeClick();
	        	  Log.w("gelen url",solMenuListesi.getUrl());

	        	dialog.dismiss();
	        }


	        @Override
	        protected void onPreExecute() {
	            dialog.setMessage("Arsiv Yükleniyor....");
	            dialog.show();
	        }
	        
			@Override
			protected Void doInBackground(Void... params) {
	            // Clearing must come before Ayristirma, which only appends to the lists.
	            solMenuListesi.cashTemizleme();

				solMenuListesi.Ayristirma(url,sira);
				return null;
			}

	   }

    public void listeClickListener(){
    	listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View view,
    	                            int position, long id) {
    	       
    	    	// The yazarlar test comes first, so a link containing both words opens the author
    	    	// reader; a match counts only if it starts past index 5 of the link.
    	    	if(xmlLink.get(position).indexOf("yazarlar")>5){
    	    		Intent intent = new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
        		Bundle bundle=new Bundle();
        		bundle.putString("url",xmlLink.get(position));
        		bundle.putBoolean("button", true);
        		intent.putExtras(bundle);
        		startActivity(intent);
    	    	}
        		
    	    	
    	    	else if(xmlLink.get(position).indexOf("spor")>5){
    	    		uyariSpor();
    	    	}
    	    	else{
    	    		Intent intent = new Intent("com.sozcu.gazetesii.HABEROKU");
        		Bundle bundle=new Bundle();
        		bundle.putString("url",xmlLink.get(position));
        		intent.putExtras(bundle);
        		startActivity(intent);
    	    	}

    	    	   	    }
    	  });
    }
    /**
     * Choosing to go starts the sports page activity with the site's address; the other button or
     * back just closes the dialog.
     */
    public void uyariSpor(){
    	final Bundle bundle=new Bundle();
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Lütfen Dikkat!")
         .setMessage("Sözcü Gazetesi Spor Haberlerini AmkSpor Sayfası Üzzerinden Yayınlamaktadır Bu Haberleri Görüntülemek İçin AmkSpor Sayfasına Yönlendirileceksiniz!")
         
         .setNegativeButton("Sayfaya Git", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
            	 Intent intent = new Intent("com.sozcu.gazetesii.SPORSAYFASI");
             	bundle.putString("url","http://amkspor.com/m/mobile/");
             	intent.putExtras(bundle);
             	startActivity(intent);

                 }
               })
         .setPositiveButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
             }
           })
           .setCancelable(true);

         AlertDialog dialog = builder.create();

         dialog.show();
    }
}
