package vn.cysara.qoffice.model.networkservice;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.cysara.qoffice.common.AccountManager;

/**
 * Builds the OnApiRequest service against ApiUrl's selected server. Headers are read when the
 * service is built:
 * <ul>
 * <li>Authorization: AccountManager.getAccessToken() as stored, which already holds the token
 * type, e.g. "Bearer abc". Left out while the token is empty.</li>
 * <li>Version: the API version a screen asks for, e.g. "1.4".</li>
 * <li>Chuc-Danh-Id: id of the current chuc danh, so the server answers for that position. Left
 * out while no user is loaded.</li>
 * </ul>
 * The login service sends only the client id as HTTP Basic auth with an empty secret.
 */
public class BaseRequest {
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_VERSION = "Version";
    private static final String HEADER_CHUC_DANH_ID = "Chuc-Danh-Id";
    private static final String CLIENT_ID = "qoffice-mobile";
    private static final long LONG_TIMEOUT_SECONDS = 120;

    /**
     * Shared so every service reuses one connection pool; each builder derives its own client.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    /**
     * Token only, no version or chuc danh.
     */
    public static OnApiRequest buildRetrofitService() {
        return build(newClient(null, false, false));
    }

    public static OnApiRequest buildRetrofitServiceChucDanh(String version) {
        return build(newClient(version, true, false));
    }

    /**
     * Internal email belongs to the user, not to a position, so no chuc danh is sent.
     */
    public static OnApiRequest buildRetrofitServiceInternalEmail(String version) {
        return build(newClient(version, false, false));
    }

    /**
     * For uploads: no chuc danh, long timeouts.
     */
    public static OnApiRequest buildRetrofitServiceFile(String version) {
        return build(newClient(version, false, true));
    }

    /**
     * Same headers as buildRetrofitServiceChucDanh, with long timeouts for slow calls such as
     * digital signing.
     */
    public static OnApiRequest buildRetrofitServiceTimeOut(String version) {
        return build(newClient(version, true, true));
    }

    public static OnApiRequest buildRetrofitServiceLogin() {
        String clientAuth = Credentials.basic(CLIENT_ID, "");
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header(HEADER_AUTHORIZATION, clientAuth)
                        .build()))
                .build();
        return build(client);
    }

    private static OkHttpClient newClient(String version, boolean withChucDanh, boolean longTimeout) {
        String token = AccountManager.getAccessToken();
        String chucDanhId = withChucDanh && AccountManager.getmCurrentUser() != null
                ? String.valueOf(AccountManager.getCurrentChucDanh().getId()) : null;
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (token != null && !token.isEmpty()) {
                        request.header(HEADER_AUTHORIZATION, token);
                    }
                    if (version != null) {
                        request.header(HEADER_VERSION, version);
                    }
                    if (chucDanhId != null) {
                        request.header(HEADER_CHUC_DANH_ID, chucDanhId);
                    }
                    return chain.proceed(request.build());
                });
        if (longTimeout) {
            builder.connectTimeout(LONG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(LONG_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(LONG_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }
        return builder.build();
    }

    private static OnApiRequest build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrl.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OnApiRequest.class);
    }
}
