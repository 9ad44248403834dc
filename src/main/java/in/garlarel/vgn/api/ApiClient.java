package in.garlarel.vgn.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit sRetrofit;

    /**
     * One Retrofit for the whole app. The base URL comes from the "vgn.api.url" system property,
     * read once on the first call; it must end in "/".
     */
    public static synchronized Retrofit getClient() {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("vgn.api.url", "http://127.0.0.1:8089/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    public static ApiService getApiService() {
        return getClient().create(ApiService.class);
    }
}
