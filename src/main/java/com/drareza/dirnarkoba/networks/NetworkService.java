/*
 * Builds the single Retrofit client that the app's API interfaces are created from, and unwraps
 * the server's response envelope. The constructor reads a base URL from AppPref, falling back to
 * the fixed address, and stacks two converter factories. EnvelopingConverter is consulted first
 * and hands the actual parsing to the Gson converter beneath it, and that Gson instance reads
 * dates in one fixed format. Callers get the instance through getsInstance and then ask it for a
 * service interface, which is built over the shared Retrofit.
 */
package com.drareza.dirnarkoba.networks;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.drareza.dirnarkoba.networks.services.ArtikelService;
import com.drareza.dirnarkoba.networks.services.KonsultasiService;
import com.drareza.dirnarkoba.networks.services.ReportService;
import com.drareza.dirnarkoba.networks.services.UserService;
import com.drareza.dirnarkoba.utils.AppPref;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {

    private static final String BASE_URL = "http://203.0.113.10:1708/";

    /**
     * This is set once, by the first getsInstance call. The AppPref passed on any later call is
     * ignored, so a base URL changed afterwards is not picked up by the existing instance.
     */
    private static NetworkService sInstance;
    private final Retrofit retrofit;

    private NetworkService(AppPref appPref) {
        // The base URL setting points the app at another backend; the fixed address is the default.
        String baseUrl = appPref.getString(AppPref.Key.BASE_URL_STR);

        // Retrofit asks converter factories in the order they were added. EnvelopingConverter
        // therefore claims every response body first, and it reaches Gson only through
        // nextResponseBodyConverter.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : BASE_URL)
                .client(okHttpClientSet())
                .addConverterFactory(new EnvelopingConverter())
                .addConverterFactory(GsonConverterFactory.create(myGson()))
                .build();
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops a second
     * thread that waited on the lock from building another client.
     */
    public static NetworkService getsInstance(AppPref appPref) {
        if (sInstance == null) {
            synchronized (NetworkService.class) {
                if (sInstance == null)
                    sInstance = new NetworkService(appPref);
            }
        }
        return sInstance;
    }

    /**
     * Each call makes a new proxy through retrofit.create, but all proxies share the same client,
     * converters and base URL.
     */
    public UserService userService() {
        return retrofit.create(UserService.class);
    }

    public ArtikelService artikelService() {
        return retrofit.create(ArtikelService.class);
    }

    public KonsultasiService konsultasiService() {
        return retrofit.create(KonsultasiService.class);
    }

    public ReportService reportService() {
        return retrofit.create(ReportService.class);
    }


    /**
     * Every declared response type T is parsed as Envelope<T>. For example, a Call<User> is read
     * as Envelope<User>, and the caller receives only the payload.
     */
    public class EnvelopingConverter extends retrofit2.Converter.Factory {

        @Nullable
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

            // Carefully ensure that we parameter our Envelope with the supplied type.
            Type envelopeType = TypeToken.getParameterized(Envelope.class, type).getType();

            // Grab the appropriate converter.
            retrofit2.Converter<ResponseBody, Envelope<?>> delegate = retrofit.nextResponseBodyConverter(this, envelopeType, annotations);

            // Create and return a response which correctly unwraps/returns our data.

            return responseBody -> {
                // Gson fills the envelope here, so a malformed body fails before the success flag
                // is looked at.
                Envelope<?> envelope = delegate.convert(responseBody);
                // A body the server marks as unsuccessful is turned into an exception carrying its
                // message, status, controller and action. The call then ends as a failure instead
                // of yielding a body.
                if (!envelope.isSuccess()) {
                    throw new Envelope.FailureException(
                            envelope.getMessage(),
                            envelope.isSuccess(),
                            envelope.getStatus(),
                            envelope.getController(),
                            envelope.getAction()
                    );
                }

                // The payload is the first non-null of data, user and loginSession, checked in
                // that order. If all three are null, the converter returns null as the body.
                return envelope.getData() != null ? envelope.getData() :
                        envelope.getUser() != null ? envelope.getUser() : envelope.getLoginSession();
            };
        }
    }

    /**
     * Connecting, writing and reading each give up after 10 seconds, so a silent server ends the
     * call with an error instead of leaving it waiting.
     */
    private OkHttpClient okHttpClientSet() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    private static Gson myGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every Date field is read with the single pattern "yyyy-MM-dd HH:mm:ss". A value in any
        // other shape raises JsonParseException, which fails the whole response.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @SuppressLint("SimpleDateFormat")
            private SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            {
                // The incoming strings carry no zone, so they are read as Asia/Jakarta local time
                // whatever the device's own zone is.
                dtf.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
            }

            // One parser serves every network thread, and SimpleDateFormat is not thread-safe.
            @Override
            public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    return dtf.parse(json.getAsString());
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }

            }
        }).serializeNulls();
        // Because of serializeNulls, request bodies send unset fields as explicit JSON nulls
        // rather than leaving them out.
        return gsonBuilder.create();
    }

}
