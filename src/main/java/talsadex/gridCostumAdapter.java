package talsadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.news.sozcu2.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter showing a title and an image per cell. It shows at most count cells, and addCount
 * raises that number.
 */
public class gridCostumAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	ArrayList<String> haberBaslikA = new ArrayList<String>();
	ArrayList<String> haberResim = new ArrayList<String>();
	/**
	 * Starts at four cells. No more cells are shown than the lists hold, since getView indexes
	 * them by position.
	 */
	int count = 4;
	ProgressBar spinner;

	public gridCostumAdapter(Context context, ArrayList<String> baslik,
			ArrayList<String> resim) {

		// Keeps the caller's lists rather than copies, so later additions are seen.
		haberBaslikA = baslik;
		haberResim = resim;

		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// the grid calls getCount to know how many views to inflate,
		// so this tracks the number of views shown so far, up to the number of titles
		return Math.min(count, haberBaslikA.size());
	}

	public void addCount(int num) {
		// increase the number of views to show
		count += num;

		// tell the grid that the data has changed so it calls getView again
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		// Reuses a recycled cell when the grid passes one.
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.e_gazete_grid_items, null);
		}

		String stringItem = haberBaslikA.get(position);

		// A null title leaves the cell untouched, so a recycled cell keeps its old content.
		if (stringItem != null) {
			TextView itemName = (TextView) view.findViewById(R.id.gazete_ismi);
			SmartImageView deneme = (SmartImageView) view
					.findViewById(R.id.gazete_Resim);

			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(haberResim.get(position), deneme);

			if (itemName != null) {
				itemName.setText(stringItem);
			}
		}

		return view;
	}

}
