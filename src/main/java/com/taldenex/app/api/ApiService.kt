/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into suspend functions. Each
 * function issues one request and returns the raw Response wrapper around the parsed reply. Paths
 * are relative and are resolved against the base URL the Retrofit instance is built with. Catalog
 * lists take optional filters, and Retrofit leaves null values out of the query string, so only
 * the filters that are set reach the server. Detail calls take the numeric id of an item.
 * Favourites go through one endpoint, where the accion parameter picks the operation.
 */
package com.taldenex.app.api

import com.taldenex.app.api.models.AdultosResponse
import com.taldenex.app.api.models.AnimeDetalleResponse
import com.taldenex.app.api.models.AnimesResponse
import com.taldenex.app.api.models.AppConfigResponse
import com.taldenex.app.api.models.BaseResponse
import com.taldenex.app.api.models.BuscarResponse
import com.taldenex.app.api.models.CanalesResponse
import com.taldenex.app.api.models.ConciertoDetalleResponse
import com.taldenex.app.api.models.ConciertosResponse
import com.taldenex.app.api.models.DocumentalDetalleResponse
import com.taldenex.app.api.models.DocumentalesResponse
import com.taldenex.app.api.models.FavoritosResponse
import com.taldenex.app.api.models.HomeResponse
import com.taldenex.app.api.models.LoginRequest
import com.taldenex.app.api.models.LoginResponse
import com.taldenex.app.api.models.MusicaResponse
import com.taldenex.app.api.models.PedidosContenidoResponse
import com.taldenex.app.api.models.PeliculaDetalleResponse
import com.taldenex.app.api.models.PeliculasResponse
import com.taldenex.app.api.models.PerfilResponse
import com.taldenex.app.api.models.RadiosResponse
import com.taldenex.app.api.models.RegisterDeviceRequest
import com.taldenex.app.api.models.SerieDetalleResponse
import com.taldenex.app.api.models.SeriesResponse
import com.taldenex.app.api.models.ShareResponse
import com.taldenex.app.api.models.VerificarFavoritoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method returns Response<T> rather than T, so an HTTP error status does not throw. Callers
 * must check isSuccessful and a possibly null body, while connection failures still surface as
 * exceptions from the suspend call. Paged lists default to pagina 1 and limite 30, so
 * getPeliculas(pagina = 2) requests peliculas.php?pagina=2&limite=30 with categoria and q left
 * out.
 */
interface ApiService {

    // ── Auth ─────────────────────────────────────────────────────────────────
    @POST("login.php")
    suspend fun login(@Body req: LoginRequest): Response<LoginResponse>

    /**
     * Sends the request object as the POST body through the configured converter and reads the
     * reply as the generic BaseResponse, which logout and the favourite changes also use.
     */
    @POST("register_device.php")
    suspend fun registerDevice(@Body req: RegisterDeviceRequest): Response<BaseResponse>

    /**
     * The all flag travels as an integer query parameter on the POST, not in a body, so logout()
     * with no argument requests logout.php?all=0.
     */
    @POST("logout.php")
    suspend fun logout(@Query("all") all: Int = 0): Response<BaseResponse>

    // ── Home ─────────────────────────────────────────────────────────────────
    @GET("home.php")
    suspend fun getHome(): Response<HomeResponse>

    // ── Perfil ───────────────────────────────────────────────────────────────
    @GET("perfil.php")
    suspend fun getPerfil(): Response<PerfilResponse>

    // ── Configuración ────────────────────────────────────────────────────────
    @GET("app_config.php")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    // ── Share ────────────────────────────────────────────────────────────────
    @GET("share.php")
    suspend fun getShareConfig(): Response<ShareResponse>

    // ── Películas ────────────────────────────────────────────────────────────
    @GET("peliculas.php")
    suspend fun getPeliculas(
        @Query("pagina")     pagina: Int     = 1,
        @Query("limite")     limite: Int     = 30,
        @Query("categoria")  categoria: String? = null,
        @Query("q")          buscar: String? = null
    ): Response<PeliculasResponse>

    /**
     * The id is a required non-null Int, so it is always sent; the series and anime detail calls
     * below follow the same pattern.
     */
    @GET("pelicula_detalle.php")
    suspend fun getPeliculaDetalle(@Query("id") id: Int): Response<PeliculaDetalleResponse>

    // ── Series ───────────────────────────────────────────────────────────────
    @GET("series.php")
    suspend fun getSeries(
        @Query("pagina")    pagina: Int      = 1,
        @Query("limite")    limite: Int      = 30,
        @Query("categoria") categoria: String? = null,
        @Query("q")         buscar: String? = null
    ): Response<SeriesResponse>

