package unnamed;

import com.google.gson.annotations.SerializedName;

import android.content.Intent;
import android.text.TextUtils;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UriConfig {
    @SerializedName("b")
    private String clazzName;
    @SerializedName("d")
    private List<Integer> paramTypes;
    @SerializedName("c")
    private List<String> params;
    @SerializedName("a")
    private String uri;
    private static final String tag = UriConfig.class.getSimpleName();

    public String getHost() {
        String host = "";
        String uri = getUri();
        if (uri.startsWith("tt://")) {
            String path = uri.substring("tt://".length());
            if (path.contains("/")) {
                path = path.substring(0, path.indexOf("/"));
            }
            host = path;
        }
        return host;
    }

    public String getPath() {
        String uri = getUri();
        if (uri.startsWith("tt://")) {
            String path = uri.substring("tt://".length());
            if (path.contains("/")) {
                return path.substring(path.indexOf("/") + 1);
            }
            return null;
        }
        return null;
    }

    /**
     * Value i is stored under key getParam(i) with type getParamType(i): 1 String, 2 int, 3 long,
     * 4 boolean (true only for "1"). A value that fails to parse is logged and skipped, as is any
     * other code. The loop stops at the first position with no type, which is -1.
     */
    public void fillIntent(Intent intent, List<String> uriParams) {
        if (uriParams == null || intent == null) {
            Log.i(tag, "setIntentParams failed for null");
            return;
        }
        for (int i = 0; i < uriParams.size(); i++) {
            String key = getParam(i);
            String value = uriParams.get(i);
            int type = getParamType(i);
            if (type != -1) {
                if (type == 1) {
                    intent.putExtra(key, value);
                } else if (type == 2) {
                    try {
                        intent.putExtra(key, Integer.parseInt(value));
                    } catch (Exception e) {
                        Log.e(tag, "e = ", e);
                    }
                } else if (type == 3) {
                    try {
                        intent.putExtra(key, Long.parseLong(value));
                    } catch (Exception e2) {
                        Log.e(tag, "e = ", e2);
                    }
                } else if (type == 4) {
                    intent.putExtra(key, value.equals("1"));
                } else {
                    Log.w(tag, "not support %d %s %s", Integer.valueOf(type), key, value);
                }
            } else {
                return;
            }
        }
    }

    public String getUri() {
        return this.uri != null ? this.uri : "";
    }

    public Class getClazz() {
        Class clazz = null;
        if (!TextUtils.isEmpty(this.clazzName)) {
            try {
                // Class.forName failures are logged and give null, and an empty name also gives
                // null.
                clazz = Class.forName(this.clazzName);
            } catch (Exception e) {
                Log.e(tag, "class %s e = ", this.clazzName, e);
            }
        }
        return clazz;
    }

    public void setClazzName(String clazzName) {
        this.clazzName = clazzName;
    }

    public List<String> getParams() {
        ensureParams();
        return this.params;
    }

    public String getParam(int position) {
        List<String> params = getParams();
        String param;
        // Positions past the name list all use the key "unknown", so several such values overwrite
        // each other in the Intent.
        if (position < params.size()) {
            param = params.get(position);
        } else {
            Log.i(tag, "param unknown");
            param = "unknown";
        }
        return param;
    }

    private List<Integer> getParamTypes() {
        ensureParamTypes();
        return this.paramTypes;
    }

    private int getParamType(int position) {
        List<Integer> paramTypes = getParamTypes();
        int res = -1;
        if (position < paramTypes.size()) {
            res = paramTypes.get(position).intValue();
        } else {
            Log.i(tag, "param type unknown");
        }
        return res;
    }

    public void setUri(String uri) {
        String newUri = "tt://" + uri;
        for (Integer type : getParamTypes()) {
            int t = type.intValue();
            if (t == 2 || t == 4 || t == 3) {
                newUri = newUri + "/#";
            } else if (t == 1) {
                newUri = newUri + "/*";
            }
        }
        this.uri = newUri;
    }

    /**
     * Adds to any types already present rather than replacing them.
     */
    public void addParamTypes(int[] paramTypes) {
        ensureParamTypes();
        for (int paramType : paramTypes) {
            this.paramTypes.add(Integer.valueOf(paramType));
        }
    }

    public void addParams(String[] params) {
        ensureParams();
        this.params.addAll(Arrays.asList(params));
    }

    private void ensureParams() {
        if (this.params == null) {
            this.params = new ArrayList();
        }
    }

    private void ensureParamTypes() {
        if (this.paramTypes == null) {
            this.paramTypes = new ArrayList();
        }
    }

    /**
     * Prints the raw fields, so unset values show as null.
     */
    public String toString() {
        return "UriConfig{uri='" + this.uri + "', clazzName='" + this.clazzName + "', params=" + this.params + ", paramsTypeList=" + this.paramTypes + '}';
    }
}
