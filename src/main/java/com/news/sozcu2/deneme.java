/*
 * Shows a cancelable dialog as soon as the object is constructed, asking the user to support the
 * app by rating it. The dialog has two buttons: one closes it, and the other opens the app's store
 * listing. If no store app can handle that link, a toast is shown instead.
 */
package com.news.sozcu2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class deneme  extends Activity  {
	
	/**
	 * Context handed in by the caller; the dialog builder, the store intent and the fallback toast
	 * all use it.
	 */
	Context c;

	public deneme(Context con) {
		c = con;

		
	


		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

		alertDialogBuilder.setIcon(R.drawable.bilgilendirme);

		alertDialogBuilder
				.setCancelable(true)
				.setNegativeButton("Pencereyi Kapat",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		alertDialogBuilder.setTitle("Bize Destek Olun!");
		alertDialogBuilder
				.setMessage("Eğer Uygulamamızdan ve Hizmetlerimizden Memnunsanız Lütfen 1 Dakikanızı Ayırarak Google Play Sayfamızda Bize Oy Vererek Destek Olun")
				.setPositiveButton("Destek Ol",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent i = new Intent(Intent.ACTION_VIEW);
								// The market: scheme asks a store app to open the listing for this
								// package directly.
								i.setData(Uri
										.parse("market://details?id=com.news.sozcu2"));
								// A device without a store app has nothing to open the link.
								try {
									c.startActivity(i);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(c, "Google Play Bulunamadı", Toast.LENGTH_LONG).show();
								}
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}

}
