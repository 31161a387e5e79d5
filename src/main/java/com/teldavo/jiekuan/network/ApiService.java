/*
 * Declares the backend's endpoints for Retrofit, which turns each method into an HTTP request on a
 * path relative to the base address ApiClient gives it. GET methods put their @Query arguments in
 * the address; @FormUrlEncoded POST methods send their @Field arguments as a form body, and
 * getRollingList sends its argument as a JSON body. Each method returns an unstarted Call that the
 * caller enqueues or executes, and Gson reads the answer into a BaseEntity or BaseSuccessEntity
 * envelope.
 */
package com.teldavo.jiekuan.network;

import com.teldavo.jiekuan.entity.AddBrowseEntity;
import com.teldavo.jiekuan.entity.BannerEntity;
import com.teldavo.jiekuan.entity.BaseEntity;
import com.teldavo.jiekuan.entity.BaseSuccessEntity;
import com.teldavo.jiekuan.entity.BrowseListEntuty;
import com.teldavo.jiekuan.entity.FeedbackInfoEntity;
import com.teldavo.jiekuan.entity.InsertFeedbackEntity;
import com.teldavo.jiekuan.entity.LoginDataEntity;
import com.teldavo.jiekuan.entity.ProductDetailEntity;
import com.teldavo.jiekuan.entity.QuestionEntity;
import com.teldavo.jiekuan.entity.RollRawEntity;
import com.teldavo.jiekuan.entity.RollingEntity;
import com.teldavo.jiekuan.entity.SellEmptyEntity;
import com.teldavo.jiekuan.entity.SystemMsgEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls, one method each.
 */
public interface ApiService {

    /**
     * The three filters are query parameters; Retrofit leaves out any one passed as null instead
     * of sending it empty.
     */
    @GET("system/message")
    Call<BaseSuccessEntity<SystemMsgEntity>> getSystemMsg(@Query("optionType") String optionType,
                                                          @Query("appType") String appType,
                                                          @Query("systemType") String systemType);

    @FormUrlEncoded
    @POST("report/agreement")
    Call<BaseEntity<String>> uploadAgreement(@Field("appStore") int appStore, @Field("isAgree") int isAgree);

    @FormUrlEncoded
    @POST("report/oaid")
    Call<BaseEntity<Integer>> uploadOaid(@Field("oaid") String oaid, @Field("systemType") int systemType,
                                         @Field("appStore") int appStore);

    /**
     * Eight form fields go in one body; a null String among them is left out of the form by
     * Retrofit, while the int fields are always sent.
     */
    @FormUrlEncoded
    @POST("member/sendCode")
    Call<BaseEntity<String>> sendCode(@Field("timestamp") String timestamp, @Field("rand") int rand,
                                      @Field("sign") String sign, @Field("phone") String phone,
                                      @Field("codeType") String codeType, @Field("appType") String appType,
                                      @Field("appStore") int appStore, @Field("systemType") String systemType);

    /**
     * systemType is an int here but a String in sendCode, so the same value has to be passed in
     * the type each method declares.
     */
    @FormUrlEncoded
    @POST("member/login")
    Call<BaseEntity<LoginDataEntity>> login(@Field("phone") String phone, @Field("code") String code,
                                            @Field("deviceName") String deviceName, @Field("appStore") int appStore,
                                            @Field("systemType") int systemType, @Field("imei") String imei,
                                            @Field("recordId") int recordId);

    /**
     * pageNumber and pageSize page the list, yet the answer's data is a single SellEmptyEntity,
     * not a list.
     */
    @GET("product/list")
    Call<BaseEntity<SellEmptyEntity>> getProductList(@Query("memberId") String memberId, @Query("type") int type,
                                                     @Query("appStore") int appStore,
                                                     @Query("pageNumber") int pageNumber,
                                                     @Query("pageSize") int pageSize);

    @GET("product/detail")
    Call<BaseSuccessEntity<ProductDetailEntity>> getProductDetail(@Query("productId") int productId);

    @GET("switch/status")
    Call<BaseEntity<String>> getSwitchStatus(@Query("appType") String appType, @Query("systemType") String systemType,
                                             @Query("appStore") int appStore, @Query("switchType") int switchType);

    /**
     * The ints are always sent, while a null memberId or phone is left out of the form.
     */
    @FormUrlEncoded
    @POST("browse/add")
    Call<BaseSuccessEntity<AddBrowseEntity>> addBrowse(@Field("memberId") String memberId, @Field("phone") String phone,
                                                       @Field("productId") int productId, @Field("type") int type,
                                                       @Field("appStore") int appStore,
                                                       @Field("productType") int productType,
                                                       @Field("source") int source,
                                                       @Field("isDetailPage") int isDetailPage);

    @FormUrlEncoded
    @POST("browse/download")
    Call<BaseEntity<String>> addBrowseRecord(@Field("browseId") String browseId);

    /**
     * TestSupport.browsedProductIds executes this call synchronously and reads the product ids
     * from its data list.
     */
    @GET("browse/list")
    Call<BaseEntity<List<BrowseListEntuty>>> getBrowseList(@Query("memberId") String memberId);

    /**
     * data is typed Object, so Gson fills it with whatever JSON shape comes back, such as a map or
     * a list.
     */
    @FormUrlEncoded
    @POST("click/add")
    Call<BaseEntity<Object>> recordProductClick(@Field("memberId") String memberId, @Field("productId") int productId,
                                                @Field("type") int type);

    @GET("banner/list")
    Call<BaseSuccessEntity<List<BannerEntity>>> getBanners();

    @POST("rolling/list")
    Call<BaseSuccessEntity<List<RollingEntity>>> getRollingList(@Body RollRawEntity rollRawEntity);

    @GET("question/list")
    Call<BaseSuccessEntity<List<QuestionEntity>>> getQuestionList();

    @GET("feedback/list")
    Call<BaseEntity<List<FeedbackInfoEntity>>> getFeedbackList(@Query("phone") String phone);

    /**
     * appType and systemType are Strings here, as they are in getSystemMsg and getSwitchStatus.
     */
    @FormUrlEncoded
    @POST("feedback/insert")
    Call<BaseEntity<InsertFeedbackEntity>> insertFeedback(@Field("appType") String appType,
                                                          @Field("systemType") String systemType,
                                                          @Field("content") String content,
                                                          @Field("memberId") String memberId,
                                                          @Field("phone") String phone);
}
