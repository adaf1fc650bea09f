// Stand-in for the app's HTTP backend, which cannot be had: the calls of NetworkService.
// A small working replacement on the JDK's HttpServer and Gson: it keeps users, sessions,
// articles, consultations and reports in memory and computes every answer from what it holds and
// what it is sent. It starts from the seed file stubs/backend/data.json (published articles and
// officers). Mails (activation link, new password) are printed to stdout and kept in mails().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static final List<String> CALLS = Arrays.asList("User/Register", "User/Login",
            "User/Logout", "User/Profile", "User/profileImage", "User/Forget", "User/Password",
            "Article/Read", "Article/ReadById", "Consultation/Read", "Consultation/Create",
            "Consultation/ReadById", "Consultation/Response", "Report/Read", "Report/Create",
            "Report/ReadById");

    // What the replacement holds. Field names are the JSON names; transient fields stay inside.
    static class Account {
        int id;
        String email, firstName, lastName, username, identityNumber, phoneNumber, address;
        String profilePicture = "";
        String status = "0";
        transient String password;
    }

    static class Officer {
        String id, name, email;
    }

    static class Article {
        int id;
        String title, content, createdAt, updatedAt, thumbnailImage, detailImage, officerId, publish, viewer;
    }

    static class Consultation {
        int id;
        String consultation_status_id = "1";
        String createdAt, updatedAt, subject, content, scope;
        transient int userId;
    }

    static class Message {
        int id;
        String consultationId, content, createdAt, statusId;
        int LogtypeId;
        transient int userId;
        transient String officerId;
    }

    static class Report {
        int id;
        int reportStatusId = 1;
        String location;
        Double latitude, longitude;
        String description, response, polres, createdAt, updatedAt;
        transient int userId;
        transient String identityNumber, phoneNumber;
    }

    /** A call that fails: its message goes into the envelope with success false. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final HttpServer server;
    private final ExecutorService executor;

    private final List<Account> accounts = new ArrayList<>();
    private final List<Officer> officers = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<Consultation> consultations = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Set<String> endedSessions = new HashSet<>();
    private final Map<String, Integer> activationTokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> mails = new ArrayList<>();
    private int lastId;

    private BackendServer(int port) throws IOException {
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        loadSeed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The mails sent so far, each "To: <email>\nSubject: ...\n<text>". */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement at " + backend.baseUrl());
    }

    private void loadSeed() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            JsonObject seed = gson.fromJson(reader, JsonObject.class);
            officers.addAll(Arrays.asList(gson.fromJson(seed.get("officers"), Officer[].class)));
            articles.addAll(Arrays.asList(gson.fromJson(seed.get("articles"), Article[].class)));
        }
        for (Article article : articles) lastId = Math.max(lastId, article.id);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (method.equals("POST") && path.startsWith("/api/") && CALLS.contains(path.substring(5))) {
                api(exchange, path.substring(5), body);
            } else if (method.equals("GET") && path.equals("/activate")) {
                String query = exchange.getRequestURI().getRawQuery();
                String token = query != null && query.startsWith("token=")
                        ? URLDecoder.decode(query.substring(6), "UTF-8") : null;
                String text = activate(token);
                send(exchange, text != null ? 200 : 404, "text/plain; charset=utf-8",
                        (text != null ? text : "Link aktivasi tidak berlaku").getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") && path.startsWith("/img/") && path.length() > 5) {
                send(exchange, 200, "image/png", image(path.substring(5)));
            } else if (method.equals("GET") && path.startsWith("/uploads/") && upload(path.substring(9)) != null) {
                String name = path.substring(9).toLowerCase();
                send(exchange, 200, name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                        : name.endsWith(".png") ? "image/png" : "application/octet-stream", upload(path.substring(9)));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String call, byte[] body) throws IOException {
        JsonObject in;
        if (call.equals("User/profileImage")) {
            in = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } else {
            try {
                in = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                in = null;
            }
        }
        if (in == null) {
            send(exchange, 400, "text/plain; charset=utf-8", "Bad Request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject envelope = answer(call, in);
        System.out.println("POST /api/" + call + " -> " + envelope.get("success") + " " + envelope.get("message"));
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The text parts become string members; a file part "file" becomes members "file" (its bytes
     * in Base64) and "fileName". Null when the body is not multipart.
     */
    private static JsonObject multipart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0 || !contentType.startsWith("multipart/form-data")) return null;
        String boundary = contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        JsonObject parts = new JsonObject();
        int start = indexOf(body, delimiter, 0);
        if (start < 0) return null;
        while (true) {
            int headStart = start + delimiter.length + 2;            // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, headStart);
            int headStop = indexOf(body, headEnd, headStart);
            if (next < 0 || headStop < 0 || headStop > next) break;
            String head = new String(body, headStart, headStop - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headStop + 4, next - 2);   // less the CRLF before it
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                parts.addProperty(name, Base64.getEncoder().encodeToString(content));
                parts.addProperty(name + "Name", fileName);
            } else if (name != null) {
                parts.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return parts;
    }

    /** A parameter of the part's Content-Disposition line, e.g. name or filename. */
    private static String headerParam(String head, String param) {
        String disposition = "";
        for (String line : head.split("\r\n"))
            if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
        for (String piece : disposition.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(param + "=")) return piece.substring(param.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** A small solid PNG whose colour follows its name, so seed pictures tell apart. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage picture = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 160; x++) for (int y = 0; y < 100; y++) picture.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    private synchronized String activate(String token) {
        Integer id = token == null ? null : activationTokens.remove(token);
        if (id == null) return null;
        Account account = accountById(id);
        account.status = "1";
        return "Akun " + account.username + " sudah aktif. Silakan login.";
    }

    // ---- the calls ----

    private synchronized JsonObject answer(String call, JsonObject in) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.addProperty("message", "Berhasil");
        envelope.addProperty("status", 200);
        envelope.addProperty("controller", call.substring(0, call.indexOf('/')));
        envelope.addProperty("action", call.substring(call.indexOf('/') + 1));
        envelope.add("data", JsonNull.INSTANCE);
        envelope.add("user", JsonNull.INSTANCE);
        envelope.add("loginSession", JsonNull.INSTANCE);
        try {
            switch (call) {
                case "User/Register": register(in, envelope); break;
                case "User/Login": login(in, envelope); break;
                case "User/Logout": logout(in, envelope); break;
                case "User/Profile": profile(in, envelope); break;
                case "User/profileImage": profileImage(in, envelope); break;
                case "User/Forget": forget(in, envelope); break;
                case "User/Password": password(in, envelope); break;
                case "Article/Read": envelope.add("data", articleList(in)); break;
                case "Article/ReadById": envelope.add("data", articleJson(articleById(num(in, "id")))); break;
                case "Consultation/Read": consultationList(in, envelope); break;
                case "Consultation/Create": consultationCreate(in, envelope); break;
                case "Consultation/ReadById": consultationMessages(in, envelope); break;
                case "Consultation/Response": consultationResponse(in, envelope); break;
                case "Report/Read": reportList(in, envelope); break;
                case "Report/Create": reportCreate(in, envelope); break;
                case "Report/ReadById": envelope.add("data", reportJson(ownReport(in, accountOf(in)))); break;
            }
        } catch (Fail fail) {
            envelope.addProperty("success", false);
            envelope.addProperty("message", fail.getMessage());
            envelope.addProperty("status", 400);
            envelope.add("data", JsonNull.INSTANCE);
            envelope.add("user", JsonNull.INSTANCE);
            envelope.add("loginSession", JsonNull.INSTANCE);
        }
        return envelope;
    }

    private void register(JsonObject in, JsonObject envelope) {
        String password = required(in, "password");
        Account account = new Account();
        account.firstName = required(in, "firstName");
        account.lastName = required(in, "lastName");
        account.username = required(in, "username");
        account.email = required(in, "email");
        if (!password.equals(required(in, "rePassword"))) throw new Fail("Password tidak sama");
        checkFree(account.username, account.email, null);
        account.password = password;
        account.id = ++lastId;
        accounts.add(account);
        String token = UUID.randomUUID().toString().replace("-", "");
        activationTokens.put(token, account.id);
        mail(account.email, "Aktivasi akun", "Halo " + account.firstName + ", buka link ini untuk mengaktifkan akun Anda:\n"
                + baseUrl() + "activate?token=" + token);
        envelope.addProperty("message", "Registrasi berhasil, cek email Anda untuk aktivasi akun");
        envelope.add("user", userJson(account, null));
    }

    private void login(JsonObject in, JsonObject envelope) {
        Account account;
        String session;
        if ("1".equals(str(in, "splashscreen"))) {
            session = str(in, "loginSession");
            account = accountOf(in);
        } else {
            String username = str(in, "username");
            String email = str(in, "email");
            String password = str(in, "password");
            if ((isEmpty(username) && isEmpty(email)) || isEmpty(password)) throw new Fail("Data tidak lengkap");
            account = find(accounts, a -> (username != null && username.equals(a.username))
                    || (email != null && email.equalsIgnoreCase(a.email)));
            if (account == null || !password.equals(account.password))
                throw new Fail("Username/email atau password salah");
            if (!"1".equals(account.status)) throw new Fail("user_nonactive");
            session = newSession(account);
        }
        envelope.addProperty("message", "Login berhasil");
        envelope.add("user", userJson(account, session));
        envelope.addProperty("loginSession", session);
    }

    private void logout(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        String session = str(in, "loginSession");
        sessions.remove(session);
        endedSessions.add(session);
        envelope.addProperty("message", "Logout berhasil");
        envelope.add("user", userJson(account, null));
    }

    private void profile(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        checkFree(str(in, "username"), str(in, "email"), account);
        if (str(in, "firstName") != null) account.firstName = str(in, "firstName");
        if (str(in, "lastName") != null) account.lastName = str(in, "lastName");
        if (str(in, "email") != null) account.email = str(in, "email");
        if (str(in, "username") != null) account.username = str(in, "username");
        if (str(in, "identityNumber") != null) account.identityNumber = str(in, "identityNumber");
        if (str(in, "phoneNumber") != null) account.phoneNumber = str(in, "phoneNumber");
        if (str(in, "address") != null) account.address = str(in, "address");
        envelope.addProperty("message", "Profil berhasil diubah");
        envelope.add("user", userJson(account, str(in, "loginSession")));
    }

    private void profileImage(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        if (str(in, "file") == null) throw new Fail("File gambar tidak ada");
        String fileName = str(in, "fileName");
        String name = "p" + (++lastId) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        uploads.put(name, Base64.getDecoder().decode(str(in, "file")));
        account.profilePicture = baseUrl() + "uploads/" + name;
        envelope.addProperty("message", "Foto profil berhasil diubah");
        envelope.add("user", userJson(account, str(in, "loginSession")));
    }

    private void forget(JsonObject in, JsonObject envelope) {
        String username = str(in, "username");
        String email = str(in, "email");
        Account account = find(accounts, a -> (!isEmpty(username) && username.equals(a.username))
                || (!isEmpty(email) && email.equalsIgnoreCase(a.email)));
        if (account == null) throw new Fail("User tidak ditemukan");
        account.password = UUID.randomUUID().toString().substring(0, 8);
        mail(account.email, "Password baru", "Halo " + account.firstName + ", password baru Anda: " + account.password);
        envelope.addProperty("data", "Password baru sudah dikirim ke email " + account.email);
    }

    private void password(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        String oldPassword = required(in, "oldPassword");
        String newPassword = required(in, "newPassword");
        if (!oldPassword.equals(account.password)) throw new Fail("Password lama salah");
        if (!newPassword.equals(required(in, "newPassword2"))) throw new Fail("Password baru tidak sama");
        account.password = newPassword;
        envelope.addProperty("message", "Password berhasil diubah");
        envelope.addProperty("data", newSession(account));
    }

    private JsonArray articleList(JsonObject in) {
        List<Article> published = articles.stream().filter(a -> "1".equals(a.publish))
                .sorted(Comparator.comparing((Article a) -> a.createdAt).thenComparingInt(a -> a.id).reversed())
                .collect(Collectors.toList());
        JsonArray page = new JsonArray();
        for (Article article : page(published, num(in, "page"))) page.add(articleJson(article));
        return page;
    }

    private Article articleById(int id) {
        Article article = find(articles, a -> a.id == id && "1".equals(a.publish));
        if (article == null) throw new Fail("Artikel tidak ditemukan");
        article.viewer = String.valueOf(parseOrZero(article.viewer) + 1);
        return article;
    }

    private void consultationList(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        List<Consultation> own = consultations.stream().filter(c -> c.userId == account.id)
                .sorted(Comparator.comparingInt((Consultation c) -> c.id).reversed()).collect(Collectors.toList());
        JsonArray page = new JsonArray();
        for (Consultation consultation : page(own, num(in, "page"))) page.add(consultationJson(consultation));
        envelope.add("data", page);
    }

    private void consultationCreate(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        Consultation consultation = new Consultation();
        consultation.subject = required(in, "subject");
        consultation.content = required(in, "content");
        consultation.scope = required(in, "scope");
        consultation.id = ++lastId;
        consultation.userId = account.id;
        consultation.createdAt = consultation.updatedAt = now();
        consultations.add(consultation);
        addMessage(consultation, account.id, null, consultation.content);
        envelope.addProperty("message", "Konsultasi berhasil dikirim");
        envelope.add("data", consultationJson(consultation));
    }

    private void consultationMessages(JsonObject in, JsonObject envelope) {
        Consultation consultation = ownConsultation(in, accountOf(in));
        JsonArray thread = new JsonArray();
        messages.stream().filter(m -> m.consultationId.equals(String.valueOf(consultation.id)))
                .sorted(Comparator.comparingInt(m -> m.id)).forEach(m -> thread.add(messageJson(m)));
        envelope.add("data", thread);
    }

    private void consultationResponse(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        Consultation consultation = ownConsultation(in, account);
        Message message = addMessage(consultation, account.id, null, required(in, "content"));
        envelope.addProperty("message", "Pesan berhasil dikirim");
        envelope.add("data", messageJson(message));
    }

    private Message addMessage(Consultation consultation, int userId, String officerId, String content) {
        Message message = new Message();
        message.id = ++lastId;
        message.consultationId = String.valueOf(consultation.id);
        message.content = content;
        message.createdAt = consultation.updatedAt = now();
        message.statusId = consultation.consultation_status_id;
        message.LogtypeId = officerId == null ? 1 : 2;
        message.userId = userId;
        message.officerId = officerId;
        messages.add(message);
        return message;
    }

    /**
     * The officers' side is not in the app: tests call this to have an officer of the seed answer
     * a consultation, so that a thread holds officers' messages too.
     */
    public synchronized void officerResponse(int consultationId, String officerId, String content) {
        Consultation consultation = find(consultations, c -> c.id == consultationId);
        addMessage(consultation, consultation.userId, officerId, content);
    }

    private void reportList(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        List<Report> own = reports.stream().filter(r -> r.userId == account.id)
                .sorted(Comparator.comparingInt((Report r) -> r.id).reversed()).collect(Collectors.toList());
        JsonArray page = new JsonArray();
        for (Report report : page(own, num(in, "page"))) page.add(reportJson(report));
        envelope.add("data", page);
    }

    private void reportCreate(JsonObject in, JsonObject envelope) {
        Account account = accountOf(in);
        Report report = new Report();
        report.location = required(in, "location");
        report.description = required(in, "description");
        report.polres = required(in, "polres");
        report.latitude = in.get("latitude") == null || in.get("latitude").isJsonNull() ? null : in.get("latitude").getAsDouble();
        report.longitude = in.get("longitude") == null || in.get("longitude").isJsonNull() ? null : in.get("longitude").getAsDouble();
        JsonObject user = in.get("user") != null && in.get("user").isJsonObject() ? in.getAsJsonObject("user") : new JsonObject();
        report.identityNumber = str(user, "identityNumber") != null ? str(user, "identityNumber") : account.identityNumber;
        report.phoneNumber = str(user, "phoneNumber") != null ? str(user, "phoneNumber") : account.phoneNumber;
        report.id = ++lastId;
        report.userId = account.id;
        report.createdAt = report.updatedAt = now();
        reports.add(report);
        envelope.addProperty("message", "Laporan berhasil dikirim");
        envelope.add("data", reportJson(report));
    }

    // ---- helpers ----

    /** The account of the body's loginSession; fails when the session is unknown or ended. */
    private Account accountOf(JsonObject in) {
        String session = str(in, "loginSession");
        if (session != null && endedSessions.contains(session)) throw new Fail("user_logout");
        Integer id = session == null ? null : sessions.get(session);
        if (id == null) throw new Fail("Invalid Login Session");
        return accountById(id);
    }

    private Account accountById(int id) {
        return find(accounts, a -> a.id == id);
    }

    private String newSession(Account account) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.id);
        return session;
    }

    private void checkFree(String username, String email, Account self) {
        if (username != null && find(accounts, a -> a != self && username.equals(a.username)) != null)
            throw new Fail("Username sudah terdaftar");
        if (email != null && find(accounts, a -> a != self && email.equalsIgnoreCase(a.email)) != null)
            throw new Fail("Email sudah terdaftar");
    }

    private Consultation ownConsultation(JsonObject in, Account account) {
        int id = num(in, "id");
        Consultation consultation = find(consultations, c -> c.id == id && c.userId == account.id);
        if (consultation == null) throw new Fail("Konsultasi tidak ditemukan");
        return consultation;
    }

    private Report ownReport(JsonObject in, Account account) {
        int id = num(in, "id");
        Report report = find(reports, r -> r.id == id && r.userId == account.id);
        if (report == null) throw new Fail("Laporan tidak ditemukan");
        return report;
    }

    private void mail(String to, String subject, String text) {
        String mail = "To: " + to + "\nSubject: " + subject + "\n" + text;
        mails.add(mail);
        System.out.println("---- mail ----\n" + mail + "\n--------------");
    }

    private JsonObject userJson(Account account, String session) {
        JsonObject user = gson.toJsonTree(account).getAsJsonObject();
        user.addProperty("loginSession", session);
        return user;
    }

    /** The account as the app's KonsulUser: name, contact and picture. */
    private JsonObject konsulUser(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("firstName", account.firstName);
        user.addProperty("lastName", account.lastName);
        user.addProperty("identityNumber", account.identityNumber);
        user.addProperty("phoneNumber", account.phoneNumber);
        user.addProperty("profilePicture", account.profilePicture);
        user.addProperty("email", account.email);
        user.addProperty("address", account.address);
        return user;
    }

    private JsonElement officerJson(String officerId) {
        Officer officer = officerId == null ? null : find(officers, o -> o.id.equals(officerId));
        return officer == null ? JsonNull.INSTANCE : gson.toJsonTree(officer);
    }

    private JsonObject articleJson(Article article) {
        JsonObject json = gson.toJsonTree(article).getAsJsonObject();
        json.addProperty("thumbnailImage", url(article.thumbnailImage));
        json.addProperty("detailImage", url(article.detailImage));
        json.addProperty("updatedAt", article.updatedAt != null ? article.updatedAt : article.createdAt);
        return json;
    }

    private JsonObject consultationJson(Consultation consultation) {
        JsonObject json = gson.toJsonTree(consultation).getAsJsonObject();
        json.add("user", konsulUser(accountById(consultation.userId)));
        String officerId = null;      // the officer who answered last, if any
        for (Message m : messages)
            if (m.consultationId.equals(String.valueOf(consultation.id)) && m.officerId != null) officerId = m.officerId;
        json.add("officer", officerJson(officerId));
        return json;
    }

    private JsonObject messageJson(Message message) {
        JsonObject json = gson.toJsonTree(message).getAsJsonObject();
        json.add("user", message.officerId == null ? konsulUser(accountById(message.userId)) : JsonNull.INSTANCE);
        json.add("officer", officerJson(message.officerId));
        return json;
    }

    private JsonObject reportJson(Report report) {
        JsonObject json = gson.toJsonTree(report).getAsJsonObject();
        JsonObject user = konsulUser(accountById(report.userId));
        user.addProperty("identityNumber", report.identityNumber);
        user.addProperty("phoneNumber", report.phoneNumber);
        json.add("user", user);
        json.add("officer", JsonNull.INSTANCE);
        return json;
    }

    /** Seed pictures name paths on this server ("/img/1.png"); the answer gives full URLs. */
    private String url(String picture) {
        if (picture == null) return "";
        return picture.startsWith("/") ? baseUrl() + picture.substring(1) : picture;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static <T> T find(List<T> list, Predicate<T> test) {
        for (T item : list) if (test.test(item)) return item;
        return null;
    }

    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String required(JsonObject in, String key) {
        String value = str(in, key);
        if (isEmpty(value)) throw new Fail("Data tidak lengkap");
        return value;
    }

    private static int num(JsonObject in, String key) {
        return parseOrZero(str(in, key));
    }

    private static int parseOrZero(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private String now() {
        return dateFormat.format(new Date());
    }
}
