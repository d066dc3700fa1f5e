package com.rennonix.ga.service.util;

public interface GenericContactEvent {
}
