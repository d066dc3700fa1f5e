/*
 * Opens the red gift sending dialog for the depot package captured when its row was bound, showing
 * it on the depot activity's support fragment manager with no tag.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.giftpackage.DialogSendRedGift;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

class SendRedGiftClickListener2 implements View.OnClickListener {
	final GiftDepotAdapter adapter;
	final GuildDepotGiftPackage giftPackage;

	SendRedGiftClickListener2(GiftDepotAdapter giftDepotAdapter, GuildDepotGiftPackage guildDepotGiftPackage) {
		this.adapter = giftDepotAdapter;
		this.giftPackage = guildDepotGiftPackage;
	}

	@Override
	public void onClick(View v) {
		DialogSendRedGift.newInstance(this.adapter.activity.context, this.giftPackage).show(this.adapter.activity.getSupportFragmentManager(), null);
	}
}
