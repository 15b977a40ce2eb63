package com.taldenex.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local stand-in for the app's PHP backend (the api/*.php calls of ApiService) and for an Xtream
 * IPTV server (player_api.php), on 127.0.0.1 and a free port. Every answer is computed from
 * catalogo.json (next to this class) and the request. Purchase checks stay closed: login.php
 * always answers an expired account and adultos.php refuses every code. Media URLs in the data
 * point back at this server; it does not serve them (unknown paths answer 404).
 */
public final class BackendStub {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * One kind of catalogue content: its key in catalogo.json and in list answers, its group in
     * buscar.php, the tipo the app switches on, and the fields holding its name, category (or
     * country), image and playable URL (null when the app opens a detail screen instead).
     */
    private static final class Kind {
        final String key, grupo, tipo, nombre, categoria, imagen, url;

        Kind(String key, String grupo, String tipo, String nombre, String categoria, String imagen, String url) {
            this.key = key; this.grupo = grupo; this.tipo = tipo; this.nombre = nombre;
            this.categoria = categoria; this.imagen = imagen; this.url = url;
        }
    }

    private static final Kind PELICULAS    = new Kind("peliculas", "peliculas", "pelicula", "titulo", "categoria", "imagen", null);
    private static final Kind SERIES       = new Kind("series", "series", "serie", "titulo", "categoria", "imagen", null);
    private static final Kind ANIMES       = new Kind("animes", "animes", "anime", "titulo", "categoria", "imagen", null);
    private static final Kind DOCUMENTALES = new Kind("documentales", "documentales", "documental", "titulo", "categoria", "imagen", null);
    private static final Kind CONCIERTOS   = new Kind("conciertos", "conciertos", "concierto", "titulo", "categoria", "imagen", null);
    private static final Kind MUSICA       = new Kind("musica", "musica", "musica", "nombre", "categoria", "imagen", "mp3");
    private static final Kind RADIOS       = new Kind("radios", "radio", "radio", "nombre", "pais", "imagen", "url");
    private static final Kind CANALES      = new Kind("canales", "canales", "canal", "nombre", "pais", "logo", "urls");
    private static final Kind[] KINDS = { PELICULAS, SERIES, ANIMES, DOCUMENTALES, CONCIERTOS, MUSICA, RADIOS, CANALES };

    /** app_config.php "totales" key -> catalogo.json list it counts. */
    private static final String[][] TOTALES = {
        { "peliculas", "peliculas" }, { "series", "series" }, { "anime", "animes" }, { "tv", "canales" },
        { "documentales", "documentales" }, { "conciertos", "conciertos" }, { "musica", "musica" },
        { "radio", "radios" }, { "adultos", "adultos" }, { "pedidos", "pedidos" }
    };

    private static final String[] ESTADOS = { "pendiente", "proceso", "completado", "cancelado" };

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private volatile boolean mantenimiento;
    /** Session token ("" without Authorization header) -> "tipo:id" of its favourites, in order added. */
    private final Map<String, Set<String>> favoritos = new HashMap<>();

