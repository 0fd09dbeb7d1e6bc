package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The provincial library (third.hbl): the opac's search (XML docs) and book (JSON) calls, its SOAP
 * web services (namespace http://webservice.opac.interlib.com/: reader, loan, prelend, reservation,
 * finance) and the WPS portal pages. Dates are yyyy-MM-dd; loans are due or overdue against today.
 * Tables: books (bookrecno, title, author, isbn, publisher, pubdate, price, callno, status,
 * arrivalDays), holdings (bookrecno, name, type, count), readers (rdid, password, rdName, rdLib,
 * rdPhone, rdSex, rdcfstate, global), loans (rdid, bookrecno, loanDate, returnDate, returned,
 * special), loan_logs (rdid, bookrecno, logType, regTime), prelends (rdid, bookname,
 * registerDate, matureDate, state, done), reservations (rdid, bookrecno, barcode, resDate,
 * cancelDate), finances (rdid, cost, feetype, paySign, regTime), fin_types (code, name),
 * library_pages (page, title, body).
 */
class LibraryEndpoints {
    static final String OPAC = "hbtinterlib.library.hb.cn";
    static final String NS = "http://webservice.opac.interlib.com/";

    static void register(CityServer s) {
        s.on(OPAC, "/opac/api/search", LibraryEndpoints::search);
        for (String service : new String[] {"reader", "loan", "prelend", "reservation", "finance"}) {
            s.on(OPAC, "/opac/webservice/" + service + "Webservice", LibraryEndpoints::soap);
        }
        s.onPrefix(OPAC, "/opac/api/book/", LibraryEndpoints::book);
        s.onPrefix("mobile.library.hb.cn", "/wps/portal/Home/", LibraryEndpoints::page);
    }

