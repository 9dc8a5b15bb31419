/*
 * Shows a horizontal Gallery of images whose URLs come as a string array in the launching intent's
 * extras, opened at a given position. onCreate reads the array into imageUrls before the adapter
 * is attached, and the inner adapter uses that field for its count and for each page's URL. Each
 * page's image is fetched by the shared Universal Image Loader, which must already be set up (the
 * application class does that at start), while a spinner on the page shows until the load ends.
 */
package resimGalerisi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.news.sozcu2.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the images of the "com.enteresan.galery2.IMAGES" extra one per page, opened at
 * "com.enteresan.galery2.IMAGE_POSITION"; the user swipes between them.
 */
public class ImagePagerActivity extends Activity {

	/**
	 * Set once in onCreate; the adapter's count and every page index into it.
	 */
	String[] imageUrls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enteresanac_image_pager);

		Bundle bundle = getIntent().getExtras();
		imageUrls = bundle.getStringArray("com.enteresan.galery2.IMAGES");

		Gallery pager = (Gallery) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter());
		// When the position extra is absent, the Gallery opens on the first image.
		pager.setSelection(bundle.getInt("com.enteresan.galery2.IMAGE_POSITION", 0));
	}

	private class ImagePagerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return imageUrls[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A page the Gallery hands back for reuse keeps its inflated layout, so only a null
			// view is inflated.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.enteresanitem_pager_image, parent, false);
			}
			ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
			final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.loading);

			// Failure and completion both hide the spinner, so it never stays up after a load has
			// ended.
			ImageLoader.getInstance().displayImage(imageUrls[position], imageView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});
			return view;
		}
	}
}
