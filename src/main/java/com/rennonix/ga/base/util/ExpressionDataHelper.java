/*
 * Builds a lookup table from face send keys to display text and a drawable resource id, loaded
 * from paired string arrays in the app resources. The constructor runs initData, which adds the tt
 * faces first, keyed "[drawable/name]", and then the normal faces, keyed "[drawable]". Both go
 * into one insertion-ordered map. FaceSource resolves each drawable id once, when it is built,
 * through getResId. The two lookup methods only read that map, and newInstance hands out one
 * lazily created shared instance.
 */
package com.rennonix.ga.base.util;

import com.rennonix.ga.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpressionDataHelper {
    /**
     * Shared instance, assigned only by newInstance; the public constructor can still create
     * separate, unshared instances.
     */
    public static ExpressionDataHelper expressionData = null;

    private List<String> normalFaceNamesZhCn = new ArrayList<>();
    private List<String> normalFaceResource = new ArrayList<>();
    private List<String> ttFaceNameZhCn = new ArrayList<>();
    private List<String> ttFaceResource = new ArrayList<>();
    public Map<String, FaceSource> faceSourcesMap = new LinkedHashMap<String, FaceSource>();

    final int getResId(String dRName) {
        // Resources.getIdentifier returns 0 when no drawable has that name, so a FaceSource for a
        // missing file stores 0.
        return ResourceHelper.getRes().getIdentifier(dRName, "drawable", ResourceHelper.getPackageName());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ExpressionDataHelper newInstance() {
        if (expressionData == null) {
            expressionData = new ExpressionDataHelper();
        }
        return expressionData;
    }

    public ExpressionDataHelper() {
        initData();
    }

    private void initData() {
        ttFaceNameZhCn = Arrays.asList(ResourceHelper.getStringArray(R.array.tt_faces_name_zh_cn));
        ttFaceResource = Arrays.asList(ResourceHelper.getStringArray(R.array.tt_faces_drawable));
        // The loop runs over the drawable array and reads the name array at the same index, so the
        // name array must be at least as long or get throws.
        for (int i = 0; i < ttFaceResource.size(); i++) {
            // For example, drawable "tt_a" with name "x" gives the key "[tt_a/x]".
            String sendKey = "[" + ttFaceResource.get(i) + "/" + ttFaceNameZhCn.get(i) + "]";
            FaceSource source = new FaceSource(ttFaceNameZhCn.get(i), ttFaceResource.get(i));
            faceSourcesMap.put(sendKey, source);

        }
        normalFaceNamesZhCn = Arrays.asList(ResourceHelper.getRes().getStringArray(R.array.normal_faces_name_zh_cn));
        normalFaceResource = Arrays.asList(ResourceHelper.getRes().getStringArray(R.array.normal_faces_drawable));
        for (int i = 0; i < normalFaceResource.size(); i++) {
            String sendKey = "[" + normalFaceResource.get(i) + "]";
            FaceSource source = new FaceSource(normalFaceNamesZhCn.get(i), normalFaceResource.get(i));
            faceSourcesMap.put(sendKey, source);
        }
    }

    public String getTextBySendKey(String sendKey) {
        String text = "";
        if (faceSourcesMap.containsKey(sendKey)) {
            if (sendKey.contains("/")) {
                // A key with a slash takes its text from the key itself, so "[tt_a/x]" gives
                // "[x]". A key without one uses the stored name in brackets. An unknown key yields
                // "".
                text = "[" + sendKey.substring(sendKey.indexOf("/") + 1, sendKey.length() - 1) + "]";
            } else {
                text = "[" + faceSourcesMap.get(sendKey).text + "]";
            }
        }
        return text;
    }

    public int getResIdByCode(String code) {
        int resId = 0;
        if (faceSourcesMap.containsKey(code)) {
            // Returns 0 both for an unknown code and for a known code whose drawable name did not
            // resolve.
            resId = faceSourcesMap.get(code).drawableResId;
        }
        return resId;
    }

    /**
     * A non-static inner class, because its constructor calls the enclosing instance's getResId.
     */
    public class FaceSource {
        String text;
        int drawableResId;

        public FaceSource(String text, String fileName) {
            this.text = text;
            this.drawableResId = getResId(fileName);
        }
    }

}
