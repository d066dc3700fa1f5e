/*
 * Sends three channel-list requests, command ids 447, 448 and 449, and routes each response by its
 * command id to a parser. Each parser turns the response items into ChannelInfo objects and
 * reports the code, message and list to the callback. Admin-channel results replace the stored own
 * list, batch-info results refresh cached names and counts, and search results only reach the
 * callback. Two request paths are throttled with timestamps held in the cache;
 * cleanRequestFrequency can reset them.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class ChannelListHandler extends BaseManager implements ChannelListService {
    /**
     * One cache per handler, holding both the stored lists and the throttle timestamps.
     */
    ChannelListCache channelCache = new ChannelListCache(this);
    
    @Override
    protected Integer[] responseCmd() {
        // These ids must match the ones passed to sendRequest below, or their responses never
        // reach onResp.
        return new Integer[]{447, 448, 449};
    }
    
    @Override
    protected void onResp(int cmd, byte[] reqData, byte[] respData, ResultCallback callback) {
        super.onResp(cmd, reqData, respData, callback);
        switch(cmd) {
            case 447:
                this.onGetMyAdminChannel(respData, callback);
                break;
            case 448:
                this.onPersonalSearchResult(respData, callback);
                break;
            case 449:
                this.onGetBatchGetChannelList(respData, callback);
        }
        
    }
    
    @Override
    public void onMemoryLow() {
    }
    
    /**
     * If parsing returns null, this method does nothing more. A nonzero code sends a null list to
     * the callback and leaves the cache unchanged.
     */
    private void onGetBatchGetChannelList(byte[] data, ResultCallback callback) {
        BatchGetChannelListResp resp = this.parseRespData(BatchGetChannelListResp.class, data, callback);
        if (resp != null) {
            ArrayList<ChannelInfo> channels = null;
            if (resp.header.code == 0) {
                channels = new ArrayList<>();
                
                for(int i = 0; i < resp.items.length; ++i) {
                    channels.add(ChannelConverter.toChannelInfo(resp.items[i]));
                }
                
                // Only entries already cached are updated; channels new to the cache are not
                // added.
                this.channelCache.updateChannelList(channels);
            }
            
            if (callback != null) {
                callback.onResult(resp.header.code, resp.header.message, channels);
            }
        }
        
    }
    
    /**
     * Every converted item is stamped with the current account and uid as its creator. On success
     * the list replaces the stored own-channel list, and on failure the callback gets a null list.
     */
    private void onGetMyAdminChannel(byte[] data, ResultCallback callback) {
        ItemListResponse resp = this.parseRespData(ItemListResponse.class, data, callback);
        if (resp != null) {
            ArrayList channels = null;
            if (resp.header.code == 0) {
                channels = new ArrayList<>();
                
                for(int i = 0; i < resp.items.length; ++i) {
                    ChannelInfo info = ChannelConverter.toChannelInfo(resp.items[i]);
                    info.creatorAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
                    info.creatorUid = ManagerProxy.getManager(AccountService.class).getMyUid();
                    channels.add(info);
                }
                
                this.channelCache.saveMyChannelList(channels);
            }
            
            if (callback != null) {
                callback.onResult(resp.header.code, resp.header.message, channels);
            }
        }
        
    }
    
    /**
     * Search results go only to the callback and are never cached.
     */
    private void onPersonalSearchResult(byte[] data, ResultCallback callback) {
        ListResponse resp = this.parseRespData(ListResponse.class, data, callback);
        if (resp != null) {
            ArrayList channels = null;
            if (resp.header.code == 0) {
                channels = new ArrayList<>();
                
                for(int i = 0; i < resp.items.length; ++i) {
                    channels.add(ChannelConverter.toChannelInfo(resp.items[i]));
                }
            }
            
            if (callback != null) {
                callback.onResult(resp.header.code, resp.header.message, channels);
            }
        }
        
    }
    
    @Override
    public List<ChannelInfo> getRecentChannelList() {
        return this.channelCache.getRecentChannelList();
    }
    
    @Override
    public List<ChannelInfo> getMyChannelList() {
        return this.channelCache.getMyChannelList();
    }
    
    @Override
    public void requestUserChannelByWord(String description, ResultCallback callback) {
        NamedRequest3 req = this.getProtoReq(NamedRequest3.class);
        req.name = description;
        this.sendRequest(448, req, callback);
    }
    
    /**
     * An empty id array sends nothing, and the callback is never invoked.
     */
    public void requestUserChannelInfo(int[] mgIds, ResultCallback callback) {
        if (mgIds.length > 0) {
            UserChannelInfoReq req = this.getProtoReq(UserChannelInfoReq.class);
            req.ids = mgIds;
            this.sendRequest(449, req, callback);
        }
        
    }
    
    // Sends the request at most once every 120 seconds.
    @Override
    public void requestUserChannelInfoWithFrequency(int[] mgIds, ResultCallback callback) {
        if (mgIds.length > 0) {
            int lastTime = this.channelCache.getRequestTime(1);
            int now = (int)(System.currentTimeMillis() / 1000L);
            // Example: last send at 1000 s and now 1120 s gives 120, which is not greater than
            // 120, so the call is blocked; at 1121 s it passes. A blocked call never invokes the
            // callback.
            if (now - lastTime > 120) {
                // The timestamp is stored before sending, so a request that later fails still
                // blocks retries for 120 seconds.
                this.channelCache.setRequestTime(1, now);
                this.requestUserChannelInfo(mgIds, callback);
            } else {
                Log.i(this.className, "do not request too often");
            }
        }
        
    }
    
    public void requestMyAdminChannelList(ResultCallback callback) {
        MyAdminChannelListReq req = this.getProtoReq(MyAdminChannelListReq.class);
        req.type = 1;
        this.sendRequest(447, req, callback);
    }
    
    // Sends the request at most once every 120 seconds.
    @Override
    public void requestMyAdminChannelListWithFrequency(ResultCallback callback) {
        int lastTime = this.channelCache.getRequestTime(2);
        int now = (int)(System.currentTimeMillis() / 1000L);
        // Same check as for type 1, but with its own timestamp, so the two throttles do not affect
        // each other.
        if (now - lastTime > 120) {
            this.channelCache.setRequestTime(2, now);
            this.requestMyAdminChannelList(callback);
        } else {
            Log.i(this.className, "do not request too often");
        }
        
    }
    
    @Override
    public void cleanRequestFrequency(int type) {
        if (type == 2) {
            // An empty my-channel list resets nothing. The timer is reset only when the first entry has
            // channelId 0.
            if (!this.getMyChannelList().isEmpty() && this.getMyChannelList().get(0).channelId == 0) {
                this.channelCache.setRequestTime(2, 0);
            }
        } else if (type == 1) {
            // Type 1 is reset unconditionally; any type other than 1 or 2 is ignored.
            this.channelCache.setRequestTime(1, 0);
        }
        
    }
    
    @Override
    public void addRecentPersonal(ChannelInfo personal) {
        this.channelCache.addRecentChannel(personal);
    }
}
