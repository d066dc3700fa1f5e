/*
 * Reports comment and like outcomes to registered event handlers, including whether a like was
 * set.
 */
package com.rennonix.ga.client.gamecircles.detail;

import com.rennonix.ga.base.events.IEventHandler;

public interface ICircleInputEvent extends IEventHandler {
    
    void commentSuccess();
    
    void commentFail();
    
    void likeSuccess(boolean isLike);
    
    void likeFail();

    /**
     * 删除评论
     */
    void commentDelete();
    
}
