<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0">
<channel>
<title>Son Dakika</title>
<item>
<title>Şehir merkezine yeni park açıldı</title>
<link>http://www.sozcu.com.tr/2015/gundem/sehir-merkezine-yeni-park-acildi/</link>
<description><![CDATA[<img src="http://sozcu.com.tr/resim/park.jpg" /> Yeni park bugün ziyaretçilere açıldı.]]></description>
</item>
<item>
<title>Kış lastiği uygulaması başlıyor</title>
<link>http://www.sozcu.com.tr/2015/ekonomi/kis-lastigi-uygulamasi-basliyor/</link>
<description><![CDATA[<img src="http://sozcu.com.tr/resim/lastik.jpg" /> Uygulama ay başında başlıyor.]]></description>
</item>
<item>
<title>Yazarımızın bugünkü yazısı</title>
<link>http://www.sozcu.com.tr/kategori/yazarlar/ornek-yazar/bugunku-yazi/</link>
<description><![CDATA[<img src="http://sozcu.com.tr/resim/yazar.jpg" /> Günün yazısı.]]></description>
</item>
</channel>
</rss>