    @GET("serie_detalle.php")
    suspend fun getSerieDetalle(@Query("id") id: Int): Response<SerieDetalleResponse>

    // ── Anime ────────────────────────────────────────────────────────────────
    @GET("anime.php")
    suspend fun getAnimes(
        @Query("pagina")    pagina: Int      = 1,
        @Query("limite")    limite: Int      = 30,
        @Query("categoria") categoria: String? = null,
        @Query("estado")    estado: String?    = null,
        @Query("q")         buscar: String?    = null
    ): Response<AnimesResponse>

    @GET("anime_detalle.php")
    suspend fun getAnimeDetalle(@Query("id") id: Int): Response<AnimeDetalleResponse>

    // ── Variedad ─────────────────────────────────────────────────────────────
    @GET("radio.php")
    suspend fun getRadios(
        @Query("pais") pais: String? = null,
        @Query("q")    buscar: String? = null
    ): Response<RadiosResponse>

    /**
     * pais, categoria and q are independent and any of them can be null, so getCanales() with no
     * arguments requests canales.php with no query string.
     */
    @GET("canales.php")
    suspend fun getCanales(
        @Query("pais")      pais: String?      = null,
        @Query("categoria") categoria: String? = null,
        @Query("q")         buscar: String?    = null
    ): Response<CanalesResponse>

    @GET("musica.php")
    suspend fun getMusica(
        @Query("categoria") categoria: String? = null,
        @Query("q") buscar: String? = null
    ): Response<MusicaResponse>

    // ── Conciertos ───────────────────────────────────────────────────────────
    @GET("conciertos.php")
    suspend fun getConciertos(
        @Query("categoria") categoria: String? = null,
        @Query("q") buscar: String? = null
    ): Response<ConciertosResponse>

    /**
     * Shares conciertos.php with getConciertos; only the id query parameter tells the two requests
     * apart, and the reply is parsed as ConciertoDetalleResponse instead of the list type.
     */
    @GET("conciertos.php")
    suspend fun getConciertoDetalle(@Query("id") id: Int): Response<ConciertoDetalleResponse>

    // ── Documentales ─────────────────────────────────────────────────────────
    @GET("documentales.php")
    suspend fun getDocumentales(
        @Query("categoria") categoria: String? = null,
        @Query("q")         buscar: String?     = null
    ): Response<DocumentalesResponse>

    /**
     * Same pattern on documentales.php: the id parameter marks the detail request, and the body is
     * read as DocumentalDetalleResponse.
     */
    @GET("documentales.php")
    suspend fun getDocumentalDetalle(@Query("id") id: Int): Response<DocumentalDetalleResponse>

    // ── +18 ──────────────────────────────────────────────────────────────────
    @GET("adultos.php")
    suspend fun getAdultos(
        @Query("categoria") categoria: String? = null,
        @Query("q")         buscar: String?    = null,
        @Query("codigo")    codigo: String?     = null
    ): Response<AdultosResponse>

    // ── Buscar ───────────────────────────────────────────────────────────────
    @GET("buscar.php")
    suspend fun buscar(
        @Query("q") q: String
    ): Response<BuscarResponse>

    // ── Favoritos ────────────────────────────────────────────────────────────
    @GET("favoritos.php")
    suspend fun getFavoritos(
        @Query("tipo") tipo: String? = null
    ): Response<FavoritosResponse>

    /**
     * Adding goes through a GET on favoritos.php. accion defaults to "agregar", so callers pass
     * only tipo and itemId, which is sent as item_id.
     */
    @GET("favoritos.php")
    suspend fun agregarFavorito(
        @Query("accion") accion: String = "agregar",
        @Query("tipo")   tipo: String,
        @Query("item_id") itemId: Int
    ): Response<BaseResponse>

    /**
     * Same request shape as agregarFavorito, with accion defaulting to "quitar". Because accion is
     * an ordinary parameter, passing it explicitly changes which operation the server is asked to
     * run.
     */
    @GET("favoritos.php")
    suspend fun quitarFavorito(
        @Query("accion")  accion: String = "quitar",
        @Query("tipo")    tipo: String,
        @Query("item_id") itemId: Int
    ): Response<BaseResponse>

    /**
     * accion defaults to "verificar"; unlike add and remove, the reply is parsed as
     * VerificarFavoritoResponse rather than BaseResponse.
     */
    @GET("favoritos.php")
    suspend fun verificarFavorito(
        @Query("accion")  accion: String = "verificar",
        @Query("tipo")    tipo: String,
        @Query("item_id") itemId: Int
    ): Response<VerificarFavoritoResponse>

    // ── Pedidos ───────────────────────────────────────────────────────────────
    @GET("pedidos_contenido.php")
    suspend fun getPedidosContenido(): Response<PedidosContenidoResponse>
}