    static String xml(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Title (or the field searchway names) contains q; new publications arrived within limitDays. */
    static String search(Request r) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject b : r.store.rows("books")) {
            boolean match = "search_newpublications".equals(r.param("queryType"))
                    ? b.has("arrivalDays") && (r.param("limitDays").isEmpty() || b.getInt("arrivalDays") <= Integer.parseInt(r.param("limitDays")))
                    : b.optString(r.param("searchway").equals("author") || r.param("searchway").equals("isbn") ? r.param("searchway") : "title").contains(r.param("q"));
            if (match) {
                found.add(b);
            }
        }
        int rows = Integer.parseInt(r.param("rows"));
        int from = (Integer.parseInt(r.param("page")) - 1) * rows;
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><result numFound=\"" + found.size() + "\">");
        for (JSONObject b : found.subList(Math.min(from, found.size()), Math.min(from + rows, found.size()))) {
            out.append("<doc>");
            String[][] fields = {{"id", "bookrecno"}, {"title_meta", "title"}, {"author_meta", "author"}, {"isbn_meta", "isbn"},
                    {"publisher_meta", "publisher"}, {"pubdate_meta", "pubdate"}};
            for (String[] f : fields) {
                out.append("<str name=\"").append(f[0]).append("\">").append(xml(b.optString(f[1]))).append("</str>");
            }
            out.append("</doc>");
        }
        r.contentType = "text/xml; charset=utf-8";
        return out.append("</result></response>").toString();
    }

    static String book(Request r) throws JSONException {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JSONObject b = r.store.first("books", "bookrecno", id);
        if (b == null) {
            throw new IllegalArgumentException("no book " + id);
        }
        return new JSONObject().put("biblios", b).put("holdings", new JSONArray(r.store.where("holdings", "bookrecno", id))).toString();
    }

    static String page(Request r) throws JSONException {
        String name = r.path.substring("/wps/portal/Home/".length()).split("/")[0];
        JSONObject p = r.store.first("library_pages", "page", name);
        if (p == null) {
            throw new IllegalArgumentException("no page " + name);
        }
        r.contentType = "text/html; charset=utf-8";
        return "<html><head><link href=\"css/mobile.css\" rel=\"stylesheet\"></head><body><div id=\"theme-masthead\">湖北省图书馆</div>"
                + "<div id=\"theme-page\"><h1>" + xml(p.getString("title")) + "</h1><p>" + xml(p.getString("body")) + "</p></div></body></html>";
    }

    /** A SOAP call: the method element's name and its argument elements. */
    static String soap(Request r) throws JSONException {
        Matcher method = Pattern.compile("<n0:(\\w+) ").matcher(r.body);
        method.find();
        Map<String, String> args = new TreeMap<>();
        Matcher arg = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(r.body);
        while (arg.find()) {
            args.put(arg.group(1), arg.group(2));
        }
        r.contentType = "text/xml; charset=utf-8";
        String name = method.group(1);
        String body;
        JSONObject reader = r.store.first("readers", "rdid", args.getOrDefault("rdid", ""));
        boolean valid = reader != null && reader.getString("password").equals(args.get("password"));
        if (name.equals("loginByRdid")) {
            body = "<return>" + valid + "</return>";
        } else if (name.equals("getFinTypeMap")) {
            StringBuilder map = new StringBuilder("<return>");
            for (JSONObject t : r.store.rows("fin_types")) {
                map.append("<entry><code>").append(t.get("code")).append("</code><name>").append(xml(t.getString("name"))).append("</name></entry>");
            }
            body = map.append("</return>").toString();
        } else if (!valid) {
            return envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>读者证号或密码错误</faultstring></soap:Fault>");
        } else if (name.equals("getReaderInfoByRdid")) {
            body = "<return>" + element(reader, "rdName", "rdLib", "rdPhone", "rdSex", "rdcfstate", "global") + "<hasPhoto>false</hasPhoto></return>";
        } else {
            List<String> items = items(r.store, name, args.get("rdid"));
            int size = Integer.parseInt(args.getOrDefault("pageSize", "1000"));
            int from = (Integer.parseInt(args.getOrDefault("toPage", "1")) - 1) * size;
            if (name.endsWith("Count")) {
                body = "<return>" + items.size() + "</return>";
            } else {
                body = String.join("", items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
            }
        }
        return envelope("<ns2:" + name + "Response xmlns:ns2=\"" + NS + "\">" + body + "</ns2:" + name + "Response>");
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    static String element(JSONObject row, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            if (row.has(key)) {
                out.append('<').append(key).append('>').append(xml(String.valueOf(row.opt(key)))).append("</").append(key).append('>');
            }
        }
        return out.toString();
    }

    static String biblios(Store store, Object bookrecno) throws JSONException {
        JSONObject b = store.first("books", "bookrecno", bookrecno);
        return "<biblios>" + (b == null ? "" : element(b, "title", "author")) + "</biblios>";
    }

    /** The reader's rows of the list the method names, one return element each. */
    static List<String> items(Store store, String method, String rdid) throws JSONException {
        List<String> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        if (method.contains("Loan")) {
            for (JSONObject l : store.where(method.contains("History") ? "loan_logs" : "loans", "rdid", rdid)) {
                boolean current = !l.optBoolean("returned");
                LocalDate due = l.has("returnDate") ? LocalDate.parse(l.getString("returnDate")) : today;
                boolean keep = method.contains("History")
                        || method.contains("Current") && current
                        || method.contains("Special") && l.optBoolean("special")
                        || method.equals("getOverdueLoanList") && current && due.isBefore(today)
                        || method.equals("getOverdueInAWeekLoanList") && current && !due.isBefore(today) && !due.isAfter(today.plusDays(7));
                if (keep) {
                    out.add("<return>" + biblios(store, l.get("bookrecno")) + "<loanCount>1</loanCount><loanDateInStr>" + l.optString("loanDate")
                            + "</loanDateInStr><returnDateInStr>" + l.optString("returnDate") + "</returnDateInStr>"
                            + element(l, "logType") + "<regTimeInStr>" + l.optString("regTime") + "</regTimeInStr></return>");
                }
            }
        } else if (method.contains("Prelend")) {
            for (JSONObject p : store.where("prelends", "rdid", rdid)) {
                if (method.contains("History") == p.optBoolean("done")) {
                    out.add("<return>" + element(p, "bookname", "state") + "<registerDateInStr>" + p.optString("registerDate")
                            + "</registerDateInStr></return>");
                }
            }
        } else if (method.contains("Reservation")) {
            for (JSONObject v : store.where("reservations", "rdid", rdid)) {
                out.add("<return>" + biblios(store, v.get("bookrecno")) + element(v, "barcode", "bookrecno", "resDate", "cancelDate") + "</return>");
            }
        } else if (method.contains("Finance")) {
            for (JSONObject f : store.where("finances", "rdid", rdid)) {
                out.add("<return>" + element(f, "cost", "feetype", "paySign") + "<regTimeInStr>" + f.optString("regTime") + "</regTimeInStr></return>");
            }
        }
        return out;
    }
}
