package com.taldenex.app;

public final class R {

    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131099695;
        public static int colorBackground = 2131099696;
        public static int colorBackgroundLight = 2131099697;
        public static int colorBorder = 2131099698;
        public static int colorError = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorPrimaryDark = 2131099701;
        public static int colorSuccess = 2131099702;
        public static int colorSurface = 2131099703;
        public static int colorTextPrimary = 2131099704;
        public static int colorTextSecondary = 2131099705;
        public static int colorWhatsapp = 2131099706;
        public static int ic_launcher_background = 2131099773;
        public static int player_accent = 2131100484;
        public static int player_buffered = 2131100485;
        public static int player_unplayed = 2131100486;
        public static int section_adultos = 2131100501;
        public static int section_anime = 2131100502;
        public static int section_conciertos = 2131100503;
        public static int section_doc = 2131100504;
        public static int section_musica = 2131100505;
        public static int section_pedidos = 2131100506;
        public static int section_peliculas = 2131100507;
        public static int section_radio = 2131100508;
        public static int section_series = 2131100509;
        public static int section_tv = 2131100510;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_button_circle = 2131230841;
        public static int bg_button_circle_accent = 2131230842;
        public static int bg_player_controls = 2131230843;
        public static int btn_outline = 2131230848;
        public static int btn_outline_danger = 2131230849;
        public static int btn_primary = 2131230850;
        public static int btn_retry_bg = 2131230855;
        public static int btn_whatsapp = 2131230856;
        public static int circle_dark = 2131230857;
        public static int dialog_background = 2131230882;
        public static int gradient_overlay = 2131230966;
        public static int gradient_top = 2131230967;
        public static int ic_adult = 2131230968;
        public static int ic_anime = 2131230969;
        public static int ic_back = 2131230971;
        public static int ic_calendar = 2131230972;
        public static int ic_clock = 2131230980;
        public static int ic_close = 2131230982;
        public static int ic_devices = 2131230983;
        public static int ic_doc = 2131230984;
        public static int ic_eye = 2131230985;
        public static int ic_eye_off = 2131230986;
        public static int ic_forward_10 = 2131230987;
        public static int ic_fullscreen = 2131230988;
        public static int ic_heart = 2131230989;
        public static int ic_heart_filled = 2131230990;
        public static int ic_launcher_background = 2131230992;
        public static int ic_launcher_foreground = 2131230993;
        public static int ic_movie = 2131230997;
        public static int ic_music = 2131231002;
        public static int ic_notification = 2131231003;
        public static int ic_play_small = 2131231004;
        public static int ic_player_gse = 2131231005;
        public static int ic_player_ibo = 2131231006;
        public static int ic_player_taldenex = 2131231007;
        public static int ic_player_smarters = 2131231008;
        public static int ic_player_tivimate = 2131231009;
        public static int ic_player_xciptv = 2131231010;
        public static int ic_profile = 2131231011;
        public static int ic_profile_big = 2131231012;
        public static int ic_radio = 2131231013;
        public static int ic_replay_10 = 2131231014;
        public static int ic_search = 2131231015;
        public static int ic_series = 2131231017;
        public static int ic_shield_block = 2131231018;
        public static int ic_tv = 2131231019;
        public static int placeholder_poster = 2131231143;
        public static int splash_progress_bar = 2131231144;
        public static int tv_banner = 2131231148;

