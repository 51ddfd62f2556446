/*
 * Retrofit interface with two POST calls whose path the caller supplies; encoded = true keeps
 * slashes such as those in "/epass-api/jwt/verify" unescaped.
 */
package work;

import com.garvotor.epassbase.bean.BaseResponse;
import com.garvotor.epassbase.bean.EncrypteData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 所有接口合集
 * */


public interface ApiService {


    /**
     * 通用post请求
     * */
    @POST("{url}")
    Observable<BaseResponse<Object>> postRequest(@Path(value = "url", encoded = true) String url, @Body Object body);

    /**
     * Same request, but the reply is read as EncrypteData instead of BaseResponse.
     */
    @POST("{url}")
    Observable<EncrypteData> postEncrypted(@Path(value = "url", encoded = true) String url, @Body Object body);

}
