package valleTia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/*Uygulamaya disardan gelen linkleri ayiklayan sinif*/

public class gelenLink
{
    Context c;
    String host="";
    List<String> params;
    /**
     * One Bundle is shared by every path in this class. Each put replaces the value under the same
     * key, and keys set earlier on another path stay in it.
     */
    final Bundle bundle=new Bundle();


    ArrayList<String> xmlisim=new ArrayList<String>();
    ArrayList<String> xmlLink=new ArrayList<String>();
    ArrayList<String> xmlImg=new ArrayList<String>();
    ArrayList<String> yazisiarray=new ArrayList<String>();
    ArrayList<String> yazilariarray=new ArrayList<String>();
    /*cagiran baglantidan gelen  verileri aldik*/
    public void setC(Context c)
    {
        this.c = c;
    }

    public void setParams(List<String>  params)
    {
        this.params = params;
    }


    public void setHost(String host)
    {
        this.host = host;
    }



    /*Burda gelen dataya gore hangi sinifa gitmemiz gerektigine bakiyoruz*/

    public void paramsAyir()
    {
        // params must hold at least two elements here. Only a first segment of "kategori" leads
        // anywhere; anything else does nothing.
        if(params.get(0).equals("kategori"))
        {
            if(params.get(1).equals("yazarlar"))
            {
                this.yazarlar();
            }
            else /*bu kimseIciMi Gunun Icinden ve Etiket Icin Ustune Yaziya Ulasana Kadar Gidecek*/
            {
                Intent intent=new Intent("com.sozcu.gazetesii.GUNUNICINDEN");
                // Example: host "h" with segments "kategori" and "x" gives "h/kategori/x/".
                bundle.putString("url",host+"/"+params.get(0)+"/"+params.get(1)+"/");
                bundle.putString("durum","");
                bundle.putInt("sira",0); /*bu kimseIciMi Gunun Icinden ve Etiket Icin Ustune Yaziya Ulasana Kadar Gidecek*/
                intent.putExtras(bundle);
                c.startActivity(intent);
            }
        }

    }

    /*Burda Gelen linkte yazarlar baglantisi degistigi icin alttaki gibi bir hareket yaptik*/
    public void yazarlar()
    {
        Log.w("params",params.toString()+" "+params.size());
        // More than two segments means the link points at a single writer. Two segments open the
        // writers list instead.
        if(params.size()>2)/*bosluga kadar olan urlleri yapistiriyor*/
        {
            // Only a link to the writer itself (three segments) looks the writer up. This fetch runs
            // synchronously on the calling thread. If yazitespit finds a match it starts its own
            // activity and the one below is left out; a column link opens that column below.
            if(params.size()==3)
                this.yazarbilgileri("http://sozcu.com.tr/kategori/yazarlar"); /*burda 2den fazla parametremiz var demektir o calisir isimlerle resimler alinir*/
            for(int i=0;i<params.size();i++)
            {
                // Segments are joined with "/". Example: host "h" with
                // ["kategori","yazarlar","a"] gives "h/kategori/yazarlar/a".
                host=host+"/"+params.get(i);
            }
            if(!bundle.containsKey("bilgiler"))
            {
                Intent intent=new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
                bundle.putString("url",host);
                String bilgileri="";
                bundle.putString("bilgiler",bilgileri);
                bundle.putBoolean("button",true);
                intent.putExtras(bundle);
                c.startActivity(intent);
            }
        }
        else /* burda 2 tane parameter var yazarlara gidip kaynaklar veya Hepimiz gibi seyler listeleyebiliriz*/
        {

            Intent intent=new Intent("com.sozcu.gazetesii.YAZARLAR");
            bundle.putString("durum","Yazarlar");
            bundle.putInt("sira",6);
            intent.putExtras(bundle);
            c.startActivity(intent);
        }

    }

    /**
     * Fills the parallel lists from the writers page. Entries at the same index must describe the
     * same writer for yazitespit to work.
     */
    public void yazarbilgileri(String url)
    {
        try
        {
            Document doc= Jsoup.connect(url).get(); /*Baglantiya gitti bilgileri cekmeye basladi*/
            Elements isim=doc.select("span.bas").select("a[href]"); /*direkt span.bas diyip a[href] vermektense once span.bas yapip sonra a[href] yapmak daha mantikli*/
            Elements yazarresim=doc.select("span.yazaric-img");
            Elements resmi =yazarresim.select("img");
            Log.w("resmisize",""+yazarresim.size());
            // Every img adds exactly one entry, even an empty one when neither attribute is set,
            // so xmlImg keeps its index alignment.
            for (Element src : resmi)
            {
                if(!src.attr("abs:src").isEmpty())
                {
                    xmlImg.add(src.attr("abs:src"));
                }
                else
                {
                    xmlImg.add(src.attr("abs:data-src"));
                }
            }

            Elements yazilarilink=doc.select("span.tarih").select("a[href]");
            for(Element link :yazilarilink)
            {
                yazilariarray.add(link.attr("abs:href"));
            }

            // The span.bas links alternate between writer and article title. Example: 6 links give
            // 3 names with links and 3 titles.
            boolean degistir=true;
            for(Element link: isim)
            {
                if (degistir)
                {
                    xmlisim.add(link.text());
                    degistir=false;
                    xmlLink.add(link.attr("abs:href"));
                }
                else
                {
                    yazisiarray.add(link.text());
                    degistir=true;
                }

            }

            Log.w("sayilar", xmlisim.size() + " " + xmlLink.size() + " " + yazisiarray.size()+" "+xmlImg.size());
            this.yazitespit();
        }
        catch (IOException e)
        {
            // On failure the lists keep whatever was added so far, and yazitespit is not called.
            e.printStackTrace();
        }
    }


    /*Burdaysa yazarlarin yazilarina ulasiyoruz*/

    public void yazitespit()
    {
        // params.get(2) must equal the last path segment of the writer's link. Every matching
        // index starts its own activity.
        for(int sirasi=0;sirasi<xmlLink.size();sirasi++)
        {
            /*su anda parametreler dogru mu diye bakiyoruz eger domain ile birlestirdigimizde yazar yaziyorsa sirayi yolluyoruz YAZARLARINYAZILARIOKU*/
            if(params.get(2).equals(Uri.parse(xmlLink.get(sirasi)).getLastPathSegment()))
            {
                Intent intent=new Intent("com.sozcu.gazetesii.YAZARLARINYAZILARIOKU");
                bundle.putString("url",xmlLink.get(sirasi));
                // The markers "urlson ", "resimson " and "isimson" follow the article link, image
                // and name. The index must exist in all three lists.
                String bilgileri=yazilariarray.get(sirasi)+"urlson "+xmlImg.get(sirasi)+"resimson "+xmlisim.get(sirasi)+"isimson";
                bundle.putString("bilgiler",bilgileri);
                intent.putExtras(bundle);
                c.startActivity(intent);
            }
        }
    }

}
