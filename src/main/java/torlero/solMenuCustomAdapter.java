/*
 * Puts each string of tarih into the list_item_text_view of one sol_menu_item row, in list order.
 */
package torlero;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.news.sozcu2.R;

import java.util.ArrayList;

/**
 * Rows of the archive's left-hand menu, one year each.
 */
public class solMenuCustomAdapter extends ArrayAdapter<String> {

	public solMenuCustomAdapter(Context context, ArrayList<String> tarih) {
		super(context, R.layout.sol_menu_item, R.id.list_item_text_view, tarih);
	}
}
