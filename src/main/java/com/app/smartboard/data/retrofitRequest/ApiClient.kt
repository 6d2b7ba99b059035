/*
 * Builds a Retrofit instance for the app's API calls on top of an OkHttp client that setHttpClient
 * prepares before the Retrofit builder runs. Each request sent through that client passes an
 * interceptor that adds the stored bearer token and the API key header. Replies are parsed by a
 * lenient Gson converter, and enqueued callbacks run on the main thread.
 */
package com.app.smartboard.data.retrofitRequest

import com.app.smartboard.common.Constants
import com.app.smartboard.data.SharedPrefsHelper
import com.google.gson.GsonBuilder

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(private val sharedHelper: SharedPrefsHelper) {
    var retrofit: Retrofit? = null
    private var httpClient: OkHttpClient.Builder? = null

    init {
        // This must run first, because the builder below reads httpClient with !!, which would
        // throw while it is still null.
        setHttpClient()
        val gson = GsonBuilder().setLenient().create()

        // Callbacks from enqueued calls are posted to a Handler on the main looper, so callers can
        // update views directly in onResponse or onFailure.
        retrofit = Retrofit.Builder()
                .baseUrl(Constants.newBaseUrl)
                .client(httpClient!!.build())
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create(gson)).build()


    }

    private fun setHttpClient() {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        httpClient = OkHttpClient.Builder()

        httpClient!!.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)

        httpClient!!.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                // The token is read from SharedPrefsHelper on every request rather than once at
                // build time, so a newly stored token applies without rebuilding the client; when
                // none is stored, the default passed to get is used.
                val request = original.newBuilder()
                        .header("Authorization", "Bearer " + sharedHelper.get(Constants.TOKEN, ""))

                // addHeader appends a value, whereas header above replaces any existing
                // Authorization value on the original request.
                request.addHeader("X-API-KEY", Constants.X_API_VALUE)

                return chain.proceed(request.build())
            }
        })
    }
}
