/*
 * Downloads one page in the constructor and stores five strings from it: an image address, the
 * second breadcrumb item, the first meta list item, the h1 text and the article's HTML with its
 * style and link tags removed.
 */
package com.news.sozcu2;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class hayat_Sozcu {

	
	String link = "";
	String resmiStr = "";
	String ismiStr = "";
	String tarihStr = "";
	String baslikStr = "";
	String yazisiStr = "";
	
	public hayat_Sozcu(String link){
		this.link = link;
		ayristirma();
	}

	
	public String getResmiStr() {
		return resmiStr;
	}


	public String getIsmiStr() {
		return ismiStr;
	}


	public String getTarihStr() {
		return tarihStr;
	}


	public String getBaslikStr() {
		return baslikStr;
	}


	public String getYazisiStr() {
		return yazisiStr;
	}


	public void ayristirma() {

		try {

			// On IOException every field stays an empty string; a missing element instead throws
			// IndexOutOfBoundsException out of the constructor.
			Document doc = Jsoup.connect(link).get();

			Elements resmi = doc.select("img.lazy");
			Elements ismi = doc.select("li.brcat");
			Elements tarih = doc.select("ul.hayat-single-meta").select("li");
			Elements altaciklama = doc.select("h1");
			Elements yazi = doc.select("article.hayat-single-post-content-in");

			resmiStr=resmi.get(0).attr("abs:data-src");
			ismiStr=ismi.get(1).text();
			tarihStr=tarih.get(0).text();
			baslikStr=altaciklama.text();

			yazi.get(0).select("style").remove();
			yazi.get(0).select("a").remove();
			
			// The whole article element is kept as HTML, with every "&shy;" text removed.
			yazisiStr = yazi.get(0).toString().replaceAll("&shy;", "");
			

		} catch (IOException e) {
		}
	}
}
