/*
 * Wires the app's JSON, HTTP and MQTT objects into Hilt's application-wide component so each is
 * built once and then injected wherever it is needed. Every API interface except the upload one is
 * created from the single Retrofit binding, so they share its client and settings, while uploads
 * get their own Retrofit and client pair. Hilt works out the build order itself, making Retrofit
 * before any service provider that asks for it.
 */
package com.pelralia.taldania.app

import android.content.Context
import com.pelralia.taldania.http.AgentApiService
import com.pelralia.taldania.http.ApiService
import com.pelralia.taldania.http.EngineerApiService
import com.pelralia.taldania.http.LandlordApiService
import com.pelralia.taldania.http.PropertyApiService
import com.pelralia.taldania.http.UploadService
import com.pelralia.taldania.http.UserApiService
import com.pelralia.taldania.http.createOkHttpClient
import com.pelralia.taldania.http.createRetrofit
import com.pelralia.taldania.http.createService
import com.pelralia.taldania.http.createUploadOkHttpClient
import com.pelralia.taldania.http.createUploadRetrofit
import com.pelralia.mqttlib.CMqttManager
import com.pelralia.mqttlib.ICMqttManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideGson(): Gson = Gson()

    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient = createOkHttpClient(context)

    /**
     * Takes its client straight from createOkHttpClient rather than from the OkHttpClient binding
     * above.
     */
    @Singleton
    @Provides
    fun provideRetrofit(@ApplicationContext context: Context): Retrofit = createRetrofit(createOkHttpClient(context))

    /**
     * The upload Retrofit is built inside this method rather than provided as a binding, so no
     * other provider can receive it and injecting a plain Retrofit stays unambiguous.
     */
    @Singleton
    @Provides
    fun provideUploadService(@ApplicationContext context: Context): UploadService {
        val retrofit = createUploadRetrofit(createUploadOkHttpClient(context))
        return createService(UploadService::class.java, retrofit)
    }

    /**
     * Each service provider from here down depends only on the Retrofit binding, so changing that
     * Retrofit's configuration affects all of them at once.
     */
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = createService(ApiService::class.java, retrofit)

    @Singleton
    @Provides
    fun provideAgentApiService(retrofit: Retrofit): AgentApiService = createService(AgentApiService::class.java, retrofit)

    @Singleton
    @Provides
    fun provideEngineerApiService(retrofit: Retrofit): EngineerApiService = createService(EngineerApiService::class.java, retrofit)

    @Singleton
    @Provides
    fun provideLandlordApiService(retrofit: Retrofit): LandlordApiService = createService(LandlordApiService::class.java, retrofit)

    @Singleton
    @Provides
    fun providePropertyApiService(retrofit: Retrofit): PropertyApiService = createService(PropertyApiService::class.java, retrofit)

    @Singleton
    @Provides
    fun provideUserApiService(retrofit: Retrofit): UserApiService = createService(UserApiService::class.java, retrofit)

    /**
     * Bound to the ICMqttManager interface, so callers inject that type; it gets the application
     * context because the singleton lives as long as the app.
     */
    @Singleton
    @Provides
    fun provideMqttManager(@ApplicationContext context: Context): ICMqttManager = CMqttManager(context)
}
