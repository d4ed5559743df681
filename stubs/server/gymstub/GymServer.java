// A stand-in for the gym's web service (JSON API, SOAP service and uploaded files), seeded from stubs/seed.json, state in memory.
// It answers plain HTTP on port 80 and HTTPS on port 443, the latter with the key the build makes in target/gymstub.p12.
package gymstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Runs an in-memory gym backend over HTTP and HTTPS for tests. start loads seed.json into one
 * JsonObject, binds both servers to one handler, and marks the JVM with a system property so later
 * calls return early. handle routes each request by path to uploaded-file bytes, the JSON API in
 * rest, or the SOAP service in soap, and turns any exception into a 500 carrying the exception
 * text. rest and soap read and append to the shared state under the class lock, and saved lets
 * tests read a table back as JSON.
 */
public class GymServer {
    /**
     * A system property rather than a static field, so a copy of this class in another class
     * loader also sees that the servers already run.
     */
    private static final String STARTED = "gymstub.started";
    /**
     * Prefix of stored FileName URLs; file() rebuilds it from a request path to find the matching
     * gallery row.
     */
    private static final String MEDIA = "http://media.fitness.example/UploadedFiles/";
    private static final String API = "/EmpowerService/api/";
    private static final String SOAP = "/EmpowerTrainingService/Service.svc";
    private static final String TEMPURI = "http://tempuri.org/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The seed document with one JSON array per table; rest and soap mutate it and saved reads it,
     * always under the class lock.
     */
    private static JsonObject state;
    /**
     * Bytes sent for any uploaded-file path that has no stored image data.
     */
    private static byte[] placeholder;

