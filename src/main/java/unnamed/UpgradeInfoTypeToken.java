package unnamed;

import com.rennonix.ga.service.util.UpgradeInfo;

class UpgradeInfoTypeToken extends wd<UpgradeInfo> {
    final UpgradeManager manager;

    UpgradeInfoTypeToken(UpgradeManager manager) {
        this.manager = manager;
    }
}
