/*
 * Shows a scrollable list of news headlines, each with a summary and thumbnail, scraped from a web
 * page with Jsoup, plus a sliding right-hand menu and several dialogs. onCreate reads the "url",
 * "durum" and "sira" extras and starts arkaPlanIsleri. That task's doInBackground fills four
 * parallel lists with one of three scrapers, chosen by the manset and encok flags. Its
 * onPostExecute then binds MyCustomAdapter to those lists or shows an error dialog. The paging
 * methods rebuild urlL from tempurl and sayfano and run a fresh task, and row taps route each link
 * to a screen according to substrings of its URL.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

public class gununicinden extends SlidingActivity
{
    /**
     * Parallel lists indexed by row position: the adapter reads titles, summaries and images, and
     * the row-tap listener reads links, so an entry at index i in each list belongs to the same
     * headline.
     */
    ArrayList<String> xmlbaslik = new ArrayList<String>();
    ArrayList<String> xmlLink = new ArrayList<String>();
    ArrayList<String> xmlImg = new ArrayList<String>();
    ArrayList<String> icerigi = new ArrayList<String>();
    /**
     * Parallel lists of front-page names and their absolute links, added in pairs by mansetAl and
     * kept for the activity's lifetime so that mansetFn fetches them only once.
     */
    ArrayList<String> mansetIsim=new ArrayList<String>();
    ArrayList<String> mansetLink=new ArrayList<String>();
    /**
     * When true, the next arkaPlanIsleri run calls mansetAl instead of a headline scraper;
     * onPostExecute resets it after showing the dialog.
     */
    boolean manset=false;
    ArrayList<String> bilgiler = new ArrayList<String>();
    ArrayList<String> linkleri = new ArrayList<String>();
    ArrayList<String> resimleri = new ArrayList<String>();
    ArrayList<String> aciklamasi = new ArrayList<String>();
    int sayac=0;
    AdView adView;
    int secim=0;
	/**
	 * urlL is the page the next task scrapes; tempurl keeps the first-page URL from the intent and
	 * is the base that "/page/N" is appended to.
	 */
	String urlL = "";
	String tempurl="";
	/**
	 * Current page number; 1 means tempurl itself.
	 */
	int sayfano=1;
	/**
	 * Shared by dialogopenceresi and uyariSpor, so each launch also carries whatever keys earlier
	 * launches put there.
	 */
	final Bundle bundle = new Bundle();
	/**
	 * Set once in onCreate; while true every load runs enCokOkunanler, which ignores urlL.
	 */
	boolean encok=false;

    /**
     * Lists the cached front-page names; tapping item i opens the MANSETLER screen with
     * mansetLink.get(i), which matches because both lists grow together.
     */
    public void mansetDialog(){
        int sayac=mansetIsim.size();
        final CharSequence[] notes = new CharSequence[sayac];
        for (int i = 0; i< mansetIsim.size(); i++) {
            notes[i] = mansetIsim.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Gazete Mansetleri").setItems(notes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                Intent intent = new Intent("com.sozcu.gazetesii.MANSETLER");
                Bundle bundle = new Bundle();
                bundle.putString("url",mansetLink.get(which));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }).setCancelable(true).setNegativeButton("Pencereyi Kapat",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

// Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Runs on the task's background thread. It keeps each anchor whose text has ".jpg" at an index
     * above 3; for example "gazete.jpg" gives index 6, so the name becomes "GAZETE" and the link
     * is stored. "a.jpg" gives index 1 and is skipped.
     */
    public void mansetAl(){
        try {
            Document doc = null;
            doc = Jsoup.connect("http://gadgets.nartajans.net/gazeteci/gazete_manset/").get();
            if(!doc.toString().isEmpty()) {
                Elements tumtext=doc.select("a[href]");
                for(Element link : tumtext){
                    if(link.text().indexOf(".jpg")>3){
                        mansetIsim.add(link.text().substring(0,link.text().indexOf(".jpg")).toUpperCase());
                        mansetLink.add(link.attr("abs:href"));
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
	/**
	 * The first tap fetches the list in the background and the task then shows the dialog; later
	 * taps show the cached list directly.
	 */
	public void mansetFn(View v){
        if(mansetIsim.isEmpty()){
            manset=true;
            new arkaPlanIsleri().execute();
        }else{
            mansetDialog();
        }

    }

	/**
	 * The starting intent must carry "url", "durum" (compared with equals, so it must not be null)
	 * and "sira".
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.gununicinden);
         Bundle bilgi=getIntent().getExtras();
		 urlL=bilgi.getString("url");
		 tempurl=urlL;
         setBehindRightContentView(R.layout.sagmenulist);
        getSlidingMenu().deneme(100);
        final ListView listemiz = (ListView) findViewById(R.id.sagmenu);
        sagMenu deneme= new sagMenu();
        // The right-hand menu is built from the caller's category name and position in the list.
        deneme.deneme(this,bilgi.getString("durum"),bilgi.getInt("sira"),listemiz);
        if(bilgi.getString("durum").equals("En Cok Okunanlar")){
            encok=true;
        }
        // The load starts before the listeners are attached; taps only work once rows exist, and
        // rows exist only after onPostExecute.
        new arkaPlanIsleri().execute();
        Button menuButton = (Button)findViewById(R.id.gununicindenmenuButton);
        menuButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getSlidingMenu().showBehind(SlidingMenu.RIGHT);
            }
        });

        final ListView listView1 = (ListView)findViewById(R.id.haberliste);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

               // Checks run in order: a URL with "yazarlar" past index 4 opens the author reader
               // with a "button" flag, then one with "spor" past index 5 shows the sports warning,
               // and anything else opens the article reader. A URL containing both goes to the
               // author reader.
               if(xmlLink.get(position).indexOf("yazarlar")>4){
                   Intent intent = new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
                   Bundle bundle = new Bundle();
                   bundle.putString("url",xmlLink.get(position));
                   bundle.putBoolean("button", true);
                   intent.putExtras(bundle);
                   startActivity(intent);
               }else if(xmlLink.get(position).indexOf("spor")>5){
                   uyariSpor();
               }else{
                   Intent intent = new Intent("com.sozcu.gazetesii.HABEROKU");
                   Bundle bundle = new Bundle();
				   bundle.putString("url",xmlLink.get(position));
                   intent.putExtras(bundle);
                   startActivity(intent);
               }
            }
        });
	}

    /**
     * Warns that sports news lives on a separate site; the "Sayfaya Git" button opens the
     * SPORSAYFASI screen with a fixed URL.
     */
    public void uyariSpor(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Lütfen Dikkat!")
                .setMessage("Sözcü Gazetesi Spor Haberlerini AmkSpor Sayfası Üzzerinden Yayınlamaktadır Bu Haberleri Görüntülemek İçinAmkSpor Sayfasına Yönlendirileceksiniz!").setNegativeButton("Sayfaya Git",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Intent intent = new Intent("com.sozcu.gazetesii.SPORSAYFASI");
                        // Writes into the shared field bundle, so any "durum" and "sira" set
                        // earlier by dialogopenceresi travel along.
                        bundle.putString("url","http://amkspor.com/m/mobile/");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        builder.setPositiveButton("Pencereyi Kapat", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens another package's MainActivity by class.
     */
    public void diziFn(View v){
        Intent intent = new Intent(this, com.quarirel.diziizle.MainActivity.class);
        startActivity(intent);
    }
	
	/**
	 * Clears the four lists, then scrapes the "most read" side box of one fixed category page.
	 * Links, titles, images and summaries are collected by separate CSS selectors.
	 */
	public void enCokOkunanler(){

        // removeAll with the list itself as argument removes every element.
        xmlbaslik.removeAll(xmlbaslik);
        xmlLink.removeAll(xmlLink);
        xmlImg.removeAll(xmlImg);
        icerigi.removeAll(icerigi);
		try{
            Document doc = null;
            doc = Jsoup.connect("http://sozcu.com.tr/kategori/gundem").get();
            // Links, titles, images and summaries come from separate selectors. Their indices
            // match only when the page has the same number of each; esitle keeps them in step.
            Elements linki = doc.select("a.side-encokokunanlar-link");
            for (Element link : linki)
            {
                xmlLink.add(link.attr("abs:href"));
                Log.w("linki",link.attr("abs:href"));

            }
            Elements baslik = doc.select("h1.side-encokokunanlar-title");
            for (Element link : baslik)
            {
                xmlbaslik.add(link.text());
                Log.w("basligi",link.text());

            }
            // Only img elements that have a src attribute are kept, but the URL stored is their
            // data-src; an empty data-src gets the placeholder image instead.
            Elements resmi = doc.select("img.side-encokokunanlar-imaj").select("[src]");
            for (int i = 0; i < resmi.size(); i++)
            {
                if(i<resmi.size()){
                    if(!resmi.get(i).attr("abs:data-src").isEmpty()){
                        xmlImg.add(resmi.get(i).attr("abs:data-src"));
                        Log.w("resmi",resmi.get(i).attr("abs:data-src"));
                    }else{
                        xmlImg.add("http://resimler.example/2012/03/resim.png");
                    }
                }else{
                    xmlImg.add("http://resimler.example/2012/03/resim.png");

                }

            }
            Elements aciklamasi = doc.select("p.side-encokokunanlar-spot");
            for (Element link : aciklamasi)
            {
                icerigi.add(link.text());
                Log.w("aciklamasi",link.text());
            }
            esitle();
		} catch (IOException e1){
			e1.printStackTrace();
		}
	}

    /**
     * Keeps the lists the adapter and the row taps read in step with the headlines: headlines past
     * the last link are dropped, and missing summaries and images get "" and the placeholder image.
     */
    void esitle(){
        // Example: 12 titles, 10 links, 8 summaries and 0 images end as 10 titles, 10 summaries
        // (two of them "") and 10 placeholder images. Lists longer than the titles are left alone;
        // the extra entries are never shown because the adapter's row count is the title count.
        while(xmlbaslik.size()>xmlLink.size()){
            xmlbaslik.remove(xmlbaslik.size()-1);
        }
        while(icerigi.size()<xmlbaslik.size()){
            icerigi.add("");
        }
        while(xmlImg.size()<xmlbaslik.size()){
            xmlImg.add("http://resimler.example/2012/03/resim.png");
        }
    }

    /**
     * Clears the lists, downloads url and picks one of three layouts by URL substring. indexOf
     * returns -1 when the text is absent, so ">1" means present beyond the URL's first two
     * characters. "kultur" or "kadin" wins over "galeri".
     */
    public void haberayir(String url){

        xmlbaslik.removeAll(xmlbaslik);
        xmlLink.removeAll(xmlLink);
        xmlImg.removeAll(xmlImg);
        icerigi.removeAll(icerigi);
        try {
            Document doc = null;
            doc = Jsoup.connect(url).get();
            int kultur=url.indexOf("kultur");
            int kadin=url.indexOf("kadin");
            int galeri=url.indexOf("galeri");

            // Links and titles both come from anchors inside p.kat-header, so they pair up by
            // index; images come from div.resimler and summaries from p.small.
            if(kultur>1||kadin>1){
                Elements geneldiv=doc.select("div.resimler");
                Elements linki = doc.select("p.kat-header").select("a[href]");
                Elements resmi = geneldiv.select("[src]");
                Elements baslik = doc.select("p.kat-header");
                Elements basliktext=baslik.select("a[href]");
                Elements aciklama = doc.select("p.small");

                // In this branch each list is filled from its own selector. Links come from the
                // headlines themselves; esitle pads missing summaries and images.
                for (Element link : linki){
                    xmlLink.add(link.attr("abs:href"));
                }
                for (Element src : resmi){
                    xmlImg.add(src.attr("abs:src"));
                }
                for (Element basliktemp : basliktext){
                    xmlbaslik.add(basliktemp.text());
                }
                for (Element aciklamatemp : aciklama){
                    icerigi.add(aciklamatemp.text());
                }
            }else if(galeri>1){
                Elements geneldiv=doc.select("div.resimler");
                Elements linki = doc.select("p.teaser-header").select("a[href]");
                Elements resmi = geneldiv.select("[src]");
                Elements baslik = doc.select("p.teaser-header");
                Elements basliktext=baslik.select("a[href]");

                for (Element link : linki){
                    xmlLink.add(link.attr("abs:href"));
                }
                for (Element src : resmi){
                    xmlImg.add(src.attr("abs:src"));
                }
                for (Element basliktemp : basliktext){
                    xmlbaslik.add(basliktemp.text());
                    icerigi.add("");
                }
            }else{
                // Everything is read from inside div#skutular. Row count follows the headers, and
                // link i is the i-th anchor found in those headers, so links and titles pair up
                // while each header holds exactly one anchor.
                Elements geneldiv=doc.select("div[id=skutular]");
                Elements resmi = geneldiv.select("[src]");
                Elements basliktext=geneldiv.select("p.kat-header");
                Elements linki = basliktext.select("a[href]");
                Elements aciklamatext=geneldiv.select("p.small");
                Log.w("basliktextsize",basliktext.size()+"");
                for(int i=0;i<basliktext.size();i++){
                    xmlLink.add(linki.get(i).attr("abs:href"));
                    xmlbaslik.add(basliktext.get(i).text());
                    // A missing or blank summary at index i becomes "", so icerigi always grows by
                    // one per title.
                    if(i<aciklamatext.size()){
                        if(!aciklamatext.get(i).text().isEmpty()){
                            icerigi.add(aciklamatext.get(i).text());
                        }else{
                            icerigi.add("");
                        }

                    }else{
                        icerigi.add("");
                    }
                    // As in enCokOkunanler, the URL comes from data-src and falls back to the
                    // placeholder, so xmlImg also grows by one per title.
                    if(i<resmi.size()){
                        if(!resmi.get(i).attr("abs:data-src").isEmpty()){
                            xmlImg.add(resmi.get(i).attr("abs:data-src"));
                        }else{
                            xmlImg.add("http://resimler.example/2012/03/resim.png");
                        }
                    }else{
                        xmlImg.add("http://resimler.example/2012/03/resim.png");
                    }
                }
            }
            // Still needed after the three branches: in the first two branches the lists can
            // differ in length.
            esitle();


            Log.w("imgsize",xmlImg.size()+"");
            Log.w("basliksize",xmlbaslik.size()+"");
            Log.w("linksize",xmlLink.size()+"");
            Log.w("iceriksize",icerigi.size()+"");
        } catch (IOException e1) {

        }
    }
	/**
	 * Example: from page 1 this loads tempurl + "/page/2".
	 */
	public void ileri(View v){
		sayfano++;
		urlL=tempurl+"/page/"+sayfano;
        new arkaPlanIsleri().execute();
	}
	/**
	 * Stepping below page 1 puts it back to 1 and shows a toast without reloading. Stepping from 2
	 * to 1 loads tempurl + "/page/1", while sayfalar's "İlk Sayfa" option loads tempurl itself.
	 */
	public void geri(View v){
		sayfano--;
		if(sayfano<1){
			sayfano=1;
			Toast.makeText(getApplicationContext(),"İlk Sayfasınız",Toast.LENGTH_LONG).show();
		}else{
			urlL=tempurl+"/page/"+sayfano;
            new arkaPlanIsleri().execute();
		}
	}
	/**
	 * Category picker whose items launch list screens with a category URL, the authors screen, the
	 * sports screen, or the main screen.
	 */
	public void dialogopenceresi(){
        final CharSequence[] notes = {"Son Dakika","Gündem", "Günün İçinden", "Yazarlar", "Dünya","Spor","Ekonomi","Teknoloji","Sağlık","Yaşam","Kültür-Sanat","Kadın Moda","Magazin"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Kategoriler").setItems(notes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Branch numbers follow the order of notes. Reordering the array requires
                // renumbering these branches too.
                // The opened screen's right-hand menu needs its name and place (that menu has
                // three more rows before Gündem).
                bundle.putString("durum", notes[which].toString());
                bundle.putInt("sira", which + 3);
                if (which == 0) {
                    Intent i = new Intent(gununicinden.this,MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity instance and
                    // removes the activities stacked above it.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
				}else if (which == 1) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
 					// Every branch that opens a category list overwrites "url" in the same shared
 					// bundle before attaching it, so the chosen category's URL is sent.
 					bundle.putString("url","http://sozcu.com.tr/kategori/gundem");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 2) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/gunun-icinden");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 3) {
					// The authors screen reads only the menu's name and place from the bundle.
					Intent intent = new Intent("com.sozcu.gazetesii.YAZARLAR");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 4) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/dunya");
					intent.putExtras(bundle);
					startActivity(intent);
					}else if (which == 5) {
					Intent intent = new Intent("com.sozcu.gazetesii.SPORSAYFASI");
					bundle.putString("url","http://amkspor.com/m/mobile/");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 6) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/ekonomi");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 7) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/teknoloji");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 8) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/saglik");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 9) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/yasam");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 10) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kultur-sanat");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 11) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kadin");
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (which == 12) {
					Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
					bundle.putString("url","http://sozcu.com.tr/kategori/magazin");
					intent.putExtras(bundle);
					startActivity(intent);
				}
            }
        }).setCancelable(true).setCancelable(true).setNegativeButton("Diğer Uygulamalarımız",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                        startActivity(browserIntent);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
	
	/**
	 * Paging menu: "İlk Sayfa" resets to tempurl, "Sonraki Sayfa" does what ileri does, and
	 * "Önceki Sayfa" delegates to geri.
	 */
	public void sayfalar(){
        final CharSequence[] notes = {"İlk Sayfa","Sonraki Sayfa", "Önceki Sayfa"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sayfalar").setItems(notes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch(which){
                    case 0:
                        sayfano=1;
                        urlL=tempurl;
                        new arkaPlanIsleri().execute();
                        break;
                    case 1:
                        sayfano++;
                        urlL=tempurl+"/page/"+sayfano;
                        new arkaPlanIsleri().execute();
                        break;
                    case 2:
                        // geri ignores its View argument, so null is acceptable here.
                        geri(null);
                        break;
                }

            }
        }).setCancelable(true).setPositiveButton("İptal",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * One load cycle: onPreExecute detaches the list and shows a progress dialog, doInBackground
     * fills the lists, and onPostExecute rebinds or reports failure. Each call site creates a new
     * instance because an AsyncTask can execute only once.
     */
    public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created together with the task, so each load has its own progress dialog tied to this
         * activity.
         */
        private ProgressDialog dialog=new ProgressDialog(gununicinden.this);

        @Override
        protected void onPostExecute(Void result) {
            // A screen destroyed meanwhile (rotated) has lost its dialog's window.
            if(isDestroyed()){
                return;
            }
            // In a front-page run the news lists were not touched, so the same rows are rebound
            // below after the dialog opens.
            if(manset){
                mansetDialog();
                manset=false;
            }
            // An empty title list is treated as a failed load; the error dialog cannot be
            // cancelled, and its only button finishes the activity.
            if(xmlbaslik.size()>0){
                final ListView listView1 = (ListView)findViewById(R.id.haberliste);
                MyCustomAdapter adapter = new MyCustomAdapter(gununicinden.this,R.layout.gununicindenlist,xmlbaslik);
                listView1.setAdapter(adapter) ;
                dialog.dismiss();

            }else{
                dialog.dismiss();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(gununicinden.this);
                alertDialogBuilder.setIcon(R.drawable.kapatildi).setTitle("Beklenmeyen Bir Hata Oluştu")
                        .setMessage("Teknik Bir Hatadan Dolayı Ulaşmaya Çalıştığınız Haber Açılamıyor Lütfen Daha Sonra Tekrar Deneyiniz")
                        .setCancelable(false).setNegativeButton("Geri Dön",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        finish();
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
// show it
                alertDialog.show();

            }
            // nextInt(8) returns 0 to 7, so in about one completed load in eight a deneme is
            // constructed with this activity.
            Random r = new Random();
            int geldi=r.nextInt(8);
            if(geldi==0){
                new deneme(gununicinden.this);
            }
        }
        @Override
        protected void onPreExecute()
        {
            // The shown rows go first: the background work empties and refills the lists behind them.
            ((ListView)findViewById(R.id.haberliste)).setAdapter(null);
            dialog.setMessage("Yükleniyor....");
            dialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // manset takes priority over encok, and encok over urlL; on a "most read" screen,
            // paging reloads the same page.
            if(manset){
                mansetAl();
            }else if(encok){
                enCokOkunanler();
            }else{
                haberayir(urlL);
            }

            return null;
        }

    }
	/**
	 * Backed by xmlbaslik, so the row count is the number of titles; getView reads icerigi and
	 * xmlImg at the same position, which requires them to be at least as long, as esitle ensures.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

		public MyCustomAdapter(Context context, int textViewResourceId,  ArrayList<String> xmlList) {
			super(context, textViewResourceId, xmlList);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Reuses a recycled row when Android passes one and inflates a new row only when none
			// is given.
			if (row == null) {
				
				row = getLayoutInflater().inflate(R.layout.gununicindenlist, parent, false);
			}
			TextView baslik = (TextView)row.findViewById(R.id.haberbaslik);
			baslik.setText(xmlbaslik.get(position));

            TextView yazi = (TextView)row.findViewById(R.id.habericerik);
            yazi.setText(icerigi.get(position));

            SmartImageView myImage = (SmartImageView) row.findViewById(R.id.haberresim);
            // SmartImageView is handed the URL and loads the image itself, off the row-building
            // path.
            myImage.setImageUrl(xmlImg.get(position));

			return row;
		}

	}
    /**
     * Developer info dialog: one button closes it, the other opens the developer's store listing
     * in a browser.
     */
    public void hakkimda(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setIcon(R.drawable.admin).setCancelable(true).setNegativeButton("Pencereyi Kapat",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.setPositiveButton("Diğer Programlar(GooglePlay)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(browserIntent);
            }
        });
        alertDialogBuilder.setTitle("Geliştirici Hakkında");
        alertDialogBuilder.setMessage("Merhabalar\nDizayn Yoksunu Bir Geliştiricinin Programını Kullandığınız İçin Teşekkür Ederim \ufffd?ikayetlerinizi ve Önerilerinizi\niletisim@example.com\nAdresine Mail Yoluyla Bildirebilirsiniz");
        AlertDialog alertDialog = alertDialogBuilder.create();
// show it
        alertDialog.show();
    }

}
