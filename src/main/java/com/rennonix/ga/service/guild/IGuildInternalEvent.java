package com.rennonix.ga.service.guild;

/**
 * Declares no members. The $-named internal guild handler is a separate top-level type.
 */
public interface IGuildInternalEvent {
}
