package com.rennonix.ga.service.group.interest;

/**
 * Declares no members. The $-named location handler is a separate top-level type.
 */
public interface IBaiduLBSEvent {
}
