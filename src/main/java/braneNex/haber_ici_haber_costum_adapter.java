/*
 * Binds two parallel lists, titles and image URLs, to list rows: getCount takes the row count from
 * the titles, and getView fills each row's text and SmartImageView from the same position in both
 * lists. The image list must be at least as long as the title list, or getView throws for the
 * extra rows.
 */
package braneNex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.news.sozcu2.R;

import java.util.ArrayList;

public class haber_ici_haber_costum_adapter extends BaseAdapter {

	 private LayoutInflater mLayoutInflater;
	 ArrayList<String> haberBaslik=new ArrayList<String>();
	ArrayList<String> haberResim=new ArrayList<String>();
	 public  haber_ici_haber_costum_adapter(Context context,  ArrayList<String> Haberler,ArrayList<String> resim){
		 this.haberBaslik=Haberler;
		this.haberResim=resim;
	        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
	       
	    }
	
	    @Override
	    public int getCount() {
	     
	        return haberBaslik.size();
	    }

	   

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // A recycled row already holds the views, so a row is inflated only when the list has
	        // none to reuse.
	        if (convertView == null)
	            convertView = mLayoutInflater.inflate(R.layout.haber_ici_haber_items, null);

	      String haberBasliks = haberBaslik.get(position);
	        // A null title skips both setters, so a recycled row keeps the text and image of the
	        // position it last showed.
	        if(haberBasliks!=null)
	        {
	            TextView haberBaslik =
	            		(TextView) convertView.findViewById(R.id.haber_ici_baslik);
	    
	            SmartImageView myImage = (SmartImageView) convertView.findViewById(R.id.haber_ici_resim);

	            haberBaslik.setText(haberBasliks);
	            myImage.setImageUrl(haberResim.get(position));
	        }
	   

	        return convertView;
	    }


}