    private BackendStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        data = JsonParser.parseString(leerCatalogo().replace("{base}", xtreamUrl())).getAsJsonObject();
        mantenimiento = data.getAsJsonObject("config").getAsJsonObject("mantenimiento").get("activo").getAsBoolean()
                || Boolean.getBoolean("stub.mantenimiento");
        server.createContext("/", this::atender);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStub start() {
        try {
            return new BackendStub();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiUrl() { return xtreamUrl() + "/api/"; }

    public String xtreamUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void setMantenimiento(boolean activo) { mantenimiento = activo; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start().apiUrl());
    }

    // ── Routing ──────────────────────────────────────────────────────────────

    private void atender(HttpExchange ex) throws IOException {
        System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        try {
            Map<String, String> q = parametros(ex.getRequestURI().getRawQuery());
            switch (ex.getRequestURI().getPath()) {
                case "/player_api.php":         responder(ex, 200, xtream(q)); break;
                case "/api/app_config.php":     responder(ex, 200, appConfig()); break;
                case "/api/login.php":          responder(ex, 200, cuentaVencida()); break;
                case "/api/register_device.php": responder(ex, 200, ok("Dispositivo registrado")); break;
                case "/api/logout.php":         responder(ex, 200, ok("Sesión cerrada")); break;
                case "/api/perfil.php":         responder(ex, 200, fallo("Sesión no válida")); break;
                case "/api/peliculas.php":      responder(ex, 200, lista(PELICULAS, q, true)); break;
                case "/api/series.php":         responder(ex, 200, lista(SERIES, q, true)); break;
                case "/api/anime.php":          responder(ex, 200, lista(ANIMES, q, true)); break;
                case "/api/musica.php":         responder(ex, 200, lista(MUSICA, q, false)); break;
                case "/api/canales.php":        responder(ex, 200, lista(CANALES, q, false)); break;
                case "/api/radio.php": {
                    JsonObject r = lista(RADIOS, q, false);
                    r.addProperty("total", r.getAsJsonArray("radios").size());
                    responder(ex, 200, r);
                    break;
                }
                case "/api/pelicula_detalle.php": responder(ex, 200, detalle(PELICULAS, "pelicula", q)); break;
                case "/api/serie_detalle.php":  responder(ex, 200, detalle(SERIES, "serie", q)); break;
                case "/api/anime_detalle.php":  responder(ex, 200, detalle(ANIMES, "anime", q)); break;
                // documentales.php and conciertos.php answer the detail when an id is sent, the list otherwise.
                case "/api/documentales.php":
                    responder(ex, 200, q.containsKey("id") ? detalle(DOCUMENTALES, "documental", q) : lista(DOCUMENTALES, q, false));
                    break;
                case "/api/conciertos.php":
                    responder(ex, 200, q.containsKey("id") ? detalle(CONCIERTOS, "concierto", q) : lista(CONCIERTOS, q, false));
                    break;
                case "/api/buscar.php":         responder(ex, 200, buscar(q)); break;
                case "/api/favoritos.php":      responder(ex, 200, favoritos(token(ex), q)); break;
                case "/api/pedidos_contenido.php": responder(ex, 200, pedidos()); break;
                case "/api/adultos.php":
                    // No code is ever valid here, so a sent code is always refused.
                    if (q.containsKey("codigo")) responder(ex, 403, fallo("Código inválido o ya utilizado"));
                    else responder(ex, 200, requiereCodigo());
                    break;
                default:                        responder(ex, 404, fallo("No encontrado"));
            }
        } catch (RuntimeException e) {
            responder(ex, 500, fallo(e.toString()));
        } finally {
            ex.close();
        }
    }

    // ── Backend answers ──────────────────────────────────────────────────────

    private JsonObject appConfig() {
        JsonObject config = data.getAsJsonObject("config");
        JsonObject m = config.getAsJsonObject("mantenimiento").deepCopy();
        m.addProperty("activo", mantenimiento);
        JsonObject totales = new JsonObject();
        for (String[] t : TOTALES) totales.addProperty(t[0], data.getAsJsonArray(t[1]).size());
        JsonObject r = ok(null);
        r.add("mantenimiento", m);
        r.add("secciones", config.get("secciones"));
        r.add("soporte", config.get("soporte"));
        r.add("totales", totales);
        return r;
    }

    /** login.php: the data holds no account, so every login meets the expired-account answer. */
    private static JsonObject cuentaVencida() {
        JsonObject r = fallo("Tu cuenta ha vencido");
        r.addProperty("codigo", "cuenta_vencida");
        return r;
    }

    private static JsonObject requiereCodigo() {
        JsonObject r = ok("Ingresa tu código de acceso para ver este contenido");
        r.addProperty("requiere_codigo", true);
        return r;
    }

    /**
     * A list call: the kind's items matching the category (or country) filter and q, with the
     * distinct categories (or countries) of the whole kind. Paged lists cut pagina/limite and
     * send paginas.
     */
    private JsonObject lista(Kind k, Map<String, String> q, boolean paginada) {
        String filtro = q.get(k.categoria);
        Set<String> categorias = new LinkedHashSet<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(k.key)) {
            JsonObject o = e.getAsJsonObject();
            String cat = o.get(k.categoria).getAsString();
            categorias.add(cat);
            if ((filtro == null || cat.equalsIgnoreCase(filtro)) && coincide(k, o, q.get("q"))) items.add(item(k, o));
        }
        JsonObject r = ok(null);
        if (paginada) {
            int limite = Math.max(1, entero(q.get("limite"), 30));
            int pagina = Math.max(1, entero(q.get("pagina"), 1));
            int total = items.size();
            r.addProperty("paginas", (total + limite - 1) / limite);
            items = items.subList(Math.min((pagina - 1) * limite, total), Math.min(pagina * limite, total));
        }
        r.add(k.categoria.equals("pais") ? "paises" : "categorias", GSON.toJsonTree(categorias));
        r.add(k.key, GSON.toJsonTree(items));
        return r;
    }

