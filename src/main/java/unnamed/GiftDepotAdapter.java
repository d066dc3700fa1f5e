/*
 * Binds guild depot gift packages to recycled rows, showing icon, name, intro, exchange period,
 * remaining count and approval time, and switching between an available layout and an expired one.
 * DepotDataCallback supplies the list through setPackages and then notifies. The send button on
 * each row opens the red gift dialog for its package.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.giftpackage.GuildGiftPackageDepotActivity;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftDepotAdapter extends IndexedViewHolderAdapter {
	final GuildGiftPackageDepotActivity activity;

	private List<GuildDepotGiftPackage> packages;
	private SimpleDateFormat dateFormat;

	private GiftDepotAdapter(GuildGiftPackageDepotActivity activity) {
		this.packages = new ArrayList();
		// The pattern gives a two-digit year, month, day, hours and minutes, followed by a
		// trailing space.
		this.dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm ");
		this.activity = activity;
	}

	public GiftDepotAdapter(GuildGiftPackageDepotActivity activity, DepotClickListener listener) {
		this(activity);
	}

	@Override
	public long getItemId(int position) {
		// Uses the package's own id rather than the position.
		return getPackage(position).giftPackageId;
	}

	public GuildDepotGiftPackage getPackage(int position) {
		return this.packages.get(position);
	}

	@Override
	public int getCount() {
		return this.packages.size();
	}

	@Override
	public Object getItem(int position) {
		return getPackage(position);
	}

	public void setPackages(List<GuildDepotGiftPackage> packages) {
		if (packages == null) {
			this.packages.clear();
		} else {
			// The given list is kept by reference, not copied, so later changes the caller makes
			// to it show up here.
			this.packages = packages;
		}
	}

	@Override
	public void onBindViewHolder(IndexedViewHolder holder, int position) {
		bindViewHolder((DepotViewHolder) holder, position);
	}

	@Override
	public IndexedViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return createViewHolder(parent, type);
	}

	public DepotViewHolder createViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guild_gift_package, parent, false);
		return new DepotViewHolder(this.activity, convertView);
	}

	public void bindViewHolder(DepotViewHolder holder, int position) {
		GuildDepotGiftPackage pack = getPackage(position);
		holder.image.getContext();
		ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.activity, pack.iconUrl, holder.image);
		holder.nameText.setText(pack.name);
		// Visibility is set in both branches because holders are recycled and may still carry
		// another package's state.
		if (StringUtils.isBlank(pack.intro)) {
			holder.introText.setVisibility(View.GONE);
		} else {
			holder.introText.setVisibility(View.VISIBLE);
		}
		holder.introText.setText(pack.intro);
		// times come in seconds
		holder.validTimeText.setText(this.dateFormat.format(new Date(pack.exchangeBegin * 1000L)) + "至" + this.dateFormat.format(new Date(pack.exchangeEnd * 1000L)));
		holder.countText.setText(pack.leftCount + "");
		// An applyPassTime of 0 hides the approval time; the text is still set, formatted from 0.
		if (pack.applyPassTime == 0) {
			holder.passTimeText.setVisibility(View.GONE);
		} else {
			holder.passTimeText.setVisibility(View.VISIBLE);
		}
		holder.passTimeText.setText(TimeUtils.formatRelativeDate(this.activity.context, pack.applyPassTime * 1000L, true));
		// An expired package shows only the expired block; any other package hides it and shows
		// the period, the remaining count and the send button.
		if (pack.isExceed) {
			holder.expiredView.setVisibility(View.VISIBLE);
			holder.availableView.setVisibility(View.GONE);
			holder.validTimeText.setVisibility(View.GONE);
			holder.availableContainer.setVisibility(View.GONE);
			holder.exchangeContainer.setVisibility(View.GONE);
		} else {
			holder.expiredView.setVisibility(View.GONE);
			holder.availableView.setVisibility(View.VISIBLE);
			holder.validTimeText.setVisibility(View.VISIBLE);
			holder.availableContainer.setVisibility(View.VISIBLE);
			holder.exchangeContainer.setVisibility(View.VISIBLE);
		}
		// A new listener on each bind ties the send button to the package now in this row.
		holder.exchangeContainer.setOnClickListener(new SendRedGiftClickListener2(this, pack));
	}
}
