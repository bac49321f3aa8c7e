/*
 * Retrofit service fetching any full URL given and returning its raw, unparsed body.
 */
package com.lanledor.wallpaper.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiiInterface {


    @GET()
    Call<ResponseBody> getAppStructure(@Url String url);


}
