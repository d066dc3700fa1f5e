/*
 * Wraps the base HTTP client's GET, POST, raw POST, JSON POST and PUT calls so that each request
 * first logs an API statistics event for a package name and action code and then delegates to the
 * base method unchanged. The shorter requestGet and requestPost overloads pass null for the
 * headers, body Param or callback they leave out and end in the full overload. One lazily created
 * instance is shared through getInstance.
 */
package cn.sharesdk.framework.http;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;

import unnamed.BaseHttpClient;
import unnamed.HttpCallback;
import unnamed.Param;
import unnamed.RawBody;
import unnamed.RawBodyCallback;

/**
 * ShareSDK 内部使用的的网络访问客户端，加入了访问接口的统计
 */
public class ShareHttpClient extends BaseHttpClient {

   /**
    * Created on the first getInstance call and reused for every later request.
    */
   private static ShareHttpClient instance = null;

   private ShareHttpClient() {
      super();
   }

   public static ShareHttpClient getInstance() {
      if (instance == null) {
         instance = new ShareHttpClient();
      }
      return instance;
   }

   /**
    * Logs only when the package name is non-empty and the action is positive, so a caller passes
    * null or 0 to send the request without a statistics entry; e.g. action 0 skips logging but
    * still performs the request.
    */
   private void recordApiEvent(String pkg, int action){
      if(!TextUtils.isEmpty(pkg) && action > 0){
         ShareSDK.logApiEvent(pkg, action);
      }
   }

   /**
    * No headers and no callback; the base client's result is returned as is.
    */
   public String requestGet(String url, ArrayList<Param<String>> getParams, String pkg, int action) throws Throwable {
      return requestGet(url, getParams, (ArrayList<Param<String>>) null, (HttpCallback)null, pkg, action);
   }

   public String requestGet(String url, ArrayList<Param<String>> getParams, ArrayList<Param<String>> httpHeads, HttpCallback callback, String pkg, int action)
           throws Throwable {
      recordApiEvent(pkg, action);
      return super.httpGet(url, getParams, httpHeads, callback);
   }

   /**
    * Sends no single body Param and no headers.
    */
   public String requestPostSimple(String url, ArrayList<Param<String>> params, String pkg, int action) {
      return requestPost(url,params,null,pkg,action);
   }

   public String requestPost(String url, ArrayList<Param<String>> postParams, Param<String> params, String pkg, int action){
      return requestPost(url,postParams,params,null,pkg,action);
   }

   public String requestPost(String url, ArrayList<Param<String>> postParams, Param<String> params ,ArrayList<Param<String>> httpHead, String pkg, int action) {
      return requestPost(url, postParams, params, httpHead, null, pkg, action);
   }

   /**
    * All String-returning POST overloads end here, so logging happens exactly once per call.
    */
   public String requestPost(String url, ArrayList<Param<String>> postParams, Param<String> data, ArrayList<Param<String>> httpHeads, HttpCallback callback, String pkg, int action) {
      recordApiEvent(pkg, action);
      return super.httpPost(url, postParams, data, httpHeads, callback);
   }

   /**
    * Returns nothing: the response goes to the RawBodyCallback, and rawPost receives null as its
    * last argument.
    */
   public void requestPost(String url, ArrayList<Param<String>> params, RawBody rawBody, RawBodyCallback callback, String pkg, int action) {
      recordApiEvent(pkg, action);
      super.rawPost(url, params, rawBody, callback, null);
   }

   public String requestJsonPost(String url, ArrayList<Param<String>> getParams, ArrayList<Param<String>> httpHeads, HttpCallback callback, String pkg, int action) throws Throwable {
      recordApiEvent(pkg, action);
      return super.jsonPost(url, getParams, httpHeads, callback);
   }

   /**
    * Logs the event before any network work, so a request that later throws is still counted.
    */
   public String requestPut(String url, ArrayList<Param<String>> httpParams, Param<String> data, ArrayList<Param<String>> httpHeads, HttpCallback callback, String pkg, int action) throws Throwable {
      recordApiEvent(pkg, action);
      return super.httpPut(url, httpParams, data, httpHeads, callback);
   }

}
