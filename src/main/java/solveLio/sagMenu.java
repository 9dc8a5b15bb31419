/*
 * Builds the right-hand section menu: it copies a fixed list of sixteen section titles, drops or
 * swaps the title of the calling screen, binds the rest to the given ListView through
 * menuCustomAdapter, and attaches a click handler. The handler maps the tapped row back to its
 * index in the full title array and starts that section's activity by Intent action, passing url,
 * durum and sira extras in a Bundle the instance keeps. The fields set in deneme are the state the
 * handler reads later, so one instance serves one ListView.
 */
package solveLio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.news.sozcu2.MainActivity;

import java.util.ArrayList;

public class sagMenu{

	Context context;
	ListView listemiz;
	/**
	 * One Bundle per instance, filled again on each tap before it is attached to the Intent.
	 */
	Bundle bundle=new Bundle();
	/**
	 * Index of the calling screen in items; the click handler uses it to undo the gap left by the
	 * omitted row.
	 */
	int sira=0;
	/**
	 * 1 when the caller is the e-paper screen, so row 1 then opens the supplements action instead
	 * of the e-paper one.
	 */
	int kontrol=0;

	/**
	 * Returns the same ListView it was given, now with adapter and click listener set. gelen is
	 * matched against items to pick the row to drop, and siraNo should be that row's index, e.g.
	 * "Arsiv" with 2.
	 */
	public ListView deneme(Context context,String gelen,int siraNo,ListView liste){
		this.context=context;
		sira=siraNo;
		listemiz=liste;
       	 
        ArrayList<String> list = new ArrayList<String>();
        
        // Positions here are the section numbers the click handler switches on, so this order must
        // match the which branches below.
        final String[] items = new String[] {"Son Dakika","E-GAZETE","Arsiv","Gazete Mansetleri","Gündem","Günün İçinden","Yazarlar","Dünya","Spor","Ekonomi","Teknoloji","Sağlık","Yaşam","Kültür-Sanat","Kadın Moda","Magazin"};
        
        
        // Example: gelen "Yazarlar" leaves 15 rows and skips index 6; a gelen equal to none of the
        // titles keeps all 16 rows.
        for(int i=0;i<items.length;i++){
        	if(!items[i].equals(gelen))
        		list.add(items[i]);
        	else if(gelen.equals("E-GAZETE")){
        		kontrol=1;
        		list.add("EKLER YENI!");
        	}
        	else if(gelen.equals("EKLER YENI!")){
        		kontrol=0;
        		list.add("E-GAZETE");
        	}
        }      	
 
         // list is captured by the listener below, whose size test tells whether a row was
         // dropped.
         menuCustomAdapter menuAdapter = new menuCustomAdapter(context, list);
        listemiz.setAdapter(menuAdapter);
         listemiz.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        	  @Override
        	    public void onItemClick(AdapterView<?> parent, final View view,
        	    		int which, long id) {
        		  // the current page is left out of the list, so later rows shift by one
        		  if(which>=sira&&list.size()<items.length)
        			  ++which;
        		    // Trace for the archive screen (sira 2, 15 rows): tapping row 2, "Gazete
        		    // Mansetleri", becomes which 3, while row 1 stays 1.
        		    if(which==0){
        		    	Intent intent = new Intent(context, MainActivity.class);
        		    	// CLEAR_TOP finishes any activities above an existing MainActivity in the
        		    	// task and brings it forward instead of stacking another.
        		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        		    	context.startActivity(intent);
        		    }
        		    else if(which==1){
        		    	// kontrol was set in deneme before this listener ran, so it reflects the
        		    	// gelen given there.
        		    	if(kontrol==0){
        		    		Intent intent = new Intent("com.sozcu.gazetesii.TALSADEX");
        		    		bundle.putString("url","http://www.sozcu.com.tr/2015/");
        		    		bundle.putString("durum", "E-GAZETE");
        		    		bundle.putInt("sira", 1);
        		    		intent.putExtras(bundle);
        		    		context.startActivity(intent);
        		    	}
        		    	else if(kontrol==1){
        		    		Intent intent = new Intent("com.sozcu.gazetesii.TALSADEX_EKLER");
        		    		bundle.putString("url","http://www.sozcu.com.tr/2015/");
        		    		bundle.putString("durum", "EKLER YENI!");
        		    		bundle.putInt("sira", 1);
        		    		intent.putExtras(bundle);
        		    		context.startActivity(intent);      		    		
        		    	}
		    
        		    }
        		    else if(which==2){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.ARSIV");
	    		    	bundle.putString("url","http://www.sozcu.com.tr/2015/");
	    		    	bundle.putString("durum", "Arsiv");
	    		    	bundle.putInt("sira", 2);
	    		    	intent.putExtras(bundle);
	    		    	context.startActivity(intent);
        		    }
        		    else if(which==3){
        		    	Intent intent = new Intent("com.news.sozcu2.MANSETLER");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/gundem");
   		    			bundle.putString("durum", "Gazete Mansetleri");
		    			bundle.putInt("sira", 3);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);       		    	
        		    }
        		    else if(which==4){
        		    	// The same action serves several sections; the receiver tells them apart
        		    	// by the url, durum and sira extras.
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/gundem");
   		    			bundle.putString("durum", "Gündem");
		    			bundle.putInt("sira", 4);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==5){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/gunun-icinden");
   		    			bundle.putString("durum", "Günün İçinden");
		    			bundle.putInt("sira",5);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==6){
        		    	// Authors get only durum and sira, no url.
        		    	Intent intent = new Intent("com.sozcu.gazetesii.YAZARLAR");
        		    	bundle.putString("durum", "Yazarlar");
		    			bundle.putInt("sira",6);
        		    	intent.putExtras(bundle);
		    			context.startActivity(intent);     		    	
        		    }
        		    else if(which==7){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/dunya");
   		    			bundle.putString("durum", "Dünya");
		    			bundle.putInt("sira",7);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==8){
        		    	// Sports opens an external site address and sets only the url extra.
        		    	Intent intent = new Intent("com.sozcu.gazetesii.SPORSAYFASI");
	    		    	bundle.putString("url","http://amkspor.com/m/mobile/");
	    		    	intent.putExtras(bundle);
	    		    	context.startActivity(intent);
        		    }
        		    else if(which==9){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/ekonomi");
   		    			bundle.putString("durum","Ekonomi");
		    			bundle.putInt("sira",9);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==10){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/teknoloji");
   		    			bundle.putString("durum","Teknoloji");
		    			bundle.putInt("sira",10);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==11){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/saglik");
   		    			bundle.putString("durum","Sağlık");
		    			bundle.putInt("sira",11);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==12){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/yasam");
   		    			bundle.putString("durum","Yaşam");
		    			bundle.putInt("sira",12);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==13){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kultur-sanat");
   		    			bundle.putString("durum","Kültür-Sanat");
		    			bundle.putInt("sira",13);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==14){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kadin");
   		    			bundle.putString("durum","Kadın Moda");
		    			bundle.putInt("sira",14);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }
        		    else if(which==15){
        		    	Intent intent = new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
   		    			bundle.putString("url","http://sozcu.com.tr/kategori/magazin");
   		    			bundle.putString("durum","Magazin");
		    			bundle.putInt("sira",15);
   		    			intent.putExtras(bundle);
   		    			context.startActivity(intent);
        		    }

        	    }
         });
         return listemiz;
	}
}
