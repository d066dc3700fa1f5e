package unnamed;

/**
 * 网页接口回调: 把结果交给网页传入的 js 回调方法
 */
public interface JsCallback {

    void callback(Object param);
}