        private drawable() {
        }
    }

    public static final class id {
        public static int blockDetail = 2131427445;
        public static int blockLayout = 2131427446;
        public static int blockMessage = 2131427447;
        public static int btnBack = 2131427464;
        public static int btnCerrarSesion = 2131427465;
        public static int btnCerrarTodos = 2131427466;
        public static int btnClose = 2131427467;
        public static int btnContactarWhatsapp = 2131427468;
        public static int btnFavorites = 2131427469;
        public static int btnFavorito = 2131427470;
        public static int btnLogin = 2131427471;
        public static int btnPlay = 2131427472;
        public static int btnProfile = 2131427473;
        public static int btnReintentar = 2131427474;
        public static int btnSearch = 2131427475;
        public static int btnTogglePin = 2131427476;
        public static int btnTrailer = 2131427477;
        public static int cardItem = 2131427485;
        public static int cardLiveTv = 2131427486;
        public static int cardMovies = 2131427487;
        public static int cardSection = 2131427488;
        public static int cardSeries = 2131427489;
        public static int card_gse = 2131427490;
        public static int card_ibo = 2131427491;
        public static int card_taldenex = 2131427492;
        public static int card_smarters = 2131427493;
        public static int card_tivimate = 2131427494;
        public static int card_xciptv = 2131427495;
        public static int contenedorCapitulos = 2131427522;
        public static int contenedorTemporadas = 2131427523;
        public static int controlsBackground = 2131427533;
        public static int emptyContainer = 2131427600;
        public static int errorText = 2131427606;
        public static int etBuscar = 2131427609;
        public static int etPin = 2131427610;
        public static int etUsername = 2131427611;
        public static int exo_fullscreen = 2131427631;
        public static int externalProgress = 2131427665;
        public static int externalWebView = 2131427666;
        public static int grid_players = 2131427697;
        public static int header = 2131427726;
        public static int iptvBtnAddProfile = 2131427754;
        public static int iptvBtnCancel = 2131427755;
        public static int iptvBtnSave = 2131427756;
        public static int iptvEmptyView = 2131427757;
        public static int iptvEtDns = 2131427758;
        public static int iptvEtName = 2131427759;
        public static int iptvEtPassword = 2131427760;
        public static int iptvEtUsername = 2131427761;
        public static int iptvHomeProfileName = 2131427762;
        public static int iptvHomeTitle = 2131427763;
        public static int iptvProfilesList = 2131427764;
        public static int iptvProfilesSubtitle = 2131427765;
        public static int iptvProfilesTitle = 2131427766;
        public static int itemProfileDelete = 2131427769;
        public static int itemProfileDns = 2131427770;
        public static int itemProfileName = 2131427771;
        public static int ivBackdrop = 2131427773;
        public static int ivIcono = 2131427774;
        public static int ivImagen = 2131427775;
        public static int ivLogo = 2131427776;
        public static int ivPoster = 2131427777;
        public static int playerView = 2131427963;
        public static int progressBar = 2131427969;
        public static int retryButton = 2131427976;
        public static int rvCanales = 2131427987;
        public static int rvContenido = 2131427988;
        public static int rvFavoritos = 2131427989;
        public static int rvItems = 2131427990;
        public static int rvPedidos = 2131427991;
        public static int rvResultados = 2131427992;
        public static int rvSecciones = 2131427993;
        public static int rvTemporadas = 2131427994;
        public static int spinnerCategoria = 2131428041;
        public static int spinnerPais = 2131428042;
        public static int splashLogo = 2131428043;
        public static int splashProgress = 2131428044;
        public static int splashStatus = 2131428045;
        public static int swipeRefreshLayout = 2131428069;
        public static int tvBackups = 2131428127;
        public static int tvBadge = 2131428128;
        public static int tvCantidad = 2131428129;
        public static int tvCapitulo = 2131428130;
        public static int tvCategoria = 2131428131;
        public static int tvContCancelado = 2131428132;
        public static int tvContCompletado = 2131428133;
        public static int tvContPendiente = 2131428134;
        public static int tvContProceso = 2131428135;
        public static int tvDescripcion = 2131428136;
        public static int tvDiasRestantes = 2131428137;
        public static int tvDispositivos = 2131428138;
        public static int tvError = 2131428139;
        public static int tvFechaVencimiento = 2131428140;
        public static int tvIcono = 2131428141;
        public static int tvMensaje = 2131428142;
        public static int tvNombre = 2131428143;
        public static int tvSolicitante = 2131428144;
        public static int tvTitulo = 2131428145;
        public static int tvTituloTemporada = 2131428146;
        public static int tvTotalCapitulos = 2131428147;
        public static int tvUsername = 2131428148;
        public static int tvVacio = 2131428149;
        public static int tv_footer = 2131428150;
        public static int tv_subtitle = 2131428151;
        public static int tv_title = 2131428152;
        public static int webView = 2131428171;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_adultos = 2131623964;
        public static int activity_category = 2131623965;
        public static int activity_detail = 2131623966;
        public static int activity_external_web = 2131623967;
        public static int activity_favorites = 2131623968;
        public static int activity_home = 2131623969;
        public static int activity_iptv_add_profile = 2131623970;
        public static int activity_iptv_home = 2131623971;
        public static int activity_iptv_profiles = 2131623972;
        public static int activity_login = 2131623973;
        public static int activity_main = 2131623974;
        public static int activity_maintenance = 2131623975;
        public static int activity_pedidos_contenido = 2131623976;
        public static int activity_player_selector = 2131623977;
        public static int activity_profile = 2131623978;
        public static int activity_search = 2131623979;
        public static int activity_splash = 2131623980;
        public static int activity_tv_canales = 2131623981;
        public static int activity_video_player = 2131623982;
        public static int activity_web_player = 2131623983;
        public static int custom_player_controls = 2131623985;
        public static int item_canal = 2131624013;
        public static int item_capitulo = 2131624014;
        public static int item_home_section = 2131624015;
        public static int item_iptv_profile = 2131624016;
        public static int item_pedido = 2131624017;
        public static int item_poster = 2131624018;
        public static int item_temporada = 2131624019;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class string {
        public static int accion_volver = 2131951643;
        public static int app_name = 2131951645;
        public static int atras = 2131951647;
        public static int back = 2131951648;
        public static int detalle_agregar_favorito = 2131951684;
        public static int detalle_btn_favorito = 2131951685;
        public static int detalle_btn_reproducir = 2131951686;
        public static int detalle_btn_trailer = 2131951687;
        public static int detalle_capitulo_descripcion = 2131951688;
        public static int detalle_capitulos_total = 2131951689;
        public static int detalle_imagen_fondo = 2131951690;
        public static int detalle_poster = 2131951691;
        public static int detalle_quitar_favorito = 2131951692;
        public static int detalle_reproducir = 2131951693;
        public static int detalle_temporada_descripcion = 2131951694;
        public static int detalle_temporada_n = 2131951695;
        public static int detalle_temporadas = 2131951696;
        public static int detalle_trailer = 2131951697;
        public static int error_conexion = 2131951699;
        public static int error_contenido_no_disponible = 2131951700;
        public static int error_no_browser = 2131951702;
        public static int error_sin_url = 2131951703;
        public static int error_vacio = 2131951704;
        public static int favoritos_titulo = 2131951760;
        public static int favoritos_vacio = 2131951761;
        public static int gcm_defaultSenderId = 2131951763;
        public static int google_api_key = 2131951764;
        public static int google_app_id = 2131951765;
        public static int google_crash_reporting_api_key = 2131951766;
        public static int google_storage_bucket = 2131951767;
        public static int home_buscar = 2131951769;
        public static int home_dias_restantes = 2131951770;
        public static int home_favoritos = 2131951771;
        public static int home_perfil = 2131951772;
        public static int home_seccion_descripcion = 2131951773;
        public static int iptv_peliculas = 2131951775;
        public static int iptv_series = 2131951776;
        public static int iptv_series_proximamente = 2131951777;
        public static int iptv_tv_vivo = 2131951778;
        public static int login_entrar = 2131951818;
        public static int login_error_campos = 2131951819;
        public static int login_error_generico = 2131951820;
        public static int login_mostrar_pin = 2131951821;
        public static int login_pie = 2131951822;
        public static int login_pin = 2131951823;
        public static int login_subtitulo = 2131951824;
        public static int login_titulo = 2131951825;
        public static int login_username = 2131951826;
        public static int no = 2131951927;
        public static int poster_descripcion = 2131951934;
        public static int profile_cerrar_sesion = 2131951935;
        public static int profile_cerrar_todos = 2131951936;
        public static int profile_confirmar_cerrar = 2131951937;
        public static int profile_confirmar_cerrar_todos = 2131951938;
        public static int profile_contactar_whatsapp = 2131951939;
        public static int profile_dias_restantes = 2131951940;
        public static int profile_dispositivos = 2131951941;
        public static int profile_titulo = 2131951942;
        public static int profile_vence_el = 2131951943;
        public static int project_id = 2131951944;
        public static int reintentar = 2131951945;
        public static int search_directo_no_soportado = 2131951946;
        public static int search_hint = 2131951947;
        public static int search_sin_resultados = 2131951949;
        public static int seccion_adultos = 2131951953;
        public static int seccion_anime = 2131951954;
        public static int seccion_conciertos = 2131951955;
        public static int seccion_documentales = 2131951956;
        public static int seccion_musica = 2131951957;
        public static int seccion_pedidos = 2131951958;
        public static int seccion_peliculas = 2131951959;
        public static int seccion_radio = 2131951960;
        public static int seccion_series = 2131951961;
        public static int seccion_tv = 2131951962;
        public static int security_capture_message = 2131951963;
        public static int security_capture_title = 2131951964;
        public static int security_dns_message = 2131951965;
        public static int security_dns_title = 2131951966;
        public static int si = 2131951967;
        public static int sin_titulo = 2131951970;
        public static int splash_loading = 2131951971;
        public static int todas_categorias = 2131951973;
        public static int vacio_categoria = 2131951974;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_CorpSrTony = 2132017758;
        public static int Theme_CorpSrTony_Player = 2132017759;
        public static int Theme_CorpSrTony_Splash = 2132017760;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213761;
        public static int file_paths = 2132213762;
        public static int network_security_config = 2132213764;

        private xml() {
        }
    }
}
