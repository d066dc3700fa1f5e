package com.rennonix.ga.fw.sdk;

public final class R {
}
