/*
 * Listener with two no-argument callbacks, one for waiting on a verify code and one for restarting
 * it.
 */
package com.rennonix.ga.service.user.signup;

import com.rennonix.ga.base.events.IEventHandler;

public interface IVerifyCodeEvent extends IEventHandler {
	void waitVerifyCode();
	void restartVerifyCode();
}
