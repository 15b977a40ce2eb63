package com.taldenex.app.api

import com.taldenex.app.BuildConfig
import com.taldenex.app.utils.SessionManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Single Retrofit client. The base URL is the system property "taldenex.api.url" when set (runs and
 * tests point it at a local server), else BuildConfig.API_BASE_URL; the service is rebuilt when
 * that URL changes.
 */
object ApiClient {

    // Adds the saved session token to every request so the backend knows the account.
    private val http: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = SessionManager.getToken()
            // Without a token the request goes out unchanged, with no empty Bearer header.
            val req = if (token.isNullOrEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(req)
        }
        .build()

    private var baseUrl: String? = null
    private var cached: ApiService? = null

    val service: ApiService
        @Synchronized get() {
            // The property is read on every access, so changing it between tests takes effect on
            // the next call. Retrofit requires the base URL to end in "/".
            val url = System.getProperty("taldenex.api.url") ?: BuildConfig.API_BASE_URL
            // The cached service is reused only for the same URL. @Synchronized keeps cached and
            // baseUrl updated together.
            cached?.let { if (url == baseUrl) return it }
            return Retrofit.Builder()
                .baseUrl(url)
                .client(http)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
                .also { cached = it; baseUrl = url }
        }
}
