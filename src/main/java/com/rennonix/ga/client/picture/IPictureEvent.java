/*
 * Event handler contract that delivers either a whole bucket list or a single bucket keyed by its
 * id.
 */
package com.rennonix.ga.client.picture;

import com.rennonix.ga.base.events.IEventHandler;

import java.util.List;

import unnamed.PictureBucket;

public interface IPictureEvent extends IEventHandler{
    void onGetBucketList(List<PictureBucket> bucketList);

    void onGetImageBucket(String bucketId,PictureBucket bucket);
}
