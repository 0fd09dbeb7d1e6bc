package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start (activity.SplashActivity): on the first run the app downloads its city's help pages as one
 * zip, www.cityapp.example/download/v2/PINYIN_help_a_l.zip (_a_s on small screens), and shows
 * help1.jpg … help5.jpg from it. Table help_pages: {"city": pinyin, "page": n, "color": "RRGGBB"};
 * the server draws each seeded page as a JPEG of that colour and zips the city's pages.
 */
class StartEndpoints {
    static final String DOWNLOAD = "www.cityapp.example";

    /** One download path per seeded city (the paths name the city). */
    static void register(CityServer s) throws IOException {
        try {
            for (JSONObject page : s.store.rows("help_pages")) {
                String city = page.getString("city");
                s.on(DOWNLOAD, "/download/v2/" + city + "_help_a_l.zip", r -> helpZip(r, city));
                s.on(DOWNLOAD, "/download/v2/" + city + "_help_a_s.zip", r -> helpZip(r, city));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    static String helpZip(Request r, String city) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JSONObject page : r.store.where("help_pages", "city", city)) {
                BufferedImage image = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(Integer.parseInt(page.getString("color"), 16)));
                g.fillRect(0, 0, 480, 800);
                g.dispose();
                zip.putNextEntry(new ZipEntry("help" + page.getInt("page") + ".jpg"));
                ImageIO.write(image, "jpg", zip);
                zip.closeEntry();
            }
        }
        r.contentType = "application/zip";
        r.bytes = bytes.toByteArray();
        return "";
    }
}
