package com.rennonix.ga.service.giftpkg;

/**
 * Declares no members. The $-named gift package handlers are separate top-level types.
 */
public interface IGiftPackageEvent {
}
