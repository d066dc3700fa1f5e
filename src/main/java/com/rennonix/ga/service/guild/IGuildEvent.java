package com.rennonix.ga.service.guild;

/**
 * Declares no members. The $-named guild handlers are separate top-level types.
 */
public interface IGuildEvent {
}
