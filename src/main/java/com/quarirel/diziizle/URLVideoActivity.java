/*
 * Plays a video from a URL passed in the launching intent and, when the intent marks it as
 * multi-part, loads the following parts one after another. onCreate starts the banner ads, hands
 * the first URL to videoplayer and then loads an interstitial ad whose callbacks come back to this
 * activity. videoplayer binds the URI to the VideoView and installs listeners. The completion
 * listener advances part and starts arkaPlanIsleri, which scrapes the next part's page off the
 * main thread and calls videoplayer again with the result. urlGit carries the page URL into that
 * task and the extracted video link back out.
 */
package com.quarirel.diziizle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.news.sozcu2.R;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class URLVideoActivity extends Activity implements AdListener {
    VideoView videoView;
    ProgressDialog progDailog;
    AdView adView;
    AdView adView2;
    AdView adView3;
    AdView adView4;
    AdView adView5;
    AdView adView6;
    /**
     * Part counter. It starts at 1 and is raised before each lookup, so the first completion reads
     * index 2 of partLinkleri.
     */
    int part=1;
    int maxPart=0;
    /**
     * Set from the "part" extra. True means partLinkleri holds further part links and each
     * completion should advance; onError clears it to stop the chain.
     */
    boolean tekpart=false;
    /**
     * Replaced by the "linkler" extra only when tekpart is true, otherwise it stays empty.
     */
    ArrayList<String> partLinkleri=new ArrayList<String>();
    /**
     * Shared between the completion listener and arkaPlanIsleri. It is set to the next part's page
     * URL before the task runs, and doInBackground overwrites it with the extracted link when one
     * is found.
     */
    String urlGit="";
    InterstitialAd interstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diziurl_activity_video);
        adView = (AdView)this.findViewById(R.id.reklamhome5);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest());

        adView2 = (AdView)this.findViewById(R.id.reklamvideo10);
        adView2.refreshDrawableState();
        adView2.setVisibility(View.VISIBLE);
        adView2.loadAd(new AdRequest());

        adView3 = (AdView)this.findViewById(R.id.reklamvideo2);
        adView3.refreshDrawableState();
        adView3.setVisibility(View.VISIBLE);
        adView3.loadAd(new AdRequest());

        adView4 = (AdView)this.findViewById(R.id.reklamvideo3);
        adView4.refreshDrawableState();
        adView4.setVisibility(View.VISIBLE);
        adView4.loadAd(new AdRequest());

        adView5 = (AdView)this.findViewById(R.id.reklamvideo4);
        adView5.refreshDrawableState();
        adView5.setVisibility(View.VISIBLE);
        adView5.loadAd(new AdRequest());

        adView6 = (AdView)this.findViewById(R.id.reklamvideo5);
        adView6.refreshDrawableState();
        adView6.setVisibility(View.VISIBLE);
        adView6.loadAd(new AdRequest());
        videoView = (VideoView) findViewById(R.id.videoView);
        Bundle bilgi=this.getIntent().getExtras();
        tekpart=bilgi.getBoolean("part");

        if(tekpart)
        {

         partLinkleri=  bilgi.getStringArrayList("linkler");
            String videoPath=bilgi.getString("url");
            this.videoplayer(videoPath);
        }
        else
        {
            String videoPath=bilgi.getString("url");
            this.videoplayer(videoPath);

        }
        // Created after videoplayer has run, so progDailog already exists by the time
        // onFailedToReceiveAd dismisses it.
        interstitial = new InterstitialAd(this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        AdRequest adRequest = new AdRequest();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(this);
    }


    /**
     * Playback resumes once the interstitial closes; onPresentScreen and onLeaveApplication do the
     * same.
     */
    @Override
    public void onDismissScreen(Ad arg0)
    {
        videoView.start();

    }


    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode arg1) {
        // When the interstitial fails, the waiting dialog is closed and a MobileCore offer wall is
        // shown instead. Its callback only logs.
        progDailog.dismiss();
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
        MobileCore.showOfferWall(this, new CallbackResponse()
        {
            @Override
            public void onConfirmation(CallbackResponse.TYPE arg0)
            {
                Log.w("dalgaya tiklandi","tiklandi");
            }
        });
    }

    @Override
    public void onLeaveApplication(Ad arg0)
    {
        videoView.start();
    }

    @Override
    public void onPresentScreen(Ad arg0) {
        videoView.start();
    }

    @Override
    public void onReceiveAd(Ad ad) {
        Log.d("OK", "Received ad");
        // Only the interstitial instance is shown here.
        if (ad == interstitial)
        {
            interstitial.show();
        }
    }

    public void videoplayer(String videoPath)
    {
        // A fresh MediaController is built on every call, since each part passes through this
        // method again.
        MediaController mc = new MediaController(URLVideoActivity.this);
        mc.setAnchorView(videoView);
        mc.setMediaPlayer(videoView);

        Uri video = Uri.parse(videoPath);
        videoView.setZOrderOnTop(true);
        videoView.setVideoURI(video);
        videoView.setMediaController(mc);
        videoView.requestFocus();
        // Start is requested before preparation; VideoView begins playing once the media is
        // prepared. The waiting dialog below closes in onPrepared or onError.
        videoView.start();

        // Each call replaces progDailog, so later callbacks dismiss only the dialog from the most
        // recent call.
        progDailog = ProgressDialog.show(URLVideoActivity.this, "Lütfen Bekleyin ...","İzlemeniz İçin Video Hazırlanıyor ...", true);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp)
            {
                progDailog.dismiss();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if(tekpart) /*eger tekpart videomuz varsa ve bir sonra videomuz var ise*/
                {
                    // Example: with four links, completions give part 2, 3 and 4. Indexes 2 and 3
                    // are loaded, and part 4 ends the chain because 4 is not below size 4.
                    part++;
                    if(part<partLinkleri.size()) /*videodaki bir sonra ki part bizim elimizdeki sinirlari asmamali*/
                    {
                        urlGit=partLinkleri.get(part);
                        // A new task is created each time because an AsyncTask instance can run
                        // only once.
                        new arkaPlanIsleri().execute();
                    }
                }
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes VideoView call the completion listener. Clearing tekpart
                // first keeps that call from loading another part. onPrepared will not come, so
                // the waiting dialog goes here.
                tekpart=false;
                progDailog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(URLVideoActivity.this);
                builder.setTitle("Video oynatılırken Bir Hata Oluştur Lütfen Tekrar İzlemeyi Deneyiniz")
                        .setCancelable(true)
                        .setNegativeButton("Çıkış",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return false;
            }
        });


    }


    public class arkaPlanIsleri extends AsyncTask<Void, Void, Void>
    {
        /**
         * This task's own dialog, separate from progDailog, names the part being prepared.
         */
        private ProgressDialog dialog = new ProgressDialog(URLVideoActivity.this);

        protected void onPostExecute(Void result)
        {
            // A screen destroyed meanwhile (rotated) has lost its dialog's window.
            if(isDestroyed())
                return;
            // urlGit holds the extracted link, or the unchanged page URL when nothing matched or
            // the fetch failed. Nothing is played once the user has left the screen.
            if(!isFinishing())
            URLVideoActivity.this.videoplayer(urlGit);
            // It closes after videoplayer has already opened the next waiting dialog.
            dialog.dismiss();
        }

        protected void onPreExecute()
        {
            dialog.setTitle("Lütfen Bekleyin");
            dialog.setMessage(part + ". Part Hazırlanıyor....");
            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... params)
        {

            try
            {
                boolean calistir=false;
                // Runs on the background thread. urlGit still holds the page URL set by the
                // completion listener.
                Document doc = Jsoup.connect(urlGit).get();
                Elements anaDiv2 = doc.select("div");
                // calistir becomes true if any div's HTML contains the player path after its sixth
                // character. Divs that mention youtube are only logged.
                for(int i=0;i<anaDiv2.size();i++) /*sayfadaki div'lerde ddizi.org/fb/ linki var mi diye bakiyor*/
                {
                    if(anaDiv2.get(i).toString().indexOf("http://www.ddizi.org/fb/")>5)
                    {
                        Log.w("deneme", anaDiv2.get(i).toString());
                        calistir=true;
                    }
                    else
                    {
                        if(anaDiv2.get(i).toString().indexOf("youtube")>5)
                        {
                            Log.w("youtube", anaDiv2.get(i).toString());
                        }
                    }
                }


                // Both conditions must hold: the player path seen in some div and "gizli" inside
                // the video-js-box markup. Otherwise urlGit stays the page URL.
                if(calistir && doc.select("div.video-js-box").toString().indexOf("gizli")>=0) /*link bulunduysa video-js-box icinden gercek video linkini cikariyor*/
                {
                    Elements anaDiv = doc.select("div.video-js-box");
                    Log.w("deneme", anaDiv.toString());
                    // The link runs from "gizli" to the closing quote of its address. Example:
                    // `src="gizli/a.mp4" type` gives "gizli/a.mp4".
                    String link="http://www.ddizi.org/fb/"+anaDiv.toString().substring(anaDiv.toString().indexOf("gizli"),anaDiv.toString().indexOf("\"",anaDiv.toString().indexOf("gizli")));
                    Log.w("temiz link",link);
                    urlGit=link;
                }

            }
            catch (IOException errs)
            {
                //do nothing
            }
            return null;
        }

    }
}
