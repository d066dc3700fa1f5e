package com.rennonix.ga.service.user.setting;

public interface IUserConfigEvent {
}
