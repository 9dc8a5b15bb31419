/*
 * Fetches a page and returns the texts of the first four links inside div.entry-content, in order.
 * On IOException the list holds only "5"; fewer than four links throws IndexOutOfBoundsException
 * to the caller.
 */
package com.news.sozcu2;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class kontrol {

		public ArrayList<String> getListFromXml(String strng) {
			
	        ArrayList<String> list = new ArrayList<String>();
	        try{
	        	Document doc = Jsoup.connect(strng).get();
	        	Elements linki = doc.select("div.entry-content").select("a[href]");
	        
	        	list.add(linki.get(0).text());
	        	list.add(linki.get(1).text());
	        	list.add(linki.get(2).text());
	        	list.add(linki.get(3).text());	
	        
	        	
	        }catch(IOException e){
	        	list.add("5");
	        }
	
		return list;
	}
}
