package com.news.sozcu2;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class hayat_diger_yazilari {

	ArrayList<String> xmlbaslik = new ArrayList<String>();
	ArrayList<String> xmlLink = new ArrayList<String>();
	
	/**
	 * The constructor fetches and parses at once. A network failure leaves both lists empty.
	 */
	public hayat_diger_yazilari(String url){
		
		ayristirma(url);
	}

	public ArrayList<String> getXmlbaslik() {
		return xmlbaslik;
	}

	public ArrayList<String> getXmlLink() {
		return xmlLink;
	}
	
	public void ayristirma(String url){

		try {
			Document doc = Jsoup.connect(url).get();
			Elements tarih = doc.select("div.hayat-yazar-diger-tar");
			Elements yazilari = doc.select("a.yazarkat");
			
			// yazilari sets the count. Each title is date, four spaces, link text; links past the
			// last date have only their text.
			for (int i = 0; i < yazilari.size(); i++) {
				xmlbaslik.add((i < tarih.size() ? tarih.get(i).text()+"    " : "")+yazilari.get(i).text());
				xmlLink.add(yazilari.get(i).attr("abs:href"));
			}
			
		} catch (IOException e) {
			e.printStackTrace();

		}

	}
}
