package app.payment;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

import app.network.response.ApiResult;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The wallet's API: the payment config, and the recharge orders paid through the payment SDK.
 */
public interface PaymentApi {
    static PaymentApi get() {
        return RetrofitInitModule.create(PaymentApi.class);
    }

    @POST("/rest/n/pay/config")
    @FormUrlEncoded
    Observable<ApiResult<PaymentConfigResponse>> paymentConfig(@Field("timing") String timing);

    /** Credits a recharge the payment SDK reported paid; answers the new config. */
    @POST("/rest/n/pay/recharge")
    @FormUrlEncoded
    Observable<ApiResult<PaymentConfigResponse>> recharge(@Field("orderId") String orderId,
            @Field("moneyFen") long moneyFen, @Field("ksCoinAmount") long ksCoinAmount,
            @Field("provider") String provider);
}
