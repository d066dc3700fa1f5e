package com.rennonix.ga.service.guild;

/**
 * Declares no members. The $-named album handlers are separate top-level types.
 */
public interface IGuildAlbumEvent {
}
