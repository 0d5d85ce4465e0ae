package com.privinix.InterFace;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Retrofit requires a base URL ending in "/". Relative endpoint paths below resolve against
     * it. Not final, so the start and the tests point the app at the stand-in server.
     */
    public static String BASE_URL = "https://audit.example/webservices/";
    /**
     * Public and mutable. Assigning it directly changes what getClient returns.
     */
    public static Retrofit retrofit = null;


    public static Retrofit getClient() {
        // A client is built on every call, but only the first call's instance is kept in retrofit.
        OkHttpClient okHttpClient = new OkHttpClient();
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
