/*
 * Replacement for the infinite-scroll adapter library, which no registry serves. It wraps an
 * adapter; when the last row is bound and more may be read, it tells its listeners once, and again
 * only after handledRefresh.
 */
package lab.prada.android.ui.lab.prada.android.ui.infinitescroll;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class InfiniteScrollAdapter<T extends BaseAdapter> extends BaseAdapter {

	public interface InfiniteScrollListener {
		void onInfiniteScrolled();
	}

	private final T adapter;
	private final List<InfiniteScrollListener> listeners = new ArrayList<InfiniteScrollListener>();
	private boolean readMore = true;
	private boolean waiting = false;

	/** The two counts the callers pass are not needed here. */
	public InfiniteScrollAdapter(Context context, T adapter, int unused1, int unused2) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public T getOriginalAdapter() {
		return adapter;
	}

	public T getAdapter() {
		return adapter;
	}

	public void addListener(InfiniteScrollListener listener) {
		listeners.add(listener);
	}

	public void canReadMore(boolean readMore) {
		this.readMore = readMore;
	}

	public void handledRefresh() {
		waiting = false;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = adapter.getView(position, convertView, parent);
		if (position == getCount() - 1 && readMore && !waiting) {
			waiting = true;
			for (InfiniteScrollListener listener : listeners) {
				listener.onInfiniteScrolled();
			}
		}
		return view;
	}
}
