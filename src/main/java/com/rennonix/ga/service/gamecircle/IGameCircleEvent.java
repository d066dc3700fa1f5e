package com.rennonix.ga.service.gamecircle;

/**
 * Declares no members. The $-named handler interfaces are separate top-level types, not nested
 * here.
 */
public interface IGameCircleEvent {
}
