package com.example.CoolxAV;

public final class R {
}
