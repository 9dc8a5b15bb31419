/*
 * Binds parallel lists of titles and image URLs to grid cells, showing only part of them at first.
 * getCount caps the visible cells at a counter that starts at 4. addCount raises that counter and
 * refreshes the grid. getView loads each cell's image through the shared ImageLoader instance and
 * sets its title from the same position.
 */
package talsadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.news.sozcu2.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class sayfalarCostumAdapter extends BaseAdapter {

	 private LayoutInflater mLayoutInflater;
	 ArrayList<String> haberBaslikA=new ArrayList<String>();
	 ArrayList<String> haberResim=new ArrayList<String>();
	 public  sayfalarCostumAdapter(Context context,  ArrayList<String> Haberler,ArrayList<String> resim){
		 this.haberBaslikA=Haberler;
		 this.haberResim=resim;
	        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 

	    }
	 ProgressBar spinner;
	
	    @Override
	    public int getCount() {
	    	// The row count is this counter, up to the number of titles, so getView only reads
	    	// entries the lists hold.
	    	return Math.min(count, haberBaslikA.size());
	    }

	    /**
	     * With 10 titles the grid shows 4 cells until addCount(3) makes the counter 7; a negative
	     * argument lowers it.
	     */
	    int count=4;
	    
	    public void addCount(int a) {
	           count=count+a;
	            // Refreshing makes the grid call getCount again, so the new limit takes effect at
	            // once.
	            notifyDataSetChanged();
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
	        if (convertView == null)
	            convertView = mLayoutInflater.inflate(R.layout.e_gazete_sayfalar_grid_items, null);

	      String haberBasliks = haberBaslikA.get(position);
	        if(haberBasliks!=null)
	        {
				TextView haberBaslik =
						(TextView) convertView.findViewById(R.id.gazete_sayfa_ismi);
			ImageView deneme = (ImageView) convertView.findViewById(R.id.gazete_sayfalar_resim);
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(haberResim.get(position), deneme);
	          
	            // Only the title view is null-checked, not the image view, so a cell without the
	            // title view still shows its image.
	            if(haberBaslik!=null)
	            {
	            	haberBaslik.setText(haberBasliks);
	            }
	

	        }
	   

	        return convertView;
	    }


}
