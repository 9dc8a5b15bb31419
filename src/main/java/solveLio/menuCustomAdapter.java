/*
 * Puts each string of the list into the list_item_text_view of one menu_item row, in list order.
 */
package solveLio;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.news.sozcu2.R;

import java.util.ArrayList;

/**
 * Rows of the right-hand menu, one title each.
 */
public class menuCustomAdapter extends ArrayAdapter<String> {

	public menuCustomAdapter(Context context, ArrayList<String> list) {
		super(context, R.layout.menu_item, R.id.list_item_text_view, list);
	}
}
