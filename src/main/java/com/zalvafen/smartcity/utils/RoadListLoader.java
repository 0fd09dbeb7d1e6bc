package com.zalvafen.smartcity.utils;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.MalformedChunkCodingException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import com.zalvafen.smartcity.api.RoadStatusParser;

/**
 * Fetches the road list in the background and hands the result to callback on the UI thread.
 */
public class RoadListLoader extends AsyncTask{

	String roadListUrl=null;
    private ListResultListener callback;
    
    public RoadListLoader(ListResultListener callback){
    	this.callback=callback;
    }

    /**
     * Returns the parsed list, or null on a non-200 status or any request failure.
     */
    protected List loadRoadList(Void... nothing){
        HttpClient client = HttpClientFactory.createHttpClient(10000, 10000, 2048);
        // Uses the default address only when roadListUrl is unset; set it before execute to use
        // another source.
        if(roadListUrl==null){
        	roadListUrl="http://wap.roadinfo.example/city/Get_RoadList.ashx";
        }
        try
        {
            HttpUriRequest request = new HttpGet(roadListUrl);
            HttpResponse resp = client.execute(request);
            int statusCode = resp.getStatusLine().getStatusCode();
            if(statusCode == 200)
            {
                HttpEntity entity = resp.getEntity();
                InputStream responseStream = entity.getContent();
                StringBuilder builder = new StringBuilder("");
                char b[] = new char[1024];
                // Read errors, including broken chunked encoding, end the loop, and the text
                // received so far is still parsed.
                InputStreamReader inputReader = new InputStreamReader(responseStream);
                try{
                    do
                    {
                        int count = inputReader.read(b);
                        if(count == -1)
                            break;
                        String temp = new String(b, 0, count);
                        builder.append(temp);
                    } while(true);
                    inputReader.close();
                }catch(MalformedChunkCodingException e){
                    // proceed
                }catch(Exception e){
                    // proceed	
                }finally{
                    try{
                        inputReader.close();
                    }catch(Exception e){
                    }
                }
                return RoadStatusParser.parseOpenRoadList(builder.toString());
            }
        }
        catch(Exception exception) { }
        return null;
    }

    /**
     * A null list, meaning failure, is reported through onLoadFailed. Only a non-null list reaches
     * onLoadComplete.
     */
    protected void deliverResult(List roadList){
        if(roadList != null)
            callback.onLoadComplete(roadList);
        else
            callback.onLoadFailed();
    }

    @Override
    protected Object doInBackground(Object obj[])
    {
        return loadRoadList();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        deliverResult((List)result);
    }
	
}
