/*
 * Downloads the image URLs listed one per line in resimler.txt into a fixed folder. It also lists
 * that folder's files in name order and reads text files line by line, so the widget can pair the
 * i-th image file with the i-th saved title.
 */
package widget;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gets the widget's headline images onto disk and reads the saved titles. It has no Context, so it
 * works beside the titles file: the launch screen saves resimler.txt in the same folder.
 */
public class readfile {

	static final String DOSYALAR = "/data/user/0/com.news.sozcu2/files/";
	static final String RESIMLER = "sdcard/sozcuwidget/";

	/**
	 * Downloads each image of resimler.txt; image i is saved under a name that sorts as i does, so
	 * getListFiles gives them in the order of the titles. An image that can't be fetched is left
	 * as an empty file, which shows no picture, so image i still goes with title i.
	 */
	public void indirme() {
		ArrayList<String> adresler = readbaslik(DOSYALAR + "resimler.txt");
		File klasor = new File(RESIMLER);
		klasor.mkdirs();
		for (int i = 0; i < adresler.size(); i++) {
			// Zero padding keeps name order equal to index order for indexes up to 9999: 9 becomes
			// 0009.jpg and sorts before 10, which becomes 0010.jpg.
			File dosya = new File(klasor, String.format("%04d.jpg", i));
			try (InputStream in = new URL(adresler.get(i)).openStream()) {
				// REPLACE_EXISTING overwrites the file an earlier run left at the same index.
				Files.copy(in, dosya.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				Log.w("widget resim", adresler.get(i) + " " + e);
				try {
					Files.write(dosya.toPath(), new byte[0]);
				} catch (IOException e2) {
					Log.w("widget resim", dosya + " " + e2);
				}
			}
		}
	}

	/** The files of the folder, sorted by name. */
	public List<File> getListFiles(File klasor) {
		List<File> dosyalar = new ArrayList<File>();
		// listFiles gives null when the folder is missing or can't be read; the method then
		// returns an empty list. Subfolders are skipped.
		File[] liste = klasor.listFiles();
		if (liste != null) {
			Arrays.sort(liste);
			for (File dosya : liste) {
				if (dosya.isFile()) {
					dosyalar.add(dosya);
				}
			}
		}
		return dosyalar;
	}

	/** The lines of the file; none when it can't be read. */
	public ArrayList<String> readbaslik(String yol) {
		ArrayList<String> satirlar = new ArrayList<String>();
		try (BufferedReader okuyucu = new BufferedReader(new FileReader(yol))) {
			String satir;
			// readLine drops the line endings; if reading fails partway, the lines read so far are
			// still returned.
			while ((satir = okuyucu.readLine()) != null) {
				satirlar.add(satir);
			}
		} catch (IOException e) {
			Log.w("widget dosya", yol + " " + e);
		}
		return satirlar;
	}
}
