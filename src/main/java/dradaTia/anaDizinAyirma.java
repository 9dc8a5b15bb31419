package dradaTia;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import talsadex.AppController;

/**
 * Fetches JSON over HTTP and parses it into parallel lists. Parsing only appends, so results pile
 * up across calls until clearArrays runs.
 */
public class anaDizinAyirma {
	public static final int GET = 1;
    public static final int POST = 2;
   
    String anaJson="";
    String response = null;
    
    ArrayList<String> gazeteName=new ArrayList<String>();
    ArrayList<String> gazeteContentId=new ArrayList<String>();
    ArrayList<String> gazeteResim=new ArrayList<String>();    
    ArrayList<String> resimlerKucuk=new ArrayList<String>();    
    ArrayList<String> resimlerBuyuk=new ArrayList<String>();
    ArrayList<String> resimlerBaslik=new ArrayList<String>();  
    
    
    
    String TAG = "hata";
    String jsonResponse="";
    /**
     * POST sends params form-encoded in the body, and GET appends them as a query string. Any
     * other method leaves httpResponse null, and the resulting NullPointerException is not caught.
     * On an I/O error this returns null, never an earlier call's response.
     */
    public String makeServiceCall(String url, int method,
            List<NameValuePair> params) {
        response = null;
        try {
            // http client
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // route through the proxy the JVM settings name, as the other HTTP clients do
            httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), null));
            HttpResponse httpResponse = null;

            // Checking http request method type
            if (method == POST) {
                HttpPost httpPost = new HttpPost(url);
                // adding post params
                if (params != null) {
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                }

                httpResponse = httpClient.execute(httpPost);

            } else if (method == GET) {
                // appending params to url
                if (params != null) {
                    String paramsString = URLEncodedUtils
                            .format(params, "utf-8");
                    url += "?" + paramsString;
                }
                HttpGet httpGet = new HttpGet(url);

                httpResponse = httpClient.execute(httpGet);

            }
     
            response = EntityUtils.toString(httpResponse.getEntity());
           

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		return response;

}
    public String getResponse()
    {
    	return this.response;
    }

    /**
     * Json must be a top-level array. Wrapping it as {"sozcu": [...]} lets JSONObject parse it. If
     * it is not an array (or null, after a failed call), getJSONArray throws and nothing is added.
     */
    public void JsonParsing(String Json ) {

        // Creating JSONObject from String
         String yeniJson="{\"sozcu\": "+Json+"}";
        JSONObject jsonObjMain;
        try {
            jsonObjMain = new JSONObject(yeniJson);
        
          JSONArray jsonArray = jsonObjMain.getJSONArray("sozcu");  
        //   Getting JSON Array node and iterating it
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                // If a key is missing, JSONException stops the loop part way, and the three lists
                // can end up with different lengths.
                gazeteContentId.add(jsonObj.getString("_id"));
                gazeteName.add(jsonObj.getString("name"));
              // Every "big" becomes "small" before the host is prefixed, e.g. "img/big/1.jpg"
              // becomes "img/small/1.jpg".
              gazeteResim.add("http://203.0.113.10/"+jsonObj.getString("thumbnail").replace("big", "small"));
     }
      
        } catch (JSONException e) {
            e.printStackTrace();
        }	
    }

	public String makeJsonObjectRequest(String url) {
    	
    	 AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
    	            new Response.Listener<JSONObject>() {
    	                @Override
    	                public void onResponse(JSONObject response) {
    	                	Log.d(TAG, response.toString());
    	                    try {
    	                    	jsonResponse = response.getString("extras");
							} catch (JSONException e) {
								e.printStackTrace();
							}
    	                }
    	            }, new Response.ErrorListener() {
    	                @Override
    	                public void onErrorResponse(VolleyError error) {
    	                    VolleyLog.d(TAG, "Error: " + error.getMessage());
    	                }
    	            }));


		return jsonResponse;
    	
	}
    
    /**
     * Takes a bare page array. Each element adds a big URL, a small URL and a title, e.g. page 3
     * gives "Sayfa 3".
     */
    public void contentPics2(String json){

        
        // Creating JSONObject from String
         String yeniJson="{\"extras\": "+json+"}";
        JSONObject jsonObjMain;
        try {
            jsonObjMain = new JSONObject(yeniJson);
        
          JSONArray jsonArray = jsonObjMain.optJSONArray("extras");  
        //   Getting JSON Array node and iterating it
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

             resimlerBuyuk.add("http://203.0.113.10/"+jsonObj.getString("thumbnailBig"));
             resimlerKucuk.add("http://203.0.113.10/"+jsonObj.getString("thumbnailSmall"));
             resimlerBaslik.add("Sayfa "+jsonObj.getString("page"));
     }
            } catch (JSONException e) {
               e.printStackTrace();
            }	
	}

    
    /**
     * Slices from the quote before "pages" through the first "0}]" and wraps it in braces. For
     * example, {"id":1,"pages":[{"page":10}]} becomes {"pages":[{"page":10}]}. If json is null
     * (a failed call) or has no "pages", nothing is added.
     */
    public void contentPics(String json){
    	if(json==null||json.indexOf("pages")<0) return;
    	// cut the "pages" array out of the response and wrap it as an object
    	int index = json.indexOf("pages");
    	int endIndex=json.indexOf("0}]");
    	json=json.substring(index-1, endIndex+3);
   
    	
    	json="{"+json+"}";
    	
        
        // Creating JSONObject from String
        JSONObject jsonObjMain;
        try {
            jsonObjMain = new JSONObject(json);
        
          JSONArray jsonArray = jsonObjMain.optJSONArray("pages");  
        //   Getting JSON Array node and iterating it
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

             resimlerBuyuk.add("http://203.0.113.10/"+jsonObj.getString("thumbnailBig"));
             resimlerKucuk.add("http://203.0.113.10/"+jsonObj.getString("thumbnailSmall"));
             resimlerBaslik.add("Sayfa "+jsonObj.getString("page"));
     }
            } catch (JSONException e) {
               e.printStackTrace();
            }	
	}

	/**
	 * removeAll of a list's own contents empties it. The three gazete lists are not cleared here.
	 */
	public void clearArrays() {
		resimlerBaslik.removeAll(resimlerBaslik);
		resimlerBuyuk.removeAll(resimlerBuyuk);
		resimlerKucuk.removeAll(resimlerKucuk);
	}
	/**
	 * Getters return the live lists, so later parsing changes what callers already hold.
	 */
	public ArrayList<String> getGazeteContentId()
	{
		return gazeteContentId;
	}
	
	public ArrayList<String> getGazeteName()
	{
		return gazeteName;
	}
	public ArrayList<String> getGazeteResim()
	{
		return gazeteResim;
	}
	public String getAnaJson()
	{
		return anaJson;
	}
	
	public ArrayList<String> getResimlerBuyuk()
	{
		return resimlerBuyuk;
	}
	public ArrayList<String> getResimlerKucuk()
	{
		return resimlerKucuk;
	}
	public ArrayList<String> getResimlerBaslik()
	{
		return resimlerBaslik;
	}
	
}
