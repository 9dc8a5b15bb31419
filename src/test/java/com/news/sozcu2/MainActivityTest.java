package com.news.sozcu2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends SiteTest {

	@Test
	public void launchListsTheFeed() throws Exception {
		page("sozcu.com.tr/rss.php", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>"
				+ "<item><title>Birinci</title><link>http://www.sozcu.com.tr/2015/gundem/birinci/</link>"
				+ "<description><![CDATA[<img src=\"http://sozcu.com.tr/r/1.jpg\" /> a]]></description></item>"
				+ "<item><title>Ikinci</title><link>http://www.sozcu.com.tr/kategori/yazarlar/x/</link>"
				+ "<description><![CDATA[yok]]></description></item>"
				+ "</channel></rss>");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listView1);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.baslik);
		assertEquals("Birinci", title.getText().toString());
		System.out.println(site.requests);
	}
}
