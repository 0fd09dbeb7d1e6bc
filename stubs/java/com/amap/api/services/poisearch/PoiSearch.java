// Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch, old SDK): a keyword search for
// places, asked of the map maker's place service over HTTP on a background thread:
//   GET http://restapi.amap.example/poi?keywords=K&types=T&city=C&page=P&offset=N[&location=LON,LAT&radius=R]
// (values URL-encoded UTF-8, page counted from 0). The answer is JSON
//   {"status":"1","count":"<places in all pages>","pois":[{"id":"..","name":"..","address":"..","location":"LON,LAT"}]}
// and reaches the listener on the main thread as a PoiResult (rcode 0; 27 when the service can't be asked).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {

    private static final String SERVICE = "http://restapi.amap.example/poi";

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                PoiResult result = null;
                int rcode = 0;
                try {
                    result = search();
                } catch (Exception e) {
                    rcode = 27;
                }
                final PoiResult r = result;
                final int code = rcode;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(r, code);
                        }
                    }
                });
            }
        }.start();
    }

    private PoiResult search() throws Exception {
        StringBuilder url = new StringBuilder(SERVICE)
                .append("?keywords=").append(URLEncoder.encode(query.query, "UTF-8"))
                .append("&types=").append(URLEncoder.encode(query.ctgr, "UTF-8"))
                .append("&city=").append(URLEncoder.encode(query.city, "UTF-8"))
                .append("&page=").append(query.pageNum)
                .append("&offset=").append(query.pageSize);
        if (bound != null) {
            url.append("&location=").append(bound.center.getLongitude()).append(',')
                    .append(bound.center.getLatitude()).append("&radius=").append(bound.radius);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            if (!"1".equals(json.optString("status"))) {
                throw new Exception(json.optString("info"));
            }
            ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
            JSONArray array = json.optJSONArray("pois");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject poi = array.getJSONObject(i);
                String[] lonLat = poi.getString("location").split(",");
                pois.add(new PoiItem(poi.optString("id"), new LatLonPoint(Double.parseDouble(lonLat[1]),
                        Double.parseDouble(lonLat[0])), poi.optString("name"), poi.optString("address")));
            }
            int count = json.optInt("count");
            return new PoiResult(query, (count + query.pageSize - 1) / query.pageSize, pois);
        } finally {
            conn.disconnect();
        }
    }

    public static class Query {
        final String query;
        final String ctgr;
        final String city;
        int pageNum;
        int pageSize = 20;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rcode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rcode);
    }
}
