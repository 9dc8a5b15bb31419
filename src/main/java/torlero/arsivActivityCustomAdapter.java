/*
 * Feeds a ListView with archive news rows: three parallel lists of headlines, dates and summaries
 * are read at the same position, and getView fills the three TextViews of arsiv_list_item from
 * them. The row count comes from the headline list alone, so the other two must be at least as
 * long; the parser fills all of them in one loop.
 */
package torlero;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.news.sozcu2.R;

import java.util.ArrayList;

public class arsivActivityCustomAdapter extends BaseAdapter {
    ArrayList<String>haberBaslikA= new ArrayList<String>();
    ArrayList<String>haberTarihiA= new ArrayList<String>();
    ArrayList<String>haberAciklamaA= new ArrayList<String>();
       
    private LayoutInflater mLayoutInflater;

    public arsivActivityCustomAdapter(Context context,ArrayList<String>haberBaslikA,ArrayList<String>haberTarihiA,ArrayList<String>haberAciklamaA) {

    	this.haberBaslikA=haberBaslikA;
    	this.haberAciklamaA=haberAciklamaA;
    	this.haberTarihiA=haberTarihiA;

        // Logs the headline list each time an adapter is built.
        Log.w("adaptere gelen liste",haberBaslikA.toString());
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        return  haberBaslikA.size();
    }

    @Override
    public Object getItem(int position) {
       
        // Rows are bound straight from the lists by position in getView, so nothing is returned
        // here.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        View view = convertView;
  
        // A recycled row view is reused; only when none is offered is a new one inflated.
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.arsiv_list_item, null);
        }
        
        String stringItem = haberBaslikA.get(position);

        // A null headline leaves the row's views as they were, which on a recycled view means the
        // previous row's text.
        if (stringItem != null) {
                TextView itemName =  (TextView) view.findViewById(R.id.arsiv_haber_baslik);
                TextView textTarih =(TextView) view.findViewById(R.id.arsiv_haber_tarih);
                TextView textAciklama =(TextView) view.findViewById(R.id.arsiv_haber_aciklama);

	               if (itemName != null) {
	                     itemName.setText(stringItem);
	                     textAciklama.setText(haberAciklamaA.get(position));
	                     textTarih.setText(haberTarihiA.get(position));
	                }
         } 

        return view;
    }
}
