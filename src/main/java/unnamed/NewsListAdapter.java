/*
 * Adapter for the guild album news list. Its constructor fills the list with three news entries
 * built in code, and getView binds each entry's creator avatar and name, text, album name, photo
 * count and time into a recycled row. Photos are shown in one of three ways, chosen by the URL
 * list: nothing, a multi-photo grid driven by a per-row PhotoGridAdapter, or a single image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.album.GuildAlbumNewsFragment;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.model.guild.GuildNewsInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseAdapter
{

    private final int typeNews;
    private final int typePhoto;
    /**
     * Raw list of GuildNewsInfo. getNews casts each element, so any other type placed here would
     * fail there.
     */
    private List newsList;
    final GuildAlbumNewsFragment fragment;

    public NewsListAdapter(GuildAlbumNewsFragment fragment)
    {
        super();
        this.fragment = fragment;
        typeNews = 1;
        typePhoto = 2;
        newsList = new ArrayList();
        // Sample news entries
        GuildNewsInfo newsInfo = new GuildNewsInfo();
        newsInfo.newsId = 1L;
        newsInfo.albumId = 1L;
        newsInfo.albumName = "LINE FRIENDS";
        newsInfo.content = "\u5C0F\u660E\u8BF4\u6D4B\u8BD5\u7684\u914D\u56FE\u548C\u6587\u5B57\u4E5F\u8981\u642D\u8FB9\u3002\u4EE5\u4E0B\u662F\u6D4B\u8BD5\u5185\u5BB9\uFF1A\u8C22\u8C22\u5C0F\u7EA2\u5E26\u6211\u53BBK11\u7684LINE FRIENDS\u4E3B\u9898\u5546\u5E97\uFF0CLINE FRIENDS POP-UP STORE\u4E70\u5230\u4E86\u5E03\u6717\u718A\u597D\u5F00\u5FC3\uFF01";
        newsInfo.creatorAccount = "sample_account";
        // createTime holds whole seconds since the epoch in an int; getView multiplies it by 1000
        // to get milliseconds.
        newsInfo.createTime = (int)(System.currentTimeMillis() / 1000L);
        newsInfo.photoUrlList = new ArrayList();
        newsInfo.photoUrlList.add("http://img0.imgtn.bdimg.com/it/u=4131052417,4059391617&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img5.imgtn.bdimg.com/it/u=874542581,1079638122&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img1.imgtn.bdimg.com/it/u=1548425787,3469009946&fm=23&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img4.imgtn.bdimg.com/it/u=2921883588,2767153388&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img2.imgtn.bdimg.com/it/u=3992076634,2140031192&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img0.imgtn.bdimg.com/it/u=3019592510,2514335444&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img5.imgtn.bdimg.com/it/u=1953570618,3398724333&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img5.imgtn.bdimg.com/it/u=1873589488,1783501615&fm=21&gp=0.jpg");
        newsInfo.photoUrlList.add("http://img4.imgtn.bdimg.com/it/u=168101626,2515961058&fm=21&gp=0.jpg");
        GuildNewsInfo newsInfo1 = new GuildNewsInfo();
        newsInfo1.newsId = 2L;
        newsInfo1.albumId = 1L;
        newsInfo1.albumName = "\u65AF\u91CC\u5170\u5361";
        newsInfo1.content = "\u4E0D\u5C31\u6D4B\u8BD5\u5417\u6253\u8FD9\u4E48\u591A\u5E72\u4EC0\u4E48";
        newsInfo1.creatorAccount = "sample_account";
        // This entry is dated 23498 seconds, about six and a half hours, after construction time.
        newsInfo1.createTime = (int)((System.currentTimeMillis() / 1000L) + 23498L);
        newsInfo1.photoUrlList = new ArrayList();
        newsInfo1.photoUrlList.add("http://img0.bdstatic.com/img/image/%E5%89%91%E6%A1%A5%E5%9B%BE%E4%B9%A6%E9%A6%86.jpg");
        GuildNewsInfo newsInfo2 = new GuildNewsInfo();
        newsInfo2.newsId = 3L;
        newsInfo2.albumId = 1L;
        newsInfo2.albumName = "GIRLS";
        newsInfo2.content = "\u7701\u75651000\u5B57";
        newsInfo2.creatorAccount = "sample_account";
        newsInfo2.createTime = (int)(System.currentTimeMillis() / 1000L);
        newsInfo2.photoUrlList = new ArrayList();
        newsInfo2.photoUrlList.add("http://g.hiphotos.baidu.com/image/pic/item/dc54564e9258d109e552d0b0d258ccbf6c814d7a.jpg");
        newsInfo2.photoUrlList.add("http://b.hiphotos.baidu.com/image/w%3D310/sign=0a207e4f7bf0f736d8fe4a003a55b382/4d086e061d950a7ba34c06f409d162d9f2d3c981.jpg");
        newsInfo2.photoUrlList.add("http://b.hiphotos.baidu.com/image/w%3D310/sign=d703de6ad209b3deebbfe269fcbf6cd3/9345d688d43f8794258f312cd11b0ef41bd53abb.jpg");
        newsInfo2.photoUrlList.add("http://e.hiphotos.baidu.com/image/w%3D310/sign=b41a46a666380cd7e61ea4ec9144ad14/ae51f3deb48f8c54908a7c3939292df5e0fe7f4e.jpg");
        // Insertion order is display order: position 0 is the first entry built above, 1 the
        // second and 2 the third.
        newsList.add(newsInfo);
        newsList.add(newsInfo1);
        newsList.add(newsInfo2);
    }

    public int getCount()
    {
        return newsList.size();
    }

    /**
     * Casts the raw element. The position must be between 0 and getCount()-1, otherwise the list
     * throws IndexOutOfBoundsException.
     */
    public GuildNewsInfo getNews(int position)
    {
        return (GuildNewsInfo)newsList.get(position);
    }

    public Object getItem(int position)
    {
        return getNews(position);
    }

    /**
     * IDs come from newsId (1, 2 and 3 here), and hasStableIds below relies on them being
     * distinct.
     */
    public long getItemId(int position)
    {
        return getNews(position).newsId;
    }

    public boolean hasStableIds()
    {
        return true;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        NewsViewHolder holder;
        // A tagless or missing view is inflated anew, each child view is looked up once, and the
        // results are kept in a new holder.
        if(view == null || view.getTag() == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_menu_layout, null);
            holder = new NewsViewHolder();
            holder.avatar = (ImageView)view.findViewById(0x7f0e08cc);
            holder.creatorName = (TextView)view.findViewById(0x7f0e08cd);
            holder.content = (TextView)view.findViewById(0x7f0e08ce);
            holder.photoCount = (TextView)view.findViewById(0x7f0e08d1);
            holder.albumName = (TextView)view.findViewById(0x7f0e08d2);
            holder.timeText = (TextView)view.findViewById(0x7f0e08d3);
            holder.singlePhoto = (ImageView)view.findViewById(0x7f0e08d0);
            holder.photoGrid = (VolatileGapGrid)view.findViewById(0x7f0e08cf);
            // Each inflated row owns its own PhotoGridAdapter, created once and refilled on every
            // bind, so rows never share grid data.
            holder.photoAdapter = new PhotoGridAdapter(fragment);
            view.setTag(holder);
        } else
        {
            holder = (NewsViewHolder)view.getTag();
        }
        List<String> photoUrlList = getNews(position).photoUrlList;
        // A null URL list hides both photo views and detaches the grid adapter.
        if(photoUrlList == null)
        {
            holder.singlePhoto.setVisibility(View.GONE);
            holder.photoGrid.setVisibility(View.GONE);
            holder.photoGrid.setAdapter(null);
        } else
        if(photoUrlList.size() > 1)
        {
            // With two or more URLs the grid shows them through the row's adapter. Notifying it
            // after setAdapter redraws cells that were already bound for an earlier news item.
            holder.singlePhoto.setVisibility(View.GONE);
            holder.photoGrid.setVisibility(View.VISIBLE);
            holder.photoAdapter.setPhotoUrls(getNews(position).photoUrlList);
            holder.photoGrid.setAdapter(holder.photoAdapter);
            holder.photoAdapter.notifyDataSetChanged();
        } else
        {
            // Otherwise the first URL goes into the single image view with the thumbnail
            // placeholder. The grid adapter is detached so a recycled row's grid keeps no old
            // photos.
            holder.singlePhoto.setVisibility(View.VISIBLE);
            holder.photoGrid.setVisibility(View.GONE);
            holder.photoGrid.setAdapter(null);
            ManagerProxy.getManager(ImageLoader2.class).loadImage(fragment.getActivity(), photoUrlList.get(0), holder.singlePhoto, R.drawable.album_photo_thumb_placeholder);
            // A new listener object is attached on every bind.
            holder.singlePhoto.setOnClickListener(new NoOpClickListener2(this));
        }
        GuildNewsInfo news = getNews(position);
        // The avatar and the display name are both looked up from the creator's account string.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(fragment.getActivity(), news.creatorAccount, holder.avatar);
        holder.creatorName.setText(AccountUtils.getDisplayName(news.creatorAccount));
        holder.content.setText(news.content);
        holder.photoCount.setText((new StringBuilder()).append(news.photoUrlList.size()).append("").toString());
        String s = news.albumName;
        holder.albumName.setText(fragment.getString(R.string.fold_channel_trip_title, new Object[] {
            s
        }));
        // This formatted text replaces the plain count set a few steps above, so the resource
        // string is what the view finally shows.
        holder.photoCount.setText(fragment.getString(R.string.font_confirm, new Object[] {
            Integer.valueOf(news.photoUrlList.size())
        }));
        // Example: a createTime of 1500000000 seconds becomes a Date at 1500000000000
        // milliseconds. The cast to long before multiplying keeps the int from overflowing.
        holder.timeText.setText(GuildAlbumNewsFragment.getDateFormat(fragment).format(new Date((long)news.createTime * 1000L)));
        return view;
    }
}
