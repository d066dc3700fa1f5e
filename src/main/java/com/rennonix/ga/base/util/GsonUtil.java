package com.rennonix.ga.base.util;

import unnamed.ContentEncoder;
import unnamed.ContentEncoderBuilder;

public class GsonUtil {

    public static ContentEncoder getGson() {
        return new ContentEncoder();
    }

    public static ContentEncoder getGsonExcludeFiledsWithoutExposeAnnotation() {
        return new ContentEncoderBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
}
