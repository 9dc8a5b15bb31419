/*
 * Loads one archive page with Jsoup and splits it into lists: the yearly date sidebar gives date
 * texts and their absolute links, and the news flow gives headlines, times, summaries and article
 * links, kept as parallel lists sharing indexes. The activity calls cashTemizleme and then
 * Ayristirma off the main thread, reads the lists and getUrl afterwards, and passes a ListView to
 * solMenuDoldurma to show the dates.
 */
package torlero;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class arsivayristirma {

	Context context;
	ListView listemiz;
	ArrayList<String>tarih= new ArrayList<String>();
	ArrayList<String>tarihLinki= new ArrayList<String>();
    ArrayList<String>haberBaslikA= new ArrayList<String>();
    ArrayList<String>haberTarihiA= new ArrayList<String>();
    ArrayList<String>haberAciklamaA= new ArrayList<String>();
    ArrayList<String>haberLinkiA= new ArrayList<String>();

	/**
	 * Index of the chosen sidebar date; Ayristirma reads the link at this index into url.
	 */
	int sira=0;
	String url="";
	String sonuclar="";
	
	public String getSonuclar(){
		return sonuclar;
	}
	
	/**
	 * Any exception is caught and dropped, so a failed fetch or parse leaves the lists holding
	 * whatever was added before it and url unchanged.
	 */
	public void Ayristirma(String url,int sirasi){
		sira=sirasi;
		try{
			Document doc = Jsoup.connect(url).get();
          	Elements tarihler = doc.select("ul.search-sidebar-widget.yillik").select("li");
           	// Links are paired with list items by index i, so each li is taken to hold one anchor.
           	Elements tarihLinkeri = tarihler.select("a[href]");       
           	for(int i=0;i<tarihler.size();i++){
           		tarihLinki.add(tarihLinkeri.get(i).attr("abs:href"));
           		tarih.add(tarihler.get(i).text());
           	}
           // Example: sira 0 gives the first sidebar date's link; the activity appends page
           // numbers to this value.
           this.url=tarihLinkeri.get(sira).attr("abs:href");
           Elements haberBaslik=doc.select("h3.kzgn-haber-akisi-baslik");
           Elements haberTarih=doc.select("div.kzgn-haber-akisi-saat");
           Elements haberAciklama=doc.select("p.kzgn-haber-akisi-spot");
           Elements haberdeneme=doc.select("p.kzgn-haber-akisi-spot.linkler");
           // Summaries that also carry the linkler class are removed, so the rest line up by index
           // with the headlines.
           haberAciklama.removeAll(haberdeneme);
           Elements haberLinkleri=haberBaslik.select("a[href]");
           sonuclar=haberBaslik.toString();
           
           // Only rows that have a date and a summary too are taken, so the four lists stay as long.
           for(int i=0;i<haberLinkleri.size()&&i<haberTarih.size()&&i<haberAciklama.size();i++){
        	   haberBaslikA.add(haberLinkleri.get(i).text());
        	   haberTarihiA.add(haberTarih.get(i).text());
        	   haberAciklamaA.add(haberAciklama.get(i).text());
        	   haberLinkiA.add(haberLinkleri.get(i).attr("abs:href"));
           }


		}
		catch(Exception e){}
	}
	/**
	 * Starts new empty lists, so the lists already handed out, such as the shown adapters', keep
	 * the previous load's results while the next load fills the new ones off the main thread.
	 */
	public void cashTemizleme(){
		
		tarih=new ArrayList<String>();
		tarihLinki=new ArrayList<String>();
		haberAciklamaA=new ArrayList<String>();
		haberBaslikA=new ArrayList<String>();
		haberLinkiA=new ArrayList<String>();
		haberTarihiA=new ArrayList<String>();

	}	
	public String getUrl(){
		return url;
	}
	public int getSira(){
		return sira;
	}
	public ArrayList<String> getTarih(){
		return tarih;
	}
	public ArrayList<String> getTarihLinki(){
		return tarihLinki;
	}
	public ArrayList<String> getHaberAciklamaA(){
		return haberAciklamaA;
	}
	public ArrayList<String> getHaberBaslikA(){
		return haberBaslikA;
	}
	public ArrayList<String> getHaberLinkiA(){
		return haberLinkiA;
	}
	public ArrayList<String> getHaberTarihiA(){
		return haberTarihiA;
	}
	/**
	 * Shows the date texts; the activity's click handler reads getTarihLinki at the same position,
	 * so tarih and tarihLinki must stay in step.
	 */
	public ListView solMenuDoldurma(Context context,ListView liste){
		this.context=context;
		listemiz=liste;     
		   
 
         solMenuCustomAdapter menuAdapter = new solMenuCustomAdapter(context, tarih);
         
        listemiz.setAdapter(menuAdapter);
        
         return listemiz;
	}
}
