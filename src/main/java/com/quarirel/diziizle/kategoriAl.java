/*
 * Lists the entries of one category block from the site's home page and opens the chosen entry's
 * page in another activity. The block index sirasi comes from the launching intent or from the
 * menu dialog. Each change runs arkaPlanIsleri, which clears and refills titleStr and titleLink
 * off the main thread through kategoriAyikla. onPostExecute binds titleStr to the list, or starts
 * another task when nothing was found.
 */
package com.quarirel.diziizle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.news.sozcu2.R;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class kategoriAl extends Activity
{
    /**
     * Display labels and absolute links are filled in the same loop, so index i in one matches
     * index i in the other.
     */
    ArrayList<String> titleStr=new ArrayList<String>();
    ArrayList<String> titleLink=new ArrayList<String>();
    /**
     * Index into notes and into the page's div.blok-liste blocks; 0 selects the first.
     */
    int sirasi=0;
    /**
     * Set while a retry is pending, so onPreExecute can choose the retry message.
     */
    boolean hata=false;
    /**
     * Retry counter, never reset in the shown code. Values 0, 1 and 2 each allow one more run, so
     * at most three retries happen over the activity's lifetime.
     */
    int hatasay=0;
    String [] notes = { "Yayındaki Diziler", "Eski Diziler"};

    public void kategoriAyikla(int sirasi)
    {
        // removeAll on itself empties each list before it is refilled.
        titleLink.removeAll(titleLink);
        titleStr.removeAll(titleStr);
        try
        {
            // A failed fetch is swallowed and leaves both lists empty, which onPostExecute then
            // retries.
            Document doc= Jsoup.connect("http://www.ddizi.org/").get();
            Elements sayilar=doc.select("div.blok-liste");
            // A page without the block at sirasi gives no rows, which onPostExecute retries.
            Elements linki=sayilar.eq(sirasi).select("li");
            Elements linkAdresi=linki.select("a[href]");

            for(int i=0;i<linkAdresi.size();i++)
            {
                titleLink.add(linkAdresi.get(i).attr("abs:href"));
                // Labels are numbered from 1. Example: a first link with text A gives "1. A".
                titleStr.add((i+1)+". "+linkAdresi.get(i).text());
            }
        }
        catch (IOException e)
        {
        }
    }


    public void menuFn(View v)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Menü").
                setItems(notes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Picking the category already shown does not refetch. It only shows a
                        // toast that names it.
                        if(sirasi!=which)
                        {
                            sirasi=which;
                            new arkaPlanIsleri().execute();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Şuan "+notes[which]+" goruntulemektesiniz",Toast.LENGTH_LONG).show();
                        }
                    }
                })

                .setCancelable(true)
                .setNegativeButton("Pencereyi Kapat",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.diziler);
        Bundle bilgi=this.getIntent().getExtras();
        // Must be present in the extras; 0 matches the first entry in notes.
        sirasi=bilgi.getInt("sirasi"); /*0 yayindaki */
        new arkaPlanIsleri().execute();
        final ListView listView1 = (ListView) this.findViewById(R.id.listView1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id)
            {

                Intent intent=new Intent("com.quarirel.diziizle.BOLUMLER");
                Bundle bundle=new Bundle();
                // position indexes titleLink directly because the adapter shows titleStr in the
                // same order.
                bundle.putString("url",titleLink.get(position));
                intent.putExtras(bundle);
                kategoriAl.this.startActivity(intent);
                // The list screen finishes after handing over, so back navigation does not return
                // to it.
                kategoriAl.this.finish();

            }
        });

    }

    public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>
    {
        /**
         * Each task has its own dialog, which its own onPostExecute dismisses.
         */
        private ProgressDialog dialog = new ProgressDialog(kategoriAl.this);

        protected void onPostExecute(Void result)
        {
            // A screen destroyed meanwhile (rotated) has lost its dialog's window.
            if (isDestroyed())
                return;
            // Example: hatasay 0, 1 and 2 each start a new task. At 3 the empty list is bound
            // instead.
            if (titleStr.size() == 0 && hatasay<=2)
            {
                // execute calls the new task's onPreExecute at once, so that call sees hata as it
                // was before the next line runs.
                new arkaPlanIsleri().execute();
                hata=true;
                hatasay++;
            }
            else
            {
                hata=false;
                final ListView listView1 = (ListView) kategoriAl.this.findViewById(R.id.listView1);
                // The adapter wraps titleStr itself, so the next task must detach it before the
                // list changes, as onPreExecute does.
                listView1.setAdapter(new ArrayAdapter<String>(kategoriAl.this,android.R.layout.simple_list_item_1, titleStr));
            }
            dialog.dismiss();
            Log.w("isim size",""+titleStr.size());
            Log.w("link size",""+titleLink.size());
        }

        protected void onPreExecute()
        {
            // The list lets go of its adapter while doInBackground refills the lists behind it;
            // onPostExecute binds them again.
            ((ListView) kategoriAl.this.findViewById(R.id.listView1)).setAdapter(null);
            if(hata)
            {
                dialog.setMessage("İstenmeyen Bir Hatadan Dolayı Bağlantı Kurulumadı Tekrar Deneniyor Lütfen Bekleyin.....");
            }
            else
            {
                dialog.setMessage("Lütfen Bekleyin");
            }

            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
             // The fetch and parsing happen here, off the main thread, and titleStr and titleLink
             // are modified on this thread.
             kategoriAyikla(sirasi);
            return null;
        }

    }

}
