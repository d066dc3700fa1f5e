package com.rennonix.ga.service.offacct;

public interface IOfficialAccountEvent {
}
