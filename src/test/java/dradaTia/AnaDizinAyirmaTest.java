/*
 * Checks anaDizinAyirma. makeServiceCall fetches a page by GET or POST and returns its body.
 * JsonParsing fills the paper lists from an archive array. contentPics and contentPics2 fill the
 * page image and title lists from a paper's content. makeJsonObjectRequest fills jsonResponse
 * later, from a callback.
 */
package dradaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.news.sozcu2.SiteTest;

import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class AnaDizinAyirmaTest extends SiteTest {

	@Test
	public void servisCagrisiVekilUzerindenGider() throws Exception {
		page("203.0.113.10/archive?yil=2015", "[1]");
		page("203.0.113.10/ara", "[2]");
		anaDizinAyirma a = new anaDizinAyirma();
		assertEquals("[1]", a.makeServiceCall("http://203.0.113.10/archive", anaDizinAyirma.GET,
				Arrays.<NameValuePair>asList(new BasicNameValuePair("yil", "2015"))));
		assertEquals("[2]", a.makeServiceCall("http://203.0.113.10/ara", anaDizinAyirma.POST,
				Arrays.<NameValuePair>asList(new BasicNameValuePair("q", "x"))));
		// GET appends the parameters to the URL as a query; POST leaves the URL bare, so q=x
		// travels in the request body instead.
		assertEquals(Arrays.asList("http://203.0.113.10/archive?yil=2015", "http://203.0.113.10/ara"), site.requests);
	}

	@Test
	public void basarisizCagriEskiYanitiVermezVeAyristirmaBosKalir() throws Exception {
		page("203.0.113.10/archive", "[1]");
		anaDizinAyirma a = new anaDizinAyirma();
		assertEquals("[1]", a.makeServiceCall("http://203.0.113.10/archive", anaDizinAyirma.GET, null));
		site.stop(); // no network
		// A failed call returns null instead of the body it returned before.
		assertNull(a.makeServiceCall("http://203.0.113.10/archive", anaDizinAyirma.GET, null));
		// The parsers must not throw on a failed call's response or on HTML, since a throw would
		// fail the test; the lists just stay empty.
		a.JsonParsing(a.getResponse());
		a.contentPics(a.getResponse());
		a.contentPics("<html>404</html>");
		assertTrue(a.getGazeteName().isEmpty() && a.getResimlerBuyuk().isEmpty());
	}

	@Test
	public void jsonIstegiKuyrugaGirer() throws Exception {
		page("203.0.113.10/content?id=7", "{\"extras\":[{\"page\":1,\"thumbnailBig\":\"b1.jpg\",\"thumbnailSmall\":\"s1.jpg\"}]}");
		final anaDizinAyirma a = new anaDizinAyirma();
		a.makeJsonObjectRequest("http://203.0.113.10/content?id=7");
		// The request returns before the answer arrives, so the test polls until the callback has
		// stored the body in jsonResponse.
		waitUntil(() -> !a.jsonResponse.isEmpty());
		a.contentPics2(a.jsonResponse);
		assertEquals(Arrays.asList("http://203.0.113.10/b1.jpg"), a.getResimlerBuyuk());
		assertEquals(Arrays.asList("Sayfa 1"), a.getResimlerBaslik());
	}

	@Test
	public void ayristirmaKurallari() {
		anaDizinAyirma a = new anaDizinAyirma();
		a.JsonParsing("[{\"_id\":\"g1\",\"name\":\"Gazete\",\"thumbnail\":\"big/big1.jpg\"}]");
		// Both occurrences of big in the thumbnail path become small before the host is put in
		// front: big/big1.jpg gives small/small1.jpg.
		assertEquals(Arrays.asList("http://203.0.113.10/small/small1.jpg"), a.getGazeteResim());
		assertEquals(Arrays.asList("g1"), a.getGazeteContentId());
		a.contentPics("{\"_id\":\"5\",\"pages\":[{\"thumbnailBig\":\"b1.jpg\",\"thumbnailSmall\":\"s1.jpg\",\"page\":1},"
				+ "{\"thumbnailBig\":\"b2.jpg\",\"thumbnailSmall\":\"s2.jpg\",\"page\":10}],\"pdfpath\":\"x.pdf\",\"relatedId\":[]}");
		assertEquals(Arrays.asList("http://203.0.113.10/b1.jpg", "http://203.0.113.10/b2.jpg"), a.getResimlerBuyuk());
		assertEquals(Arrays.asList("http://203.0.113.10/s1.jpg", "http://203.0.113.10/s2.jpg"), a.getResimlerKucuk());
		// Titles are "Sayfa " plus the page number, in array order, so page 10 gives Sayfa 10;
		// pdfpath and relatedId are not used.
		assertEquals(Arrays.asList("Sayfa 1", "Sayfa 10"), a.getResimlerBaslik());
		a.clearArrays();
		assertTrue(a.getResimlerBuyuk().isEmpty() && a.getResimlerKucuk().isEmpty() && a.getResimlerBaslik().isEmpty());
	}
}
