/*
 * Builds one image detail fragment per page from two parallel lists, original URLs and thumbnail
 * URLs, and passes both in the fragment's arguments. The page count comes from the original list
 * alone, so the thumbnail list needs at least as many entries. The setters replace a list's
 * contents and ignore null.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennonix.ga.client.picture.ImageDetailActivity;
import com.rennonix.ga.client.picture.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class OriginalUrlPagerAdapter extends FragmentPagerAdapter {

    final ImageDetailActivity activity;
    private List<String> originalUrls;
    private List<String> thumbUrls;

    public OriginalUrlPagerAdapter(ImageDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.originalUrls = new ArrayList<>();
        this.thumbUrls = new ArrayList<>();
    }

    public void setOriginalUrls(List<String> originalPhotoUrls) {
        // A null list keeps the previous URLs. This setter does not call notifyDataSetChanged.
        if (originalPhotoUrls != null) {
            originalUrls.clear();
            originalUrls.addAll(originalPhotoUrls);
        }
    }

    public void setThumbUrls(List<String> thumbPhotoUrls) {
        if (thumbPhotoUrls != null) {
            thumbUrls.clear();
            thumbUrls.addAll(thumbPhotoUrls);
        }
    }

    private String getOriginalUrl(int position) {
        return originalUrls.get(position);
    }

    private String getThumbUrl(int position) {
        return thumbUrls.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        String originalUrl = getOriginalUrl(position);
        String thumbUrl = getThumbUrl(position);
        Bundle args = new Bundle();
        args.putString("thumb_url", thumbUrl);
        args.putString("original_url", originalUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return originalUrls.size();
    }
}