    /** A detail call by id; series, anime and documentaries also send their seasons. */
    private JsonObject detalle(Kind k, String clave, Map<String, String> q) {
        JsonObject o = porId(k, q.get("id"));
        if (o == null) return fallo("Contenido no encontrado");
        JsonObject r = ok(null);
        r.add(clave, item(k, o));
        if (k == SERIES || k == ANIMES || k == DOCUMENTALES) {
            JsonArray temporadas = new JsonArray();
            if (o.has("temporadas")) {
                for (JsonElement t : o.getAsJsonArray("temporadas")) {
                    JsonObject temporada = t.getAsJsonObject().deepCopy();
                    temporada.addProperty("total_capitulos", temporada.getAsJsonArray("capitulos").size());
                    temporadas.add(temporada);
                }
            }
            r.add("temporadas", temporadas);
        }
        return r;
    }

    private JsonObject buscar(Map<String, String> q) {
        String texto = q.get("q");
        if (texto == null) return fallo("Escribe qué buscar");
        JsonObject resultados = new JsonObject();
        int total = 0;
        for (Kind k : KINDS) {
            JsonArray grupo = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(k.key)) {
                if (coincide(k, e.getAsJsonObject(), texto)) grupo.add(itemBusqueda(k, e.getAsJsonObject()));
            }
            resultados.add(k.grupo, grupo);
            total += grupo.size();
        }
        JsonObject r = ok(null);
        r.addProperty("busqueda", texto);
        r.addProperty("total", total);
        r.add("resultados", resultados);
        return r;
    }

    /** favoritos.php: agregar / quitar / verificar one item, or (no accion) list them, by tipo if sent. */
    private synchronized JsonObject favoritos(String token, Map<String, String> q) {
        Set<String> favs = favoritos.computeIfAbsent(token, t -> new LinkedHashSet<>());
        String accion = q.get("accion");
        if (accion == null) {
            JsonArray lista = new JsonArray();
            for (String fav : favs) {
                String[] partes = fav.split(":");
                Kind k = porTipo(partes[0]);
                if (q.get("tipo") == null || k.tipo.equals(q.get("tipo"))) lista.add(itemBusqueda(k, porId(k, partes[1])));
            }
            JsonObject r = ok(null);
            r.add("favoritos", lista);
            return r;
        }
        Kind k = porTipo(q.get("tipo"));
        JsonObject item = k == null ? null : porId(k, q.get("item_id"));
        if (item == null) return fallo("Contenido no encontrado");
        String fav = k.tipo + ":" + item.get("id").getAsInt();
        switch (accion) {
            case "agregar":
                favs.add(fav);
                return ok("Agregado a favoritos");
            case "quitar":
                favs.remove(fav);
                return ok("Quitado de favoritos");
            case "verificar": {
                JsonObject r = ok(null);
                r.addProperty("es_favorito", favs.contains(fav));
                return r;
            }
            default:
                return fallo("Acción no válida");
        }
    }

    private JsonObject pedidos() {
        JsonObject contadores = new JsonObject();
        for (String estado : ESTADOS) contadores.addProperty(estado, 0);
        JsonArray pedidos = data.getAsJsonArray("pedidos");
        for (JsonElement p : pedidos) {
            String estado = p.getAsJsonObject().get("estado").getAsString();
            contadores.addProperty(estado, contadores.get(estado).getAsInt() + 1);
        }
        JsonObject r = ok(null);
        r.add("contadores", contadores);
        r.add("pedidos", pedidos);
        return r;
    }

    // ── Xtream ───────────────────────────────────────────────────────────────

    /**
     * player_api.php: the account's list for the action; wrong credentials get Xtream's
     * {"user_info":{"auth":0}}, and actions without a list an empty array.
     */
    private JsonElement xtream(Map<String, String> q) {
        JsonObject cuenta = data.getAsJsonObject("xtream");
        if (!cuenta.get("username").getAsString().equals(q.get("username"))
                || !cuenta.get("password").getAsString().equals(q.get("password"))) {
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            JsonObject r = new JsonObject();
            r.add("user_info", userInfo);
            return r;
        }
        // With the right credentials and no action, this stub answers an empty array. An Xtream
        // server instead answers the account's user_info and server_info.
        JsonElement lista = q.get("action") == null ? null : cuenta.getAsJsonObject("listas").get(q.get("action"));
        return lista != null ? lista : new JsonArray();
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** The item as the app's list and detail models read it: seasons apart, tiene_temporadas for documentaries. */
    private static JsonObject item(Kind k, JsonObject o) {
        JsonObject copia = o.deepCopy();
        copia.remove("temporadas");
        if (k == DOCUMENTALES) copia.addProperty("tiene_temporadas", o.has("temporadas"));
        return copia;
    }

    /** The shared search/favourite shape; url is the playable URL (channel URLs joined by "|") or "". */
    private static JsonObject itemBusqueda(Kind k, JsonObject o) {
        String url = "";
        if (k.url != null && o.get(k.url).isJsonArray()) {
            List<String> urls = new ArrayList<>();
            for (JsonElement u : o.getAsJsonArray(k.url)) urls.add(u.getAsString());
            url = String.join("|", urls);
        } else if (k.url != null) {
            url = o.get(k.url).getAsString();
        }
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        r.add("titulo", o.get(k.nombre));
        r.add("imagen", o.get(k.imagen));
        r.add("categoria", o.get(k.categoria));
        r.addProperty("tipo", k.tipo);
        r.addProperty("url", url);
        return r;
    }

    /** Case-insensitive substring of q in the item's title or name; no q matches everything. */
    private static boolean coincide(Kind k, JsonObject o, String texto) {
        return texto == null
                || o.get(k.nombre).getAsString().toLowerCase(Locale.ROOT).contains(texto.toLowerCase(Locale.ROOT));
    }

    private JsonObject porId(Kind k, String id) {
        int buscado = entero(id, -1);
        for (JsonElement e : data.getAsJsonArray(k.key)) {
            if (e.getAsJsonObject().get("id").getAsInt() == buscado) return e.getAsJsonObject();
        }
        return null;
    }

    private static Kind porTipo(String tipo) {
        for (Kind k : KINDS) if (k.tipo.equals(tipo)) return k;
        return null;
    }

    private static JsonObject ok(String mensaje) {
        JsonObject r = new JsonObject();
        r.addProperty("ok", true);
        r.add("error", JsonNull.INSTANCE);
        if (mensaje != null) r.addProperty("mensaje", mensaje);
        return r;
    }

    private static JsonObject fallo(String error) {
        JsonObject r = new JsonObject();
        r.addProperty("ok", false);
        r.addProperty("error", error);
        return r;
    }

    /** The session token of "Authorization: Bearer <token>"; "" when the app sent none. */
    private static String token(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
    }

    /** Query parameters; empty values count as absent, as Retrofit leaves out null ones. */
    private static Map<String, String> parametros(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String par : raw.split("&")) {
            String[] kv = par.split("=", 2);
            String valor = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8").trim() : "";
            if (!valor.isEmpty()) q.put(URLDecoder.decode(kv[0], "UTF-8"), valor);
        }
        return q;
    }

    private static int entero(String s, int porDefecto) {
        try {
            return s == null ? porDefecto : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return porDefecto;
        }
    }

    private static void responder(HttpExchange ex, int status, JsonElement cuerpo) throws IOException {
        byte[] bytes = GSON.toJson(cuerpo).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String leerCatalogo() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("catalogo.json")) {
            if (in == null) throw new IOException("catalogo.json no está junto a BackendStub en el classpath");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
