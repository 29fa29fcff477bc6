/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime
 * through retrofit.create. Each method returns an RxJava Observable that emits the parsed reply
 * once. @FormUrlEncoded methods send their @Field values as form pairs, and @Header arguments
 * carry the authorization string. Methods whose result is wrapped in Response hand the caller the
 * HTTP status and raw reply, so a rejected call can be inspected instead of only arriving as an
 * error.
 */
package pl.weldevo.muso.dagger.api;

import io.reactivex.Observable;
import io.realm.RealmList;

import java.util.List;

import okhttp3.MultipartBody;

import pl.weldevo.muso.models.DeleteUser;
import pl.weldevo.muso.models.MusoApps;
import pl.weldevo.muso.models.SearchBody;
import pl.weldevo.muso.models.Specialization;
import pl.weldevo.muso.models.Token;
import pl.weldevo.muso.models.User;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MusoApi {

    /**
     * The parameter named password fills grant_type, so callers put the grant type there and the
     * user's password in pass.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Token> loginWithPassword(@Field("grant_type") String password, @Field("username") String username, @Field("password") String pass, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Shares the token endpoint with loginWithPassword. The Response wrapper lets the caller read
     * the status of a rejected refresh token.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<Response<Token>> refreshAccessToken(@Field("grant_type") String refreshToken, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("refresh_token") String token);

    /**
     * authHeader is the full header value, as built by MusoInteractor.getAuthorizationHeader:
     * token type, a space, then the access token.
     */
    @GET("v1/muso-user")
    Observable<Response<User>> getUser(@Header("Authorization") String authHeader);

    /**
     * The timestamp is fixed at 0 in the path, so callers cannot narrow the range. Results arrive
     * as a RealmList ready for Realm storage.
     */
    @GET("v1/muso-deleted-users/get-deleted-users?timestamp=0")
    Observable<RealmList<DeleteUser>> getDeletedUsers();

    @GET("v1/muso-apps")
    Observable<List<MusoApps>> getMusoApps();

    /**
     * Same path as getMusoApps, differing only in the Authorization header.
     */
    @GET("v1/muso-apps")
    Observable<List<MusoApps>> getMusoAppsAuthorized(@Header("Authorization") String authHeader);

    @GET("v1/muso-specialization")
    Observable<List<Specialization>> getSpecializations();

    /**
     * Same path as getSpecializations, differing only in the Authorization header.
     */
    @GET("v1/muso-specialization")
    Observable<List<Specialization>> getSpecializationsAuthorized(@Header("Authorization") String authHeader);

    /**
     * Combines query parameters with a serialized SearchBody in the request body. page selects
     * which page of results comes back.
     */
    @POST("v1/muso-user/search-nearest-users")
    Observable<Response<List<User>>> searchNearestUsers(@Header("Authorization") String authHeader,
                                                      @Query("min_age") int minAge,
                                                      @Query("max_age") int maxAge,
                                                      @Query("text_field") String textField,
                                                      @Body SearchBody search,
                                                      @Query("page") int page);

    /**
     * The guest variant sends its credential in an OurAuthorization header rather than
     * Authorization.
     */
    @POST("v1/muso-user/guest-search-nearest-users")
    Observable<Response<List<User>>> searchGuestNearestUsers(@Header("OurAuthorization") String authHeader,
                                              @Query("min_age") int minAge,
                                              @Query("max_age") int maxAge,
                                              @Query("text_field") String textField,
                                              @Body SearchBody search,
                                              @Query("page") int page);

    /**
     * Coordinates and the range go as form fields, not query parameters.
     */
    @FormUrlEncoded
    @POST("v1/muso-user/get-nearest-users")
    Observable<List<User>> getNearestUsers(@Header("Authorization") String authHeader, @Field("lat") double currentLat, @Field("lng") double currentLng, @Field("range") double rangeKm);

    /**
     * MusoInteractor flips the local favorite flag only after this emits.
     */
    @FormUrlEncoded
    @POST("v1/muso-favorite-users/create")
    Observable<User> createFavoriteUser(@Header("Authorization") String authHeader, @Field("favorite_user_id") int id);

    @FormUrlEncoded
    @POST("v1/muso-favorite-users/delete")
    Observable<User> deleteFavoriteUser(@Header("Authorization") String authHeader, @Field("favorite_user_id") int id);

    @FormUrlEncoded
    @POST("v1/muso-specialization/create")
    Observable<Specialization> createSpecialization(@Header("Authorization") String authHeader, @Field("name") String name);

    @FormUrlEncoded
    @POST("v1/muso-user/guest-get-nearest-users")
    Observable<List<User>> getGuestNearestUsers(@Header("OurAuthorization") String authHeader, @Field("lat") double lat, @Field("lng") double lng, @Field("range") double rangeKm);

    @FormUrlEncoded
    @POST("v1/muso-user/update-current-localization")
    Observable<User> updateCurrentLocation(@Header("Authorization") String authHeader, @Field("current_lat") double lat, @Field("current_lng") double lng);

    /**
     * The Facebook token goes in access_token, while the Google variant below names its field
     * idToken.
     */
    @FormUrlEncoded
    @POST("v1/muso-user/register-or-login-by-facebook")
    Observable<Response<Token>> loginWithFacebook(@Header("OurAuthorization") String authHeader, @Field("access_token") String token);

    @FormUrlEncoded
    @POST("v1/muso-user/register-or-login-by-google")
    Observable<Response<Token>> loginWithGoogle(@Header("OurAuthorization") String authHeader, @Field("idToken") String token);

    /**
     * Void means the caller only learns whether the call succeeded, since no response body is
     * parsed; the Response wrapper carries that answer, as RxJava emits no null.
     */
    @POST("v1/muso-user/delete-me")
    Observable<Response<Void>> deleteMe(@Header("Authorization") String authHeader);

    /**
     * The whole User is serialized as the request body.
     */
    @POST("v1/muso-user/update")
    Observable<User> updateUser(@Header("Authorization") String authHeader, @Body User user);

    @POST("v1/muso-user/upload-avatar")
    @Multipart
    Observable<User> uploadAvatar(@Header("Authorization") String authHeader, @Part MultipartBody.Part image);
}
