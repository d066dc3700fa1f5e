/*
 * Contract for a module that pages can call: a name, invoke with a relative URL, JS params and
 * post data, resume and release, and switches for security methods; IApiMethod is a single action.
 */
package com.rennonix.ga.javascript.handle.common;

import unnamed.JsCallback;

public interface IApiModule {
    public interface IApiMethod {
        String invoke(String params, JsCallback callback);

    }

    String moduleName();

    String invoke(String relativeUrl, String jsParam, String postData);

    void resume();

    void release();

    /** 加载「安全」接口模块 */
    void loadSecurityMethod();

    /** 关闭「安全」接口模块 */
    void forbidSecurityMethod();

}