    public static synchronized void start() {
        // A second call in the same JVM, even from another class loader, returns here without
        // binding the ports again.
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            state = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8), JsonObject.class);
            placeholder = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
            // Both servers bind to the address this name resolves to; if it does not resolve, the
            // lookup's IOException is rethrown unchecked.
            InetAddress address = InetAddress.getByName("service.example");
            HttpServer server = HttpServer.create(new InetSocketAddress(address, 80), 0);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
            // One pool of four daemon threads serves both servers, so requests run concurrently
            // and the pool does not keep the JVM alive.
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "gym-stub");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : new HttpServer[] {server, secure}) {
                s.createContext("/", GymServer::handle);
                s.setExecutor(pool);
                s.start();
            }
        } catch (BindException e) {
            // already serving: started by this class as loaded in another class loader
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // Also reached after a BindException, so the property is set whether this call or another
        // loader's copy bound the ports.
        System.setProperty(STARTED, "true");
    }

    /** What the service holds under that name (a key of seed.json), as JSON: for the tests to see what reached it. */
    public static synchronized String saved(String name) {
        // A table name missing from the seed gives the text null, since Gson writes a null element
        // that way.
        return GSON.toJson(state.get(name));
    }

    /** TLS with the key in target/gymstub.p12, which the test JVM also trusts (javax.net.ssl.trustStore). */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        // The same password opens the PKCS12 file and recovers its private key.
        char[] password = "gymstub".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("target/gymstub.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        // Passing null trust managers and random source leaves JSSE's defaults in place; only the
        // key managers are set here.
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // The body is read before routing so the HTTPS check can look for the SOAP operation
            // name inside it.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Over plain HTTP, the training form path (matched ignoring case) or any body
            // containing RegisterForEvent is refused before any state changes.
            if (!(ex instanceof HttpsExchange) && (path.equalsIgnoreCase(API + "RegisterForTraining") || body.contains("RegisterForEvent"))) {
                // a member's form with personal data is taken over HTTPS only
                send(ex, 403, "text/plain", "HTTPS required".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/UploadedFiles/")) {
                // Files go as plain bytes: for an image type the JVM's URLConnection.getContent gives an
                // AWT image source, where Android's gives the stream that the app decodes.
                send(ex, 200, "application/octet-stream", file(ex.getRequestURI().getRawPath()));
            } else if (path.startsWith(API)) {
                JsonObject answer;
                // The class lock serializes API calls with saved and file, since rest reads and
                // appends to the shared state.
                synchronized (GymServer.class) {
                    answer = rest(path.substring(API.length()), query(ex.getRequestURI().getRawQuery()), body);
                }
                // API-level errors, such as an unknown method, still answer HTTP 200 and carry
                // Status 0 in the body.
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(SOAP) && ex.getRequestMethod().equals("POST")) {
                String[] answer;
                synchronized (GymServer.class) {
                    answer = soap(body);
                }
                // soap returns the status as text, 200 or 500 for a fault, so it is parsed back
                // here.
                send(ex, Integer.parseInt(answer[0]), "text/xml; charset=utf-8", answer[1].getBytes(StandardCharsets.UTF_8));
            } else {
                // Other paths, and the SOAP path with a method other than POST, get 404.
                send(ex, 404, "text/plain", ("no such resource: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON or XML bodies, becomes a 500 whose body is the
            // exception's toString.
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded photo's own bytes, from its gallery item's ImageData; any other file is the placeholder. */
    private static synchronized byte[] file(String path) {
        // The raw, still percent-encoded path is appended to the prefix to match the encoded URLs
        // that insert_user_gallery_data stores, compared ignoring case; e.g.
        // /UploadedFiles/Gallery/my%20pic.png finds the row whose FileName ends in
        // Gallery/my%20pic.png.
        JsonObject item = find("gallery", "FileName", MEDIA + path.substring("/UploadedFiles/".length()));
        // The MIME decoder tolerates line breaks in the stored Base64; a missing row or an empty
        // ImageData falls back to the placeholder.
        return item == null || str(item, "ImageData").isEmpty() ? placeholder
                : Base64.getMimeDecoder().decode(str(item, "ImageData"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        // A positive length sets a fixed Content-Length; HttpExchange would read zero as a chunked
        // response.
        ex.sendResponseHeaders(code, bytes.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- JSON API ----

    private static JsonObject rest(String method, Map<String, String> q, String body) {
        // Method names match ignoring case, so GET_EVENTS and get_events reach the same branch;
        // query parameter names in q still match exactly.
        switch (method.toLowerCase()) {
            case "login": {
                // An empty or malformed body ends in a 500 from handle.
                JsonObject in = GSON.fromJson(body, JsonObject.class);
                JsonObject user = find("users", "EmailID", field(in, "EmailID"));
                // The email lookup ignores case and surrounding spaces, but the password must
                // match exactly.
                if (user == null || !str(user, "Password").equals(field(in, "Password"))) {
                    return answer("0", "Invalid email or password", new JsonArray());
                }
                // Data holds one object with only UserID and FName, so the stored password is not
                // returned.
                return answer("1", "Welcome " + str(user, "FName"), one(pick(user, "UserID", "FName")));
            }
            case "sendmail_forgotpassword": {
                // Here the email comes from the query string, under the key EmailID spelled
                // exactly.
                JsonObject user = find("users", "EmailID", q.get("EmailID"));
                return user == null ? answer("0", "No account with email " + q.get("EmailID"), new JsonArray())
                        : answer("1", "Password reset mail sent to " + str(user, "EmailID"), new JsonArray());
            }
            case "get_overview":
                return list("overview", null, null, "Id", "Title", "Image", "Description");
            case "get_trainingcategory":
                return list("trainingCategories", null, null, "Id", "HeadingText", "CoverImage", "Icon");
            case "get_trainingcategoryvideos":
                // Only videos whose Category equals the category parameter exactly are listed; a
                // missing parameter is null and matches none.
                return list("categoryVideos", "Category", q.get("category"),
                        "Title", "SubTitle", "Description", "Filename", "CoverImage", "TrainingSubCategoryId");
            case "get_events":
                return list("events", null, null,
                        "EventID", "Title", "EventName", "EventDays", "EventFrom", "EventTo", "Image", "Location");
            case "get_serviceoffered":
                return list("services", null, null, "Id", "HeadingText", "Icon", "CoverImage", "Notes", "Description");
            case "registerfortraining": {
                // The form is a URL-encoded body, parsed with the same decoder as query strings.
                Map<String, String> form = query(body);
                JsonObject row = new JsonObject();
                // Fields are checked in this order; the first missing or blank one ends the call
                // with Status 0 and nothing stored.
                for (String name : new String[] {"TraineeName", "TraineeAge", "GoalDescription", "GoalProblemDescription",
                        "GoalImpDescription", "City", "ContactNumber", "EmailID", "TrainingCategoryID", "TrainingSubCategoryId"}) {
                    String value = form.get(name);
                    if (value == null || value.trim().isEmpty()) {
                        return answer("0", name + " is required", new JsonArray());
                    }
                    row.addProperty(name, value);
                }
                // The row keeps every value as a string, as submitted, for saved to expose.
                state.getAsJsonArray("trainingRegistrations").add(row);
                return answer("1", "Registered " + row.get("TraineeName").getAsString() + " for "
                        + row.get("TrainingCategoryID").getAsString(), new JsonArray());
            }
            case "sendmail": {
                String to = q.get("ToEmailID");
                if (to == null || to.trim().isEmpty()) {
                    return answer("0", "ToEmailID is required", new JsonArray());
                }
                JsonObject mail = new JsonObject();
                // An ID is one more than the highest existing ID; e.g. mails with IDs 3 and 7 give
                // 8.
                mail.addProperty("ID", nextId("mails"));
                // Missing optional parameters are stored as empty strings; this UserID is what the
                // inbox query later filters on.
                mail.addProperty("UserID", q.getOrDefault("LoggedUserId", ""));
                mail.addProperty("ToEmailID", to);
                mail.addProperty("Subject", q.getOrDefault("Subject", ""));
                mail.addProperty("Message", q.getOrDefault("Message", ""));
                mail.addProperty("CreationDate", now());
                state.getAsJsonArray("mails").add(mail);
                return answer("1", "Mail sent to " + to, new JsonArray());
            }
            case "get_emailinbox_byuserid":
                // The inbox filters on the stored UserID, which is the LoggedUserId given when the
                // mail was sent, not the recipient.
                return list("mails", "UserID", q.get("userid"), "ID", "ToEmailID", "Subject", "Message", "CreationDate");
            case "get_all_cerficate_details_byappuserid":
                // forUser replaces list's Status: a known user with no certificates gets Status 1
                // with empty Data and list's message, while an unknown user gets Status 0.
                return forUser(q.get("AppUserID"), list("certificates", "AppUserID", q.get("AppUserID"),
                        "HeadingText", "Icon", "CoverImage", "Notes", "Description"));
            case "fetch_gallery_data_byuserid":
                // Gallery rows are filtered on AppUserID using the UserID parameter, and each row
                // includes its ImageData.
                return forUser(q.get("UserID"), list("gallery", "AppUserID", q.get("UserID"), "ID", "AppUserID", "Notes",
                        "FileName", "CreatedBy", "CreatedDate", "UpdatedBy", "UpdatedDate", "ImageData", "MediaTypeID",
                        "MediaTypeName", "ThumbFileName", "ThumbSize"));
            case "insert_user_gallery_data": {
                JsonObject in = GSON.fromJson(body, JsonObject.class);
                String user = field(in, "AppUserID");
                String file = field(in, "FileName");
                // The user must exist, matched ignoring case and spaces; the row stores AppUserID
                // exactly as sent.
                if (find("users", "UserID", user) == null) {
                    return answer("0", "No user " + user, new JsonArray());
                }
                if (file.isEmpty()) {
                    return answer("0", "FileName is required", new JsonArray());
                }
                // Only MediaTypeID 2 means video; any other or missing value is stored as type 1,
                // Image.
                boolean video = field(in, "MediaTypeID").equals("2");
                // A value starting with http is kept as given; a bare name is percent-encoded
                // under Gallery/, e.g. my pic.png becomes Gallery/my%20pic.png after the prefix,
                // which file() later matches.
                String url = file.startsWith("http") ? file : MEDIA + "Gallery/" + encode(file);
                JsonObject item = new JsonObject();
                item.addProperty("ID", nextId("gallery"));
                item.addProperty("AppUserID", user);
                item.addProperty("Notes", field(in, "Notes"));
                item.addProperty("FileName", url);
                item.addProperty("CreatedBy", field(in, "CreatedBy"));
                item.addProperty("CreatedDate", now());
                item.addProperty("UpdatedBy", "");
                item.addProperty("UpdatedDate", "");
                item.addProperty("ImageData", field(in, "ImageData"));
                item.addProperty("MediaTypeID", video ? "2" : "1");
                item.addProperty("MediaTypeName", video ? "Video" : "Image");
                // Videos get a thumbnail name with .thumb.png appended, while images serve as
                // their own thumbnail.
                item.addProperty("ThumbFileName", video ? url + ".thumb.png" : url);
                item.addProperty("ThumbSize", field(in, "ThumbSize"));
                state.getAsJsonArray("gallery").add(item);
                // The message names the file as sent, while Data returns the stored row with its
                // built URL and new ID.
                return answer("1", "Saved " + (video ? "video " : "image ") + file, one(item));
            }
            default:
                // Unknown names still answer HTTP 200, with Status 0.
                return answer("0", "Unknown method " + method, new JsonArray());
        }
    }

    private static JsonObject answer(String status, String message, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        o.add("Data", data);
        return o;
    }

    /** Rows of a table (those whose key field equals value, when key is given), each cut to the named fields. */
    private static JsonObject list(String table, String key, String value, String... fields) {
        JsonArray data = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(table)) {
            if (key == null || str(e.getAsJsonObject(), key).equals(value)) {
                data.add(pick(e.getAsJsonObject(), fields));
            }
        }
        // With a key, the message names the value, e.g. "No mails for 5".
        String what = key == null ? table : table + " for " + value;
        return data.size() == 0 ? answer("0", "No " + what, data) : answer("1", data.size() + " " + what, data);
    }

    private static JsonObject forUser(String userId, JsonObject listed) {
        // An unknown user gives Status 0 whatever list found.
        if (find("users", "UserID", userId) == null) {
            return answer("0", "No user " + userId, new JsonArray());
        }
        listed.addProperty("Status", "1");
        return listed;
    }

    private static JsonObject find(String table, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(table)) {
            // The value is trimmed and both sides compared ignoring case; a null value finds only
            // a row whose key field is empty or absent.
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value == null ? "" : value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            // Absent or JSON-null fields come out as empty strings, so every listed row has every
            // named field.
            o.addProperty(f, str(row, f));
        }
        return o;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // getAsString throws for a JSON object, so this suits only scalar fields.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A request body field, its name matched without regard to case. */
    private static String field(JsonObject o, String name) {
        for (Entry<String, JsonElement> e : o.entrySet()) {
            // The first matching key wins, and a JSON null is skipped, so a later duplicate or the
            // empty default is used.
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                return e.getValue().getAsString();
            }
        }
        return "";
    }

    private static String nextId(String table) {
        int max = 0;
        for (JsonElement e : state.getAsJsonArray(table)) {
            // A missing or non-numeric ID makes parseInt throw, and the request ends in a 500.
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "ID")));
        }
        // An empty table gives 1.
        return String.valueOf(max + 1);
    }

    private static String now() {
        // Local time to the second, with no zone offset.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            // A repeated name keeps its last value, and a pair without '=' maps to an empty
            // string.
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                // URLDecoder also turns '+' into a space, as form encoding requires.
                map.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String encode(String s) {
        // URLEncoder writes spaces as '+', which a URL path would not decode back to a space, so
        // they become %20.
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    // ---- SOAP service ----

    /** Returns {HTTP status, envelope}. */
    private static String[] soap(String body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, DOM gives null local names, and the Body and operation
        // lookups would fail.
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        // The operation is the first element inside the first Body element, whatever its
        // namespace; a missing Body also yields null here.
        Element call = firstChild(firstChild(envelope, "Body"), null);
        if (call == null) {
            return fault("Empty SOAP Body");
        }
        Map<String, String> args = new HashMap<>();
        // Arguments are the operation's direct child elements keyed by local name, with text
        // trimmed; a repeated name keeps the last.
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                args.put(n.getLocalName(), n.getTextContent().trim());
            }
        }
        String method = call.getLocalName();
        StringBuilder result = new StringBuilder();
        if (method.equals("GetVideos")) {
            for (JsonElement e : state.getAsJsonArray("soapVideos")) {
                JsonObject v = e.getAsJsonObject();
                // catID must equal VideoCategoryID exactly; a missing catID matches no video and
                // gives an empty result.
                if (str(v, "VideoCategoryID").equals(args.get("catID"))) {
                    result.append("<Video>");
                    for (String f : new String[] {"VideoID", "VideoCategoryID", "VideoName", "VideoUrl", "Description"}) {
                        // Values are escaped, so an & in a URL arrives as &amp; in the XML.
                        result.append('<').append(f).append('>').append(esc(str(v, f))).append("</").append(f).append('>');
                    }
                    result.append("</Video>");
                }
            }
        } else if (method.equals("RegisterForEvent")) {
            // The event is looked up ignoring case and spaces; an unknown EventID stores nothing
            // and returns 0.
            boolean known = find("events", "EventID", args.get("EventID")) != null;
            if (known) {
                JsonObject row = new JsonObject();
                // Every argument is stored under its own name, so the row mirrors what the client
                // sent.
                for (Entry<String, String> a : args.entrySet()) {
                    row.addProperty(a.getKey(), a.getValue());
                }
                state.getAsJsonArray("eventRegistrations").add(row);
            }
            result.append(known ? "1" : "0");
        } else {
            return fault("Unknown method " + method);
        }
        // Success is wrapped as the method's Response element in the TEMPURI namespace holding its
        // Result element, e.g. RegisterForEventResponse containing RegisterForEventResult with 1.
        return new String[] {"200", envelope("<" + method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>"
                + result + "</" + method + "Result></" + method + "Response>")};
    }

    private static Element firstChild(Element parent, String localName) {
        // A null parent gives null, so the nested call in soap passes a missing Body through as
        // null.
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String[] fault(String message) {
        // Faults go out with HTTP 500 and an s:Client faultcode, the message escaped.
        return new String[] {"500", envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>" + esc(message)
                + "</faultstring></s:Fault>")};
    }

    private static String envelope(String content) {
        // Only the s prefix is declared, on the envelope, so s:Fault and s:Client resolve to the
        // SOAP 1.1 envelope namespace.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + content + "</s:Body></s:Envelope>";
    }

    private static String esc(String s) {
        // The & is replaced first so the ampersands of the later entities are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }
}
