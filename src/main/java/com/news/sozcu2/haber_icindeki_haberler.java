package com.news.sozcu2;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Collects related-news titles, image URLs and links from one page. The lists are never cleared,
 * so each call appends to what earlier calls added.
 */
public class haber_icindeki_haberler {

	ArrayList<String> haberBaslik = new ArrayList<String>();
	ArrayList<String> haberResim = new ArrayList<String>();
	ArrayList<String> haberLinki = new ArrayList<String>();
	
	public void Ayristirma(String url){

		// Any failure, network or missing element, ends parsing and keeps whatever was already
		// added.
		try {
			
			Document doc = Jsoup.connect(url).get();
			Elements anaDiv = doc.select("div.post-banner-wrapper._haber");
			Elements imgAna = anaDiv.select("img.post-banner-img._photo-img");
			Elements baslik = anaDiv.select("span.post-hbr-title._haber-title");
			Elements linkleri = anaDiv.select("a[href]");
			
			Elements resimler = imgAna.select("[src]");
			
			// The title count drives the loop, so image i is paired with title i; titles past the
			// last image get the placeholder image.
			for (int i = 0; i < baslik.size(); i++) {
				haberBaslik.add(baslik.get(i).text());
				haberResim.add(i < resimler.size() ? resimler.get(i).attr("abs:src") : "http://ornekgelistirici.example/2013/06/fotograf-hazirlaniyor-500x500.jpg");	
			}
			// every second link is taken; consecutive duplicates are skipped
			String temp="";
			for (int i = 0; i < linkleri.size(); i=i+2) {
				
				if (temp.equals(linkleri.get(i).attr("abs:href"))) {
					temp=linkleri.get(i).attr("abs:href");
				}else {
					haberLinki.add(linkleri.get(i).attr("abs:href"));
					temp = linkleri.get(i).attr("abs:href");
				}
			}
			
			
			
		} catch (Exception e) {
		}
	}
	
	public ArrayList<String> getHaberBaslik(){
		return haberBaslik;
	}
	public ArrayList<String> getHaberLinki(){
		return haberLinki;
	}
	
	public ArrayList<String> getHaberResim(){
		return haberResim;
	}
	
}
