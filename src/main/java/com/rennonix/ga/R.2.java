package com.rennonix.ga;

public final class R {
}
