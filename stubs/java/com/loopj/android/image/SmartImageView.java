/*
 * Replacement for the smart-image-view library, which no registry serves: an ImageView whose
 * image comes from a URL, loaded by Universal Image Loader.
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		// Unlike the library's view, this needs ImageLoader initialized first, or it throws.
		ImageLoader.getInstance().displayImage(url, this);
	}
}
