/*
 * setImageView must be called before execute: doInBackground reads only the first address, off the
 * main thread, and onPostExecute then sets the bitmap on the main thread.
 */
package com.cybevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the address it is given and sets it on its ImageView. A failed download
 * leaves the ImageView as it was.
 */
public class DownloadImagesTask extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView = null;

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				// decodeStream gives null for data it can't decode, which onPostExecute handles
				// like a failed download.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closed in finally, so the stream is released even when decoding throws.
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
