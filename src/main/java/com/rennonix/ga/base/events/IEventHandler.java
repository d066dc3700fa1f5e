package com.rennonix.ga.base.events;

/**
 * 事件通知接口，实现此接口的Event接口将自动具有被通知的能力，否则无法被通知到
 */
public interface IEventHandler {

}
