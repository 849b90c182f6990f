/*
 * Stand-in for the Relax server, used for development and tests only; it is not the real server.
 * Written from what the app sends and reads (src/main/java/it/relax). Reference data comes from a
 * JSON file (default stubs/relax-data.json); open tables, orders, sequences, pre-bills and customer
 * credit live in memory and are lost on stop. "Printing" writes a readable ticket to System.out.
 * Amounts and quantities are in hundredths, as the app keeps them (250 = 2,50; qta 100 = 1 unit).
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RelaxServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter ORA = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final int LARGHEZZA = 42;

    // ---- reference data, read once from the data file ----
    record Operatore(int id, String codice, String nome, String password, boolean passwordRichiesta,
                     boolean mostraPrezzi, boolean pagamentoObbligatorio, boolean kiosk) {}
    record Tavolo(int numero, int forma) {}
    record Sala(String codice, String nome, int listino, List<Tavolo> tavoli) {}
    record Categoria(String codice, String nome, String img) {}
    record Articolo(String codice, String nome, String categoria, String imgUrl, long[] listini) {}
    record Variante(String codice, String nome, List<String> categorie) {}
    static final class Cliente {
        final String codice, denominazione, tessera;
        long credito;
        Cliente(String codice, String denominazione, String tessera, long credito) {
            this.codice = codice; this.denominazione = denominazione; this.tessera = tessera; this.credito = credito;
        }
    }

    // ---- in-memory state ----
    /** One order row as Comanda.toJSON sends it; qta and prezzo in hundredths, variant qta signed. */
    record Riga(String codice, String descrizione, long prezzo, long qta, int sequenza, boolean variante) {
        boolean isSequenza() { return "SEQUENZA".equals(codice); }
        boolean isNota() { return "NOTA".equals(codice); }
        long importo() { return isSequenza() || isNota() ? 0 : prezzo * qta / 100; }
    }
    static final class StatoTavolo {
        boolean aperto;
        int statoComanda;      // 0 open, nothing confirmed; 1 order confirmed; 2 pre-bill printed
        int operatoreId;
        long ultimaAttivita;
        final List<Riga> righe = new ArrayList<>();
    }
    record Preconto(int numero, String sala, int tavolo, long totale, LocalDateTime ora) {}

    private final List<Operatore> operatori = new ArrayList<>();
    private final List<Sala> sale = new ArrayList<>();
    private final List<Categoria> categorie = new ArrayList<>();
    private final List<Articolo> articoli = new ArrayList<>();
    private final List<Variante> varianti = new ArrayList<>();
    private final List<Cliente> clienti = new ArrayList<>();
    private long minutiInattivita = 30;

    private final Map<String, StatoTavolo> tavoli = new HashMap<>();          // "sala/numero"
    private final Map<String, Integer> richieste = new HashMap<>();          // codice_richiesta -> order no.
    private final List<Riga> banco = new ArrayList<>();                      // orders without a table (tavolo 0)
    private final List<Preconto> preconti = new ArrayList<>();
    private int ultimaComanda, ultimoPreconto;

    private HttpServer http;
    private ExecutorService executor;

    private RelaxServer() {}

    // ================= lifecycle =================

    /** Loads dataFile and listens on 127.0.0.1:port (0 picks a free port; see {@link #port()}). */
    public static RelaxServer start(int port, Path dataFile) throws IOException {
        RelaxServer s = new RelaxServer();
        s.carica(dataFile);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "relax-stub");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::gestisci);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1053;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/relax-data.json");
        RelaxServer s = start(port, data);
        System.out.println("Relax stand-in server listening on http://127.0.0.1:" + s.port() + " (data: " + data + ")");
    }

    // ================= data file =================

    private void carica(Path file) throws IOException {
        JsonObject root;
        try {
            root = GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), JsonObject.class);
            if (root == null) throw new IOException("empty data file " + file);
            JsonObject imp = root.has("impostazioni") ? root.getAsJsonObject("impostazioni") : new JsonObject();
            minutiInattivita = num(imp, "minuti_inattivita", 30);
            for (JsonElement e : root.getAsJsonArray("operatori")) {
                JsonObject o = e.getAsJsonObject();
                operatori.add(new Operatore(integer(o, "id"), str(o, "codice"), str(o, "nome"), opt(o, "password"),
                        bool(o, "password_richiesta"), bool(o, "mostra_prezzi"), bool(o, "pagamento_obbligatorio"), bool(o, "kiosk")));
            }
            for (JsonElement e : root.getAsJsonArray("sale")) {
                JsonObject o = e.getAsJsonObject();
                List<Tavolo> t = new ArrayList<>();
                for (JsonElement te : o.getAsJsonArray("tavoli"))
                    t.add(new Tavolo(integer(te.getAsJsonObject(), "numero"), integer(te.getAsJsonObject(), "forma")));
                int listino = integer(o, "listino_id");
                if (listino < 1 || listino > 9) throw new IOException("sala " + str(o, "codice") + ": listino_id must be 1..9");
                sale.add(new Sala(str(o, "codice"), str(o, "nome"), listino, t));
            }
            for (JsonElement e : root.getAsJsonArray("categorie")) {
                JsonObject o = e.getAsJsonObject();
                categorie.add(new Categoria(str(o, "codice"), str(o, "nome"), opt(o, "img")));
            }
            for (JsonElement e : root.getAsJsonArray("articoli")) {
                JsonObject o = e.getAsJsonObject();
                JsonArray l = o.getAsJsonArray("listini");
                if (l == null || l.size() != 9) throw new IOException("articolo " + str(o, "codice") + ": listini needs 9 prices");
                long[] p = new long[9];
                for (int i = 0; i < 9; i++) p[i] = l.get(i).getAsLong();
                articoli.add(new Articolo(str(o, "codice"), str(o, "nome"), str(o, "codice_categoria"), opt(o, "img_url"), p));
            }
            for (JsonElement e : root.getAsJsonArray("varianti")) {
                JsonObject o = e.getAsJsonObject();
                List<String> c = new ArrayList<>();
                for (JsonElement ce : o.getAsJsonArray("categorie")) c.add(ce.getAsString());
                if (c.size() > 8) throw new IOException("variante " + str(o, "codice") + ": at most 8 categories");
                varianti.add(new Variante(str(o, "codice"), str(o, "nome"), c));
            }
            for (JsonElement e : root.getAsJsonArray("clienti")) {
                JsonObject o = e.getAsJsonObject();
                clienti.add(new Cliente(str(o, "codice"), str(o, "denominazione"), str(o, "tessera"), num(o, "credito", 0)));
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException | ClassCastException | HttpError e) {
            throw new IOException("bad data file " + file + ": " + e.getMessage(), e);
        }
    }

    // ================= HTTP plumbing =================

    /** An answer with a status and an error text, sent as {"errore": "..."} so HttpTask's wrapper stays JSON. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }
    record Risposta(int status, String contentType, String body) {
        static Risposta json(JsonElement e) { return new Risposta(200, "application/json; charset=utf-8", GSON.toJson(e)); }
    }

    private void gestisci(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Risposta r;
            try {
                r = switch (path) {
                    case "/operatori" -> { get(ex); yield Risposta.json(operatoriJson()); }
                    case "/sale" -> { autorizza(ex, true); yield Risposta.json(saleJson()); }
                    case "/tavoli" -> { autorizza(ex, true); yield Risposta.json(tavoliJson()); }
                    case "/categorie" -> { autorizza(ex, true); yield Risposta.json(categorieJson()); }
                    case "/articoli" -> { autorizza(ex, true); yield Risposta.json(articoliJson()); }
                    case "/varianti" -> { autorizza(ex, true); yield Risposta.json(variantiJson()); }
                    case "/login" -> login(post(ex));
                    case "/statotavoli" -> Risposta.json(statoTavoli(post(ex)));
                    case "/tavolo/apri" -> Risposta.json(apriTavolo(post(ex)));
                    case "/comanda" -> comanda(post(ex));
                    case "/comanda/apri" -> { JsonObject b = post(ex); autorizza(ex, false); yield Risposta.json(apriComanda(b)); }
                    case "/comanda/preconto" -> Risposta.json(preconto(post(ex)));
                    case "/cliente" -> Risposta.json(cliente(post(ex)));
                    default -> throw new HttpError(404, "percorso sconosciuto: " + path);
                };
            } catch (HttpError e) {
                r = new Risposta(e.status, "application/json; charset=utf-8", GSON.toJson(obj("errore", e.getMessage())));
            }
            invia(ex, r);
        } catch (Exception e) {
            e.printStackTrace();
            try { invia(ex, new Risposta(500, "application/json; charset=utf-8", "{\"errore\":\"errore interno\"}")); }
            catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void invia(HttpExchange ex, Risposta r) throws IOException {
        byte[] b = r.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.contentType());
        ex.sendResponseHeaders(r.status(), b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static void get(HttpExchange ex) {
        if (!"GET".equals(ex.getRequestMethod())) throw new HttpError(405, "usare GET");
    }

    /** GET data endpoints need "Authorization: <operator id>"; other callers are checked only if they send one. */
    private Operatore autorizza(HttpExchange ex, boolean richiesto) {
        if (richiesto) get(ex);
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || h.isBlank()) {
            if (richiesto) throw new HttpError(401, "header Authorization (id operatore) mancante");
            return null;
        }
        try {
            Operatore o = operatore(Integer.parseInt(h.trim()));
            if (o != null) return o;
        } catch (NumberFormatException ignored) { }
        throw new HttpError(401, "operatore sconosciuto: " + h);
    }

    /**
     * Reads a POST body as a JSON object. The app sends JSON, but HttpPostTask labels it
     * application/x-www-form-urlencoded; real form pairs (a=1&b=2, or one field holding JSON) are
     * accepted too.
     */
    private static JsonObject post(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) throw new HttpError(405, "usare POST");
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) throw new HttpError(400, "corpo vuoto");
        if (text.startsWith("{")) return jsonObject(text);
        JsonObject o = new JsonObject();
        try {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                if (i <= 0) throw new HttpError(400, "corpo non valido");
                o.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "corpo non valido");
        }
        if (o.size() == 1) {
            String v = o.entrySet().iterator().next().getValue().getAsString().trim();
            if (v.startsWith("{")) return jsonObject(v);
        }
        if (o.size() == 0) throw new HttpError(400, "corpo non valido");
        return o;
    }

    private static JsonObject jsonObject(String text) {
        try {
            JsonElement e = GSON.fromJson(text, JsonElement.class);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) { }
        throw new HttpError(400, "JSON non valido");
    }

    // ---- field readers: a missing or wrong field is a 400 ----
    private static JsonPrimitive prim(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) throw new HttpError(400, "campo mancante: " + k);
        if (!e.isJsonPrimitive()) throw new HttpError(400, "campo non valido: " + k);
        return e.getAsJsonPrimitive();
    }
    private static String str(JsonObject o, String k) { return prim(o, k).getAsString(); }
    private static String opt(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? str(o, k) : ""; }
    /** A number (or numeric string) rounded to a long; qta arrives as a double such as 100.0. */
    private static long num(JsonObject o, String k) {
        JsonPrimitive p = prim(o, k);
        if (p.isBoolean()) throw new HttpError(400, "campo non numerico: " + k);
        try {
            return new BigDecimal(p.getAsString().trim()).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            throw new HttpError(400, "campo non numerico: " + k);
        }
    }
    private static long num(JsonObject o, String k, long def) { return o.has(k) && !o.get(k).isJsonNull() ? num(o, k) : def; }
    private static int integer(JsonObject o, String k) {
        long v = num(o, k);
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE) throw new HttpError(400, "campo fuori intervallo: " + k);
        return (int) v;
    }
    private static boolean bool(JsonObject o, String k) {
        if (!o.has(k) || o.get(k).isJsonNull()) return false;
        String v = prim(o, k).getAsString().trim();
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("S");
    }

    // ================= lookups =================

    private Operatore operatore(int id) {
        for (Operatore o : operatori) if (o.id() == id) return o;
        return null;
    }
    private Sala sala(String codice) {
        for (Sala s : sale) if (s.codice().equals(codice)) return s;
        throw new HttpError(404, "sala sconosciuta: " + codice);
    }
    private static void tavolo(Sala s, int numero) {
        for (Tavolo t : s.tavoli()) if (t.numero() == numero) return;
        throw new HttpError(404, "tavolo " + numero + " sconosciuto nella sala " + s.codice());
    }
    /** The state of an existing table, created free on first use. */
    private StatoTavolo stato(Sala s, int numero) {
        tavolo(s, numero);
        return tavoli.computeIfAbsent(s.codice() + "/" + numero, k -> new StatoTavolo());
    }
    private Cliente clientePerCodice(String codice) {
        for (Cliente c : clienti) if (c.codice.equals(codice)) return c;
        throw new HttpError(404, "cliente sconosciuto: " + codice);
    }
    private boolean inattivo(StatoTavolo t) {
        return t.aperto && minutiInattivita > 0
                && System.currentTimeMillis() - t.ultimaAttivita > minutiInattivita * 60_000L;
    }
    private static int prossimaSequenza(StatoTavolo t) {
        int max = 0;
        for (Riga r : t.righe) if (r.isSequenza()) max = Math.max(max, r.sequenza());
        return max + 1;
    }
    private static long totale(List<Riga> righe) {
        long tot = 0;
        for (Riga r : righe) tot += r.importo();
        return tot;
    }

    // ================= reference data endpoints =================

    /** Builds a JSON object from name/value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) j.add(k, e);
            else if (v instanceof Number n) j.addProperty(k, n);
            else if (v instanceof Boolean b) j.addProperty(k, b);
            else j.addProperty(k, String.valueOf(v));
        }
        return j;
    }

    private JsonArray operatoriJson() {   // never the passwords
        JsonArray a = new JsonArray();
        for (Operatore o : operatori)
            a.add(obj("id", o.id(), "codice", o.codice(), "nome", o.nome(), "mostra_prezzi", o.mostraPrezzi(),
                    "pagamento_obbligatorio", o.pagamentoObbligatorio(), "kiosk", o.kiosk(),
                    "password_richiesta", o.passwordRichiesta()));
        return a;
    }

    private JsonArray saleJson() {
        JsonArray a = new JsonArray();
        for (Sala s : sale) a.add(obj("codice", s.codice(), "nome", s.nome(), "listino_id", s.listino()));
        return a;
    }

    private synchronized JsonArray tavoliJson() {
        JsonArray a = new JsonArray();
        for (Sala s : sale)
            for (Tavolo t : s.tavoli()) {
                StatoTavolo st = stato(s, t.numero());
                a.add(obj("numero", t.numero(), "sala", s.codice(), "sala_nome", s.nome(), "forma", t.forma(),
                        "stato", st.aperto ? 1 : 0, "stato_comanda", st.statoComanda));
            }
        return a;
    }

    private JsonArray categorieJson() {
        JsonArray a = new JsonArray();
        for (Categoria c : categorie) a.add(obj("codice", c.codice(), "nome", c.nome(), "img", c.img()));
        return a;
    }

    private JsonArray articoliJson() {
        JsonArray a = new JsonArray();
        for (Articolo ar : articoli) {
            JsonObject j = obj("codice", ar.codice(), "nome", ar.nome(), "codice_categoria", ar.categoria(),
                    "img_url", ar.imgUrl());
            for (int i = 0; i < 9; i++) j.addProperty("listino" + (i + 1), ar.listini()[i]);
            a.add(j);
        }
        return a;
    }

    private JsonArray variantiJson() {
        JsonArray a = new JsonArray();
        for (Variante v : varianti) {
            JsonObject j = obj("codice", v.codice(), "nome", v.nome());
            for (int i = 0; i < 8; i++)
                j.addProperty("codice_categoria" + (i + 1), i < v.categorie().size() ? v.categorie().get(i) : "");
            a.add(j);
        }
        return a;
    }

    // ================= operations =================

    /** {operatore, password}: the app sends the operator's nome; codice and id are accepted too. */
    private Risposta login(JsonObject b) {
        String chi = str(b, "operatore").trim();
        String password = opt(b, "password");
        for (Operatore o : operatori) {
            if (o.nome().equalsIgnoreCase(chi) || o.codice().equalsIgnoreCase(chi) || String.valueOf(o.id()).equals(chi)) {
                if (o.passwordRichiesta() && !o.password().equals(password))
                    throw new HttpError(401, "password errata");
                return Risposta.json(obj("id", o.id(), "codice", o.codice(), "nome", o.nome()));
            }
        }
        throw new HttpError(401, "operatore sconosciuto: " + chi);
    }

    /** {sala}: one object per table of that room, in /tavoli order. */
    private synchronized JsonArray statoTavoli(JsonObject b) {
        Sala s = sala(str(b, "sala"));
        JsonArray a = new JsonArray();
        for (Tavolo t : s.tavoli()) {
            StatoTavolo st = stato(s, t.numero());
            a.add(obj("numero", t.numero(), "stato", st.aperto ? 1 : 0, "stato_comanda", st.statoComanda,
                    "inattivo", inattivo(st)));
        }
        return a;
    }

    /** {sala, tavolo, operatore_id}: marks the table open and tells the next sequence number. */
    private synchronized JsonObject apriTavolo(JsonObject b) {
        Sala s = sala(str(b, "sala"));
        int numero = integer(b, "tavolo");
        int opId = integer(b, "operatore_id");
        if (operatore(opId) == null) throw new HttpError(401, "operatore sconosciuto: " + opId);
        StatoTavolo t = stato(s, numero);
        boolean nuovo = !t.aperto;
        if (nuovo) {
            t.aperto = true;
            t.statoComanda = 0;
            t.operatoreId = opId;
        }
        t.ultimaAttivita = System.currentTimeMillis();
        return obj("sala", s.codice(), "tavolo", numero, "stato", 1, "stato_comanda", t.statoComanda,
                "nuovo", nuovo, "prossima_sequenza", prossimaSequenza(t));
    }

    /** Comanda.toJSON: stores the rows once per codice_richiesta, charges the customer, prints if stampa = "S". */
    private synchronized Risposta comanda(JsonObject b) {
        String codiceRichiesta = str(b, "codice_richiesta").trim();
        if (codiceRichiesta.isEmpty()) throw new HttpError(400, "codice_richiesta vuoto");
        if (richieste.containsKey(codiceRichiesta)) return new Risposta(200, "text/plain; charset=utf-8", "OK");

        Sala s = sala(str(b, "sala"));
        int numero = integer(b, "tavolo");
        int opId = integer(b, "operatore");
        Operatore op = operatore(opId);
        String codiceCliente = opt(b, "codice_cliente").trim();
        boolean stampa = "S".equalsIgnoreCase(opt(b, "stampa").trim());
        JsonElement re = b.get("righe");
        if (re == null || !re.isJsonArray()) throw new HttpError(400, "campo mancante: righe");
        List<Riga> righe = new ArrayList<>();
        for (JsonElement e : re.getAsJsonArray()) {
            if (!e.isJsonObject()) throw new HttpError(400, "riga non valida");
            JsonObject r = e.getAsJsonObject();
            righe.add(new Riga(str(r, "codice"), opt(r, "descrizione"), num(r, "prezzo", 0), num(r, "qta"),
                    (int) num(r, "sequenza", 0), bool(r, "variante")));
        }
        if (righe.isEmpty()) throw new HttpError(400, "comanda senza righe");
        StatoTavolo t = numero == 0 ? null : stato(s, numero);   // tavolo 0: counter order (kiosk)

        long tot = totale(righe);
        Cliente cliente = null;
        if (!codiceCliente.isEmpty()) {
            cliente = clientePerCodice(codiceCliente);
            if (cliente.credito < tot)
                throw new HttpError(409, "credito insufficiente: disponibile " + euro(cliente.credito) + ", richiesto " + euro(tot));
        } else if (op != null && op.pagamentoObbligatorio()) {
            throw new HttpError(409, "cliente obbligatorio per l'operatore " + op.nome());
        }

        // all checks passed: apply
        if (cliente != null) cliente.credito -= tot;
        if (t == null) {
            banco.addAll(righe);
        } else {
            t.aperto = true;
            t.statoComanda = 1;
            if (t.righe.isEmpty()) t.operatoreId = opId;
            t.righe.addAll(righe);
            t.ultimaAttivita = System.currentTimeMillis();
        }
        int n = ++ultimaComanda;
        richieste.put(codiceRichiesta, n);
        if (stampa) stampaComanda(n, s, numero, op, opId, righe, tot, cliente);
        return new Risposta(200, "text/plain; charset=utf-8", "OK");
    }

    /** {sala, tavolo}: the rows ordered on the table so far, as ComandaActivity reads them. */
    private synchronized JsonObject apriComanda(JsonObject b) {
        Sala s = sala(str(b, "sala"));
        int numero = integer(b, "tavolo");
        StatoTavolo t = stato(s, numero);
        JsonArray righe = new JsonArray();
        for (Riga r : t.righe) {
            int segno = r.variante() && r.qta() < 0 ? -1 : 1;
            // variants: sign in the text, quantity unsigned, price signed, so prezzo*quantita/100 is the amount
            righe.add(obj("codice", r.codice(),
                    "descrizione", r.variante() ? (segno < 0 ? "- " : "+ ") + r.descrizione() : r.descrizione(),
                    "quantita", Math.abs(r.qta()), "prezzo", r.isSequenza() || r.isNota() ? 0 : r.prezzo() * segno,
                    "sequenza", r.sequenza(), "variante", r.variante() ? 1 : 0));
        }
        return obj("sala", s.codice(), "tavolo", numero, "stato", t.aperto ? 1 : 0, "stato_comanda", t.statoComanda,
                "totale", totale(t.righe), "righe", righe);
    }

    /** {sala, tavolo, operatore_id}: prints the pre-bill; 409 when the table has no order. */
    private synchronized JsonObject preconto(JsonObject b) {
        Sala s = sala(str(b, "sala"));
        int numero = integer(b, "tavolo");
        int opId = integer(b, "operatore_id");
        Operatore op = operatore(opId);
        if (op == null) throw new HttpError(401, "operatore sconosciuto: " + opId);
        StatoTavolo t = stato(s, numero);
        if (t.righe.isEmpty()) throw new HttpError(409, "nessuna comanda sul tavolo " + numero + " (" + s.nome() + ")");
        long tot = totale(t.righe);
        Preconto p = new Preconto(++ultimoPreconto, s.codice(), numero, tot, LocalDateTime.now());
        preconti.add(p);
        t.statoComanda = 2;
        t.ultimaAttivita = System.currentTimeMillis();
        stampaPreconto(p, s, op, t.righe);
        return obj("numero", p.numero(), "sala", s.codice(), "tavolo", numero, "totale", tot);
    }

    /** {tessera}: the customer holding that card, 404 for an unknown card. */
    private synchronized JsonObject cliente(JsonObject b) {
        String tessera = str(b, "tessera").trim();
        for (Cliente c : clienti) {
            if (c.tessera.equals(tessera))
                return obj("codice", c.codice, "denominazione", c.denominazione,
                        "credito_disponibile_carta_prepagata", c.credito);
        }
        throw new HttpError(404, "tessera sconosciuta: " + tessera);
    }

    // ================= "printer" (standard output) =================

    private void stampaComanda(int n, Sala s, int tavolo, Operatore op, int opId, List<Riga> righe, long tot, Cliente c) {
        List<String> l = new ArrayList<>();
        l.add(colonne("COMANDA N. " + n, LocalDateTime.now().format(ORA)));
        l.add(tavolo == 0 ? s.nome() + " - Banco" : s.nome() + " - Tavolo " + tavolo);
        l.add("Operatore: " + (op != null ? op.nome() : "n. " + opId));
        l.add("-".repeat(LARGHEZZA));
        righeStampa(righe, l, true);
        l.add("-".repeat(LARGHEZZA));
        l.add(colonne("TOTALE", euro(tot)));
        if (c != null) {
            l.add("Cliente: " + c.denominazione + " (" + c.codice + ")");
            l.add(colonne("Credito residuo", euro(c.credito)));
        }
        stampa(l);
    }

    private void stampaPreconto(Preconto p, Sala s, Operatore op, List<Riga> righe) {
        List<String> l = new ArrayList<>();
        l.add(colonne("PRECONTO N. " + p.numero(), p.ora().format(ORA)));
        l.add(s.nome() + " - Tavolo " + p.tavolo());
        l.add("Operatore: " + op.nome());
        l.add("-".repeat(LARGHEZZA));
        // articles with the same code, description and price are summed
        Map<String, Riga> somma = new LinkedHashMap<>();
        for (Riga r : righe) {
            if (r.isSequenza() || r.isNota()) continue;
            String k = r.variante() + "|" + r.codice() + "|" + r.descrizione() + "|" + r.prezzo() + "|" + Long.signum(r.qta());
            somma.merge(k, r, (a, x) -> new Riga(a.codice(), a.descrizione(), a.prezzo(), a.qta() + x.qta(), 0, a.variante()));
        }
        for (Riga r : somma.values())
            if (!r.variante() || r.importo() != 0) righeStampa(List.of(r), l, false);
        l.add("-".repeat(LARGHEZZA));
        l.add(colonne("TOTALE EURO", euro(p.totale())));
        l.add("Documento non fiscale");
        stampa(l);
    }

    private static void righeStampa(List<Riga> righe, List<String> l, boolean cucina) {
        for (Riga r : righe) {
            if (r.isSequenza()) l.add("   --- " + r.descrizione() + " ---");
            else if (r.isNota()) l.add("       * " + r.descrizione());
            else if (r.variante()) {
                String v = "       " + (r.qta() < 0 ? "- " : "+ ") + r.descrizione();
                l.add(r.importo() != 0 ? colonne(v, euro(r.importo())) : v);
            } else {
                String q = String.format("%4s x ", qta(r.qta()));
                l.add(colonne(q + r.descrizione(), cucina && r.importo() == 0 ? "" : euro(r.importo())));
            }
        }
    }

    private static void stampa(List<String> righe) {
        StringBuilder sb = new StringBuilder("=".repeat(LARGHEZZA)).append('\n');
        for (String r : righe) sb.append(r).append('\n');
        sb.append("=".repeat(LARGHEZZA)).append('\n');
        synchronized (System.out) {
            System.out.print(sb);
            System.out.flush();
        }
    }

    private static String colonne(String sinistra, String destra) {
        int spazio = LARGHEZZA - destra.length() - 1;
        if (sinistra.length() > spazio) sinistra = sinistra.substring(0, spazio);
        return String.format("%-" + spazio + "s %s", sinistra, destra).stripTrailing();
    }

    static String euro(long centesimi) {
        long a = Math.abs(centesimi);
        return (centesimi < 0 ? "-" : "") + (a / 100) + "," + String.format("%02d", a % 100);
    }

    static String qta(long centesimi) {
        return BigDecimal.valueOf(centesimi, 2).stripTrailingZeros().toPlainString().replace('.', ',');
    }
}
